// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): ProductDetails.SubscriptionOfferDetails
// (and the one-time offer details), under the name the code calls.
package unnamed;

public final class SubscriptionOffer {
    public final String offerToken;

    public SubscriptionOffer(String offerToken) {
        this.offerToken = offerToken;
    }
}
