/*
 * Shows the gift card order payment screen and, on confirm, leaves the payment itself to
 * CardCartOderActivity.pay. All of its state (payment method, order id, list position, currency)
 * is read from the launching intent inside setInitView, before the buttons get their listeners.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.view.TitleBarView;

/**
 * 功能：卡订单支付
 */
public class CardOrderPaymentActivity extends BaseActivity {

    private View rootView;
    private Button confirmBtn;
    private ListView payListView;
    private String payment;
    private int giftCardOrderId;
    private int paymentPos;
    private String mCurrencyCode;


    @Override
    public View setInitView() {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_card_order_payment,null);
        TitleBarView titleBarView = (TitleBarView) rootView.findViewById(R.id.card_payment_title_bar);
        titleBarView.setTitleText(getString(R.string.card_order_payment_title_bar_title));
        ImageView backIv = titleBarView.getIv_in_title_back();
        Intent intent = getIntent();
        payment = intent.getStringExtra("payment");
        // Falls back to -1 when the launching intent carries no order id.
        giftCardOrderId = intent.getIntExtra("giftCardOrderId", -1);
        // Defaults to 0 when the caller passes no position.
        paymentPos = getIntent().getIntExtra("paymentPos",0);
        confirmBtn = (Button)rootView.findViewById(R.id.card_order_payment_confirm_btn);
        payListView = (ListView)rootView.findViewById(R.id.card_order_payment_listview);

        //支持币种
        mCurrencyCode = getIntent().getStringExtra("currencyCode");
        // An absent or empty currency extra is replaced by the account's currency code, so the
        // screen always has a currency.
        if(mCurrencyCode == null || "".equals(mCurrencyCode)){
            mCurrencyCode = AccountManager.getInstance().getCurrencyCode();
        }

        //微信
        if(TextUtils.equals(payment,"wxap")) {
        }

        //支付宝
        if(TextUtils.equals(payment,"alipay")) {
        }
        backIv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        return rootView;
    }


    @Override
    public void onClick(View v) {
        // The back icon closes the screen; confirm pays the order with the method in the extras.
        switch(v.getId()){
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.card_order_payment_confirm_btn:
                CardCartOderActivity.pay(this);
                break;
        }
    }

}
