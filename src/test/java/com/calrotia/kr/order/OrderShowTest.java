/*
 * Tests the detail screen of an order still to pay: its photo grid and its pay button. The order
 * reaches the screen as a SalesOrderBean serialized in a Bundle under OrderAll.BEAN, the form the
 * order list sends for a state-1 order. The detail answer supplies two items with image paths, and
 * the payment list supplies one method. The grid should hold both photos plus an append cell.
 * Paying should start ConfirmPaymentActivity with the order id, the method's paycode, the amount
 * still owed and the item count.
 */
package com.calrotia.kr.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.SalesOrderBean;
import com.calrotia.kr.ui.activity.my_order.OrderAll;
import com.calrotia.kr.ui.activity.order_detail.OrderDetailPandingActivity;
import com.calrotia.kr.ui.activity.shopping_cart.ConfirmPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** An order's photos with an add cell, on the screen of an order to pay, which leads to paying it. */
@RunWith(RobolectricTestRunner.class)
public class OrderShowTest extends OrderTests {

    @Test
    public void theOrderToPayShowsItsPhotosAndAnAddCellAndIsPaidFromThere() throws Exception {
        // The photo paths only need to come back unchanged from the grid's adapter; the test never
        // reads the files.
        respond("NewSalesOrderDetailResponse", "order_items { qty: 2 url: \"/nonexistent/boots.jpg\" }"
                + " order_items { qty: 1 url: \"/nonexistent/scarf.jpg\" }");
        respond("GetFKDPaymentListResponse", "paymantlist { payname: \"Card\" paycode: \"adyen\" sortorder: \"1\" }");
        SalesOrderBean order = new SalesOrderBean();
        order.order_id = 601;
        order.order_number = "SO601";
        order.state = 1;
        order.grand_total = 90;
        // With total_paid 20 of grand_total 90, the remaining 90 - 20 = 70 is what the confirm
        // Intent's totalpaid extra is expected to carry.
        order.total_paid = 20;
        order.currencyCode = "USD";
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderAll.BEAN, order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailPandingActivity.class).putExtra(OrderAll.BEAN, bundle);
        final OrderDetailPandingActivity activity = Robolectric.buildActivity(OrderDetailPandingActivity.class, intent).setup().get();
        final GridView photos = (GridView) activity.findViewById(R.id.order_detail_photos_gv);
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two photos plus one append cell give 3 adapter entries.
                return photos.getAdapter().getCount() == 3;
            }
        });

        // Photos keep the order of the answer's items, so position 1 is the second item's path.
        assertEquals("/nonexistent/scarf.jpg", photos.getAdapter().getItem(1));
        // Position 2 lies past the two photos, so it must be the append cell.
        View addCell = photos.getAdapter().getView(2, null, photos);
        assertEquals(R.id.iv_append_photo, addCell.findViewById(R.id.iv_append_photo).getId());

        activity.findViewById(R.id.order_detail_pay_btn).performClick();
        // A one-element array lets the anonymous Callable store the Intent, since it may only
        // capture effectively final locals; getNextStartedActivity removes the Intent it returns,
        // so it has to be kept the first time it is non-null.
        final Intent[] started = new Intent[1];
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(ConfirmPaymentActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(601, started[0].getLongExtra("orderId", 0));
        assertEquals("adyen", started[0].getStringExtra("payMethod"));
        // The commodity count 3 is the sum of the item quantities, 2 + 1.
        assertEquals(4, started[0].getIntExtra("payType", 0));
        assertEquals(70f, started[0].getFloatExtra("totalpaid", 0), 0f);
        assertEquals(3, started[0].getIntExtra("commodityCount", 0));
    }
}
