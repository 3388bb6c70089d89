// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): BillingFlowParams.ProductDetailsParams
// builder, under the name the code calls (primary = the product, secondary = the offer token).
package unnamed;

public final class PairHolder {
    public final int kind;
    public final boolean flag;
    public Object primary;
    public Object secondary;

    public PairHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
