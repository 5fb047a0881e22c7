/*
 * Steps through the app's start under Robolectric. An optional login is driven through the real
 * screens: school selection returns its result to the login screen, the credentials are typed in,
 * and the outcome decides whether a home screen is built and dumped. walk prints the visible texts
 * depth-first.
 */
package com.daldanor.tutor.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.module.login.SelectSchoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): `mvn -q test -Dtest=Start` starts the local school server, launches the
 * manifest's launcher activity and prints what its screen shows. With
 * -Dlogin=ACCOUNT:PASSWORD it also logs in at the first school and prints the home screen.
 * Not a test: it asserts nothing, and its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, so a change of launcher activity in the manifest
        // needs no change here.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print(screen);
        String login = System.getProperty("login");
        if (login == null || login.isEmpty()) {
            return;
        }
        screen.findViewById(R.id.mTvSelectSchool).performClick();
        // Captures the startActivityForResult that the click issued, so its intent can start
        // SelectSchoolActivity and later receive the result.
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        Activity select = Robolectric.buildActivity(SelectSchoolActivity.class, open.intent).setup().get();
        ListView list = (ListView) select.findViewById(R.id.list_schools);
        // The list fills asynchronously, so an item click before any row exists would select
        // nothing.
        TestSupport.waitUntil(() -> list.getCount() > 0);
        print(select);
        list.performItemClick(null, 0, 0);
        // Hands the chosen school back to the login screen as its activity result, using the
        // intent that the selection screen set.
        shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        ((EditText) screen.findViewById(R.id.edit_phone)).setText(login.split(":")[0]);
        ((EditText) screen.findViewById(R.id.edit_password)).setText(login.substring(login.indexOf(':') + 1));
        // The account is the text before the first colon and the password is everything after it,
        // so "a:b:c" logs in account a with password b:c.
        screen.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait: a finishing screen means login went ahead, and a toast
        // means it was refused.
        TestSupport.waitUntil(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (!screen.isFinishing()) {
            System.out.println("login refused: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Thread.sleep(1000); // the home's first answers from the server
        TestSupport.waitUntil(() -> true);
        print(home);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        walk(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first. A hidden view skips its whole subtree, and a toolbar prints only
     * its title, not its children.
     */
    private static void walk(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Toolbar) {
            System.out.println("[toolbar] " + ((Toolbar) view).getTitle());
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses; for example, an empty field hinted
            // Phone prints "(Phone)". With neither text nor hint, nothing prints.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                // Stripping "AppCompat" prints an AppCompatButton as [Button], and a disabled view
                // is marked as such.
                System.out.println("[" + view.getClass().getSimpleName().replace("AppCompat", "") + "] " + shown
                        + (view.isEnabled() ? "" : "  (disabled)"));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i));
            }
        }
    }
}
