/*
 * Fetches a payment page address for one order and shows that page in a WebView, then reports the
 * outcome to a listener. A caller builds the launch Intent through IntentBuilder, which puts the
 * order id, type and amount into extras and stores the listener in a static field that the
 * activity shares. onCreate reads those extras, asks Constants.DaoUPayString for a request URL,
 * fetches it with OkHttp, takes data.payUrl from the JSON reply and loads that address. Links the
 * page follows are checked for success, failure or close markers, and the cancel controls and the
 * back key report failure before closing.
 */
package com.calrotia.kr.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.net.OperaRequestListener;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.google.common.base.Preconditions;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.socks.library.KLog;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class DaoUPayActivity extends BaseActivity {

    public static final String F_ORDER_ID = "order_id";
    public static final String F_ORDER_TYPE = "order_type";
    public static final String F_AMOUNT = "amount";
    @BindView(R.id.title_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.title_tv_left)
    TextView mTvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTvCenter;
    @BindView(R.id.title_tv_right)
    TextView mTvRight;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Static so IntentBuilder.setListener can set it before the activity exists; it keeps its
     * value across launches until setListener replaces it.
     */
    private static OperaRequestListener mOperaRequestListener;

    long orderId;
    long orderType;
    long amount;
    private ProgressBar mPb;

    @Override
    public View setInitView() {
        // Keeps the layout's progress bar so the WebView callbacks below can show it, advance it
        // and hide it.
        View view = View.inflate(this, R.layout.activity_help_center, null);
        mPb = (ProgressBar) view.findViewById(R.id.daoupay_webview_pb);
        return  view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvCenter.setText("DAOUPAY");
        mTvLeft.setText(getString(R.string.cancel));
        mTvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);

        // Missing extras fall back to order id 0, order type 0 and amount 1000.
        orderId = getIntent().getLongExtra(F_ORDER_ID, 0);
        // Read as an int extra because setOrderType stores an int, and getLongExtra would return
        // the default for an int extra.
        orderType = getIntent().getIntExtra(F_ORDER_TYPE, 0);
        amount = getIntent().getLongExtra(F_AMOUNT, 1000);
        WebSettings webSettings = mWebView.getSettings();
        // This URL is the request that returns the payment address, not the page itself; getStatue
        // fetches it.
        String url = Constants.DaoUPayString.getDaoUPayUrl(orderId, orderType, amount);
        KLog.i("url = " + url);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                KLog.i("url = " + url);
                if (mOperaRequestListener != null) {
                    if (url.contains(Constants.DaoUPayString.S_SUCCESS_DAOUPAY)) {
                        mOperaRequestListener.onOperaSuccess();
                        finish();
                    } else if (url.contains(Constants.DaoUPayString.S_FAIL_DAOUPAY) || url.contains(Constants.DaoUPayString.S_CLOSE_DAOUPAY)) {
                        mOperaRequestListener.onOperaFailure();
                        finish();
                    }
                }
                if(url.contains(Constants.DaoUPayString.S_CLOSE_DAOUPAY)){
                    KLog.i("close close");
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPb.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mPb.setVisibility(View.GONE);
                super.onPageFinished(view, url);
                // Also hides the loading indicator that getStatue showed, once the payment page
                // has loaded.
                closeLoading();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPb.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        getStatue(url);
    }

    private String getUrl(String s) {
        return s;
    }

    /**
     * The request runs on OkHttp's background thread, so every UI change is posted back through
     * UIUtils.postTaskSafely. An empty or missing payUrl is sent to onFailure, which only closes
     * the loading indicator, so the page stays blank and the listener is not called.
     */
    private void getStatue(String url) {
        showLoading();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                 // The body can be read only once, so it is kept as a string before parsing.
                 final String s =response.body().string();
                String payUrl = null;
                try {
                    JsonParser parser = new JsonParser();
                    JsonElement jsonElement = parser.parse(s);
                    // A reply of {"data":{"payUrl":"X"}} yields X; a reply that is not JSON, lacks
                    // data, or holds a non-string payUrl throws a RuntimeException and leaves
                    // payUrl null.
                    payUrl = jsonElement.getAsJsonObject().getAsJsonObject("data").get("payUrl").getAsString();
                } catch (RuntimeException e) {
                    // not JSON, or no data.payUrl: handled below as a failed request
                }
                final String r = payUrl;
                if (TextUtils.isEmpty(r)) {
                    // The arguments are not used by onFailure, so a null exception is accepted
                    // here.
                    onFailure(response.request(), null);
                } else {
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            KLog.i("url = " + r);
                            closeLoading();
                            mWebView.loadUrl(r);
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.title_iv_left, R.id.title_tv_left, R.id.title_tv_right})
    public void onViewClicked(View view) {
        // Both left title controls report failure and close; the right title text does nothing.
        switch (view.getId()) {
            case R.id.title_iv_left:
                if (mOperaRequestListener != null) {
                    mOperaRequestListener.onOperaFailure();
                }
                finish();
                break;
            case R.id.title_tv_left:
                if (mOperaRequestListener != null) {
                    mOperaRequestListener.onOperaFailure();
                }
                finish();
                break;
            case R.id.title_tv_right:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reported before the default handling finishes the activity.
        if (mOperaRequestListener != null) {
            mOperaRequestListener.onOperaFailure();
        }
        super.onBackPressed();
    }

    /**
     * IntentBuilder is itself the launch Intent, and one instance is cached in the static
     * thisIntent. build must be called before any setter, or checkNotNull throws. Because the
     * instance is reused, extras from an earlier launch stay until overwritten.
     */
    public static class IntentBuilder extends Intent {
        static IntentBuilder thisIntent;

        private IntentBuilder(Context packageContext, Class<?> cls) {
            super(packageContext, cls);
        }

        /**
         * The listener goes into the activity's static field, not into the Intent's extras.
         */
        public IntentBuilder setListener(OperaRequestListener operaRequestListener) {
            Preconditions.checkNotNull(thisIntent, "please build first!");
            mOperaRequestListener = operaRequestListener;
            return thisIntent;
        }

        public IntentBuilder setOrderID(long id){
            Preconditions.checkNotNull(thisIntent, "please build first!");
            thisIntent.putExtra(F_ORDER_ID, id);
            return  thisIntent;
        }

        public IntentBuilder setOrderType(int type){
            Preconditions.checkNotNull(thisIntent, "please build first!");
            thisIntent.putExtra(F_ORDER_TYPE, type);
            return thisIntent;
        }

        public IntentBuilder setAmount(long amount){
            Preconditions.checkNotNull(thisIntent, "please build first!");
            thisIntent.putExtra(F_AMOUNT, amount);
            return thisIntent;
        }

        /**
         * Only the first call creates the Intent, so later calls ignore their Context and return
         * the cached instance.
         */
        public static IntentBuilder build(Context packageContext) {
            if (thisIntent == null) {
                thisIntent = new IntentBuilder(packageContext, DaoUPayActivity.class);
            }
            return thisIntent;
        }
    }
}
