/*
 * A screen that extends AppCompatActivity, not BaseActivity, so it has no drawer or banner. It
 * lists personas; a tap shows the loader and saves the tapped item's text as the persona of the
 * user in extra Uid. On success it returns RESULT_OK to the screen that started it and finishes.
 * On failure it shows an error dialog and stays open so the user can pick again.
 */
package br.com.caldanex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.caldanex.Objects.FirebaseQuerys;
import br.com.caldanex.Utilities.UtilHT;

/** Sign-up step: the user of extra Uid picks a persona, which is saved on the profile. */
public class PersonaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persona);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_persona);
        setSupportActionBar(toolbar);

        final String uid = getIntent().getStringExtra("Uid");
        final UtilHT util = new UtilHT(this);
        final FirebaseQuerys fQuerys = new FirebaseQuerys(this);
        ListView personaList = findViewById(R.id.personaList);
        personaList.setOnItemClickListener((parent, view, position, id) -> {
            util.showLoader();
            // The item's toString is the value saved, so the list's adapter items decide what is
            // stored.
            fQuerys.updatePersonaValue(uid, parent.getItemAtPosition(position).toString(), (databaseError, ref) -> {
                // The loader is dismissed before either branch, so it does not stay up once the
                // write completes.
                util.dismissLoader();
                if (databaseError != null) {
                    util.CustomDialogCaldaNex(getString(R.string.title_error), fQuerys.getDatabaseErrorMessage(databaseError),
                            null, true, false, null);
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        });
    }
}
