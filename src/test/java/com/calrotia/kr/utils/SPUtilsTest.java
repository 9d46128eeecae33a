/*
 * Checks SPUtils against the app's shared preferences under Robolectric: put stores a value by its
 * runtime type and get returns it in the type of the default passed in. putString and getString
 * share keys with put and get, saveObject stores a non-empty string that a null save erases, and
 * remove and clear drop one key or every key.
 */
package com.calrotia.kr.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesComeBackAsTheTypeOfTheirDefault() {
        // One value of each type put accepts: int, boolean, String, float and long.
        SPUtils.put(context, "user_muin", 1001);
        SPUtils.put(context, "IS_SHOW_HS_MASK", false);
        SPUtils.put(context, "user_ticket", "t1");
        SPUtils.put(context, "rate", 0.5f);
        SPUtils.put(context, "time", 12L);

        // get returns the default's type, so each result is cast to match the value that was
        // stored.
        assertEquals(1001, (int) SPUtils.get(context, "user_muin", 0));
        assertEquals(false, SPUtils.get(context, "IS_SHOW_HS_MASK", true));
        assertEquals("t1", SPUtils.get(context, "user_ticket", ""));
        assertEquals(0.5f, (float) SPUtils.get(context, "rate", 0f), 0f);
        assertEquals(12L, (long) SPUtils.get(context, "time", 0L));
        // A key that was never stored gives back the default.
        assertEquals(-1, (int) SPUtils.get(context, "unknown", -1));
    }

    @Test
    public void textKeysAreSharedWithPutAndGet() {
        // putString and get use the same store, so either can read what the other wrote.
        SPUtils.putString(context, "s_recent_city_id", "2103");
        assertEquals("2103", SPUtils.get(context, "s_recent_city_id", ""));
        SPUtils.put(context, "DDRESS_UPDATE_TIME", "2017-03-16 18:00:00");
        assertEquals("2017-03-16 18:00:00", SPUtils.getString(context, "DDRESS_UPDATE_TIME", ""));
    }

    @Test
    public void removeClearAndSavingNullForget() {
        // A saved list becomes a non-empty string under the key; saving null afterwards erases it,
        // so the default comes back.
        SPUtils.saveObject(context, "pick_list", new ArrayList<>(java.util.Arrays.asList("a")));
        assertEquals(false, SPUtils.getString(context, "pick_list", "").isEmpty());
        SPUtils.saveObject(context, "pick_list", null);
        assertEquals("", SPUtils.getString(context, "pick_list", ""));

        SPUtils.put(context, "a", 1);
        SPUtils.put(context, "b", 2);
        // remove drops only "a"; "b" keeps its value until clear empties the whole store.
        SPUtils.remove(context, "a");
        assertEquals(0, (int) SPUtils.get(context, "a", 0));
        assertEquals(2, (int) SPUtils.get(context, "b", 0));
        SPUtils.clear(context);
        assertEquals(0, (int) SPUtils.get(context, "b", 0));
    }
}
