/*
 * Registers this activity with AdManager, then shows the interstitial ad that AdManager holds over
 * a plain layout. If AdManager returns no ad, nothing is shown and only the layout remains.
 */
package br.com.caldanex;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import br.com.caldanex.Objects.AdManager;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.perf.metrics.AppStartTrace;

public class InterstitialAdMobActivity extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The AppStartTrace calls in each lifecycle method record timings for Firebase
        // Performance's app start trace.
        AppStartTrace.setLauncherActivityOnCreateTime("br.com.caldanex.InterstitialAdMobActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ad_mob);
        AdManager.setIADActivity(this);
        showAdMobInterstitial();
    }

    private void showAdMobInterstitial() {
        InterstitialAd interstitialAd = AdManager.getAdInterstitial();
        if (interstitialAd != null) interstitialAd.show();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.com.caldanex.InterstitialAdMobActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.com.caldanex.InterstitialAdMobActivity");
        super.onStart();
    }
}
