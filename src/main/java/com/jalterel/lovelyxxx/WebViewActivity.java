package com.jalterel.lovelyxxx;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the intent extra "URL".
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
