/*
 * Tests the Insight screen by storing one desk and a set of meetings and events for a random user
 * in Firestore, opening ActivityInsight under Robolectric, and reading back its labels, its ring's
 * progress and its nested day lists. The @Before method writes the user id to preferences and adds
 * the desk that every stored record points to. at() builds the date text the records carry,
 * meeting() and event() add the documents, and rows() flattens the two-level list into strings so
 * a whole listing is checked with one equality. Each test fills the store first and only then
 * opens the screen, because openInsight reads whatever is stored at that moment.
 */
package com.drabenex.dndapp;

import static com.drabenex.dndapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.dndapp.activities.ActivityInsight;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** Job 8: the Insight screen from stored meetings and events. */
@RunWith(RobolectricTestRunner.class)
public class InsightTest {
    /**
     * JUnit builds a new instance for each test, so each test's records carry a userid that no
     * other test uses.
     */
    private final String userId = UUID.randomUUID().toString();
    private String deskId;

    @Before
    public void user() {
        // The desk's generated id, kept in deskId, becomes the dockingstation of every meeting and
        // event below, and its nickname "Desk 7" is the name the assertions expect on screen.
        prefs().writeSharedPreferencesString("pref_user_id", userId);
        Map<String, Object> desk = new HashMap<>();
        desk.put("deviceID", "7");
        desk.put("nickname", "Desk 7");
        deskId = add("dockingStations", desk);
    }

    /** The stored date text, as the service writes it, of noon so many days ago plus seconds. */
    private static String at(int daysAgo, int seconds) {
        // The hour and minute become 12:00 before the day shift and the seconds offset are
        // applied, so at(3, -1800) gives 11:30 AM three days back; the current second and
        // millisecond are left as they are.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 12);
        time.set(Calendar.MINUTE, 0);
        time.add(Calendar.DAY_OF_YEAR, -daysAgo);
        time.add(Calendar.SECOND, seconds);
        // The text has the month name, a two-digit day, the year, the word at, a 12-hour time with
        // seconds, the AM/PM marker and "UTC" followed by an offset such as +02:00.
        return new SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm:ss aaa 'UTC'XXX", Locale.ENGLISH).format(time.getTime());
    }

    /** A null time leaves its field out. */
    private String meeting(String entered, String exited) {
        // An absent exit time and an empty one are distinct cases, which the first test stores
        // side by side. The seconds field is always "0", and the returned Firestore id is what
        // events pass as meetingId.
        Map<String, Object> meeting = new HashMap<>();
        meeting.put("dockingstation", deskId);
        if (entered != null) {
            meeting.put("entered_At", entered);
        }
        if (exited != null) {
            meeting.put("exited_At", exited);
        }
        meeting.put("seconds", "0");
        meeting.put("userid", userId);
        return add("meetings", meeting);
    }

    private void event(String meetingId, int daysAgo, int seconds, boolean closed) {
        // For example, event(last, 0, 900, true) docks at today's noon, undocks 900 seconds later
        // and stores "900". An open event keeps its seconds but has an empty undock time.
        event(meetingId, at(daysAgo, 0), closed ? at(daysAgo, seconds) : "", String.valueOf(seconds));
    }

    /** A null seconds leaves that field out. */
    private void event(String meetingId, String docked, String undocked, String seconds) {
        // Callers pass "" as meetingId for an event that belongs to no meeting.
        Map<String, Object> event = new HashMap<>();
        event.put("dockingstation", deskId);
        event.put("docked_At", docked);
        event.put("undocked_At", undocked);
        if (seconds != null) {
            event.put("seconds", seconds);
        }
        event.put("meetingId", meetingId);
        event.put("userid", userId);
        add("events", event);
    }

    private static String text(ActivityInsight insight, int id) {
        return ((TextView) insight.findViewById(id)).getText().toString();
    }

