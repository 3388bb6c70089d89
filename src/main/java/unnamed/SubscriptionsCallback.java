/*
 * Sends fresh purchases and queried purchases through the same acknowledgement filter and asks the
 * Subscriptions activity to acknowledge each one. Each acknowledgement result is then passed to
 * Subscriptions.handleBillingResult.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calneza.player.UI.Activities.Subscriptions;

import java.util.List;

/**
 * The Subscriptions screen's billing listener: a purchased, unacknowledged purchase (bought now or found by the
 * query) is acknowledged, and the acknowledgement's result goes to Subscriptions.handleBillingResult. Also the
 * screen's periodic-check callback.
 */
public final class SubscriptionsCallback implements PurchasesUpdatedListener, PurchasesResponseListener,
        AcknowledgePurchaseResponseListener, ResultCallback {
    public final Subscriptions activity;

    public SubscriptionsCallback(Subscriptions activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> purchases) {
        acknowledgeAll(billingResult, purchases);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingOutcome billingResult, List<Purchase> purchases) {
        acknowledgeAll(billingResult, purchases);
    }

    private void acknowledgeAll(BillingOutcome billingResult, List<Purchase> purchases) {
        // A non-zero billing code or a null list means nothing is acknowledged.
        if (billingResult.code != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Pending purchases and purchases already acknowledged are skipped.
            if (purchase.getPurchaseState() == Purchase.PURCHASED && !purchase.isAcknowledged()) {
                activity.acknowledgePurchase(purchase);
            }
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingOutcome billingResult) {
        Subscriptions.handleBillingResult(activity, billingResult);
    }

    @Override
    public final void onResult(int code, boolean show) {
        // With show false the result is dropped; otherwise ResultDispatcher shows it with the
        // activity's dialog.
        if (show) {
            ResultDispatcher.dispatch(activity, code, activity.alertDialog);
        }
    }
}
