/*
 * Sends the code the user typed to the server, to exchange it for a shipping coupon. A tap on the
 * exchange button trims the text and sends the request only if something remains. On success a
 * message is shown and the screen closes. On failure the server's message is shown and the screen
 * stays open, so the code can be edited and sent again. Both callbacks run their UI work through
 * UIUtils.postTaskSafely.
 */
package com.calrotia.kr.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.TitleBarView;

import jalrotia.CsUser;

/**
 * Exchanges a coupon code for a shipping coupon. The screen closes once the coupon is granted.
 */
public class CouponExchangeActivity extends BaseActivity {
    private EditText mCodeEt;

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_coupon_exchange, null);
        TitleBarView titleBarView = (TitleBarView) view.findViewById(R.id.coupon_exchange_title_bar);
        titleBarView.setTitleText(getString(R.string.exchange));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        mCodeEt = (EditText) view.findViewById(R.id.coupon_exchange_code_et);
        view.findViewById(R.id.coupon_exchange_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.coupon_exchange_btn:
                // Trimming makes input of only spaces count as empty, so it sends nothing and
                // shows no message.
                String code = mCodeEt.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    exchange(code);
                }
                break;
        }
    }

    private void exchange(String code) {
        CsUser.ExchangeShippingCouponRequest.Builder builder = CsUser.ExchangeShippingCouponRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().getBaseUserRequest());
        builder.setCode(code);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.ExchangeShippingCouponResponse>() {
            @Override
            public void onSuccess(CsUser.ExchangeShippingCouponResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The success message is shown before finish, so the toast remains visible
                        // after the screen closes.
                        CustomToast.makeText(CouponExchangeActivity.this, R.string.order_exchange_success, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, final String errorMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CouponExchangeActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
