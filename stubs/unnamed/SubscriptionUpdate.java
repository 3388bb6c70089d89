// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): BillingFlowParams.SubscriptionUpdateParams,
// under the name the code calls.
package unnamed;

public final class SubscriptionUpdate {
}
