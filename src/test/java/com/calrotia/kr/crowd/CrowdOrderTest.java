/*
 * Two tests of the crowd cart order screen, opened by open() with item 7 of crowd 7002, quantity 2
 * at 60 each, from the Seoul warehouse, for a 120 subtotal. The first test chooses direct mail in
 * the delivery screen, which needs an address from the address search screen. It gets a shipping
 * quote, submits, and checks the submit request and the amounts on the payment confirmation
 * screen. The second test chooses a pay method with the balance on, and checks that the request
 * asks for account pay and that the confirmation splits 20 from the balance and 100 to charge.
 * Results between screens are passed back by hand with receiveResult.
 */
package com.calrotia.kr.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.calrotia.kr.R;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.ui.activity.AddressSearchActivity;
import com.calrotia.kr.ui.activity.ParcelPayMethodActivity;
import com.calrotia.kr.ui.activity.crowd.CrowdCartOrderActivity;
import com.calrotia.kr.ui.activity.crowd.CrowdDeliveryActivity;
import com.calrotia.kr.ui.activity.crowd.CrowdOrderInfo;
import com.calrotia.kr.ui.activity.shopping_cart.ConfirmPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jalrotia.CsAddress;
import jalrotia.CsBase;
import jalrotia.CsCrowd;

public class CrowdOrderTest extends CrowdTestBase {

    @Test
    public void aCrowdOrderMailedDirectlyIsQuotedToItsAddressThenSubmittedAndPaid() throws Exception {
        respond("GetFKDPaymentListResponse", "paymantlist { payname: \"Alipay\" paycode: \"alipay\" sortorder: \"1\" }");
        // Quote: real_price 120 and shipping_fee 15; the total shown after the delivery choice is
        // 120 + 15 = 135, and the rate row shows product_rate as $6.00.
        respond("GetCrowdShippingMethodListResponse", "real_price: 120 product_rate: 6 shipping_rate: 1.5 shipping_fee: 15");
        respond("SubmitCrowdOrderResponse", "order_id: 9001 order_number: \"C9001\" grand_total: 135");
        signedIn(4004);
        CrowdCartOrderActivity order = open();
        View page = order.getWindow().getDecorView();
        // The only method in the payment list becomes the chosen one; the total starts at the
        // subtotal 2 × 60 = 120.
        waitFor(() -> text(page, R.id.payment_method).equals("Alipay"));
        assertTrue(text(page, R.id.order_gandtotal_tv).endsWith("$120.00"));
        // Before any delivery choice, the merge-at-warehouse block shows and the package address
        // block is hidden.
        assertEquals("merged at the warehouse first", View.VISIBLE, order.findViewById(R.id.megre_order_layout).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.order_package_address_layout).getVisibility());

        click(order.findViewById(R.id.delivery_layout));
        // The recorded intent is used both to build the delivery screen and to route its result
        // back later.
        ShadowActivity.IntentForResult toDelivery = shadowOf(order).getNextStartedActivityForResult();
        CrowdDeliveryActivity delivery = Robolectric.buildActivity(CrowdDeliveryActivity.class, toDelivery.intent).setup().get();
        click(delivery.findViewById(R.id.delivery_direct_mail_iv));
        click(delivery.findViewById(R.id.delivery_confirm_btn));
        // Confirming direct mail without an address must leave the delivery screen open.
        assertFalse("direct mail needs an address", delivery.isFinishing());
        click(delivery.findViewById(R.id.delivery_address_layout));
        ShadowActivity.IntentForResult choose = shadowOf(delivery).getNextStartedActivityForResult();
        assertTrue(choose.intent.getBooleanExtra(AddressSearchActivity.KEY_IS_CHOOSE, false));
        // This address result is built directly and returned under the key "address" with the
        // address search result code, as that screen would return it.
        Intent address = new Intent().putExtra("address", CsAddress.CustomerAddress.newBuilder().setAddressId(55)
                .setName("Lee").setPhone("010-1234").setFullRegionName("Busan").setStreet("1 Harbour Rd").build());
        shadowOf(delivery).receiveResult(choose.intent, AddressSearchActivity.AddressResultCode, address);
        // The rate row shows once the shipping quote has arrived for the chosen address.
        waitFor(() -> delivery.findViewById(R.id.rl_rate).isShown());
        assertEquals("$6.00", text(delivery.getWindow().getDecorView(), R.id.tv_product_tate));
        click(delivery.findViewById(R.id.delivery_confirm_btn));
        assertTrue(delivery.isFinishing());
        shadowOf(order).receiveResult(toDelivery.intent, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());

