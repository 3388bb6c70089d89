/*
 * Keeps the activity it was made for; release has an empty body, so calling it any number of times
 * has no effect.
 */
package unnamed;

import android.app.Activity;

/** The player screen's session; released when the player is handed to picture-in-picture. Holds nothing else here. */
public final class SessionManager {
    public final Activity activity;

    public SessionManager(Activity activity) {
        this.activity = activity;
    }

    public final void release() {
    }
}
