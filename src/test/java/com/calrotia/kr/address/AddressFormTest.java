/*
 * Exercises the add and edit address form. Text fields are typed, and the country and region are
 * picked on a wheel filled from backend lists. Save sends a request that depends on the intent: a
 * new address with no extras, an edit when an "address" extra is given, or a parcel address when
 * PARCEL_ID is given. Regions can lead on to sub-regions until one has none, and a form without a
 * region sends nothing. openForm, editing and text are static so that RegionDictionaryTest and
 * WarehouseTest can reuse them.
 */
package com.calrotia.kr.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.AddNewAddressActivity;
import com.calrotia.kr.ui.view.wheel.WheelView;

import jalrotia.CsAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressFormTest extends AddressTestSupport {

    /**
     * Two top-level regions with string ids "11" and "26". The form turns the chosen one into the
     * int region id checked on save.
     */
    private static final String REGIONS = "drop: \"\" region_info_list { region_id: \"11\" region_name: \"Seoul\" }"
            + " region_info_list { region_id: \"26\" region_name: \"Busan\" }";

    /**
     * setup() takes the screen through create, start and resume, so its views exist and its first
     * requests have gone out.
     */
    static AddNewAddressActivity openForm(Intent intent) {
        return Robolectric.buildActivity(AddNewAddressActivity.class, intent).setup().get();
    }

    /**
     * Passes the address as a Serializable extra under "address", the key the form reads when
     * editing.
     */
    static Intent editing(CsAddress.CustomerAddress address) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", address);
        return new Intent().putExtras(bundle);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** waits for the wheel to show these names, picks the one at index and confirms it */
    private void pick(final Activity activity, final String names, int index) throws Exception {
        final View wheel = activity.findViewById(R.id.wv_address);
        // The wheel fills only after the backend answers. texts() puts one view text per line, so
        // names such as "Korea\nChina" must be adjacent entries.
        await(() -> wheel.isShown() && AddressTestSupport.texts(wheel).contains(names));
        ((WheelView) wheel).setCurrentItem(index);
        activity.findViewById(R.id.btn_address_wheel_ok).performClick();
    }

    @Test
    public void aNewAddressIsSavedWithTheCountryAndRegionPickedFromTheLists() throws Exception {
        respond("GetCountryListResponse", "drop: \"\" country_info_list { directory_country_name: \"Korea\" directory_country_code: \"KR\" }"
                + " country_info_list { directory_country_name: \"China\" directory_country_code: \"CN\" }");
        respond("GetRegionListResponse", REGIONS);
        AddNewAddressActivity activity = openForm(new Intent());
        type(activity, R.id.et_address_name, "Han");
        type(activity, R.id.et_address_phone, "010-5");
        type(activity, R.id.et_address_street, "3 River St");
        type(activity, R.id.et_address_postcode, "48000");

        // Opening the country wheel requests the country list. Picking Korea then makes the region
        // list be requested for KR, as checked below.
        activity.findViewById(R.id.tv_address_country).performClick();
        pick(activity, "Korea\nChina", 0);
        activity.findViewById(R.id.tv_address_region).performClick();
        // Index 1 is Busan, which gives region id 26 in the saved address.
        pick(activity, "Seoul\nBusan", 1);
        // Save is pressed only after the wheel panel closes, so the region choice has ended.
        await(() -> !activity.findViewById(R.id.ll_address_wheel).isShown());
        activity.findViewById(R.id.btn_address_save).performClick();

        CsAddress.AddCustomerAddressRequest request = awaitRequest(CsAddress.AddCustomerAddressRequest.class);
        assertEquals("Korea", text(activity, R.id.tv_address_country));
        assertEquals("Busan", text(activity, R.id.tv_address_region));
        assertEquals("KR", request.getAddress().getCountryCode());
        assertEquals(26, request.getAddress().getRegionId());
        assertEquals("Han", request.getAddress().getName());
        assertEquals("3 River St", request.getAddress().getStreet());
        // 42 is the uin signed in by AddressTestSupport.
        assertEquals(42, request.getBaseuser().getUin());
        assertEquals("KR", awaitRequest(CsAddress.GetRegionListRequest.class).getCountryCode());
        await(activity::isFinishing);
        // A finished save closes the form with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRegionWithSubRegionsLeadsToThemAndOneWithoutEndsTheChoice() throws Exception {
        respond("GetRegionListResponse", REGIONS);
        respond("GetRegionListByRegionResponse", "drop: \"\" region_info_list { region_id: \"1101\" region_name: \"Jongno-gu\" }");
        // The edited address already has country KR, so the region wheel can open without a
        // country being picked first.
        final AddNewAddressActivity activity = openForm(editing(CsAddress.CustomerAddress.newBuilder()
                .setAddressId(5).setCountryCode("KR").setCountryname("Korea").build()));

        activity.findViewById(R.id.tv_address_region).performClick();
        // Picking Seoul requests its sub-regions with region id "11", and the wheel then shows
        // them.
        pick(activity, "Seoul\nBusan", 0);
        final View wheel = activity.findViewById(R.id.wv_address);
        await(() -> AddressTestSupport.texts(wheel).contains("Jongno-gu"));
        assertEquals("11", awaitRequest(CsAddress.GetRegionListByRegionRequest.class).getRegionId());
        // Replaced before the next pick, so the sub-region request for Jongno-gu gets an empty
        // list and the choice ends there.
        respond("GetRegionListByRegionResponse", "drop: \"\"");
        pick(activity, "Jongno-gu", 0);

        await(() -> !activity.findViewById(R.id.ll_address_wheel).isShown());
        // The second sub-region request names the picked child 1101 and its parent 11.
        CsAddress.GetRegionListByRegionRequest sub = received(CsAddress.GetRegionListByRegionRequest.class).get(1);
        assertEquals("1101", sub.getRegionId());
        assertEquals("11", sub.getParentId());
        // The region text puts the child first and then the parent, separated by a space.
        assertEquals("Jongno-gu Seoul", text(activity, R.id.tv_address_region));
    }

    @Test
    public void editingTheOnlyAddressKeepsItTheDefault() throws Exception {
        Intent intent = editing(CsAddress.CustomerAddress.newBuilder().setAddressId(5).setName("Kim").setPhone("010")
                .setStreet("1 Main St").setCountryCode("KR").setRegionId(11).setRegionname("Seoul").build());
        // With addressListSize 1 the only address must stay default, so the checkbox is checked
        // and locked.
        AddNewAddressActivity activity = openForm(intent.putExtra("addressListSize", 1));
        CheckBox isDefault = (CheckBox) activity.findViewById(R.id.cb_address_default);
        assertTrue(isDefault.isChecked());
        assertFalse(isDefault.isEnabled());
        type(activity, R.id.et_address_street, "8 New St");

        activity.findViewById(R.id.btn_address_save).performClick();

        CsAddress.CustomerAddress sent = awaitRequest(CsAddress.EditCustomerAddressRequest.class).getAddress();
        assertEquals(5, sent.getAddressId());
        assertEquals("8 New St", sent.getStreet());
        // isDefault is sent true even though the edited address was built without it.
        assertTrue(sent.getIsDefault());
    }

    @Test
    public void aFormWithoutARegionIsNotSent() throws Exception {
        AddNewAddressActivity activity = openForm(new Intent());
        type(activity, R.id.et_address_name, "Han");
        type(activity, R.id.et_address_phone, "010-5");
        type(activity, R.id.et_address_street, "3 River St");

        activity.findViewById(R.id.btn_address_save).performClick();

        assertFalse(activity.isFinishing());
        assertTrue(backend.received().isEmpty());
    }

    @Test
    public void aGiftParcelsAddressIsFilledFromTheServerAndSavedToTheParcel() throws Exception {
        respond("InitAddressAjaxResponse", "name: \"Choi\" street: \"9 Gift Rd\" postcode: \"04000\" country_name: \"Korea\""
                + " country_code: \"KR\" region_name: \"Seoul\" region_id: 11 telephone: \"010-9\"");
        // The parcel id makes the form load its fields from InitAddressAjax rather than start
        // empty.
        final AddNewAddressActivity activity = openForm(new Intent().putExtra("PARCEL_ID", 77L));

        await(() -> "Choi".equals(text(activity, R.id.et_address_name)));
        CsAddress.InitAddressAjaxRequest init = awaitRequest(CsAddress.InitAddressAjaxRequest.class);
        assertEquals(77, init.getParcelId());
        // The init request carries app type 2 along with the parcel id.
        assertEquals(2, init.getAppType());
        assertEquals("Seoul", text(activity, R.id.tv_address_region));
        activity.findViewById(R.id.btn_address_save).performClick();

        // A parcel address is saved through SaveAddressAjaxRequest, whose country and region
        // fields use directory_ names.
        CsAddress.SaveAddressAjaxRequest save = awaitRequest(CsAddress.SaveAddressAjaxRequest.class);
        assertEquals(77, save.getParcelId());
        assertEquals("KR", save.getDirectoryCountryCode());
        assertEquals(11, save.getDirectoryCountryRegionId());
        assertEquals("9 Gift Rd", save.getStreet());
        assertEquals("010-9", save.getTelephone());
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
