/*
 * Keeps the application context in a static field at start-up and initialises the sharing SDK.
 * Toasts are posted to the main looper, so they can be requested from any thread once onCreate has
 * run.
 */
package com.daldanor.tutor.teacher.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.daldanor.tutor.teacher.share.ShareSdkManager;

/**
 * The application: starts the SDKs and offers the app-wide context and toasts.
 */
public class TeacherApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK set-up and before any screen starts, so getContext and the toasts,
        // which both read this field, find it set.
        context = getApplicationContext();
        ShareSdkManager.getInstance().initSdk(this);
    }

    public static Context getContext() {
        return context;
    }

    public static void showToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /** Toasts from any thread. */
    private static void show(final String message, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, duration).show();
            }
        });
    }
}
