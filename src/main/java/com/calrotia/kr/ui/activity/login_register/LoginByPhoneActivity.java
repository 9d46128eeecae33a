/*
 * login() sends the password login and shows a loading dialog; the result arrives later as a
 * BusEvent in onEventMainThread, which closes the dialog. Each platform login ends in
 * PlatformLoginListener, which passes the platform's openID and token to
 * AccountManager.loginByThirdPlatform. QQ and Facebook deliver these through a listener, and
 * WeChat through BusEvent 155. The area code and locale code live on the AccountManager singleton
 * and are shared with the country picker and the language dialog. The chosen language also decides
 * which platform buttons are visible.
 */
package com.calrotia.kr.ui.activity.login_register;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.UserManager;
import com.calrotia.kr.net.RequestNetListenerWithMsg;
import com.calrotia.kr.ui.activity.ChooseCountryActivity;
import com.calrotia.kr.ui.activity.bind_module.ThirdLoginListener;
import com.calrotia.kr.ui.activity.bind_module.ThirdLoginManager;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.CountryNumberUtils;
import com.calrotia.kr.utils.LgUitl;

import jalrotia.CsLogin;

/**
 * Login with a phone number (area code from the country picker) or an email, and a password; or
 * with QQ, WeChat or Facebook. A login saves the session and opens the main screen (AccountManager),
 * and this screen closes on BusEvent 10; a refused login shows the server's message (BusEvent 11).
 */
public class LoginByPhoneActivity extends BaseActivity {
    /** the languages offered, as locale codes */
    public static final String[] LOCALES = {"zh_CN", "zh_TW", "en_US", "ko_KR", "ru_RU"};

