/*
 * Shared helpers for the network code: a log line format for API calls, list formatting for logs,
 * host choice per environment, and a blocking request that gives the body or throws.
 */
package pellevan.saykit.data

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

fun logApiCall(
    logger: Logger,
    api: String,
    method: String,
    message: String = "",
    throwable: Throwable? = null,
) {
    // With no throwable the line is logged as debug; otherwise it is an error line with failed
    // added, e.g. [RemoteConfigManager][init] failed.
    if (throwable == null) {
        logger.d("[$api][$method] $message")
    } else {
        logger.e("[$api][$method] failed $message", throwable)
    }
}

fun <T> toLogString(list: List<T>, selector: (T) -> String): String =
    list.joinToString(prefix = "[", postfix = "]", transform = selector)

/**
 * A null or empty environment keeps the host; any other is put in front of it.
 */
fun hostForEnvironment(host: String, env: String?): String =
    if (env.isNullOrEmpty()) host else "$env.$host"

/**
 * Runs the request on the calling thread and gives the answer's body; a non-2xx answer throws.
 */
fun OkHttpClient.bodyOf(request: Request): String =
    newCall(request).execute().use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code} for ${request.url}")
        it.body.string()
    }
