/*
 * For each id, the binder looks the view up in the source view and stores it on the activity's
 * field. Clickable views also get a debounced listener that forwards the click to target.onClick.
 * It keeps its own reference to each clickable view so that unbind can later detach those
 * listeners. Build it once on the UI thread. Call unbind once; a second call throws.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the account settings layout; the nine clickable views send their clicks to the activity's
 * onClick.
 */
public class AccountSettingActivity_ViewBinding<T extends AccountSettingActivity> implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the following view fields exist only so unbind can clear each view's click listener;
   * none of them is read anywhere else.
   */
  private View performLayoutView;

  private View baseInfoLayoutView;

  private View logoutButtonView;

  private View profileImageView;

  private View avatarLayoutView;

  private View titleIvLeftView;

  private View titleTvLeftView;

  private View changePasswordLayoutView;

  private View bindLayoutView;

  @UiThread
  public AccountSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with an error whose message includes the
    // description string, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.performLayout, "field 'mPerformLayout' and method 'onClick'");
    // Also fails, with the same kind of message, if the view found is not a RelativeLayout; the
    // field's declared type must match the layout.
    target.mPerformLayout = Utils.castView(view, R.id.performLayout, "field 'mPerformLayout'", RelativeLayout.class);
    performLayoutView = view;
    // The debouncing listener swallows rapid repeat clicks before doClick runs, so one tap does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baseInfoLayout, "field 'mBaseInfoLayout' and method 'onClick'");
    target.mBaseInfoLayout = Utils.castView(view, R.id.baseInfoLayout, "field 'mBaseInfoLayout'", RelativeLayout.class);
    baseInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutButton, "field 'mLogoutButton' and method 'onClick'");
    target.mLogoutButton = Utils.castView(view, R.id.logoutButton, "field 'mLogoutButton'", Button.class);
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'mProfileImage' and method 'onClick'");
    target.mProfileImage = Utils.castView(view, R.id.profile_image, "field 'mProfileImage'", CircleImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'mAvatarLayout' and method 'onClick'");
    target.mAvatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'mAvatarLayout'", RelativeLayout.class);
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'mTitleIvLeft' and method 'onClick'");
    target.mTitleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'mTitleIvLeft'", ImageView.class);
    titleIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTitleTvLeft' and method 'onClick'");
    target.mTitleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTitleTvLeft'", TextView.class);
    titleTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three title views are bound as fields only, with no click handler, so no view
    // reference is kept for them and unbind just nulls the fields.
    target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
    target.mTitleTvRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'mTitleTvRight'", TextView.class);
    target.mTitleIvRight = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'mTitleIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.change_password_layout, "field 'mChangePasswordLayout' and method 'onClick'");
    target.mChangePasswordLayout = Utils.castView(view, R.id.change_password_layout, "field 'mChangePasswordLayout'", RelativeLayout.class);
    changePasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bind_layout has a click handler but no field on the activity, so unbind only removes its
    // listener.
    view = Utils.findRequiredView(source, R.id.bind_layout, "method 'onClick'");
    bindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of touching already
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets it stop holding views once unbound.
    target.mPerformLayout = null;
    target.mBaseInfoLayout = null;
    target.mLogoutButton = null;
    target.mProfileImage = null;
    target.mAvatarLayout = null;
    target.mTitleIvLeft = null;
    target.mTitleTvLeft = null;
    target.mTitleTvCenter = null;
    target.mTitleTvRight = null;
    target.mTitleIvRight = null;
    target.mChangePasswordLayout = null;

    // Each listener captures target, so removing it breaks the path from the views back to the
    // activity; the view references are then dropped too.
    performLayoutView.setOnClickListener(null);
    performLayoutView = null;
    baseInfoLayoutView.setOnClickListener(null);
    baseInfoLayoutView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    titleTvLeftView.setOnClickListener(null);
    titleTvLeftView = null;
    changePasswordLayoutView.setOnClickListener(null);
    changePasswordLayoutView = null;
    bindLayoutView.setOnClickListener(null);
    bindLayoutView = null;

    // Set last, so a second call fails at the null check above.
    this.target = null;
  }
}
