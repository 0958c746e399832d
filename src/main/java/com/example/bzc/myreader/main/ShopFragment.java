/*
 * Inflates a WebView as the whole tab view, enables JavaScript, keeps navigation inside it with a
 * plain WebViewClient, and loads Contance.SHOP_URL.
 */
package com.example.bzc.myreader.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.util.Contance;

/**
 * Shop tab: the official shop's web page.
 */
public class ShopFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root of fragment_shop must be a WebView itself, or this cast throws
        // ClassCastException.
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_shop, container, false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Contance.SHOP_URL);
        return webView;
    }
}
