/*
 * One end-to-end test of joining a group buy from a product page. Responses in protobuf text form
 * are queued with respond for each server call the flow makes. Signed-in user 4004 opens product 7
 * and presses the group-buy button, and the InitiateCrowd request is checked. The attend screen,
 * built from the started intent, loads the crowd detail. The test then picks the second option,
 * raises the quantity, types a note and submits. Finally it checks the AddCrowdToCart request and
 * the order info handed to the cart order screen.
 */
package com.calrotia.kr.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.crowd.AttendCrowdActivity;
import com.calrotia.kr.ui.activity.crowd.CrowdCartOrderActivity;
import com.calrotia.kr.ui.activity.crowd.CrowdOrderInfo;
import com.calrotia.kr.ui.activity.product_detail.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jalrotia.CsCart;
import jalrotia.CsCrowd;

public class AttendCrowdTest extends CrowdTestBase {

    @Test
    public void aGroupBuyStartedFromItsProductTakesOptionQuantityAndMessage() throws Exception {
        // A price of 100000 at exchange rate 0.00075 gives 75 in the display currency.
        respond("GetItemBasicDetailResponse", "item { itemid: 7 title: \"Rice cooker\" default_price: 100000"
                + " exchange_rate: 0.00075 currency_code: \"KRW\" alert_type: 4 } item_images { image_url: \"\" }");
        respond("GetItemPurchaseDetailResponse", "item_product { min_qty: 1 max_qty: 5 }");
        respond("InitiateCrowdResponse", "flag: \"ok\"");
        // The crowd already has qty 6, which passes the ladder step of 5 at discount 0.2, so the
        // unit price becomes 75 × (1 − 0.2) = 60. There is one attribute, Colour, with options Red
        // (11) and White (12).
        respond("GetItemCrowdDetailResponse", "crowd { crowd_id: 7002 name: \"Spring rice cookers\" qty: 6"
                + " ladders { qty: 5 discount: 0.2 } } seller { nickname: \"Kim\" }"
                + " warehouse { name: \"Seoul\" desc: \"<p>Ships in 3 days</p>\" }"
                + " item_extends { attr { attr_name: \"Colour\" attr_id: 1 } options { option_name: \"Red\" option_id: 11 }"
                + " options { option_name: \"White\" option_id: 12 } } item_offer { offer_type: 1 }"
                + " item_product { min_qty: 1 max_qty: 5 }");
        signedIn(4004);
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                        .putExtra(ProductDetailActivity.ITEM_ID, 7L)).setup().get();
        // The group-buy button shows only after the product responses have been applied.
        waitFor(() -> product.findViewById(R.id.btn_crowd).isShown());

        product.findViewById(R.id.btn_crowd).performClick();
        Intent attend = waitFor(() -> shadowOf(product).getNextStartedActivity());
        // The request sent by the button must carry the signed-in customer id and the product id.
        CsCrowd.InitiateCrowdRequest initiate = received(CsCrowd.InitiateCrowdRequest.class);
        assertEquals(4004, initiate.getCustomerId());
        assertEquals(7, initiate.getMatchItemId());
        AttendCrowdActivity crowd = Robolectric.buildActivity(AttendCrowdActivity.class, attend).setup().get();
        // ll_extends holds one child per attribute, and this response has one attribute.
        waitFor(() -> ((ViewGroup) crowd.findViewById(R.id.ll_extends)).getChildCount() == 1);
        assertTrue(text(crowd.getWindow().getDecorView(), R.id.tv_buyer).contains("Kim"));
        assertTrue(text(crowd.getWindow().getDecorView(), R.id.tv_delivery_message).contains("Seoul"));

        ((ViewGroup) crowd.findViewById(R.id.fl_op_container)).getChildAt(1).performClick();
        ((ViewGroup) crowd.findViewById(R.id.numbercounter_attend_crowd)).getChildAt(2).performClick();
        ((EditText) crowd.findViewById(R.id.et_order_message)).setText("Gift wrap");
        // Before this click, the second option (White, 12) was chosen and the counter's third
        // child was pressed once; the request must carry quantity 2 and that option id.
        crowd.findViewById(R.id.btn_crowd_now).performClick();

        CsCart.AddCrowdToCartRequest add = waitFor(() -> received(CsCart.AddCrowdToCartRequest.class));
        assertEquals(7002, add.getCrowdId());
        assertEquals(7, add.getItemId());
        assertEquals(2, add.getQty());
        assertEquals("Gift wrap", add.getNote());
        assertEquals(12, add.getExtendAttrs(0).getV());
        Intent order = shadowOf(crowd).getNextStartedActivity();
        assertEquals(CrowdCartOrderActivity.class.getName(), order.getComponent().getClassName());
        CrowdOrderInfo info = (CrowdOrderInfo) order.getSerializableExtra(CrowdCartOrderActivity.ORDER_INFO);
        // 60 = 75 × (1 − 0.2), and the total is 60 × 2 = 120.
        assertEquals("the price of the step the crowd reached", 60f, info.getCurrencyPrice(), 0.01f);
        assertEquals(120f, info.getTotal(), 0.01f);
    }
}
