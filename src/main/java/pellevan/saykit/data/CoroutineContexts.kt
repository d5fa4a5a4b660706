/*
 * Holds the IO dispatcher, created on first use, for blocking network calls.
 */
package pellevan.saykit.data

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

class CoroutineContexts {
    val io: Lazy<CoroutineContext> = lazy { Dispatchers.IO }
}
