package com.calrotia.kr.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrotia.kr.base.BaseActivity;

/**
 * The web description of an item or a group buy: the page at the URL extra.
 */
public class ItemDetailActivity extends BaseActivity {
    public static String URL = "url";

    @Override
    public View setInitView() {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
        return webView;
    }
}
