/*
 * ButterKnife binding for AddReplenishActivity: the constructor finds five views in source by id
 * and assigns them to the activity's fields, and unbind sets those same fields back to null and
 * drops the target.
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

public class AddReplenishActivity_ViewBinding<T extends AddReplenishActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * are already cleared.
   */
  protected T target;

  @UiThread
  public AddReplenishActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mAddRequireMaterialEt = Utils.findRequiredViewAsType(source, R.id.add_require_material_et, "field 'mAddRequireMaterialEt'", TextView.class);
    target.mChooseMaterialLayout = Utils.findRequiredViewAsType(source, R.id.choose_material_layout, "field 'mChooseMaterialLayout'", LinearLayout.class);
    target.mAddRequireClassEt = Utils.findRequiredViewAsType(source, R.id.add_require_class_et, "field 'mAddRequireClassEt'", TextView.class);
    target.mRlChooseCategoryLayout = Utils.findRequiredViewAsType(source, R.id.rl_choose_category_layout, "field 'mRlChooseCategoryLayout'", LinearLayout.class);
    // The brand field needs the custom AutoEditText, so the layout must declare that exact view
    // class at this id.
    target.mAddRequireBrandEt = Utils.findRequiredViewAsType(source, R.id.add_require_brand_et, "field 'mAddRequireBrandEt'", AutoEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddRequireMaterialEt = null;
    target.mChooseMaterialLayout = null;
    target.mAddRequireClassEt = null;
    target.mRlChooseCategoryLayout = null;
    target.mAddRequireBrandEt = null;

    this.target = null;
  }
}
