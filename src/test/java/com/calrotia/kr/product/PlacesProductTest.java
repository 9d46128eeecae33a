/*
 * Opens the product list for a place and checks its paging. The first answer fills page 1 and says
 * more follow; tapping the load-more footer then asks for page 2, whose items are added below the
 * first ones.
 */
package com.calrotia.kr.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.PlacesProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import jalrotia.CsItem;

public class PlacesProductTest extends ProductTest {

    @Test
    public void aPlaceShowsItsProductsPageByPage() throws Exception {
        // A total of 3 with more: true lets the footer ask for another page; the second answer
        // sets more: false.
        respond("GetItemListByPlaceResponse", "total: 3 more: true items { itemid: 1 title: \"Silk tie\" }"
                + " items { itemid: 2 title: \"Linen shirt\" }");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacesProductActivity.class)
                .putExtra(PlacesProductActivity.ID, 6).putExtra(PlacesProductActivity.FROM_WHERE, PlacesProductActivity.FROM_PLACE)
                .putExtra(PlacesProductActivity.NAME, "Myeongdong");
        final PlacesProductActivity page = Robolectric.buildActivity(PlacesProductActivity.class, intent).setup().get();
        final ListView list = (ListView) page.findViewById(R.id.rlv_body);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).contains("Linen shirt");
            }
        });
        // The place name comes from the intent and the bracketed total from the first answer.
        assertTrue(rows(list).contains("Myeongdong") && rows(list).contains("(3)"));
        CsItem.GetItemListByPlaceRequest first = awaitRequest(CsItem.GetItemListByPlaceRequest.class);
        assertEquals(6, first.getPlaceId());
        assertEquals(1, first.getPageno());

        // Written before the tap so that the page-2 request reads the new answer.
        respond("GetItemListByPlaceResponse", "total: 3 more: false items { itemid: 3 title: \"Wool hat\" }");
        loadMore(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).contains("Wool hat");
            }
        });
        // Index 1 is the second request sent; its page number must be 2, one past the first page.
        assertEquals(2, got(CsItem.GetItemListByPlaceRequest.class).get(1).getPageno());
        // Page 1's items must stay in the list after page 2 arrives.
        assertTrue(rows(list).contains("Silk tie"));
    }
}
