package com.calrotia.kr.parcel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ParcelHelpDao;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

/** Helpers of the parcel tests: a signed-in user, backend answers, waiting, a small web service, screen texts. */
final class ParcelTestKit {

    /** the user the requests carry, with no pay method chosen yet; ParcelHelpDao gets the test's application */
    static void signIn() throws Exception {
        TestSupport.clearPayChoice();
        AccountManager account = AccountManager.getInstance();
        account.mUin = 7;
        account.mTicket = "ticket";
        account.mBaseUserRequest = null;
        Field dao = ParcelHelpDao.class.getDeclaredField("mInstance");
        dao.setAccessible(true);
        dao.set(null, null);
        TestSupport.enableButterKnifeClicks();
    }

    /** the last request of the type the backend got */
    static <T> T request(BackendStandIn backend, Class<T> type) {
        T found = null;
        for (Object message : backend.received()) {
            if (type.isInstance(message)) {
                found = type.cast(message);
            }
        }
        return found;
    }

    /** the shown view with this text under root, or null */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ParcelTestKit() {
    }

    /** the backend stand-in answers name (a response type) with these text-format fields */
    static void respond(File data, String name, String fields) throws IOException {
        Files.write(new File(data, name + ".txt").toPath(), fields.getBytes(StandardCharsets.UTF_8));
    }

    /** clicks the view and lets the main looper run what the click posted (bound clicks wait for it) */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the main looper until done holds, for at most 5 s */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
        }
        fail("timed out");
    }

    /** a web service on this machine answering each path with its JSON; the query string is ignored */
    static HttpServer serveJson(final Map<String, String> answers) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String key = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            String json = answers.containsKey(key) ? answers.get(key) : answers.get(exchange.getRequestURI().getPath());
            byte[] out = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(json == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(out);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** the texts of the shown views under root */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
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
