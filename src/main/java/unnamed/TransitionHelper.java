/*
 * Replaces the pending screen transition with the platform fade in and fade out; call it right
 * after finish or startActivity, since it applies to the transition already pending.
 */
package unnamed;

import android.app.Activity;

/** The animation of a screen that closes (a fade); the callers name its kind. */
public final class TransitionHelper {
    private TransitionHelper() {
    }

    public static void apply(Activity activity, String kind) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
