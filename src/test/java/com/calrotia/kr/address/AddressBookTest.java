/*
 * Drives the address book screen and AddressManager against the test backend, with two canned
 * addresses preloaded for every test. Tests read rows straight from the adapter and check the
 * requests sent. They cover the default address moving to the front, the total shown from the
 * answer's count, delete and make-default each reloading the list, refused deletion of the
 * default, keyword search, choose mode returning a row to the caller, and paging. A test that
 * needs a different answer overwrites it with respond before acting, so the reload picks it up.
 */
package com.calrotia.kr.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.AddressManager;
import com.calrotia.kr.ui.activity.AddressManagerActivity;
import com.calrotia.kr.ui.activity.AddressSearchActivity;
import com.calrotia.kr.ui.adapter.AddressManagerAdapter;

import jalrotia.CsAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest extends AddressTestSupport {

    @Before
    public void twoAddresses() throws Exception {
        respond("GetCustomerAddressListResponse", "more: false count: 7"
                + " addresses { address_id: 1 name: \"Kim\" phone: \"010-1\" postcode: \"03000\" street: \"1 Main St\" full_region_name: \"Seoul\" region_id: 11 country_code: \"KR\" }"
                + " addresses { address_id: 2 name: \"Lee\" is_default: true street: \"2 Side St\" full_region_name: \"Busan\" }");
    }

    /**
     * The list is filled only after the backend answers on another thread, so the screen is not
     * usable until its adapter exists.
     */
    private AddressManagerActivity openBook(Intent intent) throws Exception {
        final AddressManagerActivity activity = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
        await(() -> adapterOf(activity) != null);
        return activity;
    }

    /**
     * The ListView wraps the adapter in a HeaderViewListAdapter, so the real adapter is unwrapped.
     * It returns null until an adapter is set, which openBook polls on.
     */
    private static AddressManagerAdapter adapterOf(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.rfl_in_address_manager);
        return list.getAdapter() == null ? null
                : (AddressManagerAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Builds a fresh row view with no recycled view and no parent, enough to read the texts and
     * click the buttons of one adapter position.
     */
    private static View row(Activity activity, int position) {
        return adapterOf(activity).getView(position, null, null);
    }

    @Test
    public void theBookShowsThePageWithTheDefaultFirstAndTheTotal() throws Exception {
        AddressManagerActivity activity = openBook(fromMain(R.string.address_manager, AddressManagerActivity.class));

        // Lee, the default, shows at row 0 although the answer lists it second.
        assertEquals(2, adapterOf(activity).getCount());
        // The address line joins street and region with a comma and no space.
        assertEquals("2 Side St,Busan", ((TextView) row(activity, 0).findViewById(R.id.tv_in_am_item_address)).getText().toString());
        assertEquals("Kim 010-1 03000", ((TextView) row(activity, 1).findViewById(R.id.tv_in_am_item_info)).getText().toString());
        // The title shows the answer's count, 7, not the 2 rows on this page.
        assertTrue(AddressTestSupport.texts(activity.getWindow().getDecorView()).contains("Addresses(7)"));
        CsAddress.GetCustomerAddressListRequest request = awaitRequest(CsAddress.GetCustomerAddressListRequest.class);
        assertEquals(1, request.getPageNum());
        assertEquals(42, request.getBaseuser().getUin());
    }

    @Test
    public void deletingAnAddressAndMakingOneTheDefaultReloadTheList() throws Exception {
        final AddressManagerActivity activity = openBook(new Intent());
        // Queued before the delete, so the reload that follows the delete receives this page: Lee
        // plus Park with region 26.
        respond("GetCustomerAddressListResponse", "more: false count: 6 addresses { address_id: 2 name: \"Lee\" is_default: true }"
                + " addresses { address_id: 3 name: \"Park\" region_id: 26 country_code: \"KR\" }");

        // Row 1 is Kim, id 1, because the default moved ahead of it. Delete only opens a
        // confirmation dialog, and the request goes out only after its positive button.
        row(activity, 1).findViewById(R.id.tv_in_am_item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive).performClick();
        assertEquals(1, awaitRequest(CsAddress.DelCustomerAddressRequest.class).getAddressId());
        await(() -> AddressTestSupport.texts(row(activity, 1)).contains("Park"));

        row(activity, 1).findViewById(R.id.tv_address_default).performClick();
        CsAddress.CustomerAddress sent = awaitRequest(CsAddress.EditCustomerAddressRequest.class).getAddress();
        assertEquals("Park", sent.getName());
        assertTrue(sent.getIsDefault());
        // Three list requests: the first load, the reload after delete and the reload after
        // make-default.
        await(() -> received(CsAddress.GetCustomerAddressListRequest.class).size() == 3);
        // Making Park the default also copies its region id and country code into AccountManager.
        assertEquals(26, AccountManager.getInstance().regionID);
        assertEquals("KR", AccountManager.getInstance().countryCode);
    }

    @Test
    public void theDefaultAddressIsNotDeleted() throws Exception {
        AddressManagerActivity activity = openBook(new Intent());
        // Clears dialogs from earlier in the test, so null below proves the delete opened none.
        ShadowDialog.reset();

        row(activity, 0).findViewById(R.id.tv_in_am_item_delete).performClick();

        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(received(CsAddress.DelCustomerAddressRequest.class).isEmpty());
    }

    @Test
    public void aKeywordSearchShowsItsResultsAndTheirTotal() throws Exception {
        AddressManagerActivity book = openBook(new Intent());
        ((EditText) book.findViewById(R.id.et_in_address_manager_search)).setText("Kim");
        book.findViewById(R.id.tv_in_address_manager_search).performClick();
        Intent search = shadowOf(book).getNextStartedActivity();

        final AddressSearchActivity activity = Robolectric.buildActivity(AddressSearchActivity.class, search).setup().get();

        await(() -> received(CsAddress.GetCustomerAddressListRequest.class).size() == 2);
        // The second list request is the search, and it carries the typed keyword. The canned
        // answer serves it too, hence "(7)".
        assertEquals("Kim", received(CsAddress.GetCustomerAddressListRequest.class).get(1).getKey());
        await(() -> AddressTestSupport.texts(activity.getWindow().getDecorView()).contains("(7)"));
        assertTrue(AddressTestSupport.texts(activity.getWindow().getDecorView()).contains("Results for Kim"));
    }

    @Test
    public void inChooseModeARowGoesBackToTheCaller() throws Exception {
        AddressManagerActivity activity = openBook(new Intent().putExtra(AddressSearchActivity.KEY_IS_CHOOSE, true));
        ListView list = (ListView) activity.findViewById(R.id.rfl_in_address_manager);

        // List position 1 returns Lee, the adapter's row 0, so list positions run one ahead of
        // adapter rows.
        list.performItemClick(null, 1, 1);

        assertTrue(activity.isFinishing());
        assertEquals(AddressSearchActivity.AddressResultCode, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Lee", ((CsAddress.CustomerAddress) result.getSerializableExtra("address")).getName());
    }

    @Test
    public void laterPagesAppendAndEachPageMovesItsDefaultsToTheFront() throws Exception {
        final AddressManager manager = AddressManager.getInstance();
        manager.getCustomerAddressListRequest(1, null);
        await(() -> manager.mAddressesList.size() == 2);
        respond("GetCustomerAddressListResponse", "more: false"
                + " addresses { address_id: 3 name: \"Park\" } addresses { address_id: 4 name: \"Choi\" is_default: true }");

        manager.getCustomerAddressListRequest(2, null);

        await(() -> manager.mAddressesList.size() == 4);
        StringBuilder names = new StringBuilder();
        for (CsAddress.CustomerAddress address : manager.mAddressesList) {
            names.append(address.getName()).append(' ');
        }
        assertEquals("Choi Lee Kim Park ", names.toString());
    }
}
