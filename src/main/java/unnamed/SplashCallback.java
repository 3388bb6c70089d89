/*
 * Serves two start-up flows in one class, with first and second cast by use. For billing, first is
 * the BillingConnection and second the AppPrefs; for the link check, first is the SplashLoader.
 * Billing setup starts a purchases query whose answer this same object receives and turns into a
 * stored subscription flag. The check answer, good or failed, ends by calling the loader's ready
 * step, so the splash always moves on.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Kind 24: the splash's billing connection; once set up it queries the purchases and stores whether one is
 * purchased. Kind 9: the answer to the check of the saved link/code; an answer that is not a JSON object, or
 * a failed request, resets the saved values; then the splash goes on.
 */
public final class SplashCallback implements BillingStateListener, PurchasesResponseListener, SuccessListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public SplashCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        // The three-argument form always leaves flag false.
        this.flag = false;
    }

    public SplashCallback(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void onBillingSetupFinished(BillingOutcome outcome) {
        // Any setup code other than 0 skips the query and leaves the stored subscription as it
        // was.
        if (outcome.code == 0) {
            PurchasesQuery query = new PurchasesQuery();
            query.productType = StringDecoder.decode("");
            ((BillingConnection) first).queryPurchases(query.build(), this);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onQueryPurchasesResponse(BillingOutcome outcome, List<Purchase> purchases) {
        // A failed query or a null list writes nothing.
        if (outcome.code == 0 && purchases != null) {
            // The flag becomes 1 if any purchase is in the purchased state and stays 0 otherwise,
            // an empty list included, so an earlier 1 is overwritten.
            int subscribed = 0;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PURCHASED) {
                    subscribed = 1;
                }
            }
            ((AppPrefs) second).setSubscription(subscribed);
        }
    }

    @Override
    public final void onSuccess(String result) {
        // Only an answer that yields an empty map resets the saved values; the splash continues
        // either way.
        if (AppUtils.toMap(result).isEmpty()) {
            reset();
        }
        proceed();
    }

    @Override
    public final void onFailure(Exception error) {
        reset();
        proceed();
    }

    /**
     * Clears one saved value and sets another back to its default.
     */
    private void reset() {
        AppPrefs preferences = (AppPrefs) ((SplashLoader) first).preferences;
        preferences.putString(StringDecoder.decode(""), "");
        preferences.putString(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void proceed() {
        SplashStep readyStep = (SplashStep) ((SplashLoader) first).readyStep;
        // With no ready step set, the check's outcome is stored but the splash does not continue.
        if (readyStep != null) {
            readyStep.proceed();
        }
    }
}
