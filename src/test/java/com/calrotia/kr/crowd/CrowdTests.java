package com.calrotia.kr.crowd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrotia.backend.BackendStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The CROWD tests' answers of the backend stand-in, and waiting for the app's threads. */
class CrowdTests {

    /** the backend stand-in answers with the fields of text (protobuf text format) */
    static void respond(File data, String response, String text) throws Exception {
        Files.write(new File(data, response + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** the last request of that type the backend stand-in got, or null */
    static <T> T received(BackendStandIn backend, Class<T> type) {
        T last = null;
        for (Object request : backend.received()) {
            last = type.isInstance(request) ? type.cast(request) : last;
        }
        return last;
    }

    /** runs the main looper until the value is there (true, or not null), for at most 20 s */
    static <T> T waitFor(Callable<T> value) throws Exception {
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
}
