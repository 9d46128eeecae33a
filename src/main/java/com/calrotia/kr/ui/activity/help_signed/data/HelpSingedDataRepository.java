/*
 * Holds in-memory state for the help-signed screens as one shared instance: a cache of
 * ProductDataList entries, a list of HelpMeSingleBean items seeded from the local data source, and
 * maps that track image paths, upload URLs and per-index upload completion. Product entries live
 * only in memory: getHelpSignedDataList copies them from the local source once, and every later
 * change goes to that cached list. Bean list changes made through modify and remove are written
 * back with saveBeanDataToLoacl. initBeanDataList reads stored beans on an io thread and hands
 * them to processsBeanListData, which sorts each image path into the uploaded-URL map or the
 * pending-upload list. Most collections are created lazily by their getters, so reads should go
 * through the getters rather than the fields.
 */
package com.calrotia.kr.ui.activity.help_signed.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.calrotia.kr.bean.PayInfoBean;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import jalrotia.CsBase;
import jalrotia.CsParcel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HelpSingedDataRepository implements HelpSignedDataSource {

    /**
     * Shared instance; getInstance creates it on first use and destroyInstance resets it.
     */
    private static @Nullable HelpSingedDataRepository INSTANCE = null;

    private @NonNull final HelpSignedLocalDataSource mHelpSignedLocalDataSource;

    /**
     * Set by setHelpSignedRemoteDataSource; null again after clearRemoteData.
     */
    private @Nullable HelpSignedRemoteDataSource mHelpSignedRemoteDataSource;

    /**
     * Null until getHelpSignedDataList or saveHelpSignedData first runs; while null,
     * getHelpSignedDataOnly returns null and editHelpSignedData does nothing.
     */
    @Nullable
    @VisibleForTesting
    List<CsParcel.ProductDataList> mProductDataCacheLists;

    /**
     * Created by getImageIndexArrayMap, whose first call also runs initImageUrlState.
     */
    @Nullable
    ArrayMap<Integer, ArrayList<String>> mImageIndexDataMap;

    @Nullable
    ArrayMap<Integer, ArrayMap<String, String>> mImageUpLoadUrlMap;

    /**
     * Index of a bean mapped to whether all of its images already have URLs.
     */
    private ArrayMap<Integer, Boolean> mIsIndexCompleteUpLoadMap;

    private ArrayMap<String, String> mAddImageUpLoadUrlMap;

    /**
     * Seeded from the local source on first getHelpSingleBeanList call.
     */
    private List<HelpMeSingleBean> mHelpSingleBeanList;

    /**
     * Local image paths that exist on disk but have no URL yet.
     */
    private List<String> mShouldUpLoadImagePathList;

    @Nullable
    ArrayMap<String, CsBase.Warehouse> mWarehouseArrayMap;

    private PayInfoBean payInfoBean;

    private double memberServiceFee;

    /**
     * Preconditions.checkNotNull throws NullPointerException with the given message when the local
     * source is null.
     */
    private HelpSingedDataRepository(@NonNull HelpSignedLocalDataSource helpSignedLocalDataSource) {
        mHelpSignedLocalDataSource = Preconditions.checkNotNull(helpSignedLocalDataSource, "Local Data Is NotNull!");
    }

    /**
     * When an instance already exists the argument is ignored, so a different local source takes
     * effect only after destroyInstance.
     */
    public static HelpSingedDataRepository getInstance(@NonNull HelpSignedLocalDataSource helpSignedLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new HelpSingedDataRepository(helpSignedLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * The getter seeds the bean list from the local source first, so the remote bean lands after
     * the stored ones; each call appends another bean.
     */
    public void setHelpSignedRemoteDataSource(@NonNull HelpSignedRemoteDataSource helpSignedRemoteDataSource){
        mHelpSignedRemoteDataSource = helpSignedRemoteDataSource;
        HelpMeSingleBean wantAppendBean = mHelpSignedRemoteDataSource.getHelpMeSingleBean();
        getHelpSingleBeanList().add(wantAppendBean);
    }

    /**
     * Only drops the reference; the bean appended by setHelpSignedRemoteDataSource stays in the
     * list.
     */
    public void clearRemoteData() {
        mHelpSignedRemoteDataSource = null;
    }


    /**
     * Flags come from beans read freshly from the local source, not from mHelpSingleBeanList;
     * existing keys beyond that count are left as they were.
     */
    void initImageUrlState() {
        List<HelpMeSingleBean> helpMeSingleBeans = mHelpSignedLocalDataSource.getHelpMeSingleBeans();
        for (int i = 0; i < helpMeSingleBeans.size(); i++) {
            getIsIndexCompleteUpLoadMap().put(i, helpMeSingleBeans.get(i).isUrlReady());
        }
    }

    /**
     * With subscribeOn(io) and no observeOn, both the load and processsBeanListData run on an io
     * thread; a null result is skipped.
     */
    public void initBeanDataList() {
        Observable.just("help_signed_data")
                .map(new Func1<String, List<HelpMeSingleBean>>() {             //get Local Data
                    @Override
                    public List<HelpMeSingleBean> call(String s) {
                        return mHelpSignedLocalDataSource.getLoaclDataBeanList(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<HelpMeSingleBean>>() {
                    @Override
                    public void call(List<HelpMeSingleBean> helpMeSingleBeen) {
                        if (helpMeSingleBeen != null) {
                            processsBeanListData(helpMeSingleBeen);
                        }
                    }
                });
    }

    /**
     * For bean i, the completion flag is set before any path is removed, and is false when some
     * value in its path map is the empty string. Example: paths [a.jpg on disk with URL u1, b.jpg
     * on disk with no URL, gone.jpg missing] gives the all-URL map a.jpg to u1, adds b.jpg to the
     * pending list, and drops gone.jpg. Calling it again appends b.jpg to the pending list a
     * second time.
     */
    public void processsBeanListData(List<HelpMeSingleBean> helpMeSingleBeen) {
        for (int i = 0; i < helpMeSingleBeen.size(); i++) {         //初始化 list 数据
            HelpMeSingleBean helpMeSingleBean = helpMeSingleBeen.get(i);
            List<String> imagePathLit = helpMeSingleBean.getShowImgList();
            ArrayMap<String, String> pathUrlMap = helpMeSingleBean.getPathUrlMap();
            getIsIndexCompleteUpLoadMap().put(i, !pathUrlMap.containsValue(""));
            // An explicit iterator allows removing paths while looping without
            // ConcurrentModificationException.
            for (Iterator<String> iterator = imagePathLit.iterator(); iterator.hasNext(); ) {
                String path = iterator.next();
                if (new File(path).exists()) {
                    String url = pathUrlMap.get(path);
                    if (!TextUtils.isEmpty(url)) {
                        getAllImageUpLoadUrlArrayMap().put(path, url);
                    } else {
                        getShouldUpLoadImagePathList().add(path);
                    }
                } else {
                    // A missing file whose path looks remote counts as already uploaded, with the
                    // path itself as the URL.
                    if (path.contains("http://")) {
                        getAllImageUpLoadUrlArrayMap().put(path, path);
                    } else {
                        // Drops the path from the list returned by getShowImgList and from the
                        // path map.
                        iterator.remove();
                        pathUrlMap.remove(path);
                    }
                }
            }
        }
    }

    /**
     * Returns the cached list object itself, so changes made by callers change the cache; the
     * local source is not read again after the first call.
     */
    @Override
    public List<CsParcel.ProductDataList> getHelpSignedDataList() {
        // Respond immediately with cache if available
        if (mProductDataCacheLists != null) {
            return mProductDataCacheLists;
        }
        //Load Loacl
        mProductDataCacheLists = new ArrayList<>();
        mProductDataCacheLists.addAll(mHelpSignedLocalDataSource.getHelpSignedDataList());
        return mProductDataCacheLists;
    }

    @Override
    public CsParcel.ProductDataList getHelpSignedDataOnly(int evnetIndx) {
        CsParcel.ProductDataList productDataList = null;
        if (mProductDataCacheLists != null) {
            productDataList = mProductDataCacheLists.get(evnetIndx);
        }
        return productDataList;
    }


    @Override
    public void saveHelpSignedData(@NonNull CsParcel.ProductDataList productDataList) {
        if (mProductDataCacheLists == null) {               //如果为Null 则进行初始化
            mProductDataCacheLists = new ArrayList<>();
        }
        mProductDataCacheLists.add(productDataList);
    }

    @Override
    public boolean deleteHelpSignedData(int evnetIndx) {
        boolean isSuccess = false;
        if (mProductDataCacheLists != null && mProductDataCacheLists.size() != 1) {             // if Only left one can't delete

            mProductDataCacheLists.remove(evnetIndx);
            isSuccess = true;

        }
        return isSuccess;
    }

    @Override
    public void deletAllHelpSignedData() {
        // Removing in place empties the same list object that getHelpSignedDataList handed out, so
        // holders of it see the change.
        Iterator<CsParcel.ProductDataList> iterator = Preconditions.checkNotNull(mProductDataCacheLists.iterator());
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
        // Image index data is cleared in place together with the entries, so stale per-index
        // images cannot attach to the new default entry and the adapter keeps the same map.
        getImageIndexArrayMap().clear();
        // Leaves exactly one empty entry, the state deleteHelpSignedData will not delete below.
        mProductDataCacheLists.add(CsParcel.ProductDataList.newBuilder().build());        //add Default
    }

    @Override
    public void refreshHelpSignedData() {

    }

    @Override
    public void editHelpSignedData(int index, @NonNull CsParcel.ProductDataList productDataList) {
        if (mProductDataCacheLists != null) {
            mProductDataCacheLists.set(index, productDataList);
        }
    }

    /**
     * The next getInstance builds a repository with all caches empty.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public ArrayMap<Integer, ArrayList<String>> getImageIndexArrayMap() {
        if (mImageIndexDataMap == null) {
            mImageIndexDataMap = new ArrayMap<>();
            initImageUrlState();
        }
        return mImageIndexDataMap;
    }

    public ArrayMap<Integer, ArrayMap<String, String>> getImageUpLoadUrlArrayMap() {
        if (mImageUpLoadUrlMap == null) {
            mImageUpLoadUrlMap = new ArrayMap<>();
        }
        return mImageUpLoadUrlMap;
    }

    /**
     * Filled by processsBeanListData.
     */
    public ArrayMap<String, String> getAllImageUpLoadUrlArrayMap() {
        if (mAddImageUpLoadUrlMap == null) {
            mAddImageUpLoadUrlMap = new ArrayMap<>();
        }
        return mAddImageUpLoadUrlMap;
    }

    /**
     * Saving again with the same ID replaces the earlier warehouse.
     */
    public void saveWareHouseData(String wareHouseID, CsBase.Warehouse warehouse) {
        if (mWarehouseArrayMap == null) {
            mWarehouseArrayMap = new ArrayMap<>();
        }
        mWarehouseArrayMap.put(wareHouseID, warehouse);
    }

    /**
     * Returns null for a null or empty ID or before any warehouse is saved.
     */
    public CsBase.Warehouse getWareHouseData(String warehouseid) {
        CsBase.Warehouse warehouse = null;
        if (!TextUtils.isEmpty(warehouseid) && mWarehouseArrayMap != null) {
            warehouse = mWarehouseArrayMap.get(warehouseid);
        }
        return warehouse;
    }

    public ArrayMap<Integer, Boolean> getIsIndexCompleteUpLoadMap() {
        if (mIsIndexCompleteUpLoadMap == null) {
            mIsIndexCompleteUpLoadMap = new ArrayMap<>();
        }
        return mIsIndexCompleteUpLoadMap;
    }

    /**
     * Seeds only while the field is null; after clearAllHelpSingleBeanData the list stays non-null
     * and empty, so it is not reloaded.
     */
    public List<HelpMeSingleBean> getHelpSingleBeanList() {
        if (mHelpSingleBeanList == null) {
            mHelpSingleBeanList = new ArrayList<>();
            mHelpSingleBeanList.addAll(mHelpSignedLocalDataSource.getHelpMeSingleBeans());
        }
        return mHelpSingleBeanList;
    }

    /**
     * Seeding first keeps the new bean after the stored ones.
     */
    public void addHelpSingleBean(HelpMeSingleBean helpMeSingleBean) {
        if (mHelpSingleBeanList == null) {
            getHelpSingleBeanList();
        }
        mHelpSingleBeanList.add(helpMeSingleBean);
    }

    /**
     * The currency of the first bean decides the path: a different code clears the list and makes
     * the new bean the only entry, whatever the index; a matching code replaces the bean at index.
     * Example: [CNY, CNY] with modify(1, USD) gives [USD]. When the list is null or empty or the
     * first code is empty nothing changes, but the list is still saved.
     */
    public void modifyHelpSingleBean(int index, HelpMeSingleBean helpMeSingleBean) {
        if (mHelpSingleBeanList != null && mHelpSingleBeanList.size() > 0) {

            HelpMeSingleBean locaHelpMeSingleBean = mHelpSingleBeanList.get(0);
            String currencyCode = locaHelpMeSingleBean.getCurrency_Code();

            if (!TextUtils.isEmpty(currencyCode)) {
                if (!currencyCode.equals(helpMeSingleBean.getCurrency_Code())) {   //币种不同则清空后重新添加
                    mHelpSingleBeanList.clear();
                    addHelpSingleBean(helpMeSingleBean);
                } else {
                    mHelpSingleBeanList.set(index, helpMeSingleBean);
                }

            }

        }
        //持久化数据
        saveBeanDataToLoacl();
    }

    /**
     * An index at or past the end is ignored and nothing is saved.
     */
    public void reMoveHelpSingleBean(int index) {
        if (mHelpSingleBeanList != null && mHelpSingleBeanList.size() > index) {
            mHelpSingleBeanList.remove(index);
            saveBeanDataToLoacl();
        }
    }

    /**
     * Returns null when the list was never created; this does not seed it.
     */
    public HelpMeSingleBean getHelpMeSingleBeanOnly(int index) {
        HelpMeSingleBean helpMeSingleBean = null;
        if (mHelpSingleBeanList != null) {
            helpMeSingleBean = mHelpSingleBeanList.get(index);
        }
        return helpMeSingleBean;
    }

    /**
     * The emptied list is not persisted here.
     */
    public void clearAllHelpSingleBeanData() {
        if (mHelpSingleBeanList != null) {
            mHelpSingleBeanList.clear();
        }
        if(mHelpSignedRemoteDataSource != null){
            clearRemoteData();
        }
    }

    /**
     * Uses the getter, so saving before any other access seeds from the local source and writes
     * the same beans back.
     */
    public void saveBeanDataToLoacl() {
        mHelpSignedLocalDataSource.saveDataToLoacl(getHelpSingleBeanList());
    }

    /**
     * Filled by processsBeanListData.
     */
    public List<String> getShouldUpLoadImagePathList() {
        if (mShouldUpLoadImagePathList == null) {
            mShouldUpLoadImagePathList = new ArrayList<>();
        }
        return mShouldUpLoadImagePathList;
    }

    public @Nullable HelpSignedRemoteDataSource getHelpSignedRemoteDataSource() {
        return mHelpSignedRemoteDataSource;
    }

    public PayInfoBean getPayInfoBean() {
        return payInfoBean;
    }

    public void setPayInfoBean(PayInfoBean payInfoBean) {
        this.payInfoBean = payInfoBean;
    }

    public double getMemberServiceFee() {
        return memberServiceFee;
    }

    public void setMemberServiceFee(double memberServiceFee) {
        this.memberServiceFee = memberServiceFee;
    }
}
