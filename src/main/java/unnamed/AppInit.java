/*
 * Turns on AppCompat's process-wide vector-from-resources flag. Once set, the flag stays on, so
 * calling this again on each screen changes nothing.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** Set-up each screen runs before it sets its layout: vector drawables from resources. */
public final class AppInit {
    private AppInit() {
    }

    public static void run() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
