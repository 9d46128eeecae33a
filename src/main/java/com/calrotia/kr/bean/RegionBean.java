/*
 * Carries one region row as plain get/set fields, with three flags marking a country, province or
 * city; nothing in the class stops more than one flag from being true. equals compares the three
 * flags and all six strings, counting two nulls as equal. hashCode uses only regionCode and
 * regionName, so beans that equals matches always hash alike, though beans with different numbers
 * or flags may collide.
 */
package com.calrotia.kr.bean;

/**
 * 国家、省、市地区 Bean: one row of the region dictionary. Two beans are equal when all their
 * fields are, so a row read twice is found by List.contains.
 */
public class RegionBean {
    private String regionCode;
    private String regionName;
    private String regionNumber;
    private String countryCode;
    private String provinceCode;
    private String provinceName;
    private boolean isCountry;
    private boolean isProvince;
    private boolean isCity;

    /**
     * Leaves every string null and every flag false. AddressDao.getRegionNameByCode starts from
     * this bean and fills it field by field, and returns it unchanged when no row matches.
     */
    public RegionBean() {
    }

    /** a row with a name only, like the "please choose" row */
    public RegionBean(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionNumber() {
        return regionNumber;
    }

    public void setRegionNumber(String regionNumber) {
        this.regionNumber = regionNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public boolean isCountry() {
        return isCountry;
    }

    public void setIsCountry(boolean isCountry) {
        this.isCountry = isCountry;
    }

    public boolean isProvince() {
        return isProvince;
    }

    public void setIsProvince(boolean isProvince) {
        this.isProvince = isProvince;
    }

    public boolean isCity() {
        return isCity;
    }

    public void setIsCity(boolean isCity) {
        this.isCity = isCity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegionBean)) return false;
        RegionBean other = (RegionBean) o;
        // The boolean flags are compared first because they are cheap, and any mismatch ends the
        // test before the six string comparisons.
        return isCountry == other.isCountry && isProvince == other.isProvince && isCity == other.isCity
                && same(regionCode, other.regionCode) && same(regionName, other.regionName)
                && same(regionNumber, other.regionNumber) && same(countryCode, other.countryCode)
                && same(provinceCode, other.provinceCode) && same(provinceName, other.provinceName);
    }

    @Override
    public int hashCode() {
        // For example, a bean with regionCode "A" and a null regionName hashes to 65 * 31 + 0 =
        // 2015. A null field counts as 0.
        return (regionCode == null ? 0 : regionCode.hashCode()) * 31 + (regionName == null ? 0 : regionName.hashCode());
    }

    /**
     * A null-safe equality test: null matches only null, otherwise String.equals decides.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
