package com.calrotia.kr.ui.activity.choose_address;

import jalrotia.CsAddress;

import java.util.List;

/**
 * A country or region list as loaded so far (every page up to the last one), whether the server
 * has more, and the server's current country or region. Only one of the two lists is set.
 */
public class AddressResponBean {
    private List<CsAddress.DirectoryCountryInfo> mDirectoryCountryInfos;
    private List<CsAddress.DirectoryRegionInfo> mRegionInfoList;
    private boolean mHasMore;
    private String mCurrentRegionId;
    private String mCurrentRegionName;

    public List<CsAddress.DirectoryCountryInfo> getDirectoryCountryInfos() {
        return mDirectoryCountryInfos;
    }

    public void setDirectoryCountryInfos(List<CsAddress.DirectoryCountryInfo> directoryCountryInfos) {
        mDirectoryCountryInfos = directoryCountryInfos;
    }

    public List<CsAddress.DirectoryRegionInfo> getRegionInfoList() {
        return mRegionInfoList;
    }

    public void setRegionInfoList(List<CsAddress.DirectoryRegionInfo> regionInfoList) {
        mRegionInfoList = regionInfoList;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public void setCurrentRegionId(String currentRegionId) {
        mCurrentRegionId = currentRegionId;
    }

    public void setCurrentRegionName(String currentRegionName) {
        mCurrentRegionName = currentRegionName;
    }
}
