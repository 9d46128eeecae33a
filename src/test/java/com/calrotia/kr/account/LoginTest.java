/*
 * Checks the phone-or-email login screen. A phone login sends the typed number with the chosen
 * area code and an MD5 password, saves the returned session and opens the main screen. A refused
 * email login shows the server's message and saves nothing. A phone number with letters is refused
 * on the screen, before any request is sent.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.login_register.LoginByPhoneActivity;
import com.calrotia.kr.utils.MD5Util;

import org.junit.Test;

import jalrotia.CsLogin;

/** Log in with a phone (area code from the country picker) or an email and a password. */
public class LoginTest extends AccountTestBase {

    @Test
    public void aPhoneLoginSavesTheSessionAndOpensTheMainScreen() throws Exception {
        // The answer carries uin 1001, its ticket and the locale and currency to adopt.
        respond("LoginResponse", "uin: 1001 ticket: \"t-1001\" session_key: \"sk\" localecode: \"en_US\" currencycode: \"KRW\" currencyid: 3");
        // Sets the area code the way the country picker would.
        AccountManager.getInstance().userNumber = "82";
        final LoginByPhoneActivity screen = launch(LoginByPhoneActivity.class);
        type(screen, R.id.ed_for_login_phone_number, "01012345678");
        type(screen, R.id.ed_for_login_pwd, "secret");
        // The button with this id is the one that submits the login.
        click(screen, R.id.logoutButton);

        // the main screen is started after the login screen finishes, from the session's save
        waitFor(() -> screen.isFinishing() && org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // last is enough here, because the wait above already covered the answer to this request.
        CsLogin.LoginRequest sent = last(CsLogin.LoginRequest.class);
        // The leading 0 is dropped: "01012345678" is sent as "1012345678", with "82" as the extra.
        assertEquals("1012345678", sent.getAccount());
        assertEquals("82", sent.getAccountExtra());
        assertEquals(CsLogin.AccountType.ACCOUNT_TYPE_PHONE.getNumber(), sent.getAccountType());
        // The password is sent as the lower-case MD5 of the typed text, not as the text itself.
        assertEquals(MD5Util.getMD5("secret").toLowerCase(), sent.getPassword());
        assertEquals(1001, stored("user_muin", 0));
        assertEquals("t-1001", stored("user_ticket", ""));
        assertEquals("KRW", AccountManager.getInstance().getCurrencyCode());
        assertTrue(AccountManager.isLogin);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRefusedEmailLoginShowsTheServersMessageAndSavesNothing() throws Exception {
        // A head with a nonzero ret marks the refusal, and errmsg is the text that the toast has
        // to show.
        respond("LoginResponse", "head { ret: 12 errmsg: \"Wrong password\" }");
        LoginByPhoneActivity screen = launch(LoginByPhoneActivity.class);
        // An email typed into the same field is sent unchanged, with the email account type.
        type(screen, R.id.ed_for_login_phone_number, "mina@example.com");
        type(screen, R.id.ed_for_login_pwd, "nope");
        click(screen, R.id.logoutButton);

        waitFor(() -> "Wrong password".equals(toast()));
        CsLogin.LoginRequest sent = last(CsLogin.LoginRequest.class);
        assertEquals("mina@example.com", sent.getAccount());
        assertEquals(CsLogin.AccountType.ACCOUNT_TYPE_EMAIL.getNumber(), sent.getAccountType());
        assertFalse(screen.isFinishing());
        // Nothing is saved: user_muin still reads as its default, 0.
        assertEquals(0, stored("user_muin", 0));
        assertFalse(AccountManager.isLogin);
    }

    @Test
    public void aPhoneNumberWithLettersIsRefusedBeforeAnyRequest() throws Exception {
        LoginByPhoneActivity screen = launch(LoginByPhoneActivity.class);
        type(screen, R.id.ed_for_login_phone_number, "010-12ab");
        type(screen, R.id.ed_for_login_pwd, "secret");
        click(screen, R.id.logoutButton);

        // The toast is shown synchronously by the click, so no wait is needed.
        assertEquals(screen.getString(R.string.account_input_phone), toast());
        // The sleep gives the network thread time to send a request, if one was sent, before the
        // check for no request.
        Thread.sleep(200);
        assertNull(last(CsLogin.LoginRequest.class));
    }
}
