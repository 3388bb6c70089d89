/*
 * Puts the given activity's window into full-screen mode by adding the full-screen window flag,
 * which stays set until it is cleared.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Prepares the splash window for its animation: full screen.
 */
public final class SharedCalls {
    public static void prepareActivity(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
