/*
 * Enabled from construction, so it intercepts back presses at once and always routes them to
 * closeAndShowAd.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

/** System back in the player: leave through PlayerFragment.closeAndShowAd. */
public final class PlayerBackCallback extends OnBackPressedCallback {
    public final PlayerFragment fragment;
    public final int kind;

    public PlayerBackCallback(PlayerFragment fragment, int kind) {
        super(true);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.closeAndShowAd();
    }
}
