/*
 * A blocking JSON POST helper plus the entry point for asking the pay server which products it
 * supports; that request is handed to RequestSupportedProductsJob.
 */
package pellevan.saykit.data

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client of the SayPay server.
 */
class SayPayApi(val components: RootComponent) {
    /**
     * Blocking POST of JSON; a non-2xx answer throws.
     */
    fun post(url: HttpUrl, content: String): String {
        // The content string is sent as given, labelled as UTF-8 JSON.
        val request = Request.Builder()
            .url(url)
            .post(content.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        return components.httpClient.bodyOf(request)
    }

    suspend fun requestSupportedProducts(products: List<Product>, country: String): List<String> =
        RequestSupportedProductsJob(this, products, country).run()
}
