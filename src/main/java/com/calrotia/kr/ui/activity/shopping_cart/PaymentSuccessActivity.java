/*
 * Builds the payment-success screen in setInitView and sends both of its clicks to onClick. The
 * title bar's back arrow closes only this screen. The go-home button posts a BusEvent on the
 * default EventBus and then has ActivityController finish the activities outside the main one.
 */
package com.calrotia.kr.ui.activity.shopping_cart;

import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.ActivityController;
import com.calrotia.kr.ui.view.TitleBarView;

import de.greenrobot.event.EventBus;

/**
 * Says that an order is paid and leads back home.
 */
public class PaymentSuccessActivity extends BaseActivity {

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_payment_success, null);
        TitleBarView titleBarView = (TitleBarView) view.findViewById(R.id.payment_success_title_bar);
        titleBarView.setTitleText(getString(R.string.order_payment_success));
        // Both listeners are this activity, so onClick tells the two buttons apart by view id.
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        view.findViewById(R.id.payment_success_go_home_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.payment_success_go_home_btn:
                // The event is posted before ActivityController finishes any activity. Its only
                // content is the code 42; the payload is null.
                EventBus.getDefault().post(new BusEvent(42, null));
                ActivityController.finishActivityOutOfMainActivity();
                break;
        }
    }
}
