/*
 * A self-rescheduling poll on the given handler. Each run stops if the activity is finishing or
 * destroyed. It also stops after telling the listener when a presentation display exists;
 * otherwise it posts itself again one second later. attach must run before the first post, because
 * run reads all three fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;

/** Checks each second while the player is open whether the screen is mirrored to another display; if so, resets the player. */
public final class DisplayWatcher implements Runnable {
    public static final int CODE_MIRRORED = 1;
    public Activity activity;
    public Handler handler;
    public ResetListener listener;

    public final void attach(Activity activity, Handler handler, ResetListener listener) {
        this.activity = activity;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        DisplayManager displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        // CODE_MIRRORED is passed with true, and the loop ends here, so the watcher must be posted
        // again to resume watching.
        if (displayManager != null && displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length > 0) {
            listener.onReset(CODE_MIRRORED, true);
            return;
        }
        // Reposting this same instance keeps exactly one pending run per watcher, as long as it is
        // started only once.
        handler.postDelayed(this, 1000);
    }
}
