package com.calrotia.kr.product;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.model.AccountManager;
import com.google.protobuf.Message;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The backend stand-in with a data folder of each test's own, a signed-in user, and waiting for the answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class ProductTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        TestSupport.resetEventBus();
        backend = TestSupport.startBackend(data.getRoot());
        AccountManager.isLogin = true;
        AccountManager.getInstance().mUin = 42;
        AccountManager.getInstance().mTicket = "ticket";
        AccountManager.getInstance().mBaseUserRequest = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
        AccountManager.isLogin = false;
    }

    /** the backend answers responseName with these text-format fields */
    protected void respond(String responseName, String text) throws Exception {
        Files.write(new File(data.getRoot(), responseName + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** runs the main looper until the condition holds (answers come on other threads) */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** a tap, as the user makes them: one at a time (ButterKnife lets one through until the looper runs) */
    protected static void click(View view) throws Exception {
        TestSupport.enableButterKnifeClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the list's "load more" footer, which asks for the next page only when the last page said more follow */
    protected static void loadMore(ListView list) throws Exception {
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        click(footer.findViewById(com.calrotia.kr.R.id.ll_refresh_footer));
    }

    /** the requests of this type the backend got, in order */
    @SuppressWarnings("unchecked")
    protected <T extends Message> List<T> got(final Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Message m : backend.received()) {
            if (type.isInstance(m)) {
                list.add((T) m);
            }
        }
        return list;
    }

    /** waits for a request of this type and gives the last one */
    protected <T extends Message> T awaitRequest(final Class<T> type) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !got(type).isEmpty();
            }
        });
        List<T> list = got(type);
        return list.get(list.size() - 1);
    }

    /** every text shown under the view, one a line */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** every text of every row the list's adapter gives, headers included */
    protected static String rows(android.widget.AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        android.widget.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list instanceof ViewGroup ? (ViewGroup) list : null), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
