/*
 * Binds the ID-card screen's views to fields of an IdCardActivity and forwards their clicks to it.
 * The constructor looks up each view by id in the given root view, stores it in a target field,
 * and gives five of the views a debouncing click listener that calls target.onClick. Those five
 * views are also kept in this object's fields so that unbind can remove the listeners. unbind then
 * clears every target field and the target itself, so it can run only once per binding.
 */
package com.calrotia.kr.ui.activity.append_parcel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

/**
 * Generic over T so that a subclass of IdCardActivity can reuse the same binding.
 */
public class IdCardActivity_ViewBinding<T extends IdCardActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it already ran.
   */
  protected T target;

  /**
   * Each of these view fields holds a view that got a click listener, and is kept only so unbind
   * can detach that listener.
   */
  private View view2131755652;

  private View view2131756607;

  private View view2131756608;

  private View view2131755641;

  private View view2131755646;

  @UiThread
  public IdCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw if the id is missing from source (or has the wrong type), and the
    // quoted text names the field in that error, so a layout missing one of these ids fails here
    // rather than later.
    target.mEdtInputIdInfo = Utils.findRequiredViewAsType(source, R.id.edt_input_id_info, "field 'mEdtInputIdInfo'", EditText.class);
    // The view is looked up once and used for both the field and the click binding, which is why
    // the description names both.
    view = Utils.findRequiredView(source, R.id.btn_save_id_card, "field 'mBtnSaveIdCard' and method 'onClick'");
    target.mBtnSaveIdCard = Utils.castView(view, R.id.btn_save_id_card, "field 'mBtnSaveIdCard'", Button.class);
    view2131755652 = view;
    // All five listeners call the same target.onClick, so the activity must tell the clicked view
    // apart from the argument, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgUpingCardFront = Utils.findRequiredViewAsType(source, R.id.img_uping_card_front, "field 'mImgUpingCardFront'", ImageView.class);
    // Looked up without a type, so the field receives a plain View and no cast happens.
    target.mViewCardFrontCover = Utils.findRequiredView(source, R.id.view_card_front_cover, "field 'mViewCardFrontCover'");
    target.mTvCardFront = Utils.findRequiredViewAsType(source, R.id.tv_card_front, "field 'mTvCardFront'", TextView.class);
    target.mImgUpingCardBack = Utils.findRequiredViewAsType(source, R.id.img_uping_card_back, "field 'mImgUpingCardBack'", ImageView.class);
    target.mViewCardBackCover = Utils.findRequiredView(source, R.id.view_card_back_cover, "field 'mViewCardBackCover'");
    target.mTvCardBack = Utils.findRequiredViewAsType(source, R.id.tv_card_back, "field 'mTvCardBack'", TextView.class);
    target.mFlFront = Utils.findRequiredViewAsType(source, R.id.fl_front, "field 'mFlFront'", FrameLayout.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft' and method 'onClick'");
    target.titleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'titleIvLeft'", ImageView.class);
    view2131756607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'titleTvLeft' and method 'onClick'");
    target.titleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'titleTvLeft'", TextView.class);
    view2131756608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'titleTvCenter'", TextView.class);
    target.titleTvRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    target.titleIvRight = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'titleIvRight'", ImageView.class);
    target.llIdImg = Utils.findRequiredViewAsType(source, R.id.ll_id_img, "field 'llIdImg'", LinearLayout.class);
    // The front and back card areas are bound only for clicks: no target field gets them, and the
    // stored view is the sole reference kept here.
    view = Utils.findRequiredView(source, R.id.rl_append_idcard_front, "method 'onClick'");
    view2131755641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_append_idcard_back, "method 'onClick'");
    view2131755646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listeners are still
   * cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtInputIdInfo = null;
    target.mBtnSaveIdCard = null;
    target.mImgUpingCardFront = null;
    target.mViewCardFrontCover = null;
    target.mTvCardFront = null;
    target.mImgUpingCardBack = null;
    target.mViewCardBackCover = null;
    target.mTvCardBack = null;
    target.mFlFront = null;
    target.mFlBack = null;
    target.titleIvLeft = null;
    target.titleTvLeft = null;
    target.titleTvCenter = null;
    target.titleTvRight = null;
    target.titleIvRight = null;
    target.llIdImg = null;

    // The anonymous listeners capture target, so they are detached before the references are
    // dropped; otherwise the views would keep the activity reachable.
    view2131755652.setOnClickListener(null);
    view2131755652 = null;
    view2131756607.setOnClickListener(null);
    view2131756607 = null;
    view2131756608.setOnClickListener(null);
    view2131756608 = null;
    view2131755641.setOnClickListener(null);
    view2131755641 = null;
    view2131755646.setOnClickListener(null);
    view2131755646 = null;

    // Cleared last, so a call that fails part way through leaves the target set and can be
    // spotted.
    this.target = null;
  }
}
