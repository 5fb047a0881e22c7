package com.daldanor.tutor.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.daldanor.tutor.server.SchoolServer;

import java.lang.reflect.Method;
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

    /**
     * Pulls a refresh layout 300 pixels down or up across its middle. The layout calls its listener
     * when its spinner's animation ends; Robolectric draws no frames, so that end is played here.
     */
    public static void pull(View layout, boolean up) throws Exception {
        long t = SystemClock.uptimeMillis();
        float from = layout.getHeight() / 2f + (up ? 150 : -150);
        float to = from + (up ? -300 : 300);
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, to, 0));
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            View child = ((ViewGroup) layout).getChildAt(i);
            if (child.getAnimation() != null) {
                animationEnd.invoke(child);
            }
        }
    }
}
