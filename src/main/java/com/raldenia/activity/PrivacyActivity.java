/*
 * Shows the agreement page bundled in the app's assets in a WebView with JavaScript, file, content
 * and geolocation access turned off. If loading fails, an error text is shown in its place. The
 * client installed by setupWebViewClient records any load error in loadSucceeded, and
 * onPageFinished reads that flag to choose which of the two views is visible. The client is set
 * before loadUrl so that it receives the callbacks for this load.
 */
package com.raldenia.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.WindowUtils;
import com.raldenia.R;

public class PrivacyActivity extends AppCompatActivity {
    private WebView webView;
    private TextView errorView;
    /**
     * Starts true and can only turn false. Once any error is reported, every later page finish
     * shows the error view instead of the page.
     */
    private boolean loadSucceeded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.layout_privacy_protocol);
        errorView = findViewById(R.id.load_error);
        webView = findViewById(R.id.wv_web_view);
        ImageView backIcon = findViewById(R.id.iv_back);
        webView.getSettings().setSavePassword(false);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent, null));
        setupWebViewClient();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSavePassword(false);

        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.loadUrl("file:///android_asset/agreement.html");
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The anonymous client reads and writes loadSucceeded and the two views of the enclosing
     * activity, so it must be installed after those fields are assigned in onCreate.
     */
    protected void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                // Reads the flag set by onReceivedError. view and webView are the same WebView, so
                // hiding both has one effect.
                if (!loadSucceeded) {
                    view.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is reported for subresources as well as the main page, so a single
                // failed subresource marks the whole load as failed.
                loadSucceeded = false;
            }

            // SSL errors are neither proceeded nor cancelled here
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
        });
    }
}
