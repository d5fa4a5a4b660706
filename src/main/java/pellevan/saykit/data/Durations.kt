package pellevan.saykit.data

import kotlin.time.Duration

/**
 * Whole milliseconds of a Duration, for Java, which sees a Duration as its raw long.
 */
@JvmName("inWholeMilliseconds")
fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds
