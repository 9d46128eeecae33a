/*
 * Shows an account and password form; the bind button validates the input, works out the account
 * type and calls AccountManager.bindThirdPlatform, keeping a loading dialog up until the callback
 * answers. The area code shown comes from the AccountManager singleton, and onResume reads it
 * again each time. The forgotten-password link opens FindPasswordActivity. A successful bind
 * closes the screen, while a failure keeps it open.
 */
package com.calrotia.kr.ui.activity.login_register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.RequestNetListenerWithMsg;
import com.calrotia.kr.ui.activity.ChooseCountryActivity;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.CountryNumberUtils;

import jalrotia.CsLogin;

/**
 * After a login with QQ, WeChat or Facebook whose account has no phone: binds an existing phone (or
 * email) account, given with its password, to that platform account (AccountManager
 * .bindThirdPlatform, which then logs in again through the platform).
 */
public class BindThirdPlatformActivity extends BaseActivity {
    @BindView(R.id.title_tv_left)
    TextView mTitleTvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTitleTvCenter;
    @BindView(R.id.tv_for_login_in_rl_01)
    TextView mTvForLoginInRl01;
    @BindView(R.id.tv_for_login_location)
    TextView mTvForLoginLocation;
    @BindView(R.id.rl_for_login_choose_location)
    RelativeLayout mRlForLoginChooseLocation;
    @BindView(R.id.tv_for_login_in_rl_02)
    TextView mTvForLoginInRl02;
    @BindView(R.id.ed_for_login_phone_number)
    EditText mEdForLoginPhoneNumber;
    @BindView(R.id.tv_for_login_in_rl_03)
    TextView mTvForLoginInRl03;
    @BindView(R.id.ed_for_login_pwd)
    EditText mEdForLoginPwd;
    @BindView(R.id.logoutButton)
    Button mLogoutButton;
    @BindView(R.id.tv_for_login_forgetpwd)
    TextView mTvForLoginForgetpwd;
    @BindView(R.id.showAnotherLoginMethod)
    LinearLayout mShowAnotherLoginMethod;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_bind_third_platform, null);
    }

    @Override
    protected void onResume() {
        // Reading the area code in onResume, not only once, picks up a country chosen in
        // ChooseCountryActivity when the user comes back from it.
        super.onResume();
        AccountManager accountManager = AccountManager.getInstance();
        mTvForLoginLocation.setText(accountManager.userCountry + " +" + accountManager.userNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_tv_left:
                finish();
                break;
            case R.id.rl_for_login_choose_location:
                startActivity(new Intent(this, ChooseCountryActivity.class));
                break;
            // The button with this id starts the bind on this screen.
            case R.id.logoutButton:
                bind();
                break;
            case R.id.tv_for_login_forgetpwd:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
        }
    }

    /** an account with "@" is an email; any other is a phone number under the chosen area code */
    private void bind() {
        String account = mEdForLoginPhoneNumber.getText().toString().trim();
        String password = mEdForLoginPwd.getText().toString();
        // The account is trimmed but the password is not, so spaces in a password are sent as
        // typed; an empty field stops here with a toast.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            toast(getString(R.string.account_input_all));
            return;
        }
        // Email is the default, so any account containing "@" skips the phone-number check
        // entirely.
        int type = AccountManager.TYPE_EMAIL;
        if (!account.contains("@")) {
            // A number that fails CountryNumberUtils.isNumberCurrect returns here with a toast,
            // before any loading dialog is shown.
            if (!CountryNumberUtils.isNumberCurrect(0, account)) {
                toast(getString(R.string.account_input_phone));
                return;
            }
            type = AccountManager.TYPE_PHONE;
            // The account sent is the result of CountryNumberUtils.delete0, not the text as typed.
            account = CountryNumberUtils.delete0(account);
        }
        // The loading dialog is shown only once validation has passed, so no early return leaves
        // it open; both callbacks below close it.
        showLoading();
        AccountManager.getInstance().bindThirdPlatform(type, account, password, "", new RequestNetListenerWithMsg<CsLogin.AccountResponse>() {
            @Override
            public void onSuccess(CsLogin.AccountResponse response) {
                closeLoading();
                toast(getString(R.string.bind_successful));
                // On success the screen closes; on failure it stays open showing the server's
                // message, so the user can correct the input and retry.
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                closeLoading();
                toast(message);
            }
        });
    }

    private void toast(String text) {
        CustomToast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
