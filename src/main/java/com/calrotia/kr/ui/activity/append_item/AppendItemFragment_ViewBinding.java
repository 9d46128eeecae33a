/*
 * Attaches the item-entry fragment to its inflated layout. The constructor finds every required
 * view under the given root, stores it in the fragment's fields and sends clicks from five views
 * to the fragment's single onClick(View). unbind() undoes this by nulling those fields and
 * removing the listeners. A binding is created once and may be unbound only once.
 */
package com.calrotia.kr.ui.activity.append_item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.InputInfoItemView;
import com.calrotia.kr.ui.view.InputInfoItemView2;

/**
 * T lets the same binding serve AppendItemFragment or any subclass, so the fields are written on
 * whatever fragment instance is passed in.
 */
public class AppendItemFragment_ViewBinding<T extends AppendItemFragment> implements Unbinder {
  /**
   * Set to null once unbind() has run; unbind() uses this as its "already cleared" check.
   */
  protected T target;

  /**
   * The clickable views are held here as well as on the target so unbind() can detach their
   * listeners after the target's fields are nulled.
   */
  private View imgAppendPhotoView;

  private View btnContinueView;

  private View itemMaterialsView;

  private View itemCategoryView;

  private View btnSaveView;

  @UiThread
  public AppendItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an IllegalStateException that quotes this description if
    // the id is missing from the layout or has another type, so the layout must contain every id
    // bound here.
    target.llPhoteContainer = Utils.findRequiredViewAsType(source, R.id.ll_phote_container, "field 'llPhoteContainer'", LinearLayout.class);
    target.edtItemInfo = Utils.findRequiredViewAsType(source, R.id.edt_item_info, "field 'edtItemInfo'", EditText.class);
    target.edtDeclarePrice = Utils.findRequiredViewAsType(source, R.id.edt_declare_price, "field 'edtDeclarePrice'", EditText.class);
    target.edtItemCounts = Utils.findRequiredViewAsType(source, R.id.edt_item_counts, "field 'edtItemCounts'", EditText.class);
    // The view is found and cast in two steps because the same instance backs the field and
    // receives a click listener.
    View view = Utils.findRequiredView(source, R.id.img_append_photo, "field 'imgAppendPhoto' and method 'onClick'");
    target.imgAppendPhoto = Utils.castView(view, R.id.img_append_photo, "field 'imgAppendPhoto'", ImageView.class);
    imgAppendPhotoView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onClick must branch on the id of the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPriceCode = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_materials, "field 'mItemMaterials' and method 'onClick'");
    target.mItemMaterials = Utils.castView(view, R.id.item_materials, "field 'mItemMaterials'", InputInfoItemView.class);
    itemMaterialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_category, "field 'mItemCategory' and method 'onClick'");
    target.mItemCategory = Utils.castView(view, R.id.item_category, "field 'mItemCategory'", InputInfoItemView.class);
    itemCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mItemBrandName = Utils.findRequiredViewAsType(source, R.id.item_brand_name, "field 'mItemBrandName'", InputInfoItemView2.class);
    // The save button gets a listener but no field on the target, so btnSaveView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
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
    // A second call fails fast here instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPhoteContainer = null;
    target.edtItemInfo = null;
    target.edtDeclarePrice = null;
    target.edtItemCounts = null;
    target.imgAppendPhoto = null;
    target.btnContinue = null;
    target.tvPriceCode = null;
    target.mItemMaterials = null;
    target.mItemCategory = null;
    target.mItemBrandName = null;

    // Removing the listeners drops the anonymous listeners, which capture target, so views that
    // outlive the fragment no longer hold it.
    imgAppendPhotoView.setOnClickListener(null);
    imgAppendPhotoView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    itemMaterialsView.setOnClickListener(null);
    itemMaterialsView = null;
    itemCategoryView.setOnClickListener(null);
    itemCategoryView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
