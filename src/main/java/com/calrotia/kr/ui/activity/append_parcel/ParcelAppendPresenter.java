/*
 * Drives the screen that adds a help-send parcel, keeping form state in fields and a parcel bean
 * that is stored through ParcelHelpDao. On start it either restores a stored draft for the same
 * send type and warehouse or asks the server for a new parcel id and inserts a fresh bean. Changes
 * to the address, weight or completion state trigger a fee request. Its answer replaces the
 * model's shipping list and re-applies the chosen method. Photos are uploaded as they are picked,
 * and submitting sends the form with the uploaded addresses, then updates the stored bean and
 * closes the screen. setmWarehouseid and setDefaultWeight must be called before onStart, which
 * reads both values.
 */
package com.calrotia.kr.ui.activity.append_parcel;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.HelpSendParcelBean;
import com.calrotia.kr.bean.IDinfoBean;
import com.calrotia.kr.bean.UpLoadImageValueBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ParcelHelpDao;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.AddressSearchActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.UpLoadImageUtils;

import de.greenrobot.event.EventBus;
import jalrotia.CsBase;
import jalrotia.CsParcel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Appends a help-send parcel: the server gives the new parcel its id, the form is kept on the
 * device as a draft (shipping method 0) until it is submitted, and a submitted parcel is stored
 * with its shipping method, so that it joins the list of its help-send screen.
 */
public class ParcelAppendPresenter extends ParcelAppendContract.Presenter {
    /**
     * Request codes for the address chooser and the photo selector; the activity passes their
     * results back into this presenter.
     */
    static final int REQUEST_ADDRESS = 0x1012;
    static final int REQUEST_PHOTOS = 0x1013;
    private static final int MAX_PHOTOS = 4;

    /**
     * Send type, fixed at construction and sent with every request; stored in the bean's ext1 as
     * text.
     */
    private final int mType;
    private int mWarehouseid;
    private double mDefaultWeight;
    private HelpSendParcelBean mBean;
    private int mShippingMethodId;
    private float mWeight;
    private float mDeclarePrice;
    private int mItemCount;
    private CsParcel.AddressList mAddress;
    /**
     * True once the parcel has been stored as saved; delectParcel keeps the stored bean only when
     * this is set.
     */
    private boolean mSave;
    /** local photo path to its uploaded address ("" until uploaded) */
    private final Map<String, String> mPhotos = new LinkedHashMap<>();

    public ParcelAppendPresenter(int sendType) {
        mType = sendType;
    }

    private BaseActivity activity() {
        // mView must be a BaseActivity, since every screen action here goes through this cast.
        return (BaseActivity) mView;
    }

    private ParcelHelpDao dao() {
        return ParcelHelpDao.getInstance(activity());
    }

