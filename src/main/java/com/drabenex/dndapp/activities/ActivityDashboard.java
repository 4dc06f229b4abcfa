/*
 * Runs the main screen that switches the phone's Do Not Disturb mode as a beacon comes in and out
 * of range. onCreate restores the auto DND preference, starts ServiceAutoInOutUpdater after a
 * one-second delay, and registers receivers for the app's own broadcasts. Each scan broadcast
 * updates the distance label; BeaconState then sets the interruption filter when the meeting-range
 * side changes, and the event-range test updates the DND views through showViewsDND. A station
 * broadcast stores its ids in preferences and runs fetchDocStation, which puts the matching
 * station's nickname in the header. The auto_dnd preference, "on" or "off", gates each call that
 * sets the interruption filter.
 */
package com.drabenex.dndapp.activities;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabenex.dndapp.BaseActivity;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.databinding.ActivityDashboardBinding;
import com.drabenex.dndapp.helper.Constant;
import com.drabenex.dndapp.services.ServiceAutoInOutUpdater;
import com.drabenex.dndapp.viewmodels.DashboardViewModel;
import com.drabenex.dndapp.vo.VoDeviceDataItems;

import java.util.ArrayList;

public class ActivityDashboard extends BaseActivity {

    private static final String CLASS_NAME = ActivityDashboard.class.getSimpleName();
    private BluetoothAdapter mBluetoothAdapter;
    BroadcastReceiver mBroadCastFirestoreScaning, mBroadCastReceiverRange, mBroadCastReceiverScaning;
    IntentFilter mIntentFilterFirestore, mIntentFilterRange, mIntentFilterScaning;
    /**
     * isDNDState turns true when showViewsDND(1) runs on entering event range and false when
     * showViewsDND(2) runs on leaving it; isCallCompleted turns true once any station query
     * finishes.
     */
    public boolean isDNDState = false, isCallCompleted = false;
    private DashboardViewModel mDashboardViewModel;
    private ActivityDashboardBinding mActivityDashboardBinding;
    /**
     * Last state applied by BeaconState, 0 beyond meeting range and 1 within it; starting at 0
     * means the first BeaconState(0) does nothing.
     */
    int intPreviousState = 0;
    /**
     * Major of the beacon last seen within event range, or "" once a broadcast reports it beyond
     * that range.
     */
    String StringPreviousInRange = "";
    /**
     * Stations from the most recent completed query, rebuilt by fetchDocStation each time.
     */
    private ArrayList<VoDeviceDataItems> voDeviceDataItemsList = new ArrayList<>();

