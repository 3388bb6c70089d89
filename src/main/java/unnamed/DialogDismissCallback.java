/*
 * Clears the fragment's isReleased flag whenever the dialog this listener is attached to is
 * dismissed.
 */
package unnamed;

import android.content.DialogInterface;

/** The track dialog is closed: the settings button may open it again. */
public final class DialogDismissCallback implements DialogInterface.OnDismissListener {
    public final PlayerFragment fragment;
    public final int kind;

    public DialogDismissCallback(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, whether it comes from a button, the back key or an outside
        // touch.
        fragment.isReleased = false;
    }
}
