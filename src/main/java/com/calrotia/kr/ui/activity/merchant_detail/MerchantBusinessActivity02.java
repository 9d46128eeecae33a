/*
 * Shows one merchant's business details: address, main business, description, open status and shop
 * hours. The data is read from the MerchantDetailManager singleton, whose merchant bean must
 * already be set before initView runs. setInitView inflates the layout and keeps the root and
 * title bar. initView then finds the remaining views, wires the back arrow and calls initData,
 * which copies the manager's values into fields and fills the views through setTextView.
 */
package com.calrotia.kr.ui.activity.merchant_detail;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.MerChantBean;
import com.calrotia.kr.ui.view.TitleBarView;

public class MerchantBusinessActivity02 extends BaseActivity {

    /**
     * Kept from setInitView so initView can look up child views in the same inflated layout;
     * setInitView has to run first or the lookups fail.
     */
    private View mRootView;
    private TitleBarView mTitle_in_merbusiness;
    private TextView mTv_in_merchant_bussiness_localtion;
    private TextView mTv_in_merchant_bussiness_desc_01;
    private TextView mTv_in_merchant_bussiness_desc_02;
    private TextView mTv_in_merchant_bussiness_main_bussiness_detail;
    private TextView mTv_in_merchant_bussiness_tel;
    private TextView mTv_in_merchant_detail_info_is_working;
    private String mDesc;
    private String mMainBusiness;
    private String mAddress;
    private String mContact;
    private LinearLayout mLl_in_merchant_business_shop_time;

    @Override
    public View setInitView() {
        // Inflated with no parent; the returned root is what the base activity receives as this
        // screen's view.
        mRootView = View.inflate(this, R.layout.activity_merchant_business, null);
        mTitle_in_merbusiness = (TitleBarView) mRootView.findViewById(R.id.title_in_merbusiness);
        return mRootView;
    }

    @Override
    public void initView() {
        mTv_in_merchant_bussiness_localtion = (TextView) mRootView.findViewById(R.id.tv_in_merchant_bussiness_localtion);
        mTv_in_merchant_bussiness_desc_01 = (TextView) mRootView.findViewById(R.id.tv_in_merchant_bussiness_desc_01);
        mTv_in_merchant_bussiness_desc_02 = (TextView) mRootView.findViewById(R.id.tv_in_merchant_bussiness_desc_02);
        mTv_in_merchant_bussiness_main_bussiness_detail = (TextView) mRootView.findViewById(R.id.tv_in_merchant_bussiness_main_bussiness_detail);
        mTv_in_merchant_detail_info_is_working = (TextView) mRootView.findViewById(R.id.tv_in_merchant_detail_info_is_working);
        mLl_in_merchant_business_shop_time = (LinearLayout) mRootView.findViewById(R.id.ll_in_merchant_business_shop_time);
        // The back arrow reports to this activity's onClick, which finishes the screen.
        mTitle_in_merbusiness.getIv_in_title_back().setOnClickListener(this);
        initData();
    }

    private void initData() {
        MerChantBean merChantBean = MerchantDetailManager.getInstance().mMerChantBean;
        String mainBusiness = MerchantDetailManager.getInstance().mMainBusiness;
        
        // The description, main business and address are copied from the manager's current state,
        // so this screen shows whichever merchant the last successful detail response loaded.
        mDesc = merChantBean.getDesc();
        mMainBusiness = mainBusiness;
        mAddress = merChantBean.getAddress();
        mTitle_in_merbusiness.setTitleText(merChantBean.getTitle());
        setTextView();
    }

    public void setTextView() {
        mTv_in_merchant_bussiness_localtion.setText(mAddress);
        mTv_in_merchant_bussiness_main_bussiness_detail.setText(mMainBusiness);
        // A null or empty description hides both description views rather than leaving them blank.
        // Otherwise the text is parsed as HTML so its markup is rendered.
        if (!TextUtils.isEmpty(mDesc)) {
            mTv_in_merchant_bussiness_desc_01.setText(Html.fromHtml(mDesc));
        } else {
            mTv_in_merchant_bussiness_desc_01.setVisibility(View.GONE);
            mTv_in_merchant_bussiness_desc_02.setVisibility(View.GONE);
        }

        mTv_in_merchant_detail_info_is_working.setText(MerchantDetailManager.getInstance().mStatus);

        // Each shop-time string becomes its own small text row appended to the layout. Entries
        // equal to either of the two working-status strings are skipped, so only the actual hour
        // lines are listed. Rows are added without clearing the layout first.
        for (String s : MerchantDetailManager.getInstance().mShopTimeData) {
            if (s.equals(getString(R.string.merchant_detail_business_working_none)) || s.equals(getString(R.string.merchant_detail_business_working))) {
            } else {
                TextView textView = new TextView(this);
                // With no unit given, the size is taken in scaled pixels, so it follows the user's
                // font-size setting.
                textView.setTextSize(11);
                textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_for_store));
                textView.setText(s);
                mLl_in_merchant_business_shop_time.addView(textView);
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
        }
    }
}
