package br.com.caldanex.Utilities;

import android.content.SharedPreferences;

import java.util.Calendar;

/** When the Hugo Ensina playlist was last synced: a sync is due when none was done today. */
public class ExecutionPreferences {
    private final SharedPreferences prefs;

    public ExecutionPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getHugoEnsinaSyncNecessary() {
        return prefs.getBoolean("hugoEnsinaSyncNecessary", true)
                || prefs.getInt("hugoEnsinaLastDaySync", -1) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public void setHugoEnsinaSyncNecessary(boolean necessary) {
        prefs.edit().putBoolean("hugoEnsinaSyncNecessary", necessary).apply();
    }

    public void setHugoEnsinaLastDaySync(int dayOfYear) {
        prefs.edit().putInt("hugoEnsinaLastDaySync", dayOfYear).apply();
    }
}
