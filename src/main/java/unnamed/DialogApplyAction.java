/*
 * On a dialog button click, passes the stored parameters, dialog and bound player holder to
 * TrackSelectionDialog.populateState, which does the writing. Which button was pressed and kind do
 * not change what happens.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.media3.common.TrackSelectionParameters;

/** The track dialog's apply step: writes the chosen tracks into the player's parameters. */
public final class DialogApplyAction implements DialogInterface.OnClickListener {
    public final TrackSelectionParameters parameters;
    public final TrackSelectionDialog dialog;
    public final BoundAction action;
    public final int kind;

    public DialogApplyAction(TrackSelectionParameters parameters, TrackSelectionDialog dialog, BoundAction action, int kind) {
        this.parameters = parameters;
        this.dialog = dialog;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        TrackSelectionDialog.populateState(parameters, dialog, action);
    }
}
