/*
 * A serializable record of one meeting at a docking station, all values stored as Strings through
 * plain getters and setters with no validation.
 */
package com.drabenex.dndapp.vo;

import java.io.Serializable;

public class VoMeetingDataItems implements Serializable {

    /**
     * Fields have package access, so classes in this package can assign them directly and bypass
     * the setters.
     */
    String meetingID;
    String dockingstation;
    String entered_At;
    String exited_At;
    /**
     * minutes is kept apart from the entry and exit times; nothing here keeps the three
     * consistent.
     */
    String minutes;
    String userid;

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public String getDockingstation() {
        return dockingstation;
    }

    public void setDockingstation(String dockingstation) {
        this.dockingstation = dockingstation;
    }

    public String getEntered_At() {
        return entered_At;
    }

    public void setEntered_At(String entered_At) {
        this.entered_At = entered_At;
    }

    public String getExited_At() {
        return exited_At;
    }

    public void setExited_At(String exited_At) {
        this.exited_At = exited_At;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
