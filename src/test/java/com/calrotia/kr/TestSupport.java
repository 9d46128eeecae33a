package com.calrotia.kr;

import android.graphics.Bitmap;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.PayMethodManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

/** Shared by the tests and the start. */
public class TestSupport {

    /** starts the backend stand-in with the given data folder and points the app (POST_URL) at it */
    public static BackendStandIn startBackend(File dataDir) throws IOException {
        BackendStandIn backend = BackendStandIn.start(dataDir);
        Constants.POST_URL = backend.url();
        return backend;
    }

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

    /**
     * EventBus 2 hands main-thread events to one Handler message at a time and stays "active" until
     * that message runs. Robolectric drops queued messages at the end of a test, so an event posted just
     * before it ends would leave the bus holding every later event. Call this before and after each test
     * that waits for bus events: the next EventBus.getDefault() is a fresh bus.
     */
    public static void resetEventBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** no pay method, balance use or coupon chosen and the balance not yet fetched, as at the app's start;
     *  the PayMethodManager singleton would keep another test's choice */
    public static void clearPayChoice() {
        PayMethodManager payMethods = PayMethodManager.getInstance(RuntimeEnvironment.getApplication());
        payMethods.setCurrentMethod(-1);
        payMethods.setUseBalance(false);
        payMethods.setFreshBalance(false);
        payMethods.setCurrentCoupon(null);
    }

    /** a small PNG picture named name in folder, as a picked photo */
    public static File picture(File folder, String name) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
