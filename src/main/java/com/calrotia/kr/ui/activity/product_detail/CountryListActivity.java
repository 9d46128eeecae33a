/*
 * A country is picked from a paged list for the shipping table. initView asks RegionDataManager
 * for page 1, and onLoadMore asks for the next page only while the last answer said more follow.
 * Answers come back as BusEvent 110 and replace the adapter's whole data. A tap returns the chosen
 * code and finishes.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.ui.activity.choose_address.AddressBundleBeanFactory;
import com.calrotia.kr.ui.activity.choose_address.AddressResponBean;
import com.calrotia.kr.ui.activity.choose_address.RegionDataManager;
import com.calrotia.kr.ui.adapter.NewCountryAdapter;
import com.calrotia.kr.ui.view.RefreshListView;

import jalrotia.CsAddress;

import java.util.List;

/**
 * The country list of the shipping table: a title bar over a list. A tapped country's code goes
 * back as the result, under COUNTRY_CODE.
 */
public class CountryListActivity extends BaseActivity implements RefreshListView.OnRefreshListener {
    public static final String COUNTRY_CODE = "country_code";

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

    /**
     * Replaced by each successful answer; onItemClick reads it, so it holds whatever the adapter
     * currently shows.
     */
    private List<CsAddress.DirectoryCountryInfo> mCountries;
    private NewCountryAdapter mAdapter;
    /**
     * The page last asked for: raised before a load-more request and lowered again when that
     * request fails.
     */
    private int mPageNum = 1;
    private boolean mIsHasMore;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_country_list, null);
    }

    @Override
    public void initView() {
        mTvCenter.setText(R.string.String_choose_country);
        // Pull-to-refresh does nothing useful here (onRefresh only stops it), so its header is
        // hidden.
        mLvBody.setHeaderViewHide();
        mLvBody.setOnRefreshListener(this);
        mLvBody.setOnItemClickListener(this);
        RegionDataManager.getInstance().getCountryListData(AddressBundleBeanFactory.getInstance().getAddressBundleSortBean(mPageNum));
    }

    @OnClick({R.id.title_iv_left, R.id.title_tv_left})
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onRefresh(RefreshListView refreshListView) {
        // Nothing is reloaded; the refresh indicator is just ended.
        mLvBody.stopRefresh();
    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        // When the last answer said no more pages, scrolling to the end sends no request.
        if (mIsHasMore) {
            mPageNum++;
            RegionDataManager.getInstance().getCountryListData(AddressBundleBeanFactory.getInstance().getAddressBundleSortBean(mPageNum));
        }
    }

    /** 110: a page of countries; each answer holds every page loaded so far */
    @Override
    public void onEventMainThread(BusEvent event) {
        // The base class sees every event first; only type 110 is handled below.
        super.onEventMainThread(event);
        if (event.getType() != 110) {
            return;
        }
        // Ends the load-more indicator either way, passing whether the load succeeded.
        mLvBody.stopLoadMore(event.getBooleanParam());
        if (event.getBooleanParam()) {
            AddressResponBean respBean = (AddressResponBean) event.getParam();
            mCountries = respBean.getDirectoryCountryInfos();
            // The adapter is made on the first successful answer; later answers hand it the new
            // list and redraw.
            if (mAdapter == null) {
                mAdapter = new NewCountryAdapter(this, mCountries);
                mLvBody.setAdapter(mAdapter);
            } else {
                mAdapter.setData(mCountries);
                mAdapter.notifyDataSetChanged();
            }
            mIsHasMore = respBean.isHasMore();
            mLvBody.setHasLoadMore(mIsHasMore);
        } else if (mPageNum > 1) {
            mPageNum--;
        }
    }

    /** position 0 is the list's header */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CsAddress.DirectoryCountryInfo country = mCountries.get(position - 1);
        // Only the country code goes back, under COUNTRY_CODE; RESULT_OK is what
        // ProductShippingActivity checks before using it.
        setResult(RESULT_OK, new Intent().putExtra(COUNTRY_CODE, country.getDirectoryCountryCode()));
        finish();
    }
}
