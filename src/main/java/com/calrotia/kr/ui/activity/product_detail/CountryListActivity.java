package com.calrotia.kr.ui.activity.product_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.view.RefreshListView;

/**
 * The country list of the shipping table: a title bar over a list.
 */
public class CountryListActivity extends BaseActivity {
    @BindView(R.id.title_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.title_tv_left)
    TextView mTvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTvCenter;
    @BindView(R.id.title_tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_banner_name)
    TextView mTvBannerName;
    @BindView(R.id.title_iv_right)
    ImageView mIvRight;
    @BindView(R.id.lv_body)
    RefreshListView mLvBody;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_country_list, null);
    }

    @Override
    public void initView() {
        mTvCenter.setText(R.string.String_choose_country);
    }

    @OnClick({R.id.title_iv_left, R.id.title_tv_left})
    @Override
    public void onClick(View view) {
        finish();
    }
}
