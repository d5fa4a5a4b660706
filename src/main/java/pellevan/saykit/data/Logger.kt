/*
 * Writes debug and error lines to the Android log under the SayKit tag, which the tests read back.
 */
package pellevan.saykit.data

import android.util.Log

class Logger {
    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    private companion object {
        const val TAG = "SayKit"
    }
}
