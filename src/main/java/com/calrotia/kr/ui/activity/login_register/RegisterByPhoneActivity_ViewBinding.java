/*
 * Binds the register-by-phone screen's views into fields of the target activity and routes five of
 * them (left and right title texts, location row, get-code button, logout button) to the target's
 * onClick. The constructor finds each view in the source view, casts it and assigns it. The
 * clickable ones are also kept in private fields so unbind can detach their listeners. unbind
 * nulls every bound field, removes those listeners and clears the target, after which a second
 * call throws.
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

public class RegisterByPhoneActivity_ViewBinding<T extends RegisterByPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry a click listener are kept here, apart from the target's typed fields, so
   * unbind can still reach them after those fields are set to null.
   */
  private View titleTvLeftView;
  private View titleTvRightView;
  private View rlForLoginChooseLocationView;
  private View getCodeBtnView;
  private View logoutButtonView;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is absent from source, and
   * the quoted description names the field and method in that error.
   */
  @UiThread
  public RegisterByPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTitleTvLeft' and method 'onClick'");
    target.mTitleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTitleTvLeft'", TextView.class);
    titleTvLeftView = view;
    // The debouncing listener filters rapid repeat clicks before passing the clicked view to
    // target.onClick, so one handler serves all five controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only as fields, not as click targets, take the combined lookup-and-cast call and
    // are not stored for unbind.
    target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'mTitleTvRight' and method 'onClick'");
    target.mTitleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'mTitleTvRight'", TextView.class);
    titleTvRightView = view;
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
    rlForLoginChooseLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvForLoginInRl02 = Utils.findRequiredViewAsType(source, R.id.tv_for_login_in_rl_02, "field 'mTvForLoginInRl02'", TextView.class);
    target.mEdForLoginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_for_login_phone_number, "field 'mEdForLoginPhoneNumber'", EditText.class);
    target.mTvForLoginInRl03 = Utils.findRequiredViewAsType(source, R.id.tv_for_login_in_rl_03, "field 'mTvForLoginInRl03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'mGetCodeBtn' and method 'onClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'mGetCodeBtn'", Button.class);
    getCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdForCode = Utils.findRequiredViewAsType(source, R.id.ed_for_code, "field 'mEdForCode'", EditText.class);
    target.mEdForLoginPwd = Utils.findRequiredViewAsType(source, R.id.ed_for_login_pwd, "field 'mEdForLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.logoutButton, "field 'mLogoutButton' and method 'onClick'");
    target.mLogoutButton = Utils.castView(view, R.id.logoutButton, "field 'mLogoutButton'", Button.class);
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after unbind, so a second call fails here
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields lets the activity drop its view references once unbinding is
    // done.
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

    // Listeners are removed before the stored views are dropped, since each anonymous listener
    // holds the target.
    titleTvLeftView.setOnClickListener(null);
    titleTvLeftView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    rlForLoginChooseLocationView.setOnClickListener(null);
    rlForLoginChooseLocationView = null;
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;

    this.target = null;
  }
}
