/*
 * Closes any dialog still showing, then shows a non-cancelable alert. Its only button finishes the
 * activity, so the user cannot stay on the screen behind it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** The blocking dialog shown when the player is reset (the code names the reason): OK leaves the player. */
public final class PlayerDialogs {
    private PlayerDialogs() {
    }

    public static void show(Activity activity, int code, Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        new AlertDialog.Builder(activity)
                .setMessage(StringDecoder.decode(""))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> activity.finish())
                .show();
    }
}
