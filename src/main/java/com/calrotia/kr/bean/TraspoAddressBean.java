package com.calrotia.kr.bean;

import com.calrotia.kr.ui.activity.help_signed.data.WareHouseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One country tab of the warehouse addresses: its code and name, and the warehouses already
 * loaded for it (null when the tab loads its own).
 */
public class TraspoAddressBean implements Serializable {
    private String countryCode;
    private String countryName;
    private List<WareHouseBean> wareHouseBeanList;
    private boolean hasMore;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public List<WareHouseBean> getWareHouseBeanList() {
        return wareHouseBeanList;
    }

    public void setWareHouseBeanList(List<WareHouseBean> wareHouseBeanList) {
        this.wareHouseBeanList = wareHouseBeanList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
