/*
 * Forwards a click to PlayerFragment.selectServerButton with the button captured at construction,
 * so each server button's listener selects that same button.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/** A server button of the player: play that server. */
public final class ServerClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayerFragment fragment;
    public final TextView button;

    public ServerClickListener(int kind, PlayerFragment fragment, TextView button) {
        this.kind = kind;
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        fragment.selectServerButton(button);
    }
}
