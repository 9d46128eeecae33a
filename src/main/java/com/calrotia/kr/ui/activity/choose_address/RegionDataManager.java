/*
 * Fetches address directory data page by page (countries, regions of a country, and child regions
 * of a region) and keeps the accumulated lists in one shared instance created on first use. Each
 * fetch builds a request from an AddressBundleBean and posts it through NetEngine. On success it
 * merges the page into the matching list, wraps the whole list with the has-more flag and the
 * current id and name in an AddressResponBean, and broadcasts that on the default EventBus.
 * Country and region results use event code 110 and child-region results use 111, while one
 * child-region overload skips the bus and only tells a callback whether any child exists. Page 1
 * resets a list, so callers request page 1 before later pages.
 */
package com.calrotia.kr.ui.activity.choose_address;

import android.support.annotation.NonNull;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.google.common.base.Preconditions;

import de.greenrobot.event.EventBus;

import jalrotia.CsAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * This type of operation is only the acquisition of data list
 */
public class RegionDataManager {
    /**
     * Created by the first getInstance call and kept in this static field afterward.
     */
    private static RegionDataManager sRegionDataManager;
    /**
     * Countries accumulated across pages; null until a page-1 country response succeeds.
     */
    private List<CsAddress.DirectoryCountryInfo> mCountryInfoListList;
    /**
     * Regions of a country accumulated across pages of getRegionListData.
     */
    private List<CsAddress.DirectoryRegionInfo> mRegionInfoListList;
    /**
     * Child regions accumulated by the event-posting getRegionListByRegionData overload; the
     * callback overload leaves it untouched.
     */
    private List<CsAddress.DirectoryRegionInfo> mSubRegionInfoListList;
    private boolean   isSubDataReady   = false;
    /**
     * Latest child-region result bean, replaced on each success of the event-posting overload.
     */
    private AddressResponBean mSubAddressResponBean;

    public AddressResponBean getSubAddressResponBean() {
        return mSubAddressResponBean;
    }

    private RegionDataManager() {
    }

    public static RegionDataManager getInstance() {
        if (sRegionDataManager == null) {
            sRegionDataManager = new RegionDataManager();
        }
        return sRegionDataManager;
    }

    /**
     * Requests one page of countries. A null country code is left out of the request, and sort is
     * set only when it is 1, so any other value keeps the request default.
     */
    public void getCountryListData(@NonNull final AddressBundleBean addressBundleBean) {
        Preconditions.checkNotNull(addressBundleBean, "dataBean not null!");
        CsAddress.GetCountryListRequest.Builder builder = CsAddress.GetCountryListRequest.newBuilder();
        builder.setPage(addressBundleBean.getPage());
        String couSntryCode = addressBundleBean.getCouSntryCode();
        if (couSntryCode != null) {
            builder.setCountryCode(couSntryCode);
        }
        builder.setLocaleCode(addressBundleBean.getLocaleCode());
        builder.setNum(addressBundleBean.getNum());
        if (addressBundleBean.getSortBy() == 1) {
            builder.setSortBy(1);
        }
        NetEngine.postRequest(builder, new INetEngineListener<CsAddress.GetCountryListResponse>() {
            @Override
            public void onSuccess(CsAddress.GetCountryListResponse response) {
                // Page 1 starts a fresh list and later pages append, e.g. pages 1 and 2 of 20
                // items give a 40-item list, so page 1 has to succeed first.
                if (addressBundleBean.getPage() == 1) {
                    mCountryInfoListList = new ArrayList<>();
                }
                mCountryInfoListList.addAll(response.getCountryInfoListList());
                // The server marks further pages with the drop string "more"; any other value ends
                // paging.
                boolean isMore = response.getDrop().equals("more");
                String currentCountryCode = response.getCurrentCountryCode();
                String currentCountryName = response.getCurrentCountryName();
                AddressResponBean addressResponBean = new AddressResponBean();
                // The accumulated list, not only this page, goes into the result.
                addressResponBean.setDirectoryCountryInfos(mCountryInfoListList);
                addressResponBean.setHasMore(isMore);
                // The current country's code and name fill the bean's region id and name fields,
                // which region results also use.
                addressResponBean.setCurrentRegionId(currentCountryCode);
                addressResponBean.setCurrentRegionName(currentCountryName);
                // Code 110 is shared with region results; success carries the result bean.
                EventBus.getDefault().post(new BusEvent(110, true, addressResponBean));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // Failure carries the return code and message joined into one string, e.g. 5 and
                // "timeout" give "5timeout".
                EventBus.getDefault().post(new BusEvent(110, false, ret + errMsg));
            }
        });
    }

