/*
 * Checks that the materials tag store fetches tags from the backend when it is empty, finds them
 * by name, and lists the last used first. Each fetch posts a bus event of type 108 that onEvent
 * records. The test counts fetches through that list and through the requests the backend got.
 */
package com.calrotia.kr.crowd;

import static org.junit.Assert.assertEquals;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.MaterialsBean;
import com.calrotia.kr.model.MaterialsDao;
import com.calrotia.kr.model.MaterialsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import jalrotia.CsUser;

public class MaterialsTest extends CrowdTestBase {
    /**
     * One entry per fetch event, holding the event's boolean parameter.
     */
    private final List<Boolean> fetched = new ArrayList<>();

    @Before
    public void listenAndRenew() throws Exception {
        // Registering lets EventBus deliver BusEvents to onEvent.
        EventBus.getDefault().register(this);
        // the singletons keep the store of the test's application, which is new for each test
        Field dao = MaterialsDao.class.getDeclaredField("mInstance");
        dao.setAccessible(true);
        // With the instance null, the next use builds a DAO on this test's application.
        dao.set(null, null);
        Constructor<MaterialsManager> manager = MaterialsManager.class.getDeclaredConstructor();
        manager.setAccessible(true);
        MaterialsManager.mInstance = manager.newInstance();
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEvent event) {
        if (event.getType() == 108) {
            // Guarded because the event may be delivered on another thread while the test polls
            // the list.
            synchronized (fetched) {
                fetched.add(event.getBooleanParam());
            }
        }
    }

    @Test
    public void theTagsAreFetchedWhenNoneAreStoredAndFoundLastUsedFirst() throws Exception {
        respond("GetMaterialsListResponse", "match_tag_list { match_tag_id: 3 match_tag_name: \"Cotton\" }"
                + " match_tag_list { match_tag_id: 4 match_tag_name: \"Cotton blend\" }"
                + " match_tag_list { match_tag_id: 5 match_tag_name: \"Leather\" }");
        Robolectric.setupActivity(MainActivity.class);
        MaterialsManager materials = MaterialsManager.getInstance();

        // Nothing is stored yet, so the search returns nothing and starts the fetch.
        assertEquals(0, materials.search("", true).size());
        waitFor(() -> fetched.size() == 1);
        assertEquals(true, fetched.get(0));
        // The search ignores case and matches both cotton names but not the third tag.
        assertEquals("[Cotton, Cotton blend]", names(materials.search("cotton", false)));

        // Waits over a second so the use time set next is later than the fetch time.
        Thread.sleep(1100); // the times are in seconds
        materials.update(materials.search("blend", false).get(0));
        // Using the blend moves it ahead of the plain name.
        assertEquals("[Cotton blend, Cotton]", names(materials.search("cotton", false)));

        materials.getMaterials();
        waitFor(() -> fetched.size() == 2);
        assertEquals("a refresh keeps the time of the last use", "[Cotton blend, Cotton]",
                names(materials.search("cotton", false)));
        assertEquals(3, materials.search("", true).size());
        int asked = 0;
        for (Object request : backend.received()) {
            asked += request instanceof CsUser.GetMaterialsListRequest ? 1 : 0;
        }
        // Only the first fetch and the explicit getMaterials asked; the searches over stored tags
        // sent no request.
        assertEquals("stored tags are not fetched again", 2, asked);
    }

    private static String names(List<MaterialsBean> beans) {
        List<String> names = new ArrayList<>();
        for (MaterialsBean bean : beans) {
            names.add(bean.getName());
        }
        return names.toString();
    }
}
