/*
 * Checks that changing the password sends the stored account with the old and new MD5 passwords
 * and then logs in again with the new one. Checks that the profile fills its fields from the user
 * info fields, resolves the member group's name from its id and, on save, sends the edited
 * nickname along with the other fields and updates AccountManager.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.ChangePassWordActivity;
import com.calrotia.kr.ui.activity.UserDetailInfoActivity;
import com.calrotia.kr.utils.MD5Util;
import com.calrotia.kr.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import jalrotia.CsLogin;
import jalrotia.CsUser;

/** Change the password; edit the profile. The member group's name. */
public class ProfileTest extends AccountTestBase {

    @Test
    public void theNewPasswordIsSentWithTheOldAndLogsInAgain() throws Exception {
        // The answer for the login that follows the password change.
        respond("LoginResponse", "uin: 5005 ticket: \"t-5005\"");
        // These stored account details are what the change request and the new login send.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_account_type", 2);
        SPUtils.put(RuntimeEnvironment.getApplication(), "account_extra", "82");
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_account", "1012345678");
        signedIn(5005);
        final ChangePassWordActivity screen = launch(ChangePassWordActivity.class);
        type(screen, R.id.ed_old_password, "old1");
        type(screen, R.id.ed_new_password, "new2");
        click(screen, R.id.btn_change_password);

        // The screen closes once the change has gone through.
        waitFor(screen::isFinishing);
        CsLogin.AccountRequest change = last(CsLogin.AccountRequest.class);
        // The change is operacode 4, with the old MD5 as the password and the new MD5 as the
        // reserve.
        assertEquals(4, change.getOperacode());
        assertEquals("1012345678", change.getAccount());
        assertEquals("82", change.getAccountExtra());
        assertEquals(MD5Util.getMD5("old1").toLowerCase(), change.getPassword());
        assertEquals(MD5Util.getMD5("new2").toLowerCase(), change.getReserve());
        // request waits for the new login, which is sent after the change and carries the new MD5.
        assertEquals(MD5Util.getMD5("new2").toLowerCase(), request(CsLogin.LoginRequest.class).getPassword());
        assertEquals(screen.getString(R.string.account_password_changed), toast());
    }

    @Test
    public void theProfileShowsItsFieldsAndSavesTheEditedOnes() throws Exception {
        // Field 3 fills the email, field 8 the mobile and field 14 the member group id, so "3"
        // leads to a group name request for id 3.
        respond("GetUserInfoFieldResponse", "fields { field_type: 3 field_value: \"mina@example.com\" }"
                + " fields { field_type: 8 field_value: \"1012345678\" } fields { field_type: 14 field_value: \"3\" }");
        respond("GetMemberGroupNameResponse", "member_group_name: \"Gold\"");
        signedIn(6006);
        final UserDetailInfoActivity screen = launch(UserDetailInfoActivity.class);
        waitFor(() -> "mina@example.com".equals(text(screen, R.id.ed_user_email)));
        assertEquals("1012345678", text(screen, R.id.tv_user_mobile));
        assertEquals(3, request(CsUser.GetMemberGroupNameRequest.class).getMemberGroupId());
        // endsWith, because the label can put other text before the group name.
        waitFor(() -> text(screen, R.id.tv_user_member_group).endsWith("Gold"));

        type(screen, R.id.ed_user_nickname, "Mina K");
        click(screen, R.id.btn_save_user_info);
        waitFor(() -> "Mina K".equals(AccountManager.getInstance().nikename));
        // The fields are keyed by type, so their order in the request does not matter.
        Map<Integer, String> saved = new HashMap<>();
        for (CsUser.UserInfoField field : last(CsUser.SetUserInfoFieldRequest.class).getFieldsList()) {
            saved.put(field.getFieldType(), field.getFieldValue());
        }
        assertEquals("Mina K", saved.get(2));
        // The unchanged email is sent again together with the edited nickname.
        assertEquals("mina@example.com", saved.get(3));
        assertEquals(screen.getString(R.string.account_saved), toast());
    }
}
