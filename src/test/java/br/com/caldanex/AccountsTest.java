/*
 * Robolectric tests that drive the account screens through their views and check what ends up
 * stored. The sign-up test fills the form, picks a birth date in the dialog and creates the
 * account. It then follows the started intent into the persona screen. A second test checks that
 * validation reports the first wrong field and creates no user. The third covers the
 * forgotten-password screen with an empty address, an unknown address, a known address, and a
 * screen destroyed while its request is still loading. Every click that starts asynchronous work
 * is followed by idle() before its outcome is read.
 */
package br.com.caldanex;

import static br.com.caldanex.TestSupport.idle;
import static br.com.caldanex.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating an account with the persona step, and a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Casts the found view to EditText, so an id naming another kind of view fails with a
     * ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the snackbar shown on the screen, or null. */
    private static String snackbar(View v) {
        // Depth-first walk that checks the view itself before its children and returns as soon as
        // any branch yields text.
        if (v.getId() == com.google.android.material.R.id.snackbar_text) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = snackbar(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    @Test
    public void signUpStoresTheProfileAndThePersona() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks.
        CreateAccountActivity screen = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        type(screen, R.id.edtName, "Ana Souza");
        screen.findViewById(R.id.edtBirthdate).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March and the field must read 05/03/2001
        // in day/month/year order.
        picker.getDatePicker().updateDate(2001, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05/03/2001", ((EditText) screen.findViewById(R.id.edtBirthdate)).getText().toString());
        type(screen, R.id.edtEmail, "ana@caldanex.example");
        type(screen, R.id.edtPassword, "segredo1");
        screen.findViewById(R.id.btnCreate).performClick();
        idle();

        // The uid is that of the user the create button left signed in, so every path checked
        // below belongs to the new account.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DataSnapshot profile = read("users/private/" + uid);
        assertEquals("Ana Souza", profile.child("displayName").getValue());
        assertEquals("05/03/2001", profile.child("birthday").getValue());
        assertEquals("ana@caldanex.example", profile.child("email").getValue());
        assertEquals("email_password", profile.child("provider").getValue());
        assertEquals("https://caldanex.example/images/user/default.png", profile.child("profileImageURL").getValue());
        assertEquals("Ana Souza", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());

        // The next started intent must name the persona screen and carry the uid under the extra
        // key Uid, and the sign-up screen must be finishing.
        Intent personaStep = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonaActivity.class.getName(), personaStep.getComponent().getClassName());
        assertEquals(uid, personaStep.getStringExtra("Uid"));
        assertTrue(screen.isFinishing());

        // Built from that same intent, so the persona screen receives the uid extra.
        PersonaActivity persona = Robolectric.buildActivity(PersonaActivity.class, personaStep).setup().get();
        ListView options = persona.findViewById(R.id.personaList);
        // Clicking list position 2 must store the persona string under the user's private node and
        // end the screen with RESULT_OK.
        shadowOf(options).performItemClick(2);
        idle();
        assertEquals("Intérprete", read("users/private/" + uid + "/persona").getValue());
        assertEquals(Activity.RESULT_OK, shadowOf(persona).getResultCode());
        assertTrue(persona.isFinishing());
    }

    @Test
    public void firstWrongFieldIsReportedAndNothingIsCreated() {
        CreateAccountActivity screen = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        screen.findViewById(R.id.btnCreate).performClick();
        idle();
        // With every field empty, the name is the first check to fail, and its message is found in
        // the snackbar by walking the decor view.
        assertEquals(screen.getString(R.string.error_invalid_name), snackbar(screen.getWindow().getDecorView()));

        type(screen, R.id.edtName, "Ana");
        type(screen, R.id.edtBirthdate, "05/03/2001");
        type(screen, R.id.edtEmail, "ana@caldanex.example");
        // Every other field is valid, so the four-character password is the one rejected: focus
        // moves to it and no user is signed in.
        type(screen, R.id.edtPassword, "abcd");
        screen.findViewById(R.id.btnCreate).performClick();
        idle();
        assertTrue(screen.findViewById(R.id.edtPassword).hasFocus());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void forgottenPasswordThreeCases() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        screen.findViewById(R.id.btnSendForgotPassword).performClick();
        // An empty address is rejected with a toast before any alert is opened.
        assertEquals(screen.getString(R.string.email_field_empty), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(screen, R.id.edtEmail, "nobody@caldanex.example");
        screen.findViewById(R.id.btnSendForgotPassword).performClick();
        idle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // An unknown address produces an alert whose message is the auth error text.
        assertEquals("No account exists for this e-mail address.", shadowOf(error).getMessage().toString());

        // After signIn with the same address, the request ends in the sent alert, and confirming
        // that alert finishes the screen.
        TestSupport.signIn("ana@caldanex.example");
        type(screen, R.id.edtEmail, "ana@caldanex.example");
        screen.findViewById(R.id.btnSendForgotPassword).performClick();
        idle();
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.custom_alert_msg_forgot_password), shadowOf(sent).getMessage().toString());
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());

        ActivityController<ForgotPasswordActivity> left = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        type(left.get(), R.id.edtEmail, "ana@caldanex.example");
        left.get().findViewById(R.id.btnSendForgotPassword).performClick();
        // The loader alert is captured right after the click, before any idle() call.
        AlertDialog loader = ShadowAlertDialog.getLatestAlertDialog();
        // The activity is destroyed before the request is idled, and the latest alert must still
        // be the loader, so no result alert opens after the screen is gone.
        left.pause().stop().destroy();
        idle();
        assertSame(loader, ShadowAlertDialog.getLatestAlertDialog());
    }
}
