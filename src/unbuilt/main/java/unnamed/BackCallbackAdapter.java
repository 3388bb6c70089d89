/*
 * Forwards platform OnBackAnimationCallback events to a BackProgressHandler. Start, progress and
 * cancel are passed on only while owner.activeCallback is non-null, and each BackEvent is wrapped
 * in a BackEventWrapper.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class BackCallbackAdapter implements OnBackAnimationCallback {

    public final BackCallbackHolder owner;
    public final BackProgressHandler callback;

    public BackCallbackAdapter(BackCallbackHolder owner, BackProgressHandler callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onBackCancelled() {
        if (owner.activeCallback != null) {
            callback.cancelBackProgress();
        }
    }

    /**
     * Unlike the other three events, invoke is forwarded without checking activeCallback, so the
     * handler receives it even with no active callback.
     */
    public final void onBackInvoked() {
        callback.handleBackInvoked();
    }

    public final void onBackProgressed(BackEvent backEvent) {
        if (owner.activeCallback != null) {
            BackEventWrapper backEventCompat = new BackEventWrapper(backEvent);
            callback.updateBackProgress(backEventCompat);
        }
    }

    public final void onBackStarted(BackEvent backEvent) {
        if (owner.activeCallback != null) {
            BackEventWrapper backEventCompat = new BackEventWrapper(backEvent);
            callback.startBackProgress(backEventCompat);
        }
    }
}
