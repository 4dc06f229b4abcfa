/*
 * Stand-in for the Estimote beacon SDK's BeaconManager (not served here), the device's part:
 * ranging scans with Android's BluetoothLeScanner, reads the iBeacon frame of each result's
 * manufacturer data (Apple's company id 0x004C, then 0x02 0x15, the proximity UUID, major, minor
 * and measured power) and hands the beacons of the ranged region to the ranging listener.
 */
package com.estimote.coresdk.service;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.estimote.coresdk.observation.region.beacon.BeaconRegion;
import com.estimote.coresdk.recognition.packets.Beacon;
import com.estimote.coresdk.recognition.utils.MacAddress;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BeaconManager {
    private static final int APPLE_COMPANY_ID = 0x004C;

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    public interface BeaconRangingListener {
        void onBeaconsDiscovered(BeaconRegion region, List<Beacon> beacons);
    }

    private final Context context;
    private BeaconRangingListener rangingListener;
    private BeaconRegion rangedRegion;
    private BluetoothLeScanner scanner;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onBatchScanResults(Collections.singletonList(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            List<Beacon> beacons = new ArrayList<>();
            for (ScanResult result : results) {
                Beacon beacon = readBeacon(result);
                if (beacon != null && rangedRegion != null && rangedRegion.contains(beacon)) {
                    beacons.add(beacon);
                }
            }
            if (!beacons.isEmpty() && rangingListener != null) {
                rangingListener.onBeaconsDiscovered(rangedRegion, beacons);
            }
        }
    };

    public BeaconManager(Context context) {
        this.context = context;
    }

    /**
     * The scan and wait periods are ignored here, so a started scan runs without pause until
     * stopped, unlike the Estimote SDK, which scans in cycles of these lengths.
     */
    public void setForegroundScanPeriod(long scanPeriodMillis, long waitTimeMillis) {
    }

    public void setBackgroundScanPeriod(long scanPeriodMillis, long waitTimeMillis) {
    }

    public void connect(ServiceReadyCallback callback) {
        handler.post(callback::onServiceReady);
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        stopRanging(rangedRegion);
        rangingListener = null;
    }

    public void setRangingListener(BeaconRangingListener listener) {
        rangingListener = listener;
    }

    public void startRanging(BeaconRegion region) {
        stopRanging(region);
        rangedRegion = region;
        scanner = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
        scanner.startScan(scanCallback);
    }

    /**
     * The region argument is ignored here: whatever region is being ranged is stopped, whereas the
     * Estimote SDK stops ranging only for the region given.
     */
    public void stopRanging(BeaconRegion region) {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
        rangedRegion = null;
    }

    private static Beacon readBeacon(ScanResult result) {
        if (result.getScanRecord() == null) {
            return null;
        }
        byte[] data = result.getScanRecord().getManufacturerSpecificData(APPLE_COMPANY_ID);
        if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
            return null;
        }
        ByteBuffer frame = ByteBuffer.wrap(data, 2, 21);
        UUID uuid = new UUID(frame.getLong(), frame.getLong());
        int major = frame.getShort() & 0xFFFF;
        int minor = frame.getShort() & 0xFFFF;
        int measuredPower = frame.get();
        return new Beacon(uuid, new MacAddress(result.getDevice().getAddress()), major, minor, measuredPower, result.getRssi());
    }
}
