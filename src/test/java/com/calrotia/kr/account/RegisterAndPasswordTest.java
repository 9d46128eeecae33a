/*
 * Checks phone registration: the code request carries the number and area code, and creating the
 * account sends the code with an MD5 password and then logs in with the same number. Checks the
 * reset of a forgotten password: a code is sent to the phone, then the reset carries the area
 * code, the code and the new MD5 password.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.login_register.FindPasswordActivity;
import com.calrotia.kr.ui.activity.login_register.RegisterByPhoneActivity;
import com.calrotia.kr.utils.MD5Util;

import org.junit.Test;

import jalrotia.CsLogin;

/** Register with a phone, a code and a password. Reset a forgotten password. */
public class RegisterAndPasswordTest extends AccountTestBase {

    @Test
    public void aNewAccountGetsItsCodeThenIsCreatedAndLoggedIn() throws Exception {
        // The answer for the login that follows the account's creation.
        respond("LoginResponse", "uin: 2002 ticket: \"t-2002\" localecode: \"en_US\"");
        // The area code, preset here, is sent as the code request's account extra.
        AccountManager.getInstance().userNumber = "1";
        final RegisterByPhoneActivity screen = launch(RegisterByPhoneActivity.class);
        type(screen, R.id.ed_for_login_phone_number, "5551234");
        click(screen, R.id.getCodeBtn);

        CsLogin.SendRegisterVerifyCodeRequest code = request(CsLogin.SendRegisterVerifyCodeRequest.class);
        assertEquals("5551234", code.getAccount());
        assertEquals("1", code.getAccountExtra());
        // The code button is disabled once the code has been requested.
        waitFor(() -> !screen.findViewById(R.id.getCodeBtn).isEnabled());

        type(screen, R.id.ed_for_code, "6789");
        type(screen, R.id.ed_for_login_pwd, "pw1");
        click(screen, R.id.logoutButton);
        waitFor(screen::isFinishing);
        CsLogin.AccountRequest created = last(CsLogin.AccountRequest.class);
        // Creation is operacode 1, with the typed code and the lower-case MD5 of "pw1".
        assertEquals(1, created.getOperacode());
        assertEquals("5551234", created.getAccount());
        assertEquals("6789", created.getVerifyCode());
        assertEquals(MD5Util.getMD5("pw1").toLowerCase(), created.getPassword());
        // The login after creation uses the same account, and its answer saves uin 2002.
        assertEquals("5551234", last(CsLogin.LoginRequest.class).getAccount());
        assertEquals(2002, stored("user_muin", 0));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentToThePhone() throws Exception {
        AccountManager.getInstance().userNumber = "86";
        final FindPasswordActivity screen = launch(FindPasswordActivity.class);
        type(screen, R.id.ed_for_login_phone_number, "13800000000");
        click(screen, R.id.getCodeBtn);
        // The code request carries the number exactly as typed.
        assertEquals("13800000000", request(CsLogin.SendFindPasswordVerifyCodeRequest.class).getAccount());

        type(screen, R.id.ed_for_code, "1234");
        type(screen, R.id.ed_for_login_pwd, "newpw");
        click(screen, R.id.logoutButton);
        waitFor(screen::isFinishing);
        CsLogin.GetRestPasswordByPhoneRequest reset = last(CsLogin.GetRestPasswordByPhoneRequest.class);
        // The reset carries the area code preset above, "86".
        assertEquals("86", reset.getAccountExtra());
        assertEquals("1234", reset.getVerifyCode());
        assertEquals(MD5Util.getMD5("newpw").toLowerCase(), reset.getPassword());
        assertEquals(screen.getString(R.string.account_password_reset), toast());
    }
}
