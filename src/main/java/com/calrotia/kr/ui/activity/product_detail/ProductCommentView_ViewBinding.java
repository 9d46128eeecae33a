/*
 * Butter Knife binding for a single comment row: the constructor finds the avatar image, nickname,
 * date, comment text and image container by id in the source view and assigns them to the target's
 * fields. No listeners are attached, so unbind only sets the five fields and the target reference
 * to null.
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

public class ProductCommentView_ViewBinding<T extends ProductCommentView> implements Unbinder {
  protected T target;

  @UiThread
  public ProductCommentView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the view exists and that it is of the given class;
    // if either check fails, its error message names the field.
    target.mImgPersonIcon = Utils.findRequiredViewAsType(source, R.id.img_person_icon, "field 'mImgPersonIcon'", SelectableRoundedImageView.class);
    target.mTvPersonNickeName = Utils.findRequiredViewAsType(source, R.id.tv_person_nicke_name, "field 'mTvPersonNickeName'", TextView.class);
    target.mTvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'mTvCommentDate'", TextView.class);
    target.mTvPersonComment = Utils.findRequiredViewAsType(source, R.id.tv_person_comment, "field 'mTvPersonComment'", TextView.class);
    target.mLlImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'mLlImgs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds the target already null and throws IllegalStateException, not silently
    // doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgPersonIcon = null;
    target.mTvPersonNickeName = null;
    target.mTvCommentDate = null;
    target.mTvPersonComment = null;
    target.mLlImgs = null;

    this.target = null;
  }
}
