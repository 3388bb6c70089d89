// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): BillingFlowParams.ProductDetailsParams,
// under the name the code calls.
package unnamed;

public final class ProductParams {
    public final BillingProduct product;
    public final String offerToken;

    public ProductParams(PairHolder builder) {
        this.product = (BillingProduct) builder.primary;
        this.offerToken = (String) builder.secondary;
    }
}
