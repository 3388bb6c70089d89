// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): QueryProductDetailsResult, under the
// name the code calls.
package unnamed;

import java.util.List;

public final class ProductListResult {
    public final List<BillingProduct> products;

    public ProductListResult(List<BillingProduct> products) {
        this.products = products;
    }
}
