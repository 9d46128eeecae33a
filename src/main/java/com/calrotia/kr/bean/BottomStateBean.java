package com.calrotia.kr.bean;

/**
 * The badge counts of the bottom tabs: open demands, parcels, product sources and groups.
 */
public class BottomStateBean {

    private int requireCount;
    private int parcelCount;
    private int supply;
    private int group;

    public BottomStateBean() {
    }

    public BottomStateBean(int requireCount, int parcelCount, int supply, int group) {
        this.requireCount = requireCount;
        this.parcelCount = parcelCount;
        this.supply = supply;
        this.group = group;
    }

    /** whether the product-source tab has anything to show */
    public boolean isShowResource() {
        return supply > 0;
    }
}
