/*
 * Edits one item of a help-me-sign request held by HelpSignedContract.NewPresenter, which owns the
 * item list, the current index and the warehouse data. initData fills the form from the
 * presenter's current item and asks for warehouses. Pictures go from a picker through cropping, or
 * from a preview, back to onImagesChosen, which starts uploads for new ones. saveItem checks the
 * fields in a fixed order, copies them into the item bean and stores it at the current index.
 * setPresenter must come before initData, and several view methods post to the main thread so that
 * any thread can call them.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseFragment;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.bean.MaterialsBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.MaterialsManager;
import com.calrotia.kr.ui.activity.Down2UpDialogActivity;
import com.calrotia.kr.ui.activity.PreviewMerchandiseActivity;
import com.calrotia.kr.ui.activity.choose_category.ChooseCategoryActivity;
import com.calrotia.kr.ui.activity.help_send.WarehouseDialog;
import com.calrotia.kr.ui.activity.help_signed.data.HelpMeSingleBean;
import com.calrotia.kr.ui.activity.help_signed.data.WareHouseBean;
import com.calrotia.kr.ui.adapter.HelpHeadAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomDialog;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.CropPhotoListActivity;
import com.calrotia.kr.utils.UpLoadImageUtils;
import com.google.common.base.Preconditions;

import jalrotia.CsBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor of one help-me-sign item: pictures (picked, cropped and uploaded), description, brand,
 * material, category, price, quantity, remark and warehouse. Confirm keeps the item in the draft
 * and goes back to the preview; "add another" keeps it and starts a new one.
 */
public class HSItemDetailFragment extends BaseFragment<HelpMeSignedActivity> implements HelpSignedContract.ItemView {
    /**
     * Request code for the picture picker; it is also the code given to the presenter for every
     * changed picture list.
     */
    static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Request code for the picture preview, which returns its possibly changed list as
     * backImgList.
     */
    static final int REQUEST_PREVIEW_IMAGE = 100;

