/*
 * Fetches the served config as JSON over HTTPS and parses it with the root's Gson, replacing
 * config only after both steps succeed.
 */
package pellevan.saykit.data

import kotlinx.coroutines.withContext

import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Holds the remote config: the defaults until init has fetched the one served for the config key.
 */
class RemoteConfigManager(private val components: RootComponent) {
    var config = RemoteConfig()
        private set

    /**
     * Any failure is logged and leaves the config as it was.
     */
    suspend fun init(configKey: String) {
        try {
            // addPathSegment percent-encodes the key, so a key that contains a slash stays one
            // segment; the tests show that an unknown or empty key ends in a logged failure.
            val url = HttpUrl.Builder()
                .scheme("https")
                .host("config.vendor.example")
                .addPathSegments("api/v1/config")
                .addPathSegment(configKey)
                .build()
            // The blocking request runs on the IO dispatcher, and config is assigned only after it
            // returns.
            config = withContext(components.coroutineContexts.io.value) {
                val body = components.httpClient.bodyOf(Request.Builder().url(url).build())
                components.gson().fromJson(body, RemoteConfig::class.java)
            }
        } catch (e: Exception) {
            logApiCall(components.logger(), "RemoteConfigManager", "init", throwable = e)
        }
    }
}
