/*
 * Each instance wraps one context and can also hold a current activity and a window. It keeps at
 * most one loader dialog at a time. Dialogs and the loader need that activity, which comes from
 * the constructor when the context is an Activity, or from setCurrentActivity. The static state is
 * shared by all instances: the remote config, parsed on first use, and the last order key handed
 * out. Notices go through LocalBroadcastManager to the receivers that BaseActivity registers.
 */
package br.com.caldanex.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.com.caldanex.BaseActivity;
import br.com.caldanex.Objects.CaldanexUserProfile;
import br.com.caldanex.Objects.FirebaseQuerys;
import br.com.caldanex.Objects.RemoteConfigCaldaNex;
import br.com.caldanex.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseError;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/** Helpers shared by the screens: dialogs, loader, network, preferences and app-wide notices. */
public class UtilHT {
    private static final String TAG = "CaldaNex Debug ->";
    /**
     * Shared by every caller in the process so that order keys keep growing across all instances.
     */
    private static final AtomicLong lastOrder = new AtomicLong();
    /**
     * Cached after the first successful parse; a failed parse leaves it null, so the next call
     * tries again.
     */
    private static RemoteConfigCaldaNex remoteConfig;

    private final Context context;
    private Window mWindow;
    private Activity currentActivity;
    private ProgressDialog loader;

    public interface callbackCaldaNexAlert {
        void cancel();

        void exec();
    }

    public UtilHT(Context context) {
        this.context = context;
        // An Activity context also becomes the host for dialogs and the loader, with no need to
        // call setCurrentActivity.
        if (context instanceof Activity) currentActivity = (Activity) context;
    }

    public void setmWindow(Window window) {
        mWindow = window;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void showLoader() {
        // With no current activity, the check in the two-argument overload skips the loader.
        showLoader(currentActivity, currentActivity);
    }

    public void showLoader(Context ctx, Activity activity) {
        // Any earlier loader is dismissed first, so a second call replaces the dialog instead of
        // leaving one on screen with no reference to it.
        dismissLoader();
        // A finishing activity gets no dialog, because its window is being torn down.
        if (activity == null || activity.isFinishing()) return;
        loader = new ProgressDialog(ctx);
        loader.setMessage(ctx.getString(R.string.loading));
        loader.setIndeterminate(true);
        // Not cancelable, so only dismissLoader removes it; every path that shows the loader needs
        // a matching dismissLoader.
        loader.setCancelable(false);
        loader.show();
    }

    public void dismissLoader() {
        if (loader != null && loader.isShowing()) loader.dismiss();
        // Cleared so that a later call does nothing.
        loader = null;
    }

    /** Dialog with up to two buttons: the first runs callback.exec(), the second callback.cancel(). */
    public void CustomDialogCaldaNex(String title, String msg, String[] buttons, boolean showFirst, boolean showSecond,
                                     final callbackCaldaNexAlert callback) {
        // Null buttons fall back to "OK" and "Cancelar"; a custom array needs an entry at index 1
        // whenever showSecond is true.
        String[] labels = buttons != null ? buttons : new String[]{"OK", "Cancelar"};
        // The activity is preferred because an AlertDialog needs an activity window; the stored
        // context is the fallback.
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity != null ? currentActivity : context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false);
        if (showFirst) builder.setPositiveButton(labels[0], (dialog, which) -> { if (callback != null) callback.exec(); });
        if (showSecond) builder.setNegativeButton(labels[1], (dialog, which) -> { if (callback != null) callback.cancel(); });
        // A dialog with no buttons can be closed by back or by touching outside it; once any
        // button is shown, only a button closes it.
        if (!showFirst && !showSecond) builder.setCancelable(true);
        builder.show();
    }

    /** Analytics is a service that is not part of this app: the event is logged. */
    public void AnalyticsActionFeaturesLogEvent(Activity activity, String event) {
        Log.i(TAG, "analytics event " + event + " on " + (activity != null ? activity.getLocalClassName() : "app"));
    }

