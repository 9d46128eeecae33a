/*
 * Checks the warehouse screens. The city chooser shows shortcut buttons for recent cities, one tab
 * per country opened at the current warehouse country, and saves a picked city to the backend and
 * to the recent-city preferences. The warehouse address screen shows one tab per country with the
 * user's country first, requests each country's list, and copies a row as formatted text to the
 * clipboard.
 */
package com.calrotia.kr.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.ChooseCityActivity;
import com.calrotia.kr.ui.activity.transport_address.TranSportAddressActivity;
import com.calrotia.kr.utils.SPUtils;

import jalrotia.CsAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WarehouseTest extends AddressTestSupport {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aCityPickedFromACountrysListBecomesTheWarehouseCityAndTheMostRecent() throws Exception {
        respond("GetWarehouseRegionResponse", "warehouse_region_id: 3 country_code: \"CN\""
                + " country_region_list { country_code: \"KR\" country_name: \"Korea\" region_info_list {"
                + " region_city_info_list { region_id: 3 region_name: \"Seoul\" } region_city_info_list { region_id: 11 region_name: \"Busan\" } } }"
                + " country_region_list { country_code: \"CN\" country_name: \"China\" region_info_list {"
                + " region_city_info_list { region_id: 1 region_name: \"上海\" } region_city_info_list { region_id: 2 region_name: \"北京\" } } }");
        // Recent ids 11 and 99. Only ids with a city in the answer should get a button.
        SPUtils.putString(app, ChooseCityActivity.F_RECENT_CITY_LIST, "11,99,");
        final ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, fromMain(R.string.select_city, ChooseCityActivity.class)).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && activity.getFragment(1).getView() != null);

        // Seoul is id 3, the current warehouse city, followed by Busan, id 11. The id 99 has no
        // city, so the third button stays hidden.
        assertEquals("Seoul", AddressFormTest.text(activity, R.id.first_btn));
        assertEquals("Busan", AddressFormTest.text(activity, R.id.second_btn));
        assertEquals(View.GONE, activity.findViewById(R.id.third_btn).getVisibility());
        // The pager opens on the answer's country_code, CN, which is tab 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("China", pager.getAdapter().getPageTitle(1));
        ListView cities = (ListView) activity.getFragment(1).getView().findViewById(R.id.lv_body);
        // 北京 comes first although the answer lists 上海 first. Position 1 is therefore 上海, region 1.
        assertEquals("北京", cities.getAdapter().getItem(0));
        cities.performItemClick(null, 1, 1);

        assertEquals(1, awaitRequest(CsAddress.SaveWarehouseRegionRequest.class).getRegionid());
        await(activity::isFinishing);
        assertEquals("1", SPUtils.getString(app, ChooseCityActivity.F_RECENT_CITY_ID, ""));
        assertEquals("上海", SPUtils.getString(app, ChooseCityActivity.F_RECENT_CITY, ""));
        // The picked id goes to the front and 3 and 11 follow, while 99 is gone: "11,99," becomes
        // "1,3,11,".
        assertEquals("1,3,11,", SPUtils.getString(app, ChooseCityActivity.F_RECENT_CITY_LIST, ""));
    }

    private static View pageView(ViewPager pager, int position) {
        // The view of the page's fragment, null until that fragment has built its view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void theWarehouseAddressesShowOneTabPerCountryTheUsersFirstAndAFieldIsCopied() throws Exception {
        // The answer lists CN before KR, but the tabs should put the user's country, KR, first.
        respond("GetCountryWarehouseListResponse", "country_code: \"KR\" more: false"
                + " country_list { country_code: \"CN\" country_name: \"China\" } country_list { country_code: \"KR\" country_name: \"Korea\" }"
                + " warehouse_list { name: \"Incheon\" fulladdress: \"5 Port Rd\" receiver: \"Calrotia\" phone: \"032\" postcode: \"22000\" }");
        final TranSportAddressActivity activity = Robolectric.buildActivity(TranSportAddressActivity.class,
                fromMain(R.string.address_warehouses, TranSportAddressActivity.class)).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pageView(pager, 0) != null);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Korea", pager.getAdapter().getPageTitle(0));
        assertEquals("China", pager.getAdapter().getPageTitle(1));
        // Showing the second tab sends another warehouse request, this time for CN.
        await(() -> received(CsAddress.GetCountryWarehouseListRequest.class).size() == 2);
        assertEquals("CN", received(CsAddress.GetCountryWarehouseListRequest.class).get(1).getCountryCode());
        ListView korea = (ListView) pageView(pager, 0).findViewById(R.id.lv_tran_sport_sub);
        // The Incheon entry is expected at adapter position 1.
        View row = korea.getAdapter().getView(1, null, korea);
        assertTrue(AddressTestSupport.texts(row).contains("Incheon"));

        row.findViewById(R.id.trs_copy_button).performClick();

        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The copy labels each field on its own line. The receiver is followed by 42, matching the
        // uin set in AddressTestSupport.
        assertEquals("Address: 5 Port Rd\nReceiver: Calrotia42\nPhone: 032\nPostcode: 22000", copied);
    }
}
