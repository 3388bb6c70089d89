// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): ProductDetailsResponseListener.
package com.android.billingclient.api;

import unnamed.BillingOutcome;
import unnamed.ProductListResult;

public interface ProductDetailsResponseListener {
    /**
     * Takes BillingOutcome and ProductListResult, whereas the Play Billing callback takes a
     * BillingResult and the library's own product details type.
     */
    void onProductDetailsResponse(BillingOutcome billingResult, ProductListResult result);
}
