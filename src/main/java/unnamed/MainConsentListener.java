/*
 * Bridges the Google User Messaging Platform consent flow to the Main activity. A consent-info
 * update success loads the consent form when one is available, passing a fresh instance of this
 * class as the load listener. The loaded form is shown only while the stored consent status is 2,
 * the library's "required" status. onResult forwards a result to ResultDispatcher only when its
 * flag is set.
 */
package unnamed;

import com.calneza.player.UI.Activities.Main;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class MainConsentListener implements ResultCallback, UserMessagingPlatform.OnConsentFormLoadSuccessListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Main activity;

    public MainConsentListener(Main main) {
        this.activity = main;
    }

    @Override
    public void onResult(int code, boolean show) {
        if (show) {
            ResultDispatcher.dispatch(this.activity, code, this.activity.dialog);
        }
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        Main main = this.activity;
        if (main.consentInformation.getConsentStatus() == 2) {
            form.show(main, new ConsentDismissListener(main, 1));
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Main main = this.activity;
        if (main.consentInformation.isConsentFormAvailable()) {
            // Each load gets a new listener bound to the same activity, so the form-load callback
            // reads the same consentInformation this check just used.
            UserMessagingPlatform.loadConsentForm(main, new MainConsentListener(main), new ConsentLoadFailureListener(9));
        }
    }
}
