/*
 * Inflates the gift card order screen, titles its title bar and makes the title bar's back arrow
 * close the activity.
 */
package com.calrotia.kr.ui.activity.giftcard_order;

import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.view.TitleBarView;

/**
 * My gift card orders.
 */
public class MyGiftCardOrderActivity extends BaseActivity {

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_my_gift_card_order, null);
        TitleBarView titleBarView = (TitleBarView) view.findViewById(R.id.my_gift_card_order_title_bar);
        titleBarView.setTitleText(getString(R.string.order_my_gift_card_orders));
        // The back arrow is sent to onClick, which matches it by R.id.iv_in_title_back.
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            finish();
        }
    }
}
