/*
 * Sets up the gift charge view with the account's currency code and listens for its bind result.
 * The screen closes on a successful bind or when the back icon is tapped.
 */
package com.calrotia.kr.ui.activity;

import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.view.PaymentGiftChargeView;
import com.calrotia.kr.ui.view.TitleBarView;

/**
 * Binds a gift card to the account in the user's currency; closes once it is bound.
 */
public class BindingGiftCardActivity extends BaseActivity {

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_binding_gift_card, null);
        TitleBarView titleBarView = (TitleBarView) view.findViewById(R.id.binding_gift_card_title_bar);
        titleBarView.setTitleText(getString(R.string.order_bind_gift_card));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        PaymentGiftChargeView chargeView = (PaymentGiftChargeView) view.findViewById(R.id.binding_gift_card_charge);
        // The currency code is passed in before the bind listener is set.
        chargeView.initView(AccountManager.getInstance().getCurrencyCode());
        chargeView.setOnBindClick(new PaymentGiftChargeView.OnBindClickListener() {
            @Override
            public void onBind(boolean bound) {
                // A failed bind (false) leaves the screen open so the user can try again.
                if (bound) {
                    finish();
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            finish();
        }
    }
}
