/*
 * Drives the binding screen of a signed-in user: it checks how the bound phone and platforms are
 * shown, then checks the AccountRequest that is sent when QQ is bound and the one sent when WeChat
 * is unbound after the confirm dialog.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.bind_module.BindOperatingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import jalrotia.CsLogin;

/** See the third-party bindings, bind QQ and unbind WeChat. */
public class BindingsTest extends AccountTestBase {

    @Test
    public void theBindingsShowAndQqIsBoundWithItsSignIn() throws Exception {
        // The canned bind info has a bound phone and platform 1, which the screen shows as WeChat
        // bound while Facebook stays unbound.
        respond("GetBindInfoResponse", "is_bindphone: true phone_numer: \"1012345678\" platform: 1");
        signedIn(8008);
        final BindOperatingActivity screen = launch(BindOperatingActivity.class);
        final String bound = screen.getString(R.string.is_bind);
        // Both labels are filled only after the bind info arrives from the network thread.
        waitFor(() -> "1012345678".equals(text(screen, R.id.tv_phone)) && bound.equals(text(screen, R.id.tv_wechat)));
        assertEquals(screen.getString(R.string.is_not_bind), text(screen, R.id.tv_facebook));

        click(screen, R.id.ll_bind_qq);
        CsLogin.AccountRequest bind = request(CsLogin.AccountRequest.class);
        // Binding QQ sends operacode 11 with the signed-in uin and platform 2.
        assertEquals(11, bind.getOperacode());
        assertEquals(8008, bind.getUin());
        assertEquals(2, bind.getThird().getPlatform());
        assertEquals("standin-qq-openid", bind.getThird().getOpenid());
        // The QQ label changes to bound only after the bind request has been answered.
        waitFor(() -> bound.equals(text(screen, R.id.tv_qq)));
    }

    @Test
    public void aBoundPlatformIsUnboundAfterTheDialog() throws Exception {
        respond("GetBindInfoResponse", "is_bindphone: true phone_numer: \"1012345678\" platform: 1");
        signedIn(8009);
        final BindOperatingActivity screen = launch(BindOperatingActivity.class);
        // Waits for the bind info request, so the phone label checked next comes from its answer.
        request(CsLogin.GetBindInfoRequest.class);
        waitFor(() -> "1012345678".equals(text(screen, R.id.tv_phone)));

        click(screen, R.id.ll_bind_wechat);
        // Clicking a platform that is already bound opens a confirm dialog and does not send a
        // request; the request goes out only after its positive button is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_custom_dialog_positive).performClick();
        CsLogin.AccountRequest unbind = request(CsLogin.AccountRequest.class);
        // Unbinding sends operacode 12 with platform 1, the platform the bind info reported, and
        // the bound phone number as the account.
        assertEquals(12, unbind.getOperacode());
        assertEquals(1, unbind.getThird().getPlatform());
        assertEquals("1012345678", unbind.getAccount());
    }
}
