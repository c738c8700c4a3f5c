/*
 * Stand-in for Play Billing's BillingClient (a billing service, not rebuilt here). It answers
 * unpaid: no purchases, and a purchase flow that the user leaves without buying. Only a test's
 * own call to addPurchaseForTest gives the running app a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static Context purchasesOwner;
    private static final List<Purchase> purchases = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public static final class BillingResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /** For tests only: the store records a purchase for the running app. */
    public static synchronized void addPurchaseForTest(Context context, Purchase purchase) {
        ownPurchases(context.getApplicationContext()).add(purchase);
    }

    private static synchronized List<Purchase> ownPurchases(Context app) {
        if (purchasesOwner != app) {
            purchasesOwner = app;
            purchases.clear();
        }
        return purchases;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(ownPurchases(context)));
    }

    /** The user leaves the flow without buying, unless a test recorded the purchase. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return BillingResponse.SERVICE_DISCONNECTED;
        final List<Purchase> bought = new ArrayList<>();
        for (Purchase p : ownPurchases(context)) if (p.getSku().equals(params.sku)) bought.add(p);
        handler.post(() -> listener.onPurchasesUpdated(bought.isEmpty() ? BillingResponse.USER_CANCELED : BillingResponse.OK,
                bought.isEmpty() ? null : bought));
        return BillingResponse.OK;
    }
}
