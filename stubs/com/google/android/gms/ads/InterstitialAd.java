/*
 * Stand-in for the mobile ads SDK's interstitial (an ad service, not rebuilt here): a plain
 * full-screen placeholder; closing it reports onAdClosed.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // A missing unit ID comes back through onAdFailedToLoad here, whereas the real
        // interstitial throws IllegalStateException.
        request.load(context, adUnitId, adListener, () -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
                .setTitle("Anúncio")
                .setMessage("Anúncio de teste")
                .setCancelable(false)
                .setPositiveButton("Fechar", (dialog, which) -> { if (adListener != null) adListener.onAdClosed(); })
                .show();
    }
}
