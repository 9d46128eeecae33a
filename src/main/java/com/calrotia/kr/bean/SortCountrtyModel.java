package com.calrotia.kr.bean;

/**
 * A country with its phone code, filed under the first letter of its spelling.
 */
public class SortCountrtyModel {
    private String country;
    private String phone;
    private String courntyCode;
    private String sortLetters;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCourntyCode() {
        return courntyCode;
    }

    public void setCourntyCode(String courntyCode) {
        this.courntyCode = courntyCode;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
