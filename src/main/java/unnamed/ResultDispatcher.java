/*
 * Fills the screen's existing Dialog with simple_dialog. It shows a title and a message chosen by
 * the code, where 0 selects the first message and any other code the second. The only button is
 * OK, which finishes every activity of the task. Cancel is hidden and the dialog cannot be
 * cancelled.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calneza.player.R;

/** Shows what the periodic check (AppLoader) found in the screen's dialog; OK closes the app. */
public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    public static void dispatch(Activity activity, int code, Dialog dialog) {
        // Skips when the dialog is already up, so repeated results do not stack, or when the
        // activity is finishing.
        if (dialog.isShowing() || activity.isFinishing()) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.simple_dialog, null);
        ((TextView) view.findViewById(R.attr.dialog_title)).setText(R.string.check_title);
        ((TextView) view.findViewById(R.attr.dialog_message)).setText(code == 0 ? R.string.check_vpn : R.string.check_proxy);
        Button positive = view.findViewById(R.attr.dialog_button_ok);
        positive.setText(android.R.string.ok);
        positive.setOnClickListener(v -> activity.finishAffinity());
        view.findViewById(R.attr.dialog_button_cancel).setVisibility(View.GONE);
        // requestWindowFeature throws once content has been set, e.g. when this dialog was filled
        // before. The error is ignored so the same dialog can be filled again.
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignored) {
        }
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }
}
