/*
 * Checks group-buy rules under Robolectric: how the list adapter tags a discount in Chinese and in
 * English, which ladder step sets the end price, how the countdown reads, and that a failure to
 * start or load a group buy opens no screen. Each test writes the backend's answer with respond()
 * before the screen asks for it. It then polls the main looper through waitFor until the expected
 * view state or request shows up.
 */
package com.calrotia.kr.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.ui.activity.crowd.AttendCrowdActivity;
import com.calrotia.kr.ui.activity.crowd.CrowdDetailActivity;
import com.calrotia.kr.ui.activity.crowd.CrowdListActivity;
import com.calrotia.kr.ui.activity.product_detail.ProductDetailActivity;
import com.calrotia.kr.ui.adapter.CrowdListAdapter;
import com.calrotia.kr.ui.view.CrowdProgressDetail;
import com.calrotia.kr.ui.view.CrowdTimer;
import com.calrotia.kr.ui.view.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import jalrotia.CsBase;
import jalrotia.CsCrowd;

public class CrowdRulesTest extends CrowdTestBase {

    /**
     * Builds a crowd with the given bought quantity and one ladder step per (discount, type) pair.
     * Step k, counted from 0, needs 5*(k+1) units. So crowd(12, 0.25f, 0, 10f, 1) has steps at 5
     * and 10, and 12 units reach both.
     */
    private static CsCrowd.Crowd crowd(int qty, float... discountsAndTypes) {
        CsCrowd.Crowd.Builder crowd = CsCrowd.Crowd.newBuilder().setQty(qty);
        for (int i = 0; i < discountsAndTypes.length; i += 2) {
            // i / 2 is the step index, since the array holds two floats per step; the type is
            // stored as a float and cast back to int.
            crowd.addLadders(CsCrowd.CrowdLadder.newBuilder().setQty(5 * (i / 2 + 1))
                    .setDiscount(discountsAndTypes[i]).setDiscountType((int) discountsAndTypes[i + 1]));
        }
        return crowd.build();
    }

    @Test
    public void theDiscountTagIsTheLastStepInTenthsHereAndInPercentOverseas() {
        // In Chinese the tag shows the remaining price in tenths: 0.25 leaves 0.75, shown as 7.5折,
        // and 0.53 leaves 0.47, shown as 4.7折. Position 4 has two steps, 0.1 then 0.5, and its tag
        // comes from the last one. Type 1 and a zero discount get no tag.
        List<CsCrowd.Crowd> crowds = Arrays.asList(crowd(0, 0.25f, 0), crowd(0, 0.2f, 0),
                crowd(0, 0.2f, 1), crowd(0, 0f, 0), crowd(0, 0.1f, 0, 0.5f, 0), crowd(0, 0.15f, 0), crowd(0, 0.53f, 0));
        // Set before the adapter is made so its rows inflate with Chinese resources.
        RuntimeEnvironment.setQualifiers("zh");
        CrowdListAdapter adapter = new CrowdListAdapter(Robolectric.setupActivity(CrowdListActivity.class), crowds);

        assertEquals("7.5折", tag(adapter, 0));
        assertEquals("8折", tag(adapter, 1));
        assertNull("a discount of type 1 has no tag", tag(adapter, 2));
        assertNull(tag(adapter, 3));
        assertEquals("5折", tag(adapter, 4));
        assertEquals("8.5折", tag(adapter, 5));
        assertEquals("4.7折", tag(adapter, 6));

        // Both the account's locale code and the resource qualifiers switch, and a new adapter is
        // built, so the percent form "25% off" is used.
        AccountManager.getInstance().mLocaleCode = "en_US";
        RuntimeEnvironment.setQualifiers("en");
        adapter = new CrowdListAdapter(Robolectric.setupActivity(CrowdListActivity.class), crowds);
        assertEquals("25% off", tag(adapter, 0));
        assertEquals("20% off", tag(adapter, 1));
        assertNull(tag(adapter, 2));
        assertNull(tag(adapter, 3));
        assertEquals("50% off", tag(adapter, 4));
        assertEquals("15% off", tag(adapter, 5));
        assertEquals("53% off", tag(adapter, 6));
    }

    @Test
    public void aGroupBuyThatFailsToStartIsToldOnTheScreen() throws Exception {
        // The item answer lets the crowd button show; the crowd start answer carries ret -1, a
        // failure.
        respond("GetItemBasicDetailResponse", "item { itemid: 7 title: \"Rice cooker\" alert_type: 4 } item_images { image_url: \"\" }");
        respond("InitiateCrowdResponse", "head { ret: -1 }");
        // Starting a crowd goes through a signed-in session, restored here from saved preferences.
        signedIn(4004);
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                        .putExtra(ProductDetailActivity.ITEM_ID, 7L)).setup().get();
        // The button shows only once the item detail has arrived, so the test waits before
        // clicking.
        waitFor(() -> product.findViewById(R.id.btn_crowd).isShown());

