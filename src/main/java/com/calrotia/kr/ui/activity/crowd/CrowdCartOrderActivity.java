/*
 * Completes a crowd order whose parts meet in this activity's fields. The delivery scheme, address
 * and shipping fee come back from CrowdDeliveryActivity. The pay code comes from PayMethodManager
 * after ParcelPayMethodActivity. The order number and totals come from the server. showOrder
 * redraws the layout for the current scheme whenever delivery changes. submit requires an address
 * for every scheme except merge and a non-empty pay code, posts the order, and on success passes
 * the order and its amounts to ConfirmPaymentActivity and closes.
 */
package com.calrotia.kr.ui.activity.crowd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.PayMethodManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.ParcelPayMethodActivity;
import com.calrotia.kr.ui.activity.shopping_cart.ConfirmPaymentActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;

import jalrotia.CsAddress;
import jalrotia.CsCrowd;
import jalrotia.CsShipping;
import jalrotia.CsUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks out a crowd order (CrowdOrderInfo under ORDER_INFO): delivery and address through
 * CrowdDeliveryActivity, the payment method through ParcelPayMethodActivity, then submits it and
 * goes on to pay it in ConfirmPaymentActivity.
 */
public class CrowdCartOrderActivity extends BaseActivity {
    public static final String ORDER_INFO = "order_info";
    /**
     * Request codes keep the delivery answer and the payment answer apart in onActivityResult.
     */
    private static final int REQUEST_DELIVERY = 1;
    private static final int REQUEST_PAYMENT = 2;

    TextView mFuDirectLayout;
    LinearLayout mMegreOrderLayout;
    LinearLayout mDirectLayout;
    LinearLayout mDeliveryLayout;
    TextView mOrderAddressTitleTv;
    TextView mOrderDefaultAddressIv;
    TextView mOrderNameAndPhoneTv;
    TextView mOrderPackageAddress;
    ImageView mAddressArrowIv;
    LinearLayout mOrderPackageAddressLayout;
    TextView mShippingLeftTv;
    LinearLayout mOrderShippingContentLayout;
    RelativeLayout mOrderShippingLayout;
    RelativeLayout mOrderPaymentLayout;
    LinearLayout mOrderContentLayout;
    ScrollView mCartOrderSv;
    TextView mOrderGandtotalTv;
    TextView mOrderGrandTotalMsgTv;
    Button mOrderSubmitBtn;
    TextView mTitleTvCenter;
    TextView mTvWarehoseName;
    TextView mPaymentMethod;

