package com.calrotia.kr.bean;

/**
 * The category picked in ChooseCategoryActivity: the parent id and the sub category's id and name.
 */
public class CategoryBean {
    private String subName;
    private int subID;
    private int parentID;

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getSubID() {
        return subID;
    }

    public void setSubID(int subID) {
        this.subID = subID;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }
}
