/*
 * Shows one notice as a web page inside the activity. The URL is the notice base address, then the
 * id from the CSID extra (0 if missing), then a query carrying the account's locale code. The back
 * icon in the title bar closes the screen.
 */
package com.calrotia.kr.ui.activity.notice;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.AccountManager;

/**
 * The screen a notice opens (its coreMsgId comes as CSID): the notice's web page.
 */
public class NoticeDetailActivity extends BaseActivity {
    public static String CSID = "csid";

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_notice_detail, null);
        ((TextView) view.findViewById(R.id.title_tv_center)).setText(R.string.notice);
        view.findViewById(R.id.title_iv_left).setOnClickListener(this);
        WebView web = (WebView) view.findViewById(R.id.wv_notice);
        // With a WebViewClient set, links followed in the page load in this view instead of a
        // browser app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(Constants.WebWiewUrl.getUrl(Constants.WebWiewUrl.NOTICE) + getIntent().getIntExtra(CSID, 0)
                + "?decorator=empty&localeCode=" + AccountManager.getInstance().getLocaleCode());
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_left) {
            finish();
        }
    }
}
