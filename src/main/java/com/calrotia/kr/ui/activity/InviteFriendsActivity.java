package com.calrotia.kr.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.view.TitleBarView;

/**
 * Invite friends, opened from a home banner: the user's invite key, which AccountManager fetches at
 * sign-in. The back text is the extra "return_title".
 */
public class InviteFriendsActivity extends BaseActivity {

    @Override
    public View setInitView() {
        View rootView = View.inflate(this, R.layout.activity_plain_account, null);
        TitleBarView titleBarView = (TitleBarView) rootView.findViewById(R.id.title_in_plain_account);
        titleBarView.setTitleText(getString(R.string.account_invite_friends));
        titleBarView.getmTv_in_title_back_tv().setText(getIntent().getStringExtra("return_title"));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.tv_plain_account)).setText(AccountManager.getInstance().mInviteKey);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            finish();
        }
    }
}
