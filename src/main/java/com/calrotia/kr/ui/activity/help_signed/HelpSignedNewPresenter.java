/*
 * Presenter for the screen that adds or edits one item in a small list of items, each kept twice
 * in the repository: as a HelpMeSingleBean for the form and as a CsParcel.ProductDataList at the
 * same index for sending. The constructor picks edit or add mode, and form setters and getters
 * then work on the selected bean in mProductDataList. Image handling runs in order:
 * handleImageSelectorReturn updates the view's path lists, sorts paths into already-uploaded and
 * pending, and flags the index incomplete. upLoadImageToUpYun then starts the upload, and the
 * listener records each returned URL and, at 100 progress, flags the index complete and writes the
 * URLs into the stored ProductDataList. The repository's shared maps (completion flag per index,
 * local path to URL, index to selected paths) tie these steps together.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.bean.MaterialsBean;
import com.calrotia.kr.bean.UpLoadImageValueBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.help_signed.data.HelpMeSingleBean;
import com.calrotia.kr.ui.activity.help_signed.data.HelpSingedDataRepository;
import com.calrotia.kr.ui.activity.help_signed.data.WareHouseBean;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.StringUtils;
import com.calrotia.kr.utils.UpLoadImageUtils;
import com.google.common.base.Preconditions;

import jalrotia.CsBase;
import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HelpSignedNewPresenter implements HelpSignedContract.NewPresenter {
    /**
     * 当前选中对象
     */
    private HelpMeSingleBean mProductDataList;
    /**
     * 当前选中的
     */
    private int mChooseItemPosition = -1;
    /**
     * Empty in add mode until setWareHouseInfo runs; setItemData copies this value into the stored
     * ProductDataList.
     */
    private String mWareHouseID = "";
    @NonNull
    private final HelpSingedDataRepository mHelpSingedDataRepository;
    private ArrayMap<Integer, Boolean> mWantUpLoadIndexMap;
    @NonNull
    private final HelpSignedContract.ItemView mHelpSingedItemView;
    /**
     * Receives one callback per uploaded image; imageName carries two comma-separated parts that
     * addImageUrlIntoRepository stores as path-to-URL.
     */
    private final UpLoadImageUtils.UpLaodUtilsListener mUpLaodUtilsListener = new UpLoadImageUtils.UpLaodUtilsListener() {
        @Override
        public void upLoadStateListener(boolean isSuccess, int progress, int index, String imageName) {
            if (isSuccess) {
                LogUtils.e(imageName);
                // When the view reports a submit click, reaching 100 writes the finished URLs into
                // the ProductDataList. Otherwise the index is only flagged complete, and the
                // bean's path map is refreshed if that item was already confirmed.
                if (mHelpSingedItemView.getIsClickSub()) {
                    //添加到图片上传的缓存池中
                    addImageUrlIntoRepository(imageName);
                    // Below 100 more images are still pending; the check keeps a second dialog
                    // from opening over one already showing.
                    if (progress < 100) {
                        if (!mHelpSingedItemView.getLoadingDialogIsShowing()) {
                            mHelpSingedItemView.showRemindDialog(5, mHelpSingedItemView.getViewContext().getString(R.string.uploading_string_image));
                        }
                    } else {
                        //已经上传完成
                        //从暂存对象中取出对象，拼接下url再复制给原有的对象
                        CsParcel.ProductDataList setItemData = setItemData(index);
                        // setItemData first fills the extras from the selected bean's path list;
                        // this call replaces them with the resolved URLs of the bean at the
                        // callback index, so any path without a recorded URL is left out.
                        CsParcel.ProductDataList itemData2 = enterItemImageUrlList(setItemData.toBuilder(), getItemUpLoadUrlList(mHelpSingedDataRepository.getHelpMeSingleBeanOnly(index).getImagePathLit()));
                        setItemDataToRepository(index, itemData2);
                        setTHisPositionIsUpLoadImageComplete(index, true);
                        //判断下是不是所有的都完成了
                        ArrayMap<Integer, Boolean> indexCompleteUpLoadMap = mHelpSingedDataRepository.getIsIndexCompleteUpLoadMap();
                        // The loading view closes only when no index is still flagged false, so
                        // one item finishing does not close it while another is still uploading.
                        boolean containsValue2 = indexCompleteUpLoadMap.values().contains(false);
                        if (!containsValue2) {
                            mHelpSingedItemView.dissMissLoadingView(0);
                        }
                    }
                } else {
                    addImageUrlIntoRepository(imageName);
                    if (progress == 100) {
                        setTHisPositionIsUpLoadImageComplete(index, true);
                        // The index is checked against the list size first, since the callback can
                        // arrive for an index that is no longer in the list.
                        if (index < mHelpSingedDataRepository.getHelpSingleBeanList().size() && mHelpSingedDataRepository.getHelpSingleBeanList().get(index).isClickConfirm()) {
                            saveUrlToBean(mHelpSingedDataRepository.getHelpMeSingleBeanOnly(index));
                        }

                    }
                }
            } else {
                // A failure leaves the completion flag for this index unchanged.
                mHelpSingedItemView.showRemindDialog(1, "上传图片失败!");
                mHelpSingedItemView.dissMissLoadingView(1000);
            }
        }
    };
    private boolean mIsAddType = false;

    public HelpSignedNewPresenter(@NonNull HelpSingedDataRepository helpSingedDataRepository, @NonNull HelpSignedContract.ItemView helpSingedItemView, int choosePosition) {
        mHelpSingedDataRepository = Preconditions.checkNotNull(helpSingedDataRepository, "repository is not Null");
        mHelpSingedItemView = helpSingedItemView;
        mChooseItemPosition = choosePosition;
        // A position equal to the list size means a new item; any other value edits an existing
        // one. For example, with 2 items and choosePosition 2, a new bean is appended and becomes
        // index 2.
        if (mChooseItemPosition != mHelpSingedDataRepository.getHelpSingleBeanList().size()) {
            //表示修改状态 点击的那个条目的Index
            if (mHelpSingedDataRepository.getHelpSignedRemoteDataSource() != null) {
                // In edit mode a bean from the remote data source, when one is present, takes
                // priority over the one stored at the chosen index.
                mProductDataList = mHelpSingedDataRepository.getHelpSignedRemoteDataSource().getHelpMeSingleBean();
            } else {
                mProductDataList = mHelpSingedDataRepository.getHelpMeSingleBeanOnly(mChooseItemPosition);
            }
            mWareHouseID = mProductDataList.getWareHouseID();
        } else {
            //新增状态
            mProductDataList = creatNewDeMand();
            addNewDeMand(mProductDataList);
            mIsAddType = true;
        }
    }

    @Override
    public HelpMeSingleBean getShouldShowData() {
        return mProductDataList;
    }

    @Override
    public int getChooseItemIndex() {
        return mChooseItemPosition;
    }

    @Override
    public boolean getIsAddType() {
        return mIsAddType;
    }

    @Override
    public boolean isCanAddDemand() {
        // True for list sizes 0 to 3, so adding can bring the list to at most 4 items.
        return mHelpSingedDataRepository.getHelpSingleBeanList().size() < 4;
    }

    @Override
    public void addAndReplaceDeMand() {
        // The new item is appended at the end, so its index is the list size before adding.
        mChooseItemPosition = mHelpSingedDataRepository.getHelpSingleBeanList().size();
        // The current bean is replaced by the new one, but mIsAddType keeps its earlier value.
        mProductDataList = creatNewDeMand();
        addNewDeMand(mProductDataList);
    }

    @Override
    public void addNewDeMand(HelpMeSingleBean helpMeSingleBean) {
        mHelpSingedDataRepository.addHelpSingleBean(helpMeSingleBean);
        // An empty ProductDataList is appended with each bean so both repository lists keep the
        // same indexes.
        mHelpSingedDataRepository.saveHelpSignedData(CsParcel.ProductDataList.newBuilder().build());
    }

    @Override
    public void setDeMand(int index, HelpMeSingleBean helpMeSingleBean) {
        mHelpSingedDataRepository.modifyHelpSingleBean(index, helpMeSingleBean);
    }

    @Override
    public void deleteDemand(int index) {
        mHelpSingedDataRepository.reMoveHelpSingleBean(index);
        ArrayMap<Integer, Boolean> indexCompleteUpLoadMap = mHelpSingedDataRepository.getIsIndexCompleteUpLoadMap();
        // The flag of the removed index is dropped. Keys of the completion map
        // are not renumbered after the removal.
        indexCompleteUpLoadMap.remove(index);
    }

    @Override
    public HelpMeSingleBean creatNewDeMand() {
        return new HelpMeSingleBean();
    }

    @Override
    public List<CsParcel.ProductDataList> getProductDataList() {
        return mHelpSingedDataRepository.getHelpSignedDataList();
    }

    @Override
    public String transformPrice(String unit, String price) {
        // Only KRW prices are reformatted through a float; other units come back unchanged. A
        // non-numeric KRW price makes Float.parseFloat throw NumberFormatException.
        if ("KRW".equals(unit) && !TextUtils.isEmpty(price)) {
            price = StringUtils.changeFolatToString(Float.parseFloat(price));
        }
        return price;
    }

    @Override
    public void setWareHouseInfo(String wareHouseID, CsBase.Warehouse warehouse) {
        // The warehouse is stored under its ID before being shown, and getWareHouseInfo and
        // setWareHouseToBean later look it up by that same ID.
        mHelpSingedDataRepository.saveWareHouseData(wareHouseID, warehouse);
        mHelpSingedItemView.showWareHouseInfo(warehouse, true);
        mWareHouseID = wareHouseID;
    }

    @Override
    public void setWareHouseToBean(String wareHouseID, HelpMeSingleBean helpMeSingleBean) {
        // The warehouse must already have been saved under this ID through setWareHouseInfo; its
        // fields are copied into a new WareHouseBean attached to the given bean.
        CsBase.Warehouse wareHouseData = mHelpSingedDataRepository.getWareHouseData(wareHouseID);
        WareHouseBean wareHouseBean = new WareHouseBean();
        wareHouseBean.setID(wareHouseID);
        wareHouseBean.setName(wareHouseData.getName());
        wareHouseBean.setAddress(wareHouseData.getFulladdress());
        wareHouseBean.setReceiver(wareHouseData.getReceiver());
        wareHouseBean.setPhone(wareHouseData.getPhone());
        wareHouseBean.setPostCode(wareHouseData.getPostcode());
        helpMeSingleBean.setWareHouseBean(wareHouseBean);
    }

    @Override
    public CsBase.Warehouse getWareHouseInfo(String wareHouseID) {
        return mHelpSingedDataRepository.getWareHouseData(wareHouseID);
    }

    @Override
    public String getWareHouseID() {
        return mWareHouseID;
    }

    @Override
    public CategoryBean getDataCateoryBean() {
        return mProductDataList.getCategoryBean();
    }

    @Override
    public void setDataCategoryBean(CategoryBean categoryBean) {
        mProductDataList.setCategoryBean(categoryBean);
    }

    @Override
    public void setDataMaterialBean(MaterialsBean materialsBean) {
        mProductDataList.setMaterialsBean(materialsBean);
    }

    @Override
    public MaterialsBean getDataMaterialBean() {
        return mProductDataList.getMaterialsBean();
    }

    @Override
    public void setTHisPositionIsUpLoadImageComplete(int index, boolean isUpLodaImageComplete) {
        mHelpSingedDataRepository.getIsIndexCompleteUpLoadMap().put(index, isUpLodaImageComplete);
    }

    @Override
    public boolean IsUpLoadImageComplete(int index) {
        // The stored Boolean is unboxed, so the index must have been flagged before; an index with
        // no entry makes this throw NullPointerException.
        return mHelpSingedDataRepository.getIsIndexCompleteUpLoadMap().get(index);
    }

    @Override
    public ArrayList<String> getItemImageList(int position) {
        ArrayMap<Integer, ArrayList<String>> arrayMap = mHelpSingedDataRepository.getImageIndexArrayMap();
        // Returns null when no selection has been recorded for the position.
        return arrayMap.get(position);
    }

    @Override
    public ArrayList<String> getItemUpLoadUrlList(List<String> imagePath) {
        ArrayMap<String, String> allImageUpLoadUrlArrayMap = mHelpSingedDataRepository.getAllImageUpLoadUrlArrayMap();
        ArrayList<String> tempList = new ArrayList<>();
        // Paths with no recorded URL are skipped, so the result keeps input order but can be
        // shorter than the input.
        for (String s : imagePath) {
            String s1 = allImageUpLoadUrlArrayMap.get(s);
            if (!TextUtils.isEmpty(s1)) {
                tempList.add(s1);
            }
        }
        return tempList;
    }

    @Override
    public UpLoadImageUtils.UpLaodUtilsListener getPresenterUpLoadListener() {
        return mUpLaodUtilsListener;
    }

    @Override
    public List<String> handleImageSelectorReturn(int requestCode, int mChooseItemPosition, ArrayList<String> imageList) {
        List<String> imagePathList = mHelpSingedItemView.getShowImageList();
        List<String> imagePathLastList = mHelpSingedItemView.getImagePathLastList();
        // Request code 0 adds to the selection: the previous batch is swapped for the new one. For
        // example, shown [a,b], last [b], new [c] gives shown [a,c] and last [c].
        if (requestCode == 0) {
            if (((List) imagePathList).size() != 0) {
                ((List) imagePathList).removeAll(imagePathLastList);
            }
            ((List) imagePathList).addAll(imageList);
            imagePathLastList.clear();
            imagePathLastList.addAll(imageList);
        } else {
            // Any other code replaces the shown list with imageList and keeps in the view's path
            // list only entries still selected; what is left becomes the last batch.
            List<String> tempList = mHelpSingedItemView.getImagePathList();
            ((List) imagePathList).clear();
            ((List) imagePathList).addAll(imageList);
            Iterator<String> iterator = tempList.iterator();

            while (iterator.hasNext()) {
                String next = iterator.next();
                if (!imageList.contains(next)) {
                    iterator.remove();
                }
            }
            imagePathLastList.clear();
            imagePathLastList.addAll(tempList);
        }
        mHelpSingedItemView.referGridViewShow();
        ArrayMap<Integer, Boolean> booleanArrayMap = mHelpSingedDataRepository.getIsIndexCompleteUpLoadMap();
        List<String> upLoadList = new ArrayList<>();
        List<String> alreadyUpLoadList = new ArrayList<>();
        ArrayMap<String, String> imageUpLoadUrlArrayMap = mHelpSingedDataRepository.getAllImageUpLoadUrlArrayMap();
        ArrayMap<Integer, ArrayList<String>> imageIndexArrayMap = mHelpSingedDataRepository.getImageIndexArrayMap();
        // The parameter hides the field of the same name, so the map and completion flags use the
        // passed position while setContinue below uses the field.
        imageIndexArrayMap.put(mChooseItemPosition, imageList);
        for (String s : imageList) {
            if (imageUpLoadUrlArrayMap.containsKey(s)) {
                String s1 = imageUpLoadUrlArrayMap.get(s);
                alreadyUpLoadList.add(s1);
            } else {
                upLoadList.add(s);
            }
        }
        // Paths that already have URLs are written into the selected bean's path-to-URL map at
        // once, without waiting for new uploads.
        if (alreadyUpLoadList.size() > 0) {
            saveUrlToBean(mProductDataList);
        }
        if (upLoadList.size() > 0) {
            //必须先修改，当前Item对应HelpMeSingleBean中的值,标识相对应位置Item图片没修改完成，最后图片
            //上传完成后再重置该值
            booleanArrayMap.put(mChooseItemPosition, false);
            ArrayMap<Integer, Boolean> indexCompleteUpLoadMap = mHelpSingedDataRepository.getIsIndexCompleteUpLoadMap();
            // Uploading for the selected item is paused here; upLoadImageToUpYun resumes it before
            // it starts.
            UpLoadImageUtils.getInstance().setContinue(this.mChooseItemPosition, false);
        } else {
            // With nothing left to upload the item counts as complete at once.
            booleanArrayMap.put(mChooseItemPosition, true);
        }
        // Only paths still needing upload are returned, ready to pass to upLoadImageToUpYun.
        return upLoadList;
    }

    @Override
    public void upLoadImageToUpYun(List<String> imagePathList, int type, UpLoadImageUtils.UpLaodUtilsListener listener, int position) {
        UpLoadImageValueBean upLoadImageValueValueBean = new UpLoadImageValueBean.Builder()
                .setImagePathList(imagePathList)
                .setIndex(position)
                .setType(type)
                .build();
        // Uploading is resumed and the bean's URL-ready flag is cleared before the upload starts,
        // so the item is not read as finished while its images are still uploading.
        UpLoadImageUtils.getInstance().setContinue(this.mChooseItemPosition, true);
        mHelpSingedDataRepository.getHelpMeSingleBeanOnly(position).setIsUrlReady(false);
        UpLoadImageUtils.getInstance().zoomImageAndUpLoadToYunSwitch(upLoadImageValueValueBean, mUpLaodUtilsListener);
    }

    @Override
    public ArrayMap<String, String> addImageUrlIntoRepository(String upLoadImageUrl) {
        ArrayMap<String, String> imageUpLoadUrlArrayMap = mHelpSingedDataRepository.getAllImageUpLoadUrlArrayMap();
        // The second part becomes the key and the first the value; a string without a comma makes
        // split[1] throw ArrayIndexOutOfBoundsException.
        String[] split = upLoadImageUrl.split(",");
        imageUpLoadUrlArrayMap.put(split[1], split[0]);
        return imageUpLoadUrlArrayMap;
    }

    @Override
    public void editItemImage(List<String> imageUrls, int index) {
        CsParcel.ProductDataList productDataList = mHelpSingedDataRepository.getHelpSignedDataOnly(index);
        CsParcel.ProductDataList.Builder tempBuilder = productDataList.toBuilder();
        // One builder is reused for all images; addExtra builds a separate message from it on each
        // call, so each entry keeps its own URL.
        CsBase.ItemImage.Builder extra = CsBase.ItemImage.newBuilder();
        tempBuilder.clearExtra();
        for (String imageUrl : imageUrls) {
            extra.setImageUrl(imageUrl);
            tempBuilder.addExtra(extra);
        }
        // Existing extra entries are replaced by these, and the image count is set to
        // this list's size.
        tempBuilder.setImageNum(imageUrls.size());
        mHelpSingedDataRepository.editHelpSignedData(index, tempBuilder.build());
        LogUtils.e("图片装载完毕");
    }

    @Override
    public CsParcel.ProductDataList enterItemImageUrlList(CsParcel.ProductDataList.Builder builder, List<String> urlList) {
        // Same replacement as editItemImage, but it changes the given builder and returns the
        // built message without storing it.
        builder.clearExtra();
        CsBase.ItemImage.Builder extra = CsBase.ItemImage.newBuilder();
        for (String imageUrl : urlList) {
            extra.setImageUrl(imageUrl);
            builder.addExtra(extra);
        }
        builder.setImageNum(urlList.size());
        return builder.build();
    }


    @Override
    public boolean checkItemDescIsRight(String description) {
        // These checks only reject empty input; they do not check format or range.
        return !TextUtils.isEmpty(description);
    }

    @Override
    public boolean checkRemarkIsRight(String remarkString) {
        return !TextUtils.isEmpty(remarkString);
    }

    @Override
    public boolean isChooseWareHouse(String wareHouse) {
        return !TextUtils.isEmpty(wareHouse);
    }

    @Override
    public boolean checkPriceIsRight(String price) {
        return !TextUtils.isEmpty(price);
    }

    @Override
    public boolean checkItemQuantity(String quantity) {
        return !TextUtils.isEmpty(quantity);
    }

    @Override
    public boolean checkItemImageUrl(List<CsBase.ItemImage> imageList) {
        return imageList.size() > 0;
    }

    @Override
    public boolean checkImagePathList(List<String> imagePathList) {
        return imagePathList.size() > 0;
    }

    @Override
    public boolean checkBrandName(String brandName) {
        return !TextUtils.isEmpty(brandName);
    }

    @Override
    public CsParcel.ProductDataList setItemData(int index) {
        // Description, remark, price, count and warehouse ID come from the selected bean, whatever
        // index is passed; only the base message comes from that index. The image extras are
        // filled from the bean's local path list.
        CsParcel.ProductDataList productDataList = mHelpSingedDataRepository.getHelpSignedDataOnly(index);
        CsParcel.ProductDataList.Builder tempBuilder = productDataList.toBuilder();
        tempBuilder.setProductdescription(mProductDataList.getDesc());
        tempBuilder.setProductremark(mProductDataList.getRemark());
        tempBuilder.setWarehouseid(mWareHouseID);
        tempBuilder.setPrice(mProductDataList.getPrice());
        tempBuilder.setNum(mProductDataList.getItemNum());
        enterItemImageUrlList(tempBuilder, mProductDataList.getImagePathLit());
        return tempBuilder.build();
    }


    @Override
    public void saveDataToLoacl() {
        mHelpSingedDataRepository.saveBeanDataToLoacl();
    }

    @Override
    public void saveUrlToBean(HelpMeSingleBean mProductDataList) {
        // The bean's map is rebuilt from its shown image list; a path with no uploaded URL yet
        // maps to an empty string.
        ArrayMap<String, String> pathUrlMap = mProductDataList.getPathUrlMap();
        pathUrlMap.clear();
        ArrayMap<String, String> imageUpLoadUrlArrayMap = mHelpSingedDataRepository.getAllImageUpLoadUrlArrayMap();
        List<String> imagePathLit = mProductDataList.getShowImgList();
        for (String path : imagePathLit) {
            pathUrlMap.put(path, imageUpLoadUrlArrayMap.containsKey(path) ? imageUpLoadUrlArrayMap.get(path) : "");
        }
    }

    @Override
    public void setItemDataToRepository(int index, CsParcel.ProductDataList itemData2) {
        mHelpSingedDataRepository.editHelpSignedData(index, itemData2);
    }

    @Override
    public void getWareHouseDataRemote() {
        CsParcel.HelpMyReceiveInitRequest.Builder builder = CsParcel.HelpMyReceiveInitRequest.newBuilder();
        // The request carries the account's user info, locale and currency codes.
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setLocaleCode(AccountManager.getInstance().getLocaleCode());
        builder.setCurrencyCode(AccountManager.getInstance().getCurrencyCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.HelpMyReceiveInitResponse>() {
            @Override
            public void onSuccess(CsParcel.HelpMyReceiveInitResponse response) {
                List<CsBase.Warehouse> warehouseListList = response.getWarehouseListList();
                // Only whether any warehouse exists is passed to the view; the list itself is not
                // stored here.
                mHelpSingedItemView.showWareHouseChoose(warehouseListList.size() != 0);
            }

            @Override
            public void onFailure(int requestId, String errMsg) {
                // A failure is only logged; the view gets no callback.
                LogUtils.e("错误:" + requestId + "  " + errMsg);
            }
        });
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }
}
