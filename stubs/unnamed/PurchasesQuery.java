// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): QueryPurchasesParams (and its
// builder), under the name the code calls.
package unnamed;

public final class PurchasesQuery {
    public String productType;

    public PurchasesQuery build() {
        return this;
    }
}
