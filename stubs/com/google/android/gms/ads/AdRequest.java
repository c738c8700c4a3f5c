/*
 * Stand-in for the mobile ads SDK's AdRequest (an ad service, not rebuilt here): a request is
 * filled with a placeholder when the device is online, and fails with a network error when not.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Answers on the main looper after a network round trip, as the service does. */
    void load(Context context, String adUnitId, AdListener listener, Runnable onFilled) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            } else if (info == null || !info.isConnected()) {
                if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            } else {
                onFilled.run();
                if (listener != null) listener.onAdLoaded();
            }
        }, 300);
    }
}