    /**
     * Builds the screen, restores the switch, then wires the broadcast receivers last so they
     * exist before registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only schedules the close, so the rest of onCreate still runs after this toast.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available, This app requires bluetooth to function", Toast.LENGTH_LONG).show();
            finish();
        }
        mActivityDashboardBinding = (ActivityDashboardBinding) putContentView(R.layout.activity_dashboard);
        mDashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        mDashboardViewModel.SetActivity(this);
        mActivityDashboardBinding.setDashboardviewmodel(mDashboardViewModel);
        mActivityDashboardBinding.setLifecycleOwner(this);
        initToolbar();

       mTextViewHeader.setText(getResources().getString(R.string.juce_plus));

        // The allow button runs dndSettings, which asks for notification policy access when it is
        // not yet granted.
        mActivityDashboardBinding.activityDashboardAllowButton.setOnClickListener(v -> {
            dndSettings();
        });
        mImageViewMenu.setOnClickListener(view -> {
            startActivity(new Intent(this, ActivityAbout.class));
        });
        mImageViewRight.setOnClickListener(view -> {
            startActivity(new Intent(this, ActivityInsight.class));
        });

        mActivityDashboardBinding.activityDashboardTextviewDndPersonalize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system screen where the user picks what priority DND lets through.
                Intent intent = new Intent(android.provider.Settings.ACTION_ZEN_MODE_PRIORITY_SETTINGS);
                startActivity(intent);
            }
        });


        // Each flip stores auto_dnd and broadcasts the new value on the AutoDNDSwitch action, the
        // same action sent below when the stored value is restored.
        mActivityDashboardBinding.activityDashboardSwitchDnd.setOnCheckedChangeListener((buttonView, isChecked) -> {

            Intent intent = new Intent();
            intent.setAction("com.drabenex.dndapp.services.AutoDNDSwitch");

            if (!isChecked) {
                mUtility.writeSharedPreferencesString("auto_dnd", "off");
                intent.putExtra("dnd_state_new", "off");
            } else {
                mUtility.writeSharedPreferencesString("auto_dnd", "on");
                intent.putExtra("dnd_state_new", "on");
            }
            sendBroadcast(intent);
        });

        // intPreviousState starts at 0, so this call changes nothing; it only has an effect after
        // a later BeaconState(1).
        BeaconState(0);

        String name = String.format(getResources().getString(R.string.text_distance), "0");

        mActivityDashboardBinding.activityDashboardTextviewDistnaceValue.setText(name);


        // A stored "on" keeps auto DND on, any other non-empty value becomes "off", and a missing
        // or empty value defaults to "on". Example: stored "OFF" fails the case-insensitive "on"
        // test, so "off" is rewritten and the switch is unchecked.
        if (mUtility.getAppPrefString("auto_dnd") != null && !mUtility.getAppPrefString("auto_dnd").equalsIgnoreCase("")) {

            Intent intent = new Intent();
            intent.setAction("com.drabenex.dndapp.services.AutoDNDSwitch");

            if (mUtility.getAppPrefString("auto_dnd").equalsIgnoreCase("on")) {
                mUtility.writeSharedPreferencesString("auto_dnd", "on");
                intent.putExtra("dnd_state_new", "on");
                // setChecked fires the listener above only when it changes the switch's state,
                // which then writes the same value and sends a second broadcast.
                mActivityDashboardBinding.activityDashboardSwitchDnd.setChecked(true);
            } else {
                mUtility.writeSharedPreferencesString("auto_dnd", "off");
                intent.putExtra("dnd_state_new", "off");
                mActivityDashboardBinding.activityDashboardSwitchDnd.setChecked(false);
            }
            sendBroadcast(intent);

        } else {

            Intent intent = new Intent();
            intent.setAction("com.drabenex.dndapp.services.AutoDNDSwitch");
            mUtility.writeSharedPreferencesString("auto_dnd", "on");
            intent.putExtra("dnd_state_new", "on");
            mActivityDashboardBinding.activityDashboardSwitchDnd.setChecked(true);
            sendBroadcast(intent);
        }

        // Starts the service one second after onCreate; on Android O and later it has to be
        // started as a foreground service.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(this, ServiceAutoInOutUpdater.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }, 1000);

        mIntentFilterScaning = new IntentFilter();
        mIntentFilterFirestore = new IntentFilter();
        mIntentFilterRange = new IntentFilter();

        mIntentFilterRange.addAction("com.drabenex.dndapp.services.DeviceRange");
        mIntentFilterScaning.addAction("com.drabenex.dndapp.services.DeviceDiscoveredAction");
        mIntentFilterFirestore.addAction("com.drabenex.dndapp.services.FirestoreDiscoveredAction");

        mBroadCastReceiverRange = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean str = intent.getBooleanExtra("str_range", true);
            }
        };

        // Handles each scan broadcast. A missing floatDistance reads as 0 and a missing major or
        // nickname as "".
        mBroadCastReceiverScaning = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                float floatDistance = intent.getFloatExtra("floatDistance", 0);
                // dnd_state is read only for the log line below.
                boolean bl = intent.getBooleanExtra("dnd_state", false);

                String strMajor = "";
                String strMinor = "";
                String strNickName = "";

                if (intent.hasExtra("strMajor")) {
                    strMajor = intent.getStringExtra("strMajor");
                }
                if (intent.hasExtra("strMinor")) {
                    strMinor = intent.getStringExtra("strMinor");
                }
                if (intent.hasExtra("strNickName")) {
                    strNickName = intent.getStringExtra("strNickName");
                }

                mUtility.printData("DISTANCE " + floatDistance + " MAJOR " + strMajor + " nickname " + strNickName + " DND " + bl + " AUTO " + mUtility.getAppPrefString("auto_dnd"));

                // Only a positive distance is shown. Zero or a negative value hides the label
                // until the next positive distance.
                if (floatDistance > 0) {
                    String nameDistance = String.format(getResources().getString(R.string.text_distance), String.valueOf(floatDistance));
                    mActivityDashboardBinding.activityDashboardTextviewDistnaceValue.setText(nameDistance);
                    mActivityDashboardBinding.activityDashboardTextviewDistnaceValue.setVisibility(View.VISIBLE);
                } else {
                    mActivityDashboardBinding.activityDashboardTextviewDistnaceValue.setVisibility(View.GONE);
                }

                mUtility.printData(" IN RANGE " + StringPreviousInRange);
                // The test is strictly greater, so a distance equal to CONST_MEETING_RANGE counts
                // as within range and calls BeaconState(1); BeaconState acts only when this
                // differs from its last state.
                if (floatDistance > Constant.CONST_MEETING_RANGE) {
                    BeaconState(0);
                } else {
                    BeaconState(1);
                }

                // Event range drives only the dashboard views and isDNDState. Both branches clear
                // StringPreviousInRange and apply the same rule, whether or not the beacon matches
                // the remembered major.
                if (floatDistance > Constant.CONST_EVENT_RANGE) {
                    if (StringPreviousInRange.equalsIgnoreCase(strMajor)) {
                        StringPreviousInRange = "";
                        if (mUtility.getAppPrefString("auto_dnd").equalsIgnoreCase("on")) {
                            // isDNDState makes showViewsDND run once per crossing rather than on
                            // every broadcast.
                            if (isDNDState) {
                                showViewsDND(2);
                                isDNDState = false;
                            }
                        }
                    } else {
                        StringPreviousInRange = "";
                        if (mUtility.getAppPrefString("auto_dnd").equalsIgnoreCase("on")) {
                            if (isDNDState) {
                                showViewsDND(2);
                                isDNDState = false;
                            }
                        }
                    }
                } else {
                    // Overwritten on every within-range broadcast; in this class it is only
                    // compared and logged.
                    StringPreviousInRange = strMajor;

                    if (mUtility.getAppPrefString("auto_dnd").equalsIgnoreCase("on")) {
                        // Same once-per-crossing guard on entry. While auto DND is "off",
                        // isDNDState stays as it was, so turning auto DND on later has no effect
                        // until the next crossing.
                        if (!isDNDState) {
                            showViewsDND(1);
                            isDNDState = true;
                        }
                    }
                }
            }
        };

        // Copies each non-empty extra into its own preference, for example strevent_id into
        // pref_event. A missing or empty extra leaves the value from an earlier broadcast in
        // place, and fetchDocStation runs on every broadcast, even one that changed nothing.
        mBroadCastFirestoreScaning = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String str_place_id = "";
                String strMeetingId = "";
                String strNickName = "";
                String strdockstation_id = "";
                String strdockstation_minor = "";
                String strdockstation_major = "";

                if (intent.hasExtra("strevent_id")) {
                    str_place_id = intent.getStringExtra("strevent_id");
                }
                if (intent.hasExtra("strMeetingId")) {
                    strMeetingId = intent.getStringExtra("strMeetingId");
                }
                if (intent.hasExtra("strNickName")) {
                    strNickName = intent.getStringExtra("strNickName");
                }
                if (intent.hasExtra("strdockstation_id")) {
                    strdockstation_id = intent.getStringExtra("strdockstation_id");
                }
                if (intent.hasExtra("strdockstation_minor")) {
                    strdockstation_minor = intent.getStringExtra("strdockstation_minor");
                }
                if (intent.hasExtra("strdockstation_major")) {
                    strdockstation_major = intent.getStringExtra("strdockstation_major");
                }

                if (strdockstation_minor != null && !strdockstation_minor.equalsIgnoreCase("")) {
                    mUtility.writeSharedPreferencesString("pref_doc_minor", strdockstation_minor);
                }
                if (strdockstation_major != null && !strdockstation_major.equalsIgnoreCase("")) {
                    mUtility.writeSharedPreferencesString("pref_doc_major", strdockstation_major);
                }
                if (strdockstation_id != null && !strdockstation_id.equalsIgnoreCase("")) {
                    mUtility.writeSharedPreferencesString("pref_doc", strdockstation_id);
                }
                if (strMeetingId != null && !strMeetingId.equalsIgnoreCase("")) {
                    mUtility.writeSharedPreferencesString("pref_meeting", strMeetingId);
                }
                if (str_place_id != null && !str_place_id.equalsIgnoreCase("")) {
                    mUtility.writeSharedPreferencesString("pref_event", str_place_id);
                }
                if (strNickName != null && !strNickName.equalsIgnoreCase("")) {
                    mUtility.writeSharedPreferencesString("pref_nickname", strNickName);
                }

                fetchDocStation();
            }
        };

        // RECEIVER_NOT_EXPORTED keeps other apps from reaching these receivers; onDestroy
        // unregisters all three.
        ContextCompat.registerReceiver(this, mBroadCastReceiverRange, mIntentFilterRange, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, mBroadCastReceiverScaning, mIntentFilterScaning, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, mBroadCastFirestoreScaning, mIntentFilterFirestore, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * Reads every document in dockingStations and, once the query finishes, sets the header to the
     * nickname of the station whose id matches the stored pref_doc. On a failed query the list
     * stays empty and the header keeps its text.
     */
    private void fetchDocStation() {
        mFirebaseFirestordb
                .collection("dockingStations")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // Set before the success check, so it marks a finished query, not a
                        // successful one; this class never reads it.
                        isCallCompleted = true;
                        voDeviceDataItemsList = new ArrayList<>();

                        if (task.isSuccessful()) {


                            for (int lintIndex = 0; lintIndex < task.getResult().getDocuments().size(); lintIndex++) {


                                VoDeviceDataItems voDeviceDataItemsTEMP = new VoDeviceDataItems();
                                // The document id is what gets matched against pref_doc; deviceID
                                // and nickname are stored as strings.
                                voDeviceDataItemsTEMP.setUniqueID(task.getResult().getDocuments().get(lintIndex).getId());
                                voDeviceDataItemsTEMP.setDeviceID(task.getResult().getDocuments().get(lintIndex).get("deviceID").toString());
                                voDeviceDataItemsTEMP.setNickname(task.getResult().getDocuments().get(lintIndex).get("nickname").toString());

                                voDeviceDataItemsList.add(voDeviceDataItemsTEMP);
                            }
                        }
                        if (voDeviceDataItemsList.size() > 0) {
                            for (int i = 0; i < voDeviceDataItemsList.size(); i++) {
                                // Matching ignores case and stops at the first hit. Example: with
                                // pref_doc "abc" and documents "x1" and "ABC", the second matches
                                // and its nickname becomes the header.
                                if (mUtility.getAppPrefString("pref_doc").equalsIgnoreCase(voDeviceDataItemsList.get(i).getUniqueID())) {
                                    mTextViewHeader.setText(voDeviceDataItemsList.get(i).getNickname());
                                    mUtility.printData(">>> NAME >>> " + voDeviceDataItemsList.get(i).getNickname());
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One try covers all three calls, so an exception from one is swallowed and skips the
        // calls after it.
        try {
            unregisterReceiver(mBroadCastReceiverRange);
            unregisterReceiver(mBroadCastReceiverScaning);
            unregisterReceiver(mBroadCastFirestoreScaning);
        } catch (Exception e) {
        }
    }

    /**
     * Brings the DND views in line with isDNDEnabled whenever the screen returns, such as after
     * the user grants policy access in settings; a result other than 0, 1 or 2 leaves the views as
     * they are.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isDNDEnabled() == 0) {
            showViewsDND(0);
        } else if (isDNDEnabled() == 1) {
            showViewsDND(1);
        } else if (isDNDEnabled() == 2) {
            showViewsDND(2);
        }
    }

    /**
     * Does nothing below Android M or without a NotificationManager. With policy access granted it
     * updates the user's Firestore document when pref_user_id is set and shows the status panel;
     * otherwise it opens the screen where the user grants that access.
     */
    private void dndSettings() {
        if (mNotificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mNotificationManager.isNotificationPolicyAccessGranted()) {
                mUtility.printData("Permitted");
                if (mUtility.getAppPrefString("pref_user_id") != null && !mUtility.getAppPrefString("pref_user_id").equalsIgnoreCase("")) {
                    UpdateUserDataToFireStore(true, true, true, mFirebaseFirestordb.collection("users").document(mUtility.getAppPrefString("pref_user_id")));
                }
                showViewsDND(2);
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
            }
        }
    }

    /**
     * INTERRUPTION_FILTER_ALL lets every notification through, which turns DND off; without policy
     * access the call is skipped with no message.
     */
    private void dndTurnOff() {
        if (mNotificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mNotificationManager.isNotificationPolicyAccessGranted()) {
                mUtility.printData("DND OFF");
                mNotificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
            }
        }
    }

    /**
     * INTERRUPTION_FILTER_NONE blocks all interruptions, the strictest DND level; it has the same
     * guards as dndTurnOff.
     */
    private void dndTurnON() {
        if (mNotificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mNotificationManager.isNotificationPolicyAccessGranted()) {
                mUtility.printData("DND ON");
                mNotificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
            }
        }
    }

