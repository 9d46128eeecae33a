/*
 * Opens PackageDetailActivity for a parcel id against a canned detail response. It checks the
 * request's id, the labelled fields, the address, transport, comments and item rows. It then
 * checks that tapping trace starts QueryShippingActivity with the shipment passed in a bundle.
 * open and text are package-private helpers.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.ui.activity.QueryShippingActivity;
import com.calrotia.kr.ui.activity.package_detail.PackageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalrotia.CsParcel;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** A parcel's detail; and from a sent parcel its shipment's trace. */
@RunWith(RobolectricTestRunner.class)
public class PackageDetailTest {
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

    /**
     * Passes the id as a long under PARCEL_ID, and setup() runs the activity up to resumed.
     */
    static PackageDetailActivity open(long parcelId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class)
                .putExtra(PackageDetailActivity.PARCEL_ID, parcelId);
        return Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
    }

    /**
     * Reads a TextView's text as a plain string; this throws if the id names a view of another
     * type.
     */
    static String text(PackageDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aSentParcelShowsItsItemsAddressWayAndCommentsAndTracesItsShipment() throws Exception {
        ParcelTestKit.respond(data.getRoot(), "GetParcelDetailResponse", "parcel { parcel_id: 41 parcel_number: \"PX-41\""
                + " state: 5 type: 1 instore_time: \"2024-04-01\" outstore_time: \"2024-04-03\" currencycode: \"KRW\" subtotal: 30000 }"
                + " items { qty: 2 type: \"1\" parcelitemid: 501 name: \"Wool scarf\" price: 15000 price_currency_code: \"KRW\" }"
                + " messages { from_role: \"Warehouse\" create_time: \"2024-04-02\" content: \"Packed with care\" }"
                + " warehouse: \"Incheon\" address { address_id: 3 name: \"Kim\" phone: \"010-1\" street: \"1 Main St\" region: \"Seoul\" }"
                + " item_count: 2 declare_price: 30000 shipping_name: \"EMS\" shipping_detail: \"3 to 5 days\""
                + " shipping { shipping_company_code: \"zto\" shipping_company_name: \"ZTO\" shipping_numbers: \"7001\" }");
        final PackageDetailActivity detail = open(41);
        // The detail fills after the response arrives; the package number ending in PX-41 marks
        // that point.
        ParcelTestKit.idleUntil(() -> text(detail, R.id.tv_package_number).endsWith("PX-41"));

        // The request class is named GegParcelDetailRequest as it stands, and it carries id 41.
        assertEquals(41, ParcelTestKit.request(backend, CsParcel.GegParcelDetailRequest.class).getParcelId());
        // Type 1 shows the order label after the type prefix.
        assertEquals(detail.getString(R.string.package_type) + detail.getString(R.string.package_type_order), text(detail, R.id.tv_package_type));
        assertEquals(detail.getString(R.string.package_house_location) + "Incheon", text(detail, R.id.tv_storage_name));
        // Labelled fields show their string resource followed by the value.
        assertEquals(detail.getString(R.string.package_out_house_time) + "2024-04-03", text(detail, R.id.tv_out_storage_time));
        // The address name line is "name,phone".
        assertEquals("Kim,010-1", text(detail, R.id.tv_address_name));
        assertEquals("EMS", text(detail, R.id.tv_transport_type));
        // The customer address section stays hidden for this parcel.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_customer_address).getVisibility());
        // Each comment adds its role, time and content, each on its own line.
        assertEquals("Warehouse\n2024-04-02\nPacked with care\n", ParcelTestKit.texts(detail.findViewById(R.id.ll_comment_container)));
        StickyListHeadersListView items = detail.findViewById(R.id.lv_body);
        // The sticky list wraps a plain ListView, which serves as the parent for getView. The row
        // holds name, price in won and "×qty".
        assertTrue(ParcelTestKit.texts(items.getAdapter().getView(0, null, items.getWrappedList())).contains("Wool scarf\n₩15,000\n×2"));

        detail.findViewById(R.id.tv_trace).performClick();
        Intent trace = shadowOf(detail).getNextStartedActivity();
        assertEquals(QueryShippingActivity.class.getName(), trace.getComponent().getClassName());
        // The shipment sits in a bundle stored under SHIPPINGS, under the same key inside that
        // bundle.
        CsParcel.ParcelShipping shipping = (CsParcel.ParcelShipping) trace.getBundleExtra(QueryShippingActivity.SHIPPINGS)
                .getSerializable(QueryShippingActivity.SHIPPINGS);
        // The shipping number from the response reaches the trace screen unchanged.
        assertEquals("7001", shipping.getShippingNumbers(0));
    }
}
