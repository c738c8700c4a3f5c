/*
 * Robolectric tests of the support ticket form and of the notification screens, with the database
 * seeded and read through helper calls. The ticket test walks the send checks in order: category,
 * message length, then network. Only after that does a send succeed, and the written task is
 * inspected. The notification test seeds notifications and per-user status entries. It then checks
 * the unread count in the drawer menu, the list rows and icons, and the detail screen with its
 * action button. Finally it checks that a destroyed list ignores later writes.
 */
package br.com.caldanex;

import static br.com.caldanex.TestSupport.idle;
import static br.com.caldanex.TestSupport.read;
import static br.com.caldanex.TestSupport.signIn;
import static br.com.caldanex.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Support tickets and my notifications. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndNotificationsTest {

    /**
     * Clicks send, requires the button to stay disabled while the alert is open and to be enabled
     * again after the alert's positive button is pressed, and returns the alert message for
     * comparison.
     */
    private static String alertAfterSend(FeedbackActivity screen) {
        Button send = screen.findViewById(R.id.btnSendFeedback);
        send.performClick();
        idle();
        assertFalse(send.isEnabled());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String msg = shadowOf(alert).getMessage().toString();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(send.isEnabled());
        return msg;
    }

    @Test
    public void ticketChecksThenSends() {
        String uid = signIn("ana@caldanex.example");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText subject = screen.findViewById(R.id.edtSubject);
        EditText message = screen.findViewById(R.id.edtMessage);
        MaterialSpinner category = screen.findViewById(R.id.spinnerMaterial);

        // Subject and message are filled but no category is chosen, which is still reported with
        // the all-fields message.
        subject.setText("Vídeo");
        message.setText("O vídeo não abre quando toco nele.");
        assertEquals(screen.getString(R.string.msg_all_fields_empty), alertAfterSend(screen));

        // Choosing a category passes the first check, so the short message now fails the
        // minimum-length check.
        category.setSelection(3);
        idle();
        message.setText("Não abre");
        assertEquals(screen.getString(R.string.msg_min_length_message), alertAfterSend(screen));

        message.setText("O vídeo não abre quando toco nele.");
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // The current network info is saved for restoring later; with none active, sending reports
        // the network error and writes no task.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(screen.getString(R.string.errorNetwork), alertAfterSend(screen));
        assertFalse(read("jobs/supportTickets/tasks").exists());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Clicked directly instead of through alertAfterSend, because this path ends with the sent
        // alert, which is checked last.
        screen.findViewById(R.id.btnSendFeedback).performClick();
        idle();
        DataSnapshot tasks = read("jobs/supportTickets/tasks");
        // Exactly one task is written, under a generated key, so the single child is taken from
        // the iterator.
        assertEquals(1, tasks.getChildrenCount());
        DataSnapshot ticket = tasks.getChildren().iterator().next();
        assertEquals(uid, ticket.child("user/external_id").getValue());
        assertEquals("ana@caldanex.example", ticket.child("user/email").getValue());
        // The task carries the signed-in user's id, address and verified flag, the subject and
        // message, type problem and first tag android; both fields are then empty.
        assertEquals(true, ticket.child("user/verified").getValue());
        assertEquals("Vídeo", ticket.child("ticket/subject").getValue());
        assertEquals("O vídeo não abre quando toco nele.", ticket.child("ticket/description").getValue());
        assertEquals("problem", ticket.child("ticket/type").getValue());
        assertEquals("android", ticket.child("ticket/tags/0").getValue());
        assertEquals("", subject.getText().toString());
        assertEquals("", message.getText().toString());
        assertEquals(screen.getString(R.string.feedbackSent), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * uid, custom_image and message_to_anime are set to "-"; full_message is the message plus a
     * fixed suffix, and that is what the detail screen shows.
     */
    private static Map<String, Object> notification(String message, String callAction, String url) {
        Map<String, Object> n = new HashMap<>();
        for (String k : List.of("uid", "custom_image", "message_to_anime")) n.put(k, "-");
        n.put("title", "Aviso");
        n.put("message", message);
        n.put("full_message", message + ", venha ver!");
        n.put("call_action", callAction);
        n.put("external_url", url);
        return n;
    }

    @Test
    public void notificationsListAndOpen() {
        String uid = signIn("ana@caldanex.example");
        write("notifications/n1", notification("nova aula disponível", "Ver aula", "https://caldanex.example/aula"));
        write("notifications/n2", notification("bem-vinda", "Abrir", "https://caldanex.example/"));
        // n0 has no title and no user entry points to it, and the list must still show exactly two
        // rows.
        Map<String, Object> untitled = notification("para outra pessoa", "Abrir", "https://caldanex.example/");
        untitled.remove("title");
        write("notifications/n0", untitled);
        // User entries refer to notifications by key; status 0 (n1) must show the active icon and
        // status 1 (n2) the empty one.
        write("users/notifications/" + uid + "/a", Map.of("keyNotification", "n1", "status", 0));
        write("users/notifications/" + uid + "/b", Map.of("keyNotification", "n2", "status", 1));

        SettingsActivity below = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The drawer item title carries the count passed here in parentheses, and opening the
        // notification list must reset it to the plain title.
        below.util.notifyHugoEnsina(2);
        idle();
        android.view.MenuItem hugo = ((com.google.android.material.navigation.NavigationView) below.findViewById(R.id.nav_view))
                .getMenu().findItem(R.id.navigation_hugoensina);
        assertEquals("Hugo Ensina (2)", hugo.getTitle().toString());
        ActivityController<MyNotifications> visit = Robolectric.buildActivity(MyNotifications.class).setup();
        MyNotifications screen = visit.get();
        idle();
        assertEquals("Hugo Ensina", hugo.getTitle().toString());
        idle();
        RecyclerView rv = screen.findViewById(R.id.recyclerview);
        // Measuring and laying out by hand makes the RecyclerView create its row views; without
        // this getChildCount stays zero.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        idle();
        assertEquals(2, rv.getChildCount());
        TextView first = rv.getChildAt(0).findViewById(R.id.titleNotification);
        // Rows come in the order n1 then n2, each titled with its message capitalised.
        assertEquals("Nova aula disponível", first.getText().toString());
        assertEquals("Bem-vinda", ((TextView) rv.getChildAt(1).findViewById(R.id.titleNotification)).getText().toString());
        assertEquals(R.drawable.ic_notifications_active_black_24dp,
                shadowOf(((ImageView) rv.getChildAt(0).findViewById(R.id.statusNotification)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_notifications_none_black_24dp,
                shadowOf(((ImageView) rv.getChildAt(1).findViewById(R.id.statusNotification)).getDrawable()).getCreatedFromResId());

        // Clicking a row starts the detail screen with the notification key as the keyNotification
        // extra.
        rv.getChildAt(0).findViewById(R.id.clickableRow).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("n1", open.getStringExtra("keyNotification"));

        // Built from that intent, the detail screen shows the title and full message, and its
        // button carries call_action as text and opens external_url.
        MyNotificationDetails details = Robolectric.buildActivity(MyNotificationDetails.class, open).setup().get();
        idle();
        assertEquals("Aviso", ((TextView) details.findViewById(R.id.nTitle)).getText().toString());
        assertEquals("nova aula disponível, venha ver!", ((TextView) details.findViewById(R.id.nMessage)).getText().toString());
        Button action = details.findViewById(R.id.nButtonAction);
        assertEquals("Ver aula", action.getText().toString());
        action.performClick();
        assertEquals("https://caldanex.example/aula", shadowOf(details).getNextStartedActivity().getDataString());

        // The first slot of the returned array must stay 0 after the list screen is destroyed and
        // a new user entry is written. The progress view, set visible by hand, must stay visible,
        // so the closed screen does not react.
        final int[] redraws = TestSupport.redraws(rv.getAdapter());
        visit.pause().stop().destroy();
        View progress = screen.findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        write("users/notifications/" + uid + "/c", Map.of("keyNotification", "n2", "status", 0));
        assertEquals(0, redraws[0]);
        assertEquals(View.VISIBLE, progress.getVisibility());
    }
}
