/*
 * Collects a subject, a message and a category from the user and writes them as a support ticket
 * under jobs/supportTickets/tasks in the Firebase Realtime Database. The ticket is built from the
 * signed-in Firebase user and the form. setupUI wires the send button, the keyboard's done or
 * Enter action and the category spinner. The spinner listener stores the chosen category in
 * typeTicket, which sendMessage reads when it checks the form and builds the ticket. Each
 * validation, network and write-result branch of sendMessage re-enables the send button that the
 * click handler disables, so the user can try again.
 */
package br.com.caldanex;

import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import br.com.caldanex.Objects.OSFeedback;
import br.com.caldanex.Objects.TicketsFeedback;
import br.com.caldanex.Objects.UserFeedback;
import br.com.caldanex.Utilities.UtilHT;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.perf.metrics.AppStartTrace;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    private MaterialSpinner spinnerMaterial;
    
    /**
     * Stays empty until the spinner reports a known category, and while it is empty sendMessage
     * refuses to send.
     */
    private String typeTicket ="";
    
    private TextInputEditText edtSubject, edtMessage;

    private Button btnSendFeedback;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Records the onCreate time for the Firebase Performance start-up trace under this class
        // name, before super.onCreate runs.
        AppStartTrace.setLauncherActivityOnCreateTime("br.com.caldanex.FeedbackActivity");
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setupFirebase();
        setupUI();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Called after a successful write so no field keeps focus, and no keyboard stays tied to it,
     * while the confirmation dialog shows.
     */
    public void clearAllFocus(){
        edtSubject.clearFocus();
        edtMessage.clearFocus();
        spinnerMaterial.clearFocus();
    }

    /**
     * Empties only the two text fields; the spinner selection and typeTicket keep their values for
     * a further ticket.
     */
    public void clearFields(){
        edtSubject.setText("");
        edtMessage.setText("");
    }

    /**
     * Checks run in a fixed order and each failure shows its own alert and returns: any empty
     * field or no category first, then a message shorter than 20 characters, then no network. Only
     * after all three pass does the write start. For example, a filled subject, a category and a
     * 19-character message stop at the second check.
     */
    private void sendMessage() {
        try {

            if (edtSubject.getText().toString().isEmpty() ||
                    edtMessage.getText().toString().isEmpty() ||
                    typeTicket.isEmpty()) {

                String title = "Alerta";
                String msg = getString(R.string.msg_all_fields_empty);

                // Both dialog buttons re-enable the send button, so closing the alert either way
                // lets the user correct the form and resend.
                util.CustomDialogCaldaNex(title, msg, new String[]{"OK", "Cancelar"}, true, false,
                        new UtilHT.callbackCaldaNexAlert() {
                            @Override
                            public void cancel() {
                                btnSendFeedback.setEnabled(true);
                            }

                            @Override
                            public void exec() {
                                btnSendFeedback.setEnabled(true);
                            }
                        });

                return;
            }

            // The length counts every character in the field, spaces included, so exactly 20
            // characters passes.
            if(edtMessage.getText().length() < 20){

                String title = "Alerta";
                String msg = getString(R.string.msg_min_length_message);

                util.CustomDialogCaldaNex(title, msg, new String[]{"OK", "Cancelar"}, true, false,
                        new UtilHT.callbackCaldaNexAlert() {
                            @Override
                            public void cancel() {
                                btnSendFeedback.setEnabled(true);
                            }

                            @Override
                            public void exec() {
                                btnSendFeedback.setEnabled(true);
                            }
                        });

                return;
            }

            if (util.isNetworkAvailableToTranslate()) {

                // The loader stays up until the completion listener below dismisses it, whether
                // the write succeeds or fails.
                util.showLoader();

                Log.i("Hand Talk Debug ->", "util.isNetworkAvailable()");

                FirebaseUser userProfile = FirebaseAuth.getInstance().getCurrentUser();

                UserFeedback userFeedback = new UserFeedback();

                // Assumes a user is signed in; the ticket's identity fields come from that
                // account, with the Firebase uid as the external id.
                assert userProfile != null;
                userFeedback.setName(userProfile.getDisplayName());
                userFeedback.setEmail(userProfile.getEmail());
                userFeedback.setVerified(true);
                userFeedback.setExternal_id(userProfile.getUid());

                TicketsFeedback ticketsFeedback = new TicketsFeedback();

                ticketsFeedback.setSubject(edtSubject.getText().toString());
                ticketsFeedback.setDescription(edtMessage.getText().toString());
                // typeTicket already holds one of "task", "question" or "problem", so lower-casing
                // leaves those values unchanged.
                ticketsFeedback.setType(typeTicket.toLowerCase());
                // Attaches the device details that util collects as the ticket's tags.
                ticketsFeedback.setTags(util.getAllDeviceInfos());

                OSFeedback oSFeedback = new OSFeedback(userFeedback, ticketsFeedback);

                // push() adds a child with a new generated key, so each submission becomes a
                // separate entry rather than overwriting an earlier ticket.
                fQuerys.getFBD().child("jobs/supportTickets/tasks").push().setValue(oSFeedback, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        // The completion listener runs once, when the server accepts or rejects
                        // the write, and hides the loader first in both cases.
                        util.dismissLoader();

                        if (databaseError != null) {
                            util.alertFirebaseError(databaseError);
                            btnSendFeedback.setEnabled(true);
                        } else {

                            clearFields();
                            clearAllFocus();
                            
                            String title = getString(R.string.title_activity_feedback);
                            String msg = getString(R.string.feedbackSent);
                            
                                // The button is re-enabled before the dialog opens. Choosing OK
                                // closes the screen and logs the "feedbackSent" analytics event,
                                // while Cancel leaves the user on this screen.
                                btnSendFeedback.setEnabled(true);
                                util.CustomDialogCaldaNex(title, msg, new String[]{"OK", "Cancelar"}, true, false,
                                        new UtilHT.callbackCaldaNexAlert() {
                                            @Override
                                            public void cancel() {

                                            }

                                            @Override
                                            public void exec() {
                                                finish();
                                                util.AnalyticsActionFeaturesLogEvent(mActivity, "feedbackSent");

                                            }
                                        });

                        }
                    }
                });

            } else {

                String title = "Alerta";
                String msg = getString(R.string.errorNetwork);

                util.CustomDialogCaldaNex(title, msg, new String[]{"OK", "Cancelar"}, true, false,
                        new UtilHT.callbackCaldaNexAlert() {
                            @Override
                            public void cancel() {
                                btnSendFeedback.setEnabled(true);
                            }

                            @Override
                            public void exec() {
                                btnSendFeedback.setEnabled(true);
                            }
                        });

            }

        } catch (Exception e) {

            // Errors thrown while building or starting the send are only logged here; no dialog is
            // shown.
            Log.e("Hand Talk Debug ->", e.getMessage());

        }

    }
    
    /**
     * keepSynced(false) tells the database client not to keep this path synchronised in its local
     * cache while the screen is open.
     */
    private void setupFirebase() {
        fQuerys.getFBD().child("jobs/supportTickets/tasks").keepSynced(false);
    }

    private void setupUI() {

        edtSubject = findViewById(R.id.edtSubject);
        edtSubject.requestFocus();

        edtMessage = findViewById(R.id.edtMessage);
        // Pressing the keyboard's done action, or an Enter key-down, sends the form. Returning
        // true consumes the event so the field does not also add a new line.
        edtMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    sendMessage();
                    handled = true;
                }
                return handled;
            }
        });

        btnSendFeedback = findViewById(R.id.btnSendFeedback);

        btnSendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before sending blocks repeated taps while a dialog or the
                // database write is pending.
                btnSendFeedback.setEnabled(false);
                sendMessage();
            }
        });

        // These labels must match the cases in onItemSelected exactly, because the selected label
        // text is what gets mapped to a ticket type.
        List<String> categories = new ArrayList<>();
        categories.add("Sugestão");
        categories.add("Dúvidas");
        categories.add("Problema");

        try {
            ArrayAdapter<String> adapterSpinner = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
            // Drop down layout style - list view with radio button
            adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner

            spinnerMaterial = findViewById(R.id.spinnerMaterial);
            assert spinnerMaterial != null;
            spinnerMaterial.setAdapter(adapterSpinner);
            spinnerMaterial.setOnItemSelectedListener(this);
        }catch(Exception e){
            Log.e("Hand Talk Debug ->", e.getMessage());
        }

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is matched by its text, not its position. A label with no case leaves
        // typeTicket unchanged, so it is still empty if nothing known was picked before. For
        // example, picking "Dúvidas" sets typeTicket to "question".
        String item = parent.getItemAtPosition(position).toString();
        Log.i("Hand Talk Debug ->", "Selected item: "+item);

        switch(item){
            case "Sugestão":
                typeTicket = "task";
                break;
            case "Dúvidas":
                typeTicket = "question";
                break;
            case "Problema":
                typeTicket = "problem";
                break;
        }
    }

    @Override
    protected void onResume() {

        // Records resume and start times for the start-up trace in the same way as in onCreate,
        // each before the matching super call.
        AppStartTrace.setLauncherActivityOnResumeTime("br.com.caldanex.FeedbackActivity");

        super.onResume();
    }

    @Override
    protected void onStart() {

        AppStartTrace.setLauncherActivityOnStartTime("br.com.caldanex.FeedbackActivity");

        super.onStart();
    }
}
