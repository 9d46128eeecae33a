/*
 * Checks which help-send parcels stored on the device ParcelHelpDao hands back: the draft to edit
 * for a type, and the list of parcels ready to send. A parcel's type is kept as text in ext1, and
 * the saved flag and shipping method id decide which query picks it up. Before every test the DAO
 * singleton is nulled by reflection, so getInstance builds a new one on the current test's
 * application.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calrotia.kr.bean.HelpSendParcelBean;
import com.calrotia.kr.model.ParcelHelpDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The rules by which the help-send screens pick the parcels kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class ParcelHelpDaoTest {
    private ParcelHelpDao dao;

    @Before
    public void freshDao() throws Exception {
        dao = freshInstance();
    }

    /** the DAO keeps the first context it gets; each test gets one on its own application */
    static ParcelHelpDao freshInstance() throws Exception {
        // mInstance is the static singleton field, so the target passed to set is null. Clearing
        // it forces getInstance to construct again.
        Field instance = ParcelHelpDao.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return ParcelHelpDao.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The type is stored as its decimal text in ext1, and the name is made from the id so that
     * rows can be told apart.
     */
    static HelpSendParcelBean parcel(int id, int type, boolean saved, int shippingMethod) {
        HelpSendParcelBean bean = new HelpSendParcelBean();
        bean.setParcelid(id);
        bean.setParcelName("parcel " + id);
        bean.setExt1(String.valueOf(type));
        bean.setSaved(saved);
        bean.setShippingmethodid(shippingMethod);
        return bean;
    }

    @Test
    public void theDraftToEditIsTheLastSavedOneOfItsTypeElseTheLastUnsavedOne() {
        // Parcel 3 is saved later but has shipping method 7, and parcel 4 is of type 1. Only
        // parcel 2 is expected as the saved draft of type 2.
        dao.insert(parcel(1, 2, false, 0));
        dao.insert(parcel(2, 2, true, 0));
        dao.insert(parcel(3, 2, true, 7));
        dao.insert(parcel(4, 1, true, 0));
        assertEquals(2, dao.getEditParcel(2).getParcelid());

        // Once parcel 2 is deleted the expected draft is the unsaved parcel 1. Type 3 has no
        // parcel at all, so the result is null.
        dao.delete(2);
        assertEquals(1, dao.getEditParcel(2).getParcelid());
        assertNull(dao.getEditParcel(3));
    }

    @Test
    public void theListToSendHoldsTheSavedParcelsOfItsTypeWithAShippingMethod() {
        dao.insert(parcel(1, 2, true, 7));
        dao.insert(parcel(2, 2, true, 0));
        dao.insert(parcel(3, 2, false, 7));
        dao.insert(parcel(4, 5, true, 7));
        // Only parcel 1 is saved, of type 2 and has a shipping method. Parcel 2 has method 0,
        // parcel 3 is unsaved and parcel 4 is of type 5.
        assertEquals(1, dao.getAllParcel(true, 2).size());
        assertEquals(1, dao.getAllParcel(true, 2).get(0).getParcelid());

        // delete(true, 2) empties the send list of type 2. Parcel 2 survives as the draft to edit,
        // and the type 5 list keeps its parcel.
        dao.delete(true, 2);
        assertEquals(0, dao.getAllParcel(true, 2).size());
        assertEquals(2, dao.getEditParcel(2).getParcelid());
        assertEquals(1, dao.getAllParcel(true, 5).size());
    }
}
