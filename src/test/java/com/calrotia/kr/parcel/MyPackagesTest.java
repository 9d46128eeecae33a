/*
 * Opens MainActivity's packages tab against a canned two-parcel list. It checks that the first
 * list request asks for tab "to_send", then checks the count badge and the row texts. It switches
 * to the "all" tab and checks that request, then taps the second row and checks that
 * PackageDetailActivity receives its id. Both tabs get the same canned response, so each shows two
 * rows.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.ui.activity.package_detail.PackageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalrotia.CsParcel;

/** My packages by tab, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class MyPackagesTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        ParcelTestKit.signIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theTabsListTheirParcelsAndAParcelOpensItsDetail() throws Exception {
        ParcelTestKit.respond(data.getRoot(), "GetParcelListResponse",
                "parcels { parcel_id: 31 parcel_number: \"PX-31\" state: 2 currencycode: \"KRW\" subtotal: 5000 }"
                        + " parcels { parcel_id: 32 parcel_number: \"PX-32\" state: 0 currencycode: \"KRW\" subtotal: 700 }");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ParcelTestKit.withText(main.getWindow().getDecorView(), main.getString(R.string.main_package_tab_string)).performClick();
        // The list view exists only after the tab's fragment is inflated, so it is checked for
        // null before its count.
        ParcelTestKit.idleUntil(() -> main.findViewById(R.id.lv_parcels) != null
                && ((ListView) main.findViewById(R.id.lv_parcels)).getCount() == 2);

        CsParcel.GetParcelListRequest toSend = ParcelTestKit.request(backend, CsParcel.GetParcelListRequest.class);
        assertEquals("to_send", toSend.getTab());
        // The badge shows 2, the number of parcels in the response.
        assertEquals("2", ((TextView) main.findViewById(R.id.toSendCountTV)).getText().toString());
        ListView toSendList = main.findViewById(R.id.lv_parcels);
        String rows = ParcelTestKit.texts(toSendList.getAdapter().getView(0, null, toSendList))
                + ParcelTestKit.texts(toSendList.getAdapter().getView(1, null, toSendList));
        // The state 2 parcel's row shows the go-to-send label and the state 0 parcel's row the
        // go-to-pay label; each subtotal is shown in won and grouped.
        assertEquals(main.getString(R.string.package_number) + "PX-31\n" + main.getString(R.string.String_parcel_goto_send) + "  ₩5,000\n"
                + main.getString(R.string.package_number) + "PX-32\n" + main.getString(R.string.String_parcel_goto_pay) + "  ₩700\n", rows);

        main.findViewById(R.id.rb_all).performClick();
        // Waits until the latest list request is of type "all"; that request sends an empty tab.
        ParcelTestKit.idleUntil(() -> "all".equals(ParcelTestKit.request(backend, CsParcel.GetParcelListRequest.class).getType()));
        assertEquals("", ParcelTestKit.request(backend, CsParcel.GetParcelListRequest.class).getTab());

        // Both tabs use R.id.lv_parcels, so the all-tab list is found inside the fragment tagged
        // tab_all rather than through the activity.
        ListView all = (ListView) main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("tab_all").getView().findViewById(R.id.lv_parcels);
        ParcelTestKit.idleUntil(() -> all.getCount() == 2);
        // Position 1 with id 32 is the second parcel; its id must reach the detail screen as a
        // long extra.
        all.performItemClick(null, 1, 32);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(PackageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(32, detail.getLongExtra(PackageDetailActivity.PARCEL_ID, 0));
    }
}
