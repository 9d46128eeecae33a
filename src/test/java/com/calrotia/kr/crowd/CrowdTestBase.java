package com.calrotia.kr.crowd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.view.RefreshListView;
import com.calrotia.kr.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The CROWD tests' backend stand-in, its answers and waiting for the app's threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class CrowdTestBase {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        TestSupport.enableButterKnifeClicks();
        TestSupport.resetEventBus();
        AccountManager.getInstance().getSession(); // as at the app's start: no user yet
        TestSupport.clearPayChoice(); // nor a pay choice
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        TestSupport.resetEventBus();
        // a signed-in user stays in the singleton; the next test starts signed out, as the app does
        Constructor<AccountManager> fresh = AccountManager.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        Field instance = AccountManager.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, fresh.newInstance());
        AccountManager.isLogin = false;
    }

    /** user uin's saved session, restored as at the app's start */
    protected void signedIn(int uin) throws Exception {
        respond("GetUserInfoFieldResponse", "fields { field_type: 12 field_value: \"INVITE-KEY\" }");
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_muin", uin);
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_ticket", "ticket-" + uin);
        AccountManager.getInstance().getSession();
    }

    /** the backend stand-in answers with the fields of text (protobuf text format) */
    protected void respond(String response, String text) throws Exception {
        Files.write(new File(data.getRoot(), response + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** the last request of that type the backend stand-in got, or null */
    protected <T> T received(Class<T> type) {
        T last = null;
        for (Object request : backend.received()) {
            last = type.isInstance(request) ? type.cast(request) : last;
        }
        return last;
    }

    /** runs the main looper until the value is there (true, or not null), for at most 20 s */
    protected static <T> T waitFor(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = value.call();
            if (got != null && !Boolean.FALSE.equals(got)) {
                return got;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** the rows of a list, without its header and footer */
    protected static ListAdapter rows(RefreshListView list) {
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** the next screen of that class (null: any) the app started, or null */
    protected static Intent started(Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (screen == null || screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** a click, and the main looper run (a bound view takes the next click only after that) */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
