/*
 * Ignores the consent-form load error entirely, with nothing logged or retried, whatever kind was
 * passed in.
 */
package unnamed;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Main's consent-form load failure: the app goes on without the form. */
public final class ConsentLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final int kind;

    public ConsentLoadFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
    }
}
