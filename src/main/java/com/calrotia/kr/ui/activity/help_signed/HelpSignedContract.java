/*
 * Declares the view and presenter contracts for this flow as three pairs: ItemView with
 * NewPresenter, View with Presenter, and HSPreView with PreViewPresenter. Each view extends
 * BaseViewGeneric typed by its presenter, and each presenter extends BasePresenterRx. A presenter
 * reaches its screen only through these methods. The screen calls back into the presenter to check
 * input, upload images, look up warehouses and submit. The contract holds no state or logic, so
 * call order and storage are set by the implementations.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.widget.EditText;

import com.calrotia.kr.base.BasePresenterRx;
import com.calrotia.kr.base.BaseViewGeneric;
import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.bean.HelpAdapterValueBean;
import com.calrotia.kr.bean.MaterialsBean;
import com.calrotia.kr.bean.PayInfoBean;
import com.calrotia.kr.ui.activity.help_signed.data.HelpMeSingleBean;
import com.calrotia.kr.ui.activity.help_signed.data.WareHouseBean;
import com.calrotia.kr.ui.adapter.HelpAdapterInterface;
import com.calrotia.kr.utils.UpLoadImageUtils;

import jalrotia.CsBase;
import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

public interface HelpSignedContract {

    /**
     * Screen side of the editor run by NewPresenter. The presenter reads the three image path
     * lists and the loading and click state through the getters, and drives dialogs, toasts and
     * loading through the rest.
     */
    public interface ItemView extends BaseViewGeneric<NewPresenter> {

        ArrayList<String> getImagePathLastList();

        List<String> getImagePathList();

        List<String> getShowImageList();

        boolean getLoadingDialogIsShowing();

        void showWareHouseChoose(boolean isShow);

        boolean getIsClickSub();

        void showRemindDialog(int type, String titleOrMessage);

        Context getViewContext();

        void referGridViewShow();

        void judgmentAndShowView();

        void finishThisView();

        void checkTextIsEnter(boolean isCheckRight);

        void showToastMethod(int type);

        void dissMissLoadingView(long delayTime);

        void setPresenter(@NonNull NewPresenter presenter);

        void showDeleteDialog(int deletePosition);

        void setActivityCurrentIndex(int index);

        void showMaterialInfoByBean(@NonNull MaterialsBean materialsBean);

        void showCategoryInfoByBean(@NonNull CategoryBean categoryBean);

        void showWareHouseInfoByBean(@NonNull WareHouseBean dataBean, boolean isRight);

        void showWareHouseInfo(@Nullable CsBase.Warehouse warehouse, boolean isRight);
    }

    /**
     * Presenter behind ItemView. Its getter and setter pairs hold the category, material and
     * warehouse choices. Its check methods take raw entered strings and return whether each one is
     * acceptable.
     */
    public interface NewPresenter extends BasePresenterRx{

        boolean getIsAddType();

        HelpMeSingleBean getShouldShowData();

        CategoryBean getDataCateoryBean();

        MaterialsBean getDataMaterialBean();

        void setDataMaterialBean(MaterialsBean materialsBean);

        void setDataCategoryBean(CategoryBean categoryBean);

        boolean checkBrandName(String name);

        boolean isCanAddDemand();

        boolean isChooseWareHouse(String wareHouseName);

        /**
         * Warehouses are read and written by name, so getWareHouseInfo only finds an entry stored
         * by setWareHouseInfo under the same name string.
         */
        CsBase.Warehouse getWareHouseInfo(String wareHouseName);

        void setWareHouseInfo(String wareHouseName, CsBase.Warehouse warehouse);

        void setWareHouseToBean(String wareHouseName, HelpMeSingleBean dataBean);

        void getWareHouseDataRemote();

        ArrayList<String> getItemImageList(int position);

        void saveUrlToBean(HelpMeSingleBean singleBean);

        int getChooseItemIndex();

        /**
         * Takes the request and result codes of an activity result together with the selected
         * paths, and returns a path list for the view.
         */
        List<String> handleImageSelectorReturn(int requestCode, int resultCode, ArrayList<String> selectorPath);

        ArrayMap<String, String> addImageUrlIntoRepository(String localPath);

        void addNewDeMand(HelpMeSingleBean helpMeSingleBean);

        void setDeMand(int position, HelpMeSingleBean helpMeSingleBean);

        ArrayList<String> getItemUpLoadUrlList(List<String> imageList);

        boolean checkImagePathList(List<String> pathList);

        boolean checkItemImageUrl(List<CsBase.ItemImage> itemImages);

        boolean checkItemDescIsRight(String desc);

        boolean checkPriceIsRight(String price);

        boolean checkItemQuantity(String quantity);

        boolean checkRemarkIsRight(String remark);

        UpLoadImageUtils.UpLaodUtilsListener getPresenterUpLoadListener();

        /**
         * The listener is passed in, so a caller can hand over getPresenterUpLoadListener to route
         * results back to this presenter, or supply its own. The position ties the upload to an
         * item index.
         */
        void upLoadImageToUpYun(List<String> selectorList, int requestType, UpLoadImageUtils.UpLaodUtilsListener listener, int position);

        void editItemImage(List<String> paths, int position);

        void deleteDemand(int position);

        void addAndReplaceDeMand();

        /**
         * Pairs with IsUpLoadImageComplete to record, for each position, whether that item's image
         * upload has finished.
         */
        void setTHisPositionIsUpLoadImageComplete(int position, boolean result);

        boolean IsUpLoadImageComplete(int position);

        List<CsParcel.ProductDataList> getProductDataList();

        /**
         * Takes a builder so the caller can set the other fields first; this method adds the URL
         * list and returns a ProductDataList made from it.
         */
        CsParcel.ProductDataList enterItemImageUrlList(CsParcel.ProductDataList.Builder builder, List<String> urlList);

        HelpMeSingleBean creatNewDeMand();

        void saveDataToLoacl();

        String getWareHouseID();

        CsParcel.ProductDataList setItemData(int position);

        void setItemDataToRepository(int position, CsParcel.ProductDataList itemData);

        String transformPrice(String rate, String price);
    }

    /**
     * Screen side of the editor run by Presenter. Unlike ItemView, it handles list refreshes and a
     * delete animation, and it receives warehouse data by id.
     */
    public interface View extends BaseViewGeneric<Presenter> {
        void showCustomToast(String message);

        void showDeleteDialog(int position);

        void setAdapterWareHouseData(String wareHouseId, CsBase.Warehouse warehouse);

        Context getViewContext();

        void doDeleteAnimator();

        void referListViewShow(boolean isAnimator);

        void showLoadingView(int requestType, String message);

        void dissMissLoadingView(long delayTime);

        void setPresenter(@NonNull Presenter presenter);
    }

    public interface Presenter extends BasePresenterRx {


        void editData(EditText view, int rootIndex, int viewIndex);

        /**
         * Unlike the NewPresenter version, this one takes an item position, so each result is tied
         * to a single item.
         */
        ArrayMap<String, String> addImageUrlIntoRepository(String url, int position);

        HelpAdapterValueBean getHelpDataValueBean(Context context, HelpAdapterInterface adapterInterface);

        int getItemOnclickPosition();

        void setItemOnclickPosition(int itemOnclickPosition);

        boolean checkItemDescIsRight(String s);

        boolean checkPriceIsRight(String s);

        boolean checkItemQuantity(String s);

        boolean checkRemarkIsRight(String s);

        void enterItemDesc(int position, String enterString);

        void addNewDeMand();

        void enterItemPrice(int position, String enterString);

        void enterItemQuantity(int position, String enterString);

        void enterItemRemarks(int position, String enterString);

        UpLoadImageUtils.UpLaodUtilsListener getPresenterUpLoadListener();

        void upLoadImageToUpYun(List<String> localPathList, int currentIndex, UpLoadImageUtils.UpLaodUtilsListener listener, int position);

        List<String> handleImageSelectorReturn(int position, List<String> fileList);

        void deleteDemand(int deleteItemData);

        List<CsParcel.ProductDataList> getProductDataList();

        /**
         * Here an item's images arrive as a map of strings, while NewPresenter.editItemImage takes
         * a plain path list.
         */
        void editItemImage(ArrayMap<String, String> currentItemUpYunUrlMap, int position);

        ArrayList<String> getItemImageList(int position);

        int getChooseImageItemPosition();

        void setChooseImageItemPosition(int itemPosition);

        ArrayMap<Integer, ArrayList<String>> getItemLocalPathMap();

        void enterItemWareHouse(int position, String idText, CsBase.Warehouse warehouse);

        String transformPrice(String rate, String price);

        void submitItemToServer(List<CsParcel.ProductDataList> dataList);

        boolean checkItemParameter(List<CsParcel.ProductDataList> dataListList);

        boolean checkItemImageUrl(List<CsBase.ItemImage> itemImageList);

        void initPresenterData();

        boolean isChooseWareHouse(String string);

        void clearAllDatas();
    }


    /**
     * Presenter for the preview and payment screen. It computes fees, loads pay info and submits
     * the collected items. Its pay methods each take their own types for the order number and
     * amount.
     */
    public interface PreViewPresenter extends BasePresenterRx {


        /**
         * Returns the total as a float, the type HSPreView.setUpServiceFee takes for its fee
         * arguments.
         */
        float getFeeTotal(double feeRate, int totalItemCount);

        String getFeeTipsString();

        void setUpPayInfo(PayInfoBean payInfoBeanData);

        List<HelpMeSingleBean> getHelpMeBeanDataList();

        List<CsParcel.ProductDataList> fillDataFromRepository();

        void saveDataToLoacl();

        void clearRepositoryData();

        List<CsParcel.ProductDataList> getProductDataList();

        void submitItemToServer(List<CsParcel.ProductDataList> productDataListList);

        void getInitDataRemote();


        String calculationTotalFee(int position);

        boolean isCanAddDemand();

        boolean checkBeanIsReady();

        void getPayMentInfo(String orderNo);

        void payGiftCardOrderRequest(String orderNo, int goodsID, String goodsNum, String totalAmount);

        CsParcel.ProductDataList getChooseData(int chooseItem);

        PayInfoBean getPayInfoBean();

        void parseDirectGiftCardUrl(String payInfoBean);

        void payWithAdyenOrDaouPay(String payType, String orderNo, int payMentType, String amount);

        /**
         * Takes the order number as an int and the amount as a float. The other pay methods here
         * take both as Strings, so callers must convert between the two forms.
         */
        void doDirectGiftCardRequest(int payMentType, int orderNo, String result, float amountText, int payStatus, String payMethod);

        void submitSuccess();
    }





    /**
     * Screen side of the preview. It shows the fee breakdown, pay type and balance tips that
     * PreViewPresenter supplies. It also switches fragments or shows the success view when asked.
     */
    public interface HSPreView extends BaseViewGeneric<PreViewPresenter> {

        Context getViewContext();

        void refreshLiistViewShow();

        void setUpServiceFee(String serviceFee, float serviceRate, int totalCount, float totalFee);

        void showCustomToast(String msg);

        /**
         * Overloaded so the loading message can be given either as an int id or as text; both
         * forms take the same first int.
         */
        void showLoadingView(int viewStub, int msgID);

        void showLoadingView(int viewStub, String msg);

        void dissMissLoadingView(long dissDelayTime);

        void setUpPayType(boolean isGuide, float serviceFee, String payType);

        void setIsCilckSub(boolean isCilckSub);

        void setBalanceTipsView(boolean isShow, String fee);

        void setPayMentTVIsShow(boolean isEmpty, String payType);

        void subSuccessMethod();

        void transformationFragment(int type);

        void changeSuccessView();
    }


}
