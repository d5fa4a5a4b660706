/*
 * Turns a null string into the empty string and keeps any other value.
 */
package pellevan.shared.util

fun getOrEmpty(value: String?): String = value ?: ""
