/*
 * Builds the whole screen in setInitView from the order bean passed in the intent, then asks the
 * sales order manager for the order's lines to fill the photo grid and count the items. The title
 * is chosen by state, and the pay button appears only for state 1. Paying first asks the payment
 * manager for the default method of the order's currency, then opens the payment confirmation
 * screen with the order's figures. mPhotos and mItemCount are filled by the detail answer and read
 * by the grid and by toPay.
 */
package com.calrotia.kr.ui.activity.order_detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.SalesOrderBean;
import com.calrotia.kr.model.PaymentManager;
import com.calrotia.kr.model.SalesOrderManager;
import com.calrotia.kr.net.RequestNetListener;
import com.calrotia.kr.ui.activity.my_order.OrderAll;
import com.calrotia.kr.ui.activity.order_show.OrderShowAdapter;
import com.calrotia.kr.ui.activity.shopping_cart.ConfirmPaymentActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.TimeUtils;

import jalrotia.CsOrder;

import java.util.ArrayList;

/**
 * An order that is not paid (state 1 to pay, 2 waiting for cancellation): its number, date, total
 * and item photos. An order to pay is paid from here.
 */
public class OrderDetailPandingActivity extends BaseActivity {
    /**
     * Comes from the intent. The screen needs a bundle under OrderAll.BEAN holding the order, or
     * setInitView fails.
     */
    private SalesOrderBean mOrder;
    private OrderShowAdapter mShowAdapter;
    /**
     * Held by the grid's adapter and refilled in place, so the grid shows the new items after
     * notifyDataSetChanged.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * The sum of the quantities of all lines, not the number of lines: lines with quantities 2 and
     * 3 give 5 here and two photos.
     */
    private long mItemCount;

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_order_detail_panding, null);
        Bundle bundle = getIntent().getBundleExtra(OrderAll.BEAN);
        mOrder = (SalesOrderBean) bundle.getSerializable(OrderAll.BEAN);
        TitleBarView titleBarView = (TitleBarView) view.findViewById(R.id.order_detail_title_bar);
        // State 3 gets the cancelled title, 2 the waiting-for-cancellation title, and any other
        // state the to-pay title.
        titleBarView.setTitleText(getString(mOrder.state == 3 ? R.string.card_order_detail_title_bar_canceled
                : mOrder.state == 2 ? R.string.wait_cancel : R.string.wait_to_pay));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        ((TextView) view.findViewById(R.id.order_detail_no_tv)).setText(getString(R.string.order_no) + mOrder.order_number);
        ((TextView) view.findViewById(R.id.order_detail_date_tv)).setText(getString(R.string.order_date) + TimeUtils.getDateStyle(mOrder.create_time));
        ((TextView) view.findViewById(R.id.order_detail_total_tv)).setText(getString(R.string.grand_total)
                + UIUtils.getCurrency(this, mOrder.currencyCode, mOrder.grand_total));
        View payBtn = view.findViewById(R.id.order_detail_pay_btn);
        payBtn.setVisibility(mOrder.state == 1 ? View.VISIBLE : View.GONE);
        payBtn.setOnClickListener(this);
        GridView photos = (GridView) view.findViewById(R.id.order_detail_photos_gv);
        mShowAdapter = new OrderShowAdapter(this, mPhotos);
        photos.setAdapter(mShowAdapter);
        getDetail();
        return view;
    }

    /** shows the photo of each line of the order */
    private void getDetail() {
        SalesOrderManager.getSalesOrderDetail(mOrder.order_id, new RequestNetListener<CsOrder.NewSalesOrderDetailResponse>() {
            @Override
            public void onSuccess(CsOrder.NewSalesOrderDetailResponse response) {
                // Cleared first, so a repeated answer does not add the photos twice.
                mPhotos.clear();
                mItemCount = 0;
                for (CsOrder.SalesOrderItem item : response.getOrderItemsList()) {
                    mPhotos.add(item.getUrl());
                    mItemCount += item.getQty();
                }
                mShowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                Toast.makeText(OrderDetailPandingActivity.this, R.string.string_for_send_requset_fail_02, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.order_detail_pay_btn:
                toPay();
                break;
        }
    }

    /**
     * Confirms the payment with the currency's default pay method. The amount due is the total less
     * what is paid already.
     */
    private void toPay() {
        // The order's currency picks the pay method; the callback gives its type and code.
        PaymentManager.getInstance(this).getFKDPaymentListRequest(mOrder.currencyCode, new PaymentManager.OnFKDPaymentListener() {
            @Override
            public void onResult(final int payType, String payName, final String payCode) {
                // The next screen is started from the main thread.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(OrderDetailPandingActivity.this, ConfirmPaymentActivity.class);
                        intent.putExtra("orderNumber", mOrder.order_number);
                        intent.putExtra("orderId", mOrder.order_id);
                        intent.putExtra("payType", payType);
                        intent.putExtra("payMethod", payCode);
                        intent.putExtra("shippingScheme", mOrder.shipping_scheme);
                        // This is 0 if pay is tapped before the detail answer has arrived.
                        intent.putExtra("commodityCount", (int) mItemCount);
                        // The subtotal and the grand total are both the order's grand total.
                        intent.putExtra("subTotal", mOrder.grand_total);
                        intent.putExtra("grandTotal", mOrder.grand_total);
                        // The amount still due: a total of 100 with 30 paid sends 70.
                        intent.putExtra("totalpaid", mOrder.grand_total - mOrder.total_paid);
                        intent.putExtra(ConfirmPaymentActivity.IS_CROWD_ORDER, mOrder.is_crowd);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
