/*
 * Holds one item of a parcel that is being split. Every value is fixed by the constructor except
 * the select flag, which is the only field that can change afterwards.
 */
package com.calrotia.kr.bean;

/**
 * An item of a parcel being split (re-parcelled), with whether it is selected to move into the
 * new parcel.
 */
public class ReParcelItemBean {
    private final int parcelItemId;
    private final float price;
    private final int qtyPack;
    private final String imagePath;
    private final String captionCutPrice;
    private final float declaredValue;
    /**
     * This is false until setSelect is called. A screen can therefore toggle items in a list of
     * these beans while their prices, quantities and declared values stay as built.
     */
    private boolean select;

    public ReParcelItemBean(int parcelItemId, float price, int qtyPack, String imagePath, String captionCutPrice, float declaredValue) {
        this.parcelItemId = parcelItemId;
        this.price = price;
        this.qtyPack = qtyPack;
        this.imagePath = imagePath;
        this.captionCutPrice = captionCutPrice;
        this.declaredValue = declaredValue;
    }

    public int getParcelItemId() {
        return parcelItemId;
    }

    public float getPrice() {
        return price;
    }

    public int getQtyPack() {
        return qtyPack;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getCaptionCutPrice() {
        return captionCutPrice;
    }

    public float getDeclaredValue() {
        return declaredValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
