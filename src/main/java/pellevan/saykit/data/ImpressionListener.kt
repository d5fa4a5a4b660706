/*
 * Gives the current session and logger to code that records impressions.
 */
package pellevan.saykit.data

interface ImpressionListener {
    fun session(): Session

    fun logger(): Logger
}
