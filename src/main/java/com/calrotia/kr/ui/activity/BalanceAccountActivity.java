/*
 * Shows the plain account layout titled as the account balance; the back icon, routed to onClick,
 * is the only control wired here.
 */
package com.calrotia.kr.ui.activity;

import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.view.TitleBarView;

/**
 * The balance account, opened from the balance menu.
 */
public class BalanceAccountActivity extends BaseActivity {

    @Override
    public View setInitView() {
        // This layout and its title bar ids are the plain account ones; the title set here is the
        // balance label.
        View rootView = View.inflate(this, R.layout.activity_plain_account, null);
        TitleBarView titleBarView = (TitleBarView) rootView.findViewById(R.id.title_in_plain_account);
        titleBarView.setTitleText(getString(R.string.account_balance));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            finish();
        }
    }
}
