/*
 * Tests the start-up path: the splash's delayed choice between onboarding and the dashboard,
 * onboarding's creation and completion of the user document, and the location and Bluetooth
 * screens. Each test sets Bluetooth and location through the Screens helpers before opening a
 * screen. It then clicks a button or feeds a permission or activity result, and checks the started
 * intent via next(), the remembered preferences and the stored user. next() takes an intent off
 * Robolectric's queue of started activities, so each intent can be read only once; later asserts
 * must account for that.
 */
package com.drabenex.dndapp;

import static com.drabenex.dndapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.drabenex.dndapp.activities.ActivityDashboard;
import com.drabenex.dndapp.activities.ActivityEnableBluetooth;
import com.drabenex.dndapp.activities.ActivityEnableLocation;
import com.drabenex.dndapp.activities.ActivityOnBoardingOne;
import com.drabenex.dndapp.activities.ActivityOnBoardingTwo;
import com.drabenex.dndapp.activities.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Jobs 1 to 5: start, onboarding, the location screen and the Bluetooth screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Idles to 2900 ms and then 100 ms more, so the splash must not start anything before 2.9
     * seconds and must have finished by 3.0 seconds after setup.
     */
    private static String splashOpens() {
        ActivitySplash splash = open(ActivitySplash.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // This null check consumes nothing, so the intent started in the next 100 ms is still
        // queued for the return below.
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void splashOpensOnboardingOnFirstRunAndTheDashboardOnceOnboarded() {
        assertEquals(ActivityOnBoardingOne.class.getName(), splashOpens());
        // A remembered "0" still leads to onboarding; only "1" leads to the dashboard. Each call
        // opens a new splash.
        prefs().writeRememberSharedPreferencesString("is_first_time", "0");
        assertEquals(ActivityOnBoardingOne.class.getName(), splashOpens());
        prefs().writeRememberSharedPreferencesString("is_first_time", "1");
        assertEquals(ActivityDashboard.class.getName(), splashOpens());

        // back before the delay ends: nothing opens after the splash is gone
        ActivityController<ActivitySplash> left = Robolectric.buildActivity(ActivitySplash.class).setup();
        // The splash is pressed back and destroyed, then 4 seconds pass, well beyond its 3-second
        // delay; nothing may be started afterwards.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(next(left.get()));
    }

    private static String onboard() {
        // The user id read back below must have been written during this click, since the test
        // then loads the user document by it.
        ActivityOnBoardingOne one = open(ActivityOnBoardingOne.class);
        one.findViewById(R.id.activity_onboarding_one_textview_next_button).performClick();
        // Idles the main looper so the Firestore write and the screen change complete before the
        // check.
        idle();
        assertEquals(ActivityOnBoardingTwo.class.getName(), next(one));
        return prefs().getAppPrefString("pref_user_id");
    }

    @Test
    public void onboardingCreatesTheUserThenCompletesWithBluetoothOn() {
        String userId = onboard();
        Map<String, Object> user = document("users", userId);
        // A newly created user starts as first-time, not onboarded and without location allowed,
        // with a creation time set.
        assertEquals(true, user.get("isFirstTimeUse"));
        assertEquals(false, user.get("hasCompletedOnboarding"));
        assertEquals(false, user.get("hasAllowedLocation"));
        assertNotNull(user.get("created_At"));

        // With Bluetooth on, onboarding two completes at once, and only the missing location grant
        // decides the next screen.
        bluetooth(true);
        location(false, true);
        ActivityOnBoardingTwo two = open(ActivityOnBoardingTwo.class);
        two.findViewById(R.id.activity_onboarding_two_textview_next_button).performClick();
        idle();
        // The remembered flag becomes "1", the value that sends later splashes to the dashboard.
        assertEquals("1", prefs().getAppRememberPrefString("is_first_time"));
        assertEquals(true, document("users", userId).get("hasCompletedOnboarding"));
        assertNotNull(document("users", userId).get("updated_At"));
        // location access is not granted yet, so the location screen comes first
        assertEquals(ActivityEnableLocation.class.getName(), next(two));
        assertTrue(two.isFinishing());
    }

    @Test
    public void onboardingTwoAsksForBluetoothAndGoesOnWithTheAnswer() {
        String userId = onboard();
        // With Bluetooth off, the click requests Bluetooth enabling instead of completing
        // onboarding.
        bluetooth(false);
        location(true, true);
        ActivityOnBoardingTwo two = open(ActivityOnBoardingTwo.class);
        two.findViewById(R.id.activity_onboarding_two_textview_next_button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(two).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
        // 11 is the request code the screen uses, and the result below must come back under it.
        assertEquals(11, asked.requestCode);
        // An unwritten remembered preference reads as "". The flag stays unset until the request
        // is answered.
        assertEquals("", prefs().getAppRememberPrefString("is_first_time"));

        // A refusal still completes onboarding. Since location is granted here, the dashboard
        // follows.
        shadowOf(two).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("1", prefs().getAppRememberPrefString("is_first_time"));
        assertEquals(true, document("users", userId).get("hasCompletedOnboarding"));
        assertEquals(ActivityDashboard.class.getName(), next(two));
    }

    @Test
    public void locationScreenAsksForThePermissionAndOpensTheDashboardOnceGranted() {
        bluetooth(true);
        location(false, true);
        // Bluetooth is on and location is enabled but not granted, so the allow button has to ask.
        ActivityEnableLocation screen = open(ActivityEnableLocation.class);
        screen.findViewById(R.id.activity_enable_location_allow_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // Robolectric records the permission dialog as an intent with no component, so next()
        // returns its action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(screen));
        // denied: the screen stays
        screen.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A denied result starts nothing and keeps the screen open.
        assertNull(next(screen));
        assertFalse(screen.isFinishing());

        // The grant is set before the granted result arrives, so the app sees the permission as
        // held at that point.
        location(true, true);
        screen.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ActivityDashboard.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locationScreenOpensTheBluetoothScreenWhileBluetoothIsOff() {
        bluetooth(false);
        location(true, true);
        ActivityEnableLocation screen = open(ActivityEnableLocation.class);
        // The result is fed straight in with no click, and under the same request code 1.
        screen.onRequestPermissionsResult(1, BaseActivity.PERMISSIONS_STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // the most recent first: the dashboard, then the Bluetooth screen opened before it
        assertEquals(ActivityDashboard.class.getName(), next(screen));
        assertEquals(ActivityEnableBluetooth.class.getName(), next(screen));
    }

    @Test
    public void doItLaterUpdatesTheUserAndOpensTheDashboard() {
        // An empty user document is stored and its id placed in preferences, so "do it later" has
        // a user to update.
        String userId = add("users", new HashMap<>());
        prefs().writeSharedPreferencesString("pref_user_id", userId);
        // Location is both denied and switched off.
        location(false, false);
        ActivityEnableLocation screen = open(ActivityEnableLocation.class);
        screen.findViewById(R.id.activity_enable_location_do_it_later_lbl).performClick();
        assertEquals(true, document("users", userId).get("hasCompletedOnboarding"));
        assertEquals(false, document("users", userId).get("hasAllowNotification"));
        assertEquals(ActivityDashboard.class.getName(), next(screen));
    }

    @Test
    public void bluetoothScreenAsksUntilBluetoothIsOn() {
        // With Bluetooth off, each refusal of the enable request must bring a new request.
        bluetooth(false);
        location(true, true);
        ActivityEnableBluetooth screen = open(ActivityEnableBluetooth.class);
        screen.findViewById(R.id.activity_enable_bluetooth_allow_button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());

        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
        assertFalse(screen.isFinishing());

        // The adapter is switched on before the OK result is delivered, so the screen finds
        // Bluetooth on when it checks.
        bluetooth(true);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(ActivityDashboard.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
    }
}
