// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): BillingResult, under the name the code
// calls; its response code is read as code and as responseCode (0 = OK).
package unnamed;

public final class BillingOutcome {
    public final int code;
    public final int responseCode;

    public BillingOutcome(int code) {
        this.code = code;
        this.responseCode = code;
    }
}
