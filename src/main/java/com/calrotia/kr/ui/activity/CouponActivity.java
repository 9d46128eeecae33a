/*
 * Fetches the coupons that can be used for the shipping fee and currency passed in by the caller,
 * and lists them. The tapped coupon goes back to the caller as the "code_coupon" extra with
 * RESULT_OK. The request is sent while the view is being built. On success the callback replaces
 * mCoupons and the adapter together through UIUtils.postTaskSafely, so positions in onItemClick
 * index the list that is shown. An empty result or a failed request shows the empty view.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.adapter.CouponAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.TitleBarView;

import jalrotia.CsUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the shipping coupons usable for a shipping fee and returns the tapped one as
 * "code_coupon".
 */
public class CouponActivity extends BaseActivity {
    private ListView mListView;
    private View mEmptyView;
    /**
     * Replaced as a whole by the server's list on success; onItemClick reads from it by position,
     * so it must stay the list the adapter holds.
     */
    private List<CsUser.CouponList> mCoupons = new ArrayList<>();
    private String mCurrencyCode;

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_coupon, null);
        TitleBarView titleBarView = (TitleBarView) view.findViewById(R.id.coupon_title_bar);
        titleBarView.setTitleText(getString(R.string.coupon));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        mListView = (ListView) view.findViewById(R.id.coupon_lv);
        mEmptyView = view.findViewById(R.id.coupon_empty_tv);
        mListView.setOnItemClickListener(this);
        mCurrencyCode = getIntent().getStringExtra(ParcelPayMethodActivity.CURRENCY_CODE);
        // The fee is 0 when the caller left out SHIPPING_FEE. mCurrencyCode must be set before
        // this call, because getCoupons copies it into the request.
        getCoupons(getIntent().getFloatExtra(ParcelPayMethodActivity.SHIPPING_FEE, 0));
        return view;
    }

    private void getCoupons(float shippingFee) {
        CsUser.UseableCouponListRequest.Builder builder = CsUser.UseableCouponListRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(mCurrencyCode);
        builder.setShippingFee(shippingFee);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.UseableCouponListResponse>() {
            @Override
            public void onSuccess(final CsUser.UseableCouponListResponse response) {
                // The list, the adapter and the empty view are all changed inside one posted task,
                // so the field and the displayed rows never disagree.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mCoupons = response.getCouponlistList();
                        mListView.setAdapter(new CouponAdapter(CouponActivity.this, mCoupons, mCurrencyCode));
                        mEmptyView.setVisibility(mCoupons.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the list is not touched; only the empty view becomes visible.
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The caller reads the chosen coupon from "code_coupon". RESULT_OK marks a choice, while
        // the back image finishes without setting any result.
        data.putExtra("code_coupon", mCoupons.get(position));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            finish();
        }
    }
}
