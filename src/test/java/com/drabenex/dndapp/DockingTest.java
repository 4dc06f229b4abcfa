/*
 * Robolectric tests of docking. Beacons arrive as BLE scan results through the Screens helpers,
 * ServiceAutoInOutUpdater turns their distances into dock, meeting and event documents in
 * Firestore and into DND changes, and ActivityDashboard shows what the service broadcasts. Each
 * test begins in device(), which turns on Bluetooth and location, grants DND access with the
 * filter at ALL and stores a new user id, so every record the service writes can be looked up by
 * that user. Results are read back from preferences, stored documents, the last
 * ACTION_DEVICE_DISCOVERED broadcast and the interruption filter.
 */
package com.drabenex.dndapp;

import static com.drabenex.dndapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.dndapp.activities.ActivityAbout;
import com.drabenex.dndapp.activities.ActivityDashboard;
import com.drabenex.dndapp.activities.ActivityInsight;
import com.drabenex.dndapp.services.ServiceAutoInOutUpdater;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** Jobs 6 and 7: the dashboard and the beacon service, with beacons coming in over BLE scans. */
@RunWith(RobolectricTestRunner.class)
public class DockingTest {
    /**
     * Only beacons with this UUID count; a second test shows that a random UUID leaves no
     * broadcast.
     */
    private static final UUID APP_UUID = UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e");
    /**
     * JUnit makes a new instance for each test, so each test takes its own minor (100, 101, ...)
     * and finds only its own dock when querying by deviceID.
     */
    private static int nextMinor = 100;
    private final int minor = nextMinor++;
    private NotificationManager notificationManager;
    private String userId;

