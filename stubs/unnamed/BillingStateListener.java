// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): BillingClientStateListener, under the
// name the code calls.
package unnamed;

public interface BillingStateListener {
    void onBillingSetupFinished(BillingOutcome billingResult);

    void onBillingServiceDisconnected();
}
