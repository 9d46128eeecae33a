/*
 * Edits one item of a parcel inside AppendItemActivity, working on a bean filled from the argument
 * bean rather than on the argument itself. A save reads the form back into that bean and checks
 * it, then hands it to the host's saveItem. On success the callback either opens a blank item or
 * closes the host. Photos are picked one at a time, shown at once from their local path, and
 * uploaded in the background. Each upload maps the local path to its remote url, which lets a tap
 * on a thumbnail drop both. The material chooser can wait for tags that arrive over EventBus,
 * which the fragment listens to only between onStart and onStop.
 */
package com.calrotia.kr.ui.activity.append_item;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.bean.ItemAppendBean;
import com.calrotia.kr.bean.UpLoadImageValueBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.MaterialsManager;
import com.calrotia.kr.ui.activity.choose_category.ChooseCategoryActivity;
import com.calrotia.kr.ui.activity.help_send.ParcelItemUseCase;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.InputInfoItemView;
import com.calrotia.kr.ui.view.InputInfoItemView2;
import com.calrotia.kr.utils.BitMapUtils;
import com.calrotia.kr.utils.FloatUtils;
import com.calrotia.kr.ui.view.imageselector.ImageSelectorActivity;
import com.calrotia.kr.utils.UpLoadImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The form of one item of a parcel in AppendItemActivity: what it is, its declared price and
 * count, material, category, brand and photos. "Continue" saves it and opens a blank item;
 * "save" saves it and returns to the parcel.
 */
public class AppendItemFragment extends Fragment {
    /**
     * These are the argument keys written by newInstance and read back in onCreateView.
     */
    private static final String ARG_ITEM = "item";
    private static final String ARG_INDEX = "index";
    private static final String ARG_PARCEL_ID = "parcel_id";
    /**
     * This request code marks the gallery pick, and onActivityResult ignores any other code.
     */
    private static final int PICK_PHOTO = 0x31;