        product.findViewById(R.id.btn_crowd).performClick();
        // Exactly one toast reports the failure, and no attend screen follows.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertNull(started(AttendCrowdActivity.class));
    }

    @Test
    public void aGroupBuyThatFailsToLoadOpensNothingFromItsDetailLinkOrShare() throws Exception {
        respond("GetCrowdDetailResponse", "head { ret: -1 }");
        CrowdDetailActivity detail = Robolectric.buildActivity(CrowdDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CrowdDetailActivity.class)
                        .putExtra(CrowdDetailActivity.CROWD_ID, 7002L)).setup().get();
        // Waiting for the request lets the failed answer be handled before the clicks.
        waitFor(() -> received(CsCrowd.GetCrowdDetailRequest.class));

        detail.findViewById(R.id.tv_go_crowd_detail).performClick();
        detail.findViewById(R.id.tv_invita).performClick();
        // started(null) drains every recorded start, so null means neither the detail link nor the
        // invite opened any screen.
        assertNull(started(null));
    }

    /**
     * Inflates the row fresh, with no view to reuse, and returns the tag text only when it is
     * visible, so a hidden tag reads as null.
     */
    private static String tag(CrowdListAdapter adapter, int position) {
        TextView tag = (TextView) adapter.getView(position, null, null).findViewById(R.id.tv_discount_tag);
        return tag.getVisibility() == View.VISIBLE ? tag.getText().toString() : null;
    }

    @Test
    public void theEndPriceIsThatOfTheHighestStepReachedAndTheTimerCountsDown() {
        CrowdListActivity screen = Robolectric.setupActivity(CrowdListActivity.class);
        CrowdProgressDetail ladder = new CrowdProgressDetail(screen, null);
        ItemBean item = new ItemBean();
        // The base end price is 200 * 0.5 = 100.
        item.default_price = 200;
        item.exchange_rate = 0.5f;

        ladder.setData(crowd(4, 0.25f, 0, 0.5f, 0), item);
        // 4 units are below the first step at 5, so no discount applies and the price stays 100.
        assertEquals("no step reached", 100f, ladder.getEndPrice(), 0.001f);
        ladder.setData(crowd(12, 0.25f, 0, 10f, 1), item);
        // 12 units reach the step at 10, whose type-1 discount takes 10 off: 100 - 10 = 90.
        assertEquals("10 off, the second step", 90f, ladder.getEndPrice(), 0.001f);

        CrowdTimer timer = new CrowdTimer(screen, null);
        long now = System.currentTimeMillis() / 1000;
        // Ends 2 days, 3 hours, 4 minutes and 5 seconds from now.
        timer.initTime(CsCrowd.Crowd.newBuilder().setEndTime(now + 2 * 86400 + 3 * 3600 + 4 * 60 + 5).build());
        // Only the first 18 characters are compared, which drops the last seconds digit, so the
        // check holds if a second ticks between reading the clock and initTime.
        assertEquals("Ends in 2d 03:04:0", timer.getText().toString().substring(0, 18));
        // An end time already past reads Ended.
        timer.initTime(CsCrowd.Crowd.newBuilder().setEndTime(now - 1).build());
        assertEquals("Ended", timer.getText().toString());
    }

    @Test
    public void theItemsOfAGroupBuyComePageByPageAndARefreshStartsOver() throws Exception {
        // The first page holds item 1 and says more pages follow.
        respond("GetCrowdDetailResponse", "crowd { crowd_id: 7 } items { itemid: 1 title: \"Pot\" } more: true");
        CrowdDetailActivity detail = Robolectric.buildActivity(CrowdDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CrowdDetailActivity.class)
                        .putExtra(CrowdDetailActivity.CROWD_ID, 7L)).setup().get();
        final RefreshListView items = (RefreshListView) detail.findViewById(R.id.lv_crowd_item_body);
        waitFor(() -> rows(items) != null && rows(items).getCount() == 1);

        // The next answer holds item 2 and no more pages; it stays in place for the refresh too.
        respond("GetCrowdDetailResponse", "crowd { crowd_id: 7 } items { itemid: 2 title: \"Pan\" } more: false");
        detail.onLoadMore(items);
        waitFor(() -> rows(items).getCount() == 2);
        // Loading more asks for page 2 and appends to the list, giving two rows.
        assertEquals(2, received(CsCrowd.GetCrowdDetailRequest.class).getPageno());

        detail.onRefresh(items);
        // Runs the main looper 300 ms ahead so that any work the refresh posted with a delay gets
        // its turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> rows(items).getCount() == 1);
        assertEquals(1, received(CsCrowd.GetCrowdDetailRequest.class).getPageno());
        // After the refresh the list holds one row, page 1 was asked for, and that row is item 2
        // from the latest answer, so a refresh replaces the rows instead of appending.
        assertEquals(2, ((CsBase.Item) rows(items).getItem(0)).getItemid());
    }
}
