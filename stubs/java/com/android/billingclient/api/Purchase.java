// Stand-in for Google Play Billing's Purchase (a purchase's JSON and its signature); only tests create one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String json;
    private final String signature;
    private final JSONObject parsed;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = jsonPurchaseInfo;
        this.signature = signature;
        this.parsed = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return json;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return parsed.optString("orderId");
    }

    public String getProductId() {
        return parsed.optString("productId");
    }

    public String getPurchaseToken() {
        return parsed.optString("purchaseToken");
    }

    /** 1 purchased, 2 pending, 0 unspecified (the JSON says 0 for purchased and 4 for pending). */
    public int getPurchaseState() {
        int s = parsed.optInt("purchaseState", -1);
        return s == 0 ? 1 : s == 4 ? 2 : 0;
    }

    public boolean isAcknowledged() {
        return parsed.optBoolean("acknowledged");
    }
}
