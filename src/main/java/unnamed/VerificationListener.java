/*
 * Receives the result of a code check from the link screen and ends it one of two ways. In both
 * cases the progress dialog is closed first.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calneza.player.R;
import com.calneza.player.UI.Activities.Main;

/**
 * The outcome of a link/code check: an accepted code is saved and Main opens with it; a refused one is told in
 * the screen's text view.
 */
public final class VerificationListener {
    public final Activity activity;
    public final TextView textView;
    public final Dialog dialog;
    public final int kind;

    public VerificationListener(Activity activity, TextView textView, Dialog dialog, int kind) {
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
        this.kind = kind;
    }

    public final void onVerified(String code) {
        // Dismissed before the screen finishes, so the dialog is not left attached to an activity
        // that is going away.
        dialog.dismiss();
        // Saved before Main starts, so the next Splash finds the accepted code (see LinkGateTest).
        new AppPrefs(activity).putString(StringDecoder.decode(""), code);
        activity.startActivity(new Intent(activity, Main.class).putExtra(StringDecoder.decode(""), code));
        // Finishing the link screen keeps Back from returning to it once Main is open.
        activity.finish();
    }

    public final void onRefused() {
        dialog.dismiss();
        // The screen stays open with the refusal text, so the user can enter another code.
        textView.setText(R.string.link_refused);
    }
}
