/*
 * Connects the views of a BindThirdPlatformActivity layout to the activity's fields, and sends
 * clicks from four of those views to the activity's single onClick method. The constructor looks
 * up each view in source, casts it and stores it on target. For each clickable view it also keeps
 * the view in a private field, so that unbind can later remove the listener. unbind reverses the
 * work: it nulls every target field, removes the four listeners and drops target, and it may run
 * only once.
 */
package com.calrotia.kr.ui.activity.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

/**
 * The type parameter lets a subclass of BindThirdPlatformActivity use this binding; target is the
 * activity whose fields the constructor fills.
 */
public class BindThirdPlatformActivity_ViewBinding<T extends BindThirdPlatformActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the listener set on this same view; each of the four view
   * fields is set in the constructor and nulled in unbind.
   */
  private View view2131756608;

  private View view2131755331;

  private View view2131755237;

  private View view2131755673;

  /**
   * Must run on the main thread. If an id is missing or a view has the wrong class, Butter Knife's
   * Utils throws IllegalStateException with the quoted field description in its message, so
   * binding fails before the activity can use a half-filled set of fields.
   */
  @UiThread
  public BindThirdPlatformActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate calls here because the raw view is also needed to attach the
    // listener and to keep it in view2131756608.
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTitleTvLeft' and method 'onClick'");
    target.mTitleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTitleTvLeft'", TextView.class);
    view2131756608 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending on the main thread, so a fast double tap reaches onClick once. The anonymous
    // class keeps the constructor's target, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four bound clicks call this same onClick, so the activity must tell them apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that get no
    // listener.
    target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
    target.mTvForLoginInRl01 = Utils.findRequiredViewAsType(source, R.id.tv_for_login_in_rl_01, "field 'mTvForLoginInRl01'", TextView.class);
    target.mTvForLoginLocation = Utils.findRequiredViewAsType(source, R.id.tv_for_login_location, "field 'mTvForLoginLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_for_login_choose_location, "field 'mRlForLoginChooseLocation' and method 'onClick'");
    target.mRlForLoginChooseLocation = Utils.castView(view, R.id.rl_for_login_choose_location, "field 'mRlForLoginChooseLocation'", RelativeLayout.class);
    view2131755331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvForLoginInRl02 = Utils.findRequiredViewAsType(source, R.id.tv_for_login_in_rl_02, "field 'mTvForLoginInRl02'", TextView.class);
    target.mEdForLoginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_for_login_phone_number, "field 'mEdForLoginPhoneNumber'", EditText.class);
    target.mTvForLoginInRl03 = Utils.findRequiredViewAsType(source, R.id.tv_for_login_in_rl_03, "field 'mTvForLoginInRl03'", TextView.class);
    target.mEdForLoginPwd = Utils.findRequiredViewAsType(source, R.id.ed_for_login_pwd, "field 'mEdForLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.logoutButton, "field 'mLogoutButton' and method 'onClick'");
    target.mLogoutButton = Utils.castView(view, R.id.logoutButton, "field 'mLogoutButton'", Button.class);
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_login_forgetpwd, "field 'mTvForLoginForgetpwd' and method 'onClick'");
    target.mTvForLoginForgetpwd = Utils.castView(view, R.id.tv_for_login_forgetpwd, "field 'mTvForLoginForgetpwd'", TextView.class);
    view2131755673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShowAnotherLoginMethod = Utils.findRequiredViewAsType(source, R.id.showAnotherLoginMethod, "field 'mShowAnotherLoginMethod'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws before changing anything, so each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the view tree be released while the activity object still
    // lives; any later read of these fields gives null.
    target.mTitleTvLeft = null;
    target.mTitleTvCenter = null;
    target.mTvForLoginInRl01 = null;
    target.mTvForLoginLocation = null;
    target.mRlForLoginChooseLocation = null;
    target.mTvForLoginInRl02 = null;
    target.mEdForLoginPhoneNumber = null;
    target.mTvForLoginInRl03 = null;
    target.mEdForLoginPwd = null;
    target.mLogoutButton = null;
    target.mTvForLoginForgetpwd = null;
    target.mShowAnotherLoginMethod = null;

    // Each listener holds the constructor's target, so clearing this.target alone would leave the
    // activity reachable from these views; removing the listeners breaks that link.
    view2131756608.setOnClickListener(null);
    view2131756608 = null;
    view2131755331.setOnClickListener(null);
    view2131755331 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755673.setOnClickListener(null);
    view2131755673 = null;

    // Cleared last, so the null check above rejects any later call.
    this.target = null;
  }
}
