/*
 * Checks the gift-card cart and its checkout. setUp opens the cart with two items: item 11, two
 * cards of 50 and checked, and item 12, one card of 30 and unchecked, so the total starts at
 * $100.00. Tests then change selections and quantities and delete an item through a confirm
 * dialog. They also follow a placed order through card payment, through bank transfer, and through
 * a method picked on the pay-method screen. Screens are built from the intents the app starts,
 * read with next, since Robolectric only records a start.
 */
package com.calrotia.kr.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.CardCartOderActivity;
import com.calrotia.kr.ui.activity.CardOrderPaymentActivity;
import com.calrotia.kr.ui.activity.CardPaymentSuccessActivity;
import com.calrotia.kr.ui.activity.KrBankInfoActivity;
import com.calrotia.kr.ui.activity.MyPayActivity;
import com.calrotia.kr.ui.activity.PaymentActivity;
import com.calrotia.kr.ui.activity.ShopCartForCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Callable;

import jalrotia.CsCard;

/** The gift-card cart, its checkout and payment. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardCartTest extends OrderTests {
    /**
     * The cart opened in setUp and its grand-total label.
     */
    private ShopCartForCardActivity cart;
    private TextView total;

    @Before
    public void setUp() throws Exception {
        // grand_total 100 matches the checked item alone: 2 × 50.
        respond("GetGiftCardAlongCartResponse", "giftcardcart { grand_total: 100"
                + " giftitem { qty: 2 checked: \"1\" amount: 50 email_template: \"17\" recipient_name: \"Ann\" recipient_email: \"ann@example.com\" gift_card_cart_item_id: 11 }"
                + " giftitem { qty: 1 checked: \"0\" amount: 30 email_template: \"18\" recipient_name: \"Bo\" recipient_email: \"bo@example.com\" gift_card_cart_item_id: 12 } }");
        cart = Robolectric.buildActivity(ShopCartForCardActivity.class, openFromMain(R.string.gift_card_title_bar_title)).setup().get();
        total = (TextView) cart.findViewById(R.id.card_cart_grandtotal_tv);
        // The total appears once the cart answer is shown, so every test begins from $100.00.
        OrderTests.waitForText(total, "$100.00");
    }

    private View row(int position) {
        // The list is the first child of the list layout.
        ListView list = (ListView) ((ViewGroup) cart.findViewById(R.id.card_cart_list_layout)).getChildAt(0);
        // Asks the adapter for a fresh row view with no view to reuse; clicks on it still act on
        // the cart, as the totals show.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void checkedCardsAndTheirQuantitiesMakeTheTotalAndGoToCheckout() throws Exception {
        // Checking item 12 adds 1 × 30: 100 + 30 = 130.
        row(1).findViewById(R.id.card_item_select_cb).performClick();
        assertEquals("$130.00", total.getText().toString());
        ViewGroup counter = (ViewGroup) row(0).findViewById(R.id.card_item_numbercount);
        // The counter's third child raises item 11 from 2 to 3: 130 + 50 = 180.
        counter.getChildAt(2).performClick();
        assertEquals("$180.00", total.getText().toString());

        cart.findViewById(R.id.card_cart_account_btn).performClick();

        // Checkout passes both checked cards in cardList.
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(CardCartOderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(2, ((List<?>) checkout.getSerializableExtra("cardList")).size());
        // The quantity reaches the backend after the click, so the test waits for the request:
        // item 11, num 3.
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !received(CsCard.ModifyGiftCardCartNumberRequest.class).isEmpty();
            }
        });
        CsCard.ModifyGiftCardCartNumberRequest modify = received(CsCard.ModifyGiftCardCartNumberRequest.class).get(0);
        assertEquals(11, modify.getGiftCardCartItemId());
        assertEquals(3, modify.getNum());
    }

    @Test
    public void afterDeselectingAllOneCheckedCardMakesTheTotal() {
        CheckBox all = (CheckBox) cart.findViewById(R.id.card_cart_all_select_cb);
        // Select all gives 2 × 50 + 1 × 30 = 130. The second click clears every check, and
        // checking item 12 alone leaves 30.
        all.performClick();
        assertEquals("$130.00", total.getText().toString());
        all.performClick();
        row(1).findViewById(R.id.card_item_select_cb).performClick();
        assertEquals("$30.00", total.getText().toString());
    }

    @Test
    public void aCardIsDeletedOnlyOnceConfirmedAndTheCartIsReloaded() throws Exception {
        // The delete icon only opens a dialog, and its positive button confirms.
        row(0).findViewById(R.id.card_item_delete_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_custom_dialog_positive).performClick();

        // Two cart requests: one from setUp and one reload after the delete.
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return received(CsCard.GetGiftCardAlongCartRequest.class).size() == 2;
            }
        });
        assertEquals(11, received(CsCard.DeleteGiftCardCartNumberRequest.class).get(0).getGiftCardCartItemId());
    }

    @Test
    public void aPlacedOrderPaidByCardShowsItsOrderNumber() throws Exception {
        // Order 9001 with a single card method, so checkout picks it without a choice.
        respond("PlaceGiftCardOrderResponse", "gift_card_order_id: 9001 order_number: \"GC9001\"");
        respond("GetFKDPaymentListResponse", "paymantlist { payname: \"Card\" paycode: \"adyen\" sortorder: \"1\" }");
        OrderTests.Gateway gateway = new OrderTests.Gateway();
        // A nonempty authCode is what this test treats as a successful charge.
        gateway.pages.put("/adyen/card/pay", "{\"authCode\":\"A1\"}");
        try {
            // One cart item, 11, of two cards at 50, so the charge is 100.
            CsCard.GiftItem card = CsCard.GiftItem.newBuilder().setGiftCardCartItemId(11).setAmount(50).setQty(2).build();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardCartOderActivity.class)
                    .putExtra("cardList", (Serializable) java.util.Collections.singletonList(card));
            CardCartOderActivity checkout = Robolectric.buildActivity(CardCartOderActivity.class, intent).setup().get();
            // Waits until the method label shows Card from the pay-method list.
            OrderTests.waitForText((TextView) checkout.findViewById(R.id.card_cart_oder_pay_method_tv), "Card");
            checkout.findViewById(R.id.card_cart_oder_submit_btn).performClick();
            CardOrderPaymentActivity payment = Robolectric.buildActivity(CardOrderPaymentActivity.class, next()).setup().get();
            // The placed order names cart item 11.
            assertEquals(11, received(CsCard.PlaceGiftCardOrderRequest.class).get(0).getGiftCardCartItemId(0));

            payment.findViewById(R.id.card_order_payment_confirm_btn).performClick();
            MyPayActivity pay = Robolectric.buildActivity(MyPayActivity.class, next()).setup().get();
            ((EditText) pay.findViewById(R.id.my_pay_card_et)).setText("4111111111111111");
            pay.findViewById(R.id.my_pay_btn).performClick();
            // A successful card payment leads to the card success screen, which shows the order
            // number.
            Intent success = next();

            assertEquals(CardPaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
            CardPaymentSuccessActivity done = Robolectric.buildActivity(CardPaymentSuccessActivity.class, success).setup().get();
            assertEquals("GC9001", ((TextView) done.findViewById(R.id.card_payment_order_no_tv)).getText().toString());
            // The second gateway call is the charge: reference 9001 is the gift_card_order_id, and
            // amount 100 is 2 × 50.
            assertTrue(gateway.requests.get(1), gateway.requests.get(1).startsWith("POST /adyen/card/pay {\"reference\":9001,\"amount\":100"));
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void aPlacedOrderPaidByBankTransferShowsTheTransferDetails() throws Exception {
        respond("PlaceGiftCardOrderResponse", "gift_card_order_id: 9002 order_number: \"GC9002\"");
        // krbank sends the paid order to the bank-transfer screen.
        respond("GetFKDPaymentListResponse", "paymantlist { payname: \"Bank\" paycode: \"krbank\" sortorder: \"1\" }");
        CsCard.GiftItem card = CsCard.GiftItem.newBuilder().setGiftCardCartItemId(11).setAmount(50).setQty(1).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardCartOderActivity.class)
                .putExtra("cardList", (Serializable) java.util.Collections.singletonList(card));
        CardCartOderActivity checkout = Robolectric.buildActivity(CardCartOderActivity.class, intent).setup().get();
        OrderTests.waitForText((TextView) checkout.findViewById(R.id.card_cart_oder_pay_method_tv), "Bank");
        checkout.findViewById(R.id.card_cart_oder_submit_btn).performClick();
        CardOrderPaymentActivity payment = Robolectric.buildActivity(CardOrderPaymentActivity.class, next()).setup().get();
        payment.findViewById(R.id.card_order_payment_confirm_btn).performClick();

        KrBankInfoActivity bank = Robolectric.buildActivity(KrBankInfoActivity.class, next()).setup().get();
        // One card of 50 shows as $50.00, and the order number appears in the notice.
        assertEquals("$50.00", ((TextView) bank.findViewById(R.id.total_tv)).getText().toString());
        assertEquals("GC9002", ((TextView) bank.findViewById(R.id.red_notice)).getText().toString());
    }

    @Test
    public void aMethodChosenOnThePayMethodScreenBecomesTheCheckoutsMethod() throws Exception {
        // Two methods, and the checkout starts with the first, Card.
        respond("GetFKDPaymentListResponse", "paymantlist { payname: \"Card\" paycode: \"adyen\" sortorder: \"1\" }"
                + " paymantlist { payname: \"Alipay\" paycode: \"alipay\" sortorder: \"2\" }");
        CsCard.GiftItem card = CsCard.GiftItem.newBuilder().setGiftCardCartItemId(11).setAmount(50).setQty(1).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardCartOderActivity.class)
                .putExtra("cardList", (Serializable) java.util.Collections.singletonList(card));
        CardCartOderActivity checkout = Robolectric.buildActivity(CardCartOderActivity.class, intent).setup().get();
        TextView method = (TextView) checkout.findViewById(R.id.card_cart_oder_pay_method_tv);
        OrderTests.waitForText(method, "Card");

        // Clicking the label opens the pay-method screen for a result.
        method.performClick();
        Intent choose = shadowOf(checkout).getNextStartedActivityForResult().intent;
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, choose).setup().get();
        final ViewGroup rows = (ViewGroup) payment.findViewById(R.id.ll_content);
        // Waits for both method rows to be added.
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() == 2;
            }
        });
        // The second row is Alipay; confirming sets result code 4113.
        rows.getChildAt(1).performClick();
        payment.findViewById(R.id.btn_confirm).performClick();
        assertEquals(4113, shadowOf(payment).getResultCode());
        // Robolectric doesn't carry results between activities built apart, so the result is
        // handed back by hand.
        shadowOf(checkout).receiveResult(choose, 4113, shadowOf(payment).getResultIntent());

        assertEquals("Alipay", method.getText().toString());
    }

    /** the next screen the app starts */
    private static Intent next() throws Exception {
        // Polls the application's queue of started activities. Each read removes the intent, so
        // successive calls give successive screens.
        final Intent[] started = new Intent[1];
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }
}
