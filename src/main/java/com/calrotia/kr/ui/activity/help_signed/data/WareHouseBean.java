/*
 * Holds one warehouse's ID, name, address, receiver, phone and post code as plain fields behind
 * getters and setters, and implements Serializable so a whole bean can go through Java
 * serialization.
 */
package com.calrotia.kr.ui.activity.help_signed.data;

import java.io.Serializable;

/**
 * A warehouse's address: where a parcel is sent to be forwarded.
 */
public class WareHouseBean implements Serializable {
    /**
     * HelpMeSingleBean.getWareHouseID returns this value, and an empty or null ID there makes
     * HelpMeSingleBean.isReady return false.
     */
    private String ID;
    private String name;
    private String address;
    private String receiver;
    private String phone;
    private String postCode;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