    private CrowdOrderInfo mInfo;
    /**
     * Starts as merge order, which needs no address and adds no shipping fee, until
     * CrowdDeliveryActivity returns another scheme.
     */
    private int mScheme = CrowdDeliveryActivity.MERGE_ORDER;
    private CsAddress.CustomerAddress mAddress;
    /**
     * 0 until CrowdDeliveryActivity returns a fee; it is ignored for merge orders.
     */
    private float mShippingFee;
    /**
     * Null until PayMethodManager reports a method; submit refuses to send while it is empty.
     */
    private String mPayCode;
    private String mCurrencyCode;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_crowd_cart_order, null);
    }

    @Override
    public void initView() {
        super.initView();
        mTitleTvCenter.setText(R.string.crowd_order_title);
        // ORDER_INFO must hold a CrowdOrderInfo, because its warehouse and item are read right
        // away.
        mInfo = (CrowdOrderInfo) getIntent().getSerializableExtra(ORDER_INFO);
        mCurrencyCode = AccountManager.getInstance().getCurrencyCode();
        mTvWarehoseName.setText(mInfo.getWarehouse().getName());
        addItemRow(mOrderContentLayout, mInfo);
        showOrder();
        // At this point the scheme is merge, so the pay method is looked up with the item total
        // alone.
        showPayMethod();
    }

    /** a row "title ×count price" for the crowd item */
    static void addItemRow(LinearLayout container, CrowdOrderInfo info) {
        TextView row = new TextView(container.getContext());
        row.setText(container.getContext().getString(R.string.crowd_item_row, info.getItemBean().getTitle(),
                info.getCount(), UIUtils.getCurrency(container.getContext(), info.getCurrencyPrice())));
        container.addView(row);
    }

    static String addressLine(CsAddress.CustomerAddress address) {
        // For example, region "A-B", street "1 Main St" and postcode "12345" give "A-B 1 Main St
        // 12345".
        return address.getFullRegionName() + " " + address.getStreet() + " " + address.getPostcode();
    }

    private float getGrandTotal() {
        // Merge orders add no shipping: a total of 30.0 with a fee of 5.0 gives 30.0 for merge and
        // 35.0 for any other scheme.
        return mInfo.getTotal() + (mScheme == CrowdDeliveryActivity.MERGE_ORDER ? 0 : mShippingFee);
    }

    private void showOrder() {
        // Each scheme layout shows only for its own scheme; merge also hides the address and
        // shipping rows and shows the grand total message instead.
        boolean merge = mScheme == CrowdDeliveryActivity.MERGE_ORDER;
        mMegreOrderLayout.setVisibility(merge ? View.VISIBLE : View.GONE);
        mDirectLayout.setVisibility(mScheme == CrowdDeliveryActivity.DIRECT_MAIL ? View.VISIBLE : View.GONE);
        mFuDirectLayout.setVisibility(mScheme == CrowdDeliveryActivity.DIRECT_FU ? View.VISIBLE : View.GONE);
        mOrderPackageAddressLayout.setVisibility(merge ? View.GONE : View.VISIBLE);
        mOrderShippingLayout.setVisibility(merge ? View.GONE : View.VISIBLE);
        mOrderGrandTotalMsgTv.setVisibility(merge ? View.VISIBLE : View.GONE);
        // While no address is set, the address rows keep their old text.
        if (mAddress != null) {
            mOrderNameAndPhoneTv.setText(mAddress.getName() + "  " + mAddress.getPhone());
            mOrderPackageAddress.setText(addressLine(mAddress));
            mOrderDefaultAddressIv.setVisibility(mAddress.getIsDefault() ? View.VISIBLE : View.GONE);
        }
        // The fee row is rebuilt on each call, so repeated redraws do not stack rows.
        mOrderShippingContentLayout.removeAllViews();
        TextView fee = new TextView(this);
        fee.setText(UIUtils.getCurrency(this, mShippingFee));
        mOrderShippingContentLayout.addView(fee);
        mOrderGandtotalTv.setText(getString(R.string.crowd_grand_total) + " " + UIUtils.getCurrency(this, getGrandTotal()));
    }

    /** the method last chosen in ParcelPayMethodActivity, else the default one */
    private void showPayMethod() {
        // The chosen method arrives through a listener and is applied on the UI thread; the method
        // list callback is not used here.
        PayMethodManager.getInstance(this).getCurrentPayMethod(new PayMethodManager.PayMethodResultListener() {
            @Override
            public void onResult(final String payCode, final String text) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mPayCode = payCode;
                        mPaymentMethod.setText(text);
                    }
                });
            }

            @Override
            public void onMethodList(List<CsUser.PaymentList> list, String balanceText, int couponCount) {
            }
        }, getGrandTotal(), mCurrencyCode);
    }

    /** the payType ConfirmPaymentActivity pays with, as PaymentManager numbers the pay codes */
    static int payTypeOf(String payCode) {
        // payCode must not be null, because a switch on a null String throws; submit passes only a
        // non-empty code. Unknown codes map to 0.
        switch (payCode) {
            case "alipay":
                return 1;
            case "wxap":
                return 2;
            case "adyen":
                return 4;
            case "krbank":
                return 5;
            case "daoupay":
                return 6;
            default:
                return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // the delivery screen also holds the address, since the direct ways are quoted to it
            case R.id.delivery_layout:
            case R.id.order_package_address_layout:
                Intent intent = new Intent(this, CrowdDeliveryActivity.class);
                intent.putExtra(ORDER_INFO, mInfo);
                intent.putExtra(CrowdDeliveryActivity.SCHEME, mScheme);
                intent.putExtra(CrowdDeliveryActivity.ADDRESS, mAddress);
                startActivityForResult(intent, REQUEST_DELIVERY);
                break;
            case R.id.order_payment_layout:
                Intent payment = new Intent(this, ParcelPayMethodActivity.class);
                // Sends the grand total, including any shipping fee, under the SHIPPING_FEE key,
                // with coupons turned off.
                payment.putExtra(ParcelPayMethodActivity.SHIPPING_FEE, getGrandTotal());
                payment.putExtra(ParcelPayMethodActivity.CURRENCY_CODE, mCurrencyCode);
                payment.putExtra(ParcelPayMethodActivity.USE_COUPON, false);
                startActivityForResult(payment, REQUEST_PAYMENT);
                break;
            case R.id.order_submit_btn:
                submit();
                break;
            case R.id.title_iv_left:
            case R.id.title_tv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DELIVERY && resultCode == RESULT_OK) {
            // A missing scheme keeps the current one and a missing fee reads as 0; a missing
            // address makes mAddress null, which submit rejects for any scheme other than merge.
            mScheme = data.getIntExtra(CrowdDeliveryActivity.SCHEME, mScheme);
            mAddress = (CsAddress.CustomerAddress) data.getSerializableExtra(CrowdDeliveryActivity.ADDRESS);
            mShippingFee = data.getFloatExtra(CrowdDeliveryActivity.SHIPPING_FEE, 0);
            showOrder();
        } else if (requestCode == REQUEST_PAYMENT && resultCode == 4113) {
            showPayMethod();
        }
    }

    private void submit() {
        if (mScheme != CrowdDeliveryActivity.MERGE_ORDER && mAddress == null) {
            CustomToast.makeText(this, R.string.crowd_choose_address, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mPayCode)) {
            CustomToast.makeText(this, R.string.crowd_choose_payment, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request so a second tap cannot submit twice; it is enabled again
        // only on failure, since success leaves the screen.
        mOrderSubmitBtn.setEnabled(false);
        // The pay code and the balance flag are captured now, so toPay sends the values this order
        // was submitted with.
        final String payCode = mPayCode;
        final boolean useBalance = PayMethodManager.getInstance(this).isUseBalance();
        // useAccountPay is 1 when the balance is used and 2 otherwise; addressId is 0 when no
        // address is set, which validation allows only for merge.
        CsCrowd.SubmitCrowdOrderRequest.Builder builder = CsCrowd.SubmitCrowdOrderRequest.newBuilder()
                .setUserinfo(AccountManager.getInstance().getBaseUserRequest())
                .setCrowdId(mInfo.getItemBean().crowd_id)
                .setItemId(mInfo.getItemBean().getItemid())
                .setQty(mInfo.getCount())
                .addAllAttrs(mInfo.getSelectedAttrs())
                .setShippingScheme(mScheme)
                .setAddressId(mAddress == null ? 0 : mAddress.getAddressId())
                .setPayCode(payCode)
                .setCurrencyCode(mCurrencyCode)
                .setUseAccountPay(useBalance ? 1 : 2);
        if (mInfo.getSalesCartItem() != null) {
            builder.setNote(mInfo.getSalesCartItem().getNote());
        }
        NetEngine.postRequest(builder, new INetEngineListener<CsCrowd.SubmitCrowdOrderResponse>() {
            @Override
            public void onSuccess(final CsCrowd.SubmitCrowdOrderResponse response) {
                // The reply is moved to the UI thread before any view is touched or an activity is
                // started.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        toPay(response, payCode, useBalance);
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mOrderSubmitBtn.setEnabled(true);
                        CustomToast.makeText(CrowdCartOrderActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void toPay(CsCrowd.SubmitCrowdOrderResponse response, String payCode, boolean useBalance) {
        Intent intent = new Intent(this, ConfirmPaymentActivity.class);
        intent.putExtra(ConfirmPaymentActivity.IS_CROWD_ORDER, true);
        intent.putExtra("orderNumber", response.getOrderNumber());
        intent.putExtra("orderId", response.getOrderId());
        intent.putExtra("payType", payTypeOf(payCode));
        intent.putExtra("payMethod", payCode);
        intent.putExtra("shippingScheme", mScheme);
        intent.putExtra("balance", response.getBalance());
        intent.putExtra("isUseBalance", useBalance);
        intent.putExtra("commodityCount", mInfo.getCount());
        intent.putExtra("subTotal", mInfo.getTotal());
        // ConfirmPaymentActivity adds the shipping list to grandTotal and charges totalpaid
        float fee = getGrandTotal() - mInfo.getTotal();
        intent.putExtra("grandTotal", response.getGrandTotal() - fee);
        // the balance the answer applied is paid with the balance; the rest is charged
        intent.putExtra("totalpaid", useBalance ? Math.max(0, response.getGrandTotal() - response.getBalance())
                : response.getGrandTotal());
        ArrayList<CsShipping.Shipping> shippings = new ArrayList<>();
        // A single Shipping entry carries the fee, even when it is 0, so the shipping list is
        // never empty.
        shippings.add(CsShipping.Shipping.newBuilder().setFee(fee).build());
        intent.putExtra("shippingList", shippings);
        startActivity(intent);
        // The screen closes once payment starts, so going back from the payment screen does not
        // return to an order that was already submitted.
        finish();
    }
}
