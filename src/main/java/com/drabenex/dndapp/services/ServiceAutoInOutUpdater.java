/*
 * Keeps a sticky foreground service running that ranges Bluetooth beacons sharing one proximity
 * UUID, and turns each ranging result into Do Not Disturb changes and Firestore records.
 * BeaconManager ranges in a duty cycle driven by two CountDownTimers that restart each other:
 * about twenty seconds on, then two seconds off. Every ranging batch goes through onScanDevice,
 * which ranks the beacons by distance and passes the nearest to onDeviceDiscovered.
 * onDeviceDiscovered averages the last five readings and compares the average with
 * Constant.CONST_EVENT_RANGE and Constant.CONST_MEETING_RANGE. From that it sets the system
 * interruption filter and opens or closes documents in the dockingStations, events and meetings
 * collections. The state shared between the methods and the asynchronous Firestore callbacks lives
 * in SharedPreferences, in keys such as pref_doc, pref_event and pref_meeting, together with
 * in-memory flags that block a second add while one is in flight.
 */
package com.drabenex.dndapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.estimote.coresdk.observation.region.beacon.BeaconRegion;
import com.estimote.coresdk.recognition.packets.Beacon;
import com.estimote.coresdk.recognition.utils.MacAddress;
import com.estimote.coresdk.service.BeaconManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.activities.ActivityDashboard;
import com.drabenex.dndapp.helper.Constant;
import com.drabenex.dndapp.vo.VoDeviceDataItems;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Lifecycle: onCreate prepares Firestore, location updates, the scan timers and the switch
 * receiver. onStartCommand then goes to the foreground and starts scanning, and onDestroy undoes
 * the registrations. Because the mNotificationManager field and the timers are set in onCreate,
 * later callbacks assume onCreate has already run.
 */
public class ServiceAutoInOutUpdater extends Service {
    /**
     * Replaced by the default adapter on every isBluetoothEnabled call. It holds null when the
     * device has no Bluetooth adapter.
     */
    BluetoothAdapter bluetoothAdapter;

    private static final String TAG = "ServiceAutoInOutUpdater";
    /**
     * Index 0 listens to GPS and index 1 to the network provider. onCreate registers each one with
     * its own provider, and onDestroy removes both by iterating this array.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };

    /**
     * True while a dockingStations add is in flight. checkAlreadyDataDockStation starts no second
     * add until the success or failure callback clears it.
     */
    boolean isDockAdding=false;
    /**
     * Minimum time between location updates in milliseconds, passed to requestLocationUpdates for
     * both providers.
     */
    private static final int LOCATION_INTERVAL = 1000;
    /**
     * Minimum movement in metres before a location update is delivered.
     */
    private static final float LOCATION_DISTANCE = 10f;
    /**
     * Filled from the "userid", "mLAt" and "mLon" extras of the intent handed to onTaskRemoved.
     * They keep their empty defaults until then.
     */
    String mStrUserId = "",mStrOfficeLat="",mStrOffieLon="";
    private LocationManager mLocationManager = null;
    /**
     * Static, so every instance in the process shares one client. onCreate applies the settings
     * only while this is still null, which is the first creation in the process.
     */
    public static FirebaseFirestore mFirebaseFirestordb;
    /**
     * Broadcast once per onDeviceDiscovered call. Its extras use the EXTRA_DEVICE_* and
     * EXTRA_NICKNANE keys below, and its distance is the averaged value.
     */
    public final static String ACTION_DEVICE_DISCOVERED = "com.drabenex.dndapp.services.DeviceDiscoveredAction";
    public final static String EXTRA_DEVICE_UUID = "strUuid";
    public final static String EXTRA_DEVICE_MAJOR = "strMajor";
    public final static String EXTRA_DEVICE_MINOR = "strMinor";
    public final static String EXTRA_DEVICE_DISTANCE = "floatDistance";
    /**
     * A boolean extra in the discovery broadcast that mirrors pref_is_service_dnd_on.
     */
    public final static String EXTRA_DEVICE_DND_STATE = "dnd_state";
    /**
     * A string extra read from ACTION_SWITCH broadcasts and copied into the auto_dnd preference.
     * Only the value "on" (case ignored) lets the service change DND.
     */
    public final static String EXTRA_DEVICE_DND_STATE_NEW = "dnd_state_new";
    public final static String EXTRA_NICKNANE = "strNickName";

    public final static String EXTRA_USER_ID = "struser_id";
    public final static String EXTRA_DOCKSTATION_ID = "strdockstation_id";
    public final static String EXTRA_MEETING_ID = "strMeetingId";
    public final static String EXTRA_EVENT_ID = "strevent_id";

    public final static String EXTRA_DOCKSTATION_Minor = "strdockstation_minor";
    public final static String EXTRA_DOCKSTATION_Major = "strdockstation_major";
    /**
     * A second broadcast sent after each discovery, carrying the Firestore ids and dock details
     * currently held in preferences.
     */
    public final static String ACTION_FIRESTORE_DATA_DISCOVERED = "com.drabenex.dndapp.services.FirestoreDiscoveredAction";
    /**
     * The only action the internal receiver listens for. It switches automatic DND on or off.
     */
    public final static String ACTION_SWITCH = "com.drabenex.dndapp.services.AutoDNDSwitch";
    /**
     * Sent with EXTRA_RANGE true when onScanDevice sees pref_is_in_range as empty or false.
     */
    public final static String ACTION_DEVICE_RANGE = "com.drabenex.dndapp.services.DeviceRange";
    public final static String EXTRA_RANGE = "str_range";

    /**
     * Filter and receiver built in configBroadCastScan and unregistered in onDestroy. They must
     * stay in these fields so the same receiver object can be unregistered.
     */
    private IntentFilter mIntentFilterScaning;
    BroadcastReceiver mBroadCastReceiverScaning;
    /**
     * The proximity UUID of the ranging region. Major and minor are passed as null wherever the
     * region is built, so any beacon with this UUID is reported.
     */
    String UUIDBeacon="f7826da6-4fa2-4e98-8024-bc5b71e0893e";



    /**
     * Created lazily in startScanning and disconnected in onDestroy. Both timer callbacks
     * dereference it, so startScanning has to run before either timer finishes.
     */
    BeaconManager beaconManager;
    /**
     * The ranging window (20 s): when it finishes it stops ranging and starts mStopScanningTimer.
     */
    StarScanningTimer mStarScanningTimer;
    /**
     * The pause (2 s): when it finishes it restarts ranging and mStarScanningTimer, which closes
     * the cycle.
     */
    StopScanningTimer mStopScanningTimer;
    private NotificationManager mNotificationManager;
    boolean isGetIeee=false;

