/*
 * Base class for the address tests. Before each test it scripts the backend from files in a
 * temporary folder, replaces the managers and EventBus, and signs in user 42. It then offers
 * polling that pumps the main looper, access to the requests received, and view-tree helpers that
 * find texts and click entries. Its @Before runs ahead of any subclass @Before, so subclass
 * respond calls write into the new folder, and its @After waits for any background dictionary
 * store before stopping the backend.
 */
package com.calrotia.kr.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.MainActivity;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.AddressManager;
import com.calrotia.kr.ui.activity.choose_address.RegionDataManager;
import com.calrotia.kr.ui.activity.transport_address.TranSportAdManager;
import com.calrotia.kr.utils.SPUtils;
import com.google.protobuf.Message;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The address tests' backend stand-in, fresh singletons, a signed-in user and waiting for answers. */
public abstract class AddressTestSupport {
    /**
     * Each test gets a new folder, removed afterwards. The backend reads its answers from here, so
     * none leak between tests.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // Runs before any activity is built, so that their click bindings work.
        TestSupport.enableButterKnifeClicks();
        backend = TestSupport.startBackend(data.getRoot());
        // The private constructor is invoked by reflection to replace the singleton, so address
        // lists from earlier tests do not carry over.
        Constructor<AddressManager> fresh = AddressManager.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        set(AddressManager.class, "sAddressManager", fresh.newInstance());
        set(RegionDataManager.class, "sRegionDataManager", null);
        set(TranSportAdManager.class, "sTranSportAdManager", null);
        set(EventBus.class, "defaultInstance", null);
        AccountManager account = AccountManager.getInstance();
        account.mUin = 42;
        account.mTicket = "ticket";
        // Cleared and then rebuilt, so the base request carries uin 42 and this ticket. Tests
        // assert that uin on outgoing requests.
        account.mBaseUserRequest = null;
        account.getBaseUserRequest();
    }

    @After
    public void stopBackend() throws Exception {
        // a dictionary read from the asset is stored on a thread of its own: let it end here
        if (AddressManager.getInstance().mCountryList != null) {
            await(() -> (boolean) SPUtils.get(RuntimeEnvironment.getApplication(), "IS_ADDRESS_DB_READY", false));
        }
        backend.stop();
    }

    /**
     * Static fields only: the receiver passed to set is null.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** the stand-in answers every response of this name with these text-format fields */
    protected void respond(String response, String fields) throws Exception {
        // Writing the same name again replaces the answer, which is how a test changes what later
        // requests get.
        Files.write(new File(data.getRoot(), response + ".txt").toPath(), fields.getBytes(StandardCharsets.UTF_8));
    }

    /** runs the main looper until condition holds; NetEngine answers on its own threads */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Polls for at most 5000 ms. Each pass idles the main looper so posted callbacks run,
        // checks the condition, then sleeps 10 ms. The condition is checked once more after the
        // deadline before failing.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** the requests of this type the backend got so far */
    @SuppressWarnings("unchecked")
    protected <T extends Message> List<T> received(Class<T> type) {
        // Built anew on each call, in the order the backend received the messages.
        List<T> list = new ArrayList<>();
        for (Message message : backend.received()) {
            if (type.isInstance(message)) {
                list.add((T) message);
            }
        }
        return list;
    }

    /** waits for the first request of this type */
    protected <T extends Message> T awaitRequest(final Class<T> type) throws Exception {
        // Returns the first match, not the latest. Tests that need a later one index received()
        // instead.
        await(() -> !received(type).isEmpty());
        return received(type).get(0);
    }

    /** a signed-in user taps the main screen's entry of this text, which starts screen: its intent */
    protected static Intent fromMain(int entryText, Class<?> screen) {
        // Storing uin 42 is what makes the main screen act as signed in.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_muin", 42);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickText(main.getWindow().getDecorView(), main.getString(entryText));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails unless the tapped entry opened the expected screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Walks the tree depth first and clicks every text view whose text matches, not only the first
     * one.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** the texts of the shown views under root, one a line */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        appendTexts(root, out);
        return out.toString();
    }

    private static void appendTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so texts() reflects only what is
        // shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
