package com.drabenex.dndapp.vo;

import java.io.Serializable;

/**
 * One docking station or scanned beacon. Every field stays a raw String: distance is parsed by
 * the callers, and uniqueID is the dockingStations document id.
 */
public class VoDeviceDataItems implements Serializable {

    String uniqueID;
    String deviceID;
    String nickname;
    String major;
    String minor;
    String distance;

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
