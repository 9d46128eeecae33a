/*
 * Carries one merchant's details in private fields. The id, title, cover, address, description,
 * follower count and follow flag have getters, while author, name, contact, url, coordinates and
 * place have setters only. Being Serializable, the whole object, each private field included, is
 * copied when serialized.
 */
package com.calrotia.kr.model;

import java.io.Serializable;

/**
 * A merchant (product source) as the screens use it, filled from a CsBase.Merchant by ClassUtil.
 */
public class MerChantBean implements Serializable {

    private long merchantid;
    private int author;
    private String name;
    private String title;
    private String cover;
    private String address;
    private String contact;
    private String desc;
    /**
     * follow_num and is_follow are set independently, so code that toggles the follow flag must
     * adjust the count itself to keep the two in step.
     */
    private int follow_num;
    private boolean is_follow;
    private String url;
    /**
     * Latitude and longitude are stored as doubles with no range check; whatever the setter
     * receives is kept.
     */
    private double latitude;
    private double longitude;
    private String place;

    public long getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(long merchantid) {
        this.merchantid = merchantid;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public boolean is_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
