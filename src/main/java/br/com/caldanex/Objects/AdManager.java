/*
 * Loads a footer banner and an interstitial through Google Mobile Ads, switching to a second unit
 * ID when a load fails with a network or no-fill error. The constructor reads four unit IDs from
 * string resources and starts both loads through createAds. A failed banner is retried once with
 * the fallback unit. The interstitial lives in a static field, so other code can fetch it with
 * getAdInterstitial once it has loaded. setIADActivity records the activity that is finished when
 * the interstitial is closed, after which a new interstitial is requested.
 */
package br.com.caldanex.Objects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import br.com.caldanex.R;
import br.com.caldanex.Utilities.UtilHT;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdManager {
    private AdRequest adRequest;
    private AdView mAdView;
    private static InterstitialAd interstitialAd;
    private UtilHT util;
    /**
     * Together with CurrentRequestForAdmob this allows exactly one fallback banner attempt per
     * failure sequence.
     */
    private int MaxRequestForAdmob = 2;
    private int CurrentRequestForAdmob = 1;
    private Activity activity;
    /**
     * The plain IDs are the primary units and the _B IDs the fallbacks; all four come from string
     * resources in the constructor.
     */
    private String AD_INTERSTITIAL_UNIT_ID, AD_INTERSTITIAL_UNIT_ID_B, AD_BANNER_UNIT_ID, AD_BANNER_UNIT_ID_B;
    private RelativeLayout adViewGroup;

    @SuppressLint("StaticFieldLeak")
    private static Activity IADActivity;

    /**
     * MobileAds.initialize runs only when isPremiumUser is false, but createAds runs in both
     * cases.
     */
    public AdManager(Activity activity, RelativeLayout adViewGroup, UtilHT util, boolean isPremiumUser){
        this.activity = activity;

        if (!isPremiumUser) {
            MobileAds.initialize(this.activity.getApplicationContext());
        }

        this.AD_INTERSTITIAL_UNIT_ID = this.activity.getString(R.string.banner_ad_unit_id_interstitial_alto);
        this.AD_INTERSTITIAL_UNIT_ID_B = this.activity.getString(R.string.banner_ad_unit_id_interstitial_baixo);
        this.AD_BANNER_UNIT_ID = this.activity.getString(R.string.banner_ad_unit_id_rodape_alto);
        this.AD_BANNER_UNIT_ID_B = this.activity.getString(R.string.banner_ad_unit_id_rodape_baixo);
        this.adViewGroup = adViewGroup;
        this.util = util;
        createAds();
    }

    public void createAds() {
        loadAdMobBanner(AD_BANNER_UNIT_ID);
        loadAdMobInsterstitial(AD_INTERSTITIAL_UNIT_ID);
    }

    // Destroys the current banner and retries once with the fallback unit
    private void destroyAdMobBanner(){
        if (mAdView != null){
            mAdView.destroy();
            adViewGroup.removeView(mAdView);
            Log.i("Hand Talk Debug ->" ,"startAdMobRodape destroyed");
        }
        // Counter trace: the first failure finds 1<2, sets the counter to 2 and loads unit B. If B
        // then fails, 2<2 is false, so the counter resets to 1 and no further load is made.
        if (CurrentRequestForAdmob<MaxRequestForAdmob){
            Log.i("Hand Talk Debug ->" ,"startAdMobRodape try to load newUnitID");
            CurrentRequestForAdmob++; loadAdMobBanner(AD_BANNER_UNIT_ID_B);
        }
        else {
            CurrentRequestForAdmob=1;
        }
    }

    private void loadAdMobBanner(String ad_banner_unit_id) {
        try {
            Log.i("Hand Talk Debug ->" ,"startAdMobRodape to be creating");

            // A new AdView is built on every attempt, and mAdView always points to the latest one,
            // which destroyAdMobBanner destroys and removes from adViewGroup.
            mAdView= new AdView(this.activity);
            adViewGroup.addView(mAdView);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(ad_banner_unit_id);

            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("Hand Talk Debug ->" ,"startAdMobRodape onAdFailedToLoad(): " + util.getFriendlyAdsFailed(errorCode));

                    // Other error codes leave the failed view in the layout and start no retry.
                    if (AdRequest.ERROR_CODE_NETWORK_ERROR ==  errorCode || AdRequest.ERROR_CODE_NO_FILL ==  errorCode) {
                        destroyAdMobBanner();
                    }
                }
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    util.AnalyticsActionFeaturesLogEvent(activity, "ClickAdMobRodape");
                    Log.i("Hand Talk Debug ->" ,"startAdMobRodape onAdOpened()");

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    util.AnalyticsActionFeaturesLogEvent(activity, "showAdMobRodape");
                    Log.i("Hand Talk Debug ->" ,"startAdMobRodape onAdLoaded()");
                }
            });
            // The shared request is built here only when none exists yet; once the interstitial
            // has loaded, its request is reused.
            if (adRequest == null) {
                adRequest = new AdRequest.Builder().build();
            }
            mAdView.loadAd(adRequest);
            Log.i("Hand Talk Debug ->" ,"startAdMobMainActivity loadAd().");
        }
        catch(Exception e) {
            Log.e("Hand Talk Debug ->" ,"loadAdMobBanner ERROR: " + e.getMessage());
        }
    }

    private void requestNewInterstitialAd(final String unitid){
        // getAdInterstitial returns null from here until the new ad reports as loaded.
        interstitialAd = null;
        loadAdMobInsterstitial(unitid);
    }

    private void loadAdMobInsterstitial(final String unitid) {
        try {
            // A new request is built on every call and overwrites the shared field, which later
            // banner loads reuse.
            adRequest = new AdRequest.Builder().build();

            interstitialAd = new InterstitialAd(this.activity);
            interstitialAd.setAdUnitId(unitid);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.i("Hand Talk Debug ->" ,"mInterstitialAd onAdClosed()");
                    // The activity passed to setIADActivity is finished before the next ad is
                    // requested. The next request always uses the primary unit, whichever unit
                    // served this ad.
                    IADActivity.finish();
                    requestNewInterstitialAd(AD_INTERSTITIAL_UNIT_ID);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("Hand Talk Debug ->", "mInterstitialAd onAdFailedToLoad(): " + util.getFriendlyAdsFailed(errorCode));
                    // Unlike the banner path, nothing limits the attempts. Each qualifying failure
                    // starts a new load with the other unit, so the primary and fallback units
                    // alternate for as long as failures continue.
                    if((AdRequest.ERROR_CODE_NETWORK_ERROR ==  errorCode || AdRequest.ERROR_CODE_NO_FILL ==  errorCode) && !interstitialAd.isLoaded()) {
                        // Alternate between the primary and fallback interstitial units
                        String newUnitID;
                        if (unitid.equals(AD_INTERSTITIAL_UNIT_ID)){
                            newUnitID = AD_INTERSTITIAL_UNIT_ID_B;
                        }
                        else {
                            newUnitID = AD_INTERSTITIAL_UNIT_ID;
                        }
                        Log.i("Hand Talk Debug ->", "Try to load newUnitID Interstitial: " + newUnitID);
                        requestNewInterstitialAd(newUnitID);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i("Hand Talk Debug ->" ,"mInterstitialAd onAdLoaded()");
                }
            });
            interstitialAd.loadAd(adRequest);
        }
        catch(Exception e){
            Log.e("Hand Talk Debug ->" ,"loadAdMobInsterstitial ERROR: " + e.getMessage());
        }
    }

    /**
     * Only a fully loaded ad is returned, so callers can show it directly, and null means nothing
     * is ready.
     */
    public static InterstitialAd getAdInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            return interstitialAd;
        } else {
            return null;
        }
    }

    /**
     * A null argument is ignored, so the last activity passed in is kept.
     */
    public static void setIADActivity(Activity activity) {
        if (activity != null) {
            IADActivity = activity;
        }
    }
}
