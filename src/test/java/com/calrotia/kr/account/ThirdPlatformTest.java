/*
 * Signs in through the two third-party buttons on the phone login screen and checks the requests
 * sent and the screens that follow. With is_bind_phone false, the QQ path stores the returned uin,
 * closes the login screen and moves on to binding a phone account. Binding sends an AccountRequest
 * and then a second third-party sign-in. The WeChat path leaves through WXEntryActivity, and
 * launching that screen with the same intent completes the sign-in.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.login_register.BindThirdPlatformActivity;
import com.calrotia.kr.ui.activity.login_register.LoginByPhoneActivity;
import com.calrotia.kr.wxapi.WXEntryActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import jalrotia.CsLogin;

/** Sign in with QQ or WeChat (the stand-in accounts), then bind a phone account to it. */
public class ThirdPlatformTest extends AccountTestBase {

    @Test
    public void aQqLoginWithoutAPhoneLeadsToBindingAPhoneAccount() throws Exception {
        // is_bind_phone false is what routes this sign-in to BindThirdPlatformActivity rather than
        // logging straight in.
        respond("ThirdLoginWithoutBindResponse", "uin: 3003 ticket: \"t-3003\" localecode: \"en_US\" is_bind_phone: false");
        final LoginByPhoneActivity login = launch(LoginByPhoneActivity.class);
        click(login, R.id.tv_for_login_qq);

        CsLogin.ThirdLoginWithoutBindRequest signIn = request(CsLogin.ThirdLoginWithoutBindRequest.class);
        assertEquals(2, signIn.getPlatform());
        assertEquals("standin-qq-openid", signIn.getOpenid());
        final List<String> started = new ArrayList<>();
        // Screens are collected across polls, so one reported on an earlier poll still counts. A
        // poll that adds nothing makes addAll return false, so the condition does not hold on that
        // pass.
        waitFor(() -> started.addAll(startedScreens()) && started.contains(BindThirdPlatformActivity.class.getName()));
        assertTrue(login.isFinishing());
        // 3003 is the uin from the canned answer, so the sign-in result is stored before binding
        // starts.
        assertEquals(3003, stored("user_muin", 0));

        // The bind screen is launched fresh, not from the recorded intent, so it relies only on
        // state stored by the sign-in.
        final BindThirdPlatformActivity bind = launch(BindThirdPlatformActivity.class);
        type(bind, R.id.ed_for_login_phone_number, "01099998888");
        type(bind, R.id.ed_for_login_pwd, "pw");
        click(bind, R.id.logoutButton);
        waitFor(bind::isFinishing);
        CsLogin.AccountRequest bound = last(CsLogin.AccountRequest.class);
        assertEquals(11, bound.getOperacode());
        // The typed "01099998888" is expected to arrive as "1099998888", without its leading zero.
        assertEquals("1099998888", bound.getAccount());
        assertEquals(2, bound.getThird().getPlatform());
        assertEquals("standin-qq-token", bound.getThird().getToken());
        // A completed bind is followed by another third-party sign-in, so the backend should have
        // seen two such requests in all.
        waitFor(() -> backend.received().stream().filter(m -> m instanceof CsLogin.ThirdLoginWithoutBindRequest).count() == 2);
    }

    @Test
    public void aWeChatSignInComesBackThroughItsEntryScreenAndLogsIn() throws Exception {
        // is_bind_phone true means no bind step is expected after this sign-in.
        respond("ThirdLoginWithoutBindResponse", "uin: 3004 ticket: \"t-3004\" is_bind_phone: true");
        LoginByPhoneActivity login = launch(LoginByPhoneActivity.class);
        click(login, R.id.tv_for_login_wx);
        Intent answer = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        // Launching the entry screen with the captured intent plays the platform's return into the
        // app.
        launch(WXEntryActivity.class, answer);
        CsLogin.ThirdLoginWithoutBindRequest signIn = request(CsLogin.ThirdLoginWithoutBindRequest.class);
        assertEquals(1, signIn.getPlatform());
        assertEquals("standin-wx-code", signIn.getToken());
        waitFor(() -> 3004 == (int) stored("user_muin", 0));
    }
}
