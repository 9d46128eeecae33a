/*
 * Shows one demand in detail. initView reads the CsUser.Require passed as "demand_bean" and sends
 * one of three info requests, chosen by its type. Each DetailListener turns its own response type
 * into a shared DemandDetailBean. showDetail writes that bean into the bound views and keeps it in
 * mDetail. The back views close the screen. The parcel button and the parcel row open the parcel,
 * but only after a detail with a positive parcelId has loaded.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.DemandDetailBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.package_detail.PackageDetailActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.ClassUtil;

import jalrotia.CsUser;

/**
 * The detail of one demand ("demand_bean", a CsUser.Require): number, time, kind, state, fee,
 * pictures, the item, the addresses, the parcel it went into and the amounts. The kind picks the
 * request: 1 help me pick up, 2 help me sign (receive), 3 help me buy. "title_back" names the
 * screen it was opened from.
 */
public class DemandsDetailActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife from the layout that setInitView returns, so they can
     * be used in initView but not earlier.
     */
    @BindView(R.id.title_iv_left)
    ImageView titleIvLeft;
    @BindView(R.id.title_tv_left)
    TextView titleTvLeft;
    @BindView(R.id.title_tv_center)
    TextView titleTvCenter;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.title_iv_right)
    ImageView titleIvRight;
    @BindView(R.id.tv_demand_no)
    TextView tvDemandNo;
    @BindView(R.id.tv_demand_time)
    TextView tvDemandTime;
    @BindView(R.id.tv_demand_type)
    TextView tvDemandType;
    @BindView(R.id.tv_demand_state)
    TextView tvDemandState;
    @BindView(R.id.tv_demand_service_fee)
    TextView tvDemandServiceFee;
    @BindView(R.id.icon_01)
    ImageView icon01;
    @BindView(R.id.icon_02)
    ImageView icon02;
    @BindView(R.id.icon_03)
    ImageView icon03;
    @BindView(R.id.icon_04)
    ImageView icon04;
    @BindView(R.id.icon_05)
    ImageView icon05;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.tv_item_count)
    TextView tvItemCount;
    @BindView(R.id.tv_item_notice)
    TextView tvItemNotice;
    @BindView(R.id.pick_up_balance_tv)
    TextView pickUpBalanceTv;
    @BindView(R.id.pick_up_payment_tv)
    TextView pickUpPaymentTv;
    @BindView(R.id.pick_up_payment_layout)
    LinearLayout pickUpPaymentLayout;
    @BindView(R.id.pick_up_grand_total_tv)
    TextView pickUpGrandTotalTv;
    @BindView(R.id.pick_up_submit_btn)
    Button pickUpSubmitBtn;
    @BindView(R.id.submitLayout)
    RelativeLayout submitLayout;
    @BindView(R.id.address_1)
    TextView mAddress1;
    @BindView(R.id.address_2)
    TextView mAddress2;
    @BindView(R.id.address_layout)
    LinearLayout mAddressLayout;
    @BindView(R.id.payment_iv)
    ImageView mPaymentIv;
    @BindView(R.id.merchant_message_tv)
    TextView mMerchantMessageTv;
    @BindView(R.id.message_1_layout)
    RelativeLayout mMessage1Layout;
    @BindView(R.id.create_order_btn)
    Button mCreateOrderBtn;
    @BindView(R.id.warehouse_tv)
    TextView mWarehouseTv;
    @BindView(R.id.receive_address_tv)
    TextView receiveAddressTv;
    @BindView(R.id.receiver_name_tv)
    TextView receiverNameTv;
    @BindView(R.id.receiver_phone_tv)
    TextView receiverPhoneTv;
    @BindView(R.id.receive_postcode_tv)
    TextView receivePostcodeTv;
    @BindView(R.id.help_me_receive_layout)
    LinearLayout helpMeReceiveLayout;
    @BindView(R.id.parcel_name_tv)
    TextView mParcelNameTv;
    @BindView(R.id.to_parcel_btn)
    Button mToParcelBtn;
    @BindView(R.id.parcel_name_layout)
    RelativeLayout mParcelNameLayout;
    @BindView(R.id.tv_pre_order_time)
    TextView mTvPreOrderTime;

    /**
     * Null until a detail request succeeds; onClick checks it, so a parcel tap before loading does
     * nothing.
     */
    private DemandDetailBean mDetail;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_demands_detail, null);
    }

    @Override
    public void initView() {
        titleTvLeft.setText(getIntent().getStringExtra("title_back"));
        titleTvCenter.setText(getString(R.string.demand_detail_title));
        CsUser.Require require = (CsUser.Require) getIntent().getSerializableExtra("demand_bean");
        // Without the extra no request is sent, and the views keep the values from the layout.
        if (require != null) {
            loadDetail(require);
        }
    }

    private void loadDetail(CsUser.Require require) {
        // Every branch sends the same four values: the user header, the demand id, and
        // AccountManager's locale code and currency code.
        AccountManager account = AccountManager.getInstance();
        switch (require.getType()) {
            case 1:
                NetEngine.postRequest(CsUser.HelpMyGetInfoRequest.newBuilder().setUserinfo(account.getBaseUserRequest())
                        .setSalesRequireId(require.getSalesRequireId()).setLocaleCode(account.getLocaleCode())
                        .setCurrencyCode(account.getCurrencyCode()), new DetailListener<CsUser.HelpMyGetInfoResponse>() {
                    @Override
                    DemandDetailBean convert(CsUser.HelpMyGetInfoResponse response) {
                        return ClassUtil.conventHelpMyGetInfoResponse2DemandDetailBean(response);
                    }
                });
                break;
            case 2:
                NetEngine.postRequest(CsUser.helpMyReceiveInfoRequest.newBuilder().setUserinfo(account.getBaseUserRequest())
                        .setSalesRequireId(require.getSalesRequireId()).setLocaleCode(account.getLocaleCode())
                        .setCurrencyCode(account.getCurrencyCode()), new DetailListener<CsUser.helpMyReceiveInfoResponse>() {
                    @Override
                    DemandDetailBean convert(CsUser.helpMyReceiveInfoResponse response) {
                        return ClassUtil.conventhelpMyReceiveInfoResponse2DemandDetailBean(response);
                    }
                });
                break;
            // Any type other than 1 or 2 lands here, so an unknown type is loaded as a buy demand.
            default:
                NetEngine.postRequest(CsUser.helpMyBuyInfoRequest.newBuilder().setUserinfo(account.getBaseUserRequest())
                        .setSalesRequireId(require.getSalesRequireId()).setLocaleCode(account.getLocaleCode())
                        .setCurrencyCode(account.getCurrencyCode()), new DetailListener<CsUser.helpMyBuyInfoResponse>() {
                    @Override
                    DemandDetailBean convert(CsUser.helpMyBuyInfoResponse response) {
                        return ClassUtil.conventhelpMyBuyInfoResponse2DemandDetailBean(response);
                    }
                });
                break;
        }
    }

    /**
     * Each branch only supplies convert; success and failure handling are shared. Both callbacks
     * post their work through UIUtils.postTaskSafely.
     */
    private abstract class DetailListener<T extends com.google.protobuf.GeneratedMessage> implements INetEngineListener<T> {
        abstract DemandDetailBean convert(T response);

        @Override
        public void onSuccess(final T response) {
            // convert runs inside the posted task, together with showDetail, so the response is
            // turned into a bean only when the task runs.
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    showDetail(convert(response));
                }
            });
        }

        @Override
        public void onFailure(int ret, final String msg) {
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // 0 is the value of Toast.LENGTH_SHORT. The server's message is shown as is,
                    // and no views change.
                    CustomToast.makeText(DemandsDetailActivity.this, msg, 0).show();
                }
            });
        }
    }

    private void showDetail(DemandDetailBean detail) {
        mDetail = detail;
        // The id is turned into text first; an int passed straight to setText would be read as a
        // string resource id.
        tvDemandNo.setText(String.valueOf(detail.salesrequireid));
        tvDemandTime.setText(detail.createtime);
        // Uses the same split as loadDetail: 1 is get, 2 is receive, and any other value is buy.
        int type = detail.requiretype == 1 ? R.string.demand_type_get
                : detail.requiretype == 2 ? R.string.demand_type_receive : R.string.demand_type_buy;
        tvDemandType.setText(getString(type));
        tvDemandState.setText(detail.status);
        tvDemandServiceFee.setText(UIUtils.getCurrency(this, detail.currencycode, (float) detail.servicefee));
        // Slot i shows image i if it exists. With three URLs, icons 1 to 3 load their pictures and
        // icons 4 and 5 become INVISIBLE but keep their space. A null list hides all five, and any
        // URL past the fifth is not shown.
        ImageView[] icons = {icon01, icon02, icon03, icon04, icon05};
        for (int i = 0; i < icons.length; i++) {
            boolean has = detail.imagesurl != null && i < detail.imagesurl.size();
            icons[i].setVisibility(has ? View.VISIBLE : View.INVISIBLE);
            if (has) {
                Glide.with(this).load(detail.imagesurl.get(i)).fitCenter().into(icons[i]);
            }
        }
        tvItemName.setText(detail.description);
        tvItemPrice.setText(UIUtils.getCurrency(this, detail.pricecurrencycode, detail.price));
        // For example, qty 2 shows "×2".
        tvItemCount.setText("×" + detail.qty);
        tvItemNotice.setText(detail.remark);
        // shippingaddress is used first and address is the fallback. The block is hidden only when
        // both are empty, but the name and phone line is filled either way.
        String address = TextUtils.isEmpty(detail.shippingaddress) ? detail.address : detail.shippingaddress;
        mAddressLayout.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        mAddress1.setText(detail.shippingname + "  " + detail.shippingphone);
        mAddress2.setText(address);
        // The receive block is shown only when a warehouse name exists; its four lines below are
        // filled even when it is hidden.
        helpMeReceiveLayout.setVisibility(TextUtils.isEmpty(detail.warehousename) ? View.GONE : View.VISIBLE);
        mWarehouseTv.setText(detail.warehousename);
        receiveAddressTv.setText(getString(R.string.ip_text_address, detail.fulladdress));
        receiverNameTv.setText(getString(R.string.ip_text_receiver, detail.receiver));
        receiverPhoneTv.setText(getString(R.string.ip_text_phone, detail.phone));
        receivePostcodeTv.setText(getString(R.string.ip_text_post_code, detail.postcode));
        mMessage1Layout.setVisibility(TextUtils.isEmpty(detail.merchantmessage) ? View.GONE : View.VISIBLE);
        mMerchantMessageTv.setText(detail.merchantmessage);
        // Shown only for a positive parcelId, the same test onClick uses before it opens the
        // parcel.
        mParcelNameLayout.setVisibility(detail.parcelId > 0 ? View.VISIBLE : View.GONE);
        mParcelNameTv.setText(detail.parcelName);
        mTvPreOrderTime.setVisibility(TextUtils.isEmpty(detail.perOrderTime) ? View.GONE : View.VISIBLE);
        mTvPreOrderTime.setText(detail.perOrderTime);
        pickUpPaymentTv.setText(detail.paymentname);
        // The label and the formatted amount are joined with no space, while the total below puts
        // one space between them.
        pickUpBalanceTv.setText(getString(R.string.pick_up_payment_balance)
                + UIUtils.getCurrency(this, detail.currencycode, (float) detail.giftcardaccount));
        pickUpGrandTotalTv.setText(getString(R.string.grand_total) + " "
                + UIUtils.getCurrency(this, detail.currencycode, detail.totalpay));
    }

    @OnClick({R.id.title_iv_left, R.id.title_tv_left, R.id.title_tv_right, R.id.pick_up_payment_layout,
            R.id.pick_up_submit_btn, R.id.create_order_btn, R.id.to_parcel_btn, R.id.parcel_name_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
            case R.id.title_tv_left:
                finish();
                break;
            case R.id.to_parcel_btn:
            case R.id.parcel_name_layout:
                // mDetail is null until loading ends, and a parcelId of 0 or less means there is
                // no parcel to open.
                if (mDetail != null && mDetail.parcelId > 0) {
                    Intent intent = new Intent(this, PackageDetailActivity.class);
                    // Widened to long, so the extra is stored as a long value.
                    intent.putExtra(PackageDetailActivity.PARCEL_ID, (long) mDetail.parcelId);
                    startActivity(intent);
                }
                break;
        }
    }
}
