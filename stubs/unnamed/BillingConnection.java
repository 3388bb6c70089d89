// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): the BillingClient, under the name the
// code calls. It answers unpaid: no product and no purchase, unless a test puts them in products / purchases.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;

/**
 * Unlike Play's BillingClient, which binds to the Play service asynchronously and filters by the
 * products and type asked for, this stub reports setup OK at once and ignores the query and
 * queryPurchases parameters, returning copies of the static lists.
 */
public final class BillingConnection {
    public static final ArrayList<BillingProduct> products = new ArrayList<>();
    public static final ArrayList<Purchase> purchases = new ArrayList<>();
    public static FlowParams lastFlow;

    public final Context context;
    public final PurchasesUpdatedListener listener;

    BillingConnection(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startConnection(BillingStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingOutcome(0));
    }

    public void query(QueryParamsBuilder params, ProductDetailsResponseListener responseListener) {
        responseListener.onProductDetailsResponse(new BillingOutcome(0), new ProductListResult(new ArrayList<>(products)));
    }

    public void queryPurchases(PurchasesQuery params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingOutcome(0), new ArrayList<>(purchases));
    }

    public void acknowledge(AcknowledgeParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases) {
            if (purchase.b().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                responseListener.onAcknowledgePurchaseResponse(new BillingOutcome(0));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingOutcome(8));
    }

    /** No purchase screen here: the listener gets the purchases a test gave, else "user canceled" (1). */
    public BillingOutcome launchBillingFlow(Activity activity, FlowParams flowParams) {
        lastFlow = flowParams;
        if (listener != null) {
            if (purchases.isEmpty()) {
                listener.onPurchasesUpdated(new BillingOutcome(1), null);
            } else {
                listener.onPurchasesUpdated(new BillingOutcome(0), new ArrayList<>(purchases));
            }
        }
        return new BillingOutcome(0);
    }
}