    /**
     * Can run more than once for one instance. Each call repeats the foreground setup and reruns
     * startScanning, which reuses the existing BeaconManager and restarts both timers from their
     * full length. START_STICKY asks the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        }
        startScanning();
        return START_STICKY;

    }

    // Log-distance path loss estimate from the received signal strength and the calibrated power
    private static float calculateBeaconDistance(int rssi, int txPower) {
        // Each 20 dB that rssi lies below txPower multiplies the result by ten. With txPower -59
        // and rssi -79, ratio = 1.0 and distance = 10. At rssi == txPower the result is 1, and a
        // reading stronger than the calibrated power gives less than 1.
        double ratio = (txPower - rssi)/(20.0);
        double distance =Math.pow(10, ratio);
        return (float)distance;
    }


    /**
     * The order matters: FirebaseApp is initialised before FirebaseFirestore.getInstance, and the
     * location manager is fetched before requestLocationUpdates would use it. The timers exist
     * before onStartCommand calls startScanning. mNotificationManager is set here and later read
     * by isDNDEnabled and the DND switches.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
        FirebaseApp.initializeApp(getApplicationContext());
        initializeLocationManager();
        setupProximityManager();
        // setFirestoreSettings is applied once, to the fresh instance, before any collection call.
        // With persistence off, reads and writes are not served from an on-disk cache.
        if (mFirebaseFirestordb == null) {
            mFirebaseFirestordb = FirebaseFirestore.getInstance();
            FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                    .setPersistenceEnabled(false)
                    .build();
            mFirebaseFirestordb.setFirestoreSettings(settings);
        }
        mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing location permission raises SecurityException and a missing provider raises
        // IllegalArgumentException. Either one is only logged, so the service keeps running
        // without updates from that provider.
        try {
            mLocationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[1]);
        } catch (SecurityException ex) {
            Log.i(TAG, "fail to request location update, ignore", ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "network provider does not exist, " + ex.getMessage());
        }
        try {
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[0]);
        } catch (SecurityException ex) {
            Log.i(TAG, "fail to request location update, ignore", ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "gps provider does not exist " + ex.getMessage());
        }

        // Reset on each creation. onScanDevice sets it to true for every scanned beacon.
        isGetIeee = false;

        // Registered here and unregistered in onDestroy. If onCreate failed before this line, the
        // unregister there would have no matching registration.
        configBroadCastScan();

    }

    /**
     * Only builds the timers and does not start them: the pair gives a 20000 ms ranging window and
     * a 2000 ms pause. The 1000 ms tick interval has no effect because both onTick bodies are
     * empty.
     */
    private void setupProximityManager() {
        mStarScanningTimer = new StarScanningTimer(20000, 1000);
        mStopScanningTimer = new StopScanningTimer(2000, 1000);
    }



    /**
     * Sliding window of the nearest-beacon readings in arrival order, capped at five. The oldest
     * reading sits at index 0. It is not cleared between batches or when the nearest beacon
     * changes, so readings from different beacons can share the average.
     */
    ArrayList<VoDeviceDataItems> mVoDeviceDataItemsArrayListLocal=new ArrayList<VoDeviceDataItems>();


