package unnamed;

import androidx.activity.OnBackPressedCallback;

/** System back in the player: leave through PlayerFragment.closeAndShowAd. */
public final class EventDispatcher extends OnBackPressedCallback {
    public final PlayerFragment fragment;
    public final int kind;

    public EventDispatcher(PlayerFragment fragment, int kind) {
        super(true);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.closeAndShowAd();
    }
}
