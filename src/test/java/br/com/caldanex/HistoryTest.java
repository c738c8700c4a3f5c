/*
 * Robolectric tests of the history and favourites tabs. Before each test a user is signed in and
 * the tabs screen is opened and idled. Helpers lay out a tab's list by hand so its rows exist,
 * read the shown sentences, find a row by its text and read a node's stored sentences. The tests
 * cover the demo list, favouriting, deleting one entry or all entries per tab, and picking a
 * sentence as the result. They also cover the one-time clean-up on later visits and that a
 * destroyed screen stops listening.
 */
package br.com.caldanex;

import static br.com.caldanex.TestSupport.idle;
import static br.com.caldanex.TestSupport.read;
import static br.com.caldanex.TestSupport.sentences;
import static br.com.caldanex.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** History and favourites. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private String uid;
    /**
     * Kept so a test can destroy this first screen.
     */
    private ActivityController<HistoryTabsActivity> visit;
    private HistoryTabsActivity screen;

    @Before
    public void firstVisit() {
        uid = signIn("ana@caldanex.example");
        visit = Robolectric.buildActivity(HistoryTabsActivity.class).setup();
        screen = visit.get();
        idle();
    }

    private RecyclerView list(int tab) {
        // Index 0 is used as the recent tab and index 1 as the favourites tab.
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        RecyclerView rv = pages.get(tab).getView().findViewById(R.id.recyclerview);
        rv.measure(0, 0);
        // Laid out again at a fixed 1080 by 4000 on every call, so rows for the current data are
        // bound.
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private List<String> shown(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.sentenceText)).getText().toString());
        }
        return out;
    }

    private View row(RecyclerView rv, String sentence) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (((android.widget.TextView) r.findViewById(R.id.sentenceText)).getText().toString().equals(sentence)) return r;
        }
        // The failure message lists the sentences that are shown.
        throw new AssertionError("no row " + sentence + " in " + shown(rv));
    }

    private List<String> stored(String node) {
        return sentences(read("users/" + node + "/" + uid));
    }

    @Test
    public void demoListFavouriteDeleteAndPick() {
        List<String> recent = shown(list(0));
        // The demo shows five sentences capitalised, while storage holds them in lower case, as
        // the checks below compare.
        assertEquals(List.of("Olá, tudo bem?", "Bom dia", "Muito obrigado", "Qual é o seu nome?", "Eu amo o hugo"), recent);
        assertEquals(View.GONE, list(0).getRootView().findViewById(R.id.labelNotification).getVisibility());

        // Favouriting moves the entry: it leaves the history node, enters the favourites node and
        // tab 1, and a toast confirms it.
        row(list(0), "Bom dia").findViewById(R.id.favouriteIcon).performClick();
        idle();
        assertEquals(screen.getString(R.string.message_added_favourite), ShadowToast.getTextOfLatestToast());
        assertFalse(stored("translationHistory").contains("bom dia"));
        assertEquals(List.of("bom dia"), stored("translationHistoryFavourite"));
        assertEquals(List.of("Bom dia"), shown(list(1)));

        // The delete menu item makes each row's trash icon visible, and clicking one removes that
        // entry from storage and the list.
        shadowOf(screen).clickMenuItem(R.id.actionDelete);
        idle();
        View trash = row(list(0), "Muito obrigado").findViewById(R.id.trashIcon);
        assertEquals(View.VISIBLE, trash.getVisibility());
        trash.performClick();
        idle();
        assertFalse(stored("translationHistory").contains("muito obrigado"));
        assertFalse(shown(list(0)).contains("Muito obrigado"));

        // Picking a row returns the stored lower-case sentence and its animation with RESULT_OK
        // and finishes the screen.
        row(list(0), "Qual é o seu nome?").findViewById(R.id.clickableRow).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("qual é o seu nome?", result.getStringExtra("result_text"));
        assertEquals("", result.getStringExtra("result_animation"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteAllRemovesByTheOpenTab() {
        row(list(0), "Bom dia").findViewById(R.id.favouriteIcon).performClick();
        // Argument 1 adds the sentence straight to favourites, so that tab shows two entries
        // below.
        screen.fQuerys.addSentenceToHistory(new br.com.caldanex.Objects.HistoryData("Te amo", "", true), 1);
        idle();
        shadowOf(screen).clickMenuItem(R.id.actionDelete);
        // Delete-all on tab 0 leaves only eu amo o hugo in the history and does not touch
        // favourites.
        shadowOf(screen).clickMenuItem(R.id.actionDeleteAll);
        idle();
        assertEquals(List.of("eu amo o hugo"), stored("translationHistory"));
        assertEquals(List.of("Eu amo o hugo"), shown(list(0)));

        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        idle();
        assertEquals(List.of("Bom dia", "Te amo"), shown(list(1)));
        // With tab 1 selected, the same item empties favourites and leaves the history as it was.
        shadowOf(screen).clickMenuItem(R.id.actionDeleteAll);
        idle();
        assertEquals(List.of(), stored("translationHistoryFavourite"));
        assertEquals(List.of(), shown(list(1)));
        assertEquals(List.of("eu amo o hugo"), stored("translationHistory"));
    }

    @Test
    public void laterVisitsCleanOnceAndAClosedScreenStopsListening() {
        Fragment recent = screen.getSupportFragmentManager().getFragments().get(0);
        final int[] redraws = TestSupport.redraws(list(0).getAdapter());
        // Destroying the screen must unregister the recent tab's fragment from the default
        // EventBus.
        visit.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(recent));

        // The second visit stores the historyCleaned flag.
        Robolectric.buildActivity(HistoryTabsActivity.class).setup();
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("historyCleaned", false));

        // 55 entries with zero-padded order values are written after the clean-up has run. The
        // destroyed list must not redraw, and a third visit must keep all 55, so the clean-up does
        // not run again.
        Map<String, Object> older = new HashMap<>();
        for (int i = 0; i < 55; i++) {
            older.put(String.format("k%02d", i), Map.of("sentence", "frase " + i, "animation", "",
                    "orderFavouriteDateDesc", String.format("%020d", i), "favourite", false));
        }
        redraws[0] = 0;
        TestSupport.write("users/translationHistory/" + uid, older);
        assertEquals(0, redraws[0]);
        Robolectric.buildActivity(HistoryTabsActivity.class).setup();
        idle();
        assertEquals(55, read("users/translationHistory/" + uid).getChildrenCount());
    }
}
