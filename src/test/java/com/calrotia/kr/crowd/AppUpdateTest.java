/*
 * Tests of the app update download. A local HttpServer serves a fixed 100000-byte body. Each test
 * starts UpdateService on a URL and waits for an install intent that points at the saved file in
 * the app's external Downloads directory, whose bytes must equal the served ones. The three cases
 * are: starting from MainActivity's update button through Constants.URL_APP_DOWNLOAD, taking the
 * file name from Content-Disposition, and a response sent without Content-Length. The server is
 * started before each test and stopped after it.
 */
package com.calrotia.kr.crowd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.service.UpdateService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AppUpdateTest extends CrowdTestBase {
    /**
     * The body is filled with i * 7 cut to a byte; for example i = 40 gives 280, stored as 24. The
     * pattern repeats only every 256 bytes, so a misplaced chunk changes the file.
     */
    private final byte[] apk = new byte[100000];
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String host;

    /** serves the apk at /app/calrotia-2.apk, at /download with its name in Content-Disposition, and under /chunked */
    @Before
    public void serveTheApk() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 7);
        }
        // Port 0 lets the system pick a free port; host is built from the real port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/download")) {
                // Only /download gets this header, so the saved name must come from the header and
                // not from the last path segment.
                exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"calrotia-2.1.apk\"");
            }
            // under /chunked the length is not sent
            exchange.sendResponseHeaders(200, exchange.getRequestURI().getPath().startsWith("/chunked") ? 0 : apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    @Test
    public void theUpdateIsDownloadedFromThisMachineThenInstalled() throws Exception {
        // The static URL is set before MainActivity is built, so the update button downloads from
        // the local server.
        Constants.URL_APP_DOWNLOAD = host + "/app/calrotia-2.apk";
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_crowd_update).performClick();
        // The button must start UpdateService; its intent is then used to drive the service by
        // hand.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());

        assertInstalled(start, "calrotia-2.apk");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Once the file is saved and the install intent is sent, no notification may remain.
        assertEquals("the progress notification is gone once done", 0, shadowOf(notifications).size());
    }

    @Test
    public void theFileTakesTheNameTheServerGives() throws Exception {
        assertInstalled(new Intent(app, UpdateService.class).putExtra(UpdateService.URL, host + "/download?id=21"),
                "calrotia-2.1.apk");
    }

    @Test
    public void anUpdateSentWithoutItsLengthIsInstalledToo() throws Exception {
        assertInstalled(new Intent(app, UpdateService.class).putExtra(UpdateService.URL, host + "/chunked/calrotia-3.apk"),
                "calrotia-3.apk");
    }

    private void assertInstalled(Intent start, String name) throws Exception {
        // Robolectric does not run a started service by itself, so the service is created and
        // started here, and the install intent is awaited rather than read at once.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        Intent install = waitFor(() -> started(null));
        // The expected file is the external Downloads directory plus the given name; the install
        // intent's data path must point at it.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(file.getAbsolutePath(), install.getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
