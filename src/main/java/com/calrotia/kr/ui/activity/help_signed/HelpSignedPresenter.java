/*
 * Edits the help-me-sign draft one item at a time: each change copies one CsParcel.ProductDataList
 * from the repository, replaces one field and writes the item back at the same index. The
 * repository keeps local picture paths by item index. It keeps uploaded urls both by item index
 * and in one path-to-url map shared by all items, so a path that already has a url is not queued
 * for upload again. When pictures are picked, their paths are stored and only the new ones are
 * returned for upload. The upload listener records each url and, once progress reaches 100,
 * rebuilds that item's picture list. checkItemParameter validates every item before
 * submitItemToServer posts the whole list.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.HelpAdapterValueBean;
import com.calrotia.kr.bean.UpLoadImageValueBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.help_signed.data.HelpSignedLocalDataSource;
import com.calrotia.kr.ui.activity.help_signed.data.HelpSingedDataRepository;
import com.calrotia.kr.ui.adapter.AdapterForHelpSigned;
import com.calrotia.kr.ui.adapter.HelpAdapterInterface;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.SPUtils;
import com.calrotia.kr.utils.StringUtils;
import com.calrotia.kr.utils.UpLoadImageUtils;
import com.google.common.base.Preconditions;

import jalrotia.CsBase;
import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the help-me-sign list editor (HelpSignedFragment): every item is a
 * CsParcel.ProductDataList in the repository, edited field by field, with its local pictures and
 * their uploaded urls kept by item index.
 */
public class HelpSignedPresenter implements HelpSignedContract.Presenter {
    /**
     * addNewDeMand refuses to add a fifth item.
     */
    private static final int MAX_ITEMS = 4;

    @NonNull
    private final HelpSingedDataRepository mRepository;
    @NonNull
    private final HelpSignedContract.View mView;
    /**
     * -1 means no item; this class only stores and returns these two positions.
     */
    private int mItemOnclickPosition = -1;
    private int mChooseImageItemPosition = -1;

    /**
     * Shared by every upload started through getPresenterUpLoadListener; index is the item
     * position passed to upLoadImageToUpYun.
     */
    private final UpLoadImageUtils.UpLaodUtilsListener mUpLoadListener = new UpLoadImageUtils.UpLaodUtilsListener() {
        @Override
        public void upLoadStateListener(boolean isSucceed, int progress, int index, String data) {
            if (isSucceed) {
                // Every successful picture is recorded at once, so the url survives even if a
                // later picture of the batch fails.
                ArrayMap<String, String> urlMap = addImageUrlIntoRepository(data, index);
                // Only the call with progress at 100 or above rebuilds the item's pictures and
                // hides the loading view.
                if (progress >= 100) {
                    editItemImage(urlMap, index);
                    mView.dissMissLoadingView(0);
                }
            } else {
                mView.showLoadingView(1, mView.getViewContext().getString(R.string.hs_upload_fail));
                mView.dissMissLoadingView(1000);
            }
        }
    };

