// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): BillingFlowParams, under the name the
// code calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FlowParams {
    public boolean hasPackageName;
    public SubscriptionUpdate updateParams;
    public ArrayList legacyItems;
    public List productParamsList;
}
