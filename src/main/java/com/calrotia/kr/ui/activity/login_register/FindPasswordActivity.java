/*
 * Reuses the RegisterByPhoneActivity screen, changing only its title and the two network steps.
 * sendCode posts a find-password code request and, through onMainThread, calls codeSent. submit
 * posts the phone, code and new password, then closes loading, shows a toast and finishes.
 */
package com.calrotia.kr.ui.activity.login_register;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.utils.MD5Util;

import jalrotia.CsLogin;

/**
 * Resets a forgotten password with the phone number and a code sent to it by SMS.
 */
public class FindPasswordActivity extends RegisterByPhoneActivity {

    @Override
    public void initView() {
        // Only the title is changed; the layout and input handling are those of
        // RegisterByPhoneActivity.
        mTitleTvCenter.setText(R.string.account_find_password);
    }

    @Override
    protected void sendCode(String phone) {
        CsLogin.SendFindPasswordVerifyCodeRequest.Builder builder = CsLogin.SendFindPasswordVerifyCodeRequest.newBuilder();
        // The account extra is the area code held in AccountManager.userNumber, the same value the
        // login screens show after "+".
        builder.setAccountExtra(AccountManager.getInstance().userNumber);
        builder.setAccount(phone);
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(builder, this.<CsLogin.SendFindPasswordVerifyCodeResponse>onMainThread(new Runnable() {
            @Override
            public void run() {
                codeSent();
            }
        }));
    }

    @Override
    protected void submit(String phone, String code, String password) {
        CsLogin.GetRestPasswordByPhoneRequest.Builder builder = CsLogin.GetRestPasswordByPhoneRequest.newBuilder();
        builder.setAccountExtra(AccountManager.getInstance().userNumber);
        builder.setAccount(phone);
        builder.setVerifyCode(code);
        // The password goes into the request only as its lowercase MD5 hex digest, never as the
        // typed text.
        builder.setPassword(MD5Util.getMD5(password).toLowerCase());
        NetEngine.postRequest(builder, this.<CsLogin.GetRestPasswordByPhoneResponse>onMainThread(new Runnable() {
            @Override
            public void run() {
                closeLoading();
                toast(getString(R.string.account_password_reset));
                finish();
            }
        }));
    }
}
