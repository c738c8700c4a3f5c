package br.com.caldanex;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.caldanex.youtubeCaldaNexTV.YouTubeRecyclerViewFragment;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.firebase.perf.metrics.AppStartTrace;

public class PlayListHugoEnsinaActivity extends BaseActivity {

    private final HttpTransport mTransport = AndroidHttp.newCompatibleTransport();
    private static final String YOUTUBE_PLAYLIST = "PLqRFj_LQsbhwb9TH42iSdVANJsEnwZQfB";

    private RelativeLayout alertNoNetwork;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("br.com.caldanex.PlayListHugoEnsinaActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hugoensina);
        alertNoNetwork = findViewById(R.id.alertNoNetwork);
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
            if (savedInstanceState == null) {
                YouTube localYouTube = new YouTube.Builder(mTransport,
                        JacksonFactory.getDefaultInstance(),
                        null).setApplicationName(this.getResources().getString(R.string.app_name)).build();
                getSupportFragmentManager().beginTransaction().add(R.id.container,
                        YouTubeRecyclerViewFragment.newInstance(localYouTube, YOUTUBE_PLAYLIST)).commit();
            }
        } else {
            assert alertNoNetwork != null;
            alertNoNetwork.setVisibility(View.VISIBLE);
        }
    }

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
        setValueToClickedMenuItem(R.id.navigation_hugoensina);
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.com.caldanex.PlayListHugoEnsinaActivity");
        super.onStart();
    }
}
