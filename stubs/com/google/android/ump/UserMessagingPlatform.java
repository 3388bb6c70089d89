// Stand-in for Google's User Messaging Platform SDK (com.google.android.ump.UserMessagingPlatform): the consent
// information update always succeeds, consent is not required and there is no consent form to load, so loading
// one reports a failure.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new NoConsentRequired();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        onFailure.onConsentFormLoadFailure(new FormError(1, "No consent form is available"));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static final class NoConsentRequired implements ConsentInformation {
        private static final int NOT_REQUIRED = 1;

        @Override
        public int getConsentStatus() {
            return NOT_REQUIRED;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // Success is reported synchronously, before requestConsentInfoUpdate returns, whereas
            // the User Messaging Platform SDK contacts its server and reports later.
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }
}
