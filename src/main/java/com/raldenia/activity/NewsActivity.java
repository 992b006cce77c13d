/*
 * Shows a titled web page in a WebView, taking the title and URL from the launching intent's
 * extras "title" and "url". The WebView gets its client first, then has JavaScript, file access,
 * content access, geolocation and password saving turned off before the page loads. The back arrow
 * closes the screen and the refresh icon reloads the current page.
 */
package com.raldenia.activity;

import android.app.Activity;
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

import com.raldenia.R;

import app.permission.WindowUtils;

public class NewsActivity extends Activity {
    private WebView webView;
    private ImageView backButton;
    private ImageView refreshButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        // Reuses the activity_about_us layout, which must contain the webview, back, title and
        // re_refresh ids.
        setContentView(R.layout.activity_about_us);

        webView = (WebView) findViewById(R.id.webview);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        refreshButton = (ImageView) findViewById(R.id.re_refresh);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The intent must carry extras; without any, getExtras() returns null and onCreate throws
        // here.
        String title = getIntent().getExtras().getString("title");
        titleView.setText(title);
        String url = getIntent().getExtras().getString("url");

        // Set before loadUrl, so the first load already goes through this client, including its
        // SSL handling.
        initWebViewClient();
        //配置WebView
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);//启用或禁止WebView访问文件数据。
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.loadUrl(url);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reload() reloads whatever page the WebView shows at that moment, which may
                // differ from the original url.
                webView.reload();
            }
        });
    }


    protected void initWebViewClient() {
        // The page-start, page-finish and error callbacks only defer to the superclass; the SSL
        // callback is the one that changes behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }
        });
    }
}
