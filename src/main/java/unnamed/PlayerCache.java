/*
 * Process-wide singleton. One player screen parks its player, views, title, URL, track selection
 * and server list here, and a later screen reads them back. Fields with defaults start empty
 * rather than null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.ArrayList;

/** The player handed over when the player screen goes to picture-in-picture, and taken back by the next player screen. */
public final class PlayerCache {
    private static final PlayerCache INSTANCE = new PlayerCache();
    public ViewGroup parentView;
    public View tempView;
    public ExoPlayer player;
    public String[] sources = new String[0];
    public String title = "";
    public String url = "";
    public DefaultTrackSelector trackSelector;
    public TrackSelectionParameters trackParams;
    public ArrayList servers = new ArrayList();
    /**
     * Position of the current entry in servers.
     */
    public int serverIndex;

    public static PlayerCache getInstance() {
        return INSTANCE;
    }
}
