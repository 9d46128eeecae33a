package com.calrotia.kr.bean;

/**
 * One row of the currency choice: name, sign, code and id of a currency, and whether it is the
 * account's current one.
 */
public class PreferencesBean {
    private String beanString;
    private String beanSign;
    private String beanCode;
    private int beanID;
    private boolean isSelected;

    public String getBeanString() {
        return beanString;
    }

    public void setBeanString(String beanString) {
        this.beanString = beanString;
    }

    public String getBeanSign() {
        return beanSign;
    }

    public void setBeanSign(String beanSign) {
        this.beanSign = beanSign;
    }

    public String getBeanCode() {
        return beanCode;
    }

    public void setBeanCode(String beanCode) {
        this.beanCode = beanCode;
    }

    public int getBeanID() {
        return beanID;
    }

    public void setBeanID(int beanID) {
        this.beanID = beanID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
