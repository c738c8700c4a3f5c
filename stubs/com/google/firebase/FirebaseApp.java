/*
 * Stand-in for Firebase's FirebaseApp (outside code, not served by a registry here).
 * There is one default app per running Android application, found from the process itself.
 */
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static List<FirebaseApp> getApps(Context context) {
        return Collections.singletonList(getInstance());
    }

    public static synchronized FirebaseApp getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.context != app) instance = new FirebaseApp(app);
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No running Android application", e);
        }
    }
}
