package com.drabenex.dndapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: runs the app in its host, Robolectric, as Android would. It launches the manifest's
 * MAIN/LAUNCHER activity, lets the main looper run, opens each activity and builds each service
 * that the app starts, and prints every screen with the text it shows. -Dtap=id,id taps those
 * views of the screen in front, one after the other.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String id : System.getProperty("tap", "").split(",")) {
            if (!id.isEmpty()) {
                System.out.println("== tap " + id);
                screen.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
                screen = follow(screen);
            }
        }
    }

    private Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("== screen " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        return follow(activity);
    }

    private Activity follow(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("== service " + service.getComponent().getShortClassName());
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return activity;
        }
        if (next.getComponent() == null) {
            System.out.println("== system asked: " + next.getAction());
            return activity;
        }
        return open(next);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
