/*
 * Binds the views of a FindPasswordActivity layout to the activity's fields and wires five of them
 * to the activity's shared onClick handler. The constructor finds each view in source, checks its
 * class and assigns it to target. Views that take clicks also get a DebouncingOnClickListener and
 * are kept in private fields. unbind must be called once, on teardown: it nulls the thirteen
 * target fields, removes the five listeners and clears target, and any further call throws.
 */
package com.calrotia.kr.ui.activity.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

/**
 * target is the activity being filled; the bound parameter allows subclasses of
 * FindPasswordActivity.
 */
public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five private view fields exists only so that unbind can reach the view again and
   * remove its listener.
   */
  private View view2131756608;

  private View view2131756610;

  private View view2131755331;

  private View view2131755338;

  private View view2131755237;

  /**
   * Runs on the UI thread. Any required view that is absent, or that has a different class, aborts
   * the constructor with an IllegalStateException whose message names the field, so a layout
   * mismatch shows up at bind time.
   */
  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched uncast first because the same reference is needed for the cast, for the
    // listener and for view2131756608.
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTitleTvLeft' and method 'onClick'");
    target.mTitleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTitleTvLeft'", TextView.class);
    view2131756608 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled on
    // the main thread; it captures the final parameter target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same onClick, which must switch on the id
        // of p0.
        target.onClick(p0);
      }
    });
    // Views without a click handler are fetched and cast in one step and are not kept in a private
    // field.
    target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'mTitleTvRight' and method 'onClick'");
    target.mTitleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'mTitleTvRight'", TextView.class);
    view2131756610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // mGetCodeBtn follows the same pattern as the other clickable views: find, cast, store in
    // view2131755338, then attach the listener.
    view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'mGetCodeBtn' and method 'onClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'mGetCodeBtn'", Button.class);
    view2131755338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mEdForCode and mEdForLoginPwd are plain EditText fields; a wrong widget class in the layout
    // fails the cast here.
    target.mEdForCode = Utils.findRequiredViewAsType(source, R.id.ed_for_code, "field 'mEdForCode'", EditText.class);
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
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a repeated unbind fail loudly instead of calling setOnClickListener on
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity holds no view references from this binding, so code
    // that touches these fields after unbind sees null.
    target.mTitleTvLeft = null;
    target.mTitleTvCenter = null;
    target.mTitleTvRight = null;
    target.mTvForLoginInRl01 = null;
    target.mTvForLoginLocation = null;
    target.mRlForLoginChooseLocation = null;
    target.mTvForLoginInRl02 = null;
    target.mEdForLoginPhoneNumber = null;
    target.mTvForLoginInRl03 = null;
    target.mGetCodeBtn = null;
    target.mEdForCode = null;
    target.mEdForLoginPwd = null;
    target.mLogoutButton = null;

    // The listeners reference the activity through the captured target, so removing them is needed
    // for the views to stop keeping the activity alive.
    view2131756608.setOnClickListener(null);
    view2131756608 = null;
    view2131756610.setOnClickListener(null);
    view2131756610 = null;
    view2131755331.setOnClickListener(null);
    view2131755331 = null;
    view2131755338.setOnClickListener(null);
    view2131755338 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;

    // Set to null only after the listeners are removed, which marks this binding as spent.
    this.target = null;
  }
}
