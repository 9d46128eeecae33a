/*
 * Lists directory countries page by page in a RefreshListView; tapping one stores its name, area
 * code and country code in AccountManager and closes the screen. Loading starts in initView with
 * page 1: initData asks RegionDataManager for the page, and the result comes back as BusEvent type
 * 110, handled in onEventMainThread. The first successful result creates the adapter, and each
 * later one advances mPageNum and gives the adapter the new country list. onLoadMore requests the
 * next page only while the last result reported more pages.
 */
package com.calrotia.kr.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.SortCountrtyModel;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.choose_address.AddressBundleBean;
import com.calrotia.kr.ui.activity.choose_address.AddressBundleBeanFactory;
import com.calrotia.kr.ui.activity.choose_address.AddressResponBean;
import com.calrotia.kr.ui.activity.choose_address.RegionDataManager;
import com.calrotia.kr.ui.adapter.CountryAdapter;
import com.calrotia.kr.ui.adapter.NewCountryAdapter;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.RefreshListView;
import com.calrotia.kr.utils.CharacterParser;

import jalrotia.CsAddress;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryActivity extends BaseActivity implements RefreshListView.OnRefreshListener {
    private static final String TAG = "chooseCountry";
    @BindView(R.id.title_iv_left)
    ImageView mTitleIvLeft;
    @BindView(R.id.title_tv_left)
    TextView mTitleTvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTitleTvCenter;
    private RelativeLayout mTitleView;
    private TextView cancelText;
    private ListView listView;
    private List<SortCountrtyModel> courtrys;
    private CharacterParser characterParser;
    private CountryAdapter countryAdapter;
    private View mRootView;
    private RefreshListView mRfl_regisCountry;
    private NewCountryAdapter mNewCountryAdapter;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_title_left:
                    finish();
                    break;
            }
        }
    };

    /**
     * Countries from the latest successful result; onItemClick indexes into this list.
     */
    private List<CsAddress.DirectoryCountryInfo> mDirectoryCountryInfos;
    /**
     * Pages start at 1 and only advance once a page requested by onLoadMore has loaded successfully.
     */
    private int                                  mPageNum = 1;
    /**
     * Set from each successful result and read by onLoadMore before it requests another page.
     */
    private boolean mIsHasMore = false        ;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_choose_country, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The header is hidden and onRefresh only stops itself, so loading more at the bottom is
        // the only way past the first page.
        mRfl_regisCountry = (RefreshListView) mRootView.findViewById(R.id.rfl_regisCountry);
        mRfl_regisCountry.setHeaderViewHide();
        mRfl_regisCountry.setOnRefreshListener(this);
        mRfl_regisCountry.setOnItemClickListener(this);
        initData(mPageNum);
    }

    /**
     * 获取国家或area列表
     */
    private void initData(int pageNum) {
        // The factory builds the request bundle for pageNum; the data arrives later as bus event
        // 110, not as a return value.
        AddressBundleBean addressBundleSortBean = AddressBundleBeanFactory.getInstance().getAddressBundleSortBean(pageNum);
        RegionDataManager.getInstance().getCountryListData(addressBundleSortBean);
    }

    private List<SortCountrtyModel> filledData(String[] date) {
        List<SortCountrtyModel> mSortList = new ArrayList<SortCountrtyModel>();
        for (int i = 0; i < date.length; i++) {
            SortCountrtyModel sortModel = new SortCountrtyModel();
            date[i].toString().replace(" ", "");
            String[] sort = date[i].split(",");
            sortModel.setCountry(sort[0]);
            sortModel.setPhone(sort[1]);
            sortModel.setCourntyCode(sort[2]);
            String pinyin = characterParser.getSelling(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // mTitleTvCenter is null until ButterKnife.bind has run.
        mTitleTvCenter.setText(getString(R.string.String_choose_country));
    }

    @Override
    @OnClick({R.id.title_iv_left, R.id.title_tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
            case R.id.title_tv_left:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh(RefreshListView refreshListView) {
        // Nothing is reloaded; the refresh state just ends.
        mRfl_regisCountry.stopRefresh();
    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        if (mIsHasMore) {
            // Asks for the page after the last one applied. mPageNum changes only when that result
            // succeeds, so after a failure the next load-more asks for the same page again.
            initData(mPageNum + 1);
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case 110:
                if (event.getBooleanParam()) {
                    mRfl_regisCountry.stopLoadMore(true);
                    AddressResponBean respBean = (AddressResponBean) event.getParam();
                    if (mDirectoryCountryInfos == null) {
                        mDirectoryCountryInfos = new ArrayList<CsAddress.DirectoryCountryInfo>();
                    }
                    // The field is replaced with the result's list, not appended to.
                    mDirectoryCountryInfos = respBean.getDirectoryCountryInfos();
                    // The first success attaches a new adapter and leaves mPageNum at 1; each
                    // later success counts as the next page.
                    if (mNewCountryAdapter == null) {
                        mNewCountryAdapter = new NewCountryAdapter(this, mDirectoryCountryInfos);
                        mRfl_regisCountry.setAdapter(mNewCountryAdapter);
                    } else {
                        mPageNum = mPageNum + 1;
                        mNewCountryAdapter.setData(mDirectoryCountryInfos);
                        mNewCountryAdapter.notifyDataSetChanged();
                    }
                    mIsHasMore = respBean.isHasMore();
                    mRfl_regisCountry.setHasLoadMore(mIsHasMore);
                } else {
                    // On failure the server message is shown and load-more ends with false;
                    // mPageNum and mIsHasMore keep their values.
                    CustomToast.makeText(this, event.getStrParam(), Toast.LENGTH_SHORT).show();
                    mRfl_regisCountry.stopLoadMore(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is one past the country's index, so position 1 picks the first
        // country in mDirectoryCountryInfos.
        CsAddress.DirectoryCountryInfo directoryCountryInfo = mDirectoryCountryInfos.get(position - 1);
        AccountManager.getInstance().userCountry = directoryCountryInfo.getDirectoryCountryName();
        AccountManager.getInstance().userNumber = directoryCountryInfo.getAreaCode();
        AccountManager.getInstance().mCountryCode = directoryCountryInfo.getDirectoryCountryCode();
        this.finish();
    }
}
