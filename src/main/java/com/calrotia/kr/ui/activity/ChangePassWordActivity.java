/*
 * The button sends the old and new passwords through AccountManager with a loading dialog up;
 * BusEvent 32 then closes the dialog, shows the outcome and closes the screen only on success.
 */
package com.calrotia.kr.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.TitleBarView;

/**
 * Changes the password from the old one (AccountManager.changePassWord, answered by BusEvent 32).
 */
public class ChangePassWordActivity extends BaseActivity {
    private View mRootView;
    private EditText mEdOldPassword;
    private EditText mEdNewPassword;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_change_pass_word, null);
        TitleBarView titleBarView = (TitleBarView) mRootView.findViewById(R.id.title_in_change_password);
        titleBarView.setTitleText(getString(R.string.account_change_password));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        return mRootView;
    }

    @Override
    public void initView() {
        mEdOldPassword = (EditText) mRootView.findViewById(R.id.ed_old_password);
        mEdNewPassword = (EditText) mRootView.findViewById(R.id.ed_new_password);
        mRootView.findViewById(R.id.btn_change_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.btn_change_password:
                String oldPassword = mEdOldPassword.getText().toString();
                String newPassword = mEdNewPassword.getText().toString();
                // Both fields are required, but they are not trimmed, so a password made only of
                // spaces still passes.
                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
                    CustomToast.makeText(this, R.string.account_input_all, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog stays until event 32 arrives.
                showLoading();
                AccountManager.getInstance().changePassWord(oldPassword, newPassword);
                break;
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // Other event types are left to the base class.
        if (event.getType() == 32) {
            closeLoading();
            boolean changed = event.getBooleanParam();
            CustomToast.makeText(this, changed ? R.string.account_password_changed : R.string.account_password_not_changed, Toast.LENGTH_SHORT).show();
            // On failure the screen stays, with both fields kept, so the user can retry.
            if (changed) {
                finish();
            }
        }
    }
}
