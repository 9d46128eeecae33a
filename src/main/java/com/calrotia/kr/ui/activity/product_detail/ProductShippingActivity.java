package com.calrotia.kr.ui.activity.product_detail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.view.RatioLayout;

/**
 * The shipping table of a product by country: a title bar, a banner, the chosen country (tapping
 * it opens the country list) and the shipping rows.
 */
public class ProductShippingActivity extends BaseActivity {
    @BindView(R.id.title_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.title_tv_left)
    TextView mTvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTvCenter;
    @BindView(R.id.title_tv_right)
    TextView mTvRight;
    @BindView(R.id.title_iv_right)
    ImageView mIvRight;
    @BindView(R.id.img_banner)
    ImageView mImgBanner;
    @BindView(R.id.img_country)
    ImageView mImgCountry;
    @BindView(R.id.tv_country_name)
    TextView mTvCountryName;
    @BindView(R.id.lv_shipping_items)
    ListView mLvShippingItems;
    @BindView(R.id.img_root)
    RatioLayout mImgRoot;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_product_shipping, null);
    }

    @Override
    public void initView() {
        mTvCenter.setText(R.string.String_delivery_method);
    }

    @OnClick({R.id.title_iv_left, R.id.title_tv_left, R.id.tv_select_country})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_select_country) {
            startActivity(new Intent(this, CountryListActivity.class));
        } else {
            finish();
        }
    }
}
