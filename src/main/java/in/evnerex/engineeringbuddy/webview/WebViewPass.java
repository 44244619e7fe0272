/*
 * Builds a toolbar from the intent extras, then loads the page in a WebView with JavaScript on,
 * hiding the progress bar once a page finishes. After that it reports a screen view named after
 * the title to the analytics tracker and bumps the web-view usage counter through SyncData.
 */
package in.evnerex.engineeringbuddy.webview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

/**
 * Shows the web page of the "url" extra under a toolbar titled with the "title" extra in the
 * "color" extra (ARGB). Links open in the same view, and Back goes back through the visited pages
 * before it closes the screen.
 */
public class WebViewPass extends AppCompatActivity {

    /**
     * Kept as a field so onBackPressed can check the page history.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewpass);
        Intent intent = getIntent();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(intent.getStringExtra("title"));
        toolbar.setTitleTextColor(Color.WHITE);
        // Falls back to the primary colour when no "color" extra is passed.
        toolbar.setBackgroundColor(intent.getIntExtra("color", getResources().getColor(R.color.colorPrimary)));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Up arrow closes the screen at once, unlike Back, which steps through the
                // history first.
                finish();
            }
        });

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link loads inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden after the first finished page and never shown again for later pages.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(intent.getStringExtra("url"));

        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("WebView " + intent.getStringExtra("title"));
        t.send(new HitBuilders.AppViewBuilder().build());
        SyncData.storeCounter(KEY.WEBVIEW_ALL, getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        // Pages stay in this WebView's history, so Back unwinds them before leaving.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