    /**
     * The presenter registers itself with the view, so constructing it is enough to wire the two
     * together.
     */
    public HelpSignedPresenter(@NonNull HelpSingedDataRepository repository, @NonNull HelpSignedContract.View view) {
        mRepository = Preconditions.checkNotNull(repository, "repository is not Null");
        mView = Preconditions.checkNotNull(view, "view is not Null");
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        initPresenterData();
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void initPresenterData() {
        // Keeps at least one empty item, so the editor always has a row to show; both subscribe
        // and getHelpDataValueBean rely on it.
        if (getProductDataList().isEmpty()) {
            mRepository.saveHelpSignedData(CsParcel.ProductDataList.newBuilder().build());
        }
    }

    @Override
    public HelpAdapterValueBean getHelpDataValueBean(Context context, HelpAdapterInterface adapterInterface) {
        initPresenterData();
        return new HelpAdapterValueBean(context, adapterInterface, getProductDataList(), mRepository.getImageIndexArrayMap());
    }

    @Override
    public List<CsParcel.ProductDataList> getProductDataList() {
        return mRepository.getHelpSignedDataList();
    }

    @Override
    public void editData(EditText view, int rootIndex, int viewIndex) {
        // The text is trimmed before it is stored; a rootIndex outside the four types changes
        // nothing.
        String text = view.getText().toString().trim();
        switch (rootIndex) {
            case AdapterForHelpSigned.TYPE_DESC:
                enterItemDesc(viewIndex, text);
                break;
            case AdapterForHelpSigned.TYPE_PRICE:
                enterItemPrice(viewIndex, text);
                break;
            case AdapterForHelpSigned.TYPE_QUANTITY:
                enterItemQuantity(viewIndex, text);
                break;
            case AdapterForHelpSigned.TYPE_REMARK:
                enterItemRemarks(viewIndex, text);
                break;
        }
    }

    /**
     * Returns a builder over a copy; the stored item changes only when editHelpSignedData writes
     * the built result back.
     */
    private CsParcel.ProductDataList.Builder item(int position) {
        return mRepository.getHelpSignedDataOnly(position).toBuilder();
    }

    @Override
    public void enterItemDesc(int position, String enterString) {
        mRepository.editHelpSignedData(position, item(position).setProductdescription(enterString).build());
    }

    @Override
    public void enterItemPrice(int position, String enterString) {
        mRepository.editHelpSignedData(position, item(position).setPrice(enterString).build());
    }

    @Override
    public void enterItemQuantity(int position, String enterString) {
        // Text that is not a whole number, such as "" or "1.5", stores 0, which checkItemParameter
        // later rejects.
        int num = 0;
        try {
            num = Integer.parseInt(enterString);
        } catch (NumberFormatException e) {
            // not a count yet: the item keeps no quantity
        }
        mRepository.editHelpSignedData(position, item(position).setNum(num).build());
    }

    @Override
    public void enterItemRemarks(int position, String enterString) {
        mRepository.editHelpSignedData(position, item(position).setProductremark(enterString).build());
    }

    @Override
    public void enterItemWareHouse(int position, String idText, CsBase.Warehouse warehouse) {
        // The warehouse object is saved under its id as well, and the adapter gets both so it can
        // show the choice.
        mRepository.saveWareHouseData(idText, warehouse);
        mRepository.editHelpSignedData(position, item(position).setWarehouseid(idText).build());
        mView.setAdapterWareHouseData(idText, warehouse);
    }

    @Override
    public void addNewDeMand() {
        if (getProductDataList().size() < MAX_ITEMS) {
            mRepository.saveHelpSignedData(CsParcel.ProductDataList.newBuilder().build());
            mView.referListViewShow(true);
        } else {
            mView.showCustomToast(mView.getViewContext().getString(R.string.demand_full_note));
        }
    }

    @Override
    public void deleteDemand(int deleteItemData) {
        // When the repository refuses to delete (it returns false), a message is shown and the
        // picture maps stay as they are.
        if (!mRepository.deleteHelpSignedData(deleteItemData)) {
            mView.showCustomToast(mView.getViewContext().getString(R.string.hs_keep_one));
            return;
        }
        // the pictures of the following items move up with them
        shiftDown(mRepository.getImageIndexArrayMap(), deleteItemData);
        shiftDown(mRepository.getImageUpLoadUrlArrayMap(), deleteItemData);
        mView.referListViewShow(false);
    }

    /**
     * Copies the map first, because rewriting keys in place would overwrite entries that have not
     * moved yet. Example: keys 0, 1 and 2 with removed = 1 leave 0 as it is, drop 1 and turn 2
     * into 1.
     */
    private static <V> void shiftDown(ArrayMap<Integer, V> map, int removed) {
        ArrayMap<Integer, V> old = new ArrayMap<>(map);
        map.clear();
        for (int i = 0; i < old.size(); i++) {
            int key = old.keyAt(i);
            if (key != removed) {
                map.put(key > removed ? key - 1 : key, old.valueAt(i));
            }
        }
    }

    @Override
    public void clearAllDatas() {
        // Only the items and the per-item url maps are cleared; the shared path-to-url map
        // remains, so paths already uploaded are not queued again.
        mRepository.deletAllHelpSignedData();
        mRepository.getImageUpLoadUrlArrayMap().clear();
        mView.referListViewShow(false);
    }

    @Override
    public ArrayMap<String, String> addImageUrlIntoRepository(String url, int position) {
        // data must hold the url, a comma, then the local path: split[0] is the url and split[1]
        // is the path key.
        String[] split = url.split(",");
        mRepository.getAllImageUpLoadUrlArrayMap().put(split[1], split[0]);
        ArrayMap<String, String> urlMap = mRepository.getImageUpLoadUrlArrayMap().get(position);
        // The item's url map is created on its first uploaded picture.
        if (urlMap == null) {
            urlMap = new ArrayMap<>();
            mRepository.getImageUpLoadUrlArrayMap().put(position, urlMap);
        }
        urlMap.put(split[1], split[0]);
        return urlMap;
    }

    /** the item's pictures become the uploaded urls of its local pictures, in their order */
    @Override
    public void editItemImage(ArrayMap<String, String> currentItemUpYunUrlMap, int position) {
        // The old picture list is dropped and rebuilt in the order of the local paths. For each
        // path the item's own url is looked up first, then the shared one; paths without a url are
        // skipped. Example: three paths with two urls give two extras and imageNum 2.
        CsParcel.ProductDataList.Builder builder = item(position).clearExtra();
        for (String path : getItemImageList(position)) {
            String url = currentItemUpYunUrlMap.get(path);
            if (TextUtils.isEmpty(url)) {
                url = mRepository.getAllImageUpLoadUrlArrayMap().get(path);
            }
            if (!TextUtils.isEmpty(url)) {
                builder.addExtra(CsBase.ItemImage.newBuilder().setImageUrl(url));
            }
        }
        mRepository.editHelpSignedData(position, builder.setImageNum(builder.getExtraCount()).build());
    }

    @Override
    public List<String> handleImageSelectorReturn(int position, List<String> fileList) {
        // A copy of the selection replaces the item's paths, so pictures that were deselected
        // disappear from the item.
        mRepository.getImageIndexArrayMap().put(position, new ArrayList<>(fileList));
        List<String> upLoadList = new ArrayList<>();
        for (String path : fileList) {
            // Only paths that have no url yet are returned for upload.
            if (!mRepository.getAllImageUpLoadUrlArrayMap().containsKey(path)) {
                upLoadList.add(path);
            }
        }
        ArrayMap<String, String> urlMap = mRepository.getImageUpLoadUrlArrayMap().get(position);
        // The item is rebuilt at once, so pictures kept from an earlier upload show their urls
        // without waiting for new uploads.
        editItemImage(urlMap == null ? new ArrayMap<String, String>() : urlMap, position);
        mView.referListViewShow(false);
        // Returns null rather than an empty list when nothing needs uploading.
        return upLoadList.isEmpty() ? null : upLoadList;
    }

    @Override
    public void upLoadImageToUpYun(List<String> localPathList, int currentIndex, UpLoadImageUtils.UpLaodUtilsListener listener, int position) {
        mView.showLoadingView(5, mView.getViewContext().getString(R.string.uploading_string_image));
        UpLoadImageUtils.getInstance().zoomImageAndUpLoadToYun(new UpLoadImageValueBean.Builder()
                .setImagePathList(localPathList).setIndex(position).setType(currentIndex).build(), listener);
    }

    @Override
    public UpLoadImageUtils.UpLaodUtilsListener getPresenterUpLoadListener() {
        return mUpLoadListener;
    }

    @Override
    public ArrayList<String> getItemImageList(int position) {
        // A missing list is created and stored, so callers that add to the returned list change
        // the repository's list itself.
        ArrayList<String> list = mRepository.getImageIndexArrayMap().get(position);
        if (list == null) {
            list = new ArrayList<>();
            mRepository.getImageIndexArrayMap().put(position, list);
        }
        return list;
    }

    @Override
    public ArrayMap<Integer, ArrayList<String>> getItemLocalPathMap() {
        return mRepository.getImageIndexArrayMap();
    }

    @Override
    public int getItemOnclickPosition() {
        return mItemOnclickPosition;
    }

    @Override
    public void setItemOnclickPosition(int itemOnclickPosition) {
        mItemOnclickPosition = itemOnclickPosition;
    }

    @Override
    public int getChooseImageItemPosition() {
        return mChooseImageItemPosition;
    }

    @Override
    public void setChooseImageItemPosition(int itemPosition) {
        mChooseImageItemPosition = itemPosition;
    }

    @Override
    public boolean checkItemDescIsRight(String s) {
        // These field checks only test for empty text, not for format.
        return !TextUtils.isEmpty(s);
    }

    @Override
    public boolean checkPriceIsRight(String s) {
        return !TextUtils.isEmpty(s);
    }

    @Override
    public boolean checkItemQuantity(String s) {
        return !TextUtils.isEmpty(s);
    }

    @Override
    public boolean checkRemarkIsRight(String s) {
        return !TextUtils.isEmpty(s);
    }

    @Override
    public boolean isChooseWareHouse(String string) {
        return !TextUtils.isEmpty(string);
    }

    @Override
    public boolean checkItemImageUrl(List<CsBase.ItemImage> itemImageList) {
        return itemImageList.size() > 0;
    }

    /** every item needs pictures, a description, a price, a quantity and a warehouse */
    @Override
    public boolean checkItemParameter(List<CsParcel.ProductDataList> dataListList) {
        for (CsParcel.ProductDataList data : dataListList) {
            int missing = 0;
            if (!checkItemImageUrl(data.getExtraList())) {
                missing = R.string.hs_label_pictures;
            } else if (!checkItemDescIsRight(data.getProductdescription())) {
                missing = R.string.hs_label_desc;
            } else if (!checkPriceIsRight(data.getPrice())) {
                missing = R.string.hs_label_price;
            } else if (data.getNum() <= 0) {
                missing = R.string.hs_label_quantity;
            } else if (!isChooseWareHouse(data.getWarehouseid())) {
                missing = R.string.hs_label_warehouse;
            }
            if (missing != 0) {
                Context context = mView.getViewContext();
                mView.showCustomToast(context.getString(R.string.hs_fill_in, context.getString(missing)));
                return false;
            }
        }
        return true;
    }

    @Override
    public String transformPrice(String rate, String price) {
        // Only a non-empty KRW price is reformatted, through Float.parseFloat, so text that is not
        // a number throws there. Other currencies return the price unchanged.
        if ("KRW".equals(rate) && !TextUtils.isEmpty(price)) {
            price = StringUtils.changeFolatToString(Float.parseFloat(price));
        }
        return price;
    }

    @Override
    public void submitItemToServer(List<CsParcel.ProductDataList> dataList) {
        mView.showLoadingView(5, mView.getViewContext().getString(R.string.uploading_string));
        CsParcel.SaveHelpReceiveRequest.Builder builder = CsParcel.SaveHelpReceiveRequest.newBuilder();
        builder.setCurrencycode(AccountManager.getInstance().getCurrencyCode());
        // sumcount is the number of items sent, as text.
        builder.setSumcount(String.valueOf(dataList.size()));
        builder.addAllProductlist(dataList);
        builder.setUserhead(AccountManager.getInstance().getBaseUserRequest());
        builder.setUseAccountPay(2);
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.SaveHelpReceiveResponse>() {
            @Override
            public void onSuccess(CsParcel.SaveHelpReceiveResponse response) {
                // Both callbacks post their work to the UI thread before they touch the view.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The stored draft is emptied before the lists are cleared, so the
                        // submitted items are not loaded again next time.
                        SPUtils.putString(mView.getViewContext(), HelpSignedLocalDataSource.KEY_HELP_SIGNED_DATA, "");
                        clearAllDatas();
                        mView.showLoadingView(2, mView.getViewContext().getString(R.string.hs_submit_success));
                        mView.dissMissLoadingView(1000);
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String msg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The server's message is shown as it is, and the dialog closes after one
                        // second.
                        mView.showLoadingView(1, msg);
                        mView.dissMissLoadingView(1000);
                    }
                });
            }
        });
    }
}
