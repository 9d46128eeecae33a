/*
 * Drives the merchant detail screen against canned backend answers that are written before it
 * opens. The screen must list the merchant's item and address, then send a follow and an unfollow
 * request as the follower count moves up and back. It must also open the business and followers
 * screens from its header controls. Each later screen is built from the intent the detail screen
 * queued, so every step depends on the one before it.
 */
package com.calrotia.kr.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.merchant_detail.MerChantDetailActivity02;
import com.calrotia.kr.ui.activity.merchant_detail.MerChantFollowsActivity02;
import com.calrotia.kr.ui.activity.merchant_detail.MerchantBusinessActivity02;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import jalrotia.CsMerchant;

public class MerchantTest extends ProductTest {

    @Test
    public void aMerchantShowsItsItemsBusinessAndFollowersAndCanBeFollowedAndUnfollowed() throws Exception {
        // All three answers are written before the screen is built, since it may ask for them as
        // soon as it starts; follow_num 10 is the count the follow steps move from.
        respond("GetMerchantDetailResponse", "merchant { merchantid: 9 title: \"Han Shop\" address: \"Jongno 3\""
                + " follow_num: 10 } merchant_business { main_business: \"Hats\" } status: \"Open now\"");
        respond("GetMerchantItemListResponse", "items { itemid: 70 title: \"Straw hat\" }");
        respond("FollowersReponse", "merchantname: \"Han Shop\" followcount: 11 is_follow: \"1\""
                + " followerlist { nickname: \"Ann\" }");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerChantDetailActivity02.class).putExtra("merchantId", 9L);
        final MerChantDetailActivity02 page = Robolectric.buildActivity(MerChantDetailActivity02.class, intent).setup().get();
        final ListView items = (ListView) page.findViewById(R.id.rlv_merchant_items);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The item title and the address both come through the list's adapter, so header
                // rows and item rows are checked together.
                return rows(items).contains("Straw hat") && rows(items).contains("Jongno 3");
            }
        });
        assertEquals(9, awaitRequest(CsMerchant.GetMerchantItemListRequest.class).getMerchantId());

        click(headView(items, R.id.tv_merchant_follow));
        // Opera 1 marks a follow; the second tap below must send 2.
        assertEquals(1, awaitRequest(CsMerchant.FollowMerchantRequest.class).getOpera());
        // One more than the follow_num of 10 in the detail answer, written after the screen's own
        // label text.
        final String followed = page.getString(R.string.merchant_detail_follower_befor_string) + 11;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(items).contains(followed);
            }
        });
        click(headView(items, R.id.tv_merchant_follow));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting on both the second request and the count falling back to 10 keeps the
                // assertion below from reading a list that holds only one request.
                return got(CsMerchant.FollowMerchantRequest.class).size() == 2 && rows(items).contains(
                        page.getString(R.string.merchant_detail_follower_befor_string) + 10);
            }
        });
        assertEquals(2, got(CsMerchant.FollowMerchantRequest.class).get(1).getOpera());

        click(headView(items, R.id.tv_merchant_business));
        // The business screen is built from the intent the tap queued, so it gets whatever extras
        // the detail screen put there.
        Activity business = Robolectric.buildActivity(MerchantBusinessActivity02.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        String shown = texts(business.getWindow().getDecorView());
        // The address, the main business and the status line all have to reach the business
        // screen.
        assertTrue(shown, shown.contains("Jongno 3") && shown.contains("Hats") && shown.contains("Open now"));

        click(headView(items, R.id.tv_merchant_followers));
        Intent followersIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(MerChantFollowsActivity02.class.getName(), followersIntent.getComponent().getClassName());
        Activity followers = Robolectric.buildActivity(MerChantFollowsActivity02.class, followersIntent).setup().get();
        final ListView list = (ListView) followers.findViewById(R.id.lv_for_merchant_follows);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).contains("Ann");
            }
        });
        // The merchant id travels in the request's second part.
        assertEquals(9, awaitRequest(CsMerchant.FollowersRequest.class).getSecond().getMid());
    }

    /**
     * Asks the adapter for position 1 with no view to reuse and finds the control inside that
     * view; the follow, business and followers controls are all looked up at this position.
     */
    private static android.view.View headView(ListView list, int id) {
        return list.getAdapter().getView(1, null, list).findViewById(id);
    }
}
