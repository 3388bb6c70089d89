/*
 * Player.Listener that mirrors player events on PlayerFragment. The progress bar follows
 * buffering, a track change refreshes the controls, and an error moves on through
 * WebFragmentListener when more than one server is known.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import java.util.ArrayList;

/** The player's state on the player screen: loader while buffering, controls once tracks are known, next server on an error. */
public final class PlayerListener implements Player.Listener {
    public final PlayerFragment fragment;
    public final int kind;

    public PlayerListener(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Events can arrive after the fragment is detached or its views are gone, so both are
        // checked before the bar is touched.
        if (fragment.getActivity() == null || fragment.progressBar == null) return;
        fragment.progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        fragment.updateControls();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (fragment.getActivity() == null || fragment.progressBar == null) return;
        fragment.progressBar.setVisibility(View.GONE);
        // With a single server there is nothing else to try, so the error only hides the bar.
        if (fragment.servers.size() > 1) {
            new WebFragmentListener(fragment, 5).onItemsChanged(new ArrayList());
        }
    }
}
