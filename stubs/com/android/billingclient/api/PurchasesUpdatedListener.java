// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

import unnamed.BillingOutcome;

public interface PurchasesUpdatedListener {
    /**
     * Play Billing's own listener takes a BillingResult as the first argument, not a
     * BillingOutcome.
     */
    void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> purchases);
}
