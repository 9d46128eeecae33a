/*
 * Shows a balance menu with three rows that open the balance account, gift card order and gift
 * card binding screens, plus a title bar whose back text closes the activity. setInitView inflates
 * the layout into mRootView and wires the title bar. initView then looks up the rows in that same
 * root, so setInitView must run first. Every click lands in onClick, which passes it to the base
 * class before its own switch.
 */
package com.calrotia.kr.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.activity.giftcard_order.MyGiftCardOrderActivity;
import com.calrotia.kr.ui.view.TitleBarView;

public class MyBalanceActivity extends BaseActivity {
    private RelativeLayout mRl_in_gift_card_account;
    private RelativeLayout mRl_in_gift_card_oder_check;
    private RelativeLayout mRl_in_gift_card_bander;
    private View mRootView;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_my_balance, null);
        TitleBarView title_in_my_balance = (TitleBarView) mRootView.findViewById(R.id.title_in_my_balance);
        // The back icon and the back text both use this activity as their listener, but only the
        // text's id has its own case in onClick.
        title_in_my_balance.getIv_in_title_back().setOnClickListener(this);
        TextView title_back_tv = title_in_my_balance.getmTv_in_title_back_tv();
        title_back_tv.setText(getString(R.string.main_me_tab_string));
        title_back_tv.setOnClickListener(this);

        return mRootView;
    }

    @Override
    public void initView() {
        mRl_in_gift_card_account = (RelativeLayout) mRootView.findViewById(R.id.rl_in_gift_card_Account);
        mRl_in_gift_card_oder_check = (RelativeLayout) mRootView.findViewById(R.id.rl_in_gift_card_oder_check);
        mRl_in_gift_card_bander = (RelativeLayout) mRootView.findViewById(R.id.rl_in_gift_card_bander);
        mRl_in_gift_card_account.setOnClickListener(this);
        mRl_in_gift_card_oder_check.setOnClickListener(this);
        mRl_in_gift_card_bander.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_in_gift_card_Account:
                // All three rows pass true as the second argument to startDDMActivity.
                startDDMActivity(BalanceAccountActivity.class, true);
                break;
            case R.id.rl_in_gift_card_oder_check:
                startDDMActivity(MyGiftCardOrderActivity.class, true);
                break;
            case R.id.rl_in_gift_card_bander:
                startDDMActivity(BindingGiftCardActivity.class, true);
                break;
            case R.id.tv_in_title_back_tv:
                finish();
                break;
        }
    }
}
