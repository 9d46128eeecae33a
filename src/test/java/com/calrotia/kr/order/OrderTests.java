/*
 * Sets up the shared ground for the order tests. Before each test it starts a backend that answers
 * from files in a fresh temporary folder, clears the event bus and pay-method singletons, and
 * signs a user in. JUnit runs superclass @Before methods ahead of subclass ones, so all of this is
 * in place before a subclass writes answers or builds activities. respond writes an answer file
 * named after the response type, and received filters the requests the backend logged by their
 * class. waitFor pumps Robolectric's main looper until a condition holds. Gateway is a local HTTP
 * server that answers JSON by path prefix and points Constants at itself.
 */
package com.calrotia.kr.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.MainActivity;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.PayMethodManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base of the order area's tests: a backend stand-in answering from a fresh data folder, a signed-in
 * user, a fresh event bus; helpers for answers, waiting, and the payment gateways on a free port.
 */
public abstract class OrderTests {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        TestSupport.enableButterKnifeClicks();
        // The backend reads its answers from this folder, so answer files can be written at any
        // time before the request that needs them.
        backend = TestSupport.startBackend(data.getRoot());
        // Clearing EventBus's static default instance through reflection makes the next getDefault
        // create a new bus, so subscribers registered by an earlier test's activities receive
        // nothing.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // PayMethodManager's singleton is cleared so the method index and balance flag chosen in
        // one test are not read back by the next test's getInstance.
        Field payMethods = PayMethodManager.class.getDeclaredField("sInstance");
        payMethods.setAccessible(true);
        payMethods.set(null, null);
        // The signed-in user is set by hand with uin 42 and a ticket, and the cached base request
        // is cleared.
        AccountManager account = AccountManager.getInstance();
        account.mUin = 42;
        account.mTicket = "ticket";
        account.mBaseUserRequest = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** clicks the main screen's entry of the text and gives the screen it starts */
    protected static Intent openFromMain(int text) {
        // Builds a full MainActivity on each call, finds the TextView whose text equals the
        // resolved string and clicks it; the call throws NullPointerException if no view has that
        // text, and it returns null if the click started nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        findText(main.getWindow().getDecorView(), main.getString(text)).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Searches depth-first, checking the view itself before its children in child order, and
     * returns the first match or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the requests of the type the backend got, in order */
    protected <T> List<T> received(Class<T> type) {
        // Keeps the backend's arrival order, and isInstance also matches subclasses of the type.
        List<T> requests = new ArrayList<>();
        for (Object request : backend.received()) {
            if (type.isInstance(request)) {
                requests.add(type.cast(request));
            }
        }
        return requests;
    }

    /** writes the backend stand-in's answer "name.txt" (text format) into its data folder */
    protected void respond(String name, String text) throws IOException {
        respond(data.getRoot(), name, text);
    }

    /** writes the backend stand-in's answer "name.txt" (text format) into its data folder */
    static void respond(File data, String name, String text) throws IOException {
        // Files.write with no options creates the file or truncates an existing one, so a test can
        // replace an answer its setUp wrote, as ParcelPayMethodTest does for the balance.
        Files.write(new File(data, name + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** runs the main looper until the condition holds, for at most 5 s */
    /** waits until the view shows the text */
    static void waitForText(final TextView view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /**
     * Each round idles the main looper first so callbacks posted by background backend calls run
     * before the check. The condition is tested before the deadline, so one that turns true at the
     * 5000 ms mark still passes. A 20 ms sleep between rounds gives other threads time to deliver.
     * Exceptions thrown by call propagate to the test.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** the pages of Constants' gateway addresses, served on a free port of 127.0.0.1: path prefix to JSON answer */
    static class Gateway {
        /**
         * Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
         */
        final HttpServer server;
        final Map<String, String> pages = new HashMap<>();
        /** "METHOD path?query body" of each request */
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

        Gateway() throws IOException {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    // The URI string includes any query, so prefixes can match on it.
                    String path = exchange.getRequestURI().toString();
                    requests.add(exchange.getRequestMethod() + " " + path + " "
                            + new String(readAll(exchange), StandardCharsets.UTF_8));
                    String answer = "{}";
                    // Every matching prefix overwrites the answer, so when prefixes overlap the
                    // last match in the HashMap's iteration order wins; with no match the body is
                    // "{}".
                    for (Map.Entry<String, String> page : pages.entrySet()) {
                        if (path.startsWith(page.getKey())) {
                            answer = page.getValue();
                        }
                    }
                    // Content-Length is taken from the UTF-8 bytes rather than the characters, so
                    // answers with multibyte characters are sent whole.
                    byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, out.length);
                    OutputStream body = exchange.getResponseBody();
                    body.write(out);
                    body.close();
                }
            });
            server.start();
            Constants.setLocalHost(url());
        }

        String url() {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }

        private static byte[] readAll(HttpExchange exchange) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the body.
            for (int n; (n = exchange.getRequestBody().read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }

        void stop() {
            // A delay of 0 closes the server without waiting for open exchanges to finish.
            server.stop(0);
        }
    }
}
