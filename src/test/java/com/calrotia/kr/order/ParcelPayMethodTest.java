/*
 * Tests the parcel pay-method screen and the coupon picker it opens. setUp answers with two
 * payment methods, a balance of 12.5 and two coupons. It then opens the screen from main with a
 * shipping fee of 25 and waits until both method rows exist. Tests tick methods, the balance and a
 * coupon, confirm, and read the outcome back from the PayMethodManager singleton, which the base
 * class resets. Other tests bind a gift card and pick a coupon from CouponActivity directly.
 */
package com.calrotia.kr.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.PayMethodManager;
import com.calrotia.kr.ui.activity.CouponActivity;
import com.calrotia.kr.ui.activity.ParcelPayMethodActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import jalrotia.CsCard;
import jalrotia.CsUser;

/** The pay method, balance use and coupon of a parcel, and a gift card top-up. */
@RunWith(RobolectricTestRunner.class)
public class ParcelPayMethodTest extends OrderTests {
    private ParcelPayMethodActivity activity;
    private LinearLayout methods;

    @Before
    public void setUp() throws Exception {
        // The first listed method carries sortorder "2" and the second "1".
        respond("GetFKDPaymentListResponse", "paymantlist { payname: \"Alipay\" paycode: \"alipay\" sortorder: \"2\" }"
                + " paymantlist { payname: \"Card\" paycode: \"adyen\" sortorder: \"1\" }");
        respond("GetAccountBalanceResponse", "balance: 12.5");
        respond("UseableCouponListResponse", "couponlist { shippingcouponname: \"Ship free\" discountamount: 5 }"
                + " couponlist { shippingcouponname: \"Ship 3\" discountamount: 3 }");
        // The fee 25 is added to the Intent the main screen started, and it is later expected both
        // in the coupon request and in the Intent that opens CouponActivity.
        Intent intent = openFromMain(R.string.order_pay_method).putExtra(ParcelPayMethodActivity.SHIPPING_FEE, 25f);
        activity = Robolectric.buildActivity(ParcelPayMethodActivity.class, intent).setup().get();
        methods = (LinearLayout) activity.findViewById(R.id.ll_content);
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One row is expected for each listed method.
                return methods.getChildCount() == 2;
            }
        });
    }

    private static CheckedTextView check(View row) {
        return (CheckedTextView) row.findViewById(R.id.payment_item_ct);
    }

    @Test
    public void theChosenMethodBalanceAndCouponAreKeptOnConfirm() {
        // The balance 12.5 is shown with two decimals as "$12.50".
        assertEquals("$12.50", ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
        // Before any coupon is chosen, the label shows the number of usable coupons, 2.
        assertEquals(activity.getString(R.string.coupon_count_msg, 2),
                ((TextView) activity.findViewById(R.id.payment_coupon_name_tv)).getText().toString());
        assertFalse("the server's first method is chosen", check(methods.getChildAt(0)).isChecked());
        assertTrue(check(methods.getChildAt(1)).isChecked());
        assertEquals(25f, received(CsUser.UseableCouponListRequest.class).get(0).getShippingFee(), 0f);

        // Row 0 is chosen and the balance turned on before a coupon is picked.
        methods.getChildAt(0).performClick();
        activity.findViewById(R.id.rb_use_balance).performClick();
        // The coupon equals the first one in the answer and is handed back under "code_coupon" as
        // CouponActivity's result.
        CsUser.CouponList coupon = CsUser.CouponList.newBuilder().setShippingcouponname("Ship free").setDiscountamount(5).build();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.payment_coupon_layout).performClick();
        Intent chooseCoupon = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CouponActivity.class.getName(), chooseCoupon.getComponent().getClassName());
        assertEquals(25f, chooseCoupon.getFloatExtra(ParcelPayMethodActivity.SHIPPING_FEE, 0), 0f);
        // receiveResult delivers the result to the activity's onActivityResult as if
        // CouponActivity had finished with RESULT_OK.
        shadowOf(activity).receiveResult(chooseCoupon, Activity.RESULT_OK,
                new Intent().putExtra("code_coupon", coupon));
        // The chosen coupon is shown as its name followed by its discount, 5 formatted as "$5.00".
        assertEquals("Ship free $5.00", ((TextView) activity.findViewById(R.id.payment_coupon_name_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_confirm).performClick();

        PayMethodManager manager = PayMethodManager.getInstance(activity);
        // Index 0 is the row clicked above, and the screen is expected to finish with result code
        // 4113.
        assertEquals(0, manager.getMethodIndex());
        assertTrue(manager.isUseBalance());
        assertEquals(4113, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoMethodCheckedTheBalanceStaysOnAndIsKept() {
        CheckedTextView balance = (CheckedTextView) activity.findViewById(R.id.rb_use_balance);
        // The balance is turned on first; clicking row 1, which was checked, then leaves no method
        // checked.
        balance.performClick();
        methods.getChildAt(1).performClick();
        assertFalse("balance alone pays", check(methods.getChildAt(1)).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        // With no method checked, a second click on the balance is expected to leave it on rather
        // than toggle it off.
        balance.performClick();
        assertTrue(balance.isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_confirm).performClick();

        PayMethodManager manager = PayMethodManager.getInstance(activity);
        // With no method chosen, the manager stores index -1 alongside the balance flag.
        assertEquals(-1, manager.getMethodIndex());
        assertTrue(manager.isUseBalance());
    }

    @Test
    public void aBoundGiftCardFetchesTheBalanceAgain() throws Exception {
        // The balance answer is replaced with 62.5 before binding, so "$62.50" can only appear
        // after a second balance fetch; the 12.5 from setUp would show "$12.50".
        respond("GetAccountBalanceResponse", "balance: 62.5");
        ((EditText) activity.findViewById(R.id.payment_gift_edit)).setText("GIFT-2024");
        activity.findViewById(R.id.payment_bind_btn).performClick();

        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "$62.50".equals(((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
            }
        });
        // The bind request carries the code typed into the field and the currency USD, and the
        // method list is still two rows rather than refilled.
        assertEquals("GIFT-2024", received(CsCard.BindGiftCardRequest.class).get(0).getCardCode());
        assertEquals("USD", received(CsCard.BindGiftCardRequest.class).get(0).getCurrencycode());
        assertEquals(2, methods.getChildCount());
    }

    @Test
    public void theCouponsUsableForTheFeeAreListedAndTheTappedOneIsReturned() throws Exception {
        // CouponActivity is built directly with a fee of 25 and currency USD, the same extras the
        // pay-method screen forwards.
        Intent choose = new Intent(activity, CouponActivity.class).putExtra(ParcelPayMethodActivity.SHIPPING_FEE, 25f)
                .putExtra(ParcelPayMethodActivity.CURRENCY_CODE, "USD");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, choose).setup().get();
        final ListView list = (ListView) coupons.findViewById(R.id.coupon_lv);
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        // Row 1's discount of 3 is shown as "$3.00".
        assertEquals("$3.00", ((TextView) list.getAdapter().getView(1, null, list).findViewById(android.R.id.text2)).getText().toString());

        // Clicking position 1 is expected to finish the picker with RESULT_OK and the second
        // coupon, "Ship 3".
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        CsUser.CouponList chosen = (CsUser.CouponList) shadowOf(coupons).getResultIntent().getSerializableExtra("code_coupon");
        assertEquals("Ship 3", chosen.getShippingcouponname());
    }
}