    /**
     * Requests one page of regions for a country, optionally narrowed by region id; a null country
     * code or region id is left out of the request.
     */
    public void getRegionListData(@NonNull final AddressBundleBean addressBundleBean) {
        Preconditions.checkNotNull(addressBundleBean, "dataBean not null!");
        final CsAddress.GetRegionListRequest.Builder builder = CsAddress.GetRegionListRequest.newBuilder();
        builder.setPage(addressBundleBean.getPage());
        String countryCode = addressBundleBean.getCouSntryCode();
        if (countryCode != null) {
            builder.setCountryCode(countryCode);
        }
        builder.setLocaleCode(addressBundleBean.getLocaleCode());
        builder.setNum(addressBundleBean.getNum());
        String regionId = addressBundleBean.getRegionId();
        if (regionId != null) {
            builder.setRegionId(regionId);
        }
        NetEngine.postRequest(builder, new INetEngineListener<CsAddress.GetRegionListResponse>() {
            @Override
            public void onSuccess(CsAddress.GetRegionListResponse response) {
                // Page 1 resets the region list, so it must succeed before higher pages append to
                // it.
                if (addressBundleBean.getPage() == 1) {
                    mRegionInfoListList = new ArrayList<>();
                }
                mRegionInfoListList.addAll(response.getRegionInfoListList());
                boolean isMore = response.getDrop().equals("more");
                String currentRegionId = response.getCurrentRegionId();
                String currentRegionName = response.getCurrentRegionName();
                AddressResponBean addressResponBean = new AddressResponBean();
                addressResponBean.setRegionInfoList(mRegionInfoListList);
                addressResponBean.setHasMore(isMore);
                addressResponBean.setCurrentRegionId(currentRegionId);
                addressResponBean.setCurrentRegionName(currentRegionName);
                EventBus.getDefault().post(new BusEvent(110, true, addressResponBean));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // Region failures post code 110 with no message payload.
                EventBus.getDefault().post(new BusEvent(110, false));
            }
        });
    }

    /**
     * Requests one page of child regions, filtered by region id and parent id when these are
     * non-null, and broadcasts the result with code 111 tagged with the caller-supplied className.
     */
    public void getRegionListByRegionData(@NonNull final AddressBundleBean addressBundleBean, final String className) {
        Preconditions.checkNotNull(addressBundleBean, "dataBean not null!");
        final CsAddress.GetRegionListByRegionRequest.Builder builder = CsAddress.GetRegionListByRegionRequest.newBuilder();
        builder.setPage(addressBundleBean.getPage());
        builder.setLocaleCode(addressBundleBean.getLocaleCode());
        builder.setNum(addressBundleBean.getNum());
        String regionId = addressBundleBean.getRegionId();
        if (regionId != null) {
            builder.setRegionId(regionId);
        }
        String parentId = addressBundleBean.getParentId();
        if (parentId != null) {
            builder.setParentId(parentId);
        }
        NetEngine.postRequest(builder, new INetEngineListener<CsAddress.GetRegionListByRegionResponse>() {
            @Override
            public void onSuccess(CsAddress.GetRegionListByRegionResponse response) {
                // Same reset rule: page 1 creates the child list that later pages extend.
                if (addressBundleBean.getPage() == 1) {
                    mSubRegionInfoListList = new ArrayList<>();
                }
                mSubRegionInfoListList.addAll(response.getRegionInfoListList());
                boolean isMore = response.getDrop().equals("more");
                String currentRegionId = response.getCurrentRegionId();
                String currentRegionName = response.getCurrentRegionName();
                AddressResponBean addressResponBean = new AddressResponBean();
                addressResponBean.setRegionInfoList(mSubRegionInfoListList);
                addressResponBean.setHasMore(isMore);
                addressResponBean.setCurrentRegionId(currentRegionId);
                addressResponBean.setCurrentRegionName(currentRegionName);
                // Kept so the latest child-region result can be read later through
                // getSubAddressResponBean.
                mSubAddressResponBean = addressResponBean;
                // Judged on this page alone, not on the accumulated list, so an empty later page
                // reports false even when earlier pages had children.
                boolean hasSubRegion = response.getRegionInfoListList().size() > 0 ? true : false;
                EventBus.getDefault().post(new BusEvent(111, true, addressResponBean, className, hasSubRegion));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // The failure event carries neither className nor message.
                EventBus.getDefault().post(new BusEvent(111, false));
            }
        });
    }

    /**
     * Sends the same request as the event overload but only tests whether a region has children.
     * Nothing is stored or posted, and the outcome goes straight to the callback.
     */
    public void getRegionListByRegionData(@NonNull final AddressBundleBean addressBundleBean, final SubRegionCheckInterface subRegionCheckInterface) {
        Preconditions.checkNotNull(addressBundleBean, "dataBean not null!");
        final CsAddress.GetRegionListByRegionRequest.Builder builder = CsAddress.GetRegionListByRegionRequest.newBuilder();
        builder.setPage(addressBundleBean.getPage());
        builder.setLocaleCode(addressBundleBean.getLocaleCode());
        builder.setNum(addressBundleBean.getNum());
        String regionId = addressBundleBean.getRegionId();
        if (regionId != null) {
            builder.setRegionId(regionId);
        }
        String parentId = addressBundleBean.getParentId();
        if (parentId != null) {
            builder.setParentId(parentId);
        }
        NetEngine.postRequest(builder, new INetEngineListener<CsAddress.GetRegionListByRegionResponse>() {
            @Override
            public void onSuccess(CsAddress.GetRegionListByRegionResponse response) {
                // True when this response holds at least one region.
                boolean hasSubRegion = response.getRegionInfoListList().size() > 0 ? true : false;
                subRegionCheckInterface.checkSuccess(hasSubRegion);
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // Error text is the code and message concatenated, as in the country fetch.
                subRegionCheckInterface.checkErr(ret + errMsg);
            }
        });
    }

    /**
     * Returns the shared list itself, which is null before any page-1 country success.
     */
    public List<CsAddress.DirectoryCountryInfo> getCountryInfoListList() {
        return mCountryInfoListList;
    }

    public List<CsAddress.DirectoryRegionInfo> getRegionInfoListList() {
        return mRegionInfoListList;
    }

    public boolean isSubDataReady() {
        return isSubDataReady;
    }

    public List<CsAddress.DirectoryRegionInfo> getSubRegionInfoListList() {
        return mSubRegionInfoListList;
    }
}
