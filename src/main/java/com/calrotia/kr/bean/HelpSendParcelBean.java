/*
 * A mutable row object with one getter and one setter per field and no checks, so whatever value a
 * caller or the table supplies is stored as is. Fields that are never set keep Java defaults: zero
 * for numbers, false for saved and null for strings. The spare text columns ext2 and ext3 let a
 * row carry extra values without new fields.
 */
package com.calrotia.kr.bean;

/**
 * A help-send parcel kept on the device: one row of the local "parcels" table (ParcelHelpDao).
 * Ext1 holds the send type of the help-send screen the parcel belongs to.
 */
public class HelpSendParcelBean {
    private int parcelid;
    private String parcelName;
    private int parcelCount;
    /**
     * Money and weights are floats, so sums of them can pick up rounding error; for example 0.1f +
     * 0.2f is not exactly 0.3f, and totals built from these fields should be rounded before
     * display or comparison.
     */
    private float productprice;
    private String productdescription;
    private float weight;
    /**
     * The address is kept both as an id and as text, and neither setter updates the other, so
     * whoever changes one must change both.
     */
    private int customeraddressid;
    private String customeraddress;
    private int qty;
    /**
     * The shipping method likewise has a title and an id that are set separately and are never
     * kept in step here.
     */
    private String shippingTitle;
    private int shippingmethodid;
    /**
     * images and imagePaths are single strings, so the writer must join several pictures into one
     * value. image_num is stored on its own and is not counted from either string.
     */
    private int image_num;
    private int wareHouseID;
    private float shippingFee;
    private String images;
    private String imagePaths;
    /**
     * defaultWeight is kept apart from weight, and neither setter touches the other, so a caller
     * that wants a fallback weight has to choose it itself.
     */
    private float defaultWeight;
    private boolean saved;
    private String currencyCode;
    private String iDCardInfo;
    /**
     * pureShippingFee is stored next to shippingFee, and nothing here derives one from the other.
     */
    private float pureShippingFee;
    private String ext1;
    private String ext2;
    private String ext3;

    public int getParcelid() {
        return parcelid;
    }

    public void setParcelid(int parcelid) {
        this.parcelid = parcelid;
    }

    public String getParcelName() {
        return parcelName;
    }

    public void setParcelName(String parcelName) {
        this.parcelName = parcelName;
    }

    public int getParcelCount() {
        return parcelCount;
    }

    public void setParcelCount(int parcelCount) {
        this.parcelCount = parcelCount;
    }

    public float getProductprice() {
        return productprice;
    }

    public void setProductprice(float productprice) {
        this.productprice = productprice;
    }

    public String getProductdescription() {
        return productdescription;
    }

    public void setProductdescription(String productdescription) {
        this.productdescription = productdescription;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getCustomeraddressid() {
        return customeraddressid;
    }

    public void setCustomeraddressid(int customeraddressid) {
        this.customeraddressid = customeraddressid;
    }

    public String getCustomeraddress() {
        return customeraddress;
    }

    public void setCustomeraddress(String customeraddress) {
        this.customeraddress = customeraddress;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getShippingTitle() {
        return shippingTitle;
    }

    public void setShippingTitle(String shippingTitle) {
        this.shippingTitle = shippingTitle;
    }

    public int getShippingmethodid() {
        return shippingmethodid;
    }

    public void setShippingmethodid(int shippingmethodid) {
        this.shippingmethodid = shippingmethodid;
    }

    public int getImage_num() {
        return image_num;
    }

    public void setImage_num(int image_num) {
        this.image_num = image_num;
    }

    public int getWareHouseID() {
        return wareHouseID;
    }

    public void setWareHouseID(int wareHouseID) {
        this.wareHouseID = wareHouseID;
    }

    public float getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(float shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
    }

    public float getDefaultWeight() {
        return defaultWeight;
    }

    public void setDefaultWeight(float defaultWeight) {
        this.defaultWeight = defaultWeight;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getIDCardInfo() {
        return iDCardInfo;
    }

    public void setIDCardInfo(String iDCardInfo) {
        this.iDCardInfo = iDCardInfo;
    }

    public float getPureShippingFee() {
        return pureShippingFee;
    }

    public void setPureShippingFee(float pureShippingFee) {
        this.pureShippingFee = pureShippingFee;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }
}
