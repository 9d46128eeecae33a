/*
 * A mutable, Serializable holder with a getter and setter for each field, except image_num, which
 * can only be set. Fields left unset stay null or zero, and the extra image list is kept by
 * reference, not copied, so changes to it are seen through both this bean and the caller.
 */
package com.calrotia.kr.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Mirror of CsParcel.ProductDataList that can be kept locally (ClassUtil converts both ways).
 */
public class ProductDataBean implements Serializable {
    private String productname;
    private String productdescription;
    private String productremark;
    private String warehouseid;
    private String addressinfo;
    /**
     * Held as text, not as a number, so callers parse it before doing any arithmetic.
     */
    private String price;
    private int num;
    /**
     * Write-only here: there is no getter, so the value set cannot be read back through this
     * class.
     */
    private int image_num;
    private List<ItemImageBean> extra;

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductdescription() {
        return productdescription;
    }

    public void setProductdescription(String productdescription) {
        this.productdescription = productdescription;
    }

    public String getProductremark() {
        return productremark;
    }

    public void setProductremark(String productremark) {
        this.productremark = productremark;
    }

    public String getWarehouseid() {
        return warehouseid;
    }

    public void setWarehouseid(String warehouseid) {
        this.warehouseid = warehouseid;
    }

    public String getAddressinfo() {
        return addressinfo;
    }

    public void setAddressinfo(String addressinfo) {
        this.addressinfo = addressinfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setImage_num(int image_num) {
        this.image_num = image_num;
    }

    public List<ItemImageBean> getExtra() {
        return extra;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getExtra.
     */
    public void setExtra(List<ItemImageBean> extra) {
        this.extra = extra;
    }
}
