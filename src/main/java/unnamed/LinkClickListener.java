/*
 * Click handler that tries to open the link with an ACTION_VIEW intent and then, only for kind 1,
 * dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** A dialog's OK button: opens the dialog's link, if it has one; kind 1 also closes the dialog. */
public final class LinkClickListener implements View.OnClickListener {
    public final String link;
    public final Dialog dialog;
    public final Activity activity;
    public final int kind;

    public LinkClickListener(String link, Dialog dialog, Activity activity, int kind) {
        this.link = link;
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (link != null && !link.isEmpty()) {
            try {
                // A bad URI or no app to handle it throws; the exception is swallowed, so the
                // click still reaches the dismiss step.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception ignored) {
            }
        }
        // Kind 0, as DialogUtils uses it, leaves the dialog open.
        if (kind == 1) {
            dialog.dismiss();
        }
    }
}
