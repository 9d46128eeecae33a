/*
 * Tests the order list screen: its tabs, its paging, its count badge and which detail screen a
 * tapped order opens. setUp answers with one page of two orders (state 1 in USD and state 4 in
 * KRW) and a red-point count of 3. The same answer serves every list request, so loading the next
 * page grows the list from 2 rows to 4. The tests reach the list through the fragment tag and
 * unwrap its adapter. They poll with waitFor until the backend's answer has filled the rows.
 */
package com.calrotia.kr.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.SalesOrderBean;
import com.calrotia.kr.ui.activity.my_order.MyOrderActivity;
import com.calrotia.kr.ui.activity.my_order.OrderAll;
import com.calrotia.kr.ui.activity.order_detail.OrderDetailPandingActivity;
import com.calrotia.kr.ui.activity.order_detail.OrderDetailPayedActivity;
import com.calrotia.kr.ui.view.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import jalrotia.CsOrder;

/** My orders by tab, page by page. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends OrderTests {

    @Before
    public void setUp() throws Exception {
        // The two empty order_vs_urls entries match the two orders in number.
        respond("GetSalesOrderListResponse", "more: true"
                + " orders { order_id: 501 order_number: \"SO501\" create_time: \"2024-05-01\" state: 1 grand_total: 120 currencycode: \"USD\" }"
                + " orders { order_id: 502 order_number: \"SO502\" create_time: \"2024-05-02\" state: 4 grand_total: 80 currencycode: \"KRW\" }"
                + " order_vs_urls { v: \"\" } order_vs_urls { v: \"\" }");
        respond("GetMyRedPointResponse", "order_count: 3");
    }

    /** the orders' adapter inside the list's header and footer */
    private static ListAdapter orders(ListView list) {
        // The ListView wraps its adapter in a HeaderViewListAdapter, and unwrapping it leaves only
        // the order rows, so getCount and getView(0) index orders rather than header or footer
        // views; null is returned before any adapter is set, which is why every wait condition
        // checks for null before counting.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void theToPayTabListsItsOrdersAndLoadsTheNextPage() throws Exception {
        final MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, openFromMain(R.string.main_my_orders)).setup().get();
        // Fragment transactions commit on the main looper, so it is idled after the tab click
        // before findFragmentByTag("to_send") can find the fragment and its view.
        activity.findViewById(R.id.gotoSendLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment toPay = activity.getSupportFragmentManager().findFragmentByTag("to_send");
        final ListView list = (ListView) toPay.getView().findViewById(R.id.refresh_lv_package);
        // Wait for the first page's two rows, which arrive asynchronously from the backend.
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders(list) != null && orders(list).getCount() == 2;
            }
        });

        assertEquals(activity.getString(R.string.String_goto_pay), ((TextView) activity.findViewById(R.id.title_tv_center)).getText());
        View first = orders(list).getView(0, null, list);
        assertEquals(activity.getString(R.string.wait_to_pay), ((TextView) first.findViewById(R.id.stateTv)).getText());
        // A grand total of 120 with currency code USD is shown after the grand-total label as
        // "$120.00".
        assertEquals(activity.getString(R.string.card_order_detail_order_grand_total) + "$120.00",
                ((TextView) first.findViewById(R.id.priceTv)).getText());
        // The badge shows order_count 3 from the red-point answer.
        assertEquals("3", ((TextView) activity.findViewById(R.id.toPayCountTV)).getText());

        ((OrderAll) toPay).onLoadMore((RefreshListView) list);
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders(list).getCount() == 4;
            }
        });
        // The last list request must carry the tab value 1 of the selected tab and page number 2,
        // so the next page was asked for the same tab rather than from scratch.
        List<CsOrder.GetSalesOrderListRequest> requests = received(CsOrder.GetSalesOrderListRequest.class);
        CsOrder.GetSalesOrderListRequest last = requests.get(requests.size() - 1);
        assertEquals(1, last.getTab());
        assertEquals(2, last.getPageno());
        assertTrue(toPay.isVisible());
    }

    @Test
    public void anOrderOpensTheDetailScreenOfItsState() throws Exception {
        // No tab is clicked here, so the list is read from the fragment tagged "all".
        final MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final ListView list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("all").getView()
                .findViewById(R.id.refresh_lv_package);
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders(list) != null && orders(list).getCount() == 2;
            }
        });

        // getNextStartedActivity returns started intents one at a time in order, so each is read
        // straight after its click: row 0 is order 501 (state 1) and row 1 is order 502 (state 4).
        orders(list).getView(0, null, list).performClick();
        Intent toPay = shadowOf(activity).getNextStartedActivity();
        orders(list).getView(1, null, list).performClick();
        Intent paid = shadowOf(activity).getNextStartedActivity();

        // A state-1 order opens the pending screen carrying the whole SalesOrderBean serialized in
        // a Bundle under OrderAll.BEAN, while a state-4 order opens the paid screen carrying only
        // the order id as a long extra under the same key.
        assertEquals(OrderDetailPandingActivity.class.getName(), toPay.getComponent().getClassName());
        SalesOrderBean bean = (SalesOrderBean) toPay.getBundleExtra(OrderAll.BEAN).getSerializable(OrderAll.BEAN);
        assertEquals("SO501", bean.order_number);
        assertEquals(OrderDetailPayedActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals(502L, paid.getLongExtra(OrderAll.BEAN, 0));
    }
}
