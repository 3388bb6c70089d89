// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): AcknowledgePurchaseParams, under the
// name the code calls.
package unnamed;

public final class AcknowledgeParams {
    public String purchaseToken;
}
