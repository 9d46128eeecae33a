/*
 * Shows the user's coupons grouped by currency, with one tab and one list page per currency. On
 * each resume it asks the shared CouponDataManager to load the currency list; the result comes
 * back later as a bus event, which triggers setData to rebuild the pages and tab strip. On pause
 * the selected currency code is kept in the static sCurrentCode, so the next rebuild reopens that
 * tab. The title bar's left icon and text both go back, and the right text opens the exchange
 * screen.
 */
package com.calrotia.kr.ui.activity.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.CouponCurrencyInfoData;
import com.calrotia.kr.model.CouponDataManager;
import com.calrotia.kr.ui.activity.CouponExchangeActivity;
import com.calrotia.kr.ui.adapter.CouponCurrencyDataAdapter;
import com.calrotia.kr.ui.fragment.CouponListFragment;
import com.calrotia.kr.ui.view.SlidingTabLayout;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity {

    @BindView(R.id.title_iv_left)
    ImageView mTitleIvLeft;
    @BindView(R.id.title_tv_left)
    TextView mTitleTvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTitleTvCenter;
    @BindView(R.id.title_tv_right)
    TextView mTitleTvRight;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.title_iv_right)
    ImageView mTitleIvRight;
    private List<String> mStrings;

    /**
     * Holds one CouponListFragment per currency, in the manager's data order; setData replaces the
     * whole list on each rebuild.
     */
    private List<Fragment> mFragments = new ArrayList<>();


    /**
     * Returns null for any position outside the list, e.g. -1 or 3 when three fragments exist.
     */
    public Fragment getFragment(int position) {
        if (null != mFragments && mFragments.size() > position && position >= 0) {
            return mFragments.get(position);
        }
        return null;
    }

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_coupons, null);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before init, which touches the bound title views.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        mTitleTvLeft.setVisibility(View.VISIBLE);
        String stringExtra = getIntent().getStringExtra("return_title");
        // Falls back to the tab label when the caller passed no title or an empty one.
        mTitleTvLeft.setText(TextUtils.isEmpty(stringExtra) ? getString(R.string.main_me_tab_string) : stringExtra);
        mTitleTvRight.setText(getString(R.string.exchange));
        mTitleTvCenter.setText(getString(R.string.coupon));
        mTitleTvRight.setVisibility(View.VISIBLE);
        mTitleIvLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the list is refreshed each time the screen returns; the data
        // arrives through onEventMainThread, not as a return value.
        CouponDataManager.getInstance().getCouponDataList(1);
    }

    private void setData() {
        if (CouponDataManager.getInstance().getDatas() != null) {
            mFragments = new ArrayList<>();
            for (int i = 0; i < CouponDataManager.getInstance().getDatas().size(); i++) {
                Bundle bundle = new Bundle();
                // Each page receives its currency's code and sign under these keys.
                bundle.putString("Currency_code", CouponDataManager.getInstance().getDatas().get(i).currencyCode);
                bundle.putString("Currency_sign", CouponDataManager.getInstance().getDatas().get(i).currencySign);
                CouponListFragment tempFragment = CouponListFragment.newInstance(bundle);

                if (mFragments == null) {
                    mFragments = new ArrayList<>();
                }
                // The list is freshly created above, so inserting at index i appends in data
                // order.
                mFragments.add(i, tempFragment);
            }

            CouponCurrencyDataAdapter saleViewPagerAdapter = new CouponCurrencyDataAdapter(getSupportFragmentManager(), this, CouponDataManager.getInstance().getDatas());

            mPager.setAdapter(saleViewPagerAdapter);
            mTab.setTabTitleTextSize(12);
            mTab.setTitleTextColor(Color.BLACK, Color.GRAY);
            // Color.alpha(0) is 0, which as a color is fully transparent.
            mTab.setSelectedIndicatorColors(Color.alpha(0));
            KLog.i("size = ", "" + CouponDataManager.getInstance().getDatas().size());
            // With one to three currencies the tabs share the width evenly; four or more keep the
            // strip's default layout.
            if (CouponDataManager.getInstance().getDatas().size() < 4) {
                mTab.setDistributeEvenly(true);
            }
            // The adapter is set before this so the tab strip can read the page titles from it.
            mTab.setViewPager(mPager);
            mPager.setCurrentItem(getIndexByCode());
        }
    }

    /**
     * Static, so it outlives this activity instance; empty means no remembered tab.
     */
    public static  String sCurrentCode = "";

    /**
     * Finds the remembered currency in the current data, e.g. codes [USD, KRW, EUR] with "KRW"
     * give 1; an empty, unknown or unloaded code gives the first tab.
     */
    private int getIndexByCode() {
        if (TextUtils.isEmpty(sCurrentCode)) {
            return 0;
        }
        List<CouponCurrencyInfoData> datas =  CouponDataManager.getInstance().getDatas();
        if (null != datas) {
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                CouponCurrencyInfoData t = datas.get(i);
                if (t.currencyCode.equals(sCurrentCode)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        if( null != mPager) {
            int index = mPager.getCurrentItem();
            // The bounds check skips saving when the list has shrunk below the current page,
            // leaving the previous code in place.
            if( null != CouponDataManager.getInstance().getDatas() && index < CouponDataManager.getInstance().getDatas().size()) {
                sCurrentCode = CouponDataManager.getInstance().getDatas().get(index).currencyCode;
            }
        }
    }

    @OnClick({R.id.title_iv_left, R.id.title_tv_left, R.id.title_tv_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                onBackPressed();
                break;
            case R.id.title_tv_left:

                onBackPressed();
                break;
            case R.id.title_tv_right:
                toActivity(CouponExchangeActivity.class);
                break;
        }

    }

    @Override
    public void onEventMainThread(BusEvent busEvent) {
        super.onEventMainThread(busEvent);
        // coupon currency list loaded
        if (busEvent.getType() == 75) {
            setData();

        }

    }
}
