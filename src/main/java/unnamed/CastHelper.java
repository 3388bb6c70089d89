package unnamed;

import android.app.Activity;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * A cast session for the player. No Cast framework is part of this build, so no session can start: the
 * constructor fails and PlayerFragment.startPlayback plays on the device instead (its catch).
 */
public final class CastHelper {
    public CastHelper(Activity activity, ExoPlayer player, DispatchingCallback callback) {
        throw new IllegalStateException("Cast is not available");
    }

    public final void release() {
    }
}
