/*
 * Keeps one shared manager that fetches a page of country warehouses with
 * GetCountryWarehouseListRequest. Each request sends the page and locale, plus a country code only
 * when one is given. On success it turns the reply's countries into CountryBean objects and its
 * warehouses into WareHouseBean objects. It stores the country list and the reply's country code
 * in fields that all callers share, then posts the listener's success with the warehouses and the
 * reply's more flag. Failures are posted to the listener the same way. Because the fields change
 * on every success, the getters reflect whichever request answered last.
 */
package com.calrotia.kr.ui.activity.transport_address;

import android.text.TextUtils;

import com.calrotia.kr.bean.CountryBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.help_signed.data.WareHouseBean;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsAddress;
import jalrotia.CsBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 转运仓库地址: loads one page of a country's warehouses, with the list of countries that have
 * warehouses and the country the page belongs to (the user's own when no country is asked for).
 * The listener is answered on the main thread.
 */
public class TranSportAdManager {
    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from building two
     * managers.
     */
    private static TranSportAdManager sTranSportAdManager;
    /**
     * Holds "" until the first successful reply.
     */
    private String mCountryCode = "";
    /**
     * Replaced by a new list on each success rather than changed in place, so a list handed out
     * earlier keeps its old contents.
     */
    private List<CountryBean> mCountryBeanList = new ArrayList<>();

    private TranSportAdManager() {
    }

    public static synchronized TranSportAdManager getInstance() {
        if (sTranSportAdManager == null) {
            sTranSportAdManager = new TranSportAdManager();
        }
        return sTranSportAdManager;
    }

    /** the country of the last page loaded */
    public String getCountryCode() {
        return mCountryCode;
    }

    /** the countries that have warehouses, as the last reply listed them */
    public List<CountryBean> getCountryBeanList() {
        return mCountryBeanList;
    }

    /**
     * The page is passed through unchanged. The fragment starts at 1 and then asks for the last
     * loaded page plus one.
     */
    public void getTransportAddressDataRemote(int page, String countryCode, final TraspoAdRemoteListener listener) {
        CsAddress.GetCountryWarehouseListRequest.Builder builder = CsAddress.GetCountryWarehouseListRequest.newBuilder();
        builder.setBaseuser(AccountManager.getInstance().getBaseUserRequest());
        builder.setPage(page);
        builder.setLocaleCode(AccountManager.getInstance().getLocaleCode());
        // TextUtils.isEmpty treats null and "" the same, so either leaves the request without a
        // country, and the reply's getCountryCode then names the country used.
        if (!TextUtils.isEmpty(countryCode)) {
            builder.setCountryCode(countryCode);
        }
        NetEngine.postRequest(builder, new INetEngineListener<CsAddress.GetCountryWarehouseListResponse>() {
            @Override
            public void onSuccess(final CsAddress.GetCountryWarehouseListResponse response) {
                List<CountryBean> countryBeans = new ArrayList<>();
                for (CsAddress.CountryRegionInfo country : response.getCountryListList()) {
                    countryBeans.add(new CountryBean(country.getCountryCode(), country.getCountryName()));
                }
                final List<WareHouseBean> wareHouseBeans = new ArrayList<>();
                for (CsBase.Warehouse warehouse : response.getWarehouseListList()) {
                    WareHouseBean wareHouseBean = new WareHouseBean();
                    // The numeric warehouse id is kept as a string in the bean.
                    wareHouseBean.setID(String.valueOf(warehouse.getWarehouseId()));
                    wareHouseBean.setName(warehouse.getName());
                    wareHouseBean.setAddress(warehouse.getFulladdress());
                    wareHouseBean.setReceiver(warehouse.getReceiver());
                    wareHouseBean.setPhone(warehouse.getPhone());
                    wareHouseBean.setPostCode(warehouse.getPostcode());
                    wareHouseBeans.add(wareHouseBean);
                }
                // Both fields are set in the network callback before the listener task is posted,
                // so by the time success runs the getters already return this reply's values.
                mCountryBeanList = countryBeans;
                mCountryCode = response.getCountryCode();
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // getMore tells the caller whether another page can be asked for.
                        listener.success(wareHouseBeans, response.getMore());
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                // The error message is delivered on the same posted path as success; the numeric
                // ret never reaches the listener.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        listener.fail(errMsg);
                    }
                });
            }
        });
    }
}
