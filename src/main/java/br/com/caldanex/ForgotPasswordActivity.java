/*
 * Sends a Firebase password-reset email to an address the user types in. onCreate builds a UtilHT
 * helper bound to this window and activity, then setupUI wires the button to sendEmail. sendEmail
 * shows a loader and calls FirebaseAuth.sendPasswordResetEmail. On success or failure, if the
 * activity still exists, it hides the loader and shows a dialog; on success, the dialog's OK
 * closes the screen. onPause and onDestroy also hide the loader.
 */
package br.com.caldanex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.caldanex.Utilities.UtilHT;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.perf.metrics.AppStartTrace;

public class ForgotPasswordActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected Context mContext;
    protected UtilHT utilht;
    protected TextInputEditText edtEmail;
    protected Button btn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AppStartTrace.setLauncherActivityOnCreateTime("br.com.caldanex.ForgotPasswordActivity");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        this.mActivity = this;
        // The helper is set up here, before setupUI, so it already exists for the loader and
        // dialogs that sendEmail uses and for the loader dismissal in onPause and onDestroy.
        utilht = new UtilHT(this);
        utilht.setmWindow(getWindow());
        utilht.setCurrentActivity(mActivity);
        this.mContext = this;

        setupUI();
        setupToolbar();
    }

    public void sendEmail(String email) {

        // Only a zero-length string is refused; a string of spaces is not empty and goes to
        // Firebase as typed.
        if (!email.isEmpty()) {
            utilht.showLoader(this, this);
            // Exactly one of the two listeners attached to the returned task runs, depending on
            // whether Firebase accepts the request.
            FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // A screen left or rotated before the answer has no window for the dialog.
                    if (isDestroyed()) return;
                    utilht.dismissLoader();
                    
                    String title = getString(R.string.custom_alert_title_forgot_password);
                    String msg = getString(R.string.custom_alert_msg_forgot_password);

                    // The analytics event is logged only after Firebase reports success, so failed
                    // requests are not counted.
                    utilht.AnalyticsActionFeaturesLogEvent(mActivity, "PasswordReseted");

                    utilht.CustomDialogCaldaNex(title, msg, new String[]{"OK", "Cancelar"}, true, false,
                            new UtilHT.callbackCaldaNexAlert() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void exec() {
                                    finish();
                                }
                            });
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (isDestroyed()) return;
                    utilht.dismissLoader();
                    
                    String title = getString(R.string.custom_alert_title_forgot_password);

                    try {
                        // Shows the Firebase exception text as the dialog body, with no callback.
                        // Any exception thrown while building the dialog is caught and logged so
                        // the failure handler itself does not crash.
                        utilht.CustomDialogCaldaNex(title, e.getMessage(), new String[]{"OK", "Cancelar"}, true, false, null);
                    }catch(Exception ee){
                        Log.e("Hand Talk Debug ->", "CustomDialogCaldaNex om ForgotPasswordActivity: "+ee.getMessage());
                    }
                }
            });
        } else {
            Toast.makeText(mContext, getString(R.string.email_field_empty), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loader shown by sendEmail when the screen leaves the foreground, and again on
        // destroy, so the loader does not stay up on a screen that is going away.
        utilht.dismissLoader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        utilht.dismissLoader();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // The navigation listener is attached only when an action bar exists; the up arrow then
        // behaves like the system back button.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    public void setupUI() {
        edtEmail = findViewById(R.id.edtEmail);
        btn = findViewById(R.id.btnSendForgotPassword);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw field text without trimming, so sendEmail's empty check sees any
                // spaces as typed.
                sendEmail(edtEmail.getText().toString());
            }
        });
    }

    @Override
    protected void onResume() {

        AppStartTrace.setLauncherActivityOnResumeTime("br.com.caldanex.ForgotPasswordActivity");

        super.onResume();
    }

    @Override
    protected void onStart() {

        AppStartTrace.setLauncherActivityOnStartTime("br.com.caldanex.ForgotPasswordActivity");

        super.onStart();
    }

}
