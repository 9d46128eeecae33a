package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.AccountSettingActivity;
import com.calrotia.kr.ui.activity.Down2UpDialogActivity;
import com.calrotia.kr.ui.activity.login_register.LoginByPhoneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import jalrotia.CsUser;

/** Job 6: log out from the account settings. Job 7: change the avatar. */
public class AccountSettingTest extends AccountTestBase {

    @Test
    public void loggingOutClearsTheSessionAndShowsTheLoginScreen() throws Exception {
        signedIn(1111);
        AccountSettingActivity screen = launch(AccountSettingActivity.class);
        click(screen, R.id.logoutButton);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_logout).performClick();
        idle();

        assertTrue(screen.isFinishing());
        assertFalse(AccountManager.isLogin);
        assertEquals(0, stored("user_muin", 0));
        assertEquals("", stored("user_ticket", ""));
        assertEquals(0, AccountManager.getInstance().getBaseUserRequest().getUin());
        assertTrue(startedScreens().contains(LoginByPhoneActivity.class.getName()));
    }

    @Test
    public void aPickedPhotoIsUploadedAndSavedAsTheAvatar() throws Exception {
        respond("GetSimpleUserInfoResponse", "user { nickname: \"Mina\" avatar: \"/old.jpg\" }");
        signedIn(2222);
        AccountSettingActivity screen = launch(AccountSettingActivity.class);
        click(screen, R.id.avatarLayout);
        Intent picker = nextStarted();
        assertEquals(Down2UpDialogActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(Down2UpDialogActivity.CHANGE_HEAD_ICON_TYPE, picker.getStringExtra(Down2UpDialogActivity.GO_THIS_ACTIVITY_INTENT_KEY));

        Bundle photo = new Bundle();
        photo.putParcelable("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(picker, 100, new Intent().putExtra("photo", photo));
        CsUser.SetUserInfoFieldRequest saved = request(CsUser.SetUserInfoFieldRequest.class);
        assertEquals(1, saved.getFields(0).getFieldType());
        final String path = saved.getFields(0).getFieldValue();
        assertTrue(path, path.startsWith("/fksapp/userinfo/2222_"));
        waitFor(() -> path.equals(AccountManager.getInstance().avater));
    }
}
