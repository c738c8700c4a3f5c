/*
 * Builds a two-tab screen of history pages on a ViewPager and runs history setup tasks through
 * FirebaseQuerys. The pager sits in the content view, while the tab strip sits in the base
 * activity's drawer layout. onCreate sets the layout and the event bus, then setupTabAndViewPager
 * attaches a TabPagerAdapter, applies custom icon-and-text tab views and dims the unselected tab.
 * Each page change dims the tabs again and posts a historyFragmentChangedEvent on the default
 * EventBus. setupHistory uses boolean flags in prefs, so each remote task is repeated on every
 * onCreate until its callback reports completion.
 */
package br.com.caldanex;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.caldanex.Objects.FirebaseQuerys;
import br.com.caldanex.Objects.historyFragmentChangedEvent;

import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HistoryTabsActivity extends BaseActivity {

    /**
     * Icon for each tab, indexed by pager position: 0 is the history tab and 1 the favourites tab.
     * setupTabsContent reads both entries, so the array needs at least two.
     */
    private int[] tabIcons = {
            R.drawable.ic_history_tab_white_24dp,
            R.drawable.ic_favorite_white_24dp
    };

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * Inflates one custom_tabs view and fills its icon, and its text prefixed with a space, from
     * the given resources. Any failure is logged and yields null, and setupTabsContent then sets
     * that null as the tab's custom view.
     */
    @SuppressLint("SetTextI18n")
    private FrameLayout getTabContent(int icon, int text) {
        FrameLayout view = null;
        try {
            LayoutInflater tabInflater = LayoutInflater.from(context);
            view = (FrameLayout) tabInflater.inflate(R.layout.custom_tabs, null);
            TextView textView = view.findViewById(R.id.tabText);
            ImageView tabImage = view.findViewById(R.id.tabImage);
            textView.setText(" " + getString(text));
            tabImage.setImageResource(icon);
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "getTabContent() error: " + e.getMessage());
            view = null;
        }
        return view;
    }

    private void setupTabAndViewPager() {
        try {
            // Both views must exist in the layouts BaseActivity supplies. A missing tab strip
            // throws, and the exception is only logged, so the screen shows no tabs.
            DrawerLayout dl = getFullLayoutMain();
            mViewPager = getContentMain().findViewById(R.id.viewpager);
            mTabLayout = dl.findViewById(R.id.tab_layout);
            assert mTabLayout != null;
            mTabLayout.setVisibility(View.VISIBLE);
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            if (mViewPager != null) {
                // ViewPager raises any offscreen limit below 1 to 1, so the neighbouring page is
                // still created and kept.
                mViewPager.setOffscreenPageLimit(0);
                mViewPager.setAdapter(tabPagerAdapter);
            }
            mTabLayout.setTabsFromPagerAdapter(tabPagerAdapter);
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom
            // views must be applied after it, which is why setupTabsContent runs below.
            mTabLayout.setupWithViewPager(mViewPager);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                        updateTab(mTabLayout.getTabAt(i), position == i);
                        mViewPager.setCurrentItem(position);
                    }
                    try {
                        // For example, switching to the favourites page posts the text "Page
                        // Selected is 1".
                        bus.post(new historyFragmentChangedEvent("Page Selected is " + position));
                    } catch (Exception e) {
                        Log.e("Hand Talk Debug ->", "bus.post error : " + e.getMessage());
                    }
                }
                @Override
                public void onPageScrollStateChanged(int state) { }
            });
            // Order matters: custom views come first and the initial highlight second, because
            // updateTab reads each tab's custom view. Tab 0 starts selected to match the pager's
            // first page.
            setupTabsContent();
            updateTab(mTabLayout.getTabAt(0), true);
            updateTab(mTabLayout.getTabAt(1), false);
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "setupTabAndViewPager() error: " + e.getMessage());
        }
    }

    /**
     * Selected tabs get alpha 1 on both text and icon, and unselected tabs get 0.7 on the text and
     * 0.5 on the icon. A null tab, or a tab without a custom view, throws inside the try and is
     * only logged.
     */
    private void updateTab(TabLayout.Tab tab, boolean selected) {
        try {
            View view = tab.getCustomView();
            assert view != null;
            TextView tabText = view.findViewById(R.id.tabText);
            ImageView tabImage = view.findViewById(R.id.tabImage);
            if (selected) {
                tabText.setAlpha(1f);
                tabImage.setAlpha(1f);
            } else {
                tabText.setAlpha(0.7f);
                tabImage.setAlpha(0.5f);
            }
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "onPageSelected updateTab error: " + e.getMessage());
        }
    }

    /**
     * getTabAt assumes the strip already holds two tabs created by setupWithViewPager. With fewer
     * tabs the call throws and is logged, and the remaining steps are skipped.
     */
    private void setupTabsContent() {
        try {
            FrameLayout tab1 = getTabContent(tabIcons[0], R.string.title_history_tabs0);
            FrameLayout tab2 = getTabContent(tabIcons[1], R.string.title_history_tabs1);
            mTabLayout.getTabAt(0).setCustomView(tab1);
            mTabLayout.getTabAt(1).setCustomView(tab2);
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "setupTabsContent() error: " + e.getMessage());
        }
    }

    /**
     * Supplies two pages, both HistoryFragment instances told their position, so the fragment
     * tells history from favourites by that index. FragmentStatePagerAdapter may destroy pages and
     * later recreate them through getItem.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        private int NUM_ITEMS = 2;
        /**
         * Fragment tag reported by the FragmentManager for each position. It is refreshed on every
         * instantiateItem, so a recreated page overwrites its old entry.
         */
        private Map<Integer, String> mFragmentTags = new HashMap<Integer, String>();

        @SuppressLint("UseSparseArrays")
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // return the number of pages to display
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            Log.i("Hand Talk Debug ->", "getItem(" + position + ")");
            // A new fragment is built on every call. setConfig hands it the position plus this
            // activity's context, window, activity and toolbar.
            HistoryFragment mHistoryFragment = HistoryFragment.newInstance();
            mHistoryFragment.setConfig(position, context, getWindow(), mActivity, toolbar);
            return mHistoryFragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reuses a restored fragment or calls getItem, so capturing the
            // tag here covers both paths.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0: title = "Recentes"; break;
                case 1: title = "Favoritos"; break;
                default: title = "Vazio"; break;
            }
            return title;
        }
    }

    /**
     * Runs initHistory, then at most one of two tasks: the demo setup, or history cleanup. Cleanup
     * is only tried on a run after the historyInstalled flag was stored. Each flag is written only
     * in onComplete, so a failure or an unfinished callback leaves it false and the task runs
     * again the next time the activity is created. updateHistoryLists is gated by its own flag,
     * independently of the first two.
     */
    private void setupHistory() {
        fQuerys.initHistory();
        boolean historyInstalled = prefs.getBoolean("historyInstalled", false);
        Log.i("Hand Talk Debug ->", "historyInstalled : " + historyInstalled);
        if (!historyInstalled) {
            Log.i("Hand Talk Debug ->", "history not Installed");
            fQuerys.setupHistoryDemo(new FirebaseQuerys.callbackFirebaseQuerys() {
                @Override
                public void onComplete() {
                    Log.i("Hand Talk Debug ->", "setupHistoryDemo() Completed...");
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putBoolean("historyInstalled", true);
                    prefsEditor.apply();
                }
                @Override
                public void onFailure(String error) {
                    Log.e("Hand Talk Debug ->", "setupHistoryDemo callback onFailure(): " + error);
                }
            });
        } else {
            boolean historyCleaned = prefs.getBoolean("historyCleaned", false);
            Log.i("Hand Talk Debug ->", "historyCleaned : " + historyCleaned);
            if (!historyCleaned)
                fQuerys.cleanFirebaseHistory(new FirebaseQuerys.callbackFirebaseQuerys() {
                    @Override public void onComplete() {
                        Log.i("Hand Talk Debug ->", "History cleaned");
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        prefsEditor.putBoolean("historyCleaned", true);
                        prefsEditor.apply();
                    }
                    // A cleanup failure is dropped without logging. historyCleaned stays false, so
                    // cleanup is tried again on a later creation.
                    @Override public void onFailure(String error) { }
                });
        }
        boolean updateHistoryLists = prefs.getBoolean("updateHistoryLists", false);
        if (!updateHistoryLists) {
            fQuerys.updateHistoryLists(new FirebaseQuerys.callbackFirebaseQuerys() {
                @Override
                public void onComplete() {
                    Log.i("Hand Talk Debug ->", "updateHistoryLists() Completed...");
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putBoolean("updateHistoryLists", true);
                    prefsEditor.apply();
                }
                @Override
                public void onFailure(String error) {
                    Log.e("Hand Talk Debug ->", "updateHistoryLists callback onFailure(): " + error);
                }
            });
        }
    }

    /**
     * Default EventBus. It is assigned in onCreate before setupTabAndViewPager, so the page
     * listener has a bus to post to.
     */
    private EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("br.com.caldanex.HistoryTabsActivity");
        super.onCreate(savedInstanceState);
        try {
            // Any exception during layout, tab or history setup is logged, and the activity stays
            // open with whatever was built so far.
            setContentView(R.layout.activity_history_tabs);
            bus = EventBus.getDefault();
            setupTabAndViewPager();
            setupHistory();
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "onCreate error: " + e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.com.caldanex.HistoryTabsActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.com.caldanex.HistoryTabsActivity");
        super.onStart();
    }
}
