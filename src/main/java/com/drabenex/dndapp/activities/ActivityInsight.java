/*
 * Builds an insights screen from Firestore data for the user whose id is stored in the preference
 * pref_user_id. onCreate starts two independent chains. The first loads docking stations, then all
 * of the user's events; it fills the today, this-week and total figures and a list grouped by day.
 * The second loads the user's meetings, picks the most recent finished one, then sums that
 * meeting's events into a progress ratio. Both chains share voDeviceDataItemsList through
 * getNickName, so a nickname lookup that runs before the stations arrive yields N/A.
 */
package com.drabenex.dndapp.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabenex.dndapp.BaseActivity;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.databinding.ActivityInsightBinding;
import com.drabenex.dndapp.helper.Utility;
import com.drabenex.dndapp.vo.VoDeviceDataItems;
import com.drabenex.dndapp.vo.VoEventsDataItems;
import com.drabenex.dndapp.vo.VoMeetingDataItems;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ActivityInsight extends BaseActivity {


    /**
     * Meetings of the current user, replaced on each successful fetch and sorted newest first by
     * entry time before one is picked.
     */
    List<VoMeetingDataItems> voMeetingDataItems = new ArrayList<>();
    /**
     * Complete events of the user, sorted newest first by docked time; the day totals and the
     * grouped rows are all computed from this list.
     */
    List<VoEventsDataItems> voEventsDataItemsList = new ArrayList<>();
    List<VoEventsDataItems> voEventsDataItemsFilteredList = new ArrayList<>();
    /**
     * Docking stations keyed by Firestore document id, the only source getNickName searches;
     * replaced before each events load, even when the station query fails.
     */
    List<VoDeviceDataItems> voDeviceDataItemsList = new ArrayList<>();
    ActivityInsightBinding mActivityInsightBinding;
    HashMap<String, ArrayList<VoEventsDataItems>> mHashMapDetailData = new HashMap<>();
    /**
     * Document id of the meeting chosen in fetchLastMeetingData; fetchEventsOfMeeting does nothing
     * while it is null or empty.
     */
    String strLastMeetingId = "";
    /**
     * Running sum of event seconds for the chosen meeting, reset to 0 at the start of each
     * fetchEventsOfMeeting call.
     */
    int tempTotalTime = 0;
    /**
     * Seconds between entry and exit of the chosen meeting, and the summed event seconds of that
     * meeting; progress is the second as a percentage of the first.
     */
    float mFloatLastMeetingTime = 0, mFloatLastJuceTime = 0;
    /**
     * Counts events placed into day groups so the list stops at 20; it is reset at the start of
     * each successful events callback, so a repeat load starts from zero again.
     */
    int totalEventsInList = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // putContentView and initToolbar come from BaseActivity; the toolbar is hidden here, but
        // the header text is still set after it.
        mActivityInsightBinding = (ActivityInsightBinding) putContentView(R.layout.activity_insight);
        mActivityInsightBinding.setLifecycleOwner(this);
        initToolbar();
        mToolbar.setVisibility(View.GONE);
        mTextViewHeader.setText(getResources().getString(R.string.text_insights));

        //listener for buttons
        mActivityInsightBinding.activityAboutImageviewClose.bringToFront();
        mActivityInsightBinding.activityAboutImageviewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        mUtility.printData(" USER ID "+mUtility.getAppPrefString("pref_user_id"));
        // Both loads run at the same time and their callbacks can finish in either order; only the
        // events load waits for the stations.
        fetchDocStation();
        fetchLastMeetingData();
    }

    /**
     * Queries meetings by userid, sorts them newest first and takes the first one with both entry
     * and exit text. It shows that meeting's duration and station nickname, stores its id and
     * seconds, then chains into fetchEventsOfMeeting. When no meeting qualifies, the meeting
     * fields keep their layout defaults and the events of a meeting are never loaded.
     */
    private void fetchLastMeetingData() {

        mFirebaseFirestordb.collection("meetings")
                .whereEqualTo("userid", mUtility.getAppPrefString("pref_user_id"))
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {

                        // Firestore callbacks can arrive after the user has left the screen;
                        // returning early keeps the binding from being touched on a finishing
                        // activity.
                        if (isActivityFinishing())
                            return;


                        if (task.isSuccessful()) {
                            // A failed query skips this reset, so the block below then works on
                            // the list held from before, which is empty on the first run.
                            voMeetingDataItems = new ArrayList<>();
                            for (int intCount = 0; intCount < task.getResult().getDocuments().size(); intCount++) {
                                VoMeetingDataItems voMeetingDataItem = new VoMeetingDataItems();
                                // String.valueOf turns a missing field into the text null. That
                                // text passes the non-empty checks below and then sorts as the
                                // oldest date.
                                voMeetingDataItem.setDockingstation(String.valueOf(task.getResult().getDocuments().get(intCount).get("dockingstation")));
                                voMeetingDataItem.setEntered_At(String.valueOf(task.getResult().getDocuments().get(intCount).get("entered_At")));
                                // A missing exit time reads as empty, as for a meeting still open.
                                voMeetingDataItem.setExited_At(Objects.toString(task.getResult().getDocuments().get(intCount).get("exited_At"), ""));
                                // The seconds field is stored through setMinutes, so getMinutes
                                // returns seconds throughout this class.
                                voMeetingDataItem.setMinutes(String.valueOf(task.getResult().getDocuments().get(intCount).get("seconds")));
                                voMeetingDataItem.setUserid(String.valueOf(task.getResult().getDocuments().get(intCount).get("userid")));
                                voMeetingDataItem.setMeetingID(task.getResult().getDocuments().get(intCount).getId());
                                voMeetingDataItems.add(voMeetingDataItem);
                            }
                        } else {
                            Log.e(">>>>>>>>>", "Error getting documents: ", task.getException());

                        }

                        if (voMeetingDataItems != null && voMeetingDataItems.size() > 0) {
                            // Sorting first makes the loop below stop at the newest meeting; a
                            // meeting still open, with an empty exit, is passed over for the next
                            // older one.
                            Collections.sort(voMeetingDataItems, new LotComparatorEndDate());

                            // show the most recent meeting that has both an entry and an exit time
                            for (int intCount = 0; intCount < voMeetingDataItems.size(); intCount++) {
                                if (voMeetingDataItems.get(intCount).getEntered_At() != null && !voMeetingDataItems.get(intCount).getEntered_At().equalsIgnoreCase("") && voMeetingDataItems.get(intCount).getExited_At() != null && !voMeetingDataItems.get(intCount).getExited_At().equalsIgnoreCase("")) {
                                    mActivityInsightBinding.activityInsightMeetingTimeValue.setText(mUtility.printSecondsDifference(voMeetingDataItems.get(intCount).getEntered_At(), voMeetingDataItems.get(intCount).getExited_At()));
                                    strLastMeetingId = voMeetingDataItems.get(intCount).getMeetingID();
                                    mUtility.printData("meeetingID " + strLastMeetingId);
                                    // The helper returns the difference as text, which is parsed
                                    // back to a float so it can be used as the divisor of the
                                    // progress ratio.
                                    mFloatLastMeetingTime = Float.parseFloat(mUtility.printDifferenceInSeconds(voMeetingDataItems.get(intCount).getEntered_At(), voMeetingDataItems.get(intCount).getExited_At()));
                                    // Relies on the station list from fetchDocStation; if that
                                    // query has not completed yet, the lookup shows N/A.
                                    mActivityInsightBinding.activityInsightDeviceIdLbl.setText(getNickName(voMeetingDataItems.get(intCount).getDockingstation()));
                                    fetchEventsOfMeeting();

                                    break;
                                }
                            }
                        }
                    }
                });
    }

    private boolean isActivityFinishing() {
        return isFinishing();
    }

    /**
     * Sums the seconds of every complete event of strLastMeetingId and shows the total. It draws a
     * ring progress of event time against the meeting time stored just before it is called. It
     * must run after mFloatLastMeetingTime is set, because the ratio divides by it.
     */
    private void fetchEventsOfMeeting() {

        mUtility.printData("METING ID " + strLastMeetingId);
        tempTotalTime = 0;
        if (strLastMeetingId != null && !strLastMeetingId.equalsIgnoreCase("")) {
            mFirebaseFirestordb.collection("events")
                    .whereEqualTo("meetingId", strLastMeetingId)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            if (isActivityFinishing())
                                return;

                            if (task.isSuccessful()) {

                                for (int intCount = 0; intCount < task.getResult().getDocuments().size(); intCount++) {

                                    // An event counts only when docked_At, undocked_At and seconds
                                    // are all present and non-empty; this is the same filter
                                    // fetchAllEvents uses.
                                    if (task.getResult().getDocuments().get(intCount).get("docked_At") != null && !task.getResult().getDocuments().get(intCount).get("docked_At").toString().equalsIgnoreCase("")
                                            && task.getResult().getDocuments().get(intCount).get("undocked_At") != null && !task.getResult().getDocuments().get(intCount).get("undocked_At").toString().equalsIgnoreCase("")
                                            && task.getResult().getDocuments().get(intCount).get("seconds") != null && !task.getResult().getDocuments().get(intCount).get("seconds").toString().equalsIgnoreCase("")) {
                                        tempTotalTime += Integer.parseInt(task.getResult().getDocuments().get(intCount).get("seconds").toString());
                                    }
                                }

                                mUtility.printData("time " + tempTotalTime);
                                mFloatLastJuceTime = tempTotalTime;
                                mActivityInsightBinding.activityInsightJuceTimeValue.setText(mUtility.printJuceTime(String.valueOf(tempTotalTime))
                                                + "\u207a");
                                // Percentage of the meeting spent in events; for example, 900
                                // event seconds in an 1800-second meeting gives 900*100/1800 = 50.
                                float progress = (mFloatLastJuceTime * 100) / mFloatLastMeetingTime;
                                mUtility.printData("PROG>> " + progress);
                                // Under one minute of event time the ring is drawn empty instead
                                // of at its true ratio; for example, 45 seconds shows 0 even in a
                                // 60-second meeting.
                                if (tempTotalTime < 60) {
                                    mActivityInsightBinding.painterDashboardProgressbarAvgVolActivePainter.setProgressWithAnimation(0);
                                } else {
                                    mActivityInsightBinding.painterDashboardProgressbarAvgVolActivePainter.setProgressWithAnimation(progress);

                                }


                            } else {
                                Log.e(">>>>>>>>>", "Error getting documents: ", task.getException());

                            }
                        }
                    });
        }

    }

    /**
     * Loads every docking station, not only the user's, into voDeviceDataItemsList. It then always
     * calls fetchAllEvents, even when the query fails, so the events screen still fills with N/A
     * nicknames.
     */
    private void fetchDocStation() {

        mFirebaseFirestordb.collection("dockingStations")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (isActivityFinishing())
                            return;

                        // Cleared before the success check, so a failed query leaves no stale
                        // stations behind.
                        voDeviceDataItemsList = new ArrayList<>();

                        if (task.isSuccessful()) {


                            for (int intCount = 0; intCount < task.getResult().getDocuments().size(); intCount++) {
                                VoDeviceDataItems voDeviceDataItems = new VoDeviceDataItems();

                                voDeviceDataItems.setUniqueID(task.getResult().getDocuments().get(intCount).getId());
                                voDeviceDataItems.setDeviceID(task.getResult().getDocuments().get(intCount).get("deviceID").toString());
                                voDeviceDataItems.setNickname(task.getResult().getDocuments().get(intCount).get("nickname").toString());
                                voDeviceDataItemsList.add(voDeviceDataItems);
                            }
                        }

                        fetchAllEvents();
                    }
                });


    }

    /**
     * Loads the user's events, keeps the complete ones and sorts them newest first. It derives
     * three totals: today, the days after the week-ago date, and all events. It then groups up to
     * 20 events by day into the outer list adapter. It runs only when pref_user_id is non-empty,
     * and a failed query changes nothing on screen.
     */
    private void fetchAllEvents() {

        if (mUtility.getAppPrefString("pref_user_id") != null && !mUtility.getAppPrefString("pref_user_id").equalsIgnoreCase("")) {
            mFirebaseFirestordb.collection("events")
                    .whereEqualTo("userid", mUtility.getAppPrefString("pref_user_id"))
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            if (isActivityFinishing())
                                return;

                            if (task.isSuccessful()) {

                                totalEventsInList = 0;
                                voEventsDataItemsFilteredList = new ArrayList<>();
                                voEventsDataItemsList = new ArrayList<>();
                                for (int intCount = 0; intCount < task.getResult().getDocuments().size(); intCount++) {

                                    VoEventsDataItems voEventsDataItems = new VoEventsDataItems();

                                    // Events lacking a docked time, an undocked time or seconds
                                    // are dropped here, as in fetchEventsOfMeeting. They never
                                    // reach the totals, the dates list or the grouped rows.
                                    if (task.getResult().getDocuments().get(intCount).get("docked_At") != null && !task.getResult().getDocuments().get(intCount).get("docked_At").toString().equalsIgnoreCase("")
                                            && task.getResult().getDocuments().get(intCount).get("undocked_At") != null && !task.getResult().getDocuments().get(intCount).get("undocked_At").toString().equalsIgnoreCase("")
                                            && task.getResult().getDocuments().get(intCount).get("seconds") != null && !task.getResult().getDocuments().get(intCount).get("seconds").toString().equalsIgnoreCase("")
                                    ) {
                                        voEventsDataItems.setDocked_At(task.getResult().getDocuments().get(intCount).get("docked_At").toString());
                                        voEventsDataItems.setUndocked_At(task.getResult().getDocuments().get(intCount).get("undocked_At").toString());
                                        voEventsDataItems.setMinutes(task.getResult().getDocuments().get(intCount).get("seconds").toString());
                                        // The meetingId, userid and dockingstation fields are read
                                        // with toString, so each of these must exist on any event
                                        // that passed the filter above.
                                        voEventsDataItems.setMeetingId(task.getResult().getDocuments().get(intCount).get("meetingId").toString());
                                        voEventsDataItems.setUserid(task.getResult().getDocuments().get(intCount).get("userid").toString());
                                        voEventsDataItems.setDockingstation(task.getResult().getDocuments().get(intCount).get("dockingstation").toString());
                                        voEventsDataItemsList.add(voEventsDataItems);

                                    }
                                }
                                Collections.sort(voEventsDataItemsList, new LotComparatorEndDateEvent());

                                List<String> dates = new ArrayList<String>();
                                long longDateinMilis = 0;
                                int todayJuce = 0;
                                int thisWeekJuce = 0;
                                int allWeekJuce = 0;

                                // The week-ago day is turned into epoch millis once, through the
                                // same helper used for each event's day below, so both sides are
                                // compared on the same scale.
                                String strWeekDayPrev = mUtility.getWeekAgoDate();

                                longDateinMilis = mUtility.getDateInMilisDDMMYYYY(strWeekDayPrev);
                                for (int intCount = 0; intCount < voEventsDataItemsList.size(); intCount++) {

                                    // Sums every kept event, whatever its date; despite the name,
                                    // this is an all-time total for the user.
                                    allWeekJuce += Integer.parseInt(voEventsDataItemsList.get(intCount).getMinutes());
                                    // An event counts as today when its docked_At, converted by
                                    // parseDateToddMMyyyy, equals the text from
                                    // getCurrentFormatedTime.
                                    if ((mUtility.getCurrentFormatedTime()).equals(mUtility.parseDateToddMMyyyy(voEventsDataItemsList.get(intCount).getDocked_At()))) {
                                        todayJuce += Integer.parseInt(voEventsDataItemsList.get(intCount).getMinutes());
                                    }

                                    // Strictly greater than, so an event on the week-ago day
                                    // itself is left out; events from the following day onward are
                                    // counted.
                                    if (mUtility.getDateInMilisDDMMYYYY((mUtility.parseDateToddMMyyyy(voEventsDataItemsList.get(intCount).getDocked_At()))) > longDateinMilis) {
                                        thisWeekJuce += Integer.parseInt(voEventsDataItemsList.get(intCount).getMinutes());
                                    }


                                    // Because the list is already sorted newest first, dates
                                    // collects the distinct days in newest-first order, and the
                                    // day groups appear in that order.
                                    if (!dates.contains(mUtility.parseDateToddMMyyyy(voEventsDataItemsList.get(intCount).getDocked_At()))) {
                                        dates.add(mUtility.parseDateToddMMyyyy(voEventsDataItemsList.get(intCount).getDocked_At()));
                                    }
                                }


                                mActivityInsightBinding.activityInsightTodayValue.setText(mUtility.printJuceTime(String.valueOf(todayJuce)));
                                System.out.println(">>>> TODAY JUCE >> " + todayJuce);

                                mUtility.printData("SECONDS >> " + allWeekJuce);
                                // TimeUnit truncates to whole minutes: 119 seconds shows as 1
                                // followed by the superscript plus sign.
                                mActivityInsightBinding.activityInsightJuceTotalTimeValue.setText(String.valueOf(TimeUnit.SECONDS.toMinutes(allWeekJuce)) + "\u207a");


                                mActivityInsightBinding.activityInsightThisWeekValue.setText(mUtility.printJuceTime(String.valueOf(thisWeekJuce)));
                                System.out.println(">>>> This Week JUCE >> " + thisWeekJuce);


                                // group events by day, at most 20 events in total
                                List<List<VoEventsDataItems>> datas = new ArrayList<List<VoEventsDataItems>>();
                                // For each distinct day, scans all events and collects those on
                                // that day until 20 events have been placed in total. Example:
                                // days with 15, 10 and 5 events give groups of 15 and 5, and the
                                // third day gets none.
                                for (int intCount = 0; intCount < dates.size(); intCount++) {

                                    List<VoEventsDataItems> voEventsDataItemsLists = new ArrayList<>();

                                    for (int k = 0; k < voEventsDataItemsList.size(); k++) {

                                        if (totalEventsInList < 20) {
                                            if (dates.get(intCount).equalsIgnoreCase(mUtility.parseDateToddMMyyyy(voEventsDataItemsList.get(k).getDocked_At()))) {
                                                // Stamps the station nickname onto the shared event
                                                // object here, so the item adapter only has to read
                                                // it.
                                                voEventsDataItemsList.get(k).setNickName(getNickName(voEventsDataItemsList.get(k).getDockingstation()));
                                                voEventsDataItemsLists.add(voEventsDataItemsList.get(k));
                                                totalEventsInList += 1;
                                            }
                                        }
                                    }

                                    // Days left empty by the 20-event cap are not added, so every
                                    // group handed to InsightAdapter has at least one event.
                                    if (voEventsDataItemsLists.size() > 0) {

                                        datas.add(voEventsDataItemsLists);
                                        mUtility.printData(" DATA>>> " + datas.size() + " total " + totalEventsInList);
                                    }


                                }

                                mActivityInsightBinding.activityInsightRecyclerviewMeetingEtailsList.setAdapter(new InsightAdapter(ActivityInsight.this, datas));

                            } else {
                                Log.e(">>>>>>>>>", "Error getting documents: ", task.getException());
                            }
                        }
                    });
        }
    }

    /**
     * Outer list with one row per day group. Each row shows the day's summed seconds and a date
     * header taken from the first event of the group, and hosts an InsightAdapterItem for that
     * day's events.
     */
    class InsightAdapter extends RecyclerView.Adapter<InsightAdapter.ViewHolder> {
        private List<List<VoEventsDataItems>> listdata;
        private final ActivityInsight context;

        public InsightAdapter(ActivityInsight context, List<List<VoEventsDataItems>> listdata) {
            this.context = context;
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.raw_insight, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            final List<VoEventsDataItems> arrList = listdata.get(position);
            // Holds seconds, since getMinutes returns the stored seconds field; printJuceTime
            // formats the sum.
            int totalMinutes = 0;
            for (int intcount1 = 0; intcount1 < arrList.size(); intcount1++) {
                totalMinutes += Integer.parseInt(arrList.get(intcount1).getMinutes());
                mUtility.printData(" meeting seconds >>>>>>>>" + arrList.get(intcount1).getMinutes());
            }
            holder.activity_insight_today_time_text.setText(mUtility.printJuceTime(String.valueOf(totalMinutes)));
            mUtility.printData(" total>>> " + totalMinutes);
            mUtility.printData(" date>>> " + mUtility.getFormattedDateHeader(arrList.get(0).getDocked_At()));
            // Taking element 0 is safe because fetchAllEvents only passes groups that are not
            // empty.
            holder.activity_insight_today_time.setText(mUtility.getFormattedDateHeader(arrList.get(0).getDocked_At()));
            // A new inner adapter is set on every bind, so a recycled row always shows the events
            // of its current day.
            holder.activity_insight_recyclerview_meeting_etails_list.setAdapter(new InsightAdapterItem(context, arrList));

        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list as well as an empty one, so an adapter built with null
            // does not throw here.
            if (listdata != null && listdata.size() > 0)
                return listdata.size();
            else
                return 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView activity_insight_today_time_text, activity_insight_today_time;

            public RecyclerView activity_insight_recyclerview_meeting_etails_list;

            public ViewHolder(View itemView) {
                super(itemView);

                this.activity_insight_today_time_text = itemView.findViewById(R.id.activity_insight_today_time_text);
                this.activity_insight_today_time = itemView.findViewById(R.id.activity_insight_today_time);
                this.activity_insight_recyclerview_meeting_etails_list = itemView.findViewById(R.id.activity_insight_recyclerview_meeting_etails_list);
            }
        }
    }

    /**
     * Inner list with one row per event of a day, showing the station nickname stamped in
     * fetchAllEvents, the formatted docked date and the event time. It formats through its own
     * Utility instance built from the activity, not through mUtility.
     */
    class InsightAdapterItem extends RecyclerView.Adapter<InsightAdapterItem.ViewHolder> {
        private List<VoEventsDataItems> listdata;
        Utility utility;
        private final ActivityInsight context;

        public InsightAdapterItem(ActivityInsight context, List<VoEventsDataItems> listdata) {
            this.context = context;
            this.listdata = listdata;
            utility = new Utility(context);

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View listItem = layoutInflater.inflate(R.layout.raw_insight_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            final VoEventsDataItems voMeetingdetail = listdata.get(position);

            holder.activity_insight_raw_item_textview_device_id.setText(voMeetingdetail.getNickName());
            holder.activity_insight_raw_item_textview_day.setText(utility.getFormattedDate(voMeetingdetail.getDocked_At()));
            holder.activity_insight_raw_item_textview_device_id_number.setText(utility.getJuceTime(voMeetingdetail.getMinutes()));

        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView activity_insight_raw_item_textview_device_id, activity_insight_raw_item_textview_day, activity_insight_raw_item_textview_device_id_number;

            public RecyclerView activity_insight_recyclerview_meeting_etails_list;

            public ViewHolder(View itemView) {
                super(itemView);

                this.activity_insight_raw_item_textview_device_id = itemView.findViewById(R.id.activity_insight_raw_item_textview_device_id);
                this.activity_insight_raw_item_textview_day = itemView.findViewById(R.id.activity_insight_raw_item_textview_day);
                this.activity_insight_raw_item_textview_device_id_number = itemView.findViewById(R.id.activity_insight_raw_item_textview_device_id_number);
                this.activity_insight_recyclerview_meeting_etails_list = itemView.findViewById(R.id.activity_insight_recyclerview_meeting_etails_list);
            }
        }
    }

    /**
     * Finds the station whose Firestore document id matches uniqueID, ignoring case, and returns
     * its nickname. The first match wins, and N/A is returned when the list is empty or nothing
     * matches.
     */
    private String getNickName(String uniqueID) {
        if (voDeviceDataItemsList != null && voDeviceDataItemsList.size() > 0) {
            for (int intCount = 0; intCount < voDeviceDataItemsList.size(); intCount++) {
                if (uniqueID.equalsIgnoreCase(voDeviceDataItemsList.get(intCount).getUniqueID())) {
                    return voDeviceDataItemsList.get(intCount).getNickname();
                }
            }
        }

        return "N/A";
    }

    /**
     * Orders events newest first by docked_At, parsed with the pattern below in English. It is
     * used only to sort voEventsDataItemsList before the totals and the day groups are built.
     */
    public class LotComparatorEndDateEvent implements Comparator<VoEventsDataItems> {

        SimpleDateFormat mSimpleDateFormatSend = new SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm:ss aaa 'UTC'XXX", Locale.ENGLISH);


        @Override
        public int compare(VoEventsDataItems Device1, VoEventsDataItems Device2) {

            String date1 = Device1.getDocked_At();
            String date2 = Device2.getDocked_At();

            // A null or empty date on either side yields 0. NA, or a date that does not parse,
            // counts as the oldest, so such items sort last.
            if (date1 != null && !date1.equalsIgnoreCase("") && date2 != null && !date2.equalsIgnoreCase("")) {
                Date convertedDateStart = null;
                Date convertedDateEnd = null;
                try {
                    // parse with a ParsePosition returns null instead of throwing, which makes it
                    // a cheap check before the throwing parse is called.
                    if (date1.equalsIgnoreCase("NA") || mSimpleDateFormatSend.parse(date1, new ParsePosition(0)) == null) {
                        convertedDateStart = new Date(0);
                        Calendar calStart = Calendar.getInstance();
                        calStart.setTime(convertedDateStart);
                    } else {
                        convertedDateStart = mSimpleDateFormatSend.parse(date1);
                        Calendar calStart = Calendar.getInstance();
                        calStart.setTime(convertedDateStart);
                    }
                    if (date2.equalsIgnoreCase("NA") || mSimpleDateFormatSend.parse(date2, new ParsePosition(0)) == null) {
                        convertedDateEnd = new Date(0);
                        Calendar calEnd = Calendar.getInstance();
                        calEnd.setTime(convertedDateEnd);
                    } else {
                        convertedDateEnd = mSimpleDateFormatSend.parse(date2);
                        Calendar calEnd = Calendar.getInstance();
                        calEnd.setTime(convertedDateEnd);
                    }

                    // newest first
                    return convertedDateEnd.compareTo(convertedDateStart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
    }

    /**
     * Orders meetings newest first by entered_At with the same rules as LotComparatorEndDateEvent,
     * so that fetchLastMeetingData picks the most recent finished meeting. An unparseable or NA
     * entry time becomes the epoch and sorts last.
     */
    public class LotComparatorEndDate implements Comparator<VoMeetingDataItems> {

        SimpleDateFormat mSimpleDateFormatSend = new SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm:ss aaa 'UTC'XXX", Locale.ENGLISH);


        @Override
        public int compare(VoMeetingDataItems Device1, VoMeetingDataItems Device2) {

            String date1 = Device1.getEntered_At();
            String date2 = Device2.getEntered_At();

            if (date1 != null && !date1.equalsIgnoreCase("") && date2 != null && !date2.equalsIgnoreCase("")) {
                Date convertedDateStart = null;
                Date convertedDateEnd = null;
                try {
                    if (date1.equalsIgnoreCase("NA") || mSimpleDateFormatSend.parse(date1, new ParsePosition(0)) == null) {
                        convertedDateStart = new Date(0);
                        Calendar calStart = Calendar.getInstance();
                        calStart.setTime(convertedDateStart);
                    } else {
                        convertedDateStart = mSimpleDateFormatSend.parse(date1);
                        Calendar calStart = Calendar.getInstance();
                        calStart.setTime(convertedDateStart);
                    }
                    if (date2.equalsIgnoreCase("NA") || mSimpleDateFormatSend.parse(date2, new ParsePosition(0)) == null) {
                        convertedDateEnd = new Date(0);
                        Calendar calEnd = Calendar.getInstance();
                        calEnd.setTime(convertedDateEnd);
                    } else {
                        convertedDateEnd = mSimpleDateFormatSend.parse(date2);
                        Calendar calEnd = Calendar.getInstance();
                        calEnd.setTime(convertedDateEnd);
                    }

                    // newest first
                    return convertedDateEnd.compareTo(convertedDateStart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
    }
}
