/*
 * Asks the payment API which of the given products are supported in a country. It builds a request
 * from the user token, profile, config key, game instance, app version and each product's details,
 * then serializes it with Gson. The request is posted to an HTTPS host chosen from the remote
 * config environment, and the reply is parsed as a list of strings. The call, the raw response and
 * the result or failure are all logged.
 */
package pellevan.saykit.data

import com.google.gson.reflect.TypeToken

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withContext

import okhttp3.HttpUrl

internal class RequestSupportedProductsJob(
    private val owner: SayPayApi,
    private val products: List<Product>,
    private val country: String,
) {
    suspend fun run(): List<String> {
        logApiCall(
            owner.components.logger(),
            "SayPayApi",
            "requestSupportedProducts",
            "products=${toLogString(products) { it.id }}, country=$country"
        )

        // Cancellation is rethrown before the logging onFailure runs, so it is never logged. Any
        // other throwable is logged and then rethrown by getOrThrow, so callers receive the
        // original exception.
        return runCatching {
            val request = SupportedProductsRequest(
                owner.components.saytoken().value,
                country,
                owner.components.profile().id,
                owner.components.configKey().value,
                owner.components.gameInstance().id.toString(),
                owner.components.appInfo.version.name,
                products.map {
                    // Each product becomes one item in the same order, with its price sent as a
                    // string.
                    SupportedProductsRequest.Item(
                        it.id,
                        it.details().type,
                        it.name,
                        it.details().currency,
                        it.details().price.toString()
                    )
                }
            )
            val content = owner.components.gson().toJson(request)

            val url = HttpUrl.Builder()
                .scheme("https")
                .host(
                    hostForEnvironment(
                        "pay.vendor.example",
                        owner.components.remoteConfigManager().config.runtime.saypay_env
                    )
                )
                .addPathSegments("api/v1/checkout/verify_products")
                .build()

            // The post runs on the IO context, so the caller's dispatcher is not blocked by the
            // network call.
            val response = withContext(owner.components.coroutineContexts.io.value) {
                owner.post(url, content)
            }

            logApiCall(owner.components.logger(), "SayPayApi", "requestSupportedProducts", "response=$response")

            // The anonymous TypeToken subclass keeps the List<String> element type for Gson.
            owner.components.gson().fromJson(response, object : TypeToken<List<String>>() {})
        }.onFailure {
            // Cancellation is not treated as a request failure
            if (it is CancellationException) throw it
        }.onSuccess {
            logApiCall(
                owner.components.logger(),
                "SayPayApi",
                "requestSupportedProducts",
                "result=$it",
            )
        }.onFailure {
            logApiCall(
                owner.components.logger(),
                "SayPayApi",
                "requestSupportedProducts",
                throwable = it,
            )
        }.getOrThrow()
    }
}
