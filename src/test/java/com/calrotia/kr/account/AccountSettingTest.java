/*
 * Checks two account flows. Logging out through the confirmation popup must clear the login flag,
 * the stored uin and ticket, and the request uin, and must start the phone login screen. Changing
 * the avatar works in two steps: the account screen opens Down2UpDialogActivity in head-icon mode,
 * and that dialog picks from the gallery, asks for a 140 px crop and returns the cropped bitmap
 * with result code 100. When the account screen gets that result, it sends a
 * SetUserInfoFieldRequest with field type 1 whose path embeds the uin, and AccountManager then
 * holds that same path as the avatar.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

/** Log out from the account settings. Change the avatar (picked, cropped, uploaded, saved). */
public class AccountSettingTest extends AccountTestBase {

    @Test
    public void loggingOutClearsTheSessionAndShowsTheLoginScreen() throws Exception {
        signedIn(1111);
        AccountSettingActivity screen = launch(AccountSettingActivity.class);
        click(screen, R.id.logoutButton);
        // The logout button only opens a popup; the logout itself is the popup's pop_logout view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_logout).performClick();
        idle();

        assertTrue(screen.isFinishing());
        assertFalse(AccountManager.isLogin);
        // The fallbacks 0 and "" are what a cleared uin and ticket read as.
        assertEquals(0, stored("user_muin", 0));
        assertEquals("", stored("user_ticket", ""));
        assertEquals(0, AccountManager.getInstance().getBaseUserRequest().getUin());
        assertTrue(startedScreens().contains(LoginByPhoneActivity.class.getName()));
    }

    @Test
    public void aPickedPhotoIsUploadedAndSavedAsTheAvatar() throws Exception {
        // The canned user info already has an avatar, /old.jpg, so the path checked below must be
        // a new one.
        respond("GetSimpleUserInfoResponse", "user { nickname: \"Mina\" avatar: \"/old.jpg\" }");
        signedIn(2222);
        AccountSettingActivity screen = launch(AccountSettingActivity.class);
        click(screen, R.id.avatarLayout);
        Intent picker = nextStarted();
        assertEquals(Down2UpDialogActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(Down2UpDialogActivity.CHANGE_HEAD_ICON_TYPE, picker.getStringExtra(Down2UpDialogActivity.GO_THIS_ACTIVITY_INTENT_KEY));

        Bundle photo = new Bundle();
        photo.putParcelable("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Code 100 and a bitmap under "data" inside a "photo" bundle are exactly what the dialog
        // returns, as the last test shows.
        shadowOf(screen).receiveResult(picker, 100, new Intent().putExtra("photo", photo));
        CsUser.SetUserInfoFieldRequest saved = request(CsUser.SetUserInfoFieldRequest.class);
        assertEquals(1, saved.getFields(0).getFieldType());
        final String path = saved.getFields(0).getFieldValue();
        // 2222 is the uin signed in above; the path is the assertion's message when it fails.
        assertTrue(path, path.startsWith("/fksapp/userinfo/2222_"));
        waitFor(() -> path.equals(AccountManager.getInstance().avater));
    }

    @Test
    public void aHeadIconPickedInTheGalleryIsCroppedAndReturnedAsABitmap() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Down2UpDialogActivity.class)
                .putExtra(Down2UpDialogActivity.GO_THIS_ACTIVITY_INTENT_KEY, Down2UpDialogActivity.CHANGE_HEAD_ICON_TYPE);
        Down2UpDialogActivity dialog = launch(Down2UpDialogActivity.class, open);
        click(dialog, R.id.tv_in_down_to_up_dialog_take_choose_in_location_album);
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        // A content URI stands for the picked image; the dialog answers by starting the crop
        // intent.
        shadowOf(dialog).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(140, crop.getIntExtra("outputX", 0));
        // return-data asks the crop to hand the bitmap back in the result rather than write a
        // file.
        assertTrue(crop.getBooleanExtra("return-data", false));

        shadowOf(dialog).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertTrue(dialog.isFinishing());
        assertEquals(100, shadowOf(dialog).getResultCode());
        Bitmap photo = shadowOf(dialog).getResultIntent().getBundleExtra("photo").getParcelable("data");
        // The 2 by 2 crop bitmap passes through unchanged into the result's photo bundle.
        assertEquals(2, photo.getWidth());
    }
}
