/*
 * Plain holder of four views from the player layout, with no behaviour of its own.
 */
package unnamed;

import android.view.View;

/** The views of player_view that PlayerFragment binds. */
public final class PlayerViewBinding {
    public View appLogo;
    public View playerView;
    public View progressBar;
    public View webPlayer;
}
