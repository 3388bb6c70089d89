// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

import unnamed.BillingOutcome;

public interface AcknowledgePurchaseResponseListener {
    /**
     * Takes the app's BillingOutcome, whereas the Play Billing interface takes
     * com.android.billingclient.api.BillingResult.
     */
    void onAcknowledgePurchaseResponse(BillingOutcome billingResult);
}
