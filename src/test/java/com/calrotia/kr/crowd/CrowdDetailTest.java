/*
 * One flow from MainActivity's crowd list button to a list row, then to the crowd detail, then to
 * a product. Responses are queued for the list and detail calls. The detail response has two
 * participants and one item priced 100 at rate 1, with a 0.2 discount keyed by the item id 81. The
 * test checks the row name, the crowd id in the detail request, the description, participant count
 * and avatars, the discounted item price, and the item id passed to the product screen.
 */
package com.calrotia.kr.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.crowd.CrowdDetailActivity;
import com.calrotia.kr.ui.activity.crowd.CrowdListActivity;
import com.calrotia.kr.ui.activity.product_detail.ProductDetailActivity;
import com.calrotia.kr.ui.view.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import jalrotia.CsCrowd;

public class CrowdDetailTest extends CrowdTestBase {

    @Test
    public void aGroupBuyOfTheListShowsItsParticipantsAndItsItems() throws Exception {
        // The list response has one crowd, 7002, whose title the row must show.
        respond("GetCrowdListResponse", "crowds { crowd_id: 7002 title: \"Spring rice cookers\" qty: 3"
                + " ladders { qty: 5 discount: 0.1 } } more: false");
        respond("GetCrowdDetailResponse", "crowd { crowd_id: 7002 title: \"Spring rice cookers\""
                + " name: \"Cuckoo, 6 cups\" qty: 3 } users_total: 2 users { avatar: \"http://127.0.0.1:1/a\" }"
                + " users { avatar: \"http://127.0.0.1:1/b\" } items { itemid: 81 title: \"Cuckoo CR-0632\""
                + " default_price: 100 exchange_rate: 1 } discounts { k: 81 v: 0.2 }");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_crowd_list).performClick();
        CrowdListActivity list = Robolectric.buildActivity(CrowdListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RefreshListView crowds = (RefreshListView) list.findViewById(R.id.lv_crowd_list);
        // The test waits until the loaded list has one row, then builds that row's view directly
        // to read its name.
        waitFor(() -> rows(crowds).getCount() == 1);
        View row = rows(crowds).getView(0, null, crowds);
        assertEquals("Spring rice cookers", ((TextView) row.findViewById(R.id.tv_crowd_name)).getText().toString());

        // The row click starts the detail screen. Building the screen from that intent carries
        // over the crowd id, which is later checked against the detail request.
        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        CrowdDetailActivity detail = Robolectric.buildActivity(CrowdDetailActivity.class, open).setup().get();
        final TextView attended = (TextView) detail.findViewById(R.id.tv_attend_count);
        // The detail has loaded once the attend count has text.
        waitFor(() -> attended.getText().length() > 0);

        assertEquals(7002, received(CsCrowd.GetCrowdDetailRequest.class).getCrowdId());
        assertEquals("Cuckoo, 6 cups", ((TextView) detail.findViewById(R.id.tv_crowd_iten_des)).getText().toString());
        // The count text starts with users_total, 2.
        assertTrue(attended.getText().toString().startsWith("2"));
        assertEquals("an avatar for each participant", 2,
                ((LinearLayout) detail.findViewById(R.id.ll_crowder_container)).getChildCount());
        RefreshListView items = (RefreshListView) detail.findViewById(R.id.lv_crowd_item_body);
        View item = rows(items).getView(0, null, items);
        assertEquals("Cuckoo CR-0632", ((TextView) item.findViewById(R.id.tv_crowd_item_title)).getText().toString());
        // 100 × rate 1 with the 0.2 discount for item 81 gives 100 × (1 − 0.2) = 80, shown as
        // $80.00.
        assertEquals("a fifth off", "$80.00",
                ((TextView) item.findViewById(R.id.tv_crowd_item_crowd_price)).getText().toString());
        item.performClick();
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The item id travels to the product screen as a long extra.
        assertEquals(81, product.getLongExtra(ProductDetailActivity.ITEM_ID, 0));
    }

}
