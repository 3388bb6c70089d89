/*
 * Both kinds end by dismissing the dialog. Only kind 1 first sends the selection helper a
 * positive-button click, so the choice is applied before the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/** The track dialog's buttons: 0 cancel, 1 apply then close. */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final TrackSelectionDialog dialog;
    public final int kind;

    public DialogButtonClickListener(TrackSelectionDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            dialog.selectionHelper.onClick(dialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
    }
}
