/*
 * Checks that launching the main screen restores a saved session: it marks the user as logged in,
 * asks for the user's info with the stored uin and ticket and shows the nickname. Without a saved
 * session, the user entry opens the login screen instead. A restored session also asks for the
 * counts, and their answer turns on the resource badge.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.UserManager;
import com.calrotia.kr.ui.activity.login_register.LoginByPhoneActivity;
import com.calrotia.kr.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import jalrotia.CsUser;

/** The app's start restores the saved session; it fetches the badge counts too. */
public class SessionTest extends AccountTestBase {

    @Test
    public void theStartRestoresTheSavedSessionAndLoadsTheUser() throws Exception {
        // The nickname and avatar that the restored session should show and keep.
        respond("GetSimpleUserInfoResponse", "user { nickname: \"Mina\" avatar: \"/a.jpg\" }");
        // Only the uin and ticket are stored here, with no session key.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_muin", 4004);
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_ticket", "t-4004");

        final MainActivity main = launch(MainActivity.class);
        // The login flag is already set when launch returns, before any answer has come back.
        assertTrue(AccountManager.isLogin);
        waitFor(() -> "Mina".equals(text(main, R.id.main_account_user)));
        CsUser.GetSimpleUserInfoRequest asked = last(CsUser.GetSimpleUserInfoRequest.class);
        // The user info request carries the stored uin and ticket.
        assertEquals(4004, asked.getBaseuser().getUin());
        assertEquals("t-4004", asked.getBaseuser().getTicket());
        assertEquals("/a.jpg", AccountManager.getInstance().avater);
    }

    @Test
    public void withoutASavedSessionTheUserEntryLeadsToTheLoginScreen() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // With nothing stored, the flag stays false, so the user entry leads to the login screen.
        assertFalse(AccountManager.isLogin);
        click(main, R.id.main_account_user);
        assertEquals(LoginByPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theRestoredSessionFetchesTheBadgeCounts() throws Exception {
        respond("MyRequireParcelNumResponse", "requirecount: 1 parcelcount: 4 supply: 2 group: 0");
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_muin", 4005);
        launch(MainActivity.class);
        // Waits for the counts request first, so that the wait below covers only its answer.
        request(CsUser.MyRequireParcelNumRequest.class);
        // The state is read from UserManager, which freshAccount renewed for this test.
        waitFor(() -> UserManager.getInstance().getBottomStateBean().isShowResource());
    }
}
