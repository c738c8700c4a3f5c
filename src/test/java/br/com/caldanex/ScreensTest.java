package br.com.caldanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawer, settings, the about and web pages. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void drawerOpensTheChosenScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        DrawerLayout drawer = settings.getFullLayoutMain();
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        NavigationView nav = settings.findViewById(R.id.nav_view);
        int[] items = {R.id.navigation_hugoensina, R.id.navigation_history, R.id.navigation_notifications,
                R.id.navigation_removeads, R.id.navigation_feedback, R.id.navigation_about,
                R.id.navigation_create_account, R.id.navigation_forgot_password};
        Class<?>[] screens = {PlayListHugoEnsinaActivity.class, HistoryTabsActivity.class, MyNotifications.class,
                RemoveAdsActivity.class, FeedbackActivity.class, AboutActivity.class,
                CreateAccountActivity.class, ForgotPasswordActivity.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        nav.getMenu().performIdentifierAction(R.id.navigation_settings, 0);
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void settingsSwitchesShowAndKeepTheirValues() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat legenda = settings.findViewById(R.id.switchLegenda);
        SwitchCompat voz = settings.findViewById(R.id.switchAudio);
        assertTrue(legenda.isChecked());
        assertFalse(voz.isChecked());
        legenda.performClick();
        voz.performClick();
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("false", prefs.getString("hugoLegenda", ""));
        assertEquals("true", prefs.getString("hugoVozConfirm", ""));

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.switchLegenda)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchAudio)).isChecked());
    }

    @Test
    public void aboutShowsVersionAndOpensItsPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Versão 2.3.1.4", ((TextView) about.findViewById(R.id.versionApp)).getText().toString());

        about.findViewById(R.id.btnWebSite).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("Site", site.getStringExtra("titlePage"));
        assertEquals("https://caldanex.example/", site.getStringExtra("urlPage"));

        about.findViewById(R.id.btnTermosUso).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals("Termos de Uso", terms.getStringExtra("titlePage"));
        assertEquals("https://caldanex.example/termos-de-uso", terms.getStringExtra("urlPage"));

        about.findViewById(R.id.btnFacebook).performClick();
        Intent facebook = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/caldanex.example", facebook.getDataString());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals("Termos de Uso", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("https://caldanex.example/termos-de-uso",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
