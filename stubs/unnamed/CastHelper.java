// Stand-in for a cast session (the Google Cast framework and a cast device, which cannot be had here): the class
// the player calls. No session can start: the constructor refuses.
package unnamed;

import android.app.Activity;

import androidx.media3.exoplayer.ExoPlayer;

/** The constructor fails, and PlayerFragment.startPlayback plays on the device instead (its catch). */
public final class CastHelper {
    public CastHelper(Activity activity, ExoPlayer player, DispatchingCallback callback) {
        throw new IllegalStateException("Cast is not available");
    }

    public final void release() {
    }
}