    @BindView(R.id.title_tv_left)
    TextView mTitleTvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTitleTvCenter;
    @BindView(R.id.title_tv_right)
    TextView mTitleTvRight;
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
    @BindView(R.id.tv_for_login_qq)
    TextView mTvForLoginQq;
    @BindView(R.id.tv_for_login_wx)
    TextView mTvForLoginWx;
    @BindView(R.id.tv_for_facebook_login)
    TextView mTvForFacebookLogin;
    @BindView(R.id.showAnotherLoginMethod)
    LinearLayout mShowAnotherLoginMethod;
    @BindView(R.id.ll_tri_log_tips)
    LinearLayout ll_tri_log_tips;
    @BindView(R.id.tv_for_login_language)
    TextView mTvForLoginLanguage;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_login_by_phone, null);
    }

    @Override
    public void initView() {
        showLanguage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the country picker writes the chosen country and area code on AccountManager
        AccountManager accountManager = AccountManager.getInstance();
        mTvForLoginLocation.setText(accountManager.userCountry + " +" + accountManager.userNumber);
    }

    /** shows the chosen language; QQ and WeChat are offered in Chinese, Facebook in the others */
    private void showLanguage() {
        String localeCode = AccountManager.getInstance().getLocaleCode();
        mTvForLoginLanguage.setText(UserManager.getInstance().localeTransfrormName(localeCode));
        // The two groups exclude each other: when other is true only Facebook is visible,
        // otherwise only QQ and WeChat are.
        boolean other = LgUitl.isOtherLanguage(localeCode);
        mTvForLoginQq.setVisibility(other ? View.GONE : View.VISIBLE);
        mTvForLoginWx.setVisibility(other ? View.GONE : View.VISIBLE);
        mTvForFacebookLogin.setVisibility(other ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_tv_left:
                finish();
                break;
            // The right-hand title button opens registration.
            case R.id.title_tv_right:
                startActivity(new Intent(this, RegisterByPhoneActivity.class));
                break;
            case R.id.rl_for_login_choose_location:
                startActivity(new Intent(this, ChooseCountryActivity.class));
                break;
            case R.id.logoutButton:
                login();
                break;
            case R.id.tv_for_login_forgetpwd:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.tv_for_login_qq:
                // QQ and Facebook get a listener tagged with their platform constant, which is
                // later passed unchanged to loginByThirdPlatform.
                ThirdLoginManager.getInstance().loginByQQ(this, new PlatformLoginListener(AccountManager.THIRD_PLATFROM_QQ));
                break;
            case R.id.tv_for_login_wx:
                // the WeChat answer comes back as BusEvent 155
                ThirdLoginManager.getInstance().loginByWX(this);
                break;
            case R.id.tv_for_facebook_login:
                ThirdLoginManager.getInstance().loginByFaceBook(this, new PlatformLoginListener(AccountManager.THIRD_PLATFROM_FB));
                break;
            case R.id.tv_for_login_language:
                chooseLanguage();
                break;
        }
    }

    /** an account with "@" is an email; any other is a phone number under the chosen area code */
    private void login() {
        String account = mEdForLoginPhoneNumber.getText().toString().trim();
        String password = mEdForLoginPwd.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            toast(getString(R.string.account_input_all));
            return;
        }
        AccountManager accountManager = AccountManager.getInstance();
        // The "@" test comes first, so an email is never checked as a phone number; an email login
        // passes null as the area code, while a phone login passes userNumber.
        if (account.contains("@")) {
            accountManager.login(CsLogin.AccountType.ACCOUNT_TYPE_EMAIL, account, password, null, this);
        } else if (CountryNumberUtils.isNumberCurrect(0, account)) {
            accountManager.login(CsLogin.AccountType.ACCOUNT_TYPE_PHONE, CountryNumberUtils.delete0(account), password, accountManager.userNumber, this);
        } else {
            toast(getString(R.string.account_input_phone));
            return;
        }
        // Loading starts only after a login call was made; BusEvent 10 or 11 closes it.
        showLoading();
    }

    private void chooseLanguage() {
        // Names are built in LOCALES order, so the dialog's index which picks the matching code,
        // e.g. which 2 gives "en_US".
        String[] names = new String[LOCALES.length];
        for (int i = 0; i < LOCALES.length; i++) {
            names[i] = UserManager.getInstance().localeTransfrormName(LOCALES[i]);
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // sent with the login; the server's answer then sets the app's language
                AccountManager.getInstance().setLocaleCode(LOCALES[which]);
                // The label and the platform buttons are refreshed at once, without leaving the
                // screen.
                showLanguage();
            }
        }).show();
    }

    private void toast(String text) {
        CustomToast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // The base class gets the event first, then only types 10, 11 and 155 are handled here.
        super.onEventMainThread(event);
        switch (event.getType()) {
            // Login accepted: the dialog is closed and this screen finishes.
            case 10:
                closeLoading();
                finish();
                break;
            // Login refused: the dialog is closed and the event's string is shown, and the screen
            // stays open for another try.
            case 11:
                closeLoading();
                toast(event.getStrParam());
                break;
            case 155:
                // A fresh WeChat listener is made per event; strParam is passed as openID and
                // strParam02 as token, following the parameter order of onRequestSuccess.
                new PlatformLoginListener(AccountManager.THIRD_PLATFROM_WX).onRequestSuccess(event.getStrParam(), event.getStrParam02());
                break;
        }
    }

    /**
     * Logs in with the platform's account. A platform account without a bound phone goes on to
     * BindThirdPlatformActivity.
     */
    private class PlatformLoginListener implements ThirdLoginListener, RequestNetListenerWithMsg<CsLogin.ThirdLoginWithoutBindResponse> {
        /**
         * One of the AccountManager.THIRD_PLATFROM_ constants, which picks the platform for
         * loginByThirdPlatform.
         */
        private final int mPlatform;

        PlatformLoginListener(int platform) {
            mPlatform = platform;
        }

        @Override
        public void onRequestSuccess(String openID, String token) {
            // The callback delivers openID first, but loginByThirdPlatform takes the token before
            // the openID.
            AccountManager.getInstance().loginByThirdPlatform(mPlatform, token, openID, this);
        }

        @Override
        public void onRequestFail(String errMsg) {
            // No loading dialog is shown for platform logins in this class, so a platform-side
            // failure only needs a toast.
            toast(errMsg);
        }

        @Override
        public void onSuccess(CsLogin.ThirdLoginWithoutBindResponse response) {
            // An unbound account opens BindThirdPlatformActivity; in both cases this screen
            // finishes, so going back from the bind screen does not return here.
            if (!response.getIsBindPhone()) {
                startActivity(new Intent(LoginByPhoneActivity.this, BindThirdPlatformActivity.class));
            }
            finish();
        }

        @Override
        public void onFailure(int code, String message) {
            // A refused platform login only shows the message and leaves this screen open.
            toast(message);
        }
    }
}