    @BindView(R.id.tl_in_help_get_package)
    TitleBarView mTlInHelpGetPackage;
    @BindView(R.id.gv_help_head)
    GridView mGvHelpHead;
    @BindView(R.id.ed_desc)
    EditText mEdDesc;
    @BindView(R.id.ed_remark)
    EditText mEdRemark;
    @BindView(R.id.tv_ware_house_show)
    TextView mTvWareHouseShow;
    @BindView(R.id.ll_choose_ware_house)
    RelativeLayout mLlChooseWareHouse;
    @BindView(R.id.ll_ware_house_container)
    LinearLayout mLlWareHouseContainer;
    @BindView(R.id.ed_price)
    EditText mEdPrice;
    @BindView(R.id.tv_currency_code)
    TextView mTvCurrencyCode;
    @BindView(R.id.ed_quantity)
    EditText mEdQuantity;
    @BindView(R.id.tv_add_demand)
    TextView mTvAddDemand;
    @BindView(R.id.btn_confirm_demand)
    Button mBtnConfirmDemand;
    @BindView(R.id.tv_ip_address)
    TextView mTvIpAddress;
    @BindView(R.id.tv_ip_receiver)
    TextView mTvIpReceiver;
    @BindView(R.id.tv_ip_phone)
    TextView mTvIpPhone;
    @BindView(R.id.tv_ip_post_code)
    TextView mTvIpPostCode;
    @BindView(R.id.ll_in_normal_item)
    LinearLayout mLlInNormalItem;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.tv_choose_material_show)
    TextView mTvChooseMaterialShow;
    @BindView(R.id.rl_choose_material)
    RelativeLayout mRlChooseMaterial;
    @BindView(R.id.tv_choose_category_show)
    TextView mTvChooseCategoryShow;
    @BindView(R.id.rl_choose_category)
    RelativeLayout mRlChooseCategory;
    @BindView(R.id.ll_ware_house_copy)
    LinearLayout mLlWareHouseCopy;
    @BindView(R.id.tv_copy_address)
    TextView mTvCopyAddress;

    /**
     * Must be set before initData; every form value is read from and written to its current item.
     */
    private HelpSignedContract.NewPresenter mPresenter;
    private HelpHeadAdapter mHeadAdapter;
    /**
     * Handed to the presenter through getImagePathLastList and cleared when a new item is started.
     */
    private final ArrayList<String> mImagePathLastList = new ArrayList<>();
    /**
     * True while a material choice waits for the material list to load.
     */
    private boolean mWaitMaterials;

    @Override
    protected void initTitleBar() {

    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_hs_item_detail, null);
    }

    @Override
    public void initData() {
        mTlInHelpGetPackage.getIv_in_title_back().setOnClickListener(this);
        // Only an item that already exists can be deleted, so the right title text becomes a
        // delete action outside add mode only.
        if (!mPresenter.getIsAddType()) {
            TextView delete = mTlInHelpGetPackage.getTv_in_title_right();
            delete.setText(getString(R.string.String_parcel_delete));
            delete.setOnClickListener(this);
        }
        mTvCurrencyCode.setText(AccountManager.getInstance().getCurrencyCode());
        // The adapter works on the current item's show-image list; judgmentAndShowView points it
        // at the new list when the item changes.
        mHeadAdapter = new HelpHeadAdapter(mContext, getShowImageList(), 4);
        mGvHelpHead.setAdapter(mHeadAdapter);
        mGvHelpHead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One cell past the pictures adds a new one: with two pictures, positions 0 and 1
                // open the preview and position 2 opens the picker.
                if (position == getShowImageList().size()) {
                    // the trailing cell adds a picture: pick it, then crop it
                    Intent intent = new Intent(mContext, Down2UpDialogActivity.class);
                    intent.putExtra(Down2UpDialogActivity.GO_THIS_ACTIVITY_INTENT_KEY, Down2UpDialogActivity.ADD_MERCHANT_ITEM_TYPE);
                    mContext.startActivityForResult(intent, REQUEST_PICK_IMAGE);
                } else {
                    Intent intent = new Intent(mContext, PreviewMerchandiseActivity.class);
                    Bundle bundle = new Bundle();
                    // The preview gets a copy, so its edits come back only through
                    // onActivityResult.
                    bundle.putSerializable("imgList", new ArrayList<>(getShowImageList()));
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    intent.putExtra("resourceType", 0);
                    intent.putExtra("itemIndex", mPresenter.getChooseItemIndex());
                    startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
                }
            }
        });
        // Title for the current index first, then the form, then the warehouse request.
        setActivityCurrentIndex(mPresenter.getChooseItemIndex());
        judgmentAndShowView();
        mPresenter.getWareHouseDataRemote();
    }

    @Override
    public void setPresenter(@NonNull HelpSignedContract.NewPresenter presenter) {
        // checkNotNull throws a NullPointerException with this message when presenter is null.
        mPresenter = Preconditions.checkNotNull(presenter, "presenter is not null!");
    }

    @Override
    public void judgmentAndShowView() {
        HelpMeSingleBean bean = mPresenter.getShouldShowData();
        mEdDesc.setText(bean.getDesc());
        mEdName.setText(bean.getBrandName());
        // Commas are stripped so the field holds a plain number, e.g. "1,250.00" shows as
        // "1250.00"; a null price shows empty.
        mEdPrice.setText(bean.getPrice() == null ? "" : bean.getPrice().replace(",", ""));
        // A count of zero or less shows an empty field.
        mEdQuantity.setText(bean.getItemNum() > 0 ? String.valueOf(bean.getItemNum()) : "");
        mEdRemark.setText(bean.getRemark());
        // Cleared first so a previous item's material does not stay on screen when this item has
        // none.
        mTvChooseMaterialShow.setText("");
        if (bean.getMaterialsBean() != null) {
            showMaterialInfoByBean(bean.getMaterialsBean());
        }
        mTvChooseCategoryShow.setText("");
        if (bean.getCategoryBean() != null) {
            showCategoryInfoByBean(bean.getCategoryBean());
        }
        // The item's own warehouse wins; otherwise the presenter's current warehouse id is looked
        // up, and a failed lookup hides the warehouse block.
        if (bean.getWareHouseBean() != null) {
            showWareHouseInfoByBean(bean.getWareHouseBean(), true);
        } else {
            showWareHouseInfo(mPresenter.getWareHouseInfo(mPresenter.getWareHouseID()), true);
        }
        mTvAddDemand.setVisibility(mPresenter.getIsAddType() ? View.VISIBLE : View.GONE);
        // The adapter is pointed at this item's list before it is redrawn.
        mHeadAdapter.setImagePathList(getShowImageList());
        referGridViewShow();
    }

    @OnClick({R.id.ll_choose_ware_house, R.id.tv_add_demand, R.id.btn_confirm_demand, R.id.rl_choose_material,
            R.id.rl_choose_category, R.id.tv_copy_address})
    @Override
    public void onClick(View v) {
        // One handler serves the @OnClick views and the two title bar views set in initData; the
        // id tells them apart.
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finishThisView();
                break;
            case R.id.tv_in_title_right:
                showDeleteDialog(mPresenter.getChooseItemIndex());
                break;
            case R.id.ll_choose_ware_house:
                // In mode 1 with a listener the dialog only hands back the choice, and the
                // presenter stores it with its id as text.
                WarehouseDialog dialog = WarehouseDialog.newInstance(1);
                dialog.setOnWarehouseSelectListener(new WarehouseDialog.OnWareSelectListener() {
                    @Override
                    public void onSelect(CsBase.Warehouse warehouse) {
                        mPresenter.setWareHouseInfo(String.valueOf(warehouse.getWarehouseId()), warehouse);
                    }
                });
                dialog.show(getChildFragmentManager(), "dialog");
                break;
            case R.id.rl_choose_material:
                chooseMaterial();
                break;
            case R.id.rl_choose_category:
                chooseCategory();
                break;
            case R.id.tv_copy_address:
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies five lines: the warehouse name, then the address, receiver, phone and
                // post code texts as shown.
                clipboard.setPrimaryClip(ClipData.newPlainText("address", mTvWareHouseShow.getText() + "\n"
                        + mTvIpAddress.getText() + "\n" + mTvIpReceiver.getText() + "\n" + mTvIpPhone.getText()
                        + "\n" + mTvIpPostCode.getText()));
                CustomToast.makeText(mContext, R.string.notice_copy_warehouse, 0).show();
                break;
            case R.id.btn_confirm_demand:
                // The editor closes only when every field passed; otherwise saveItem has already
                // named the missing one.
                if (saveItem()) {
                    finishThisView();
                }
                break;
            case R.id.tv_add_demand:
                // When the presenter refuses more items nothing is saved; otherwise this item is
                // saved, the presenter moves to a new one, and the title and form are refilled for
                // it.
                if (!mPresenter.isCanAddDemand()) {
                    CustomToast.makeText(mContext, getString(R.string.demand_full_note), 0).show();
                } else if (saveItem()) {
                    mPresenter.addAndReplaceDeMand();
                    mImagePathLastList.clear();
                    setActivityCurrentIndex(mPresenter.getChooseItemIndex());
                    judgmentAndShowView();
                }
                break;
        }
    }

    /** checks the form, writes it into the item and keeps the draft; false when a field is missing */
    private boolean saveItem() {
        HelpMeSingleBean bean = mPresenter.getShouldShowData();
        String desc = mEdDesc.getText().toString().trim();
        String brand = mEdName.getText().toString().trim();
        String price = mEdPrice.getText().toString().trim().replace(",", "");
        String quantity = mEdQuantity.getText().toString().trim();
        // Holds the text id of the first missing field, or 0; the chain stops at the first
        // failure, so only one field is reported at a time.
        int missing = 0;
        if (!mPresenter.checkImagePathList(getShowImageList())) {
            missing = R.string.hs_label_pictures;
        } else if (!mPresenter.checkItemDescIsRight(desc)) {
            missing = R.string.hs_label_desc;
        } else if (!mPresenter.checkBrandName(brand)) {
            missing = R.string.hs_label_brand;
        } else if (mPresenter.getDataMaterialBean() == null) {
            missing = R.string.hs_label_material;
        } else if (mPresenter.getDataCateoryBean() == null) {
            missing = R.string.hs_label_category;
        } else if (!mPresenter.checkPriceIsRight(price) || !isPositive(price)) {
            missing = R.string.hs_label_price;
        } else if (!mPresenter.checkItemQuantity(quantity) || !isPositive(quantity)) {
            missing = R.string.hs_label_quantity;
        } else if (!mPresenter.isChooseWareHouse(mPresenter.getWareHouseID())) {
            missing = R.string.hs_label_warehouse;
        }
        // The confirm button is marked selected only when nothing is missing.
        checkTextIsEnter(missing == 0);
        if (missing != 0) {
            showToastMethod(missing);
            return false;
        }
        String currency = AccountManager.getInstance().getCurrencyCode();
        bean.setDesc(desc);
        bean.setBrandName(brand);
        bean.setPrice(mPresenter.transformPrice(currency, price));
        // The cast drops any fraction: "3" gives 3 and "2.5" gives 2.
        bean.setItemNum((int) Float.parseFloat(quantity));
        bean.setRemark(mEdRemark.getText().toString().trim());
        bean.setCurrency_Code(currency);
        // The warehouse is copied into the item only when the presenter finds it for the current
        // id.
        if (mPresenter.getWareHouseInfo(mPresenter.getWareHouseID()) != null) {
            mPresenter.setWareHouseToBean(mPresenter.getWareHouseID(), bean);
        }
        // Marks the item as confirmed, so onDestroy keeps it.
        bean.setClickConfirm(true);
        mPresenter.saveUrlToBean(bean);
        // The item counts as ready only when no picture in its path-to-URL map has an empty URL.
        bean.setIsUrlReady(!bean.getPathUrlMap().containsValue(""));
        // The filled bean goes back into the presenter's list at the current index.
        mPresenter.setDeMand(mPresenter.getChooseItemIndex(), bean);
        return true;
    }

    private static boolean isPositive(String number) {
        try {
            // Text that does not parse is not positive: "abc" and "0" give false, "1.5" gives
            // true.
            return Float.parseFloat(number) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void chooseMaterial() {
        final List<MaterialsBean> materials = MaterialsManager.getInstance().search("", true);
        // an empty list is being loaded: the chooser opens when it arrives (event 108)
        mWaitMaterials = materials.isEmpty();
        if (mWaitMaterials) {
            return;
        }
        // names runs parallel to materials, so which in the click handler indexes both.
        String[] names = new String[materials.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = materials.get(i).getName();
        }
        new AlertDialog.Builder(mContext).setTitle(R.string.hs_label_material)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MaterialsBean material = materials.get(which);
                        MaterialsManager.getInstance().update(material);
                        mPresenter.setDataMaterialBean(material);
                        showMaterialInfoByBean(material);
                    }
                }).show();
    }

    private void chooseCategory() {
        ChooseCategoryActivity.IntentBuilder builder = ChooseCategoryActivity.IntentBuilder.build(mContext)
                .setListener(new ChooseCategoryActivity.ChooseCategoryListener() {
                    @Override
                    public void select(boolean isClick, CategoryBean bean) {
                        // Closing without a tap, or getting no category, changes nothing.
                        if (isClick && bean != null) {
                            mPresenter.setDataCategoryBean(bean);
                            showCategoryInfoByBean(bean);
                        }
                    }
                });
        CategoryBean current = mPresenter.getDataCateoryBean();
        // Preselects the current category's ids, or -1 for both when none is chosen yet.
        builder.setParentID(current == null ? -1 : current.getParentID()).setSubID(current == null ? -1 : current.getSubID());
        startActivity(builder.setWhereFrom(HSItemDetailFragment.class.getSimpleName()));
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // Retries only if a choice was waiting and the load reported success; chooseMaterial then
        // resets the flag from the new list.
        if (event.getType() == 108 && mWaitMaterials && event.getBooleanParam()) {
            chooseMaterial();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen returns no data, and every branch below reads it.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == 100 && data.getStringExtra("image") != null) {
            String image = data.getStringExtra("image");
            ArrayList<String> picked = new ArrayList<>();
            picked.add(image.startsWith("file:") ? Uri.parse(image).getPath() : image);
            Intent intent = new Intent(mContext, CropPhotoListActivity.class);
            intent.putStringArrayListExtra(CropPhotoListActivity.PAGE_IMAGES, picked);
            mContext.startActivityForResult(intent, CropPhotoListActivity.REQUEST_CODE);
        } else if (requestCode == CropPhotoListActivity.REQUEST_CODE && resultCode == CropPhotoListActivity.REQUEST_CODE) {
            // Cropped pictures are appended after those already shown.
            ArrayList<String> paths = new ArrayList<>(getShowImageList());
            paths.addAll(data.getStringArrayListExtra(CropPhotoListActivity.EXTRA_RESULT));
            onImagesChosen(paths);
        } else if (requestCode == REQUEST_PREVIEW_IMAGE) {
            // The preview returns the whole list, which replaces the shown one, e.g. after a
            // picture was removed there.
            onImagesChosen((List<String>) data.getSerializableExtra("backImgList"));
        }
    }

    /** shows the chosen pictures and uploads those not uploaded yet */
    private void onImagesChosen(List<String> paths) {
        int position = mPresenter.getChooseItemIndex();
        // The presenter updates the item's lists and returns only the paths still to upload; an
        // empty result starts no upload.
        List<String> upLoadList = mPresenter.handleImageSelectorReturn(REQUEST_PICK_IMAGE, position, new ArrayList<>(paths));
        if (!upLoadList.isEmpty()) {
            mPresenter.upLoadImageToUpYun(upLoadList, UpLoadImageUtils.ADD_PACKAGE, mPresenter.getPresenterUpLoadListener(), position);
        }
    }

    @Override
    public void onDestroy() {
        // an item that was started here and never confirmed is dropped again
        if (mPresenter != null && mPresenter.getIsAddType() && !mPresenter.getShouldShowData().isClickConfirm()) {
            mPresenter.deleteDemand(mPresenter.getChooseItemIndex());
        }
        super.onDestroy();
    }

    @Override
    public ArrayList<String> getImagePathLastList() {
        return mImagePathLastList;
    }

    @Override
    public List<String> getImagePathList() {
        return mPresenter.getShouldShowData().getImagePathLit();
    }

    @Override
    public List<String> getShowImageList() {
        return mPresenter.getShouldShowData().getShowImgList();
    }

    @Override
    public boolean getLoadingDialogIsShowing() {
        return mContext.getSweetAlertDialog() != null && mContext.getSweetAlertDialog().isShowing();
    }

    @Override
    public void showWareHouseChoose(final boolean isShow) {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // The runnable may run after the views were unbound, so a null view is skipped.
                if (mLlChooseWareHouse != null) {
                    mLlChooseWareHouse.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public boolean getIsClickSub() {
        return mContext.getIsClickSub();
    }

    @Override
    public void showRemindDialog(final int type, final String titleOrMessage) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.showProgressDiaLog(type, titleOrMessage);
            }
        });
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void referGridViewShow() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter may call referGridViewShow from any thread; the adapter is
                // notified only on the main thread.
                mHeadAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void finishThisView() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing goes through the activity on the main thread, so the presenter may call
                // finishThisView from any thread.
                mContext.closeDetailFragment();
            }
        });
    }

    /** marks the confirm button: selected while the form is complete */
    @Override
    public void checkTextIsEnter(boolean isCheckRight) {
        mBtnConfirmDemand.setSelected(isCheckRight);
    }

    /** type: the text id of the field that is missing */
    @Override
    public void showToastMethod(int type) {
        CustomToast.makeText(mContext, getString(R.string.hs_fill_in, getString(type)), 0).show();
    }

    @Override
    public void dissMissLoadingView(final long delayTime) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses only while the loading dialog shows, so repeated calls do nothing
                // extra.
                if (getLoadingDialogIsShowing()) {
                    mContext.dissMissProgressDiaLog(delayTime);
                }
            }
        });
    }

    @Override
    public void showDeleteDialog(final int deletePosition) {
        CustomDialog.Builder dialog = new CustomDialog.Builder(mContext);
        dialog.setMessage(getString(R.string.delete_demand_note));
        dialog.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Deletes the item at the given index, then closes the editor; cancel only closes
                // the dialog.
                mPresenter.deleteDemand(deletePosition);
                finishThisView();
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public void setActivityCurrentIndex(int index) {
        // index counts from zero; the title shows it plus one, so index 0 reads as item 1.
        mTlInHelpGetPackage.setTitleText(getString(R.string.hs_item_title, index + 1));
    }

    @Override
    public void showMaterialInfoByBean(@NonNull MaterialsBean materialsBean) {
        mTvChooseMaterialShow.setText(materialsBean.getName());
    }

    @Override
    public void showCategoryInfoByBean(@NonNull CategoryBean categoryBean) {
        mTvChooseCategoryShow.setText(categoryBean.getSubName());
    }

    @Override
    public void showWareHouseInfoByBean(@NonNull WareHouseBean dataBean, boolean isRight) {
        showWareHouse(dataBean.getName(), dataBean.getAddress(), dataBean.getReceiver(), dataBean.getPhone(),
                dataBean.getPostCode());
    }

    @Override
    public void showWareHouseInfo(@Nullable CsBase.Warehouse warehouse, boolean isRight) {
        // With no warehouse the name is cleared and both the details and the copy link are hidden.
        if (warehouse == null) {
            mTvWareHouseShow.setText("");
            mLlWareHouseContainer.setVisibility(View.GONE);
            mLlWareHouseCopy.setVisibility(View.GONE);
        } else {
            showWareHouse(warehouse.getName(), warehouse.getFulladdress(), warehouse.getReceiver(), warehouse.getPhone(),
                    warehouse.getPostcode());
        }
    }

    private void showWareHouse(String name, String address, String receiver, String phone, String postCode) {
        mTvWareHouseShow.setText(name);
        mTvIpAddress.setText(getString(R.string.ip_text_address, address));
        mTvIpReceiver.setText(getString(R.string.ip_text_receiver, receiver));
        mTvIpPhone.setText(getString(R.string.ip_text_phone, phone));
        mTvIpPostCode.setText(getString(R.string.ip_text_post_code, postCode));
        // An empty address hides the details, and the copy link always follows the details'
        // visibility.
        mLlWareHouseContainer.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        mLlWareHouseCopy.setVisibility(mLlWareHouseContainer.getVisibility());
    }
}
