/*
 * Loads the URL extra in a web view, with the TITLE extra as the title and NAVIGATION as the back
 * label; tapping the back image or the back label closes the screen.
 */
package com.calrotia.kr.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;

/**
 * The web page of a home banner: URL, with TITLE in the title bar and NAVIGATION as the back label.
 */
public class HomeWeblActivity extends BaseActivity {
    public static String URL = "url";
    public static String TITLE = "title";
    public static String NAVIGATION = "navigation";

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_home_webl, null);
        ((TextView) view.findViewById(R.id.title_tv_center)).setText(getIntent().getStringExtra(TITLE));
        TextView back = (TextView) view.findViewById(R.id.title_tv_left);
        back.setText(getIntent().getStringExtra(NAVIGATION));
        back.setOnClickListener(this);
        view.findViewById(R.id.title_iv_left).setOnClickListener(this);
        WebView web = (WebView) view.findViewById(R.id.wv_home);
        // A plain WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra(URL));
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both back views share this listener, so either one closes the page.
        if (v.getId() == R.id.title_iv_left || v.getId() == R.id.title_tv_left) {
            finish();
        }
    }
}
