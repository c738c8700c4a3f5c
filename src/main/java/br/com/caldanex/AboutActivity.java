/*
 * Shows an about screen with three buttons that open pages whose URLs come from remote config,
 * plus a fixed version label. setupUI wires each button to one open method. Each open method logs
 * an analytics event through the util helper, then reads its URL from the helper's remote config.
 * The Facebook URL goes to whatever app handles a view intent; the terms and website URLs load in
 * WebViewActivity with a title. Any exception in the open methods is caught and logged, so a tap
 * never ends the screen.
 */
package br.com.caldanex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.perf.metrics.AppStartTrace;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override records its step for the performance start trace before calling
        // super, here and in onStart and onResume.
        AppStartTrace.setLauncherActivityOnCreateTime("br.com.caldanex.AboutActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupUI();
        setuptVersionString();
    }

    private void openFacebookPage(){
        try {
            util.AnalyticsActionFeaturesLogEvent(mActivity,"openFacebookPage");
            String urlFacebook = util.getRemoteConfigCaldaNex().getCaldanex_url_facebook();
            // ACTION_VIEW lets the system choose an app for the URL; if none can handle it,
            // startActivity throws and the catch below logs it.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlFacebook));
            startActivity(browserIntent);
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", e.getMessage());
        }

    }

    private void openTermoUso(){
        try {
            util.AnalyticsActionFeaturesLogEvent(mActivity,"openTerms");
            String urlTerms = util.getRemoteConfigCaldaNex().getCaldanex_url_terms();

            // Terms and website both open in WebViewActivity through the "titlePage" and "urlPage"
            // extras, with the same request code 614.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("titlePage", "Termos de Uso");
            intent.putExtra("urlPage", urlTerms);
            startActivityForResult(intent, 614);
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", e.getMessage());
        }

    }

    private void openWebsite(){
        try {
            util.AnalyticsActionFeaturesLogEvent(mActivity,"openWebsite");
            String urlWebsite = util.getRemoteConfigCaldaNex().getCaldanex_url_website();
            // Setup your webview intent
            Intent intent = new Intent(this, WebViewActivity.class);
            String titleWebSiteHT = getString(R.string.websiteTitleBar);
            intent.putExtra("titlePage", titleWebSiteHT);
            intent.putExtra("urlPage", urlWebsite);
            startActivityForResult(intent, 614);
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", e.getMessage());
        }
    }

    private void setupUI(){
        Button btnWebSite            = findViewById(R.id.btnWebSite);
        btnWebSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebsite();
            }
        });

        Button btnTermo             = findViewById(R.id.btnTermosUso);
        btnTermo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTermoUso();
            }
        });

        Button btnFacebook = findViewById(R.id.btnFacebook);
        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebookPage();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setuptVersionString(){
        TextView tvVersion          = findViewById(R.id.versionApp);
        final String versionString  = "2.3.1.4";

        assert tvVersion != null;
        // The label is "Versão " followed by the fixed string; SuppressLint silences the lint
        // warning about building setText text by concatenation.
        tvVersion.setText("Versão " + versionString);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.com.caldanex.AboutActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.com.caldanex.AboutActivity");
        super.onStart();
    }
}
