/*
 * Walks the package detail screen through paying a parcel against a local backend fed with
 * text-format answers, and through the ID-card step that a shipping method can demand. The screen
 * loads the parcel, selects a shipping method and shows its fee with the default payment method,
 * then sends a CheckToPayRequest when the send button is pressed. Child screens it starts are
 * built from the intents it recorded, and their results are handed back with receiveResult.
 * Requests are read back as the newest of their type, so a later read sees the latest call.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.ui.activity.CompensateInfoActivity;
import com.calrotia.kr.ui.activity.ParcelPayMethodActivity;
import com.calrotia.kr.ui.activity.append_parcel.IdCardActivity;
import com.calrotia.kr.ui.activity.package_detail.PackageDetailActivity;
import com.calrotia.kr.ui.activity.package_detail.ParcelToSendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import jalrotia.CsParcel;
import jalrotia.CsUser;

/** Choosing a parcel's shipping method (and its compensation terms) and ID card, paying it and seeing the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class PayParcelTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        // Signing in also resets the pay choice, so the first parcel starts with no pay method
        // carried over.
        ParcelTestKit.signIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aParcelToSendIsPaidWithTheChosenMethodAndConfirmed() throws Exception {
        // The detail answer supplies parcel number PX-42, address 3 and two methods, ids 11 and
        // 12. The method strings contain an escaped newline.
        ParcelTestKit.respond(data.getRoot(), "GetParcelDetailResponse", "parcel { parcel_id: 42 parcel_number: \"PX-42\""
                + " state: 2 type: 3 currencycode: \"KRW\" } items { qty: 1 type: \"1\" parcelitemid: 9 name: \"Tea\" }"
                + " address { address_id: 3 name: \"Kim\" phone: \"010-1\" street: \"1 Main St\" region: \"Seoul\" }"
                + " shipping_methods { shippingmethodstring: \"EMS\\n3 days\" parcelshippingmethodid: 11 }"
                + " shipping_methods { shippingmethodstring: \"SF\\n2 days\" parcelshippingmethodid: 12 }");
        // This fee answer serves every method selection, so choosing method 12 also shows 12,000.
        // Its compensate_text is what the terms screen shows later.
        ParcelTestKit.respond(data.getRoot(), "SelectShippingMethodReponse",
                "shippingfee: 12000 is_compensate: 1 compensate_text: \"Lost parcels are paid back in full\"");
        // A single payment method, which the detail shows as the default; CheckToPayResponse
        // returns its code.
        ParcelTestKit.respond(data.getRoot(), "GetFKDPaymentListResponse", "paymantlist { payname: \"Alipay\" sortorder: \"1\" paycode: \"alipay\" }");
        ParcelTestKit.respond(data.getRoot(), "CheckToPayResponse", "payment_code: \"alipay\"");
        ParcelTestKit.respond(data.getRoot(), "UseableCouponListResponse", "couponlist { shippingcouponname: \"5000 off\" }");
        final PackageDetailActivity detail = PackageDetailTest.open(42);
        // The fee and the default payment method arrive separately, so the wait covers both before
        // anything is clicked.
        ParcelTestKit.idleUntil(() -> PackageDetailTest.text(detail, R.id.tv_prospect_price).equals("₩12,000")
                && PackageDetailTest.text(detail, R.id.tv_account_balance).equals("Alipay"));
        // The address reads as name,phone followed by two spaces, then street,region on the next
        // line.
        assertEquals("Kim,010-1  \n1 Main St,Seoul", PackageDetailTest.text(detail, R.id.tv_person_name));

        ViewGroup methods = detail.findViewById(R.id.ll_transport_container);
        // Child 1 is the second method, id 12. Its radio is checked only after the select answer
        // has been handled.
        methods.getChildAt(1).performClick();
        ParcelTestKit.idleUntil(() -> ((RadioButton) methods.getChildAt(1).findViewById(R.id.rb_check_state)).isChecked());
        assertEquals(12, ParcelTestKit.request(backend, CsParcel.SelectShippingMethodRequest.class).getParcelshippingmethodid());
        // click idles the looper because bound clicks post their work. The terms screen is then
        // built from the intent that the detail started.
        ParcelTestKit.click(detail.findViewById(R.id.rl_parcel_compensate));
        Intent terms = shadowOf(detail).getNextStartedActivity();
        CompensateInfoActivity compensation = Robolectric.buildActivity(CompensateInfoActivity.class, terms).setup().get();
        assertEquals("Lost parcels are paid back in full\n", ParcelTestKit.texts(compensation.findViewById(R.id.tv_compensate_content)));

        ParcelTestKit.click(detail.findViewById(R.id.rl_counter));
        // The pay-method screen is started for a result, and its own coupon screen's result is
        // faked with coupon 77 worth 5000.
        ShadowActivity.IntentForResult toMethods = shadowOf(detail).getNextStartedActivityForResult();
        ParcelPayMethodActivity payMethod = Robolectric.buildActivity(ParcelPayMethodActivity.class, toMethods.intent).setup().get();
        ParcelTestKit.idleUntil(() -> ((ViewGroup) payMethod.findViewById(R.id.ll_content)).getChildCount() == 1);
        ParcelTestKit.click(payMethod.findViewById(R.id.payment_coupon_layout));
        shadowOf(payMethod).receiveResult(shadowOf(payMethod).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("code_coupon", CsUser.CouponList.newBuilder().setShippingcouponid(77).setDiscountamount(5000).build()));
        ParcelTestKit.click(payMethod.findViewById(R.id.btn_confirm));
        // Passing the pay-method result back makes the detail subtract the coupon: 12,000 − 5,000
        // = 7,000.
        shadowOf(detail).receiveResult(toMethods.intent, shadowOf(payMethod).getResultCode(), shadowOf(payMethod).getResultIntent());
        assertEquals("the coupon is taken off", "₩7,000", PackageDetailTest.text(detail, R.id.tv_prospect_price));

        detail.findViewById(R.id.tv_commint_send_package).performClick();
        ParcelTestKit.idleUntil(detail::isFinishing);
        // The pay request combines everything chosen above: parcel 42, method 12, address 3, code
        // alipay and coupon 77.
        CsParcel.CheckToPayRequest pay = ParcelTestKit.request(backend, CsParcel.CheckToPayRequest.class);
        assertEquals(42, pay.getParcelId());
        assertEquals(12, pay.getParcelshippingmethodid());
        assertEquals(3, pay.getAddressId());
        assertEquals("alipay", pay.getPaymentCode());
        assertEquals(77, pay.getShippingcouponid());

        // After paying, the detail starts the confirmation screen, which titles itself with the
        // parcel number.
        Intent confirmation = shadowOf(detail).getNextStartedActivity();
        assertEquals(ParcelToSendActivity.class.getName(), confirmation.getComponent().getClassName());
        ParcelToSendActivity confirm = Robolectric.buildActivity(ParcelToSendActivity.class, confirmation).setup().get();
        assertEquals(confirm.getString(R.string.package_to_send_submit, "PX-42"),
                ParcelTestKit.texts(confirm.findViewById(R.id.tv_tile)).trim());
        confirm.findViewById(R.id.btn_open_getpackage).performClick();
        assertTrue(confirm.isFinishing());

        // A second parcel opened with the same answers is paid without choosing a coupon. Its
        // request must carry coupon id 0, not the 77 spent on parcel 42.
        final PackageDetailActivity next = PackageDetailTest.open(43);
        ParcelTestKit.idleUntil(() -> PackageDetailTest.text(next, R.id.tv_prospect_price).equals("₩12,000")
                && PackageDetailTest.text(next, R.id.tv_account_balance).equals("Alipay"));
        next.findViewById(R.id.tv_commint_send_package).performClick();
        // The newest CheckToPayRequest still belongs to parcel 42 until the new one arrives, so
        // the wait checks the parcel id.
        ParcelTestKit.idleUntil(() -> ParcelTestKit.request(backend, CsParcel.CheckToPayRequest.class).getParcelId() == 43);
        assertEquals("the next parcel goes without the spent coupon", 0,
                ParcelTestKit.request(backend, CsParcel.CheckToPayRequest.class).getShippingcouponid());
    }

    @Test
    public void aMethodThatNeedsAnIdCardAsksForItAndShowsItMasked() throws Exception {
        // isneedidcard 1 on the only method makes the screen show the ID-card row and hold payment
        // until a card is given.
        ParcelTestKit.respond(data.getRoot(), "GetParcelDetailResponse", "parcel { parcel_id: 46 state: 0 type: 3 }"
                + " address { address_id: 3 name: \"Kim\" } shipping_methods { shippingmethodstring: \"EMS\" parcelshippingmethodid: 11 isneedidcard: 1 }");
        ParcelTestKit.respond(data.getRoot(), "SelectShippingMethodReponse", "shippingfee: 12000");
        final PackageDetailActivity detail = PackageDetailTest.open(46);
        ParcelTestKit.idleUntil(() -> PackageDetailTest.text(detail, R.id.tv_prospect_price).length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tl_to_input_id).getVisibility());

        // Sending without a card shows the toast and starts IdCardActivity for a result instead of
        // paying.
        ParcelTestKit.click(detail.findViewById(R.id.tv_commint_send_package));
        assertEquals(detail.getString(R.string.parcel_id_card_needed), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(IdCardActivity.class.getName(), asked.intent.getComponent().getClassName());
        IdCardActivity idCard = Robolectric.buildActivity(IdCardActivity.class, asked.intent).setup().get();
        ((EditText) idCard.findViewById(R.id.edt_input_id_info)).setText("1101011990");
        // Saving finishes the ID-card screen with a result that holds the entered number.
        ParcelTestKit.click(idCard.findViewById(R.id.btn_save_id_card));
        assertTrue(idCard.isFinishing());

        shadowOf(detail).receiveResult(asked.intent, shadowOf(idCard).getResultCode(), shadowOf(idCard).getResultIntent());
        // Name, two spaces, then the card with its first six characters shown and the last four
        // replaced by asterisks. The full number still goes out in the pay request.
        assertEquals("Kim  110101****", PackageDetailTest.text(detail, R.id.tv_id_card_name));
        ParcelTestKit.click(detail.findViewById(R.id.tv_commint_send_package));
        // No CheckToPayRequest exists earlier in this test, so non-null means the payment was
        // sent.
        ParcelTestKit.idleUntil(() -> ParcelTestKit.request(backend, CsParcel.CheckToPayRequest.class) != null);
        assertEquals("1101011990", ParcelTestKit.request(backend, CsParcel.CheckToPayRequest.class).getIdcard());
    }
}