    @BindView(R.id.ll_phote_container)
    LinearLayout llPhoteContainer;
    @BindView(R.id.edt_item_info)
    EditText edtItemInfo;
    @BindView(R.id.edt_declare_price)
    EditText edtDeclarePrice;
    @BindView(R.id.edt_item_counts)
    EditText edtItemCounts;
    @BindView(R.id.img_append_photo)
    ImageView imgAppendPhoto;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.tv_price_type)
    TextView tvPriceCode;
    @BindView(R.id.item_materials)
    InputInfoItemView mItemMaterials;
    @BindView(R.id.item_category)
    InputInfoItemView mItemCategory;
    @BindView(R.id.item_brand_name)
    InputInfoItemView2 mItemBrandName;

    /**
     * The working bean: every form edit and upload result is written here and passed to saveItem.
     */
    private ItemAppendBean mBean;
    /**
     * The item's position in the host's list, also passed as the index of each photo upload.
     */
    private int mIndex;
    /**
     * Set when the material chooser asked the server for tags and got none yet, so that event 108
     * opens the chooser once they arrive.
     */
    private boolean mWaitMaterials;

    /**
     * The values go into the fragment's arguments Bundle, which the framework keeps when it
     * re-creates the fragment.
     */
    public static AppendItemFragment newInstance(ItemAppendBean bean, int index, int parcelId) {
        AppendItemFragment fragment = new AppendItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, bean);
        args.putInt(ARG_INDEX, index);
        args.putInt(ARG_PARCEL_ID, parcelId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getActivity is null once the fragment is detached, so this returns null then; the save
     * callback checks for that.
     */
    private AppendItemActivity host() {
        return (AppendItemActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_append_item, container, false);
        ButterKnife.bind(this, root);
        ItemAppendBean bean = (ItemAppendBean) getArguments().getSerializable(ARG_ITEM);
        mBean = new ItemAppendBean();
        // Edits stay in mBean, and the argument bean is never written by the form.
        ItemAppendBean.copy(bean, mBean);
        // The parcel id from the arguments replaces whatever the copied bean held.
        mBean.setmParcelId(getArguments().getInt(ARG_PARCEL_ID));
        mIndex = getArguments().getInt(ARG_INDEX);
        tvPriceCode.setText(AccountManager.getInstance().getCurrencyCode());
        mItemMaterials.setTitle(getString(R.string.parcel_item_material));
        mItemCategory.setTitle(getString(R.string.parcel_item_category));
        mItemBrandName.setTitle(getString(R.string.parcel_item_brand));
        edtItemInfo.setText(mBean.getInfo());
        // A price or count of zero or less shows an empty field rather than "0".
        edtDeclarePrice.setText(mBean.getDeclarePrice() > 0 ? String.valueOf(mBean.getDeclarePrice()) : "");
        edtItemCounts.setText(mBean.getCount() > 0 ? String.valueOf(mBean.getCount()) : "");
        mItemMaterials.setValue(mBean.getMaterial());
        mItemCategory.setValue(mBean.getCategory());
        mItemBrandName.setValue(mBean.getBrandName());
        showPhotos();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment registers on start and unregisters on stop, so bus events are handled only
        // while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEventMainThread(BusEvent event) {
        // This acts only when this fragment asked for tags. It passes false so that a still-empty
        // list cannot send another request and wait again.
        if (event.getType() == 108 && mWaitMaterials && event.getBooleanParam()) {
            chooseMaterial(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delete action is offered only for an item already saved, which has a non-zero item
        // id.
        host().showDelete(mBean.getmItemID() != 0);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_append_photo:
                // Any app that can return an image may answer the pick.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_PHOTO);
                break;
            case R.id.item_materials:
                chooseMaterial(true);
                break;
            case R.id.item_category:
                chooseCategory();
                break;
            case R.id.btn_continue:
                save(true);
                break;
            case R.id.btn_save:
                save(false);
                break;
            default:
                break;
        }
    }

    /** canRequest: with no tags stored, ask the server for them (event 108 answers) */
    private void chooseMaterial(boolean canRequest) {
        // An empty search string asks for every stored tag.
        final List<com.calrotia.kr.bean.MaterialsBean> materials = MaterialsManager.getInstance().search("", canRequest);
        // an empty list may be loading: the chooser opens when it arrives (event 108) with any
        mWaitMaterials = materials.isEmpty() && canRequest;
        if (materials.isEmpty()) {
            return;
        }
        String[] names = new String[materials.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = materials.get(i).getName();
        }
        // Picking a name stores the tag's id and name on the bean and passes the tag to
        // MaterialsManager.update.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.parcel_item_material).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mBean.setMaterial(materials.get(which).getId(), materials.get(which).getName());
                MaterialsManager.getInstance().update(materials.get(which));
                mItemMaterials.setValue(mBean.getMaterial());
            }
        }).show();
    }

    private void chooseCategory() {
        startActivity(ChooseCategoryActivity.IntentBuilder.build(getActivity()).setListener(new ChooseCategoryActivity.ChooseCategoryListener() {
            @Override
            public void select(boolean isClick, CategoryBean bean) {
                if (isClick) {
                    // Only an explicit selection changes the category. A parent of -1 with the
                    // current category id as sub id opens the chooser on the item's existing
                    // choice.
                    mBean.setCategory(bean.getSubID(), bean.getSubName());
                    mItemCategory.setValue(bean.getSubName());
                }
            }
        }).setParentID(-1).setSubID(mBean.getCategoryId()).setWhereFrom(AppendItemActivity.class.getSimpleName()));
    }

    /** reads the form; an item needs what it is, a price and a count */
    private boolean readForm() {
        mBean.setInfo(edtItemInfo.getText().toString().trim());
        // Commas are stripped, so "1,200.5" is read as 1200.5.
        mBean.setDeclarePrice(FloatUtils.vlaueOf(edtDeclarePrice.getText().toString().replace(",", "")));
        // The count is parsed as a float and cast to int, so "2.9" becomes 2.
        mBean.setCount((int) FloatUtils.vlaueOf(edtItemCounts.getText().toString()));
        mBean.setBrandName(mItemBrandName.getValue());
        // The first missing value wins, in the order info, price, count. For example, filled info
        // with a price of 0 shows only the price message.
        int missing = TextUtils.isEmpty(mBean.getInfo()) ? R.string.parcel_item_info_needed
                : mBean.getDeclarePrice() <= 0 ? R.string.parcel_price_needed
                : mBean.getCount() <= 0 ? R.string.parcel_count_needed : 0;
        if (missing != 0) {
            CustomToast.makeText(getActivity(), missing, Toast.LENGTH_SHORT).show();
        }
        return missing == 0;
    }

    private void save(final boolean next) {
        if (!readForm()) {
            return;
        }
        host().saveItem(mBean, mIndex, new ParcelItemUseCase.IOperareResult() {
            @Override
            public void onResult(boolean success, int itemID, String msg) {
                // After a failure the form is left as it is so the user can retry, and a detached
                // fragment does nothing.
                if (!success || host() == null) {
                    return;
                }
                // The returned id is stored, so a later save of this form carries the saved item's
                // id.
                mBean.setmItemID(itemID);
                if (next) {
                    host().appendNewItem(true);
                } else {
                    host().close();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves everything unchanged.
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A path that cannot be turned into a local file is dropped without a message.
        final String path = ImageSelectorActivity.toLocalPath(getActivity(), data.getData());
        if (path == null) {
            return;
        }
        // The photo is added and shown before its upload finishes, so its url may still be missing
        // at save time.
        mBean.getPhotoPaths().add(path);
        showPhotos();
        UpLoadImageValueBean bean = new UpLoadImageValueBean.Builder().setImagePathList(Collections.singletonList(path))
                .setIndex(mIndex).setType(UpLoadImageUtils.ADD_PACKAGE).build();
        UpLoadImageUtils.getInstance().zoomImageAndUpLoadToYun(bean, new UpLoadImageUtils.UpLaodUtilsListener() {
            @Override
            public void upLoadStateListener(final boolean isSucceed, int progress, int index, final String data) {
                // The upload result is applied through UIUtils.postTaskSafely. The toast checks
                // getActivity because the fragment may have been detached before the upload ends.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (isSucceed) {
                            // Only the first comma-separated entry is kept, since one image is
                            // uploaded; "u1,u2" gives "u1".
                            String url = data.split(",")[0];
                            // The path-to-url map lets a thumbnail tap remove the right url later.
                            mBean.getPhotoUrls().put(path, url);
                            mBean.getUrls().add(url);
                        } else if (getActivity() != null) {
                            CustomToast.makeText(getActivity(), R.string.parcel_photo_upload_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /** one thumbnail per photo; tapping a thumbnail removes that photo */
    private void showPhotos() {
        llPhoteContainer.removeAllViews();
        // The loop runs over a copy, so a removal cannot change the list while it is being walked.
        for (final String path : new ArrayList<>(mBean.getPhotoPaths())) {
            ImageView image = new ImageView(getActivity());
            image.setImageBitmap(BitMapUtils.efficientZoomBitMapByPath(path));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBean.getPhotoPaths().remove(path);
                    // The url removed from the map is then removed from the url list. When the
                    // upload has not finished, the map gives null for that path.
                    mBean.getUrls().remove(mBean.getPhotoUrls().remove(path));
                    showPhotos();
                }
            });
            // Each thumbnail is a 60dp square.
            int size = UIUtils.dip2px(60);
            llPhoteContainer.addView(image, new LinearLayout.LayoutParams(size, size));
        }
    }
}
