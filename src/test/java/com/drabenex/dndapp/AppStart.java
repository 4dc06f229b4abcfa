/*
 * Drives the app in one long Robolectric run and prints what each screen shows. open builds an
 * activity through setup, makes it the front controller, prints its visible text and calls follow.
 * follow runs the main looper, creates and starts each service that was started, then handles the
 * front activity's next activity start: app activities go through open, and system screens are
 * answered before follow calls itself again, until nothing new is started. The front field is the
 * state shared by start, open and follow, and taps go to whatever activity it holds at that
 * moment.
 */
package com.drabenex.dndapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

/**
 * The start: runs the app in its host, Robolectric, as Android would. It launches the manifest's
 * MAIN/LAUNCHER activity, lets the main looper run, opens each activity and builds each service
 * that the app starts, and prints every screen with the text it shows. A system screen that the
 * app opens is answered as a user who agrees: Bluetooth, location, permissions, DND access.
 * -Dtap=id,id taps those views of the screen in front, one after the other; then
 * -Dbeacon=metres,metres brings a docking beacon (the app's UUID, major 1, minor 1) to those
 * distances, one scan each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Robolectric's application for this run; its shadow records the services the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the activity in front; open replaces it, and taps, prints and follow use
     * whichever one it holds.
     */
    private ActivityController<? extends Activity> front;

    @Test
    public void start() throws Exception {
        // The launch intent comes from the manifest's MAIN/LAUNCHER entry, so the run starts where
        // a tap on the app icon would.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Splitting an empty property gives one empty string, which the isEmpty check skips; "a,b"
        // taps view a, follows what it started, then taps view b.
        for (String id : System.getProperty("tap", "").split(",")) {
            if (!id.isEmpty()) {
                System.out.println("== tap " + id);
                // The id name is looked up at run time in the app's package; an unknown name gives
                // 0, findViewById returns null and performClick throws, ending the run.
                front.get().findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
                follow();
            }
        }
        for (String metres : System.getProperty("beacon", "").split(",")) {
            if (!metres.isEmpty()) {
                System.out.println("== beacon at " + metres + " m");
                // Each distance is one scan of the docking beacon with major 1 and minor 1; a
                // value that is not a number makes parseDouble throw.
                Screens.scan(Double.parseDouble(metres), UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e"), 1);
            }
        }
        // After beacons the screen and the interruption filter are printed again, since scans may
        // change them without opening a new screen.
        if (!System.getProperty("beacon", "").isEmpty()) {
            System.out.println("== screen " + front.get().getClass().getSimpleName());
            print(front.get().getWindow().getDecorView());
            System.out.println("== DND filter " + ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getCurrentInterruptionFilter());
        }
    }

    private void open(Intent intent) throws Exception {
        // setup takes the activity through create, start, resume and visible, so its views exist
        // before the decor view is printed.
        front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        System.out.println("== screen " + front.get().getClass().getSimpleName());
        print(front.get().getWindow().getDecorView());
        follow();
    }

    private void follow() throws Exception {
        // Runs every main-looper task due within four seconds, so delayed work the screen posted
        // happens before its starts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent service;
        // Each getNextStartedService takes one recorded start off the queue; each service is
        // created, started with flags 0 and start id 1, and its posted work run, until none are
        // left.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("== service " + service.getComponent().getShortClassName());
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A start without a result carries a negative request code, which is why only codes of 0
        // or more get a result below; null means nothing was started.
        ShadowActivity.IntentForResult next = shadowOf(front.get()).getNextStartedActivityForResult();
        if (next == null) {
            return;
        }
        // An explicit component names an activity class to build; open builds it and follows it,
        // so nothing more is done here.
        if (next.intent.getComponent() != null) {
            open(next.intent);
            return;
        }
        System.out.println("== system " + next.intent.getAction() + (next.intent.getData() == null ? "" : " " + next.intent.getData()));
        // String.valueOf turns a null action into "null", so the comparisons below never meet
        // null.
        String action = String.valueOf(next.intent.getAction());
        // Each known system screen is answered with the state an agreeing user would leave:
        // Bluetooth on, GPS on, DND access granted.
        if (action.equals(BluetoothAdapter.ACTION_REQUEST_ENABLE)) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        } else if (action.equals(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) {
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        } else if (action.equals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)) {
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        }
        // Pausing and resuming mimics coming back from the system screen, so onResume sees the new
        // state.
        front.pause().resume();
        if (action.equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
            // The request recorded by the front activity is granted in the shadow, then reported
            // to the activity as all granted with its own request code.
            ShadowActivity.PermissionsRequest request = shadowOf(front.get()).getLastRequestedPermission();
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            front.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        } else if (next.requestCode >= 0) {
            // Other starts that asked for a result get RESULT_OK with no data.
            shadowOf(front.get()).receiveResult(next.intent, Activity.RESULT_OK, null);
        }
        // The answer may start something new, so follow repeats until no start is left.
        follow();
    }

    private static void print(View view) {
        // GONE and INVISIBLE views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with some text print, each on its own indented line.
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
