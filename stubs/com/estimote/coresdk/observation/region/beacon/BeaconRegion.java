/*
 * Stand-in for the Estimote beacon SDK's BeaconRegion (not served here): the beacons of one
 * proximity UUID, and of a major and minor where they are given.
 */
package com.estimote.coresdk.observation.region.beacon;

import com.estimote.coresdk.recognition.packets.Beacon;

import java.util.UUID;

public class BeaconRegion {
    private final UUID proximityUUID;
    private final Integer major;
    private final Integer minor;

    public BeaconRegion(String identifier, UUID proximityUUID, Integer major, Integer minor) {
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }

    public boolean contains(Beacon beacon) {
        return proximityUUID.equals(beacon.getProximityUUID())
                && (major == null || major == beacon.getMajor())
                && (minor == null || minor == beacon.getMinor());
    }
}
