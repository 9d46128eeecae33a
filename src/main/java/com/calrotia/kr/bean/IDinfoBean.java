package com.calrotia.kr.bean;

import java.io.Serializable;

/**
 * The ID card entered for a parcel: its number and the uploaded front and back photos.
 */
public class IDinfoBean implements Serializable {
    private String idCard;
    private String front;
    private String back;

    public IDinfoBean(String idCard, String front, String back) {
        this.idCard = idCard;
        this.front = front;
        this.back = back;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getFront() {
        return front;
    }

    public String getBack() {
        return back;
    }
}