    @Override
    public void onStart() {
        HelpSendParcelBean draft = dao().getEditParcel(mType);
        // A draft is reused only when it belongs to the same warehouse; otherwise a new parcel is
        // created and the old draft is left as it is.
        if (draft != null && draft.getWareHouseID() == mWarehouseid) {
            restore(draft);
            return;
        }
        CsParcel.SendInitEdititemRequest.Builder builder = CsParcel.SendInitEdititemRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setWarehouseId(mWarehouseid);
        builder.setSendType(mType);
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.SendInitEdititemResponse>() {
            @Override
            public void onSuccess(final CsParcel.SendInitEdititemResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        HelpSendParcelBean bean = new HelpSendParcelBean();
                        bean.setParcelid(response.getParcelId());
                        bean.setWareHouseID(mWarehouseid);
                        bean.setDefaultWeight((float) mDefaultWeight);
                        // An empty currency in the response falls back to the account's currency
                        // code.
                        bean.setCurrencyCode(TextUtils.isEmpty(response.getCurrencycode())
                                ? AccountManager.getInstance().getCurrencyCode() : response.getCurrencycode());
                        bean.setExt1(String.valueOf(mType));
                        // The new bean is inserted before the buttons are enabled, so later
                        // dao().update calls have a stored row to change.
                        dao().insert(bean);
                        mBean = bean;
                        // The form's buttons are enabled only once a bean exists, here or in
                        // restore.
                        mView.switchButtonState(true);
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                toast(errMsg);
            }
        });
    }

    private void restore(HelpSendParcelBean bean) {
        mBean = bean;
        // The draft's saved flag is carried over, so leaving a restored saved draft does not
        // delete it.
        mSave = bean.isSaved();
        mView.shoParcelName(bean.getParcelName());
        mView.showProductInfo(bean.getProductdescription());
        setDeclarePrice(bean.getProductprice());
        mView.showDeclarePrice(bean.getProductprice());
        setItemCount(bean.getParcelCount());
        mView.showPircelItemCount(bean.getParcelCount());
        mWeight = bean.getWeight();
        mView.showPircelWeight(bean.getWeight());
        // An address id of 0 or less means no address was chosen; mAddress then stays null and the
        // fee request is skipped.
        if (bean.getCustomeraddressid() > 0) {
            mAddress = CsParcel.AddressList.newBuilder().setAddressId(bean.getCustomeraddressid())
                    .setAddress(bean.getCustomeraddress()).build();
            mView.showAddress(bean.getCustomeraddress());
        }
        // Local paths and uploaded addresses are stored as parallel comma-joined lists; a path
        // with no matching address gets "". For paths "a,b" and addresses "u1", a maps to u1 and b
        // maps to "".
        String[] paths = split(bean.getImagePaths());
        String[] urls = split(bean.getImages());
        for (int i = 0; i < paths.length; i++) {
            mPhotos.put(paths[i], i < urls.length ? urls[i] : "");
        }
        mView.appendPhotos(getPhotosPath());
        mView.switchButtonState(true);
        // Fetches the shipping methods again for the restored weight and address; getShippingFee
        // returns early if either is missing.
        getShippingFee();
    }

    private static String[] split(String joined) {
        // An empty or null string gives no entries rather than one empty entry.
        return TextUtils.isEmpty(joined) ? new String[0] : joined.split(",");
    }

    @Override
    int getShippingMethodId() {
        return mShippingMethodId;
    }

    @Override
    void setShippingMethodId(int id) {
        mShippingMethodId = id;
    }

    @Override
    public void selectAddress() {
        Intent intent = new Intent(activity(), AddressSearchActivity.class);
        intent.putExtra(AddressSearchActivity.KEY_IS_CHOOSE, true);
        intent.putExtra(AddressSearchActivity.KEY_SEARCH_KEY, "");
        activity().startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    void selectShippingMethod(CsParcel.MerchantParcelShippingMethodList list) {
        // The list's id is cast to int to match the ids held in mShippingMethodId and
        // CsBase.ShippingMethod.
        setShippingMethodId((int) list.getParcelshippingmethodid());
        updateShippingMethod();
    }

    @Override
    void preViewPhoto(int index) {
        List<String> paths = getPhotosPath();
        // An index outside the current photo list is ignored.
        if (index >= 0 && index < paths.size()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(paths.get(index))), "image/*");
            activity().startActivity(intent);
        }
    }

    @Override
    void delectPhoto(List<String> path) {
        // Paths not in the map are simply skipped.
        for (String p : path) {
            mPhotos.remove(p);
        }
        mView.appendPhotos(getPhotosPath());
    }

    @Override
    void upPhoto() {
        // The current paths are passed as the preselection, so the selector returns the full new
        // list and setPhotosPath works out what was added or removed.
        UIUtils.startImageSelectorForAddItem(REQUEST_PHOTOS, new ArrayList<>(getPhotosPath()), activity(), MAX_PHOTOS);
    }

    /** the method chosen among those last offered: its fee, and whether it needs an ID card */
    @Override
    void updateShippingMethod() {
        // Looks up the chosen id in the latest list, then pushes its fee and compensation text to
        // the model and view.
        for (CsBase.ShippingMethod method : mModel.getShippings()) {
            if (method.getShippingmethodid() == mShippingMethodId) {
                ((ParcelAppendModel) mModel).setShippingFee(method.getShippingfee());
                mView.selsetShippingMethod(mShippingMethodId, mWeight, method.getShippingfee());
                mView.showShippingFee(method.getShippingfee());
                mView.showCompenstateState(!TextUtils.isEmpty(method.getCompensateText()), method.getCompensateText());
                return;
            }
        }
        // When the id is not in the latest list, the choice is cleared to 0 and the fee to 0, so a
        // new weight or address cannot keep a method that is no longer offered.
        mShippingMethodId = 0;
        ((ParcelAppendModel) mModel).setShippingFee(0);
        mView.selsetShippingMethod(0, mWeight, null);
        mView.showShippingFee(0);
        mView.showCompenstateState(false, "");
    }

    @Override
    public void getShippingList() {
        mView.showShippingList(mModel.getShippings());
    }

    @Override
    public void sava() {
        // Stops quietly when no bean exists yet or when the view's getInfo returns false.
        if (mBean == null || !mView.getInfo(getPhotosPath(), true)) {
            return;
        }
        if (mAddress == null) {
            toast(activity().getString(R.string.parcel_address_needed));
            return;
        }
        if (mShippingMethodId == 0) {
            toast(activity().getString(R.string.parcel_shipping_method_needed));
            return;
        }
        // Returns the default instance if the id is not in the list; its isneedidcard is the
        // protobuf default 0, so no ID card is then required.
        CsBase.ShippingMethod method = chosenMethod();
        final IDinfoBean id = getIdInfo();
        if (method.getIsneedidcard() == 1 && id == null) {
            toast(activity().getString(R.string.parcel_id_card_needed));
            return;
        }
        activity().showLoading();
        CsParcel.SubmitParcelNoticeRequest.Builder builder = CsParcel.SubmitParcelNoticeRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        // A null description is sent as "", since protobuf builders reject null strings.
        builder.setParcelId(mBean.getParcelid()).setParcelName(mBean.getParcelName())
                .setProductdescription(mBean.getProductdescription() == null ? "" : mBean.getProductdescription())
                .setDeclarePrice(mDeclarePrice).setQty(mItemCount).setWeight(mWeight)
                .setAddressId(mAddress.getAddressId()).setShippingmethodid(mShippingMethodId)
                .setWarehouseId(mWarehouseid).setSendType(mType).setCurrencycode(mBean.getCurrencyCode());
        // The ID card is sent whenever one is stored, even when the method does not require it.
        if (id != null) {
            builder.setIdcard(id.getIdCard()).setIdcardfrontimage(id.getFront()).setIdcardbackimage(id.getBack());
        }
        // Only photos that finished uploading are sent; paths still waiting have "" and are left
        // out.
        builder.addAllImages(uploadedUrls());
        final String title = method.getShippingmethodstring();
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.SubmitParcelNoticeResponse>() {
            @Override
            public void onSuccess(final CsParcel.SubmitParcelNoticeResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        activity().closeLoading();
                        // writeBean runs first, and the shipping fields are set after it, so they
                        // are not replaced; the response's fees are then stored with the parcel.
                        writeBean(true);
                        mBean.setShippingmethodid(mShippingMethodId);
                        mBean.setShippingTitle(title);
                        mBean.setShippingFee(response.getShippingfee());
                        mBean.setPureShippingFee(response.getPureshippingfee());
                        dao().update(mBean);
                        // The event is posted before the screen closes; the event code is passed
                        // on as it stands.
                        EventBus.getDefault().post(new BusEvent(24, ""));
                        CustomToast.makeText(activity(), R.string.parcel_append_saved, Toast.LENGTH_SHORT).show();
                        activity().finish();
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        activity().closeLoading();
                        CustomToast.makeText(activity(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private CsBase.ShippingMethod chosenMethod() {
        for (CsBase.ShippingMethod method : mModel.getShippings()) {
            if (method.getShippingmethodid() == mShippingMethodId) {
                return method;
            }
        }
        // Used so callers never get null; with shipping id 0 this is always the result.
        return CsBase.ShippingMethod.getDefaultInstance();
    }

    private List<String> uploadedUrls() {
        // Kept in photo order; "" entries are dropped, so a list like {a:u1, b:""} gives [u1].
        List<String> urls = new ArrayList<>();
        for (String url : mPhotos.values()) {
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    /** copies the form into the bean; a draft keeps shipping method 0 */
    private void writeBean(boolean saved) {
        // The saved flag is set for both callers; drafts are told apart from submitted parcels
        // only by shipping method 0.
        mBean.setSaved(saved);
        mBean.setProductprice(mDeclarePrice);
        mBean.setParcelCount(mItemCount);
        mBean.setQty(mItemCount);
        mBean.setWeight(mWeight);
        // With no address chosen, the bean keeps whatever address it already held.
        if (mAddress != null) {
            mBean.setCustomeraddressid(mAddress.getAddressId());
            mBean.setCustomeraddress(mAddress.getAddress());
        }
        // All paths are stored, but only the uploaded addresses are stored, so the two lists can
        // differ in length; restore fills the missing positions with "".
        mBean.setImagePaths(TextUtils.join(",", getPhotosPath()));
        List<String> urls = uploadedUrls();
        mBean.setImages(TextUtils.join(",", urls));
        mBean.setImage_num(urls.size());
    }

    @Override
    void save2Db(List<String> path, boolean isDialog) {
        // Nothing can be stored before onStart has produced a bean.
        if (mBean == null) {
            return;
        }
        // The view's result is not used here, so a draft is stored even with incomplete fields.
        mView.getInfo(path, false);
        writeBean(true);
        // A draft is marked by shipping method 0; sava sets the real method only after the server
        // accepts the parcel.
        mBean.setShippingmethodid(0);
        dao().update(mBean);
        // Marks the parcel as kept, so a later delectParcel leaves it on the device.
        mSave = true;
        if (isDialog) {
            CustomToast.makeText(activity(), R.string.parcel_draft_saved, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    void setAddress(CsParcel.AddressList parcelBean) {
        mAddress = parcelBean;
        getShippingFee();
    }

    @Override
    void setWeight(float weight) {
        if (weight != mWeight) {
            mWeight = weight;
            getShippingFee();
        }
    }

    @Override
    void setPhotosPath(List<String> stringList) {
        // Rebuilds the map in the order of the new list, keeping known addresses. For {a:u1} and
        // [a,c] the result is {a:u1, c:""}, c is uploaded, and any path missing from the list is
        // dropped.
        List<String> added = new ArrayList<>();
        Map<String, String> kept = new LinkedHashMap<>();
        for (String path : stringList) {
            String url = mPhotos.get(path);
            kept.put(path, url == null ? "" : url);
            if (url == null) {
                added.add(path);
            }
        }
        mPhotos.clear();
        mPhotos.putAll(kept);
        mView.appendPhotos(getPhotosPath());
        // With nothing new picked, there is nothing to upload.
        if (added.isEmpty()) {
            return;
        }
        // The parcel id is the upload index; it is 0 before a bean exists.
        UpLoadImageValueBean bean = new UpLoadImageValueBean.Builder().setImagePathList(added)
                .setIndex(mBean == null ? 0 : mBean.getParcelid()).setType(UpLoadImageUtils.ADD_PACKAGE).build();
        UpLoadImageUtils.getInstance().zoomImageAndUpLoadToYun(bean, new UpLoadImageUtils.UpLaodUtilsListener() {
            @Override
            public void upLoadStateListener(boolean isSucceed, int progress, int index, final String data) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Every report, including a failed one, goes to addPhotoFile, which shows
                        // the failure toast when the data does not match a path still held.
                        addPhotoFile(data);
                    }
                });
            }
        });
    }

    @Override
    List<String> getPhotosPath() {
        // A copy is returned, so callers cannot change the map's keys.
        return new ArrayList<>(mPhotos.keySet());
    }

    @Override
    void setParcelBean(HelpSendParcelBean helpSendParcelBean) {
        mBean = helpSendParcelBean;
    }

    @Override
    HelpSendParcelBean getParcelBean() {
        return mBean;
    }

    @Override
    void setDeclarePrice(float price) {
        mDeclarePrice = price;
    }

    @Override
    void setItemCount(int id) {
        mItemCount = id;
    }

    @Override
    void setmSave(boolean isSave) {
        mSave = isSave;
    }

    /** a finished change of the weight or address asks for the shipping methods again */
    @Override
    void setCompleteUpdate(boolean fromStatus) {
        // A call with false does nothing.
        if (fromStatus) {
            getShippingFee();
        }
    }

    /** asks for the shipping methods and fees of the parcel's weight and address */
    @Override
    public void getShippingFee() {
        // The fee request needs a parcel, an address and a weight above 0; otherwise the current
        // list stays as it is.
        if (mBean == null || mAddress == null || mWeight <= 0) {
            return;
        }
        CsParcel.ParcelNoticeShippingFeeRequest.Builder builder = CsParcel.ParcelNoticeShippingFeeRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setParcelId(mBean.getParcelid()).setWarehouseId(mWarehouseid).setWeight(mWeight)
                .setAddressId(mAddress.getAddressId()).setDeclarePrice(mDeclarePrice).setSendType(mType);
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.ParcelNoticeShippingFeeResponse>() {
            @Override
            public void onSuccess(final CsParcel.ParcelNoticeShippingFeeResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        ((ParcelAppendModel) mModel).setShippings(response.getShippingListList());
                        // The model's list is replaced before these calls, so both the shown list
                        // and the chosen-method lookup use the new methods.
                        getShippingList();
                        updateShippingMethod();
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                toast(errMsg);
            }
        });
    }

    @Override
    public void setDefaultWeight(double v) {
        mDefaultWeight = v;
    }

    /** the parcel's name and the description of its content */
    @Override
    public void saveItems(String title, String value) {
        if (mBean != null) {
            mBean.setParcelName(title);
            mBean.setProductdescription(value);
        }
    }

    /** drops the draft: an unsaved parcel leaves the device */
    @Override
    void delectParcel() {
        // Only a parcel that was never saved is removed; a saved draft or a submitted parcel stays
        // stored.
        if (mBean != null && !mSave) {
            dao().delete(mBean.getParcelid());
        }
    }

    /** data is "uploaded address,local path" as the uploader reports it */
    @Override
    public void addPhotoFile(String uploadUrl) {
        // For "u1,/p/a.jpg", the path /p/a.jpg gets u1 if it is still in the map. A path removed
        // before its upload finished, or data in another shape, gives the failure toast instead.
        String[] parts = uploadUrl.split(",");
        if (parts.length == 2 && mPhotos.containsKey(parts[1])) {
            mPhotos.put(parts[1], parts[0]);
        } else {
            toast(activity().getString(R.string.parcel_photo_upload_failed));
        }
    }

    /** the ID card kept with the parcel as "number,front,back", or null when none was entered */
    @Override
    public IDinfoBean getIdInfo() {
        // Split with limit -1 keeps empty trailing parts, so "123,," still gives three parts and
        // yields a card with empty photos.
        String[] id = mBean == null ? new String[0] : (mBean.getIDCardInfo() == null ? "" : mBean.getIDCardInfo()).split(",", -1);
        // A card counts only when it has exactly three parts and a non-empty number; anything else
        // returns null.
        return id.length == 3 && !TextUtils.isEmpty(id[0]) ? new IDinfoBean(id[0], id[1], id[2]) : null;
    }

    @Override
    public void setmWarehouseid(int warehouseid) {
        mWarehouseid = warehouseid;
    }

    private void toast(final String msg) {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                CustomToast.makeText(activity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
