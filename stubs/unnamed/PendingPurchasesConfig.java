// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): PendingPurchasesParams, under the name
// the code calls.
package unnamed;

public final class PendingPurchasesConfig {
    public final boolean oneTimeProducts;
    public final int kind;

    public PendingPurchasesConfig(boolean oneTimeProducts, int kind) {
        this.oneTimeProducts = oneTimeProducts;
        this.kind = kind;
    }
}
