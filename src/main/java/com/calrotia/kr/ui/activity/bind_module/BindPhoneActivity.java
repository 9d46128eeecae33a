/*
 * Reuses the phone registration screen to bind a phone: initView hides the password row and field,
 * and the code request and the submit are replaced with their bind versions. Both requests carry
 * the current user's base request and user number from AccountManager. Each reply is run on the
 * main thread through onMainThread. Sending the code ends in codeSent. A successful bind closes
 * the loading state, shows a confirmation and finishes the screen.
 */
package com.calrotia.kr.ui.activity.bind_module;

import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.login_register.RegisterByPhoneActivity;

import jalrotia.CsLogin;

/**
 * Binds a phone number, checked with a code sent to it by SMS, to the logged-in account. The
 * binding screen reloads the bind state when this one closes.
 */
public class BindPhoneActivity extends RegisterByPhoneActivity {

    @Override
    public void initView() {
        mTitleTvCenter.setText(R.string.String_bind_phone);
        mTvForLoginInRl03.setVisibility(View.GONE);
        mEdForLoginPwd.setVisibility(View.GONE);
    }

    @Override
    protected void sendCode(String phone) {
        CsLogin.SendMyPhoneBindVerifyCodeRequest.Builder builder = CsLogin.SendMyPhoneBindVerifyCodeRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        // The user who gets the phone is named by the base user request and userNumber; the phone
        // itself goes in account.
        builder.setAccountExtra(AccountManager.getInstance().userNumber);
        builder.setAccount(phone);
        // Only the code request carries the locale code; the bind request in submit leaves it
        // unset.
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(builder, this.<CsLogin.SendMyPhoneBindVerifyCodeResponse>onMainThread(new Runnable() {
            @Override
            public void run() {
                codeSent();
            }
        }));
    }

    /**
     * password is not used, since the password field is hidden in initView.
     */
    @Override
    protected void submit(String phone, String code, String password) {
        CsLogin.SendMyPhoneBindRequest.Builder builder = CsLogin.SendMyPhoneBindRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setAccountExtra(AccountManager.getInstance().userNumber);
        builder.setAccount(phone);
        builder.setVerifyCode(code);
        NetEngine.postRequest(builder, this.<CsLogin.SendMyPhoneBindResponse>onMainThread(new Runnable() {
            @Override
            public void run() {
                closeLoading();
                toast(getString(R.string.account_bind_phone_done));
                finish();
            }
        }));
    }
}
