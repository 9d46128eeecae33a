/*
 * Shows a bank-transfer payment screen. onCreate reads the total, balance, currency code, payment
 * text and notice from the launching Intent and fills the summary views. getKrBankInfo then asks
 * the server for the receiving bank's name, account number and holder name. The amount due is kept
 * in needPayCount, which the network callback also writes into the count view. The bottom button
 * opens the customer service screen and closes this activity.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import de.greenrobot.event.EventBus;

import jalrotia.CsUser;

public class KrBankInfoActivity extends BaseActivity {
    public static final String PAYMENT = "payment";
    /**
     * Amount still owed, in the currency of mCurrencyCode; onCreate sets it before the bank
     * request is sent, and the success callback reads it again.
     */
    private float needPayCount;
    private String mCurrencyCode;
    /**
     * 需要支付的金额
     */
    public final static String NEED_PAY_COUNT = "needPayCount";
    /**
     * account 信息， 对应的货币代码
     */
    public static final String PAY_CURRENCY_CODE = "code";
    public static final String SHIPPING_FEE_TOTAL = "total";

    /**
     * Intent key and value that mark a launch from the demands list; onCreate reads the int extra
     * with -1 when it is missing.
     */
    public static final String FROM_DEMANDS_LIST = "from_demands_list";
    public static int FROM_DEMAND_INT = 1;
    @BindView(R.id.title_iv_left)
    ImageView mTitleIvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTitleTvCenter;
    @BindView(R.id.bank_name_tv)
    TextView mBankNameTv;//韩国银行
    @BindView(R.id.receive_name_tv)
    TextView mReceiveNameTv;//收款人名称
    @BindView(R.id.bank_account_tv)
    TextView mBankAccountTv;//韩国银行账户
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.payment_confirm_btn)
    Button mPaymentConfirmBtn;
    @BindView(R.id.total_tv)
    TextView mTotalTv;
    @BindView(R.id.payment_tv)
    TextView mPaymentTv;
    @BindView(R.id.balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.need_pay_tv)
    TextView mNeedPayTv;
    @BindView(R.id.payment_fee_layout)
    LinearLayout mPaymentFeeLayout;
    @BindView(R.id.red_notice)
    TextView mRedNotice;
    @BindView(R.id.kr_layout)
    LinearLayout mKrLayout;
    @BindView(R.id.bank_receiver_info_layout)
    LinearLayout mBankReceiverInfoLayout;
    @BindView(R.id.krbank_notice_layout)
    LinearLayout mKrbankNoticeLayout;

    public static final String BALANCE = "balance";
    public static final String NOTICE_SALES_ID = "notice";

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_krbank_info, null);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before any view field is used; until then every @BindView field is
        // null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTitleTvCenter.setText(getString(R.string.cart_confirm_title_bar_title));
        mTitleIvLeft.setVisibility(View.VISIBLE);
        mPaymentConfirmBtn.setText(getString(R.string.notice_customer_service));
        mPaymentConfirmBtn.setTextColor(Color.WHITE);
        Intent intent = getIntent();
        // A missing extra reads as 0, so an Intent with neither total nor balance shows zero for
        // every amount.
        needPayCount = intent.getFloatExtra(NEED_PAY_COUNT, 0);
        float totalTounts = intent.getFloatExtra(SHIPPING_FEE_TOTAL, 0);

        float balance = intent.getFloatExtra(BALANCE, 0);
        String notice = intent.getStringExtra(NOTICE_SALES_ID);

        if (!TextUtils.isEmpty(notice)) {
            mRedNotice.setText(notice);
        }

        where = intent.getIntExtra(FROM_DEMANDS_LIST, -1);
        if (where == FROM_DEMAND_INT) {
            mPaymentConfirmBtn.setText(getString(R.string.back_to_demands_list));
        }

        mPaymentConfirmBtn.setText(getString(R.string.notice_customer_service));
        // Replaces the value read from NEED_PAY_COUNT. A total of 50000 and a balance of 12000
        // give 38000; a balance above the total gives a negative amount.
        needPayCount = totalTounts - balance;
        mCurrencyCode = intent.getStringExtra(PAY_CURRENCY_CODE);
        String payment = intent.getStringExtra(PAYMENT);
        if (!TextUtils.isEmpty(payment)) {
            mPaymentTv.setText(payment);
        }
        // All three amounts go through UIUtils.getCurrency with the same currency code, so they
        // are formatted alike.
        mBalanceTv.setText(UIUtils.getCurrency(this, mCurrencyCode, balance));
        mTotalTv.setText(UIUtils.getCurrency(this, mCurrencyCode, totalTounts));
        mNeedPayTv.setText(UIUtils.getCurrency(this, mCurrencyCode, needPayCount));
        // Posts a BusEvent with code 24 and an empty payload for any subscriber; this activity
        // does not read it.
        EventBus.getDefault().post(new BusEvent(24, ""));
        // Called last, so needPayCount and mCurrencyCode are set before the callback reads them.
        getKrBankInfo();
    }

    int where;

    /**
     * Builds the request from the current user's base request and posts it. A reply fills the
     * three bank views and the amount due; a failure only shows a toast and leaves those views
     * unchanged.
     */
    public void getKrBankInfo() {
        CsUser.GetKrBankInfoRequest.Builder builder = CsUser.GetKrBankInfoRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetKrBankInfoResponse>() {
            @Override
            public void onSuccess(final CsUser.GetKrBankInfoResponse response) {
                // The views are updated inside a Runnable handed to UIUtils.postTaskSafely, not
                // directly in the listener.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mBankNameTv.setText(response.getBankName());
                        mBankAccountTv.setText(response.getAcountNumber());
                        mReceiveNameTv.setText(response.getAcountName());
                        mCount.setText(UIUtils.getCurrency(KrBankInfoActivity.this, mCurrencyCode, needPayCount));
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mViewUtils.toast(getString(R.string.get_krbank_info_failure));
                    }
                });
            }
        });
    }

    /**
     * Reached through ButterKnife for the back icon and the bottom button; any other id falls
     * through the switch with no effect.
     */
    @Override
    @OnClick({R.id.title_iv_left, R.id.payment_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                onBackPressed();
                break;
            case R.id.payment_confirm_btn:
                String title = getString(R.string.app_name);
                // source获取访客来源信息
                ConsultSource source = new ConsultSource("123", "fkd", "custom information string");
                // Opens the customer service screen with the application context. finish then
                // removes this activity, so pressing back does not return to it.
                Unicorn.openServiceActivity(SysApplication.mContext, title, source);
                finish();
                break;
        }
    }
}
