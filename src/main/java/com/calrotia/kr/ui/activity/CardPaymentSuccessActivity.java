/*
 * Confirms a finished gift card payment by showing its order number and offering two ways out.
 * Pressing back, by the title icon or the hardware key, closes through
 * ActivityController.cardFinish; the home button posts bus event 42 and then finishes the
 * activities above the main one. The screen registers itself with
 * ActivityController.cardAddActivity while its view is built.
 */
package com.calrotia.kr.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.model.ActivityController;
import com.calrotia.kr.ui.view.TitleBarView;

import de.greenrobot.event.EventBus;

/**
 * 功能：卡支付成功界面
 */
public class CardPaymentSuccessActivity extends BaseActivity {

    private View rootView;
    private Button cardGoHomeBtn;
    private ImageView toBackIv;
    private TextView cardPaymentOrderNoTv;
    private String orderNumber;
    private TitleBarView titleBarView;



    @Override
    public View setInitView() {

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_card_payment_success,null);
        titleBarView = (TitleBarView) rootView.findViewById(R.id.pay_success_title_bar);
        titleBarView.setTitleText(this.getString(R.string.card_payment_success_title_bar_title));
        toBackIv = titleBarView.getIv_in_title_back();
        cardPaymentOrderNoTv = (TextView)rootView.findViewById(R.id.card_payment_order_no_tv);
        cardGoHomeBtn = (Button)rootView.findViewById(R.id.card_payment_go_home_btn);
        orderNumber = getIntent().getStringExtra("orderNumber");
        SysApplication app = (SysApplication)getApplication();
        // The application-stored gift card order number is shown first as a default.
        final String orderNo = app.getGiftCardOrderNo();
        if(!TextUtils.isEmpty(orderNo)){
            cardPaymentOrderNoTv.setText(orderNo);
        }
        // Applied after the stored number, so when both are non-empty the intent's orderNumber is
        // the one displayed.
        if(!TextUtils.isEmpty(orderNumber)){
            cardPaymentOrderNoTv.setText(orderNumber);
        }
        ActivityController.cardAddActivity(CardPaymentSuccessActivity.this);
        cardGoHomeBtn.setOnClickListener(this);
        toBackIv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_in_title_back:
                 toShopCardForCardActivity();
                break;
            case R.id.card_payment_go_home_btn:
                // The event is posted before the activities are finished.
                EventBus.getDefault().post(new BusEvent(42,null));
                ActivityController.finishActivityOutOfMainActivity();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            toShopCardForCardActivity();
        }
        // Returning true for every key consumes all key presses, so only back does anything and no
        // default key handling runs.
        return true;

    }

    /**
     * 到商品选择跳转
     */
    public void toShopCardForCardActivity(){
        ActivityController.cardFinish();
    }
}
