/* Stand-in for the mobile ads SDK's banner view (an ad service, not rebuilt here): shows a plain placeholder. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The size is ignored here; the real banner needs a size and unit ID set before loadAd, or it
     * throws.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.load(getContext(), adUnitId, adListener, () -> {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Anúncio");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.rgb(255, 236, 179));
            placeholder.setMinHeight(50 * (int) getResources().getDisplayMetrics().density);
            placeholder.setOnClickListener(v -> { if (adListener != null) adListener.onAdOpened(); });
            removeAllViews();
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
