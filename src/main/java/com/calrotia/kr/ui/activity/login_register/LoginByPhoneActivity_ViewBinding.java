/*
 * Binds the views of a LoginByPhoneActivity layout to the activity's fields, and routes clicks
 * from nine of them to the activity's single onClick method. The constructor finds each required
 * view in source, casts it to the expected widget class and assigns it to target. Each clickable
 * view also gets a DebouncingOnClickListener and is remembered in a private field. unbind undoes
 * this in one pass: it nulls all eighteen target fields, removes the nine listeners and clears
 * target, and a second call throws IllegalStateException.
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
 * The bound T lets a subclass of LoginByPhoneActivity reuse this binding; target is the activity
 * instance whose fields are assigned.
 */
public class LoginByPhoneActivity_ViewBinding<T extends LoginByPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the nine private view fields is set once in the constructor and used only by unbind,
   * to remove the listener from the same view.
   */
  private View view2131756608;

  private View view2131756610;

  private View view2131755331;

  private View view2131755237;

  private View view2131755673;

  private View view2131755676;

  private View view2131755677;

  private View view2131755678;

  private View view2131755672;

  /**
   * Must run on the UI thread. Butter Knife's Utils throws IllegalStateException when a required
   * id is missing from source or a view has the wrong class, and the message quotes the field
   * description, so binding stops at the first mismatch.
   */
  @UiThread
  public LoginByPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns the uncast view, which is kept for the listener and for
    // view2131756608; castView then checks it against TextView before the field is set.
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTitleTvLeft' and method 'onClick'");
    target.mTitleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTitleTvLeft'", TextView.class);
    view2131756608 = view;
    // The debounce ignores a tap that arrives while an earlier debounced click is still queued on
    // the main thread, so repeated quick taps on these controls reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener calls the final constructor parameter target, so it keeps the
        // activity reachable until unbind removes it.
        target.onClick(p0);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which combines the lookup and the class
    // check, and get no private field.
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
    // The phone number and password fields must be EditText in the layout, otherwise the cast
    // check throws here.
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
    // Each of the next three clickable views follows the same pattern as the others and goes to
    // the same onClick, so adding a login option means adding a case there as well as here.
    view = Utils.findRequiredView(source, R.id.tv_for_login_qq, "field 'mTvForLoginQq' and method 'onClick'");
    target.mTvForLoginQq = Utils.castView(view, R.id.tv_for_login_qq, "field 'mTvForLoginQq'", TextView.class);
    view2131755676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_login_wx, "field 'mTvForLoginWx' and method 'onClick'");
    target.mTvForLoginWx = Utils.castView(view, R.id.tv_for_login_wx, "field 'mTvForLoginWx'", TextView.class);
    view2131755677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_facebook_login, "field 'mTvForFacebookLogin' and method 'onClick'");
    target.mTvForFacebookLogin = Utils.castView(view, R.id.tv_for_facebook_login, "field 'mTvForFacebookLogin'", TextView.class);
    view2131755678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mShowAnotherLoginMethod and ll_tri_log_tips are only looked up and cast to LinearLayout;
    // neither gets a listener or a private view field.
    target.mShowAnotherLoginMethod = Utils.findRequiredViewAsType(source, R.id.showAnotherLoginMethod, "field 'mShowAnotherLoginMethod'", LinearLayout.class);
    target.ll_tri_log_tips = Utils.findRequiredViewAsType(source, R.id.ll_tri_log_tips, "field 'll_tri_log_tips'", LinearLayout.class);
    // mTvForLoginLanguage is bound last but is handled the same way as the other clickable views,
    // and its listener is removed at the end of unbind.
    view = Utils.findRequiredView(source, R.id.tv_for_login_language, "field 'mTvForLoginLanguage' and method 'onClick'");
    target.mTvForLoginLanguage = Utils.castView(view, R.id.tv_for_login_language, "field 'mTvForLoginLanguage'", TextView.class);
    view2131755672 = view;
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
    // If target is already null, unbind was called before; it throws here without touching any
    // field, so each binding may be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These eighteen fields match the eighteen assignments in the constructor; a field added there
    // must also be nulled here, or the activity keeps a view after unbind.
    target.mTitleTvLeft = null;
    target.mTitleTvCenter = null;
    target.mTitleTvRight = null;
    target.mTvForLoginInRl01 = null;
    target.mTvForLoginLocation = null;
    target.mRlForLoginChooseLocation = null;
    target.mTvForLoginInRl02 = null;
    target.mEdForLoginPhoneNumber = null;
    target.mTvForLoginInRl03 = null;
    target.mEdForLoginPwd = null;
    target.mLogoutButton = null;
    target.mTvForLoginForgetpwd = null;
    target.mTvForLoginQq = null;
    target.mTvForLoginWx = null;
    target.mTvForFacebookLogin = null;
    target.mShowAnotherLoginMethod = null;
    target.ll_tri_log_tips = null;
    target.mTvForLoginLanguage = null;

    // Each removal here matches a listener set in the constructor. Skipping one would leave that
    // view holding a listener that still references the activity.
    view2131756608.setOnClickListener(null);
    view2131756608 = null;
    view2131756610.setOnClickListener(null);
    view2131756610 = null;
    view2131755331.setOnClickListener(null);
    view2131755331 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755673.setOnClickListener(null);
    view2131755673 = null;
    view2131755676.setOnClickListener(null);
    view2131755676 = null;
    view2131755677.setOnClickListener(null);
    view2131755677 = null;
    view2131755678.setOnClickListener(null);
    view2131755678 = null;
    view2131755672.setOnClickListener(null);
    view2131755672 = null;

    // Cleared after the listeners are removed, so that the null check above rejects any later
    // unbind call.
    this.target = null;
  }
}