    /**
     * Called with the nearest entry of the current batch. It refreshes the stored DND state,
     * updates the rolling average and starts or checks the dock lookup. The average then decides
     * DND and the event and meeting records, and the method ends with two broadcasts. Firestore
     * work started here finishes later in callbacks that write preferences, so a single call sees
     * the preferences as they stood before its own lookups finished.
     */
    private void onDeviceDiscovered(String UUID, String mStrMajor, String mStrMinor, float floatdistance,VoDeviceDataItems vo_data_items) {


        // Writes the real system state first, so the later checks compare against the current
        // filter rather than a stale preference. A result of 0, meaning below M or no policy
        // access, is stored as false, just as 2 is.
        if(isDNDEnabled()==1){
            writeValues("pref_is_service_dnd_on", Constant.CONST_TRUE);
        }else if(isDNDEnabled()==2){
            writeValues("pref_is_service_dnd_on", Constant.CONST_FALSE);
        }else{
            writeValues("pref_is_service_dnd_on", Constant.CONST_FALSE);

        }


        // Keep the last five readings to average the distance
        if (mVoDeviceDataItemsArrayListLocal.size() > 0) {
            // Once the window holds five readings, the oldest is dropped before the new one is
            // added. Adding readings A through F therefore leaves B, C, D, E and F.
            if(mVoDeviceDataItemsArrayListLocal.size()<5){
                mVoDeviceDataItemsArrayListLocal.add(vo_data_items);
            }
            else {
                mVoDeviceDataItemsArrayListLocal.remove(0);
                mVoDeviceDataItemsArrayListLocal.add(vo_data_items);
            }
        } else {
            mVoDeviceDataItemsArrayListLocal.add(vo_data_items);
        }

        float floatTotal=0.0f;

        // Distances are kept as strings and parsed back here. The window always has at least one
        // element at this point, because a reading was just added, so the division below never
        // divides by zero. Example: readings 1.0, 2.0 and 3.0 give floatTotal 6.0 and an average
        // of 2.0.
        for(int p=0;p<mVoDeviceDataItemsArrayListLocal.size();p++){

            floatTotal=floatTotal+Float.parseFloat(mVoDeviceDataItemsArrayListLocal.get(p).getDistance());

        }

        printData(">>> SIZE >>> "+mVoDeviceDataItemsArrayListLocal.size());
        float localAVGFloatDistance=floatTotal/mVoDeviceDataItemsArrayListLocal.size();

        // With a dock stored, a lookup runs only when the stored major differs from this beacon's
        // major, and it runs with isDockDiff true. With no dock stored, it runs with isDockDiff
        // false. The beacon's minor is passed as the device id and "N/A" as the nickname. If
        // pref_doc is set but pref_doc_major is empty, no lookup happens.
        if (getPrefValue("pref_doc") != null && !getPrefValue("pref_doc").equalsIgnoreCase("")) {
            if (getPrefValue("pref_doc_major") != null && !getPrefValue("pref_doc_major").equalsIgnoreCase("")) {
                if(!mStrMajor.equalsIgnoreCase(getPrefValue("pref_doc_major"))){
                    checkAlreadyDataDockStation(mStrMinor,"N/A",mStrMajor,true);
                    printData(">>>Different DOCK ID: store- "+ getPrefValue("pref_doc_major")+ " found- "+mStrMajor);
                }else{
                    printData(">>> DOCK ID "+ getPrefValue("pref_doc") );
                }
            }
        } else {
            printData(">>> DOCK ID null");
            checkAlreadyDataDockStation(mStrMinor,"N/A",mStrMajor,false);
        }

        printData(">>> MEETING ID "+ getPrefValue("pref_meeting") );

        // Only logging; auto_dnd is read again wherever a decision depends on it.
        if(getPrefValue("auto_dnd")!=null && !getPrefValue("auto_dnd").equalsIgnoreCase("")){
            printData(">>> DND not null");
        }else{
            printData(">>> DND null");
        }


        // Only logs which side of the meeting range the average falls on; the decisions below use
        // their own comparisons.
        if(localAVGFloatDistance>Constant.CONST_MEETING_RANGE) {
            printData(">>>> OUT OF ROOM " + mStrMajor + " DIST>> " + localAVGFloatDistance + " DND " + getPrefValue("auto_dnd"));

        }
        else{
            printData(">>>> IN THE ROOM " + mStrMajor + " DIST>> " + localAVGFloatDistance+ " DND " + getPrefValue("auto_dnd"));

        }


        // An average above CONST_EVENT_RANGE counts as leaving. An average at or below it counts
        // as present and goes to the else branch.
        if (localAVGFloatDistance>Constant.CONST_EVENT_RANGE) {
                // Leaving the beacon that was last seen in range turns DND off once and then
                // forgets that beacon. A reading for a different beacon turns DND off only when no
                // beacon is remembered. When another beacon is remembered, DND is left as it is.
                if (StringPreviousInRange.equalsIgnoreCase(mStrMajor)) {
                    // getPrefValue returns "" for a missing key, so an unset auto_dnd compares as
                    // not "on" and no DND change is made.
                    if(getPrefValue("auto_dnd").equalsIgnoreCase("on")){
                        if (getPrefValue("pref_is_service_dnd_on") != null && !getPrefValue("pref_is_service_dnd_on").equalsIgnoreCase("")) {
                            // Switches off only when the state written at the top of this method
                            // says DND is on. An empty value also switches off.
                            if (getPrefValue("pref_is_service_dnd_on").equalsIgnoreCase(Constant.CONST_TRUE)) {
                                dndTurnOff();
                                printData(">>> ELSE SRVC DND OFF");
                            }
                        } else {
                            dndTurnOff();
                            printData(">>> SRVC DND OFF");
                        }
                    }else{
                        printData(">>> ELSE SRVC DND OFF AUTO DND OFF");
                    }

                    StringPreviousInRange = "";
                }else{
                    if (StringPreviousInRange.equalsIgnoreCase("")) {
                        if(getPrefValue("auto_dnd").equalsIgnoreCase("on")){
                            dndTurnOff();
                            printData(">>> SRVC DND OFF");
                        }else{
                            printData(">>> ELSE SRVC DND OFF AUTO DND OFF");
                        }
                    }
                }

                // Closes the open event, if any, as soon as the average passes the event range.
                // Because pref_event is cleared only in the update's success callback, a failed
                // update is retried on the next reading that is out of range.
                if(getPrefValue("pref_event")!=null && !getPrefValue("pref_event").equalsIgnoreCase("") && localAVGFloatDistance>Constant.CONST_EVENT_RANGE ) {
                    DocumentReference mUpdateClassRef = mFirebaseFirestordb.collection("events").document(getPrefValue("pref_event"));
                    updateEventDataToFireStore(mUpdateClassRef);
                }

                // Beyond the meeting range, an open meeting is closed. Strictly between the event
                // range and the meeting range, with no meeting stored, checkAlreadyHaveAMeeting
                // may create one. An average exactly equal to CONST_MEETING_RANGE takes neither
                // branch.
                if(localAVGFloatDistance>Constant.CONST_MEETING_RANGE) {
                    if (getPrefValue("pref_meeting") != null && !getPrefValue("pref_meeting").equalsIgnoreCase("")) {
                        DocumentReference mUpdateClassRef = mFirebaseFirestordb.collection("meetings").document(getPrefValue("pref_meeting"));
                        updateMeetingDataToFireStore(mUpdateClassRef);
                    }
                }else if(localAVGFloatDistance<Constant.CONST_MEETING_RANGE && localAVGFloatDistance>Constant.CONST_EVENT_RANGE){
                    if((getPrefValue("pref_meeting")==null || getPrefValue("pref_meeting").equalsIgnoreCase(""))){
                        checkAlreadyHaveAMeeting();
                    }

                }

        }
        else {

            // Remembers the beacon in range, so that a later reading for the same major past the
            // event range turns DND off.
            StringPreviousInRange = mStrMajor;

            // Turns DND on only when the freshly written state says it is off, or the state is
            // empty. Repeated in-range readings therefore do not call setInterruptionFilter again.
            if(getPrefValue("auto_dnd").equalsIgnoreCase("on")){
                if (getPrefValue("pref_is_service_dnd_on") != null && !getPrefValue("pref_is_service_dnd_on").equalsIgnoreCase("")) {
                    if (getPrefValue("pref_is_service_dnd_on").equalsIgnoreCase(Constant.CONST_FALSE)) {
                        dndTurnON();
                        printData(">>> ELSE SRVC DND ON");
                    }
                } else {
                    dndTurnON();
                    printData(">>> SRVC DND ON");
                }

            }else{
                printData(">>> ELSE SRVC DND ON AUTO DND OFF");
            }

            printData(">>> EVENT ID "+getPrefValue("pref_event"));
            // The average is passed on so a new event is created only when it is strictly below
            // CONST_EVENT_RANGE.
            checkAlreadyHaveAnEvent(localAVGFloatDistance);

        }


        // The distance extra is the rolling average, not this batch's raw reading. The DND extra
        // comes from pref_is_service_dnd_on as written at the top of this method or by dndTurnON
        // and dndTurnOff.
        final Intent intent = new Intent();
        intent.setAction(ACTION_DEVICE_DISCOVERED);
        intent.putExtra(EXTRA_DEVICE_UUID, UUID);
        intent.putExtra(EXTRA_DEVICE_MAJOR, mStrMajor);
        intent.putExtra(EXTRA_DEVICE_MINOR, mStrMinor);
        intent.putExtra(EXTRA_DEVICE_DISTANCE, localAVGFloatDistance);
        if (getPrefValue("pref_is_service_dnd_on").equalsIgnoreCase(Constant.CONST_TRUE)) {
            intent.putExtra(EXTRA_DEVICE_DND_STATE, true);
        }else if(getPrefValue("pref_is_service_dnd_on").equalsIgnoreCase(Constant.CONST_FALSE)){
            intent.putExtra(EXTRA_DEVICE_DND_STATE, false);
        }
        if (getPrefValue("pref_nickname") != null && !getPrefValue("pref_nickname").equalsIgnoreCase("")) {
            intent.putExtra(EXTRA_NICKNANE, getPrefValue("pref_nickname"));
        }

        sendBroadcast(intent);


        // Carries the preference values as they are at send time. Ids that the Firestore callbacks
        // started above will write appear only in a broadcast from a later reading.
        final Intent intent1 = new Intent();
        intent1.setAction(ACTION_FIRESTORE_DATA_DISCOVERED);
        intent1.putExtra(EXTRA_DOCKSTATION_ID, getPrefValue("pref_doc"));
        intent1.putExtra(EXTRA_NICKNANE, getPrefValue("pref_nickname"));
        intent1.putExtra(EXTRA_EVENT_ID, getPrefValue("pref_event"));
        intent1.putExtra(EXTRA_MEETING_ID, getPrefValue("pref_meeting"));
        intent1.putExtra(EXTRA_DOCKSTATION_Minor, getPrefValue("pref_doc_minor"));
        intent1.putExtra(EXTRA_DOCKSTATION_Major, getPrefValue("pref_doc_major"));
        intent1.putExtra(EXTRA_NICKNANE, getPrefValue("pref_nickname"));
        sendBroadcast(intent1);
    }
    /**
     * Major of the beacon last reported at or inside the event range. An empty value means no
     * beacon is remembered.
     */
    private String StringPreviousInRange="";


