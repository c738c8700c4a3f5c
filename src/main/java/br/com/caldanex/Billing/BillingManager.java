/*
 * Wraps one BillingClient for one activity. The constructor starts the connection, and once setup
 * succeeds it tells the listener and queries the in-app purchases the user already owns. That
 * query and the result of each purchase flow both pass through ownSkus, so the listener sees only
 * purchases of the SKUs that BillingConstants lists for INAPP. billingClientResponseCode records
 * the connection state for callers, and destroy ends the connection.
 */
package br.com.caldanex.Billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/** Connects to the billing service and reports the purchases of the app's SKUs to its listener. */
public class BillingManager implements PurchasesUpdatedListener {

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    private final Activity activity;
    private final BillingUpdatesListener updatesListener;
    private final BillingClient billingClient;
    /**
     * Reads SERVICE_DISCONNECTED until setup reports back and again after a disconnect; the
     * disconnect callback only records this and nothing here reconnects.
     */
    private int billingClientResponseCode = BillingClient.BillingResponse.SERVICE_DISCONNECTED;

    public BillingManager(Activity activity, final BillingUpdatesListener updatesListener) {
        this.activity = activity;
        this.updatesListener = updatesListener;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        // The connection is asynchronous, so both callbacks arrive after the constructor has
        // returned.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                billingClientResponseCode = responseCode;
                if (responseCode == BillingClient.BillingResponse.OK) {
                    updatesListener.onBillingClientSetupFinished();
                    // Runs right after the setup callback, so the listener learns of existing
                    // purchases without any purchase flow.
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                billingClientResponseCode = BillingClient.BillingResponse.SERVICE_DISCONNECTED;
            }
        });
    }

    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    public void queryPurchases() {
        // Returns its result directly rather than through a callback, and it asks only for in-app
        // SKUs, not subscriptions.
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() == BillingClient.BillingResponse.OK) {
            updatesListener.onPurchasesUpdated(ownSkus(result.getPurchasesList()));
        } else {
            Log.w("CaldaNex Debug ->", "queryPurchases response " + result.getResponseCode());
        }
    }

    public void initiatePurchaseFlow(String skuId, String oldSku, String billingType) {
        // billingType selects in-app or subscription; the outcome arrives later through
        // onPurchasesUpdated.
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(skuId).setType(billingType).setOldSku(oldSku).build();
        billingClient.launchBillingFlow(activity, params);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Failed or cancelled flows, and an OK response with a null list, are only logged, so the
        // listener hears nothing in those cases.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            updatesListener.onPurchasesUpdated(ownSkus(purchases));
        } else {
            Log.i("CaldaNex Debug ->", "purchase flow ended with response " + responseCode);
        }
    }

    /** Only the purchases of the SKUs that BillingConstants lists. */
    private List<Purchase> ownSkus(List<Purchase> purchases) {
        // A purchase whose SKU is missing from this list is dropped; an empty input gives an empty
        // list.
        List<String> skus = BillingConstants.getSkuList(BillingClient.SkuType.INAPP);
        List<Purchase> own = new ArrayList<>();
        for (Purchase p : purchases) if (skus.contains(p.getSku())) own.add(p);
        return own;
    }

    public void destroy() {
        // The client is not reconnected after this, so the instance is done.
        billingClient.endConnection();
    }
}
