/*
 * Checks where the main screen's banners lead. Each test writes the banner answer, opens the main
 * screen, waits for the banner pager to get its pages, clicks them and inspects the intents
 * started. A jump: banner opens its own screen, and an http link opens the web screen with the
 * banner's title. A group-buy jump opens nothing.
 */
package com.calrotia.kr.crowd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.HeaderModel;
import com.calrotia.kr.ui.activity.BindingGiftCardActivity;
import com.calrotia.kr.ui.activity.HomeWeblActivity;
import com.calrotia.kr.ui.activity.InviteFriendsActivity;
import com.calrotia.kr.ui.activity.coupon.CouponsActivity;
import com.calrotia.kr.ui.activity.notice.NoticeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import jalrotia.CsFeed;

public class HomeBannerTest extends CrowdTestBase {

    /**
     * HeaderModel is a singleton holding banner data; clearing it keeps an earlier test's banners
     * out of this one.
     */
    @Before
    public void noBannersYet() {
        HeaderModel.getInstance().cleanData();
    }

    @Test
    public void theBannersOfTheMainScreenLeadToTheirScreens() throws Exception {
        respond("IndexAdImageResponse",
                "banners { url: \"http://127.0.0.1:1/notices.png\" jump: \"jump:notification\" title: \"News\" }"
                        + " banners { url: \"http://127.0.0.1:1/spring.png\" jump: \"http://127.0.0.1:1/spring-sale\" title: \"Spring sale\" }");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The pager is the first child of the banner container.
        final ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_crowd_banner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 1);

        // Keyed by screen class so the pages can be clicked in any order; two entries mean the two
        // banners opened two different screens.
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            opened.put(intent.getComponent().getClassName(), intent);
        }

        assertEquals(2, opened.size());
        // The notification jump opens the notice list with Home as its back title.
        assertEquals("Home", opened.get(NoticeListActivity.class.getName()).getStringExtra("return_title"));
        HomeWeblActivity web = Robolectric.buildActivity(HomeWeblActivity.class,
                opened.get(HomeWeblActivity.class.getName())).setup().get();
        assertEquals("Spring sale", ((TextView) web.findViewById(R.id.title_tv_center)).getText().toString());
        assertEquals("Home", ((TextView) web.findViewById(R.id.title_tv_left)).getText().toString());
        // The web screen shows the banner's title, Home as its back text, and loads the banner's
        // link.
        assertEquals("http://127.0.0.1:1/spring-sale", shadowOf((WebView) web.findViewById(R.id.wv_home)).getLastLoadedUrl());
        CsFeed.IndexAdImageRequest asked = received(CsFeed.IndexAdImageRequest.class);
        // The banner request names app type 2 and version "1.0".
        assertEquals(2, asked.getApptype());
        assertEquals("1.0", asked.getVersionNo());
    }

    @Test
    public void eachKindOfJumpOpensItsScreenAndAGroupBuyJumpNone() throws Exception {
        String[] jumps = {"jump:redeem-gift-card", "jump:coupon", "jump:invite-friend", "jump:crowd-ordering"};
        // The last jump is expected to open no screen, so its expected class is null.
        Class<?>[] screens = {BindingGiftCardActivity.class, CouponsActivity.class, InviteFriendsActivity.class, null};
        for (int i = 0; i < jumps.length; i++) {
            // Cleared on each turn, since every turn builds a new main screen for a single banner.
            HeaderModel.getInstance().cleanData();
            respond("IndexAdImageResponse", "banners { url: \"http://127.0.0.1:1/b.png\" jump: \"" + jumps[i] + "\" }");
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            final ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_crowd_banner)).getChildAt(0);
            waitFor(() -> pages.getChildCount() == 1);
            pages.getChildAt(0).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            // The jump string is the assertion message, naming which kind failed.
            assertEquals(jumps[i], screens[i] == null ? null : screens[i].getName(),
                    opened == null ? null : opened.getComponent().getClassName());
        }
    }

    @Test
    public void theInviteBannerShowsTheInviteKeyOfTheSignIn() throws Exception {
        signedIn(5005);
        // The user-info answer from signedIn carries the invite key in field 12. Waiting until the
        // account holds it makes the key ready before the invite screen reads it.
        waitFor(() -> AccountManager.getInstance().mInviteKey);
        respond("IndexAdImageResponse", "banners { url: \"http://127.0.0.1:1/b.png\" jump: \"jump:invite-friend\" }");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_crowd_banner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() == 1);
        pages.getChildAt(0).performClick();
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The invite screen shows the key that came with the sign-in.
        assertEquals("INVITE-KEY", text(invite.getWindow().getDecorView(), R.id.tv_plain_account));
    }
}
