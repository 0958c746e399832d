/*
 * Reads the title and address from the starting intent, puts the title in the shared bar, lets the
 * back arrow finish the screen, and loads the address in the layout's WebView.
 */
package com.example.bzc.myreader;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.bzc.myreader.base.BaseActivity;

/**
 * Shows the web page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void afterInitView() {
        setTitle(getIntent().getStringExtra("title"));
        clickBack();
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
