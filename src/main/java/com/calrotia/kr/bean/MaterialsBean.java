package com.calrotia.kr.bean;

/**
 * A material tag (match tag) and the time, in seconds, it was fetched or last used.
 */
public class MaterialsBean {
    private int id;
    private String name;
    private int time;

    public MaterialsBean(int id, String name, int time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
