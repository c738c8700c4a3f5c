/*
 * The base activity of the drawer screens. onCreate builds the helpers that subclasses share and
 * reads the premium flag. The overridden setContentView wraps the subclass layout inside
 * activity_base and wires the toolbar, drawer toggle, menu and, for users who are not premium, the
 * ad banner. A local broadcast receiver lives from onCreate to onDestroy: it adds a count to the
 * Hugo Ensina menu title and clears the banner once the user turns premium. Subclasses must call
 * super.onCreate before setContentView, because setContentView reads isPremiumUser.
 */
package br.com.caldanex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.com.caldanex.Objects.AdManager;
import br.com.caldanex.Objects.FirebaseQuerys;
import br.com.caldanex.Utilities.UtilHT;

import com.google.android.material.navigation.NavigationView;

/**
 * Screen with the navigation drawer: toolbar, a hidden tab bar, the screen's own layout and the
 * ad banner of users who are not premium.
 */
public class BaseActivity extends AppCompatActivity {
    /** Action of the app's notices: extra countNotify (Hugo Ensina count) or removeAds. */
    public static final String ACTION_NOTIFY = "br.com.caldanex.NOTIFY";

    /**
     * All of these protected fields are set in onCreate, except toolbar, which setContentView
     * sets.
     */
    protected UtilHT util;
    protected SharedPreferences prefs;
    protected Context context;
    protected Activity mActivity;
    protected FirebaseQuerys fQuerys;
    protected Toolbar toolbar;
    /**
     * Read once in onCreate and read again from the preferences each time a removeAds notice
     * arrives.
     */
    protected boolean isPremiumUser;

    /**
     * Set by setContentView, so these stay null until a subclass calls it; onReceive and
     * setValueToClickedMenuItem check navigationView for null for that reason.
     */
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private View contentMain;
    private RelativeLayout adViewContainer;
    /**
     * Non-null only while registered; registerBroadcastReceiver and unregisterBroadcastReceiver
     * use it as their guard.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mActivity = this;
        // util is given this window and activity so that its dialogs, loader and keyboard hiding
        // act on this screen.
        util = new UtilHT(this);
        util.setmWindow(getWindow());
        util.setCurrentActivity(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        isPremiumUser = prefs.getBoolean("isPremiumUser", false);
        fQuerys = new FirebaseQuerys(this);
        // Registered before any layout exists, so a notice can arrive while navigationView is
        // still null.
        registerBroadcastReceiver();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout never becomes the content view itself: activity_base does, and the
        // subclass layout is inflated with attachToRoot false and then added to content_frame, so
        // contentMain holds the inflated root and not the frame.
        super.setContentView(R.layout.activity_base);
        drawerLayout = findViewById(R.id.drawer_layout);
        ViewGroup contentFrame = findViewById(R.id.content_frame);
        contentMain = getLayoutInflater().inflate(layoutResID, contentFrame, false);
        contentFrame.addView(contentMain);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // syncState runs after the listener is added so the toolbar icon matches the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);

        adViewContainer = findViewById(R.id.adViewContainer);
        // The AdManager instance is not kept; adViewContainer is what a later removeAds notice
        // empties.
        if (!isPremiumUser) new AdManager(this, adViewContainer, util, isPremiumUser);
    }

    private boolean onDrawerItemSelected(MenuItem item) {
        // The drawer closes on every selection, even for items that map to no screen; returning
        // true keeps the item shown as selected.
        drawerLayout.closeDrawer(Gravity.START);
        Class<?> screen = screenOf(item.getItemId());
        // Picking the screen that is already open only closes the drawer, so no second copy of it
        // is stacked.
        if (screen != null && screen != getClass()) startActivity(new Intent(this, screen));
        return true;
    }

    /**
     * Any item id not listed gives null, and such items start nothing.
     */
    private static Class<?> screenOf(int itemId) {
        if (itemId == R.id.navigation_hugoensina) return PlayListHugoEnsinaActivity.class;
        if (itemId == R.id.navigation_history) return HistoryTabsActivity.class;
        if (itemId == R.id.navigation_notifications) return MyNotifications.class;
        if (itemId == R.id.navigation_removeads) return RemoveAdsActivity.class;
        if (itemId == R.id.navigation_settings) return SettingsActivity.class;
        if (itemId == R.id.navigation_feedback) return FeedbackActivity.class;
        if (itemId == R.id.navigation_about) return AboutActivity.class;
        if (itemId == R.id.navigation_create_account) return CreateAccountActivity.class;
        if (itemId == R.id.navigation_forgot_password) return ForgotPasswordActivity.class;
        return null;
    }

    public DrawerLayout getFullLayoutMain() {
        return drawerLayout;
    }

    public View getContentMain() {
        return contentMain;
    }

    public void setValueToClickedMenuItem(int itemId) {
        // Does nothing before setContentView, while navigationView is still null.
        if (navigationView != null) navigationView.setCheckedItem(itemId);
    }

    public void registerBroadcastReceiver() {
        // A second call while a receiver is registered does nothing, so each activity holds at
        // most one receiver.
        if (receiver != null) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // A count of 3 gives the title "<menu_hugoensina> (3)"; 0 or a negative count
                // gives the plain title, which also clears any earlier count.
                if (intent.hasExtra("countNotify") && navigationView != null) {
                    int count = intent.getIntExtra("countNotify", 0);
                    navigationView.getMenu().findItem(R.id.navigation_hugoensina).setTitle(
                            getString(R.string.menu_hugoensina) + (count > 0 ? " (" + count + ")" : ""));
                }
                if (intent.getBooleanExtra("removeAds", false)) {
                    // The flag comes from the preferences, not from the intent, so the banner is
                    // cleared only if isPremiumUser was saved as true before the notice was sent.
                    isPremiumUser = prefs.getBoolean("isPremiumUser", false);
                    if (isPremiumUser && adViewContainer != null) adViewContainer.removeAllViews();
                }
            }
        };
        // LocalBroadcastManager delivers only broadcasts sent inside this app process, such as
        // those from UtilHT.notifyHugoEnsina and notifyRemoveAds.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(ACTION_NOTIFY));
    }

    public void unregisterBroadcastReceiver() {
        if (receiver == null) return;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Reset so that registerBroadcastReceiver can register a receiver again.
        receiver = null;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
