/*
 * Opens the product source screen, whose pager holds three lists of merchants: followed, all and
 * hot. The followed list comes from one answer, and both other lists come from the hot-list
 * answer. That answer pairs merchant ids with item ids so each merchant row can show its items.
 */
package com.calrotia.kr.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.produ_source.ProduSrcActivity;
import com.calrotia.kr.ui.activity.produ_source.ProduSrcSubFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import jalrotia.CsMerchant;

public class ProduSrcTest extends ProductTest {

    @Test
    public void theFollowedAllAndHotSourcesShowTheirMerchantsWithTheirItems() throws Exception {
        respond("GetFollowMerchantListResponse", "merchants { merchantid: 2 title: \"Kim Store\" is_follow: true follow_num: 4 }");
        // The pairs entry links merchant 1 to items 70 and 71, and the row check below expects
        // exactly those two item views.
        respond("GetHotMerchantList2Response", "merchants { merchantid: 1 title: \"Han Shop\" follow_num: 10 }"
                + " items { itemid: 70 image_url: \"\" } items { itemid: 71 image_url: \"\" }"
                + " pairs { merchant_id: 1 item_ids: 70 item_ids: 71 }");
        ProduSrcActivity page = Robolectric.buildActivity(ProduSrcActivity.class).setup().get();
        final ViewPager pager = (ViewPager) page.findViewById(R.id.vp_produ_src);
        // Page 2 is the hot list, as its title shows.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(page.getString(R.string.title_produ_src_hot), pager.getAdapter().getPageTitle(2));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list(pager, 0)).contains("Kim Store") && rows(list(pager, 1)).contains("Han Shop")
                        && rows(list(pager, 2)).contains("Han Shop");
            }
        });
        Set<Integer> sorts = new HashSet<>();
        for (CsMerchant.GetHotMerchantList2Request request : got(CsMerchant.GetHotMerchantList2Request.class)) {
            sorts.add(request.getSortType());
        }
        // The hot-list requests must carry two distinct sort types, one for each list filled from
        // that answer.
        assertEquals(2, sorts.size());
        ListView all = list(pager, 1);
        // Position 1 of the all list is the merchant row that must hold the two paired items.
        View row = all.getAdapter().getView(1, null, all);
        assertEquals(2, ((android.view.ViewGroup) row.findViewById(R.id.ll_merchant_items)).getChildCount());
        // A followed merchant's row shows the followed label, which comes from is_follow: true.
        assertTrue(rows(list(pager, 0)).contains(page.getString(R.string.merchant_detail_followed)));
    }

    /**
     * Gets the fragment behind a pager page and then its list; the fragment's view must already
     * exist, or getView() returns null and the lookup fails.
     */
    private static ListView list(ViewPager pager, int page) {
        ProduSrcSubFragment fragment = (ProduSrcSubFragment) pager.getAdapter().instantiateItem(pager, page);
        return (ListView) fragment.getView().findViewById(R.id.rfl_produ_src_sub);
    }
}
