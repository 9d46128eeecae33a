/*
 * Checks what WXPayEntryActivity does with a pay-command answer. Each test first stores a payment
 * request code on the application. It then builds the activity from an intent that carries the
 * command type and an error code, and inspects which activity was started and which bus events
 * were posted. onEvent records every type-35 BusEvent as text in results, so assertions compare
 * the list's toString. setUp registers with the default EventBus and tearDown unregisters; if the
 * pair were broken, a later test's events would reach this instance.
 */
package com.calrotia.kr.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.ui.activity.shopping_cart.PaymentSuccessActivity;
import com.calrotia.kr.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A WeChat payment result goes to the screen of the payment that asked for it. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest extends OrderTests {
    private final List<String> results = new ArrayList<>();

    public void onEvent(BusEvent event) {
        // Only events of type 35 are recorded, so other bus traffic during the flow does not
        // change results.
        if (event.getType() == 35) {
            // Each entry is the boolean, a space, then the string param. An empty string param
            // gives "true ", and the list prints as "[true ]".
            results.add(event.getBooleanParam() + " " + event.getStrParam());
        }
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // The field is static, so it keeps its value across tests in the same run; it is reset
        // here before each one.
        SysApplication.mCurrentRequestPayment = "";
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** the answer the WeChat app sends back (the stand-in's keys) */
    private WXPayEntryActivity answer(int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("standin_wx_resp_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("standin_wx_resp_code", errCode);
        // setup() drives the activity through create, start and resume, so it has handled the
        // intent before it is returned.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aPaidOrderOpensThePaymentSuccessScreen() {
        ((SysApplication) RuntimeEnvironment.getApplication()).setPaymentRequestCode(4116);

        // With request code 4116 stored above, an ERR_OK answer must lead to
        // PaymentSuccessActivity.
        WXPayEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK);

        assertEquals(PaymentSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one type-35 event is expected, with true and an empty string param.
        assertEquals("[true ]", results.toString());
    }

    @Test
    public void aCancelledPaymentOpensNothingAndReportsUnpaid() {
        ((SysApplication) RuntimeEnvironment.getApplication()).setPaymentRequestCode(4116);

        WXPayEntryActivity activity = answer(BaseResp.ErrCode.ERR_USER_CANCEL);

        // After a cancel, no activity is started, and the single event carries false.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("[false ]", results.toString());
    }
}
