/*
 * Declares the three roles of the parcel detail screen. View draws each section. Presenter,
 * implemented by PackageDeatilPresent, loads the parcel and answers the screen's actions by
 * calling back into View. Model has no members of its own. The screen reports a finished order
 * payment through the OrderParcelUseCase that the presenter returns.
 */
package com.calrotia.kr.ui.activity.package_detail;

import com.calrotia.kr.base.BaseModel;
import com.calrotia.kr.base.BasePresenter;
import com.calrotia.kr.base.BaseView;

import jalrotia.CsAddress;
import jalrotia.CsParcel;

import java.util.List;

/**
 * MVP contract of the parcel detail screen: the screen, its presenter and its model.
 */
public interface PackageDetailContract {

    interface View extends BaseView {
        void showTitle(CsParcel.Parcel parcel);

        void hintHeader();

        /**
         * visibility is true only for a parcel that can no longer be changed and has shipping
         * numbers.
         */
        void setTraceVisibility(boolean visibility, List<CsParcel.ParcelItemList> items);

        void hitFoot();

        void showComment(List<CsParcel.ParcelMessage> comments);

        /**
         * outStore is true when the parcel has an out-store time.
         */
        void showHeader(CsParcel.Parcel parcel, String wareHouse, boolean outStore);

        void showCustomerAddress(CsAddress.CustomerAddress address);

        void showShippingMethods(List<CsParcel.MerchantParcelShippingMethodList> methods);

        float getPureFee();

        void showBalanceAndPayType(String result);

        void showProductInfo(int count, float declarePrice);

        void showTransportInfo(String name, String detail);

        void setParcelsItme(List<CsParcel.ParcelItemList> itemBeans, int parcelType);

        void showParcelAddress(CsAddress.CustomerAddress address);

        void showEstimatePrice(float price);

        void showEstimateWeight(float weight);

        void showInsurance(CsParcel.MerchantParcelShippingMethodList shippingMethod);

        /**
         * shippingid carries the method's id as a float, next to the full server response.
         */
        void showShippingMethodInsurance(int isShow, float maxdeclaredvalue, float declareValue, float premiumrate, float premium, float shippingid, CsParcel.SelectShippingMethodReponse response);

        /**
         * PackageDeatilPresent calls it with show set to false and the known number.
         */
        void showIdNumber(boolean show, String idcard);

        /**
         * Called only when the server's alert type is non-zero.
         */
        void showParcleDialog(String message, int type, String cancelText);

        /**
         * showShareMethods is true while the gift's bagstatus is 0 or less.
         */
        void showFuGiftShipping(boolean showShareMethods);

        /**
         * compenstated is true when the server's isCompensate equals 1.
         */
        void showCompenstateState(boolean compenstated, String compenstateText);
    }

    /** pays an order parcel (type 1) and takes the payment's result */
    interface OrderParcelUseCase {
        void paySuccess(boolean success);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /** the payment tag of a parcel being paid on this screen */
        public static String mParcelName = "PackageDetailPresenter";

        public abstract CsParcel.Parcel getParcel();

        public abstract String getCurrencyCode();

        public abstract void traceShiping();

        public abstract void choiceAddress();

        public abstract void toPay();

        /**
         * Returns false, after prompting for the number, when no ID number is known.
         */
        public abstract boolean checkIdCard();

        public abstract void switchPayType();

        public abstract void inputIdNumber();

        public abstract void setAddress(CsAddress.CustomerAddress address);

        public abstract void setIdInfo(String idcard, String front, String back);

        public abstract void setCouponsAndCalc(boolean fromCoupon);

        public abstract void selectShippingMethod(CsParcel.MerchantParcelShippingMethodList method);

        public abstract OrderParcelUseCase getOrderParcelUseCase();

        public abstract void submitSucess(boolean success);
    }

    interface Model extends BaseModel {
    }
}
