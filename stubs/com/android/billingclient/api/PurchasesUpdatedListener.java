/* Stand-in for Play Billing's PurchasesUpdatedListener (a billing service, not rebuilt here). */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
