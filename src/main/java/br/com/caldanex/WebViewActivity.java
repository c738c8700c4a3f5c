/*
 * Opens the address in extra urlPage in an embedded WebView with JavaScript turned on, titled by
 * extra titlePage. The toolbar's up arrow closes the screen.
 */
package br.com.caldanex;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** Shows the page of extra urlPage under a toolbar titled with extra titlePage. */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("titlePage"));
        setSupportActionBar(toolbar);
        // The up arrow is only drawn by this call; the navigation listener below is what finishes
        // the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps links that are followed inside this WebView instead of
        // passing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("urlPage"));
    }
}
