package com.calrotia.kr.bean;

/**
 * A country that has warehouses: one tab of the warehouse address screen.
 */
public class CountryBean {
    private String countryCode;
    private String countryName;

    public CountryBean(String countryCode, String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }
}
