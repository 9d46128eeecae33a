/*
 * Defines the address-selection contract: the presenter loads address data for a country id, and
 * the view shows it, toggles a message dialog, marks a selected address, finishes, or opens
 * another address page.
 */
package com.calrotia.kr.ui.activity.address_new;

import com.calrotia.kr.base.BasePresenterRx;
import com.calrotia.kr.base.BaseViewGeneric;

/**
 * 选择收货地址主界面
 */

public interface ChooseAddressContract {

    interface Presenter extends BasePresenterRx {
        /**
         * 获取收货地址数据，本地数据，默认地址数据
         * @param countryid
         */
        void getAddressDataRemote(final String countryid);
    }

    interface View extends BaseViewGeneric<ChooseAddressContract.Presenter> {
        void showAddressData();
        void operateAlertDialog(boolean isShow, int msgId, String msg);

        void setSelectedAddress(String shipaddressId);

        void chooseFinished();

        void jumpNextAddressPage(String addressId);
    }

}
