/*
 * Billing connections register this as their purchases listener; the kind fixed at construction
 * decides whether an update is dropped or passed on to the subscriptions screen's own handling.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calneza.player.UI.Activities.Subscriptions;

import java.util.List;

/**
 * The purchases listener of a billing connection made outside Subscriptions' own. Kind 5 (the splash's, which
 * only reads): it leaves the purchases to the query. Kind 28 (Subscriptions' reconnect): it hands the update to
 * the screen's own purchases listener.
 */
public final class TypedCallback implements PurchasesUpdatedListener {
    public final int kind;
    public final Object target;

    /**
     * Kind without a target; usable only for kinds that never forward.
     */
    public TypedCallback(int kind) {
        this(kind, null);
    }

    public TypedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> purchases) {
        // Only kind 28 forwards; target must then be a Subscriptions, otherwise the cast throws
        // ClassCastException. Each update wraps the screen in a new SubscriptionsCallback, which
        // keeps no state between updates.
        if (kind == 28) {
            new SubscriptionsCallback((Subscriptions) target).onPurchasesUpdated(billingResult, purchases);
        }
    }
}
