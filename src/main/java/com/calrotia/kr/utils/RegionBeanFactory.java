/*
 * Builds RegionBean objects for the three levels of a region hierarchy. Each has exactly one level
 * flag set: a country carries its code and name, a province also records its parent country code
 * and a number, and a city records its parent province code and a number. A single shared factory
 * instance is created on first use and handed out by getInstance.
 */
package com.calrotia.kr.utils;

import com.calrotia.kr.bean.RegionBean;

/**
 * 封装国家、省、市地区Bean的创建。
 */
public class RegionBeanFactory {

    private static RegionBeanFactory sRegionBeanFactory;

    private RegionBeanFactory() {
    }

    /**
     * Creates the factory on the first call and returns that same object on every later call.
     */
    public static RegionBeanFactory getInstance() {
        if (sRegionBeanFactory == null) {
            sRegionBeanFactory = new RegionBeanFactory();
        }
        return sRegionBeanFactory;
    }

    public RegionBean createCountryBean(String regionCode, String regionName) {
        RegionBean regionBean = new RegionBean();
        regionBean.setIsCountry(true);
        regionBean.setRegionCode(regionCode);
        regionBean.setRegionName(regionName);
        return regionBean;
    }

    /**
     * countryCode links the province to its parent country bean, which is the regionCode given to
     * createCountryBean.
     */
    public RegionBean createProvinceBean(String countryCode, String regionCode, String regionName, String regionNumber) {
        RegionBean regionBean = new RegionBean();
        regionBean.setIsProvince(true);
        regionBean.setCountryCode(countryCode);
        regionBean.setRegionCode(regionCode);
        regionBean.setRegionName(regionName);
        regionBean.setRegionNumber(regionNumber);
        return regionBean;
    }

    /**
     * provinceCode links the city to its parent province bean.
     */
    public RegionBean createCityBean(String provinceCode, String regionCode, String regionName, String regionNumber) {
        RegionBean regionBean = new RegionBean();
        regionBean.setIsCity(true);
        regionBean.setProvinceCode(provinceCode);
        regionBean.setRegionCode(regionCode);
        regionBean.setRegionName(regionName);
        regionBean.setRegionNumber(regionNumber);
        return regionBean;
    }
}
