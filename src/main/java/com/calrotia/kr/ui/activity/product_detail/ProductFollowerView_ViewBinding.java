/*
 * Looks up the liker row's avatar, name, location and thumbnail strip by id in `source` and stores
 * them on the target; `unbind` nulls them and the target, and a second call throws. None of these
 * views gets a listener, so unbinding only drops references.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.joooonho.SelectableRoundedImageView;

public class ProductFollowerView_ViewBinding<T extends ProductFollowerView> implements Unbinder {
  protected T target;

  @UiThread
  public ProductFollowerView_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgFollowIcon = Utils.findRequiredViewAsType(source, R.id.img_follow_icon, "field 'mImgFollowIcon'", SelectableRoundedImageView.class);
    target.mTvFollowName = Utils.findRequiredViewAsType(source, R.id.tv_follow_name, "field 'mTvFollowName'", TextView.class);
    target.mTvFollowLocation = Utils.findRequiredViewAsType(source, R.id.tv_follow_location, "field 'mTvFollowLocation'", TextView.class);
    target.mLlFollowsPictures = Utils.findRequiredViewAsType(source, R.id.ll_follows_pictures, "field 'mLlFollowsPictures'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null `target` left by the first `unbind` is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgFollowIcon = null;
    target.mTvFollowName = null;
    target.mTvFollowLocation = null;
    target.mLlFollowsPictures = null;

    this.target = null;
  }
}
