/*
 * Shows the payment panel inside a fragment. The balance toggle is kept in step with
 * PayMethodManager: its state is read once when the view is made and written back on each tap. The
 * confirm button leaves through the host activity's back handling.
 */
package com.calrotia.kr.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.model.PayMethodManager;
import com.calrotia.kr.ui.view.TitleBarView;

/**
 * The payment panel of the pay-method screen as a fragment: balance use, coupon and confirm.
 */
public class ButtomFragment extends Fragment {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout the pay-method activity uses, so every bound id above must
        // exist in it.
        View view = inflater.inflate(R.layout.activity_paymethod_activity, container, false);
        ButterKnife.bind(this, view);
        // Starts from the stored choice, so reopening the panel shows the last saved state.
        mChBalance.setChecked(PayMethodManager.getInstance(getContext()).isUseBalance());
        return view;
    }

    @OnClick({R.id.rb_use_balance, R.id.payment_coupon_layout, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_use_balance:
                // A CheckedTextView does not toggle itself on click, so the state is flipped here
                // first and the new value is then saved.
                mChBalance.setChecked(!mChBalance.isChecked());
                PayMethodManager.getInstance(getContext()).setUseBalance(mChBalance.isChecked());
                break;
            case R.id.btn_confirm:
                // Closing goes through the activity's back handling, so whatever that activity
                // does on back also runs on confirm.
                getActivity().onBackPressed();
                break;
        }
    }
}
