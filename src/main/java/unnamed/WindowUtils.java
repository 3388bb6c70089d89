/*
 * Adds the full-screen and keep-screen-on flags in one bitwise-or call; existing window flags are
 * kept, and these stay until cleared.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Window flags of the player screen: full screen, screen kept on. */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static void applyFlags(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
