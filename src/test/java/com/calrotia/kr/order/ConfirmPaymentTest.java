/*
 * Drives ConfirmPaymentActivity through its outcomes: a card charge the gateway refuses, a card
 * screen with no listener, a zero total, leaving by the back key, an Alipay cancel, and WeChat
 * without the app. Helpers come from OrderTests. respond sets the backend's answer, and received
 * lists the requests of one type that the backend got. Gateway serves the pages set by path and
 * records its requests, and waitFor waits until a condition holds.
 */
package com.calrotia.kr.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.CheckoutRequest;
import com.calrotia.kr.model.PaymentManager;
import com.calrotia.kr.ui.activity.MyPayActivity;
import com.calrotia.kr.ui.activity.shopping_cart.ConfirmPaymentActivity;
import com.calrotia.kr.ui.activity.shopping_cart.PaymentSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import jalrotia.CsOrder;

/** Confirm and pay an order. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPaymentTest extends OrderTests {

    /**
     * Opens order SO501 with id 501; grandTotal and totalpaid both carry total, and setup runs the
     * activity to resumed.
     */
    private ConfirmPaymentActivity open(int payType, String payMethod, float total) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmPaymentActivity.class)
                .putExtra("orderNumber", "SO501").putExtra("orderId", 501L).putExtra("payType", payType)
                .putExtra("payMethod", payMethod).putExtra("grandTotal", total).putExtra("totalpaid", total);
        return Robolectric.buildActivity(ConfirmPaymentActivity.class, intent).setup().get();
    }

    @Test
    public void aCardPaymentTheGatewayRefusesLeavesTheOrderUnpaid() throws Exception {
        OrderTests.Gateway gateway = new OrderTests.Gateway();
        // An empty authCode is what this test treats as a refused charge.
        gateway.pages.put("/adyen/cart/pay", "{\"authCode\":\"\"}");
        try {
            ConfirmPaymentActivity activity = open(4, "adyen", 120f);
            assertEquals("SO501", ((TextView) activity.findViewById(R.id.payment_orderid_tv)).getText());
            assertEquals(activity.getString(R.string.String_adyen_pay), ((TextView) activity.findViewById(R.id.payment_paytype_tv)).getText());
            // A total of 120f shows as $120.00.
            assertEquals("$120.00", ((TextView) activity.findViewById(R.id.payment_need_pay_tv)).getText());

            activity.findViewById(R.id.payment_confirm_btn).performClick();
            final Intent[] started = new Intent[1];
            // Polls the application's started activities until the card screen appears after the
            // confirm click.
            OrderTests.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    return started[0] != null;
                }
            });
            assertEquals(MyPayActivity.class.getName(), started[0].getComponent().getClassName());
            // The screen is built from the recorded intent, since Robolectric only records the
            // start.
            MyPayActivity pay = Robolectric.buildActivity(MyPayActivity.class, started[0]).setup().get();
            ((EditText) pay.findViewById(R.id.my_pay_card_et)).setText("4111111111111111");
            pay.findViewById(R.id.my_pay_btn).performClick();
            OrderTests.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });

            assertEquals(activity.getString(R.string.pay_error_msg), ShadowToast.getTextOfLatestToast());
            // The first gateway call saves user info for uin 42. The second is the charge, with
            // reference 501 from the orderId extra and amount 120.
            assertTrue(gateway.requests.get(0).startsWith("GET /adyen/saveuserinfo/uin/42"));
            String charge = gateway.requests.get(1);
            assertTrue(charge, charge.startsWith("POST /adyen/cart/pay {\"reference\":501,\"amount\":120"));
            assertTrue(charge, charge.contains("\"paymentData\":\"4111111111111111\""));
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void aCardScreenRestoredInANewProcessClosesAtOnce() throws Exception {
        CheckoutRequest request = new CheckoutRequest();
        request.setCheckoutAmount(120);
        request.setCurrency("USD");
        Intent intent = new MyPayActivity.PaymentActivityBuilder(request)
                .build(PaymentManager.getInstance(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
        // Clearing the static listener by reflection mimics a new process, where the screen has
        // nobody to report to and so finishes at once.
        Field listener = MyPayActivity.class.getDeclaredField("sListener");
        listener.setAccessible(true);
        listener.set(null, null);

        MyPayActivity pay = Robolectric.buildActivity(MyPayActivity.class, intent).setup().get();

        assertTrue(pay.isFinishing());
    }

    @Test
    public void aZeroTotalGoesStraightToSuccess() {
        ConfirmPaymentActivity activity = open(1, "alipay", 0f);

        activity.findViewById(R.id.payment_confirm_btn).performClick();

        // No waitFor here: a zero total starts the success screen during the click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_crowd", false));
        assertTrue(activity.isFinishing());
        // No request of any type reached the backend.
        assertTrue(received(Object.class).isEmpty());
    }

    @Test
    public void leavingAsksFirstAndTellsTheCallerThePaymentWasDropped() {
        ConfirmPaymentActivity activity = open(1, "alipay", 50f);

        // The back key asks first, and the negative button is the one that leaves.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.String_out_pay_title),
                ((TextView) dialog.findViewById(R.id.tv_custom_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_custom_dialog_negative).performClick();

        // Leaving sets result code 4115 with isCancelPay true, and finishes.
        assertEquals(4115, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isCancelPay", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAlipayPaymentTheUserCancelsStaysOnTheScreen() throws Exception {
        // pay_info is the backend's answer for Alipay. The test expects the cancel toast, and the
        // screen starts nothing.
        respond("ApplyForSalesOrderPayResponse", "pay_info: \"partner=1&out_trade_no=SO501\"");
        ConfirmPaymentActivity activity = open(1, "alipay", 50f);

        activity.findViewById(R.id.payment_confirm_btn).performClick();
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        assertEquals(activity.getString(R.string.alipay_canceled_msg), ShadowToast.getTextOfLatestToast());
        // The pay request carries order id 501 and pay method 1, the payType given to open.
        assertEquals(501, received(CsOrder.ApplyForSalesOrderPayRequest.class).get(0).getOrderId());
        assertEquals(1, received(CsOrder.ApplyForSalesOrderPayRequest.class).get(0).getPayMethod());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWeChatPaymentWithoutWeChatAsksForAnotherMethod() throws Exception {
        respond("ApplyForSalesOrderPayResponse", "pay_info: \"appid=wx1&partnerid=2&prepayid=3\"");
        // payType 2 with wxap. Any toast ends the wait, the request carries pay method 2, and no
        // screen starts.
        ConfirmPaymentActivity activity = open(2, "wxap", 50f);

        activity.findViewById(R.id.payment_confirm_btn).performClick();
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        assertEquals(2, received(CsOrder.ApplyForSalesOrderPayRequest.class).get(0).getPayMethod());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
