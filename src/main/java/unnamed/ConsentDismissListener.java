/*
 * The callback body is empty, so closing the form starts no further step here. main and kind are
 * only stored.
 */
package unnamed;

import com.calneza.player.UI.Activities.Main;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** The consent form was closed: its answer is kept by the consent SDK and Main goes on. */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Main main;
    public final int kind;

    public ConsentDismissListener(Main main, int kind) {
        this.main = main;
        this.kind = kind;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
    }
}
