package com.calrotia.kr.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One item of a pick-up (demand) form: note, address, price, count, brand, material, category and
 * the pictures (local path to uploaded url). ClassUtil turns it into a CsParcel.ProductDataList.
 */
public class PickUpItemBean implements Serializable {
    private String itemNote;
    private String itemAddress;
    private String itemPrice;
    private int itemCount;
    private List<String> pathList;
    private int matchcategoryid;
    private String itemBrand;
    private String itemMaterials;
    private int matchtagid;
    private Map<String, String> map;

    public String getItemNote() {
        return itemNote;
    }

    public String getItemAddress() {
        return itemAddress;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public int getMatchcategoryid() {
        return matchcategoryid;
    }

    public String getItemBrand() {
        return itemBrand;
    }

    public String getItemMaterials() {
        return itemMaterials;
    }

    public int getMatchtagid() {
        return matchtagid;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
