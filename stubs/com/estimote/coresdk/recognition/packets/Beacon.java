/*
 * Stand-in for the Estimote beacon SDK's Beacon (not served here): one iBeacon frame as scanned,
 * with the received signal strength and the sender's address.
 */
package com.estimote.coresdk.recognition.packets;

import com.estimote.coresdk.recognition.utils.MacAddress;

import java.util.UUID;

public class Beacon {
    private final UUID proximityUUID;
    private final MacAddress macAddress;
    private final int major;
    private final int minor;
    private final int measuredPower;
    private final int rssi;

    public Beacon(UUID proximityUUID, MacAddress macAddress, int major, int minor, int measuredPower, int rssi) {
        this.proximityUUID = proximityUUID;
        this.macAddress = macAddress;
        this.major = major;
        this.minor = minor;
        this.measuredPower = measuredPower;
        this.rssi = rssi;
    }

    public UUID getProximityUUID() {
        return proximityUUID;
    }

    public String getUniqueKey() {
        return proximityUUID + ":" + major + ":" + minor;
    }

    public MacAddress getMacAddress() {
        return macAddress;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    public int getMeasuredPower() {
        return measuredPower;
    }
}
