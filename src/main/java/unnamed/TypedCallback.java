package unnamed;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The purchases listener of a billing connection that is only used to read (the splash's, the reconnect's):
 * it leaves the purchases to the query made on resume.
 */
public final class TypedCallback implements PurchasesUpdatedListener {
    public final int kind;

    public TypedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> purchases) {
    }
}
