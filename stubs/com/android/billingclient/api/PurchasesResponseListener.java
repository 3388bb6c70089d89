// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): PurchasesResponseListener.
package com.android.billingclient.api;

import java.util.List;

import unnamed.BillingOutcome;

public interface PurchasesResponseListener {
    /**
     * Play Billing's own listener takes a BillingResult as the first argument, not a
     * BillingOutcome.
     */
    void onQueryPurchasesResponse(BillingOutcome billingResult, List<Purchase> purchases);
}
