/*
 * Binds a product-detail activity's views: the constructor looks up each view by id in `source`,
 * casts it and stores it in a field of `target`. It also attaches nine click listeners that all
 * forward to `target.onClick`. `unbind` reverses this by nulling the same fields, detaching every
 * listener and dropping `target`. A binding is meant to be built once and unbound once; a second
 * `unbind` throws.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.MyNumberCounter;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Views that only receive clicks are kept in these private fields so `unbind` can reach them to
   * remove their listeners, even when `target` has no field for them.
   */
  private View view2131755836;

  private View view2131755813;

  private View view2131756607;

  private View view2131756611;

  private View view2131756612;

  private View view2131755548;

  private View view2131755834;

  private View view2131755314;

  private View view2131756256;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mScItemContent = Utils.findRequiredViewAsType(source, R.id.sc_item_content, "field 'mScItemContent'", ScrollView.class);
    target.mRlHeaderImgContainer = Utils.findRequiredViewAsType(source, R.id.rl_header_img_container, "field 'mRlHeaderImgContainer'", RelativeLayout.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'mTvStoreLocation'", TextView.class);
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
    target.mTvItemPrice2Final = Utils.findRequiredViewAsType(source, R.id.tv_item_price2_final, "field 'mTvItemPrice2Final'", TextView.class);
    target.mTvItemPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_item_price2, "field 'mTvItemPrice2'", TextView.class);
    target.mLlLikers = Utils.findRequiredViewAsType(source, R.id.ll_likers, "field 'mLlLikers'", LinearLayout.class);
    target.mLlExtends = Utils.findRequiredViewAsType(source, R.id.ll_extends, "field 'mLlExtends'", LinearLayout.class);
    target.mTvLikerCount = Utils.findRequiredViewAsType(source, R.id.tv_liker_count, "field 'mTvLikerCount'", TextView.class);
    target.mTvRateWorld = Utils.findRequiredViewAsType(source, R.id.tv_rate_words, "field 'mTvRateWorld'", TextView.class);
    target.mTvServicesDetail = Utils.findRequiredViewAsType(source, R.id.tv_services_detail, "field 'mTvServicesDetail'", TextView.class);
    target.mButtomView = Utils.findRequiredViewAsType(source, R.id.buttom_view, "field 'mButtomView'", ProductButtomView.class);
    target.mRlCommentContainer = Utils.findRequiredViewAsType(source, R.id.rl_comment_container, "field 'mRlCommentContainer'", RelativeLayout.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mMiddleInfo = Utils.findRequiredViewAsType(source, R.id.middle_info, "field 'mMiddleInfo'", ProductInfoMiddleView.class);
    target.mLlComfirmInfo = Utils.findRequiredViewAsType(source, R.id.ll_comfirm_info, "field 'mLlComfirmInfo'", LinearLayout.class);
    target.mNuCount = Utils.findRequiredViewAsType(source, R.id.nu_count, "field 'mNuCount'", MyNumberCounter.class);
    // The add-cart button is both a field and a click source. It is fetched once as a plain
    // `View`, then cast for the field, so the same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'mBtnAddCart' and method 'onClick'");
    target.mBtnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'mBtnAddCart'", TextView.class);
    view2131755836 = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before it calls `doClick`, so
    // a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same `target.onClick`, so the activity has to tell the
        // buttons apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    target.mTvWareHouseDetail = Utils.findRequiredViewAsType(source, R.id.tv_ware_house_detail, "field 'mTvWareHouseDetail'", TextView.class);
    target.mEtOrderMessage = Utils.findRequiredViewAsType(source, R.id.et_order_message, "field 'mEtOrderMessage'", EditText.class);
    target.mTvNumberCount = Utils.findRequiredViewAsType(source, R.id.tv_number_count, "field 'mTvNumberCount'", TextView.class);
    target.mTvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'mTvRedPoint'", TextView.class);
    // The store row, like the title icons, other row, detail tab, cart and crowd button below, is
    // bound for clicks only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.rl_store_root, "method 'onClick'");
    view2131755813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onClick'");
    view2131756607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_right, "method 'onClick'");
    view2131756611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_right_home, "method 'onClick'");
    view2131756612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "method 'onClick'");
    view2131755548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_detail, "method 'onClick'");
    view2131755834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cart, "method 'onClick'");
    view2131755314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crowd, "method 'onClick'");
    view2131756256 = view;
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
    // `target` is read into a local and then checked, so a second `unbind` fails with
    // `IllegalStateException` instead of clearing fields on nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views once the binding is cleared.
    target.mScItemContent = null;
    target.mRlHeaderImgContainer = null;
    target.mTvStoreName = null;
    target.mTvStoreLocation = null;
    target.mTvItemName = null;
    target.mTvItemPrice2Final = null;
    target.mTvItemPrice2 = null;
    target.mLlLikers = null;
    target.mLlExtends = null;
    target.mTvLikerCount = null;
    target.mTvRateWorld = null;
    target.mTvServicesDetail = null;
    target.mButtomView = null;
    target.mRlCommentContainer = null;
    target.mRlLoading = null;
    target.mMiddleInfo = null;
    target.mLlComfirmInfo = null;
    target.mNuCount = null;
    target.mBtnAddCart = null;
    target.mTvWareHouseDetail = null;
    target.mEtOrderMessage = null;
    target.mTvNumberCount = null;
    target.mTvRedPoint = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // `target`, so a view left with one would still reach the activity.
    view2131755836.setOnClickListener(null);
    view2131755836 = null;
    view2131755813.setOnClickListener(null);
    view2131755813 = null;
    view2131756607.setOnClickListener(null);
    view2131756607 = null;
    view2131756611.setOnClickListener(null);
    view2131756611 = null;
    view2131756612.setOnClickListener(null);
    view2131756612 = null;
    view2131755548.setOnClickListener(null);
    view2131755548 = null;
    view2131755834.setOnClickListener(null);
    view2131755834 = null;
    view2131755314.setOnClickListener(null);
    view2131755314 = null;
    view2131756256.setOnClickListener(null);
    view2131756256 = null;

    // A null `target` is the cleared state that the check at the top of `unbind` tests.
    this.target = null;
  }
}
