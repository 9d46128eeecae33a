/*
 * Carries the query and navigation state for one level of an address picker. This covers the
 * titles, locale, paging (page, num, sortBy), parent and region identifiers, default province and
 * city, and flags for country type, city level and sub-levels. It is a plain holder: each setter
 * stores its argument without checks, strings stay null until set, and booleans stay false. Being
 * Serializable, the whole object can be written out and restored as one value.
 */
package com.calrotia.kr.ui.activity.choose_address;

import com.calrotia.kr.model.AccountManager;

import java.io.Serializable;

public class AddressBundleBean implements Serializable{
    /**
     * Fields are package-private, so classes in the same package can read or set them without the
     * accessors.
     */
    String title;
    /**
     * Read from AccountManager when the object is constructed. Java deserialization restores the
     * stored value instead of running this initializer again.
     */
    String localeCode = AccountManager.getInstance().getLocaleCode();
    /**
     * Paging starts at page 1 with 20 items per page and sortBy 0 unless a caller changes it.
     */
    int page = 1;
    int num = 20;
    int sortBy = 0;

    //是否允许有子类型
    boolean isHaveSub;

    public boolean isSubBean() {
        return isSubBean;
    }

    public void setSubBean(boolean subBean) {
        isSubBean = subBean;
    }

    //是否是从sub返回上一层
    boolean  isSubBean;

    public boolean isHaveSub() {
        return isHaveSub;
    }

    public void setHaveSub(boolean haveSub) {
        isHaveSub = haveSub;

    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }
    //国家代码
    String couSntryCode;

    //子级跳转逻辑判断
    String provinceString;
    String cityString;
    /**
     * Like the other boolean flags, isCity is false until its setter is called.
     */
    boolean isCity;

    public String getCityString() {
        return cityString;
    }

    public void setCityString(String cityString) {
        this.cityString = cityString;
    }

    public String getProvinceString() {
        return provinceString;
    }

    public void setProvinceString(String provinceString) {
        this.provinceString = provinceString;
    }

    public boolean isCity() {
        return isCity;
    }

    public void setIsCity(boolean isCity) {
        this.isCity = isCity;
    }

    public String getDefaultProvinceId() {
        return defaultProvinceId;
    }

    public void setDefaultProvinceId(String defaultProvinceId) {
        this.defaultProvinceId = defaultProvinceId;
    }

    public String getDefaultCityId() {
        return defaultCityId;
    }

    public void setDefaultCityId(String defaultCityId) {
        this.defaultCityId = defaultCityId;
    }

    public String getDefaultprovinceString() {
        return defaultprovinceString;
    }

    public void setDefaultprovinceString(String defaultprovinceString) {
        this.defaultprovinceString = defaultprovinceString;
    }

    public String getDefaultCityString() {
        return defaultCityString;
    }

    public void setDefaultCityString(String defaultCityString) {
        this.defaultCityString = defaultCityString;
    }

    //默认id
    String defaultRegionCode;
    /**
     * The default ids and names are stored separately from the current regionCode and regionId;
     * nothing here keeps them consistent.
     */
    String defaultProvinceId;
    String defaultCityId;
    String defaultprovinceString;
    String defaultCityString;

    public String getDefaultRegionCode() {
        return defaultRegionCode;
    }

    public void setDefaultRegionCode(String defaultRegionCode) {
        this.defaultRegionCode = defaultRegionCode;
    }

    /**
     * regionCode and regionId are separate fields with separate accessors, so setting one leaves
     * the other unchanged.
     */
    String regionCode;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    //上一级id
    String parentId;
    //判断是否是国家类型
    boolean isCountryType;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isCountryType() {
        return isCountryType;
    }

    public void setIsCountryType(boolean isCountryType) {
        this.isCountryType = isCountryType;
    }

    /**
     * 下一级跳转到二级需要的信息
     */
    String selectedString;

    public String getSelectedString() {
        return selectedString;
    }

    public void setSelectedString(String selectedString) {
        this.selectedString = selectedString;
    }

    /**
     * backTitle and title are independent; neither getter falls back to the other when null.
     */
    public String getBackTitle() {
        return backTitle;
    }

    public void setBackTitle(String backTitle) {
        this.backTitle = backTitle;
    }

    String backTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    /**
     * Replaces the value taken from AccountManager at construction.
     */
    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    public int getPage() {
        return page;
    }

    /**
     * Any int is accepted, including zero or negative values.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCouSntryCode() {
        return couSntryCode;
    }

    public void setCouSntryCode(String couSntryCode) {
        this.couSntryCode = couSntryCode;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Stays null until setRegionId is called.
     */
    String regionId;
}
