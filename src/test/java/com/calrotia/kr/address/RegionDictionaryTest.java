/*
 * Checks the region dictionary. Codes such as "KR_11_01" are turned into country and region text,
 * stored in a database on a background thread that sets IS_ADDRESS_DB_READY when done, answered
 * from that database by a manager that has loaded nothing, and updated from the server when the
 * address book opens. After reading, the manager answers from memory in several formats, selected
 * by the type constant passed in.
 */
package com.calrotia.kr.address;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AddressDao;
import com.calrotia.kr.model.AddressManager;
import com.calrotia.kr.ui.activity.AddNewAddressActivity;
import com.calrotia.kr.ui.activity.AddressManagerActivity;
import com.calrotia.kr.utils.SPUtils;

import jalrotia.CsAddress;
import jalrotia.CsCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RegionDictionaryTest extends AddressTestSupport {

    private final Context app = RuntimeEnvironment.getApplication();

    private void awaitDatabase() throws Exception {
        // The store runs on its own thread, and this flag turns true only once it has finished.
        await(() -> (boolean) SPUtils.get(app, "IS_ADDRESS_DB_READY", false));
    }

    @Test
    public void theEditFormTurnsTheAddressesRegionCodeIntoTextAndTheDictionaryIsStored() throws Exception {
        // The edit form is given only a region code and region id, with no names, so the country
        // and region text must come from the dictionary.
        AddNewAddressActivity activity = AddressFormTest.openForm(AddressFormTest.editing(CsAddress.CustomerAddress.newBuilder()
                .setAddressId(5).setRegion("KR_11_01").setRegionId(3000).build()));

        assertEquals("Korea", AddressFormTest.text(activity, R.id.tv_address_country));
        assertEquals("Jongno-gu Seoul", AddressFormTest.text(activity, R.id.tv_address_region));
        awaitDatabase();
        // A lookup of "03000" with true expects the province name Seoul.
        assertEquals("Seoul", AddressDao.getInstance(app).getRegionNameByCode("03000", true).getProvinceName());
    }

    @Test
    public void onceStoredTheDictionaryIsReadFromTheDatabase() throws Exception {
        storedDictionaryAndFreshManager();
        // This row is added only to the database. It shows up below, so prepareAddressData reads
        // from the database once it is stored.
        AddressDao.getInstance(app).insertCity("US", "US_CA", "US_CA_02", "San Diego", "92101");

        AddressManager.getInstance().prepareAddressData();

        AddressManager manager = AddressManager.getInstance();
        // OBSERVER_TYPE gives city, province and country with commas, USER_TYPE gives "Seoul
        // Jongno-gu,Korea", and FOLLOW_TYPE gives country then region with a space.
        assertEquals("San Diego,California,United States", manager.getRegionStringByCode("US_CA_02", AddressManager.OBSERVER_TYPE));
        assertEquals("Seoul Jongno-gu,Korea", manager.getRegionStringByCode("KR_11_01", AddressManager.USER_TYPE));
        assertEquals("Korea Busan", manager.getRegionStringByCode("KR_26", AddressManager.FOLLOW_TYPE));
    }

    @Test
    public void beforeMemoryIsLoadedTheStoredDictionaryNamesTheCountry() throws Exception {
        // prepareAddressData is not called, so these answers must come from the stored database.
        storedDictionaryAndFreshManager();

        AddressManager manager = AddressManager.getInstance();
        assertEquals("Korea", manager.getRegionStringByCode("KR_11_01", AddressManager.COUNTRY_TYPE));
        assertEquals("Seoul Jongno-gu,Korea", manager.getRegionStringByCode("KR_11_01", AddressManager.USER_TYPE));
        assertEquals("Korea Busan", manager.getRegionStringByCode("KR_26", AddressManager.FOLLOW_TYPE));
    }

    /** the dictionary is in the database, and the manager has loaded none of it, as on a new start */
    private void storedDictionaryAndFreshManager() throws Exception {
        AddressManager.getInstance().prepareAddressData();
        awaitDatabase();
        // The same reflection as AddressTestSupport, so the manager starts with nothing in memory
        // while the database stays filled.
        Constructor<AddressManager> fresh = AddressManager.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        Field instance = AddressManager.class.getDeclaredField("sAddressManager");
        instance.setAccessible(true);
        instance.set(null, fresh.newInstance());
    }

    @Test
    public void theBookUpdatesTheStoredDictionaryFromTheServer() throws Exception {
        respond("GetUpdateCountryAndRegionResponse", "update_time: \"2024-05-01 10:00:00\""
                + " country_and_region { str_country_and_region: \"15|KR_41|Gyeonggi|41\" }"
                + " country_and_region { str_country_and_region: \"16|KR_41_01|Suwon|16000\" }"
                + " country_and_region { str_country_and_region: \"17|KR|Republic of Korea|82\" }");
        // The dictionary is stored first, so the update below changes an existing database.
        AddressManager.getInstance().prepareAddressData();
        awaitDatabase();

        Robolectric.buildActivity(AddressManagerActivity.class, new Intent()).setup();

        // The answer's update time is saved under "DDRESS_UPDATE_TIME", the key exactly as the
        // code spells it. Later requests ask only for changes since then.
        await(() -> "2024-05-01 10:00:00".equals(SPUtils.getString(app, "DDRESS_UPDATE_TIME", "")));
        // With no time saved yet, the request carries the fixed starting time.
        assertEquals("2017-03-16 18:00:00", awaitRequest(CsCard.GetUpdateCountryAndRegionRequest.class).getTime());
        // The update reaches memory and also the database, where the country name KR is replaced.
        assertEquals("Suwon,Gyeonggi,Republic of Korea",
                AddressManager.getInstance().getRegionStringByCode("KR_41_01", AddressManager.OBSERVER_TYPE));
        AddressDao dao = AddressDao.getInstance(app);
        assertEquals("Gyeonggi", dao.getRegionNameByCode("16000", true).getProvinceName());
        assertEquals("Republic of Korea", dao.getRegionNameByCode("KR", false).getRegionName());
    }
}
