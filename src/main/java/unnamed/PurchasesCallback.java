/*
 * Receives product details and hands the work to the Subscriptions screen. It posts a kind-11
 * DeferredActionRunnable, carrying the result, to that screen's handler. holder.extra must hold
 * the Subscriptions instance or the cast fails.
 */
package unnamed;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.calneza.player.UI.Activities.Subscriptions;

/**
 * Hands the queried products to the Subscriptions screen, on its handler.
 */
public final class PurchasesCallback implements ProductDetailsResponseListener {
    public final PolymorphicHolder holder;
    public final int kind;

    public PurchasesCallback(PolymorphicHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onProductDetailsResponse(BillingOutcome billingResult, ProductListResult result) {
        Subscriptions subscriptions = (Subscriptions) holder.extra;
        subscriptions.handler.post(new DeferredActionRunnable(11, subscriptions, result));
    }
}
