// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): ProductDetails, under the name the code
// calls; made from Play's product JSON (title, subscriptionOfferDetails[].offerToken, oneTimePurchaseOfferDetails).
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Without subscriptionOfferDetails the offer list stays empty, where Play's
 * getSubscriptionOfferDetails returns null.
 */
public final class BillingProduct {
    public final JSONObject json;
    public final ArrayList<SubscriptionOffer> subscriptionOffers = new ArrayList<>();

    public BillingProduct(String json) throws JSONException {
        this.json = new JSONObject(json);
        JSONArray offers = this.json.optJSONArray("subscriptionOfferDetails");
        for (int i = 0; offers != null && i < offers.length(); i++) {
            subscriptionOffers.add(new SubscriptionOffer(offers.getJSONObject(i).optString("offerToken")));
        }
    }

    public String getTitle() {
        return json.optString("title");
    }

    public SubscriptionOffer getOneTimeOffer() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new SubscriptionOffer(offer.optString("offerToken"));
    }
}
