/*
 * Drives a phone sign-up form through two server calls: one asks for an SMS code, and the other
 * creates the account, after which the account manager logs in with the same phone and the plain
 * password. Both calls go through onMainThread, which posts their results to the UI thread, and a
 * failure closes the loading dialog and shows the server's text. The login's outcome comes back as
 * a bus event. A sixty-second timer, kept in one field and cancelled on destroy, keeps the code
 * button disabled between sends. The request methods are protected, so a subclass can replace
 * them.
 */
package com.calrotia.kr.ui.activity.login_register;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.ChooseCountryActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.CountryNumberUtils;
import com.calrotia.kr.utils.MD5Util;
import com.google.protobuf.GeneratedMessage;

import jalrotia.CsLogin;

/**
 * Registration with a phone number, a code sent to it by SMS and a password; the new account is
 * logged in at once. The same form, with the phone under the chosen area code and a code, serves
 * FindPasswordActivity and BindPhoneActivity, which send their own requests.
 */
public class RegisterByPhoneActivity extends BaseActivity {
    @BindView(R.id.title_tv_left)
    TextView mTitleTvLeft;
    @BindView(R.id.title_tv_center)
    protected TextView mTitleTvCenter;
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
    protected TextView mTvForLoginInRl03;
    @BindView(R.id.getCodeBtn)
    Button mGetCodeBtn;
    @BindView(R.id.ed_for_code)
    EditText mEdForCode;
    @BindView(R.id.ed_for_login_pwd)
    protected EditText mEdForLoginPwd;
    @BindView(R.id.logoutButton)
    Button mLogoutButton;

    /**
     * The running resend countdown, or null before the first code is sent; only one runs at a
     * time, because codeSent cancels the old one before making a new one.
     */
    private CountDownTimer mCodeTimer;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_register_by_phone, null);
    }

    @Override
    public void initView() {
        mTitleTvCenter.setText(R.string.account_register);
    }

    @Override
    protected void onResume() {
        // Read on every resume rather than once, so the area label follows the account manager's
        // country and number after coming back from another screen such as the country chooser.
        super.onResume();
        AccountManager accountManager = AccountManager.getInstance();
        mTvForLoginLocation.setText(accountManager.userCountry + " +" + accountManager.userNumber);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking and writing to the button of a finished
        // screen.
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_tv_left:
            case R.id.title_tv_right:
                finish();
                break;
            case R.id.rl_for_login_choose_location:
                startActivity(new Intent(this, ChooseCountryActivity.class));
                break;
            // A code is requested only for a phone that passes getPhone; otherwise getPhone has
            // already shown why.
            case R.id.getCodeBtn:
                String phone = getPhone();
                if (phone != null) {
                    sendCode(phone);
                }
                break;
            // The bottom button submits the form. The phone is checked first, so a bad number gets
            // its own message before the check of the other fields.
            case R.id.logoutButton:
                String account = getPhone();
                String code = mEdForCode.getText().toString().trim();
                String password = mEdForLoginPwd.getText().toString();
                if (account == null) {
                    return;
                }
                // The password is required only while its field is visible, so a form that hides
                // it needs only the code.
                if (TextUtils.isEmpty(code) || (mEdForLoginPwd.getVisibility() == View.VISIBLE && TextUtils.isEmpty(password))) {
                    toast(getString(R.string.account_input_all));
                    return;
                }
                // The loading dialog opened here is closed by a failed request in onMainThread or
                // by login events 10 and 11.
                showLoading();
                submit(account, code, password);
                break;
        }
    }

    /** the phone number without leading zeros, or null (with a message) when it is not a number */
    private String getPhone() {
        String phone = mEdForLoginPhoneNumber.getText().toString().trim();
        if (!CountryNumberUtils.isNumberCurrect(0, phone)) {
            toast(getString(R.string.account_input_phone));
            return null;
        }
        return CountryNumberUtils.delete0(phone);
    }

    /** asks the server to send the code to the phone */
    protected void sendCode(String phone) {
        CsLogin.SendRegisterVerifyCodeRequest.Builder builder = CsLogin.SendRegisterVerifyCodeRequest.newBuilder();
        // The area number from the account manager goes as the extra field and the bare phone as
        // the account, the same pair that submit and the login use.
        builder.setAccountExtra(AccountManager.getInstance().userNumber);
        builder.setAccount(phone);
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(builder, this.<CsLogin.SendRegisterVerifyCodeResponse>onMainThread(new Runnable() {
            @Override
            public void run() {
                codeSent();
            }
        }));
    }

    /** creates the account, then logs in with it; the login closes this screen (BusEvent 10) */
    protected void submit(final String phone, String code, final String password) {
        CsLogin.AccountRequest.Builder builder = CsLogin.AccountRequest.newBuilder();
        builder.setOperacode(1);
        builder.setAccountType(CsLogin.AccountType.ACCOUNT_TYPE_PHONE.getNumber());
        builder.setAccountExtra(AccountManager.getInstance().userNumber);
        builder.setAccount(phone);
        // Only the lowercase MD5 hex digest of the password is sent here, while the login that
        // follows is given the plain password.
        builder.setPassword(MD5Util.getMD5(password).toLowerCase());
        builder.setVerifyCode(code);
        builder.setRandomKey(NetEngine.sRandomKey);
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(builder, this.<CsLogin.AccountResponse>onMainThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread once the account exists; the login reports back through
                // bus events, which onEventMainThread handles.
                AccountManager accountManager = AccountManager.getInstance();
                accountManager.login(CsLogin.AccountType.ACCOUNT_TYPE_PHONE, phone, password, accountManager.userNumber, RegisterByPhoneActivity.this);
            }
        }));
    }

    /** the code button waits a minute before it can send again */
    protected void codeSent() {
        toast(getString(R.string.account_code_sent));
        // Disabled for the whole countdown, so no second code can be requested until onFinish.
        mGetCodeBtn.setEnabled(false);
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
        mCodeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, by integer division: 42500 ms left shows 42.
                mGetCodeBtn.setText(getString(R.string.account_code_wait, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Runs after sixty seconds at one tick per second, giving the button back its
                // label and its use.
                mGetCodeBtn.setEnabled(true);
                mGetCodeBtn.setText(R.string.account_get_code);
            }
        }.start();
    }

    /** a listener that runs onOk on the main thread, or there shows the server's message */
    protected <T extends GeneratedMessage> INetEngineListener<T> onMainThread(final Runnable onOk) {
        return new INetEngineListener<T>() {
            @Override
            public void onSuccess(T response) {
                // Success only posts onOk and leaves the loading dialog open, so the posted task
                // or a later event must close it.
                UIUtils.postTaskSafely(onOk);
            }

            @Override
            public void onFailure(int errorCode, final String errorMsg) {
                // The failure message is handled on the main thread as well, because closing the
                // dialog and showing a toast touch the UI.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        toast(errorMsg);
                    }
                });
            }
        };
    }

    protected void toast(String text) {
        CustomToast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // The base class sees the event first. Event 10 ends the flow by closing the screen; 11
        // carries a message in its string parameter, shown after the dialog closes.
        super.onEventMainThread(event);
        switch (event.getType()) {
            case 10:
                closeLoading();
                finish();
                break;
            case 11:
                closeLoading();
                toast(event.getStrParam());
                break;
        }
    }
}
