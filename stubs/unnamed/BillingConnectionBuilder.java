// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): BillingClient.Builder, under the name
// the code calls.
package unnamed;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * build allows a null listener; Play's Builder throws.
 */
public final class BillingConnectionBuilder {
    public final Context context;
    public PendingPurchasesConfig pendingConfig;
    public PurchasesUpdatedListener listener;

    public BillingConnectionBuilder(Context context) {
        this.context = context;
    }

    public BillingConnection build() {
        return new BillingConnection(context, listener);
    }
}