    public RemoteConfigCaldaNex getRemoteConfigCaldaNex() {
        if (remoteConfig == null) {
            // try-with-resources closes the reader; a missing asset or bad JSON is only logged,
            // and the method then returns null.
            try (InputStreamReader in = new InputStreamReader(context.getAssets().open("remote_config.json"), StandardCharsets.UTF_8)) {
                remoteConfig = new Gson().fromJson(in, RemoteConfigCaldaNex.class);
            } catch (Exception e) {
                Log.e(TAG, "getRemoteConfigCaldaNex: " + e.getMessage());
            }
        }
        return remoteConfig;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no network, and that counts as
        // unavailable.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public boolean isNetworkAvailableToTranslate() {
        // Applies exactly the same check as isNetworkAvailable.
        return isNetworkAvailable();
    }

    public void notifyHugoEnsina(int count) {
        // Reaches BaseActivity receivers in this process; a count of 0 clears the number from the
        // menu title.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BaseActivity.ACTION_NOTIFY).putExtra("countNotify", count));
    }

    public void notifyRemoveAds() {
        // Receivers read isPremiumUser from the preferences, so the flag must be saved before this
        // is called.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BaseActivity.ACTION_NOTIFY).putExtra("removeAds", true));
    }

    public void alertFirebaseError(DatabaseError databaseError) {
        // A FirebaseQuerys is created here only to turn the error into a message; the dialog has
        // one OK button and no callback.
        CustomDialogCaldaNex(context.getString(R.string.title_error), new FirebaseQuerys(context).getDatabaseErrorMessage(databaseError),
                null, true, false, null);
    }

    /** Tags that describe this device and app version. */
    public List<String> getAllDeviceInfos() {
        // If the lookup fails, the version stays empty and the last tag is just "app_"; on SDK 28,
        // for example, the second tag reads "sdk_28".
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e(TAG, "getAllDeviceInfos: " + e.getMessage());
        }
        return Arrays.asList("android", "sdk_" + Build.VERSION.SDK_INT, "model_" + Build.MANUFACTURER + "_" + Build.MODEL,
                "app_" + version);
    }

    public void alertaSnackBar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    public boolean isValidEmail(String email) {
        // A null email gives false instead of throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** An id made once on this device and kept in the preferences. */
    public String getUniqueUserID() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String id = prefs.getString("uniqueUserID", null);
        // The first call creates a random UUID and saves it, and later calls return that same
        // value; clearing the app data yields a new one.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("uniqueUserID", id).apply();
        }
        return id;
    }

    public void hideSoftKeyboard() {
        // The window set through setmWindow wins; the current activity's window is the fallback,
        // and with neither the call does nothing.
        Window window = mWindow != null ? mWindow : (currentActivity != null ? currentActivity.getWindow() : null);
        if (window == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token belongs to the whole window, so the keyboard hides whichever view
        // has focus.
        imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
    }

    public void saveUserDataOnSharedPreferences(CaldanexUserProfile userProfile) {
        // The whole profile is kept as one JSON string under caldanexUserProfile, replacing any
        // earlier value.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("caldanexUserProfile", new Gson().toJson(userProfile)).apply();
    }

    public String getFriendlyAdsFailed(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: return "Erro interno";
            case AdRequest.ERROR_CODE_INVALID_REQUEST: return "Requisição inválida";
            case AdRequest.ERROR_CODE_NETWORK_ERROR: return "Erro de rede";
            case AdRequest.ERROR_CODE_NO_FILL: return "Nenhum anúncio disponível";
            // Codes not listed fall through here; a code of 7, for example, gives "Erro
            // desconhecido: 7".
            default: return "Erro desconhecido: " + errorCode;
        }
    }

    public Point getAppUsableScreenSize() {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    /** Order key of a list entry: a later call always gives a greater key, so the newest entry sorts last. */
    public static String getSentenceOrderedDesc() {
        // Milliseconds times 1000 leaves room for 1000 keys per millisecond before the keys run
        // ahead of the clock: if now is 5000 and the last key was 5000, the next key is 5001.
        long now = System.currentTimeMillis() * 1000;
        // updateAndGet is atomic, so threads calling at once still get distinct keys.
        long next = lastOrder.updateAndGet(last -> Math.max(now, last + 1));
        // Zero-padding to 20 digits makes the string order match the numeric order, so the keys
        // sort correctly as text.
        return String.format("%020d", next);
    }

    public static void LOGDEBUG(String level, String msg) {
        // Levels other than "e", "w" and "d" are logged as info.
        switch (level) {
            case "e": Log.e(TAG, msg); break;
            case "w": Log.w(TAG, msg); break;
            case "d": Log.d(TAG, msg); break;
            default: Log.i(TAG, msg);
        }
    }
}
