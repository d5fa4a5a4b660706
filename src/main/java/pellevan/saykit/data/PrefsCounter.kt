/*
 * A property delegate, used as var n by PrefsCounter(prefs, key), so every read and write goes
 * straight to the preferences.
 */
package pellevan.saykit.data

import android.content.SharedPreferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An Int kept in shared preferences under one key; it reads 0 until first written.
 */
class PrefsCounter(
    private val prefs: SharedPreferences,
    private val key: String,
) : ReadWriteProperty<Any?, Int> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = prefs.getInt(key, 0)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        // apply updates memory at once and writes to disk later.
        prefs.edit().putInt(key, value).apply()
    }
}
