/*
 * Shows the chosen currency's name in a plain one-line screen, followed by its sign and the
 * available amount when a credits detail was passed; the back arrow is the only action.
 */
package com.calrotia.kr.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.view.TitleBarView;

import jalrotia.CsUser;

/**
 * Withdraw credits of one currency: IntegralActivity passes the currency ("couponCurrencyInfoData")
 * and its credits detail ("currentGetCreditsDetailResponse", null when it was not loaded).
 */
public class WithdrawActivity extends BaseActivity {

    @Override
    public View setInitView() {
        View rootView = View.inflate(this, R.layout.activity_plain_account, null);
        TitleBarView titleBarView = (TitleBarView) rootView.findViewById(R.id.title_in_plain_account);
        titleBarView.setTitleText(getString(R.string.account_withdraw));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        // Both values are read as Serializable extras. The currency is used straight away, so
        // every caller must pass it, while the credits detail may be absent.
        CsUser.CurrencyList currency = (CsUser.CurrencyList) getIntent().getSerializableExtra("couponCurrencyInfoData");
        CsUser.GetCreditsDetailResponse credits = (CsUser.GetCreditsDetailResponse) getIntent().getSerializableExtra("currentGetCreditsDetailResponse");
        String text = currency.getCurrencyname();
        if (credits != null) {
            // For example, name "Points", sign "$" and amount 12 give "Points $12".
            text += " " + currency.getCurrencysign() + credits.getAmount();
        }
        ((TextView) rootView.findViewById(R.id.tv_plain_account)).setText(text);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            finish();
        }
    }
}
