/*
 * Opens the add form with existing values filled in. After the parent builds the form, this class
 * rebuilds the material and category objects from the intent extras, shows their names in the
 * fields, and sets the brand text.
 */
package com.calrotia.kr.ui.activity;

import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.bean.MaterialsBean;

/**
 * Changes an item's material, category and brand: the same form as AddReplenishActivity, opened
 * with the item's values in the same extras.
 */
public class EditReplenishActivity extends AddReplenishActivity {

    @Override
    public void initView() {
        super.initView();
        // The material is rebuilt only if its id was passed; its third argument is the current
        // time in whole seconds.
        if (getIntent().hasExtra(KEY_MATERIAL_ID)) {
            mMaterial = new MaterialsBean(getIntent().getIntExtra(KEY_MATERIAL_ID, 0),
                    getIntent().getStringExtra(KEY_MATERIAL_NAME), (int) (System.currentTimeMillis() / 1000));
            mAddRequireMaterialEt.setText(mMaterial.getName());
        }
        if (getIntent().hasExtra(KEY_CATEGORY_ID)) {
            mCategory = new CategoryBean();
            // A missing parent id or sub id becomes -1. The category is created whenever
            // KEY_CATEGORY_ID is present, even if the other two extras are missing.
            mCategory.setParentID(getIntent().getIntExtra(KEY_CATEGORY_PARENT_ID, -1));
            mCategory.setSubID(getIntent().getIntExtra(KEY_CATEGORY_ID, -1));
            mCategory.setSubName(getIntent().getStringExtra(KEY_CATEGORY_NAME));
            mAddRequireClassEt.setText(mCategory.getSubName());
        }
        // Set every time; if the extra is missing, setText receives null and the field shows
        // empty.
        mAddRequireBrandEt.setText(getIntent().getStringExtra(KEY_BRAND));
    }
}
