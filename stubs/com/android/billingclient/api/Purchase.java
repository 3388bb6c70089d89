// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): Purchase, made from Play's purchase JSON
// (purchaseToken, purchaseState, acknowledged); b() is the purchase token, as the code calls it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public static final int PURCHASED = 1;

    public final String token;
    public final int purchaseState;
    /**
     * This field is public and mutable here, so callers can change it; the library's Purchase
     * exposes acknowledgement only through isAcknowledged().
     */
    public boolean acknowledged;

    /**
     * The signature argument is dropped here, whereas the library's Purchase keeps it and returns
     * it from getSignature().
     */
    public Purchase(String json, String signature) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.token = object.optString("purchaseToken");
        this.purchaseState = object.optInt("purchaseState", PURCHASED);
        this.acknowledged = object.optBoolean("acknowledged");
    }

    public String b() {
        return token;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
