/*
 * Sets up and tears down the shared fixture for the account screen tests, and gives them helpers
 * to drive screens and to read what the backend received. Before each test a backend is started on
 * a fresh temporary folder, the event bus is reset, the AccountManager and UserManager singletons
 * are replaced by new instances and the login flag is cleared. After each test every launched
 * screen is destroyed, the backend is stopped and the bus is reset again. Answers arrive from a
 * network thread, so checks go through waitFor or request, which run the main looper until the
 * expected state shows up.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.UserManager;
import com.calrotia.kr.utils.SPUtils;
import com.google.protobuf.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The account tests' backend stand-in (a data folder of their own), fresh account singletons, the
 * screens they open (destroyed after each test) and waiting for answers from the network thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountTestBase {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * Started anew in freshAccount on the temporary folder's root, so each test has its own
     * backend.
     */
    protected BackendStandIn backend;
    /**
     * Holds every controller that launch built, in launch order, so that closeScreens can take
     * each one through the end of its lifecycle.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void freshAccount() throws Exception {
        // The backend gets the same folder that respond writes into.
        backend = TestSupport.startBackend(data.getRoot());
        TestSupport.enableButterKnifeClicks();
        TestSupport.resetEventBus();
        // Replacing the instances keeps the account state of one test from leaking into the next.
        renew(AccountManager.class);
        renew(UserManager.class);
        // isLogin is a static field of the class, so replacing the instance does not clear it and
        // it has to be reset here.
        AccountManager.isLogin = false;
        // a restored session asks for the invite key (field 12), which the backend always has
        respond("GetUserInfoFieldResponse", "fields { field_type: 12 field_value: \"INVITE-KEY\" }");
    }

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : screens) {
            // Pausing and stopping before destroying follows the order a real screen goes through.
            screen.pause().stop().destroy();
        }
        // The backend is stopped only after the screens are gone.
        backend.stop();
        TestSupport.resetEventBus();
    }

    /** the singleton's "ourInstance" becomes a new instance, as at the app's start */
    private static void renew(Class<?> type) throws Exception {
        // The class needs a constructor without arguments; setAccessible lets it be called even
        // when it is private.
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        // The singleton has to keep its instance in a static field named exactly "ourInstance",
        // which set(null, ...) overwrites.
        Field instance = type.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
    }

    protected void respond(String response, String fields) throws Exception {
        // For example, respond("LoginResponse", "uin: 1001") writes LoginResponse.txt into the
        // backend's folder. Files.write truncates an existing file, so a test's own call replaces
        // the GetUserInfoFieldResponse that freshAccount wrote.
        Files.write(new File(data.getRoot(), response + ".txt").toPath(), fields.getBytes(StandardCharsets.UTF_8));
    }

    protected <T extends Activity> T launch(Class<T> type) {
        // Launches the screen with a bare intent for its class and no extras.
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume. The controller is kept so
        // that closeScreens can destroy it, and idle then runs whatever the screen posted while it
        // started.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    /** a saved session of user uin, restored as at the app's start, with the user's info loaded */
    protected void signedIn(int uin) throws Exception {
        // The ticket and session key are derived from uin: signedIn(8008) stores "ticket-8008" and
        // "session-8008".
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_muin", uin);
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_ticket", "ticket-" + uin);
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_sessionkey", "session-" + uin);
        // getSession restores the session from these three stored values.
        AccountManager.getInstance().getSession();
        // userInfo is filled in by the answer from the network thread, so the method returns only
        // once the user's info has arrived.
        waitFor(() -> AccountManager.getInstance().userInfo != null);
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper up to now, including the callbacks the network
        // thread has posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the main looper until the condition holds: the answers come from the network thread */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds after the call starts.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            // The looper is idled before every check, so a condition that already holds returns
            // after a single idle.
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // On timeout the AssertionError fails the test, and it names no condition.
                throw new AssertionError("timed out");
            }
            // The short sleep gives the network thread time to make progress between checks.
            Thread.sleep(10);
        }
    }

    /** the last request of that type the backend got, waiting for the first */
    @SuppressWarnings("unchecked")
    protected <T extends Message> T request(final Class<T> type) throws Exception {
        // Waits until at least one request of the type has arrived. The return value is the last
        // one, which can be a later request if several were sent by then.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return last(type) != null;
            }
        });
        return last(type);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Message> T last(Class<T> type) {
        T found = null;
        // Scans every received message and keeps the latest match; the result is null when none
        // matches. isInstance also matches subclasses of the type.
        for (Message message : backend.received()) {
            if (type.isInstance(message)) {
                found = (T) message;
            }
        }
        return found;
    }

    /**
     * Sets the text directly, without key events.
     */
    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) throws Exception {
        TestSupport.enableButterKnifeClicks();
        // idle after the click runs the work that the click handler posted to the main looper.
        screen.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Gives the text of the latest toast shown in this test, or null if there was none.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        // Each call takes the next intent off the queue of started screens, so successive calls
        // return the starts in the order they happened.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        return intent;
    }

    /** the class names of the screens started since the last call */
    protected static List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        // Drains the queue, so a later call sees only newer starts; the result is an empty list
        // when nothing was started.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    protected static Object stored(String key, Object defaultValue) {
        // Reads the value saved under the key through SPUtils, falling back to the given default.
        return SPUtils.get(RuntimeEnvironment.getApplication(), key, defaultValue);
    }
}
