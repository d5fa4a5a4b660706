// Stand-in for the vendor's config and pay servers, which cannot be reached from here: a small
// server on 127.0.0.1 that answers both, and an OkHttp client that sends the code's requests to it.
package pellevan.vendor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class VendorServer implements AutoCloseable {
    private static final String CONFIG = "/api/v1/config/";

    /** The host each request was meant for, in the order they came. */
    public final List<String> hosts = new CopyOnWriteArrayList<>();
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final HttpServer server;

    public VendorServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(CONFIG, this::config);
        server.createContext("/api/v1/checkout/verify_products", this::verifyProducts);
        server.start();
    }

    /** Serves json as the remote config of key. */
    public void putConfig(String key, String json) {
        configs.put(key, json);
    }

    /** A client that sends every request here over plain HTTP, keeping its path and Host. */
    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl local = request.url().newBuilder()
                    .scheme("http").host("127.0.0.1").port(server.getAddress().getPort()).build();
            return chain.proceed(request.newBuilder().url(local).header("Host", request.url().host()).build());
        }).build();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        hosts.add(exchange.getRequestHeaders().getFirst("Host"));
        String json = configs.get(exchange.getRequestURI().getPath().substring(CONFIG.length()));
        answer(exchange, json == null ? 404 : 200, json == null ? "{\"error\":\"unknown config key\"}" : json);
    }

    /** Answers the ids of the posted items whose price is above 0; a request with no country is refused. */
    private void verifyProducts(HttpExchange exchange) throws IOException {
        hosts.add(exchange.getRequestHeaders().getFirst("Host"));
        JsonObject body = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!body.has("country") || body.get("country").getAsString().isBlank()) {
            answer(exchange, 400, "{\"error\":\"country is required\"}");
            return;
        }
        JsonArray ids = new JsonArray();
        for (JsonElement item : body.getAsJsonArray("items")) {
            if (Double.parseDouble(item.getAsJsonObject().get("price").getAsString()) > 0) {
                ids.add(item.getAsJsonObject().get("id"));
            }
        }
        answer(exchange, 200, ids.toString());
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
