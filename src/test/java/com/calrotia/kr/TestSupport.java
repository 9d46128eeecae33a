package com.calrotia.kr;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Helpers shared by the tests.
 */
public class TestSupport {

    /**
     * ButterKnife's DebouncingOnClickListener keeps one static "enabled" flag for all bound clicks and
     * re-enables it from a runnable posted to the main looper. Robolectric drops that runnable at the end
     * of a test but keeps the class, so a test ending right after a click would leave later clicks
     * ignored. Call this before each test that clicks bound views.
     */
    public static void enableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
