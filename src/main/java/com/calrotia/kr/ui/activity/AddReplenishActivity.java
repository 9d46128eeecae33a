/*
 * The screen holds the picked material and category in fields and validates them with the typed
 * brand on confirm. Materials come from MaterialsManager; when its list is empty it may fetch, and
 * event 108 reopens the chooser once. The category comes from ChooseCategoryActivity through a
 * listener, with the current choice passed in as the starting selection. The confirm button on the
 * title bar returns everything as extras.
 */
package com.calrotia.kr.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.bean.MaterialsBean;
import com.calrotia.kr.model.MaterialsManager;
import com.calrotia.kr.ui.activity.choose_category.ChooseCategoryActivity;
import com.calrotia.kr.ui.activity.package_detail.AutoEditText;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.TitleBarView;

import java.util.List;

/**
 * Replenishes an item's details: its material, category and brand (the brand is suggested from
 * those typed before). Confirm returns them as extras with RESULT_OK.
 */
public class AddReplenishActivity extends BaseActivity {
    /**
     * Extra names of the result Intent that confirm fills.
     */
    public static final String KEY_MATERIAL_ID = "material_id";
    public static final String KEY_MATERIAL_NAME = "material_name";
    public static final String KEY_CATEGORY_PARENT_ID = "category_parent_id";
    public static final String KEY_CATEGORY_ID = "category_id";
    public static final String KEY_CATEGORY_NAME = "category_name";
    public static final String KEY_BRAND = "brand";

    @BindView(R.id.add_require_material_et)
    TextView mAddRequireMaterialEt;
    @BindView(R.id.choose_material_layout)
    LinearLayout mChooseMaterialLayout;
    @BindView(R.id.add_require_class_et)
    TextView mAddRequireClassEt;
    @BindView(R.id.rl_choose_category_layout)
    LinearLayout mRlChooseCategoryLayout;
    @BindView(R.id.add_require_brand_et)
    AutoEditText mAddRequireBrandEt;

    MaterialsBean mMaterial;
    CategoryBean mCategory;
    /**
     * Set only when an empty list was met with a request allowed, so event 108 opens the chooser
     * just for a pick the user asked for.
     */
    private boolean mWaitMaterials;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_replenish, null);
    }

    @Override
    public void initView() {
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.tl_replenish);
        titleBar.getIv_in_title_back().setOnClickListener(this);
        titleBar.getTv_in_title_right().setText(getString(R.string.confirm));
        titleBar.getTv_in_title_right().setOnClickListener(this);
        mChooseMaterialLayout.setOnClickListener(this);
        mRlChooseCategoryLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.tv_in_title_right:
                confirm();
                break;
            case R.id.choose_material_layout:
                chooseMaterial(true);
                break;
            case R.id.rl_choose_category_layout:
                chooseCategory();
                break;
        }
    }

    /** canRequest: with no tags stored, ask the server for them (event 108 answers) */
    private void chooseMaterial(boolean canRequest) {
        final List<MaterialsBean> materials = MaterialsManager.getInstance().search("", canRequest);
        // an empty list may be loading: the chooser opens when it arrives (event 108) with any
        mWaitMaterials = materials.isEmpty() && canRequest;
        if (materials.isEmpty()) {
            return;
        }
        String[] names = new String[materials.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = materials.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.hs_label_material)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mMaterial = materials.get(which);
                        // The picked tag is handed back to MaterialsManager before it is shown in
                        // the field.
                        MaterialsManager.getInstance().update(mMaterial);
                        mAddRequireMaterialEt.setText(mMaterial.getName());
                    }
                }).show();
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // Only a successful 108 while waiting reopens the chooser. It passes false, so a
        // still-empty list neither requests again nor keeps waiting.
        if (event.getType() == 108 && mWaitMaterials && event.getBooleanParam()) {
            chooseMaterial(false);
        }
    }

    private void chooseCategory() {
        ChooseCategoryActivity.IntentBuilder builder = ChooseCategoryActivity.IntentBuilder.build(this)
                .setListener(new ChooseCategoryActivity.ChooseCategoryListener() {
                    @Override
                    public void select(boolean isClick, CategoryBean bean) {
                        if (isClick && bean != null) {
                            mCategory = bean;
                            mAddRequireClassEt.setText(bean.getSubName());
                        }
                    }
                });
        // -1 stands for no current category. Otherwise the chooser starts on the category picked
        // before.
        builder.setParentID(mCategory == null ? -1 : mCategory.getParentID()).setSubID(mCategory == null ? -1 : mCategory.getSubID());
        startActivity(builder.setWhereFrom(getClass().getSimpleName()));
    }

    private void confirm() {
        String brand = mAddRequireBrandEt.getText().toString().trim();
        // Reports the first missing item in the order material, category, brand. For example, with
        // a material set but no category, the toast names hs_label_category.
        int missing = mMaterial == null ? R.string.hs_label_material : mCategory == null ? R.string.hs_label_category
                : TextUtils.isEmpty(brand) ? R.string.hs_label_brand : 0;
        if (missing != 0) {
            CustomToast.makeText(this, getString(R.string.hs_fill_in, getString(missing)), 0).show();
            return;
        }
        // Runs only after validation, so a brand is recorded for later suggestions only when a
        // complete result is returned.
        mAddRequireBrandEt.append();
        Intent data = new Intent();
        data.putExtra(KEY_MATERIAL_ID, mMaterial.getId());
        data.putExtra(KEY_MATERIAL_NAME, mMaterial.getName());
        data.putExtra(KEY_CATEGORY_PARENT_ID, mCategory.getParentID());
        // The sub id goes out under KEY_CATEGORY_ID, and the parent id goes under its own key.
        data.putExtra(KEY_CATEGORY_ID, mCategory.getSubID());
        data.putExtra(KEY_CATEGORY_NAME, mCategory.getSubName());
        data.putExtra(KEY_BRAND, brand);
        setResult(RESULT_OK, data);
        finish();
    }
}
