package com.drabenex.dndapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.drabenex.dndapp.helper.Utility;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.UUID;

/**
 * What the tests share: opening screens as the app does, the device's state, and reading back
 * preferences and stored documents.
 */
final class Screens {
    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the activity that the screen started next, or null. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    static void location(boolean granted, boolean on) {
        if (granted) {
            shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /**
     * One BLE scan result, delivered to the running scans: an iBeacon of this UUID, major 1 and this
     * minor, measured power -59, its RSSI set for this distance in metres.
     */
    static void scan(double metres, UUID uuid, int minor) {
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon(metres, uuid, minor, "00:11:22:33:44:55"));
        }
        idle();
    }

    /** Such a result from the beacon with this MAC address. */
    static ScanResult beacon(double metres, UUID uuid, int minor, String mac) {
        ByteBuffer record = ByteBuffer.allocate(30).put(new byte[]{2, 0x01, 0x06, 26, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15});
        record.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).putShort((short) 1).putShort((short) minor).put((byte) -59);
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac),
                ScanRecord.parseFromBytes(record.array()), (int) Math.round(-59 - 20 * Math.log10(metres)), 0);
    }

    static Utility prefs() {
        return new Utility(app());
    }

    static Map<String, Object> document(String collection, String id) {
        return answer(FirebaseFirestore.getInstance().collection(collection).document(id).get()).getData();
    }

    static String add(String collection, Map<String, Object> data) {
        return answer(FirebaseFirestore.getInstance().collection(collection).add(data)).getId();
    }

    /** Firestore answers on a later turn of the main looper. */
    static <T> T answer(Task<T> task) {
        idle();
        return task.getResult();
    }
}
