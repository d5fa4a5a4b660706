/*
 * A source of SharedPreferences; RootComponent hands out its lazily created default preferences.
 */
package pellevan.saykit.data;

import android.content.SharedPreferences;

/**
 * Supplies the app's default shared preferences.
 */
public interface PreferencesSource {
    SharedPreferences getPreferences();
}
