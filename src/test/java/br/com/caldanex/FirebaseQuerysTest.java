/*
 * Robolectric tests of the database query class. Before each test a user is signed in and a fresh
 * query object with its history initialised is built for that user. The tests cover adding a
 * sentence: it is normalised, a repeat updates the same entry, and the history is capped at fifty.
 * They also cover listing the last fifty entries by order value, demo seeding with the move of
 * favourites, persona and profile reads, the token write on an instance-id event, and the auth
 * listener.
 */
package br.com.caldanex;

import static br.com.caldanex.TestSupport.idle;
import static br.com.caldanex.TestSupport.read;
import static br.com.caldanex.TestSupport.sentences;
import static br.com.caldanex.TestSupport.signIn;
import static br.com.caldanex.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import br.com.caldanex.Constants.Constants;
import br.com.caldanex.Objects.CaldanexUserProfile;
import br.com.caldanex.Objects.FirebaseQuerys;
import br.com.caldanex.Objects.HistoryData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseQuerysTest {
    /**
     * Rebuilt before every test, after signIn has given the uid.
     */
    private FirebaseQuerys fQuerys;
    private String uid;

    @Before
    public void signedIn() {
        uid = signIn("ana@caldanex.example");
        fQuerys = new FirebaseQuerys(RuntimeEnvironment.getApplication());
        fQuerys.initHistory();
    }

    /**
     * For calls whose effect is read from the database afterwards; any failure ends the test with
     * its message.
     */
    private final FirebaseQuerys.callbackFirebaseQuerys ignore = new FirebaseQuerys.callbackFirebaseQuerys() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onFailure(String msg) {
            throw new AssertionError(msg);
        }
    };

    @Test
    public void addSentenceStoresRefreshesAndKeepsFifty() {
        // Stored trimmed and in lower case, so the later bom dia call lands on this same entry.
        fQuerys.addSentenceToHistory(new HistoryData("  Bom Dia ", "a1", false), 0);
        idle();
        DataSnapshot history = read("users/translationHistory/" + uid);
        assertEquals(1, history.getChildrenCount());
        DataSnapshot first = history.getChildren().iterator().next();
        String firstOrder = (String) first.child("orderFavouriteDateDesc").getValue();

        // The repeat updates the existing child in place: there is still one entry, it has the new
        // animation, and its order value compares greater than before.
        fQuerys.addSentenceToHistory(new HistoryData("bom dia", "a2", false), 0);
        idle();
        history = read("users/translationHistory/" + uid);
        assertEquals(1, history.getChildrenCount());
        DataSnapshot same = history.child(first.getKey());
        assertEquals("a2", same.child("animation").getValue());
        assertTrue(((String) same.child("orderFavouriteDateDesc").getValue()).compareTo(firstOrder) > 0);

        // 1 + 49 entries reach exactly fifty; the fifty-first addition drops the oldest one, the
        // first sentence, and the newest comes last.
        for (int i = 0; i < 49; i++) {
            fQuerys.addSentenceToHistory(new HistoryData("frase " + i, "", false), 0);
            idle();
        }
        assertEquals(50, read("users/translationHistory/" + uid).getChildrenCount());
        fQuerys.addSentenceToHistory(new HistoryData("a mais nova", "", false), 0);
        idle();
        List<String> kept = sentences(read("users/translationHistory/" + uid));
        assertEquals(50, kept.size());
        assertFalse(kept.contains("bom dia"));
        assertEquals("a mais nova", kept.get(49));
    }

    @Test
    public void listSentencesGivesTheLastFiftyByOrderKey() {
        Map<String, Object> entries = new HashMap<>();
        // Keys run k99 down to k45 while order values run 000 to 054, opposite to each other. A
        // result of s5 through s54 therefore shows that sorting follows orderFavouriteDateDesc and
        // that the last fifty of 55 are kept.
        for (int i = 0; i < 55; i++) {
            Map<String, Object> e = new HashMap<>();
            e.put("sentence", "s" + i);
            e.put("orderFavouriteDateDesc", String.format("%03d", i));
            entries.put("k" + (99 - i), e);
        }
        write("users/translationHistoryFavourite/" + uid, entries);
        // Argument 1 reads the favourites node, the one seeded above.
        List<String> listed = sentences(read(fQuerys.listSentences(1)));
        assertEquals(50, listed.size());
        assertEquals("s5", listed.get(0));
        assertEquals("s54", listed.get(49));
    }

    @Test
    public void demoSeedsAnEmptyUserAndFavouritesMoveToTheirList() {
        // For a user with no history, the demo writes the default list plus one extra sentence.
        fQuerys.setupHistoryDemo(ignore);
        idle();
        List<String> history = sentences(read("users/translationHistory/" + uid));
        assertEquals(Constants.Configurations.defaultListHistory.size() + 1, history.size());
        assertTrue(history.contains("eu amo o hugo"));

        // Moves that sentence out of the history and into the favourites node with favourite set
        // to true.
        fQuerys.updateHistoryLists(ignore);
        idle();
        assertFalse(sentences(read("users/translationHistory/" + uid)).contains("eu amo o hugo"));
        DataSnapshot favourites = read("users/translationHistoryFavourite/" + uid);
        assertEquals(List.of("eu amo o hugo"), sentences(favourites));
        assertEquals(true, favourites.getChildren().iterator().next().child("favourite").getValue());

        // A second demo call leaves the history at exactly the default list size, without the
        // extra sentence.
        fQuerys.setupHistoryDemo(ignore);
        idle();
        assertEquals(Constants.Configurations.defaultListHistory.size(), read("users/translationHistory/" + uid).getChildrenCount());
    }

    @Test
    public void personaBranchesProfileAndToken() {
        final List<String> calls = new ArrayList<>();
        FirebaseQuerys.callbackGoToPersonaActivity persona = new FirebaseQuerys.callbackGoToPersonaActivity() {
            @Override
            public void dataPersonaExists() {
                calls.add("exists");
            }

            @Override
            public void dataPersonaNotExists() {
                calls.add("missing");
            }

            @Override
            public void error(String s) {
                calls.add("error");
            }
        };
        Map<String, Object> profile = new HashMap<>();
        profile.put("displayName", "Ana");
        profile.put("email", "ana@caldanex.example");
        // A profile without a persona makes the check report missing; after updatePersonaValue the
        // same check reports exists.
        fQuerys.createUser(uid, profile, null);
        fQuerys.personaPropertieDefined(persona);
        idle();
        fQuerys.updatePersonaValue(uid, "Surdo", null);
        fQuerys.personaPropertieDefined(persona);
        idle();
        assertEquals(List.of("missing", "exists"), calls);

        final CaldanexUserProfile[] read = new CaldanexUserProfile[2];
        FirebaseQuerys.callbackUserData into = new FirebaseQuerys.callbackUserData() {
            @Override
            public void onComplete(CaldanexUserProfile p) {
                // The first call fills slot 0 and the second slot 1; a null profile becomes an
                // empty one, so the unknown uid can still be checked for a null name.
                read[read[0] == null ? 0 : 1] = p == null ? new CaldanexUserProfile() : p;
            }

            @Override
            public void onFailure(String msg) {
                throw new AssertionError(msg);
            }
        };
        fQuerys.getCaldaNexUserDataFromFirebase(uid, into);
        idle();
        assertEquals("Ana", read[0].getDisplayName());
        assertEquals("Surdo", read[0].getPersona());
        // An unknown uid completes instead of failing, and the profile has no display name.
        fQuerys.getCaldaNexUserDataFromFirebase("nobody", into);
        idle();
        assertNull(read[1].getDisplayName());

        // Starting the service with the token event must write the current token under the user's
        // private node and leave the displayName from createUser in place.
        Robolectric.buildService(NotificationsCaldaNexInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        idle();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), read("users/private/" + uid + "/firebase_token").getValue());
        assertEquals("Ana", read("users/private/" + uid + "/displayName").getValue());
    }

    @Test
    public void authListenerHearsSignIn() {
        final int[] heard = {0};
        fQuerys.listenAuthFirebaseChange(new FirebaseQuerys.callbackFireBaseAuth() {
            @Override
            public void exec() {
                heard[0]++;
            }

            @Override
            public void failed() {
                throw new AssertionError();
            }
        });
        signIn("bia@caldanex.example");
        // Registering the listener and then one sign-in together must give exactly two calls.
        assertEquals(2, heard[0]);
    }
}
