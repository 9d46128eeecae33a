/*
 * Shares one link with friends in two ways: the SMS choice opens a send-to intent whose body holds
 * the info and the URL, and the social app choice starts StandInScreen with the URL in its text
 * extra.
 */
package com.calrotia.kr.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calrotia.kr.bean.ShareFriendsBean;
import com.calrotia.kr.model.ShareManager2Friend;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInScreen;

public class ShareFriendsTest extends ProductTest {

    @Test
    public void aLinkGoesToFriendsBySmsOrASocialApp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareManager2Friend share = new ShareManager2Friend(host);
        ShareFriendsBean info = new ShareFriendsBean();
        info.setTitle("My parcel");
        info.setInfo("Send me your address");
        info.setUrl("http://127.0.0.1/address/5");
        share.setShareInfo(info);

        // The SMS body is the info, a newline, then the URL; the title is not part of it.
        share.processShare(ShareManager2Friend.SMS);
        Intent sms = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Send me your address\nhttp://127.0.0.1/address/5", sms.getStringExtra("sms_body"));

        // Each call starts one activity, so the next started intent belongs to this share.
        share.processShare(ShareManager2Friend.QQ);
        Intent qq = shadowOf(host).getNextStartedActivity();
        assertEquals(StandInScreen.class.getName(), qq.getComponent().getClassName());
        assertTrue(qq.getStringExtra(StandInScreen.EXTRA_TEXT).contains("http://127.0.0.1/address/5"));
    }
}