        assertTrue(text(page, R.id.order_gandtotal_tv).endsWith("$135.00"));
        // Name and phone are joined with two spaces.
        assertEquals("Lee  010-1234", text(page, R.id.order_name_and_phone_tv));
        click(order.findViewById(R.id.order_submit_btn));
        Intent pay = waitFor(() -> started(ConfirmPaymentActivity.class));
        CsCrowd.SubmitCrowdOrderRequest submit = received(CsCrowd.SubmitCrowdOrderRequest.class);
        assertEquals(7002, submit.getCrowdId());
        assertEquals(2, submit.getQty());
        // The submit must carry the chosen scheme, address 55, the pay code of the chosen method,
        // the crowd id and quantity 2 from open().
        assertEquals(CrowdDeliveryActivity.DIRECT_MAIL, submit.getShippingScheme());
        assertEquals(55, submit.getAddressId());
        assertEquals("alipay", submit.getPayCode());
        assertTrue(pay.getBooleanExtra(ConfirmPaymentActivity.IS_CROWD_ORDER, false));
        assertEquals(9001, pay.getLongExtra("orderId", 0));
        assertEquals("Alipay's pay type", 1, pay.getIntExtra("payType", 0));
        View confirm = Robolectric.buildActivity(ConfirmPaymentActivity.class, pay).setup().get().getWindow().getDecorView();
        assertEquals("$135.00", text(confirm, R.id.payment_grandtotal_tv));
        // With no balance used, the whole 135 is charged.
        assertEquals("the amount charged", "$135.00", text(confirm, R.id.payment_need_pay_tv));
    }

    @Test
    public void aCrowdOrderWithTheBalanceOnSendsItAndLeavesTheRestToPay() throws Exception {
        respond("GetFKDPaymentListResponse", "paymantlist { payname: \"WeChat\" paycode: \"wxap\" sortorder: \"2\" }");
        // A balance of 20 against a total of 120 leaves 100 to pay, which the payment label must
        // show after the choice.
        respond("GetAccountBalanceResponse", "balance: 20");
        respond("SubmitCrowdOrderResponse", "order_id: 9002 order_number: \"C9002\" grand_total: 120 balance: 20");
        signedIn(4004);
        CrowdCartOrderActivity order = open();
        View page = order.getWindow().getDecorView();
        click(order.findViewById(R.id.order_payment_layout));
        ShadowActivity.IntentForResult toPayment = shadowOf(order).getNextStartedActivityForResult();
        ParcelPayMethodActivity payment = Robolectric.buildActivity(ParcelPayMethodActivity.class, toPayment.intent).setup().get();
        LinearLayout methods = payment.findViewById(R.id.ll_content);
        // The method list holds one child per returned method; here there is one, WeChat.
        waitFor(() -> methods.getChildCount() == 1);
        click(methods.getChildAt(0));
        click(payment.findViewById(R.id.rb_use_balance));
        click(payment.findViewById(R.id.btn_confirm));
        // The chosen method and the balance flag reach the order screen only through this returned
        // result.
        shadowOf(order).receiveResult(toPayment.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        waitFor(() -> text(page, R.id.payment_method).equals("WeChat, to pay: $100.00"));

        click(order.findViewById(R.id.order_submit_btn));
        Intent pay = waitFor(() -> started(ConfirmPaymentActivity.class));
        // Turning on the balance sets the use-account-pay flag to 1 in the submit request.
        assertEquals(1, received(CsCrowd.SubmitCrowdOrderRequest.class).getUseAccountPay());
        View confirm = Robolectric.buildActivity(ConfirmPaymentActivity.class, pay).setup().get().getWindow().getDecorView();
        assertEquals("$20.00", text(confirm, R.id.payment_balance_pay_tv));
        assertEquals("the amount charged", "$100.00", text(confirm, R.id.payment_need_pay_tv));
    }

    private CrowdCartOrderActivity open() {
        // These are the item fields the order flow reads; crowd_id 7002 and the count of 2 set
        // below reappear in the first test's submit request.
        ItemBean item = new ItemBean();
        item.itemid = 7;
        item.title = "Rice cooker";
        item.crowd_id = 7002;
        CrowdOrderInfo info = new CrowdOrderInfo();
        info.setItemBean(item);
        info.setCount(2);
        info.setCurrencyPrice(60);
        info.setWarehouse(CsBase.Warehouse.newBuilder().setName("Seoul").build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrowdCartOrderActivity.class)
                .putExtra(CrowdCartOrderActivity.ORDER_INFO, info);
        return Robolectric.buildActivity(CrowdCartOrderActivity.class, intent).setup().get();
    }
}
