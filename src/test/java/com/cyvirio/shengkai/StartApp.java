package com.cyvirio.shengkai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;

import com.cyvirio.shengkai.activity.LoginActivity;
import com.cyvirio.shengkai.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start (scripts/start.sh), not a test: the app under Robolectric from the launcher activity the
 * manifest names, against the stand-in server at shengkai.base_url. It opens each screen the app
 * starts and prints what it shows; it answers the agreement dialog ("同意", or "不同意" with
 * -Dagree=false), signs in on a login screen the app opens (-Dphone, -Dpassword: a seeded user by
 * default) and shows each tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    String toast;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            show(a, "");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.getButton(Boolean.parseBoolean(System.getProperty("agree", "true")) ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            }
            if (a instanceof LoginActivity) {
                ((EditText) a.findViewById(R.id.login_phone)).setText(System.getProperty("phone", "13800000001"));
                ((EditText) a.findViewById(R.id.login_password)).setText(System.getProperty("password", "123456"));
                a.findViewById(R.id.login_submit).performClick();
            }
            TabHost tabs = a.findViewById(android.R.id.tabhost);
            for (int i = 1; a instanceof MainActivity && i < 3 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
                tabs.setCurrentTab(i);
                show(a, " [" + tabs.getCurrentTabTag() + "]");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (a.isFinishing() || a instanceof LoginActivity) show(a, "");
            next = null;
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) next = i;
        }
    }

    /** Prints the screen's visible texts, its dialogs' and a new toast once the calls have settled. */
    void show(Activity a, String what) throws InterruptedException {
        String shown = "", now;
        long start = System.currentTimeMillis();
        for (; System.currentTimeMillis() < start + 15000; Thread.sleep(500), shown = now) {
            shadowOf(Looper.getMainLooper()).idle();
            now = StartTest.texts(a.getWindow().getDecorView());
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) now += "\n  dialog: " + StartTest.texts(d.getWindow().getDecorView());
            if (now.equals(shown) && System.currentTimeMillis() > start + 1500) break;
        }
        System.out.println("== " + a.getClass().getSimpleName() + what + (a.isFinishing() ? " (closed)" : "") + ": " + shown);
        if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
            System.out.println("  toast: " + (toast = ShadowToast.getTextOfLatestToast()));
        }
    }
}
