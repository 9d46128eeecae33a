/*
 * Shows the gift card terms page inside a WebView. The page address is built from a configured
 * base URL plus query parameters taken from AccountManager (uin, H5 ticket and locale code). The
 * title bar's back controls close the screen, and its right-hand text reloads the built address.
 * init installs a WebViewClient that keeps every link inside this view and shows the progress bar
 * while a page loads, plus a WebChromeClient that feeds load progress to that bar. A key listener
 * on the WebView lets back step through the page history first.
 */
package com.calrotia.kr.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.LogUtils;

/**
 * 功能：TOU
 */
public class CardTOUActivity extends BaseActivity {

    private View rootView;
    private ImageView backIv;
    private TextView backTv;
    private TextView refreshTv;
    private ProgressBar mPb;
    private WebView TOUWv;
    private String url;



    @Override
    public View setInitView() {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_card_tou,null);
        TitleBarView titleBarView = (TitleBarView)rootView.findViewById(R.id.card_tou_titlebar);
        backIv = titleBarView.getIv_in_title_back();
        backTv = titleBarView.getmTv_in_title_back_tv();
        refreshTv = titleBarView.getTv_in_title_right();
        titleBarView.setTitleText(getString(R.string.card_TOU_title_bar_title));
        refreshTv.setVisibility(View.VISIBLE);
        refreshTv.setText(getResources().getString(R.string.String_refresh));
        mPb = (ProgressBar)rootView.findViewById(R.id.card_tou_pb);
        TOUWv = (WebView)rootView.findViewById(R.id.card_tou_wv);
        AccountManager accountManager = AccountManager.getInstance();
        // The query begins with decorator=empty, followed by the account's uin, ticket and locale
        // code, so the result reads base?decorator=empty&uin=…&ticket=…&localeCode=….
        url = Constants.WebWiewUrl.getUrl(Constants.WebWiewUrl.GIFT_CARD_TERMS_AND_CONDITIONS)+"?decorator=empty&uin="+
                accountManager.mUin+"&ticket="+accountManager.mH5Ticket+"&localeCode="+accountManager.getLocaleCode();
        TOUWv.loadUrl(url);
        TOUWv.getSettings().setJavaScriptEnabled(true);
        init(url);

        //返回上一层级显示
        TOUWv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is checked, so one back press acts once. When the page has
                // history, back returns to the previous page. Otherwise false lets the default handling run.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_BACK &&
                        TOUWv.canGoBack()) {
                    TOUWv.goBack();
                    return true;
                }
                return false;
            }
        });

        backTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        refreshTv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
         switch(view.getId()){
             case R.id.tv_in_title_back_tv:
             case R.id.iv_in_title_back:
                 finish();
                 break;
             case R.id.tv_in_title_right:
                 // Reloads the stored start address rather than the current page, so refresh
                 // returns to the first terms page even after following links.
                 TOUWv.loadUrl(url);
                 break;
         }
    }

    public void init(final String url){
        TOUWv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("--------------url: "+url);
                if (url != null) {
                    if (!url.equals(url)) {
                        finish();
                    }
                }
                // Every link is loaded in this same WebView and true is returned, so navigation
                // never leaves the screen for another app.
                view.loadUrl(url);
                return true;

            }

            // 网页开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown at each page start and hidden in onPageFinished; INVISIBLE
                // keeps its layout space so the page does not shift.
                mPb.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            //网页加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                mPb.setVisibility(View.INVISIBLE);
                super.onPageFinished(view, url);
            }
        });
        TOUWv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is passed straight to the bar.
                mPb.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

        });

    }
}
