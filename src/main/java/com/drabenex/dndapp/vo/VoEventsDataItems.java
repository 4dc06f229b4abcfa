/*
 * A serializable holder for one docking event, every value kept as an unparsed String behind a
 * getter and setter; nothing here checks or converts what it stores.
 */
package com.drabenex.dndapp.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; changing the fields
 * changes it, and copies serialized earlier stop loading.
 */
public class VoEventsDataItems implements Serializable {

    String nickName;
    String dockingstation;
    String minutes;
    String userid;
    String meetingId;
    /**
     * Dock and undock times are raw text, with no check on their format or order.
     */
    String docked_At;
    String undocked_At;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDockingstation() {
        return dockingstation;
    }

    public void setDockingstation(String dockingstation) {
        this.dockingstation = dockingstation;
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

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getDocked_At() {
        return docked_At;
    }

    public void setDocked_At(String docked_At) {
        this.docked_At = docked_At;
    }

    public String getUndocked_At() {
        return undocked_At;
    }

    public void setUndocked_At(String undocked_At) {
        this.undocked_At = undocked_At;
    }
}
