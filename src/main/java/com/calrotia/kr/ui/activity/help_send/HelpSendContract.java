/*
 * Declares the view, presenter and model roles of a parcel-sending screen. The presenter is bound
 * to a Model and a View through BasePresenter, and it drives the view's parcel list, pay type,
 * estimate price and warehouse dialog.
 */
package com.calrotia.kr.ui.activity.help_send;

import com.calrotia.kr.base.BaseModel;
import com.calrotia.kr.base.BasePresenter;
import com.calrotia.kr.base.BaseView;
import com.calrotia.kr.bean.HelpSendParcelBean;

import jalrotia.CsParcel;

import java.util.List;

public interface HelpSendContract {

    interface View extends BaseView {
        /**
         * Both fragments store hasid and noid, and they allow adding a parcel only when both are
         * true.
         */
        void showParcleList(List<HelpSendParcelBean> parcels,boolean hasid,boolean noid);

        void showWarehouseDialog();

        void showPayType(float shippingFee);

        void showEstimatePrice(float estimatePrice);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void switchPayType();

        public abstract void submit();

        protected abstract float getShippingFee();

        abstract void submitSuccess(boolean booleanParam);

        public abstract void reSet();

        public abstract  void setPayCode(String payCode);
    }

    interface Model extends BaseModel {
        float getEstimatePrice();

        List<CsParcel.Parcel> getParcels();
    }
}
