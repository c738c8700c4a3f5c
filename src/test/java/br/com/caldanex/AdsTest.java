/*
 * Robolectric tests of the banner ad, the premium purchase and the interstitial ad. Results are
 * read through the views each screen builds and through the isPremiumUser flag in default shared
 * preferences. bannerText looks at the first AdView in the container and that AdView's first
 * TextView child, so these checks depend on that layout. adsAnswer advances the main looper by a
 * fixed span for each answer a test waits on.
 */
package br.com.caldanex;

import static br.com.caldanex.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The banner ad, remove ads, the interstitial ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Lets the ad service answer (one round trip). */
    private static void adsAnswer() {
        // Runs every main-looper task due within the next 400 ms; tests call it again for each
        // later round.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    private static boolean premium() {
        // Defaults to false when the flag was never written.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("isPremiumUser", false);
    }

    private static String bannerText(BaseActivity screen) {
        RelativeLayout banner = screen.findViewById(R.id.adViewContainer);
        // Null both when the container holds no AdView and when the AdView has no child yet;
        // otherwise the text of that first child.
        if (banner.getChildCount() == 0) return null;
        AdView ad = (AdView) banner.getChildAt(0);
        return ad.getChildCount() == 0 ? null : ((TextView) ad.getChildAt(0)).getText().toString();
    }

    @Test
    public void unpaidFlowLeavesTheUserFree() {
        RemoveAdsActivity screen = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        adsAnswer();
        assertEquals("Anúncio", bannerText(screen));
        Button buy = screen.findViewById(R.id.nButtonRemoveAds);
        assertEquals(screen.getString(R.string.remover_ads_button_value), buy.getText().toString());
        // Clicking buy without a stored purchase must leave the flag false and the screen open,
        // with the button text and the banner unchanged.
        buy.performClick();
        idle();
        assertFalse(premium());
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.remover_ads_button_value), buy.getText().toString());
        assertEquals("Anúncio", bannerText(screen));
    }

    @Test
    public void boughtPremiumRemovesTheBanner() throws Exception {
        RemoveAdsActivity screen = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        idle();
        // A purchase of the premium product in state 0 is registered for this activity before the
        // click, so the click stores the flag, removes the banner and finishes the screen.
        BillingClient.addPurchaseForTest(screen, new Purchase("{\"productId\":\"premium\",\"purchaseState\":0}", ""));
        screen.findViewById(R.id.nButtonRemoveAds).performClick();
        idle();
        assertTrue(premium());
        assertEquals(null, bannerText(screen));
        assertTrue(screen.isFinishing());

        // A fresh screen must show the bought button text and add no banner.
        RemoveAdsActivity again = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        idle();
        assertEquals(again.getString(R.string.remove_ads_button_bought),
                ((Button) again.findViewById(R.id.nButtonRemoveAds)).getText().toString());
        assertEquals(null, bannerText(again));
    }

    @Test
    public void bannerFallsBackToTheSecondUnitOnce() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the first answer leaves one AdView for the second unit in the
        // container. After two more answers the container is empty, so that fallback happens once
        // and is then removed.
        shadowOf(cm).setActiveNetworkInfo(null);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        adsAnswer();
        RelativeLayout banner = screen.findViewById(R.id.adViewContainer);
        assertEquals(1, banner.getChildCount());
        assertEquals(screen.getString(R.string.banner_ad_unit_id_rodape_baixo), ((AdView) banner.getChildAt(0)).getAdUnitId());
        adsAnswer();
        adsAnswer();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialShowsAndClosingFinishes() {
        // A settings screen is built and its ads answered first. The interstitial screen must then
        // show its alert at once, with no idle call, and confirming that alert finishes the
        // screen.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        adsAnswer();
        InterstitialAdMobActivity screen = Robolectric.buildActivity(InterstitialAdMobActivity.class).setup().get();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals("Anúncio", shadowOf(ad).getTitle().toString());
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }
}
