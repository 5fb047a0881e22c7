package com.daldanor.tutor.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldanor.tutor.server.SchoolServer;

import java.util.concurrent.Callable;

/**
 * Test helpers: the local school server (reached through the JVM proxy setting, as in the
 * start), and waiting for answers that Volley delivers on the main looper.
 */
public class TestSupport {

    private static SchoolServer server;

    /** Starts the local school server once per JVM and points every HTTP request at it. */
    public static synchronized SchoolServer server() {
        if (server == null) {
            server = SchoolServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