    /** The ring's progress, which the view keeps to itself. */
    private static float ring(ActivityInsight insight) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the progressbar class has no field of
        // this name.
        Field progress = CircleProgressbar.class.getDeclaredField("progress");
        progress.setAccessible(true);
        return (float) progress.get(insight.findViewById(R.id.painter_dashboard_progressbar_avg_vol_active_painter));
    }

    private static ActivityInsight openInsight() {
        ActivityInsight insight = open(ActivityInsight.class);
        // Lets one second of main-looper time pass after setup, so work the screen posts or delays
        // within that second runs before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return insight;
    }

    /** Each day group's header and total, then its rows of nickname, time and length. */
    private static List<String> rows(ActivityInsight insight) {
        List<String> rows = new ArrayList<>();
        // The day items' inner lists share this id. Calling findViewById on a day item searches
        // only that item's subtree, so the inner call below gets that day's own event list.
        RecyclerView days = insight.findViewById(R.id.activity_insight_recyclerview_meeting_etails_list);
        // getChildCount counts only the views the RecyclerView has laid out, so rows lists what is
        // shown rather than what is held.
        for (int d = 0; d < days.getChildCount(); d++) {
            rows.add(((TextView) days.getChildAt(d).findViewById(R.id.activity_insight_today_time)).getText()
                    + " " + ((TextView) days.getChildAt(d).findViewById(R.id.activity_insight_today_time_text)).getText());
            RecyclerView events = days.getChildAt(d).findViewById(R.id.activity_insight_recyclerview_meeting_etails_list);
            for (int e = 0; e < events.getChildCount(); e++) {
                rows.add("  " + ((TextView) events.getChildAt(e).findViewById(R.id.activity_insight_raw_item_textview_device_id)).getText()
                        + " " + ((TextView) events.getChildAt(e).findViewById(R.id.activity_insight_raw_item_textview_day)).getText()
                        + " " + ((TextView) events.getChildAt(e).findViewById(R.id.activity_insight_raw_item_textview_device_id_number)).getText());
            }
        }
        return rows;
    }

    @Test
    public void showsTheLastMeetingTheTotalsAndTheDays() throws Exception {
        // a date that is NA or missing sorts as the oldest; a missing exit time is a meeting open
        event("", "NA", "NA", "60");
        // There are two closed 30-minute meetings, three days back and today (last). There is one
        // meeting with no entry and an empty exit, and there are two later meetings today whose
        // exits are empty or absent.
        meeting(at(3, -1800), at(3, 0));
        meeting(null, "");
        String last = meeting(at(0, -1800), at(0, 0));
        meeting(at(0, 60), "");
        meeting(at(0, 120), null);
        // The 900-second closed event and the 100-second open event belong to last. The events
        // three and ten days back belong to no meeting.
        event(last, 0, 900, true);
        event(last, 0, 100, false);
        event("", 3, 600, true);
        event("", 10, 300, true);

        ActivityInsight insight = openInsight();
        // This is last's 1800 seconds. The two later open meetings of today do not replace it.
        assertEquals("00:30:00", text(insight, R.id.activity_insight_meeting_time_value));
        assertEquals("Desk 7", text(insight, R.id.activity_insight_device_id_lbl));
        // Only last's closed 900-second event is counted here; the open 100-second one is not.
        assertEquals("00:15:00\u207a", text(insight, R.id.activity_insight_juce_time_value));
        // The expected 50 equals the 900 docked seconds over the meeting's 1800.
        assertEquals(50f, ring(insight), 0.01);
        assertEquals("00:15:00", text(insight, R.id.activity_insight_today_value));
        // 900 today plus 600 three days back gives 1500 seconds. The event ten days back and the
        // NA event fall outside.
        assertEquals("00:25:00", text(insight, R.id.activity_insight_this_week_value));
        // 900 + 600 + 300 + 60 = 1860 seconds, 31 minutes. This total includes the NA event but
        // not the open event.
        assertEquals("31\u207a", text(insight, R.id.activity_insight_juce_total_time_value));

        SimpleDateFormat header = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.ENGLISH);
        Calendar day = Calendar.getInstance();
        List<String> expected = new ArrayList<>();
        expected.add(header.format(day.getTime()) + " 00:15:00");
        expected.add("  Desk 7 12:00 PM 00:15:00");
        day.add(Calendar.DAY_OF_YEAR, -3);
        expected.add(header.format(day.getTime()) + " 00:10:00");
        expected.add("  Desk 7 12:00 PM 00:10:00");
        day.add(Calendar.DAY_OF_YEAR, -7);
        expected.add(header.format(day.getTime()) + " 00:05:00");
        expected.add("  Desk 7 12:00 PM 00:05:00");
        // The NA event forms the last group, with an empty header date and an empty time in its
        // row.
        expected.add(" 00:01:00");
        expected.add("  Desk 7  00:01:00");
        assertEquals(expected, rows(insight));

        // The close button uses an id named for the About screen; clicking it must finish the
        // Insight screen.
        insight.findViewById(R.id.activity_about_imageview_close).performClick();
        assertTrue(insight.isFinishing());
    }

    @Test
    public void aWeekAgoIsNotThisWeekAndShortDockingLeavesTheRingEmpty() throws Exception {
        // Here there is a 60-second meeting with a 45-second event, closed events six and seven
        // days back, and a day-old event whose dates span 60 seconds but which has no seconds
        // field.
        String last = meeting(at(0, -60), at(0, 0));
        event(last, 0, 45, true);
        event("", 6, 600, true);
        event("", 7, 300, true);
        event("", at(1, 0), at(1, 60), null);

        ActivityInsight insight = openInsight();
        // 45 + 600 = 645 seconds. The seven-day event and the event with no seconds add nothing,
        // so the week total follows the stored seconds, not the date difference.
        assertEquals("00:10:45", text(insight, R.id.activity_insight_this_week_value));
        // The ring stays at 0 although 45 of the meeting's 60 seconds were docked.
        assertEquals(0f, ring(insight), 0);
    }

    @Test
    public void listsAtMostTwentyEvents() {
        // Thirty one-minute events are stored, fifteen today and fifteen yesterday.
        for (int i = 0; i < 15; i++) {
            event("", 0, 60, true);
            event("", 1, 60, true);
        }
        List<String> rows = rows(openInsight());
        // There are two day headers, all 15 of today's rows and 5 of yesterday's, which is 20
        // event rows.
        assertEquals(15 + 5 + 2, rows.size());
        assertEquals("  Desk 7 12:00 PM 00:01:00", rows.get(rows.size() - 1));
    }
}
