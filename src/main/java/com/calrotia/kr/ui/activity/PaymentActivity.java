/*
 * Builds a checkable row for each pay method fetched by PayMethodManager and tracks the chosen row
 * as an index into that list. The starting index and the balance flag come from the intent. The
 * method list and the balance text arrive through a callback and are applied on the UI thread, and
 * each tap on a row redraws all rows. Confirm stores the choice under keys prefixed by the
 * account's currency code and returns the result to the caller.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.PayMethodManager;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.SPUtils;

import jalrotia.CsUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the pay method of a help-sign order and whether the balance pays first. On confirm the
 * method is saved as the currency's default and the screen answers 4113 with the balance choice
 * and the balance.
 */
public class PaymentActivity extends BaseActivity {
    private CheckedTextView mChBalance;
    private TextView mTvBalance;
    private LinearLayout mLlContent;
    /**
     * Starts empty so that showMethods and confirm work before the list arrives; the callback
     * replaces it rather than filling it.
     */
    private List<CsUser.PaymentList> mMethods = new ArrayList<>();
    /**
     * Index of the chosen method; it is not checked against the list until confirm, so an index
     * past the end just leaves every row unchecked.
     */
    private int mPos;
    private PayMethodManager mPayMethodManager;

    @Override
    public View setInitView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_paymethod_activity, null);
        TitleBarView titleBarView = (TitleBarView) view.findViewById(R.id.payment_titile_bar);
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        mChBalance = (CheckedTextView) view.findViewById(R.id.rb_use_balance);
        mTvBalance = (TextView) view.findViewById(R.id.tv_balance);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_content);
        view.findViewById(R.id.payment_coupon_layout).setVisibility(View.GONE);
        view.findViewById(R.id.payment_charge).setVisibility(View.GONE);
        mChBalance.setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        // Defaults to the first method when the caller passes no index.
        mPos = getIntent().getIntExtra("paymentPos", 0);
        mChBalance.setChecked(getIntent().getBooleanExtra("is_use_balance", false));
        mPayMethodManager = PayMethodManager.getInstance(this);
        mPayMethodManager.getPayMethodList(new PayMethodManager.PayMethodResultListener() {
            // Only the list callback is used here; onResult is left empty.
            @Override
            public void onResult(String payCode, String text) {
            }

            @Override
            public void onMethodList(final List<CsUser.PaymentList> list, final String balanceText, int couponCount) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The rows are rebuilt from this list, so it must be set before
                        // showMethods runs.
                        mMethods = list;
                        mTvBalance.setText(balanceText);
                        showMethods();
                    }
                });
            }
        }, 0, getIntent().getStringExtra("currencyCode"));
        return view;
    }

    private void showMethods() {
        // Clearing first keeps exactly one row per method each time the selection or the list
        // changes.
        mLlContent.removeAllViews();
        for (int i = 0; i < mMethods.size(); i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.payment_item, null);
            ((TextView) row.findViewById(R.id.payment_item_name_tv)).setText(mMethods.get(i).getPayname());
            CheckedTextView checked = (CheckedTextView) row.findViewById(R.id.payment_item_ct);
            checked.setCheckMarkDrawable(R.drawable.selector_payment_checkbox);
            checked.setChecked(i == mPos);
            // onClick uses this index tag to tell a row tap from the fixed buttons.
            row.setTag(i);
            row.setOnClickListener(this);
            mLlContent.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // Checked before the id switch, so any view that carries an Integer tag is treated as a
        // method row.
        if (v.getTag() instanceof Integer) {
            mPos = (Integer) v.getTag();
            showMethods();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.rb_use_balance:
                // A CheckedTextView does not flip its own state when clicked, so the toggle is
                // done here.
                mChBalance.setChecked(!mChBalance.isChecked());
                break;
            case R.id.btn_confirm:
                // The key prefix comes from AccountManager, not from the currencyCode extra the
                // list was fetched for; for a code "USD" the name is stored under
                // "USDdef_pay_name".
                String currency = AccountManager.getInstance().getCurrencyCode();
                // With an empty list or an out-of-range index, the saved method is left as it was,
                // yet the balance flag below is still saved and returned.
                if (mPos >= 0 && mPos < mMethods.size()) {
                    SPUtils.put(this, currency + "def_pay_name", mMethods.get(mPos).getPayname());
                    SPUtils.put(this, currency + "def_pay_code", mMethods.get(mPos).getPaycode());
                    SPUtils.put(this, currency + "paymentPos", mPos);
                }
                SPUtils.put(this, currency + "is_use_balance", mChBalance.isChecked());
                Intent data = new Intent();
                data.putExtra("is_use_balance", mChBalance.isChecked());
                data.putExtra("account", mPayMethodManager.getBalance());
                // The caller reads 4113 as the result code; the balance is read from the manager
                // after the list request.
                setResult(4113, data);
                finish();
                break;
        }
    }
}
