/*
 * Shows a modal prompt with a password-style field. OK compares the typed text with the given PIN
 * and runs the callback only on a match. A wrong entry or Cancel just closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calneza.player.R;

/** Asks for an item's PIN; runs onConfirmed when the entered text is that PIN. */
public final class PinDialog {
    public static void show(Activity activity, String pin, Runnable onConfirmed) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.enter_pin)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The comparison is exact: case-sensitive and untrimmed, so a trailing space
                    // fails.
                    if (input.getText().toString().equals(pin)) {
                        onConfirmed.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
