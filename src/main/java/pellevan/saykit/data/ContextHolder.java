/*
 * Exposes the Android Context that other components read through a single getter.
 */
package pellevan.saykit.data;

import android.content.Context;

public interface ContextHolder {
    Context getContext();
}
