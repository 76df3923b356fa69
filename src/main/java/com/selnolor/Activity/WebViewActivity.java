/*
 * Opens the page given in the intent's "url" extra in R.id.my_web with JavaScript on, and finishes
 * when goback is tapped.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnolor.R;

/**
 * Shows the page of a home banner: the bundle's "url" (Fragment1).
 */
public class WebViewActivity extends Activity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web_view);
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview = (WebView) findViewById(R.id.my_web);
        webview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, not in a browser.
        webview.setWebViewClient(new WebViewClient());
        // The starting intent must carry extras holding the "url" string; with no extras at all,
        // getExtras() returns null and this line throws.
        webview.loadUrl(getIntent().getExtras().getString("url"));
    }
}
