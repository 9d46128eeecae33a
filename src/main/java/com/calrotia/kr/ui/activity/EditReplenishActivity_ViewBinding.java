/*
 * Butterknife view binding for EditReplenishActivity. The constructor looks up five required views
 * in source, casts them and writes them into the target's fields. unbind nulls those same fields
 * and drops the target. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.package_detail.AutoEditText;

/**
 * Binds the views of EditReplenishActivity.
 */
public class EditReplenishActivity_ViewBinding<T extends EditReplenishActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EditReplenishActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.mAddRequireMaterialEt = Utils.findRequiredViewAsType(source, R.id.add_require_material_et, "field 'mAddRequireMaterialEt'", TextView.class);
        target.mChooseMaterialLayout = Utils.findRequiredViewAsType(source, R.id.choose_material_layout, "field 'mChooseMaterialLayout'", LinearLayout.class);
        target.mAddRequireClassEt = Utils.findRequiredViewAsType(source, R.id.add_require_class_et, "field 'mAddRequireClassEt'", TextView.class);
        target.mRlChooseCategoryLayout = Utils.findRequiredViewAsType(source, R.id.rl_choose_category_layout, "field 'mRlChooseCategoryLayout'", LinearLayout.class);
        target.mAddRequireBrandEt = Utils.findRequiredViewAsType(source, R.id.add_require_brand_et, "field 'mAddRequireBrandEt'", AutoEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAddRequireMaterialEt = null;
        target.mChooseMaterialLayout = null;
        target.mAddRequireClassEt = null;
        target.mRlChooseCategoryLayout = null;
        target.mAddRequireBrandEt = null;

        // Clearing target makes any later unbind call fail the check above.
        this.target = null;
    }
}
