package br.com.caldanex.Utilities;

import android.content.Context;

/** Keeps the application context for code that has no context of its own. */
public class GlobalAppContextSingleton {
    private static final GlobalAppContextSingleton instance = new GlobalAppContextSingleton();
    private Context applicationContext;

    public static GlobalAppContextSingleton getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
