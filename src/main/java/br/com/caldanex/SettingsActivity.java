/*
 * Binds two switches to the string preferences hugoLegenda and hugoVozConfirm, stored as "true" or
 * "false" in the default SharedPreferences. Each switch is first set from its preference and only
 * then given its listener, so opening the screen writes nothing. Each toggle writes its value at
 * once with apply.
 */
package br.com.caldanex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.widget.SwitchCompat;
import android.util.Log;
import android.widget.CompoundButton;

import com.google.firebase.perf.metrics.AppStartTrace;

public class SettingsActivity extends BaseActivity {

    SwitchCompat legendaSwitch;
    SwitchCompat vozSwitch;
    /**
     * This class's own field, assigned the default shared preferences in setupUI before any switch
     * reads it.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("br.com.caldanex.SettingsActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupUI();
    }

    private void setupUI() {
        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            /** Legenda Switch UI config */
            legendaSwitch = findViewById(R.id.switchLegenda);
            // A missing key counts as checked, so this switch starts on by default; any stored
            // string other than "true" turns it off.
            boolean legendaChecked = prefs.getString("hugoLegenda", "true").equals("true");
            Log.i("Hand Talk Debug ->", "legendaSwitch onCheckedChanged: " + legendaChecked);
            legendaSwitch.setChecked(legendaChecked);
            legendaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.i("Hand Talk Debug ->", "legendaSwitch onCheckedChanged: " + isChecked);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("hugoLegenda", String.valueOf(isChecked));
                    editor.apply();
                    Log.i("Hand Talk Debug ->", "newPrefs hugoLegenda" + prefs.getString("hugoLegenda", ""));
                }
            });
            /** Audio Switch UI config */
            vozSwitch = findViewById(R.id.switchAudio);
            // Here a missing key reads as "", so this switch starts off by default, unlike the
            // hugoLegenda switch.
            boolean vozChecked = prefs.getString("hugoVozConfirm", "").equals("true");
            vozSwitch.setChecked(vozChecked);
            vozSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.i("Hand Talk Debug ->", "vozSwitch onCheckedChanged: " + isChecked);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("hugoVozConfirm", String.valueOf(isChecked));
                    editor.apply();
                    Log.i("Hand Talk Debug ->", "newPrefs hugoVozConfirm" + prefs.getString("hugoVozConfirm", ""));
                }
            });
        } catch (Exception e) {
            // Any failure during setup, such as a missing switch view, is logged and leaves the
            // later switches unconfigured.
            Log.e("Hand Talk Debug ->", e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.com.caldanex.SettingsActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.com.caldanex.SettingsActivity");
        super.onStart();
    }
}
