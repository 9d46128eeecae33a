/*
 * Butter Knife binding for the product bottom bar: the constructor looks up the like button, the
 * add-to-cart layout and the add-album text by id in the source view and assigns them to the
 * target's fields. unbind sets those fields to null, and a second call throws because the target
 * has already been cleared.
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
import com.calrotia.kr.ui.view.LikeButton;

public class ProductButtomView_ViewBinding<T extends ProductButtomView> implements Unbinder {
  protected T target;

  @UiThread
  public ProductButtomView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing or the view is not
    // of the given class.
    target.mBtnLikeItem = Utils.findRequiredViewAsType(source, R.id.btn_like_item, "field 'mBtnLikeItem'", LikeButton.class);
    target.mImgAddCart = Utils.findRequiredViewAsType(source, R.id.img_add_cart, "field 'mImgAddCart'", LinearLayout.class);
    target.mBtnAddAlbum = Utils.findRequiredViewAsType(source, R.id.btn_add_album, "field 'mBtnAddAlbum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLikeItem = null;
    target.mImgAddCart = null;
    target.mBtnAddAlbum = null;

    this.target = null;
  }
}