    @Before
    public void device() {
        bluetooth(true);
        location(true, true);
        notificationManager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true);
        // Each test starts with DND off, so a NONE filter can only come from the service.
        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        userId = add("users", new HashMap<>());
        // The records the service writes carry the user id from this preference, which is how
        // stored() finds them.
        prefs().writeSharedPreferencesString("pref_user_id", userId);
    }

    /**
     * Each distance is one separate scan of the app's beacon with this test's minor, in the order
     * given.
     */
    private void scan(double... metres) {
        for (double m : metres) {
            Screens.scan(m, APP_UUID, minor);
        }
    }

    private ServiceAutoInOutUpdater startService(Intent intent) {
        // create, then startCommand with flags 0 and start id 1, then idle so the service's posted
        // start-up work runs before any scan.
        ServiceAutoInOutUpdater service = Robolectric.buildService(ServiceAutoInOutUpdater.class, intent).create().startCommand(0, 1).get();
        idle();
        return service;
    }

    private ActivityDashboard dashboardWithService() {
        ActivityDashboard dashboard = open(ActivityDashboard.class);
        // A second of main-looper time lets the dashboard start the service, whose intent is then
        // taken from the shadow and run; a foreground notification must exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ServiceAutoInOutUpdater service = startService(shadowOf(app()).getNextStartedService());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        return dashboard;
    }

    private static List<DocumentSnapshot> stored(String collection, String field, Object value) {
        // answer gives the finished query, so the list holds every document of the collection
        // whose field equals value.
        return answer(FirebaseFirestore.getInstance().collection(collection).whereEqualTo(field, value).get()).getDocuments();
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // Walks back from the newest broadcast, so the result is the latest discovered one, or
        // null when there is none.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (ServiceAutoInOutUpdater.ACTION_DEVICE_DISCOVERED.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    private float lastBroadcastDistance() {
        Intent last = lastBroadcast();
        // -1 marks both no broadcast and a broadcast without floatDistance.
        return last == null ? -1 : last.getFloatExtra("floatDistance", -1);
    }

    /** One ranging batch: these results together, as the scanner hands them over. */
    private static void batch(ScanResult... results) {
        // Every registered callback receives the same list as one batch.
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onBatchScanResults(Arrays.asList(results));
        }
        idle();
    }

    @Test
    public void dockingNearThenFarThenGone() {
        Map<String, Object> desk = new HashMap<>();
        // The dock's deviceID is this test's minor as text, which lets the service match the
        // beacon to it.
        desk.put("deviceID", String.valueOf(minor));
        desk.put("nickname", "Desk 7");
        String deskId = add("dockingStations", desk);
        ActivityDashboard dashboard = dashboardWithService();
        ImageView beacon = dashboard.findViewById(R.id.activity_dashboard_img);
        TextView distance = dashboard.findViewById(R.id.activity_dashboard_textview_distnace_value);

        // in the room: the dock is found, then a meeting opens
        scan(1, 1);
        // Two readings at 1 m put the beacon in the room: the dock's id and nickname are stored,
        // the header shows the nickname, and a single open meeting (exited_At "") points to the
        // dock.
        assertEquals(deskId, prefs().getAppPrefString("pref_doc"));
        assertEquals("Desk 7", prefs().getAppPrefString("pref_nickname"));
        assertEquals("Desk 7", dashboard.mTextViewHeader.getText().toString());
        assertEquals("Distance: 1.0 m", distance.getText().toString());
        assertEquals(R.drawable.ic_active_juce, shadowOf(beacon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, dashboard.findViewById(R.id.activity_enable_lbl).getVisibility());
        List<DocumentSnapshot> meetings = stored("meetings", "userid", userId);
        assertEquals(1, meetings.size());
        assertEquals(deskId, meetings.get(0).get("dockingstation"));
        assertEquals("", meetings.get(0).get("exited_At"));

        // docked: DND on and an event opens
        scan(0.1, 0.1, 0.1, 0.1, 0.1);
        // Five readings at 0.1 m fill the five readings the service averages, so the mean is 0.1
        // m; that counts as docked, sets the filter to NONE and opens one event tied to the
        // meeting.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notificationManager.getCurrentInterruptionFilter());
        List<DocumentSnapshot> events = stored("events", "userid", userId);
        assertEquals(1, events.size());
        assertEquals(meetings.get(0).getId(), events.get(0).get("meetingId"));
        assertEquals("", events.get(0).get("undocked_At"));

        // taken off the dock a day and a minute later, still in the room: the event closes with
        // its whole length and DND goes off
        long docked = System.currentTimeMillis() / 1000 - 86460;
        prefs().writeSharedPreferencesString("pref_event_entered_at", new SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm:ss aaa 'UTC'XXX", Locale.ENGLISH).format(new Date(docked * 1000)));
        // After these two readings the last five are 0.1, 0.1, 0.1, 1 and 1, a mean of 0.46 m.
        scan(1, 1);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.getCurrentInterruptionFilter());
        DocumentSnapshot event = stored("events", "userid", userId).get(0);
        assertNotEquals("", event.get("undocked_At"));
        // A tolerance of 2 seconds allows for the time that passes between writing the preference
        // and closing the event.
        assertEquals(86460, Long.parseLong((String) event.get("seconds")), 2);
        assertEquals("", prefs().getAppPrefString("pref_event"));

        // gone from the room: the meeting closes and the dock is forgotten
        scan(10);
        // A 10 m reading closes the meeting and clears the stored dock and meeting ids; the beacon
        // icon and the enable label go back to their idle look.
        assertNotEquals("", stored("meetings", "userid", userId).get(0).get("exited_At"));
        assertEquals("", prefs().getAppPrefString("pref_doc"));
        assertEquals("", prefs().getAppPrefString("pref_meeting"));
        assertEquals(R.drawable.ic_signal_green, shadowOf(beacon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.activity_enable_lbl).getVisibility());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.getCurrentInterruptionFilter());
    }

    @Test
    public void serviceAveragesTheLastFiveReadingsOfItsUuidAndCreatesAnUnknownDock() {
        startService(new Intent(app(), ServiceAutoInOutUpdater.class));
        // A beacon with another UUID yields no discovered broadcast.
        Screens.scan(1, UUID.randomUUID(), minor);
        assertEquals(-1, lastBroadcastDistance(), 0);
        scan(1, 2, 3, 4, 5);
        // Readings 1 to 5 average 3 m; the sixth drops the first, so readings 2 to 6 average 4 m.
        assertEquals(3, lastBroadcastDistance(), 0.15);
        scan(6);
        assertEquals(4, lastBroadcastDistance(), 0.15);
        // No dock held this minor, so the service created one with nickname N/A and stored its id
        // as the current dock.
        List<DocumentSnapshot> docks = stored("dockingStations", "deviceID", String.valueOf(minor));
        assertEquals(1, docks.size());
        assertEquals("N/A", docks.get(0).get("nickname"));
        assertEquals(docks.get(0).getId(), prefs().getAppPrefString("pref_doc"));
    }

    @Test
    public void aBeaconThatFallsSilentLeavesTheRankingAndADestroyedServiceStopsRanging() {
        ServiceController<ServiceAutoInOutUpdater> controller = Robolectric.buildService(ServiceAutoInOutUpdater.class).create().startCommand(0, 1);
        idle();
        // One batch holds this test's beacon at 0.1 m and a second beacon (minor + 1000, another
        // address) at 3 m; the broadcast names the nearer one's minor.
        batch(beacon(0.1, APP_UUID, minor, "00:11:22:33:44:55"), beacon(3, APP_UUID, minor + 1000, "00:11:22:33:44:66"));
        assertEquals(String.valueOf(minor), lastBroadcast().getStringExtra("strMinor"));
        // the near beacon is heard no more: the far one's reading counts
        batch(beacon(3, APP_UUID, minor + 1000, "00:11:22:33:44:66"));
        // A batch without the near beacon leaves only the far one, so its minor is broadcast.
        assertEquals(String.valueOf(minor + 1000), lastBroadcast().getStringExtra("strMinor"));

        controller.destroy();
        // After destroy, thirty seconds of looper time let delayed work run; no scan callback may
        // remain registered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void aDeletedEventIsForgottenAndDockingStartsANewOne() {
        startService(new Intent(app(), ServiceAutoInOutUpdater.class));
        scan(1);
        // The preferences claim an event is on, with an id that has no document; docking must then
        // create a real event and store its id, leaving exactly one.
        prefs().writeSharedPreferencesString("pref_event", "no-such-event");
        prefs().writeSharedPreferencesString("pref_is_event_on", "true");
        scan(0.1, 0.1, 0.1, 0.1, 0.1);
        List<DocumentSnapshot> events = stored("events", "userid", userId);
        assertEquals(1, events.size());
        assertEquals(events.get(0).getId(), prefs().getAppPrefString("pref_event"));
    }

    @Test
    public void aZeroDistanceHidesTheLabelUntilTheNextReading() {
        ActivityDashboard dashboard = open(ActivityDashboard.class);
        TextView distance = dashboard.findViewById(R.id.activity_dashboard_textview_distnace_value);
        // A distance of exactly 0 hides the label; the next non-zero reading shows it again with
        // its value.
        app().sendBroadcast(new Intent(ServiceAutoInOutUpdater.ACTION_DEVICE_DISCOVERED).putExtra("floatDistance", 0f));
        idle();
        assertEquals(View.GONE, distance.getVisibility());
        app().sendBroadcast(new Intent(ServiceAutoInOutUpdater.ACTION_DEVICE_DISCOVERED).putExtra("floatDistance", 1.5f));
        idle();
        assertEquals(View.VISIBLE, distance.getVisibility());
        assertEquals("Distance: 1.5 m", distance.getText().toString());
    }

    @Test
    public void switchingAutoDndOffReachesTheServiceAndLeavesDndAlone() {
        ActivityDashboard dashboard = dashboardWithService();
        android.widget.CompoundButton dndSwitch = dashboard.findViewById(R.id.activity_dashboard_switch_dnd);
        // The switch starts checked, with auto_dnd at on.
        assertTrue(dndSwitch.isChecked());
        assertEquals("on", prefs().getAppPrefString("auto_dnd"));
        // Unchecking stores off and sends ACTION_SWITCH as the newest broadcast.
        dndSwitch.setChecked(false);
        idle();
        assertEquals("off", prefs().getAppPrefString("auto_dnd"));
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        Intent sent = broadcasts.get(broadcasts.size() - 1);
        assertEquals(ServiceAutoInOutUpdater.ACTION_SWITCH, sent.getAction());

        // the service's receiver stores what the switch sends
        prefs().writeSharedPreferencesString("auto_dnd", "on");
        // The preference was set back to on before the same intent is sent again, so reading off
        // afterwards can only come from the service's receiver.
        app().sendBroadcast(sent);
        idle();
        assertEquals("off", prefs().getAppPrefString("auto_dnd"));

        // With auto DND off, two room readings and five dock readings still record one event, but
        // the filter stays ALL.
        scan(1, 1, 0.1, 0.1, 0.1, 0.1, 0.1);
        assertEquals(1, stored("events", "userid", userId).size());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.getCurrentInterruptionFilter());
    }

    @Test
    public void aRefusedMeetingCloseLeavesThePreferencesAsTheyWere() {
        startService(new Intent(app(), ServiceAutoInOutUpdater.class));
        scan(1);
        String dock = prefs().getAppPrefString("pref_doc");
        // A meeting id with no document makes the close at 10 m fail.
        prefs().writeSharedPreferencesString("pref_meeting", "no-such-meeting");
        scan(10);
        // After that failure the dock id, the unknown meeting id and the dock's minor are all
        // unchanged.
        assertEquals(dock, prefs().getAppPrefString("pref_doc"));
        assertEquals("no-such-meeting", prefs().getAppPrefString("pref_meeting"));
        assertEquals(String.valueOf(minor), prefs().getAppPrefString("pref_doc_minor"));
    }

    @Test
    public void dashboardButtonsOpenSettingsAboutAndInsight() {
        // Without DND access the permit holder shows, and Allow opens the DND access settings.
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(false);
        ActivityDashboard dashboard = open(ActivityDashboard.class);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.activity_dashboard_dnd_permit_holder).getVisibility());
        dashboard.findViewById(R.id.activity_dashboard_allow_button).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, next(dashboard));

        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true);
        // With access granted, Allow swaps the permit holder for the status holder and sets
        // hasAllowNotification on the user document.
        dashboard.findViewById(R.id.activity_dashboard_allow_button).performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.activity_dashboard_dnd_status_holder).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.activity_dashboard_dnd_permit_holder).getVisibility());
        assertEquals(true, document("users", userId).get("hasAllowNotification"));

        dashboard.findViewById(R.id.activity_dashboard_textview_dnd_personalize).performClick();
        // The personalize link opens the DND priority settings by their action string; the menu
        // and right icons then open About and Insight.
        assertEquals("android.settings.ZEN_MODE_PRIORITY_SETTINGS", next(dashboard));
        dashboard.mImageViewMenu.performClick();
        assertEquals(ActivityAbout.class.getName(), next(dashboard));
        dashboard.mImageViewRight.performClick();
        assertEquals(ActivityInsight.class.getName(), next(dashboard));
    }
}
