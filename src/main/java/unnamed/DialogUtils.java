/*
 * Builds and shows a titleless dialog from the simple_dialog layout with OK as its only button. OK
 * gets a LinkClickListener of kind 0, so pressing it opens the link but never dismisses the
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calneza.player.R;

/** The announcement that cannot be closed: OK opens its link and the dialog stays. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showPersistentDialog(Activity activity, String title, String message, String link) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with no parent, so its root layout params are dropped;
        // setContentView attaches it afterwards.
        View view = activity.getLayoutInflater().inflate(R.layout.simple_dialog, null);
        ((TextView) view.findViewById(R.attr.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.attr.dialog_message)).setText(message);
        Button positive = view.findViewById(R.attr.dialog_button_ok);
        positive.setText(android.R.string.ok);
        // The cancel button is hidden, which leaves OK as the only control.
        view.findViewById(R.attr.dialog_button_cancel).setVisibility(View.GONE);
        positive.setOnClickListener(new LinkClickListener(link, dialog, activity, 0));
        dialog.setContentView(view);
        // With cancelling off, back presses and outside touches cannot close the dialog either, so
        // no user action dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
