/*
 * Collects name, birthdate, email and password, creates a Firebase email account, signs in with
 * it, and saves the profile both in Firebase Auth and in the realtime database. Control runs
 * checkFields, registerAndAuthUser, handleFirebaseAuthResult, then FirebaseQuerys.createUser and
 * personaPropertieDefined, and each step starts the next from its success callback. The email and
 * password fields are shared state: checkFields writes them and both later Firebase calls read
 * them. A loader shown before account creation is dismissed on every failure path and on both
 * persona outcomes. The result the caller receives is set in finish, which carries the new uid
 * once the profile is saved.
 */
package br.com.caldanex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import br.com.caldanex.Fragments.DatePickerFragment;
import br.com.caldanex.Objects.FirebaseQuerys;
import br.com.caldanex.Objects.CaldanexUserProfile;
import br.com.caldanex.Objects.RemoteConfigCaldaNex;
import br.com.caldanex.Utilities.UtilHT;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class CreateAccountActivity extends AppCompatActivity
        implements DatePickerFragment.TheListener{

    /**
     * Helper bound to this activity and its window; it supplies snackbars, dialogs, the loader,
     * email validation, the device id and the remote config.
     */
    private UtilHT utilht;

    private TextInputEditText edtName;
    private TextInputEditText edtEmail;
    private TextInputEditText edtPassword;
    private TextInputEditText edtBirthdate;
    private Button btnCreate;

    private Activity mActivity;

    /**
     * Date the picker opens on; it starts at the fixed date parsed in linkUI and is replaced by
     * each date the picker returns.
     */
    private Calendar currentBirthdate ;

    /**
     * The same instance is handed to fQuerys in onCreate, so account creation, sign-in and the
     * database queries all act on one auth state.
     */
    private FirebaseAuth mAuth;
    private FirebaseQuerys fQuerys;

    //MARK INPUT
    private String email;
    /**
     * Set by checkFields and read by both createUserWithEmailAndPassword and the later
     * signInWithEmailAndPassword, so the sign-in uses exactly the credentials just registered.
     */
    private String password;

    private View mRootView;

    // Set to the new account's uid once its profile is saved; finish() reports it.
    private String createdAccountUid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("br.com.caldanex.CreateAccountActivity");
        super.onCreate(savedInstanceState);
        // fQuerys gets its auth before the layout or any listener exists, so no query can run
        // without it.
        mAuth = FirebaseAuth.getInstance();
        fQuerys = new FirebaseQuerys(this);
        fQuerys.setAuth(mAuth);

        setContentView(R.layout.activity_create_account);
        mActivity = this;
        // The root content view anchors every validation snackbar.
        mRootView = this.findViewById(android.R.id.content);
        utilht = new UtilHT(this);
        utilht.setCurrentActivity(this);
        utilht.setmWindow(getWindow());
        linkUI();
        setupToolbar();
    }

    private void setupToolbar(){

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            // Set up Action Bar
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);

            assert mToolbar != null;
            mToolbar.setNavigationOnClickListener(new View.OnClickListener(){
                @Override public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Tests the fields in the order name, birthdate, email, password. Only the first failing test
     * shows its snackbar and takes focus, so an empty name together with a bad email reports only
     * the name. When all tests pass, focus moves to the create button and a profile is built and
     * sent to registration.
     */
    private void checkFields() {
        String name = edtName.getText().toString();
        String birthday = edtBirthdate.getText().toString();
        email = edtEmail.getText().toString();
        password = edtPassword.getText().toString();

        // The initial value is overwritten in every failing branch and is never used on success.
        View focusView = edtName;
        boolean cancel = false;

        if (TextUtils.isEmpty(name)) {
            utilht.alertaSnackBar(mRootView,
                    getString(R.string.error_invalid_name));
            focusView = edtName;
            cancel = true;
        } else if (TextUtils.isEmpty(birthday)) {
                utilht.alertaSnackBar(mRootView,
                        getString(R.string.error_invalid_birthdate));
                focusView = edtBirthdate;
                cancel = true;
        }else if (TextUtils.isEmpty(email) || !utilht.isValidEmail(email)) {
            utilht.alertaSnackBar(mRootView,
                    getString(R.string.error_invalid_email));
            focusView = edtEmail;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            utilht.alertaSnackBar(mRootView,
                    getString(R.string.error_invalid_password));
            focusView = edtPassword;
            cancel = true;
        }else {
            // The button is made focusable so requestFocus can pull focus away from the last
            // edited field.
            btnCreate.setFocusable(true);
            btnCreate.setFocusableInTouchMode(true);
            btnCreate.requestFocus();
        }

        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();
        } else {
            // Build the profile and start the user registration.
            CaldanexUserProfile caldanexUser = new CaldanexUserProfile();
            caldanexUser.setDisplayName(name);
            caldanexUser.setBirthday(birthday);
            caldanexUser.setEmail(email);
            // The device id and the "Android" origin are written with the profile into the
            // database record.
            caldanexUser.setDeviceId(utilht.getUniqueUserID());
            caldanexUser.setOrigin("Android");

            registerAndAuthUser(caldanexUser);
        }
    }

    /**
     * Runs only after the account exists. It signs in with the stored credentials, fills in the
     * profile image and provider, sends the display name and photo to Firebase Auth, and writes
     * the profile as a map to the database. It then asks whether persona data exists to decide
     * where to go next. A synchronous exception while the sign-in is being set up is caught at the
     * end and shown in the same error dialog as the async failures.
     */
    private void handleFirebaseAuthResult(final CaldanexUserProfile userProfile) {
        try {
            Log.d("Hand Talk Debug ->", " AuthResult != null  - Create user :SUCCESS");
            mAuth.signInWithEmailAndPassword(email, password)
                    .addOnSuccessListener(mActivity, new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            final FirebaseUser firebaseUser = authResult.getUser();

                            String urlImage ;
                            Uri uriFinal ;
                            // Photo choice: an existing Auth photo URL wins; otherwise the remote
                            // config default is used; otherwise the fixed fallback is used when no
                            // remote config is loaded. The chosen string is stored on the profile
                            // and parsed for the Auth update.
                            if (firebaseUser.getPhotoUrl() == null) {
                                RemoteConfigCaldaNex confgCaldanex = utilht.getRemoteConfigCaldaNex();
                                if(confgCaldanex != null){
                                    urlImage = confgCaldanex.getDefault_userprofile_image();
                                }else{
                                    urlImage =  "http://api.signapp.example/public/images/user/default.png";
                                }
                              uriFinal = Uri.parse(urlImage);
                            }else{
                                urlImage = firebaseUser.getPhotoUrl().toString();
                                uriFinal = Uri.parse(urlImage);
                            }
                            userProfile.setProfileImageURL(urlImage);
                            // A provider already set on the profile is kept; only a missing one
                            // becomes "email_password".
                            if(userProfile.getProvider() == null)
                                userProfile.setProvider("email_password");

                            UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                                    .setDisplayName(userProfile.getDisplayName())
                                    .setPhotoUri(uriFinal)
                                    .build();

                            // The Auth profile update is not awaited: its result is only logged,
                            // and the database write below goes ahead whatever it returns.
                            firebaseUser.updateProfile(profileUpdates)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                Log.d("Hand Talk Debug ->", "User profile updated.");

                                            }
                                        }
                                    });

                            //MARK: criacao do usuario no database realtime
                            Gson gson = new Gson();
                            // Round-trips the profile through JSON to get a Map<String,Object>
                            // keyed by Gson's field names; Gson leaves out null fields by default,
                            // so unset profile values are absent from the written map.
                            Type stringObjectMap = new TypeToken<Map<String, Object>>(){}.getType();
                            Map<String,Object> caldanexUser = gson.fromJson(new Gson().toJson(userProfile), stringObjectMap);
                            Log.i("Hand Talk Debug ->", "handleFirebaseAuthResult: caldanexUser -> " + caldanexUser);

                            // The record is keyed by the Firebase uid; the listener chooses
                            // between the error dialog and the persona check.
                            fQuerys.createUser(firebaseUser.getUid(), caldanexUser, new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                            if (databaseError != null) {
                                                Log.i("Hand Talk Debug ->", "createUser() onComplete() databaseError");
                                                utilht.dismissLoader();
                                                String title = getString(R.string.title_error);
                                                // The dialog text comes from FirebaseQuerys'
                                                // conversion of the database error.
                                                String msg   = fQuerys.getDatabaseErrorMessage(databaseError);
                                                utilht.CustomDialogCaldaNex(title, msg,
                                                        new String[]{"OK", "Cancelar"},
                                                        true, false, null);

                                            } else {
                                                //MARK - Salvando dados do usuario user nas SharedPreferences
                                                utilht.saveUserDataOnSharedPreferences(userProfile);
                                                // Setting the uid here makes finish report it
                                                // instead of "none", and only after the database
                                                // write has succeeded.
                                                createdAccountUid = firebaseUser.getUid();
                                                utilht.AnalyticsActionFeaturesLogEvent(mActivity,"createdAccount");
                                                // If the persona data exists, this activity closes.
                                                // If it does not, PersonaActivity opens with the new
                                                // uid first. On error the loader is dismissed and
                                                // the error is shown.
                                                fQuerys.personaPropertieDefined(new FirebaseQuerys.callbackGoToPersonaActivity() {
                                                    @Override
                                                    public void dataPersonaExists() {
                                                        Log.i("Hand Talk Debug ->", "NOT personaPropertieDefined() dataPersonaExists");
                                                        utilht.dismissLoader();
                                                        closeActivity();
                                                    }

                                                    @Override
                                                    public void dataPersonaNotExists() {
                                                        try {
                                                            utilht.dismissLoader();
                                                            Log.i("Hand Talk Debug ->", "personaPropertieDefined() dataPersonaNotExists");
                                                            Intent intent = new Intent(CreateAccountActivity.this, PersonaActivity.class);
                                                            // authResult is the sign-in result captured from the
                                                            // enclosing callback, so this uid matches
                                                            // firebaseUser's.
                                                            intent.putExtra("Uid", authResult.getUser().getUid());
                                                            mActivity.startActivityForResult(intent, 611);
                                                            closeActivity();
                                                        }catch (Exception e){
                                                            Log.e("Hand Talk Debug ->", "02 mActivity.finish(); " + e.getMessage());
                                                        }

                                                    }

                                                    @Override
                                                    public void error(String error) {
                                                        utilht.dismissLoader();
                                                        Log.e("Hand Talk Debug ->", "personaPropertieDefined() error: " + error);
                                                        utilht.CustomDialogCaldaNex(getString(R.string.title_error), error,
                                                                new String[]{"OK", "Cancelar"}, true, false, null);
                                                    }
                                                });

                                            }

                                        }

                                    });

                        }

                    }).addOnFailureListener(mActivity, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // A sign-in failure after a successful creation gets the same dialog
                            // as a creation failure: the unknown-error text, " : ", then the
                            // exception message.
                            utilht.dismissLoader();
                            Log.e("Hand Talk Debug ->", "signInWithEmailAndPassword:onFailure" + e.getMessage());
                            String title = getString(R.string.title_error);
                            String msg = getString(R.string.unknown_error) + " : " + e.getMessage();
                            utilht.CustomDialogCaldaNex(title, msg,
                                    new String[]{"OK", "Cancelar"},
                                    true, false, null);
                        }
                    });
        }catch (Exception e){
            utilht.dismissLoader();
            Log.e("Hand Talk Debug ->", "handleFirebaseAuthResult() error: " + e.getMessage());
            String title = getString(R.string.title_error);
            String msg = "Erro : " + e.getMessage();
            utilht.CustomDialogCaldaNex(title, msg,
                    new String[]{"OK", "Cancelar"},
                    true, false, null);
        }
    }

    /**
     * The RESULT_OK with null data set here is replaced inside finish, which sets its own result
     * intent, so the caller still receives extra_createdAccount.
     */
    private void closeActivity() {
        try {
            setResult(Activity.RESULT_OK, null);
            finish();
            Log.i("Hand Talk Debug ->", "closeActivity success.");
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "closeActivity error(): " + e.getMessage());
        }
    }

    private boolean isPasswordValid(String password) {
        // Accepts only passwords longer than four characters: "abcd" (length 4) fails, "abcde"
        // (length 5) passes, and an empty string (length 0) fails.
        return password.length() > 4;
    }

    private void linkUI(){

        Date date = null;
        try {
            // The pattern "dd-M-yyyy" reads the literal as day 05, month 07, year 1995. The view
            // binding below sits in the same try, so it runs only after this parse returns.
            date = new SimpleDateFormat("dd-M-yyyy").parse("05-07-1995");
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            currentBirthdate = cal;

            edtName     = findViewById(R.id.edtName);
            edtEmail    = findViewById(R.id.edtEmail);
            edtPassword     = findViewById(R.id.edtPassword);
            edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                    // Submitting from the password keyboard with the login action id or IME_NULL
                    // runs the same validation as the button, and returning true consumes the
                    // event.
                    if (id == R.id.login || id == EditorInfo.IME_NULL) {
                        checkFields();
                        return true;
                    }
                    return false;
                }
            });

            edtBirthdate   = findViewById(R.id.edtBirthdate);
            edtBirthdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden first so it does not cover the picker dialog.
                    utilht.hideSoftKeyboard();
                    showDatePickerDialog();
                }
            });

            btnCreate = findViewById(R.id.btnCreate);
            assert btnCreate != null;
            btnCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkFields();
                }
            });


        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates the Firebase account. On success, handleFirebaseAuthResult continues with the same
     * profile; on failure, the loader is dismissed and the exception message is shown.
     */
    private void registerAndAuthUser(final CaldanexUserProfile caldanexUser){
        // Without a network only the network alert is shown.
        if (utilht.isNetworkAvailable()) {
            // The loader is shown only on the network path, and each later final callback
            // dismisses it.
            utilht.showLoader(this,this);

            mAuth.createUserWithEmailAndPassword(email, password)
                    .addOnSuccessListener(mActivity, new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            handleFirebaseAuthResult(caldanexUser);
                        }

                    }).addOnFailureListener(mActivity, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                           Log.e("Hand Talk Debug ->", "createUserWithEmail:onFailure" + e.getMessage());
                           utilht.dismissLoader();
                           String title = getString(R.string.title_error);
                           String msg = getString(R.string.unknown_error)+ " : " +e.getMessage();
                           utilht.CustomDialogCaldaNex(title, msg,
                                    new String[]{"OK", "Cancelar"},
                                    true, false, null);
                        }
                    });
        } else {
            utilht.CustomDialogCaldaNex(getString(R.string.title_error), getString(R.string.errorNetwork),
                    new String[]{"OK", "Cancelar"}, true, false, null);
        }
    }

    @Override
    public void finish() {
        // Every close that goes through finish() reports RESULT_OK; extra_createdAccount is the
        // new account's uid, or "none" when the screen closes without creating one.
        Intent resultIntent = new Intent();
        String extra_createdAccount = "none";
        if (createdAccountUid != null) extra_createdAccount = createdAccountUid;

        Log.i("Hand Talk Debug ->", "extra_createdAccount: "+extra_createdAccount);

        resultIntent.putExtra("extra_createdAccount", extra_createdAccount);
        setResult(Activity.RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 611 is the PersonaActivity launch in dataPersonaNotExists; when it returns, this
        // screen finishes and reports through finish. Other request codes are ignored.
        switch (requestCode){
            case 611  :
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * --------------------------------------
     *                FRAGMENTS
     * ---------------------------------------
     * */
    @Override
    public void returnDate(String strDate, Calendar calendar) {
        // Called by DatePickerFragment with the formatted text and the picked calendar; keeping
        // the calendar makes the next picker open on the last choice.
        edtBirthdate.setText(strDate);
        this.currentBirthdate = calendar;
    }

    public void showDatePickerDialog() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDateInit(currentBirthdate);
        // Uses the framework FragmentManager from getFragmentManager and tags the dialog
        // "datePicker".
        datePickerFragment.show(getFragmentManager(),"datePicker");
    }

    @Override
    protected void onResume() {
        // As in onCreate, the start-trace step is recorded before the super call.
        AppStartTrace.setLauncherActivityOnResumeTime("br.com.caldanex.CreateAccountActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.com.caldanex.CreateAccountActivity");
        super.onStart();
    }
}
