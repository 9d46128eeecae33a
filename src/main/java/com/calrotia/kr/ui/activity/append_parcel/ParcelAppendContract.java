/*
 * Defines the model-view-presenter contract for the parcel-append screen. The presenter pushes
 * values into View: declared price, item count, address, photos, shipping methods, fee and weight,
 * plus dialogs. It reads the user's entries back through getInfo. Presenter, bound to Model and
 * View through BasePresenter, holds the parcel state and the operations that change or save it.
 * Model supplies the shipping method list and fee.
 */
package com.calrotia.kr.ui.activity.append_parcel;

import com.calrotia.kr.base.BaseModel;
import com.calrotia.kr.base.BasePresenter;
import com.calrotia.kr.base.BaseView;
import com.calrotia.kr.bean.HelpSendParcelBean;
import com.calrotia.kr.bean.IDinfoBean;

import jalrotia.CsBase;
import jalrotia.CsParcel;

import java.util.List;

public interface ParcelAppendContract {
    /**
     * Implemented by the screen. Some methods only display values, while getInfo and getItemCount
     * read entries back.
     */
    interface View extends BaseView {

        int getItemCount();


        void showDeclarePrice(float price);

        void showPircelItemCount(int i);

        void shoParcelName(String name);

        void showProductInfo(String info);


        /**
         * Overloaded: one version shows a structured address, and the other shows plain text.
         */
        void showAddress(CsParcel.AddressList parcelBean);

        void showAddress(String info);

        void appendPhotos(List<String> photoPath);



        /**
         * The fee is a boxed Float, so unlike the other float parameters here it can be null.
         */
        void selsetShippingMethod(int id, float weight, Float fee);

        /**
         * The two getInfo overloads differ only in their flags, and Java picks one by argument
         * count.
         */
        boolean getInfo(List<String> mChooseList, boolean isDialog);


        void showShippingMethods(List<CsParcel.MerchantParcelShippingMethodList> lists);

        void showShippingList(List<CsBase.ShippingMethod> methodLists);

        boolean getInfo(List<String> mChooseList, boolean isSave2Local, boolean isEdit);


        void switchButtonState(boolean opened);

        void showCompenstateState(boolean show, String currencyCode);

        void showParcleDialog(String title, String message, String positiveText);

        void showShippingFee(float fee);

        void showPircelWeight(float weight);

    }

    /**
     * The methods without public are package-private, so only a subclass in this package can
     * override them and become concrete.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        abstract int getShippingMethodId();

        abstract void setShippingMethodId(int id);

        public abstract void selectAddress();

        abstract void selectShippingMethod(CsParcel.MerchantParcelShippingMethodList list);

        abstract void preViewPhoto(int index);

        abstract void delectPhoto(List<String> path);

        abstract void upPhoto();


        abstract void updateShippingMethod();


        public abstract void getShippingList();

        public abstract void sava();

        abstract void save2Db(List<String> path, boolean isDialog);

        abstract void setAddress(CsParcel.AddressList parcelBean);

        abstract void setWeight(float weight);

        abstract void setPhotosPath(List<String> stringList);

        abstract List<String> getPhotosPath();

        abstract void setParcelBean(HelpSendParcelBean helpSendParcelBean);

        abstract HelpSendParcelBean getParcelBean();

        abstract void setDeclarePrice(float price);

        abstract void setItemCount(int id);

        abstract void setmSave(boolean isSave);

        abstract void setCompleteUpdate(boolean fromStatus);

        public abstract void getShippingFee();

        /**
         * Takes a double, while setWeight takes a float.
         */
        public abstract void setDefaultWeight(double v);

        public abstract void saveItems(String title, String value);

        abstract void delectParcel();

        public abstract void addPhotoFile(String uploadUrl);

        public abstract IDinfoBean getIdInfo();

        public abstract void setmWarehouseid(int warehouseid);
    }

    /**
     * Returns shipping data straight from the model, with no callback.
     */
    interface Model extends BaseModel {
        List<CsBase.ShippingMethod> getShippings();

        float getShippingFee();
    }
}
