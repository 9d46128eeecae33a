/*
 * Tests the paid-order detail screen: how it counts items, when it offers cancelling, and how it
 * folds a long item list. Each test writes its own detail answer and starts the activity with the
 * order id as the long extra "bean". It then waits until idTv ends with the order number, which
 * marks the answer as handled. The first test cancels an order whose items all have state 2 and
 * watches the cancel button disappear. The second uses four items of state 5 with a pack quantity
 * and checks that only three show until the shrink layout is clicked.
 */
package com.calrotia.kr.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.order_detail.OrderDetailPayedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import jalrotia.CsOrder;

/** An order's detail, and cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailPayedTest extends OrderTests {

    @Test
    public void anOrderWhoseItemsAllWaitCanBeCancelled() throws Exception {
        // Two items with qty 2 and qty 1 give the item count 2 + 1 = 3 that countTv and otherTv
        // are expected to show.
        respond("NewSalesOrderDetailResponse", "order { order_number: \"SO77\" grand_total: 90 currencycode: \"USD\" shipping_scheme: 2 pay_method_str: \"Alipay\" }"
                + " order_items { state: 2 qty: 2 title: \"Boots\" unit_price: 30 currencycode: \"USD\" }"
                + " order_items { state: 2 qty: 1 title: \"Scarf\" unit_price: 30 currencycode: \"USD\" }"
                + " address { name: \"Kim\" phone: \"010\" street: \"1 Main St\" }");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailPayedActivity.class).putExtra("bean", 77L);
        final OrderDetailPayedActivity activity = Robolectric.buildActivity(OrderDetailPayedActivity.class, intent).setup().get();
        final TextView idTv = (TextView) activity.findViewById(R.id.idTv);
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // idTv shows a label before the number, so the check uses endsWith rather than
                // equals.
                return idTv.getText().toString().endsWith("SO77");
            }
        });
        // The id 77 from the Intent extra is the order id sent in the detail request.
        assertEquals(77, received(CsOrder.NewSalesOrderDetailRequest.class).get(0).getOrderId());
        assertEquals(activity.getString(R.string.item_number) + "3", ((TextView) activity.findViewById(R.id.countTv)).getText());
        assertEquals("Other(3)", ((TextView) activity.findViewById(R.id.otherTv)).getText().toString());
        // The button text is compared with a literal English string, so this assertion depends on
        // the default locale's resources.
        assertEquals("Cancel order", activity.editBtn.getText().toString());
        assertEquals(View.VISIBLE, activity.editBtn.getVisibility());

        // The click sends a cancel request, and the button turning GONE is the sign that its
        // answer was handled.
        activity.editBtn.performClick();
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.editBtn.getVisibility() == View.GONE;
            }
        });

        assertEquals(77, received(CsOrder.CancelSalesOrderRequest.class).get(0).getOrderId());
        // After cancelling, the title becomes the wait_cancel string, and each item's second line
        // ends with the same string.
        assertEquals(activity.getString(R.string.wait_cancel), ((TextView) activity.findViewById(R.id.title_tv_center)).getText());
        ListView list = (ListView) activity.findViewById(R.id.mListView);
        // Adapter position 1 holds the first item, Boots.
        View boots = list.getAdapter().getView(1, null, list);
        assertEquals("Boots", ((TextView) boots.findViewById(android.R.id.text1)).getText());
        assertTrue(((TextView) boots.findViewById(android.R.id.text2)).getText().toString().endsWith(activity.getString(R.string.wait_cancel)));
    }

    @Test
    public void packedItemsCannotBeCancelledAndShowThreeUntilExpanded() throws Exception {
        // Builds four items, Item1 to Item4, each with state 5, qty 1 and qty_pack 1, appended in
        // a loop to the order header.
        StringBuilder items = new StringBuilder("order { order_number: \"SO78\" currencycode: \"USD\" }");
        for (int i = 1; i <= 4; i++) {
            items.append(" order_items { state: 5 qty: 1 qty_pack: 1 title: \"Item").append(i).append("\" }");
        }
        respond("NewSalesOrderDetailResponse", items.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailPayedActivity.class).putExtra("bean", 78L);
        final OrderDetailPayedActivity activity = Robolectric.buildActivity(OrderDetailPayedActivity.class, intent).setup().get();
        final TextView idTv = (TextView) activity.findViewById(R.id.idTv);
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return idTv.getText().toString().endsWith("SO78");
            }
        });
        ListView list = (ListView) activity.findViewById(R.id.mListView);

        // These items offer no cancel button, and the screen's current index is expected to be
        // stateParcel.
        assertEquals(View.GONE, activity.editBtn.getVisibility());
        assertEquals(OrderDetailPayedActivity.stateParcel, activity.currentIndex);
        // When folded, the list shows three of the four items plus two other adapter rows (3 + 2 =
        // 5), and the shrink label reads left_no, then 4 - 3 = 1, then xiang.
        assertEquals(3 + 2, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.left_no) + 1 + activity.getString(R.string.xiang), activity.shrinkCountTv.getText());

        // Expanding shows all four items plus the same two rows (4 + 2 = 6), and the label
        // switches to total_no with the full count 4.
        activity.shrinkLayout.performClick();

        assertEquals(4 + 2, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.total_no) + 4 + activity.getString(R.string.xiang), activity.shrinkCountTv.getText());
    }
}