    /**
     * State 0 shows the permission panel with a fade-in and hides the status panel; states 1 and 2
     * both show the status panel and hide the permission panel. Any other value changes nothing.
     */
    public void showViewsDND(int state) {
        mUtility.printData("DND STATE" + state);
        Animation Fade_in = AnimationUtils.loadAnimation(ActivityDashboard.this, R.anim.fade_in);
        switch (state) {
            case 0:
                mActivityDashboardBinding.activityDashboardDndStatusHolder.setVisibility(View.GONE);
                mActivityDashboardBinding.activityDashboardDndPermitHolder.setVisibility(View.VISIBLE);
                mActivityDashboardBinding.activityDashboardDndPermitHolder.startAnimation(Fade_in);
                if (mUtility.getAppPrefString("auto_dnd").equalsIgnoreCase("on")) {
                    if (mUtility.getAppPrefString("pref_user_id") != null && !mUtility.getAppPrefString("pref_user_id").equalsIgnoreCase("")) {
                        // Passes false as the second flag where dndSettings passes true, and only
                        // while auto DND is "on" and a user id is stored.
                        UpdateUserDataToFireStore(true, false, true, mFirebaseFirestordb.collection("users").document(mUtility.getAppPrefString("pref_user_id")));
                    }
                }
                break;
            case 1:
                mActivityDashboardBinding.activityDashboardDndStatusHolder.setVisibility(View.VISIBLE);
                mActivityDashboardBinding.activityDashboardDndPermitHolder.setVisibility(View.GONE);
                break;
            case 2:
                mActivityDashboardBinding.activityDashboardDndStatusHolder.setVisibility(View.VISIBLE);
                mActivityDashboardBinding.activityDashboardDndPermitHolder.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Applies a change of range once: 0 means beyond meeting range, 1 within it, and
     * intPreviousState drops repeated calls. Example: states 1, 1, 0 from three broadcasts turn
     * DND on at the first, skip the second and turn it off at the third. The filter changes only
     * while auto_dnd is "on", but the icon and intPreviousState update regardless, so turning auto
     * DND on while already in range leaves DND unchanged until the next crossing.
     */
    public void BeaconState(int intIndex) {
        Animation beaconscale = AnimationUtils.loadAnimation(ActivityDashboard.this, R.anim.fragment_open_enter);
        Animation Fade_in = AnimationUtils.loadAnimation(ActivityDashboard.this, R.anim.fade_in);
        Animation Fade_out = AnimationUtils.loadAnimation(ActivityDashboard.this, R.anim.fade_out);
        mUtility.printData("BEACON STATE" + intIndex);
        switch (intIndex) {
            case 0:
                if (intPreviousState != 0) {
                    mActivityDashboardBinding.activityDashboardImg.startAnimation(beaconscale);
                    mActivityDashboardBinding.activityDashboardImg.setImageResource(R.drawable.ic_signal_green);

                    mActivityDashboardBinding.activityEnableLbl.setVisibility(View.VISIBLE);
                    mActivityDashboardBinding.activityEnableLbl.startAnimation(Fade_in);

                    intPreviousState = 0;

                    mUtility.printData("AUTO DND " + mUtility.getAppPrefString("auto_dnd"));
                    if (mUtility.getAppPrefString("auto_dnd").equalsIgnoreCase("on")) {
                        dndTurnOff();
                        mUtility.printData("BEACON DND OFF");
                    } else {
                        mUtility.printData("BEACON DND OFF ELSE");
                    }
                }
                break;
            case 1:
                if (intPreviousState != 1) {
                    mUtility.printData("AUTO DND " + mUtility.getAppPrefString("auto_dnd"));
                    if (mUtility.getAppPrefString("auto_dnd").equalsIgnoreCase("on")) {
                        dndTurnON();
                        mUtility.printData("BEACON DND ON");
                    } else {
                        mUtility.printData("BEACON DND ON ELSE");
                    }

                    mActivityDashboardBinding.activityEnableLbl.startAnimation(Fade_out);
                    mActivityDashboardBinding.activityEnableLbl.setVisibility(View.GONE);

                    mActivityDashboardBinding.activityDashboardImg.startAnimation(beaconscale);
                    mActivityDashboardBinding.activityDashboardImg.setImageResource(R.drawable.ic_active_juce);
                    intPreviousState = 1;
                }
                break;
        }
    }
}
