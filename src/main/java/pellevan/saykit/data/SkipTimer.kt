/*
 * The default is zero seconds, and it stands wherever the served config gives no timer.
 */
package pellevan.saykit.data

/**
 * A number of seconds to skip, read from a JSON number.
 */
data class SkipTimer(val seconds: Int) {
    companion object {
        val Default = SkipTimer(0)
    }
}
