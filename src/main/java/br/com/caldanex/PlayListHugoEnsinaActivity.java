/*
 * Shows a YouTube playlist inside a fragment, or a no-network alert when util reports no
 * connection. onCreate resets the notification counter and builds a progress dialog the user
 * cannot cancel. The fragment receives loadProgress and drives that dialog through its onStart and
 * onSuccess callbacks. hideSearchBar switches the top search bar between gone and visible.
 */
package br.com.caldanex;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.caldanex.Utilities.ExecutionPreferences;
import br.com.caldanex.modules.education.OnLoadProgress;
import br.com.caldanex.youtubeCaldaNexTV.SearchTopBar;
import br.com.caldanex.youtubeCaldaNexTV.YouTubeRecyclerViewFragment;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.firebase.perf.metrics.AppStartTrace;

public class PlayListHugoEnsinaActivity extends BaseActivity {

    /**
     * One HTTP transport per activity instance, passed to the YouTube client built in setup.
     */
    private final HttpTransport mTransport = AndroidHttp.newCompatibleTransport();
    private static final String YOUTUBE_PLAYLIST = "PLqRFj_LQsbhwb9TH42iSdVANJsEnwZQfB";

    private RelativeLayout alertNoNetwork;
    public ProgressDialog progressDialog;
    public ExecutionPreferences mExecutionPreferences;
    public SearchTopBar searchTopBar;
    /** Shows progressDialog while a page loads (Activity.onStart keeps its own meaning). */
    private final OnLoadProgress loadProgress = new OnLoadProgress() {
        @Override
        public void onStart() {
            progressDialog.show();
        }

        @Override
        public void onSuccess() {
            progressDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("br.com.caldanex.PlayListHugoEnsinaActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hugoensina);
        alertNoNetwork = findViewById(R.id.alertNoNetwork);
        mExecutionPreferences = new ExecutionPreferences(prefs);
        searchTopBar = findViewById(R.id.searchTopBar);
        setup(savedInstanceState);
        makeAllReadNotification();
        progressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        progressDialog.setMessage("Aguarde ...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    private void setup(Bundle savedInstanceState) {
        if (util.isNetworkAvailableToTranslate()) {
            assert alertNoNetwork != null;
            alertNoNetwork.setVisibility(View.GONE);
            // Adds the fragment only on a fresh start. After recreation the FragmentManager
            // restores the existing fragment, and adding it again would stack a second copy.
            if (savedInstanceState == null) {
                // No request initializer is given (the third argument is null). The root URL comes
                // from the youtubeApiRootUrl preference and falls back to
                // YouTube.DEFAULT_ROOT_URL.
                YouTube youTube = new YouTube.Builder(mTransport,
                        JacksonFactory.getDefaultInstance(),
                        null).setRootUrl(prefs.getString("youtubeApiRootUrl", YouTube.DEFAULT_ROOT_URL)).setApplicationName(this.getResources().getString(R.string.app_name)).build();
                getSupportFragmentManager().beginTransaction().add(R.id.container,
                        YouTubeRecyclerViewFragment.newInstance(youTube, YOUTUBE_PLAYLIST, loadProgress)).commit();
            }
        } else {
            assert alertNoNetwork != null;
            // Without network no fragment is added, so loadProgress is never called and the dialog
            // stays hidden.
            alertNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    public void hideSearchBar(boolean hide) {
        searchTopBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on every onCreate: zeroes the stored countNotifications and passes 0 to
     * util.notifyHugoEnsina.
     */
    private void makeAllReadNotification() {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt("countNotifications", 0);
        prefsEditor.apply();
        util.notifyHugoEnsina(0);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.com.caldanex.PlayListHugoEnsinaActivity");
        super.onResume();
        // Passes this screen's navigation id to the base activity each time the screen returns to
        // the foreground.
        setValueToClickedMenuItem(R.id.navigation_hugoensina);
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.com.caldanex.PlayListHugoEnsinaActivity");
        super.onStart();
    }
}
