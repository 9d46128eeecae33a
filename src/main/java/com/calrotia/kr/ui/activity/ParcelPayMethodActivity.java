/*
 * Lets the user pick how to pay a parcel fee: a payment method row, whether to use the account
 * balance, an optional coupon and, when requested, a charge panel. The current choices are read
 * from the shared PayMethodManager. The method list comes back through a listener and rebuilds the
 * rows each time it is fetched. Row taps and the balance checkbox keep mIndex and isUseBalance in
 * step. Confirm writes all choices back to the manager and closes with result code 4113, so the
 * caller reads the selection from the manager rather than from the result intent.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.PayMethodManager;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.PaymentGiftChargeView;
import com.calrotia.kr.ui.view.TitleBarView;

import jalrotia.CsUser;

import java.util.List;

public class ParcelPayMethodActivity extends BaseActivity {
    @BindView(R.id.payment_titile_bar)
    TitleBarView titleBar;
    @BindView(R.id.rb_use_balance)
    CheckedTextView mChBalance;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.payment_coupon_name_tv)
    TextView mPaymentCouponNameTv;
    @BindView(R.id.payment_coupon_layout)
    LinearLayout mPaymentCouponLayout;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * Intent extra keys read in initView; SHIPPING_FEE and CURRENCY_CODE are also forwarded to
     * CouponActivity.
     */
    public static final String SHIPPING_FEE = "shipping_fee";
    public static final String USE_COUPON = "use_coupon";
    public static final String USE_CHARGE = "USE_Charge";
    public static final String CURRENCY_CODE = "currencyCode";

    private PayMethodManager mPayMethodManager;

    /**
     * Coupon returned by CouponActivity; it stays null until one comes back and is handed to the
     * manager as is on confirm.
     */
    private CsUser.CouponList coupon;
    /**
     * Mirrors the balance checkbox, starting from the manager's stored value.
     */
    private boolean isUseBalance;
    private boolean mUseCoupon;
    private boolean mUseCharge;
    private float mShippingFee;
    @BindView(R.id.payment_charge)
    PaymentGiftChargeView mPaymentCharge;

    String currencyCode;//国际标准货币码
    /**
     * Position of the checked payment row inside mLlContent, or -1 when no row is checked; confirm
     * passes it to setCurrentMethod.
     */
    private int mIndex = -1;

    @Override
    public View setInitView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_paymethod_activity, null);
        return rootView;
    }

    @Override
    public void initView() {
        mPayMethodManager = PayMethodManager.getInstance(this);
        currencyCode = this.getIntent().getStringExtra(CURRENCY_CODE);
        // Missing extras fall back to a fee of 0, coupons allowed and the charge panel hidden.
        mShippingFee = this.getIntent().getFloatExtra(SHIPPING_FEE, 0.0f);
        mUseCoupon = this.getIntent().getBooleanExtra(USE_COUPON, true);
        mUseCharge = this.getIntent().getBooleanExtra(USE_CHARGE, false);
        isUseBalance = mPayMethodManager.isUseBalance();
        mChBalance.setChecked(isUseBalance);
        if (mUseCharge) {
            mPaymentCharge.setVisibility(View.VISIBLE);
            mPaymentCharge.initView(currencyCode);
            // When the charge panel reports true, the manager's balance freshness flag is set to
            // false and the list is fetched again, which rebuilds the balance text and every row.
            mPaymentCharge.setOnBindClick((boolean flag) -> {
                if (flag) {
                    mPayMethodManager.setFreshBalance(false);
                    getMethods();
                }
            });
        }
        titleBar.getIv_in_title_back().setOnClickListener(v -> finish());
        // First fetch; rows only appear once the manager calls onMethodList.
        getMethods();
    }

    /**
     * Asks the manager for methods for the current fee and currency, then rebuilds the balance
     * text, coupon row and payment rows from the reply; it runs at start and again after a charge.
     */
    private void getMethods() {
        mPayMethodManager.getPayMethodList(new PayMethodManager.PayMethodResultListener() {
            @Override
            public void onResult(String s, String s1) {
            }

            @Override
            public void onMethodList(List<CsUser.PaymentList> paymantlistList, String balance, int couponCount) {
                // The rebuild runs inside a Runnable handed to UIUtils.postTaskSafely, since it
                // touches views from a listener callback.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mTvBalance.setText(balance);
                        mLlContent.removeAllViews();
                        // Rows are removed first and mIndex reset, so a refetch never keeps a
                        // selection pointing at a row that no longer exists.
                        mIndex = -1;
                        mPaymentCouponNameTv.setText(getString(R.string.coupon_count_msg, couponCount));
                        // The coupon row shows only when at least one coupon exists and the caller
                        // allowed coupons; with a count of 0 it is hidden.
                        mPaymentCouponLayout.setVisibility(couponCount > 0 && mUseCoupon ? View.VISIBLE : View.GONE);
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tag is the row's position. Every row is visited: the tapped
                                // one is checked or toggled, the others unchecked, and mIndex ends
                                // as the tapped position if it stayed checked, otherwise -1.
                                int tag = (int) view.getTag();
                                mIndex = -1;
                                for (int i = 0; i < mLlContent.getChildCount(); i++) {
                                    View item = mLlContent.getChildAt(i);
                                    CheckedTextView ct = (CheckedTextView) item.findViewById(R.id.payment_item_ct);
                                    if (tag == i) {
                                        // Without balance a method is required, so tapping always
                                        // checks the row. With balance on, tapping a checked row
                                        // unchecks it: with row 2 checked, tapping row 2 again
                                        // leaves no row checked and mIndex -1.
                                        if (!mChBalance.isChecked()) {
                                            ct.setChecked(true);
                                        } else {
                                            ct.setChecked(!ct.isChecked());
                                        }
                                    } else {
                                        ct.setChecked(false);
                                    }
                                    if (ct.isChecked()) {
                                        mIndex = tag;
                                    }
                                }
                            }
                        };
                        // Builds one row per method in list order, so a row's position equals its
                        // index in the list.
                        for (int i = 0; i < paymantlistList.size(); i++) {
                            CsUser.PaymentList item = paymantlistList.get(i);
                            View view = LayoutInflater.from(ParcelPayMethodActivity.this).inflate(R.layout.payment_item, null);
                            mLlContent.addView(view);
                            view.setOnClickListener(clickListener);
                            view.setTag(i);
                            ImageView logoIv = (ImageView) view.findViewById(R.id.payment_item_logo_iv);
                            TextView nameTv = (TextView) view.findViewById(R.id.payment_item_name_tv);
                            CheckedTextView checkedTv = (CheckedTextView) view.findViewById(R.id.payment_item_ct);
                            checkedTv.setCheckMarkDrawable(R.drawable.selector_payment_checkbox);
                            // Restores the manager's saved choice: if getMethodIndex() is 1, row 1
                            // starts checked and mIndex becomes 1; a saved index beyond the list
                            // leaves no row checked.
                            if (i == mPayMethodManager.getMethodIndex()) {
                                checkedTv.setChecked(true);
                                mIndex = i;
                            } else {
                                checkedTv.setChecked(false);
                            }
                            // A logo is set only for these five paycodes; any other code keeps the
                            // layout's default image.
                            if (TextUtils.equals(item.getPaycode(),"adyen")) {
                                logoIv.setImageDrawable(ContextCompat.getDrawable(ParcelPayMethodActivity.this,R.mipmap.adyen_pay));
                            }
                            if (TextUtils.equals(item.getPaycode(),"krbank")) {
                                logoIv.setImageDrawable(ContextCompat.getDrawable(ParcelPayMethodActivity.this,R.mipmap.krbank_pay));
                            }
                            if (TextUtils.equals(item.getPaycode(),"alipay")) {
                                logoIv.setImageDrawable(ContextCompat.getDrawable(ParcelPayMethodActivity.this,R.mipmap.pay_alipay));
                            }
                            if (TextUtils.equals(item.getPaycode(),"wxap")) {
                                logoIv.setImageDrawable(ContextCompat.getDrawable(ParcelPayMethodActivity.this,R.mipmap.pay_wechat));
                            }
                            if (TextUtils.equals(item.getPaycode(),"daoupay")) {
                                logoIv.setImageDrawable(ContextCompat.getDrawable(ParcelPayMethodActivity.this,R.mipmap.daoupay));
                            }
                            nameTv.setText(item.getPayname());
                        }
                    }
                });
            }
        }, mShippingFee, currencyCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK with data is taken as a coupon pick, whatever the request code; the coupon
        // row then shows its name and discount formatted in currencyCode.
        if (resultCode == RESULT_OK && data != null) {
            coupon = (CsUser.CouponList) data.getExtras().getSerializable("code_coupon");
            mPaymentCouponNameTv.setText(coupon.getShippingcouponname() + " " + UIUtils.getCurrency(this, currencyCode, coupon.getDiscountamount()));
        }
    }

    @OnClick({R.id.rb_use_balance, R.id.btn_confirm, R.id.payment_coupon_layout})
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.payment_coupon_layout:
                intent.setClass(this, CouponActivity.class);
                intent.putExtra(SHIPPING_FEE, mShippingFee);
                intent.putExtra(CURRENCY_CODE, currencyCode);
                // Request code 1001 is not checked when the result comes back.
                startActivityForResult(intent, 1001);
                break;
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.rb_use_balance:
                // Tapping the checkbox flips balance use, then the rule below may turn it back on;
                // the result is stored in the manager at once, not only on confirm.
                isUseBalance = !isUseBalance;
                // While no payment row is checked, balance use stays on and shown as checked.
                if (mIndex == -1) {
                    isUseBalance = true;
                }
                mPayMethodManager.setUseBalance(isUseBalance);
                mChBalance.setChecked(isUseBalance);
                break;
            case R.id.btn_confirm:
                // Saves the row position, balance flag and coupon together; mIndex may be -1 when
                // only the balance is used.
                mPayMethodManager.setCurrentMethod(mIndex);
                mPayMethodManager.setUseBalance(isUseBalance);
                mPayMethodManager.setCurrentCoupon(coupon);
                setResult(4113, intent);
                finish();
                break;

        }
    }
}