    /**
     * Parses two date strings with its own pattern and returns only the seconds part of the
     * difference. For example, 1 min 5 s gives "5". It returns "0" if either string fails to
     * parse.
     */
    public String printDifference(String startDate, String endDate) {

        SimpleDateFormat format = new SimpleDateFormat("MMMMM DD, yyyy at HH:mm:ss aaa XXX", Locale.ENGLISH);
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(startDate);
            d2 = format.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";

        }

        long difference = d2.getTime() - d1.getTime();

        printData("startDate : " + d1);
        printData("endDate : " + d2);
        printData("different : " + difference);


        // Splits the millisecond difference into fields: 90061000 ms gives 1 day, 1 hour, 1 minute
        // and 1 second.
        long diffSeconds = difference / 1000 % 60;
        long diffMinutes = difference / (60 * 1000) % 60;
        long diffHours = difference / (60 * 60 * 1000) % 24;
        long diffDays = difference / (24 * 60 * 60 * 1000);

        System.out.printf(

                "%d days, "+
                        "%d hours, "+
                        "%d minutes, "+
                        "%d seconds%n",
                diffDays,
                diffHours,
                diffMinutes,
                diffSeconds
        );
        return String.valueOf(diffSeconds);
    }

    /**
     * Listens for ACTION_SWITCH while the service is alive. RECEIVER_NOT_EXPORTED keeps broadcasts
     * from other apps from reaching the receiver, so only this app's own components can change
     * auto_dnd.
     */
    private void configBroadCastScan() {
        mIntentFilterScaning = new IntentFilter();
        mIntentFilterScaning.addAction(ACTION_SWITCH);
        mBroadCastReceiverScaning = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strDND = intent.getStringExtra(EXTRA_DEVICE_DND_STATE_NEW);
                printData(">>> BROADCAST RECIEVED "+strDND);
                // A null or empty extra leaves auto_dnd unchanged. Any other string is stored as
                // given, and only "on" (case ignored) enables automatic DND in onDeviceDiscovered.
                if (strDND != null && !strDND.equalsIgnoreCase("")) {
                    writeValues("auto_dnd",strDND);

                }

            }
        };
        ContextCompat.registerReceiver(this, mBroadCastReceiverScaning, mIntentFilterScaning, ContextCompat.RECEIVER_NOT_EXPORTED);
    }





    /**
     * Runs when the user removes the app's task. It copies three extras from the root intent into
     * fields, and a null intent leaves them unchanged.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if(rootIntent!=null)
        {
            mStrUserId=rootIntent.getStringExtra("userid");
            mStrOfficeLat=rootIntent.getStringExtra("mLAt");
            mStrOffieLon=rootIntent.getStringExtra("mLon");
        }
    }

    /**
     * Returning null means clients cannot bind, so the service can only be started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates a silent, badge-free channel and posts an ongoing notification that opens
     * ActivityDashboard as the launcher entry. startForeground then moves the service to the
     * foreground under notification id 2. onStartCommand calls this only on O and later, because
     * NotificationChannel exists only from that level.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        String NOTIFICATION_CHANNEL_ID = "com.maragoo.rewards_channel";
        String channelName = "Maragoo Rewards Service";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setShowBadge(false);
        chan.enableLights(true);
        chan.enableVibration(true);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert manager != null;
        manager.createNotificationChannel(chan);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setContentTitle("Welcome to JUCE\u207a").setStyle(new NotificationCompat.BigTextStyle().bigText("Tap to Open Home Screen")).setVibrate(new long[]{1000, 1000, 1000, 1000, 1000}).setLights(Color.RED, 3000, 3000).setPriority(3).setCategory(Notification.CATEGORY_SERVICE);
        // Both branches set the same small icon; the large icon is added only on Lollipop and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_juce);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_juce));
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_juce);
        }
        // ACTION_MAIN with CATEGORY_LAUNCHER makes the tap open the dashboard as the app's launch
        // entry.
        Intent home_intnt1 = new Intent(this, ActivityDashboard.class);
        home_intnt1.addCategory(Intent.CATEGORY_LAUNCHER);
        home_intnt1.setAction(Intent.ACTION_MAIN);
        // FLAG_UPDATE_CURRENT with request code 0 means each start replaces the extras of the same
        // pending intent instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, home_intnt1, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.setOngoing(true).build();
        startForeground(2, notification);
    }
    /**
     * Receives location updates for one provider. Every callback only logs, so mLastLocation keeps
     * the empty Location created for the provider name.
     */
    private class LocationListener implements android.location.LocationListener
    {
        Location mLastLocation;

        public LocationListener(String provider)
        {
            Log.e(TAG, "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onProviderDisabled(String provider)
        {
            Log.e(TAG, "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider)
        {
            Log.e(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
            Log.e(TAG, "onStatusChanged: " + provider);
        }
    }

    /**
     * Each removal has its own try, so a failure for one provider does not stop the other from
     * being removed. The receiver is unregistered next, then the timers are stopped, and the
     * beacon connection is closed last.
     */
    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
        if (mLocationManager != null) {
            for (int i = 0; i < mLocationListeners.length; i++) {
                try {
                    mLocationManager.removeUpdates(mLocationListeners[i]);
                } catch (Exception ex) {
                    Log.i(TAG, "fail to remove location listners, ignore", ex);
                }
            }
        }

        unregisterReceiver(mBroadCastReceiverScaning);
        // The scan timers restart each other, so both stop here, and ranging with them.
        mStarScanningTimer.cancel();
        mStopScanningTimer.cancel();
        if (beaconManager != null) {
            beaconManager.disconnect();
        }

    }
    /**
     * Fetched from the application context once. Later calls keep the existing manager.
     */
    private void initializeLocationManager() {
        Log.e(TAG, "initializeLocationManager");
        if (mLocationManager == null) {
            mLocationManager = (LocationManager)this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * connect works asynchronously, so the ranging listener and the first startRanging happen in
     * onServiceReady. The timers below start at once instead of waiting for that callback. Both
     * scan periods get the same 1000 ms pair.
     */
    public void startScanning() {

        if(beaconManager==null){
            beaconManager = new BeaconManager(getApplicationContext());
        }

        beaconManager.setForegroundScanPeriod(1000, 1000);
        beaconManager.setBackgroundScanPeriod(1000, 1000);
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {


                printData("Alex .....+onServiceReady....");


                // The listener replaces any earlier one each time the service becomes ready. This
                // happens on every startScanning call.
                beaconManager.setRangingListener(new BeaconManager.BeaconRangingListener() {
                    @Override
                    public void onBeaconsDiscovered(BeaconRegion region, List<Beacon> beacons) {

                        // Each batch holds the beacons heard now, so the ranking starts afresh.
                        mArrayListVoDeviceDataItems.clear();
                        for (Beacon beacon : beacons) {

                            printData("Alex getProximityUUID....."+beacon.getProximityUUID());
                            printData("Alex getUniqueKey....."+beacon.getUniqueKey());
                            printData("Alex getMacAddress....."+beacon.getMacAddress());
                            printData("Alex getMinor....."+beacon.getMinor());
                            printData("Alex getMajor....."+beacon.getMajor());
                            printData("Alex calculateBeaconDistance....."+calculateBeaconDistance(beacon.getRssi(),beacon.getMeasuredPower()));

                            // Runs once per beacon in the batch, and each call passes the batch's
                            // nearest entry so far to onDeviceDiscovered. A batch of three beacons can
                            // therefore push the same nearest reading into the five-slot average
                            // three times.
                            onScanDevice(beacon.getMacAddress(),beacon.getMajor(),beacon.getMinor(),calculateBeaconDistance(beacon.getRssi(),beacon.getMeasuredPower()) );
                        }

                    }


                });


                printData("Alex isBluetoothEnabled....."+isBluetoothEnabled());
                printData("Alex isLocationServiceEnabled()....."+isLocationServiceEnabled());

                // On M and later, ranging needs both Bluetooth and location services switched on;
                // before M, Bluetooth alone is enough. If the condition fails now, nothing starts,
                // and mStopScanningTimer checks again at the end of each pause.
                if(isSDK23()){

                    if(isBluetoothEnabled() && isLocationServiceEnabled()){
                        beaconManager.startRanging(new BeaconRegion("UUID + major + minor", UUID.fromString(UUIDBeacon), null, null));
                    }

                }else{

                    if(isBluetoothEnabled()){
                        beaconManager.startRanging(new BeaconRegion("UUID + major + minor", UUID.fromString(UUIDBeacon), null, null));
                    }

                }



            }
        });



        // Trace from a call at time 0: the stop timer ends at 2 s, starts ranging and restarts the
        // start timer, which now ends at 22 s. At 22 s ranging stops and the pause runs until 24
        // s, and then the cycle repeats. Cancelling before each start makes the countdowns restart
        // from their full length.
        if (mStarScanningTimer != null) {
            mStarScanningTimer.cancel();
            mStarScanningTimer.start();

        }

        if (mStopScanningTimer != null) {
            mStopScanningTimer.cancel();
            mStopScanningTimer.start();

        }


    }


    /**
     * Latest reading per beacon for the current batch, sorted nearest first after each insert. The
     * ranging listener clears it at the start of each batch.
     */
    ArrayList<VoDeviceDataItems> mArrayListVoDeviceDataItems=new ArrayList<>();


    /**
     * Builds an entry for one beacon, inserts it into the per-batch list (replacing an existing
     * entry for the same key), and sorts the list. The nearest entry goes to onDeviceDiscovered,
     * and then the in-range broadcast is sent if needed.
     */
    public void onScanDevice(MacAddress uuid, int major, int minor, float mDist) {

        String mStringMajor=String.valueOf(major);
        String mStringMinor=String.valueOf(minor);
        String mStringDevice=String.valueOf(uuid);

        printData("mStringDevice...."+mStringDevice);

        if(mStringDevice!=null ){

            isGetIeee=true;

            // The distance is stored as text and parsed back for sorting and averaging.
            VoDeviceDataItems voDeviceDataItems = new VoDeviceDataItems();
            voDeviceDataItems.setDeviceID(mStringDevice);
            voDeviceDataItems.setMajor(mStringMajor);
            voDeviceDataItems.setMinor(mStringMinor);
            voDeviceDataItems.setDistance(String.valueOf(mDist));

            // Entries are keyed by MAC text, compared ignoring case. A new reading replaces the
            // old one for the same beacon. Each ranging batch clears the entries first, so a
            // beacon that stops reporting drops out of the ranking.
            if (mArrayListVoDeviceDataItems != null && mArrayListVoDeviceDataItems.size() > 0) {

                boolean isFoundLocal=false;
                int positino=0;

                for(int i=0;i<mArrayListVoDeviceDataItems.size();i++){
                    if(mStringDevice.equalsIgnoreCase(mArrayListVoDeviceDataItems.get(i).getDeviceID())){
                        isFoundLocal=true;
                        positino=i;
                        break;
                    }
                }


                if(isFoundLocal){
                    mArrayListVoDeviceDataItems.set(positino,voDeviceDataItems);
                }else{
                    mArrayListVoDeviceDataItems.add(voDeviceDataItems);
                }
            }else{
                // Starts a new list when the current one is null or empty.
                mArrayListVoDeviceDataItems=new ArrayList<>();
                mArrayListVoDeviceDataItems.add(voDeviceDataItems);

            }

        }


        // Nearest beacon first
        Collections.sort(mArrayListVoDeviceDataItems, (lhs, rhs) -> Float.compare(Float.parseFloat(lhs.getDistance()),
                Float.parseFloat(rhs.getDistance()) ) );


        // Because of the sort, this is the nearest beacon. Example: entries at 3.2, 0.8 and 1.5
        // reorder to 0.8, 1.5, 3.2, and the 0.8 entry is passed on. Collections.sort is stable, so
        // two entries at equal distance keep their insertion order.
        if(mArrayListVoDeviceDataItems.size()>0){
            onDeviceDiscovered(
                    mArrayListVoDeviceDataItems.get(0).getDeviceID(),
                    mArrayListVoDeviceDataItems.get(0).getMajor(),
                    mArrayListVoDeviceDataItems.get(0).getMinor(),
                    Float.parseFloat(mArrayListVoDeviceDataItems.get(0).getDistance()),
                    mArrayListVoDeviceDataItems.get(0));
        }


        // Sends ACTION_DEVICE_RANGE only when pref_is_in_range is empty or false, and sets it to
        // true first. Later scans therefore do not repeat the broadcast.
        if(getPrefValue("pref_is_in_range") != null && !getPrefValue("pref_is_in_range").equalsIgnoreCase("")){
            if(getPrefValue("pref_is_in_range").equalsIgnoreCase(Constant.CONST_FALSE)){
                writeValues("pref_is_in_range",Constant.CONST_TRUE);
                Intent intent = new Intent();
                intent.setAction(ACTION_DEVICE_RANGE);
                intent.putExtra(EXTRA_RANGE,true );
                sendBroadcast(intent);
            }
        }else{
            writeValues("pref_is_in_range",Constant.CONST_TRUE);
            Intent intent = new Intent();
            intent.setAction(ACTION_DEVICE_RANGE);
            intent.putExtra(EXTRA_RANGE,true );
            sendBroadcast(intent);
        }

    }



    /**
     * True if either the GPS or the network provider is enabled. A provider whose check throws
     * counts as disabled.
     */
    public boolean isLocationServiceEnabled(){
        LocationManager locationManager = null;
        boolean gps_enabled=false,network_enabled=false;

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        try{

            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        }catch(Exception ex){

            ex.printStackTrace();
        }

        try{
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }catch(Exception ex){

            ex.printStackTrace();
        }

        return  gps_enabled || network_enabled;

    }

    /**
     * True on API 23 (M) and later, the level from which ranging here also requires location
     * services.
     */
    public boolean isSDK23(){
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.M;
    }

    /**
     * False when the device has no adapter or Bluetooth is switched off; true otherwise.
     */
    public boolean isBluetoothEnabled(){

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if(bluetoothAdapter == null){
            return false;
        }else{
            if(!bluetoothAdapter.isEnabled()){
                return false;
            }

        }

        return true;
    }

    /**
     * The pause phase of the cycle. When it finishes, it restarts ranging under the same Bluetooth
     * and location conditions as startScanning, then restarts the ranging window.
     */
    public class StopScanningTimer extends CountDownTimer {

        public StopScanningTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {



            if(isSDK23()){

                if(isBluetoothEnabled() && isLocationServiceEnabled()){
                    // beaconManager must already exist; startScanning creates it before any timer
                    // starts.
                    beaconManager.startRanging(new BeaconRegion("UUID + major + minor", UUID.fromString(UUIDBeacon), null, null));
                }

            }else{

                if(isBluetoothEnabled()){
                    beaconManager.startRanging(new BeaconRegion("UUID + major + minor", UUID.fromString(UUIDBeacon), null, null));
                }

            }

            printData("Alex StopScanningTimer onFinish");


            if (mStarScanningTimer != null) {
                mStarScanningTimer.cancel();
                mStarScanningTimer.start();

            }

        }
    }

    /**
     * The ranging phase of the cycle. When it finishes, it stops ranging for the UUID region and
     * starts the two-second pause.
     */
    public class StarScanningTimer extends CountDownTimer {

        public StarScanningTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            printData("Alex StarScanningTimer onFinish");

            beaconManager.stopRanging(new BeaconRegion("UUID + major + minor",UUID.fromString(UUIDBeacon), null, null));


            if (mStopScanningTimer != null) {
                mStopScanningTimer.cancel();
                mStopScanningTimer.start();

            }



        }
    }

    /**
     * Reads from the private "GoJucePlusPref" file. A missing key, or any exception while reading,
     * yields "".
     */
    public String getPrefValue(String key) {
        String strValue = "";
        try {
            SharedPreferences settings = getSharedPreferences("GoJucePlusPref", MODE_PRIVATE);
            strValue = settings.getString(key, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strValue;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. A
     * getPrefValue right after this call in the same process already sees the new value.
     */
    public void writeValues(String key, String value) {
        SharedPreferences.Editor prefsEditor;
        SharedPreferences myPrefs = getSharedPreferences("GoJucePlusPref", MODE_PRIVATE);
        prefsEditor = myPrefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();

    }

    /**
     * Blocks a second meeting add while one is in flight. Both callbacks clear it.
     */
    boolean isMeetingAdding=false;
    /**
     * Creates a meeting with the entry time and an empty exit time. The entry time is also saved
     * to pref_meeting_entered_at so updateMeetingDataToFireStore can compute the duration.
     * pref_meeting and pref_is_meeting_on are written only on success, so until then only
     * isMeetingAdding prevents a duplicate.
     */
    public void addMeetingDataToFireStore() {
        isMeetingAdding=true;
        Map<String, Object> city = new HashMap<>();
        city.put("dockingstation", getPrefValue("pref_doc"));

        // Timestamp seconds drop the nanoseconds, so entry and exit times, and the durations
        // derived from them, have whole-second precision.
        String strEnteredAt=getSecondsToDate(String.valueOf(Timestamp.now().getSeconds()));

        writeValues("pref_meeting_entered_at", strEnteredAt);

        city.put("entered_At", strEnteredAt);
        city.put("exited_At", "");
        city.put("seconds", "0");
        city.put("userid", getPrefValue("pref_user_id"));

        mFirebaseFirestordb.collection("meetings")
                .add(city)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                        isMeetingAdding=false;
                        writeValues("pref_meeting", documentReference.getId());
                        writeValues("pref_is_meeting_on", Constant.CONST_TRUE);

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error adding document", e);
                        isMeetingAdding=false;
                    }
                });

    }

    /**
     * With a stored meeting id, it fetches the document. If the document exists, is still open and
     * is flagged on with a dock added, the meeting is closed. If the document no longer exists, a
     * new meeting may be created. With no stored id, a new meeting may be created straight away.
     */
    private void checkAlreadyHaveAMeeting() {

        if (getPrefValue("pref_meeting") != null && !getPrefValue("pref_meeting").equalsIgnoreCase("")) {


            DocumentReference docIdRef = mFirebaseFirestordb.collection("meetings").document(getPrefValue("pref_meeting"));

            docIdRef.get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                DocumentSnapshot document = task.getResult();
                                if (document.exists()) {


                                    if ((document.get("exited_At") == null || document.get("exited_At").toString().equalsIgnoreCase(""))) {

                                        if (getPrefValue("pref_is_meeting_on") != null && !getPrefValue("pref_is_meeting_on").equalsIgnoreCase("")) {

                                            if (getPrefValue("pref_is_meeting_on").equalsIgnoreCase(Constant.CONST_TRUE)) {

                                                if (getPrefValue("pref_is_dockingstation_added").equalsIgnoreCase(Constant.CONST_TRUE)) {
                                                    DocumentReference mUpdateClassRef = mFirebaseFirestordb.collection("meetings").document(getPrefValue("pref_meeting"));


                                                    updateMeetingDataToFireStore(mUpdateClassRef);
                                                }

                                            }
                                        }
                                    }



                                } else {
                                    // Creates a meeting only when a dock is known, no meeting is
                                    // flagged on and no add is in flight.
                                    if ((getPrefValue("pref_doc") != null && !getPrefValue("pref_doc").equalsIgnoreCase("")) && (getPrefValue("pref_is_meeting_on") == null || getPrefValue("pref_is_meeting_on").equalsIgnoreCase("") || getPrefValue("pref_is_meeting_on").equalsIgnoreCase(Constant.CONST_FALSE)) && !isMeetingAdding) {
                                        addMeetingDataToFireStore();
                                        ToastData(">>> MEETING ADDED");

                                    }

                                }
                            } else {
                                Log.d(TAG, "get failed with ", task.getException());
                            }
                        }
                    });


        } else {

            if ((getPrefValue("pref_doc") != null && !getPrefValue("pref_doc").equalsIgnoreCase("")) && (getPrefValue("pref_is_meeting_on") == null || getPrefValue("pref_is_meeting_on").equalsIgnoreCase("") || getPrefValue("pref_is_meeting_on").equalsIgnoreCase(Constant.CONST_FALSE)) && !isMeetingAdding) {

                addMeetingDataToFireStore();
                ToastData(">>> MEETING ADDED");
            }
        }


    }

    /**
     * Sets the exit time and the duration in seconds. On success it clears the meeting and dock
     * preferences together, so the next reading finds pref_doc empty and starts a fresh dock
     * lookup. On failure the preferences remain, and the next reading beyond the meeting range
     * retries.
     */
    public void updateMeetingDataToFireStore(DocumentReference mUpdateClassRef) {

        Map<String, Object> mapLocal = new HashMap<>();
        String strExitedAt=getSecondsToDate(String.valueOf(Timestamp.now().getSeconds()));

        mapLocal.put("exited_At",strExitedAt);
        // If pref_meeting_entered_at is empty or unparseable, printSecondsDifference returns "0"
        // and the stored duration is "0".
        mapLocal.put("seconds",printSecondsDifference(getPrefValue("pref_meeting_entered_at"), getSecondsToDate(String.valueOf(Timestamp.now().getSeconds()))));
        mUpdateClassRef.update(mapLocal)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        ToastData(">>> MEETING Updated");
                        writeValues("pref_meeting", "");
                        writeValues("pref_meeting_entered_at", "");
                        writeValues("pref_doc", "");
                        writeValues("pref_doc_minor", "");
                        writeValues("pref_doc_major", "");
                        writeValues("pref_is_meeting_on", Constant.CONST_FALSE);
                        writeValues("pref_is_dockingstation_added", Constant.CONST_FALSE);
                        writeValues("pref_nickname", "");


                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error updating meeting", e);
                    }
                });

    }

    /**
     * Blocks a second event add while one is in flight. Both callbacks clear it.
     */
    boolean isEventAdding=false;
    /**
     * Creates an event that links the current dock and whatever meeting id is stored, which may be
     * "". The start time goes to pref_event_entered_at for the later duration. pref_event and
     * pref_is_event_on are written only on success.
     */
    public void addEventDataToFireStore() {


        isEventAdding=true;

        Map<String, Object> city = new HashMap<>();
        city.put("dockingstation", getPrefValue("pref_doc"));
        String mstrStartTime=getSecondsToDate(String.valueOf(Timestamp.now().getSeconds()));

        writeValues("pref_event_entered_at", mstrStartTime);

        city.put("docked_At", mstrStartTime);
        city.put("meetingId", getPrefValue("pref_meeting"));
        city.put("undocked_At", "");
        city.put("seconds", "0");
        city.put("userid",  getPrefValue("pref_user_id"));

        mFirebaseFirestordb.collection("events")
                .add(city)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        isEventAdding=false;
                        Log.d(TAG, "Event added with ID: " + documentReference.getId());
                        writeValues("pref_event", documentReference.getId());
                        writeValues("pref_is_event_on", Constant.CONST_TRUE);

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        isEventAdding=false;
                        Log.w(TAG, "Error adding document", e);
                    }
                });

    }

    /**
     * Called from the in-range branch of onDeviceDiscovered. With a stored event id, it fetches
     * the document and handles the open, missing and failed cases. With no id, it may create an
     * event straight away.
     */
    private void checkAlreadyHaveAnEvent(float localAVGFloatDistance) {


        if (getPrefValue("pref_event") != null && !getPrefValue("pref_event").equalsIgnoreCase("")) {


            DocumentReference docIdRef = mFirebaseFirestordb.collection("events").document(getPrefValue("pref_event"));

            docIdRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {

                            if ((document.get("undocked_At") == null || document.get("undocked_At").toString().equalsIgnoreCase(""))) {

                                // Restores the start time from the document when the preference
                                // was lost, so that a later close can still compute a duration.
                                if ((getPrefValue("pref_event_entered_at") == null || getPrefValue("pref_event_entered_at").equalsIgnoreCase(""))) {
                                    writeValues("pref_event_entered_at", document.get("docked_At").toString());
                                }

                                if (getPrefValue("pref_is_event_on") != null && !getPrefValue("pref_is_event_on").equalsIgnoreCase("")) {

                                    if (getPrefValue("pref_is_event_on").equalsIgnoreCase(Constant.CONST_TRUE)) {

                                        if(localAVGFloatDistance>Constant.CONST_EVENT_RANGE){

                                            DocumentReference mUpdateClassRef = mFirebaseFirestordb.collection("events").document(getPrefValue("pref_event"));

                                            updateEventDataToFireStore(mUpdateClassRef);
                                        }


                                    }
                                }
                            }
                            Log.d(TAG, "DocumentSnapshot data: " + document.getData());
                        }
                        else {
                            // The stored event is gone, so its id is dropped and a new event
                            // may start. Requires an average strictly below CONST_EVENT_RANGE, so
                            // a reading exactly at the bound keeps DND on but creates no event.
                            writeValues("pref_event", "");
                            writeValues("pref_is_event_on", Constant.CONST_FALSE);
                            if (((getPrefValue("pref_doc") != null && !getPrefValue("pref_doc").equalsIgnoreCase("")) && ((getPrefValue("pref_event") == null) || getPrefValue("pref_event").equalsIgnoreCase(""))) && ((getPrefValue("pref_is_event_on") == null) || getPrefValue("pref_is_event_on").equalsIgnoreCase("") || getPrefValue("pref_is_event_on").equalsIgnoreCase(Constant.CONST_FALSE))&& localAVGFloatDistance<Constant.CONST_EVENT_RANGE && !isEventAdding) {


                                addEventDataToFireStore();
                                ToastData(">>> Add Event ID" );


                        }
                        }

                    } else {
                        Log.d(TAG, "get failed with ", task.getException());
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    e.printStackTrace();
                }
            });
        } else {

            // Creates an event only when a dock is known, no event is stored or flagged on, the
            // average is strictly below CONST_EVENT_RANGE and no add is in flight.
            if ((getPrefValue("pref_doc") != null && !getPrefValue("pref_doc").equalsIgnoreCase("")) && ((getPrefValue("pref_event") == null) || getPrefValue("pref_event").equalsIgnoreCase(""))) {


                if (((getPrefValue("pref_is_event_on") == null) || getPrefValue("pref_is_event_on").equalsIgnoreCase("") || getPrefValue("pref_is_event_on").equalsIgnoreCase(Constant.CONST_FALSE)) && localAVGFloatDistance<Constant.CONST_EVENT_RANGE && !isEventAdding) {
                    addEventDataToFireStore();
                    ToastData(">>> Add Event ID" );
                }

            }
        }

    }

    /**
     * Sets the undock time and the duration. On success it clears only the event preferences,
     * leaving the dock and meeting in place so a new event can start under the same meeting. On
     * failure the preferences stay for a retry.
     */
    public void updateEventDataToFireStore(DocumentReference mUpdateClassRef) {
        Map<String, Object> mapLocal = new HashMap<>();
        String strExitedAt=getSecondsToDate(String.valueOf(Timestamp.now().getSeconds()));
        mapLocal.put("undocked_At",strExitedAt);
        mapLocal.put("seconds",printSecondsDifference(getPrefValue("pref_event_entered_at"), getSecondsToDate(String.valueOf(Timestamp.now().getSeconds()))));
        mUpdateClassRef.update(mapLocal)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        ToastData("Event successfully updated!");
                        writeValues("pref_event", "");
                        writeValues("pref_event_entered_at", "");
                        writeValues("pref_is_event_on", Constant.CONST_FALSE);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error updating Event", e);
                    }
                });
    }


    /**
     * Looks up the dock whose deviceID equals the value passed in, which onDeviceDiscovered
     * supplies as the beacon's minor. A match stores its id, nickname and the given major. When
     * the query returns no documents, a new dock is added depending on isDockDiff and the added
     * flag. A failed query does nothing.
     */
    private void checkAlreadyDataDockStation(String IEEE,String nickname,String strMajor,boolean isDockDiff) {

        mFirebaseFirestordb.collection("dockingStations").whereEqualTo("deviceID", IEEE).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    boolean isFound=false;
                    for (int i = 0; i < task.getResult().getDocuments().size(); i++) {

                        // The match is checked again ignoring case, and the first match wins. The
                        // nickname field must be present, because toString is called on it.
                        if (task.getResult().getDocuments().get(i).get("deviceID").toString().equalsIgnoreCase(IEEE)) {

                            writeValues("pref_doc", task.getResult().getDocuments().get(i).getId());
                            writeValues("pref_doc_minor", task.getResult().getDocuments().get(i).get("deviceID").toString());
                            writeValues("pref_doc_major", strMajor);
                            writeValues("pref_is_dockingstation_added", Constant.CONST_TRUE);
                            writeValues("pref_nickname", task.getResult().getDocuments().get(i).get("nickname").toString());
                            ToastData(">>> DOCK FOUND");

                            isFound=true;
                            break;

                        }

                    }

                    // An add happens only when the query returned nothing. With isDockDiff false,
                    // it requires pref_is_dockingstation_added to be empty or false. With
                    // isDockDiff true, it requires the flag to be empty or true. In both cases no
                    // add may be in flight.
                    if(task.getResult().getDocuments().size()==0 && !isFound ){
                        if(!isDockDiff){
                            if ((getPrefValue("pref_is_dockingstation_added") != null && !getPrefValue("pref_is_dockingstation_added").equalsIgnoreCase("")) && !getPrefValue("pref_is_dockingstation_added").equalsIgnoreCase(Constant.CONST_FALSE) || isDockAdding) {

                            } else {

                                if(!isDockAdding){
                                    addDockStationDataToFireStore(IEEE,nickname,strMajor);
                                    printData(">>> DOCK NOT FOUND");

                                }


                            }

                        }else{
                            if ((getPrefValue("pref_is_dockingstation_added") != null && !getPrefValue("pref_is_dockingstation_added").equalsIgnoreCase("")) && !getPrefValue("pref_is_dockingstation_added").equalsIgnoreCase(Constant.CONST_TRUE) || isDockAdding) {

                            } else {
                                if(!isDockAdding){
                                    addDockStationDataToFireStore(IEEE,nickname,strMajor);
                                    printData(">>> DOCK NOT FOUND");

                                }


                            }

                        }

                    }


                }
            }
        });
    }


    /**
     * Adds a dock with the given device id and nickname. Only on success are its id and details
     * stored, with pref_is_dockingstation_added set to true. isDockAdding blocks a second add
     * until either callback clears it.
     */
    public void addDockStationDataToFireStore(String IEEE,String nickname,String strMajor) {
        isDockAdding=true;
        Map<String, Object> city = new HashMap<>();
        city.put("deviceID", IEEE);
        city.put("nickname", nickname);

        mFirebaseFirestordb.collection("dockingStations")
                .add(city)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        isDockAdding=false;
                        Log.d(TAG, "DockingStation added with ID: " + documentReference.getId());
                        ToastData(">>> DOCK ADDED");
                        writeValues("pref_doc", documentReference.getId());
                        writeValues("pref_doc_minor", IEEE);
                        writeValues("pref_doc_major", strMajor);
                        writeValues("pref_is_dockingstation_added", Constant.CONST_TRUE);
                        writeValues("pref_nickname", nickname);

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        ToastData(">>> DOCK FAILED");
                        isDockAdding=false;
                        Log.w(TAG, "Error adding DockingStation", e);
                    }
                });

    }
    /**
     * Converts an epoch-seconds string to milliseconds and formats it in the device's default time
     * zone: English month name, day, year, 12-hour time with AM/PM and the zone offset. A
     * non-numeric input makes Long.parseLong throw NumberFormatException.
     */
    public String getSecondsToDate(String timeSeconds){
         timeSeconds = TimeUnit.SECONDS.toMillis(Long.parseLong(timeSeconds)) + "";

        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm:ss aaa 'UTC'XXX", Locale.ENGLISH);
        Date date = new Date(Long.parseLong(timeSeconds));
        return sdf.format(date);

    }

    /**
     * Parses both strings with the same pattern getSecondsToDate uses, so its own output can be
     * read back here. It returns the total difference in seconds as text, or "0" if either string
     * fails to parse, for example when a start time is empty.
     */
    public String printSecondsDifference(String startDate, String endDate) {

        SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm:ss aaa 'UTC'XXX", Locale.ENGLISH);
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(startDate);
            d2 = format.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";

        }

        // A negative value means the end precedes the start.
        long difference = d2.getTime() - d1.getTime();

        printData("startDate : " + startDate);
        printData("endDate : " + endDate);
        printData("different : " + difference);


        // Days count too: 1 day 2 h 3 min 4 s gives 93784. A negative difference keeps its sign
        // in every part, so an end 61 s before the start gives -61.
        long diffSeconds = difference / 1000 % 60;
        long diffMinutes = difference / (60 * 1000) % 60;
        long diffHours = difference / (60 * 60 * 1000) % 24;
        long diffDays = difference / (24 * 60 * 60 * 1000);



        System.out.printf(

                "%d days, "+
                        "%d hours, "+
                        "%d minutes, "+
                        "%d seconds%n",
                diffDays,
                diffHours,
                diffMinutes,
                diffSeconds
        );


        // Total seconds of the difference
        return String.valueOf(diffSeconds + diffMinutes * 60 + diffHours * 3600 + diffDays * 86400);



    }

    /**
     * Writes to standard output rather than to the Android log.
     */
    private void printData(String str) {
        System.out.println(str);
    }

    /**
     * Returns 0 below M or without notification policy access, 1 when the filter is NONE or
     * ALARMS, and 2 for any other filter, such as ALL or PRIORITY. mNotificationManager must
     * already be set by onCreate.
     */
    public int isDNDEnabled() {

        int isDND = 0;


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && mNotificationManager.isNotificationPolicyAccessGranted()) {

            if (mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE ||
                    mNotificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL &&
                            mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS
            ) {
                isDND = 1;
            } else {
                isDND = 2;
            }


        }
        printData("DND-" + isDND);

        return isDND;

    }




    /**
     * Without policy access, or below M, nothing happens and the preference is not updated, so
     * later readings try again. The preference is written before the filter is changed.
     */
    private  void dndTurnOff(){
        if(mNotificationManager!=null){

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mNotificationManager.isNotificationPolicyAccessGranted()) {
                printData(">>> SERVC DND OFF");
                writeValues("pref_is_service_dnd_on",Constant.CONST_FALSE);
                mNotificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
            }
        }
    }
    /**
     * INTERRUPTION_FILTER_NONE silences all interruptions, alarms included. Like dndTurnOff, it
     * does nothing without policy access or below M.
     */
    private  void dndTurnON(){
        if(mNotificationManager!=null){

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mNotificationManager.isNotificationPolicyAccessGranted()) {

                printData(">>> SERVC DND ON");
                writeValues("pref_is_service_dnd_on",Constant.CONST_TRUE);
                mNotificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);

            }
        }

    }

    /**
     * Receives the status text from the Firestore callbacks.
     */
    private void ToastData(String str) {
    }

}
