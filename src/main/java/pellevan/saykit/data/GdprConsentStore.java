/*
 * Records GDPR consent in the SharedPreferences supplied by the root component, and passes each
 * preferences read on to that component.
 */
package pellevan.saykit.data;

import android.content.SharedPreferences;

public final class GdprConsentStore implements GdprConsent, PreferencesSource {
    public final PreferencesSource prefs;

    public GdprConsentStore(RootComponent rootComponent) {
        this.prefs = rootComponent;
    }

    /**
     * Writes the fixed value "1" under a fixed key; apply returns at once without reporting a
     * result or error.
     */
    public final void saveGdprConsent() {
        SharedPreferences prefs = this.prefs.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("aps_gdpr_pub_pref_li", "1");
        editor.apply();
    }

    @Override
    public final SharedPreferences getPreferences() {
        return this.prefs.getPreferences();
    }
}
