/* Stand-in for Play Billing's Purchase (a billing service, not rebuilt here). */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;

    /**
     * The signature is ignored here, unlike the library's Purchase, which keeps it for
     * getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", 1);
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final java.util.List<Purchase> purchases;

        PurchasesResult(int responseCode, java.util.List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public java.util.List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
