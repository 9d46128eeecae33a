/*
 * Attaches the views of a detail page layout to the fields of an HSItemDetailFragment, sends taps
 * on six of those views to the fragment's single onClick method, and undoes both in unbind. The
 * constructor looks up each id in the given root view and casts the result to the field's type.
 * For the six clickable views it also keeps the raw view in its own fields, so that unbind can
 * detach their listeners later. unbind is valid exactly once after construction, because a second
 * call finds target already null and throws.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.TitleBarView;

public class HSItemDetailFragment_ViewBinding<T extends HSItemDetailFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  protected T target;

  /**
   * This and the next five view fields exist only so unbind can reach the views that got click
   * listeners; they hold the same objects as the matching fragment fields.
   */
  private View viewLlChooseWareHouse;

  private View viewTvAddDemand;

  private View viewBtnConfirmDemand;

  private View viewRlChooseMaterial;

  private View viewRlChooseCategory;

  private View viewTvCopyAddress;

  /**
   * Runs on the UI thread. Each required lookup fails with an exception whose message is built
   * from the given description string if the id is absent from source or the view has the wrong
   * type, so the layout must contain every id listed here.
   */
  @UiThread
  public HSItemDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTlInHelpGetPackage = Utils.findRequiredViewAsType(source, R.id.tl_in_help_get_package, "field 'mTlInHelpGetPackage'", TitleBarView.class);
    target.mGvHelpHead = Utils.findRequiredViewAsType(source, R.id.gv_help_head, "field 'mGvHelpHead'", GridView.class);
    target.mEdDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'mEdDesc'", EditText.class);
    target.mEdRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'mEdRemark'", EditText.class);
    target.mTvWareHouseShow = Utils.findRequiredViewAsType(source, R.id.tv_ware_house_show, "field 'mTvWareHouseShow'", TextView.class);
    // Lookup and cast are split so the same view object can be stored in the fragment field, kept
    // in viewLlChooseWareHouse and given a listener; the description names both field and method
    // for a clearer failure message.
    View view = Utils.findRequiredView(source, R.id.ll_choose_ware_house, "field 'mLlChooseWareHouse' and method 'onClick'");
    target.mLlChooseWareHouse = Utils.castView(view, R.id.ll_choose_ware_house, "field 'mLlChooseWareHouse'", RelativeLayout.class);
    viewLlChooseWareHouse = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick, so the fragment has to tell the sources
        // apart by view id.
        target.onClick(p0);
      }
    });
    target.mLlWareHouseContainer = Utils.findRequiredViewAsType(source, R.id.ll_ware_house_container, "field 'mLlWareHouseContainer'", LinearLayout.class);
    target.mEdPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'mEdPrice'", EditText.class);
    target.mTvCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_currency_code, "field 'mTvCurrencyCode'", TextView.class);
    target.mEdQuantity = Utils.findRequiredViewAsType(source, R.id.ed_quantity, "field 'mEdQuantity'", EditText.class);
    // The local view variable is reused for each clickable view; its value has already been saved
    // in the matching field above, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.tv_add_demand, "field 'mTvAddDemand' and method 'onClick'");
    target.mTvAddDemand = Utils.castView(view, R.id.tv_add_demand, "field 'mTvAddDemand'", TextView.class);
    viewTvAddDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_demand, "field 'mBtnConfirmDemand' and method 'onClick'");
    target.mBtnConfirmDemand = Utils.castView(view, R.id.btn_confirm_demand, "field 'mBtnConfirmDemand'", Button.class);
    viewBtnConfirmDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'mTvIpAddress'", TextView.class);
    target.mTvIpReceiver = Utils.findRequiredViewAsType(source, R.id.tv_ip_receiver, "field 'mTvIpReceiver'", TextView.class);
    target.mTvIpPhone = Utils.findRequiredViewAsType(source, R.id.tv_ip_phone, "field 'mTvIpPhone'", TextView.class);
    target.mTvIpPostCode = Utils.findRequiredViewAsType(source, R.id.tv_ip_post_code, "field 'mTvIpPostCode'", TextView.class);
    target.mLlInNormalItem = Utils.findRequiredViewAsType(source, R.id.ll_in_normal_item, "field 'mLlInNormalItem'", LinearLayout.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mTvChooseMaterialShow = Utils.findRequiredViewAsType(source, R.id.tv_choose_material_show, "field 'mTvChooseMaterialShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_material, "field 'mRlChooseMaterial' and method 'onClick'");
    target.mRlChooseMaterial = Utils.castView(view, R.id.rl_choose_material, "field 'mRlChooseMaterial'", RelativeLayout.class);
    viewRlChooseMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvChooseCategoryShow = Utils.findRequiredViewAsType(source, R.id.tv_choose_category_show, "field 'mTvChooseCategoryShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_category, "field 'mRlChooseCategory' and method 'onClick'");
    target.mRlChooseCategory = Utils.castView(view, R.id.rl_choose_category, "field 'mRlChooseCategory'", RelativeLayout.class);
    viewRlChooseCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlWareHouseCopy = Utils.findRequiredViewAsType(source, R.id.ll_ware_house_copy, "field 'mLlWareHouseCopy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "field 'mTvCopyAddress' and method 'onClick'");
    target.mTvCopyAddress = Utils.castView(view, R.id.tv_copy_address, "field 'mTvCopyAddress'", TextView.class);
    viewTvCopyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Second call guard: after the first unbind, this.target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field lets the fragment drop its references to the view tree once the
    // views are gone.
    target.mTlInHelpGetPackage = null;
    target.mGvHelpHead = null;
    target.mEdDesc = null;
    target.mEdRemark = null;
    target.mTvWareHouseShow = null;
    target.mLlChooseWareHouse = null;
    target.mLlWareHouseContainer = null;
    target.mEdPrice = null;
    target.mTvCurrencyCode = null;
    target.mEdQuantity = null;
    target.mTvAddDemand = null;
    target.mBtnConfirmDemand = null;
    target.mTvIpAddress = null;
    target.mTvIpReceiver = null;
    target.mTvIpPhone = null;
    target.mTvIpPostCode = null;
    target.mLlInNormalItem = null;
    target.mEdName = null;
    target.mTvChooseMaterialShow = null;
    target.mRlChooseMaterial = null;
    target.mTvChooseCategoryShow = null;
    target.mRlChooseCategory = null;
    target.mLlWareHouseCopy = null;
    target.mTvCopyAddress = null;

    // The listeners capture target, so each is removed before its view field is cleared; otherwise
    // the views would keep the fragment reachable.
    viewLlChooseWareHouse.setOnClickListener(null);
    viewLlChooseWareHouse = null;
    viewTvAddDemand.setOnClickListener(null);
    viewTvAddDemand = null;
    viewBtnConfirmDemand.setOnClickListener(null);
    viewBtnConfirmDemand = null;
    viewRlChooseMaterial.setOnClickListener(null);
    viewRlChooseMaterial = null;
    viewRlChooseCategory.setOnClickListener(null);
    viewRlChooseCategory = null;
    viewTvCopyAddress.setOnClickListener(null);
    viewTvCopyAddress = null;

    // Cleared last, after every field and listener, so the null check at the top only passes on
    // the first call.
    this.target = null;
  }
}
