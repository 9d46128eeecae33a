/*
 * Checks the shipment tracking screen against a local JSON service. Each tracking number of the
 * passed ParcelShipping is looked up through the static kudi100 template and shown as a group of
 * an expandable list. A number with steps lists them under its group, and one with none triggers a
 * toast naming the number. The service is created inside the test and stopped after it.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.QueryShippingActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import jalrotia.CsParcel;

/** Tracking a parcel's shipment by its tracking numbers. */
@RunWith(RobolectricTestRunner.class)
public class QueryShippingActivityTest {
    private HttpServer tracking;

    @After
    public void stop() {
        // stop(0) closes the server without a grace delay. The field is set in the test, so it is
        // non-null once serveJson has run.
        tracking.stop(0);
    }

    @Test
    public void eachTrackingNumberShowsItsStepsOrSaysItHasNone() throws Exception {
        Map<String, String> answers = new HashMap<>();
        // The keys include the query string, which serveJson tries before the bare path, so each
        // number gets its own answer.
        answers.put("/query?type=zto&postid=7001", "{\"state\":\"3\",\"data\":[{\"time\":\"2024-05-02 10:00\",\"context\":\"Signed at the door\"}]}");
        answers.put("/query?type=zto&postid=7002", "{\"state\":\"0\",\"data\":[]}");
        tracking = ParcelTestKit.serveJson(answers);
        // The screen fills %1@ and %2@ with the company code and the tracking number, so every
        // lookup reaches the local server.
        QueryShippingActivity.kudi100 = ParcelTestKit.url(tracking) + "query?type=%1@&postid=%2@";
        Bundle bundle = new Bundle();
        bundle.putSerializable(QueryShippingActivity.SHIPPINGS, CsParcel.ParcelShipping.newBuilder().setShippingCompanyCode("zto")
                .setShippingCompanyName("ZTO Express").addShippingNumbers("7001").addShippingNumbers("7002").build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryShippingActivity.class)
                .putExtra(QueryShippingActivity.SHIPPINGS, bundle);

        final QueryShippingActivity activity = Robolectric.buildActivity(QueryShippingActivity.class, intent).setup().get();
        final ExpandableListView list = activity.findViewById(R.id.ex_lv_body);
        // Both lookups have to finish: group 0 expands for the number with steps, and the empty
        // one raises the toast.
        ParcelTestKit.idleUntil(() -> list.isGroupExpanded(0) && ShadowToast.getLatestToast() != null);

        String screen = ParcelTestKit.texts(list);
        // State "3" is expected to show as Delivered, followed by each step's text and then its
        // time.
        assertTrue(screen, screen.contains("ZTO Express  7001\nDelivered\nSigned at the door\n2024-05-02 10:00"));
        assertTrue(screen.contains("ZTO Express  7002"));
        // The toast is the tracking number followed directly by the no-shipping message.
        assertEquals("7002" + activity.getString(R.string.package_no_shipping_msg), ShadowToast.getTextOfLatestToast());
    }
}
