/*
 * Shows the cities from a warehouse-region request as one CityListFragment page per country under
 * a sliding tab bar, plus up to five shortcut buttons for recently chosen city ids. init reads the
 * recent list from SPUtils as a comma-separated id string, and saveCityList writes it back in the
 * same format. When the reply arrives it is stored in mResponse and setData runs through
 * UIUtils.postTaskSafely; setData builds the id-to-name map that labels the buttons and reorders
 * and filters the recent list. Picking a shortcut stores that city in preferences, sends it with
 * saveWareHouse and closes the screen.
 */
package com.calrotia.kr.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.RequestNetListenerWithMsg;
import com.calrotia.kr.ui.adapter.CityAdapter;
import com.calrotia.kr.ui.fragment.CityListFragment;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.SlidingTabLayout;
import com.calrotia.kr.utils.SPUtils;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import jalrotia.CsAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCityActivity extends BaseActivity {
    /**
     * Preference keys for the id and name of the last chosen city and for the comma-separated
     * recent id list that convertList parses.
     */
    public static final String F_RECENT_CITY_ID = "s_recent_city_id";
    public static final String F_RECENT_CITY = "s_recent_city";
    public static final String F_RECENT_CITY_LIST = "s_most_used_cities";
    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.title_iv_left)
    ImageView mTitleIvLeft;
    @BindView(R.id.title_tv_left)
    TextView mTitleTvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTitleTvCenter;
    @BindView(R.id.first_btn)
    Button mFirstBtn;
    @BindView(R.id.second_btn)
    Button mSecondBtn;
    @BindView(R.id.third_btn)
    Button mThirdBtn;
    @BindView(R.id.forth_btn)
    Button mForthBtn;
    @BindView(R.id.fifth_btn)
    Button mFifthBtn;

    /**
     * The five shortcut buttons in display order; button i shows mCities.get(i).
     */
    Button[] mButtons = new Button[5];
    /**
     * Last region reply, null until getCityInfo succeeds; while it is null,
     * getRegionInfoListByCode returns null and getIndexByCountry returns 0.
     */
    CsAddress.GetWarehouseRegionResponse mResponse;
    /**
     * City region id to display name, filled by setCityMap from every city of every region of
     * every country in mResponse.
     */
    Map<Integer, String> mCityMap = new HashMap<Integer, String>();

    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private CityAdapter mCityAdapter;//fragment的适配器
    /**
     * Recent city ids, most recent first.
     */
    private List<Integer> mCities;
    private String recentCity = "";

    /**
     * Returns null for a negative position or one past the pages built by setData.
     */
    public Fragment getFragment(int position) {
        if (mFragments != null && mFragments.size() > position && position >= 0)
            return mFragments.get(position);
        return null;
    }

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_choose_city, null);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init touches the buttons; the buttons are relabeled again
        // once getCityInfo's reply arrives.
        ButterKnife.bind(this);
        init();
        getCityInfo();
    }

    private void init() {
        mButtons[0] = mFirstBtn;
        mButtons[1] = mSecondBtn;
        mButtons[2] = mThirdBtn;
        mButtons[3] = mForthBtn;
        mButtons[4] = mFifthBtn;
        for (int i = 0; i < mButtons.length; i++)
            mButtons[i].setVisibility(View.GONE);
        mTitleTvLeft.setText(getString(R.string.cancel));
        mTitleTvLeft.setVisibility(View.VISIBLE);
        mTitleIvLeft.setVisibility(View.INVISIBLE);
        mTitleTvCenter.setText(getString(R.string.select_city));
        mTitleTvCenter.setVisibility(View.VISIBLE);
        // A stored "12,5," gives mCities [12, 5]. The map is still empty here, so the buttons
        // setButton shows have no names yet.
        String citiesStr = SPUtils.getString(this, F_RECENT_CITY_LIST, "");
        mCities = convertList(citiesStr);
        setButton();
    }

    /**
     * Moves cityId to the front, adding it if absent, then persists the list and refreshes the
     * buttons; [3, 8, 5] with 8 gives [8, 3, 5].
     */
    public void setCityList(Integer cityId) {
        if (mCities == null)
            mCities = new ArrayList<Integer>();
        if (mCities.contains(cityId)) {
            // The Integer wrapper selects List.remove(Object); a plain int would remove by index
            // instead.
            mCities.remove(new Integer(cityId));
        }
        mCities.add(0, cityId);
        saveCityList();
        setButton();
    }

    private void saveCityList() {
        if (mCities == null)
            SPUtils.putString(this, F_RECENT_CITY_LIST, "");
        String cityIds = "";
        // Writes at most six ids (i from 0 to 5), each followed by a comma, and skips ids already
        // written; [11, 1, 11] gives "11,1,". convertList skips the empty piece after the trailing
        // comma.
        for (int i = 0; i < mCities.size() && i <= 5; i++) {
            // compare whole comma-separated entries so that e.g. "1" is not matched inside "11,"
            if (!("," + cityIds).contains("," + String.valueOf(mCities.get(i)) + ",")) {
                cityIds += String.valueOf(mCities.get(i)) + ",";
            }
        }
        SPUtils.putString(this, F_RECENT_CITY_LIST, cityIds);
    }

    private void setButton() {
        KLog.i(" cities = " + mCities.toString());
        // All five are hidden first so that buttons past the current list size do not keep old
        // labels.
        for (int i = 0; i < 5; i++) {
            mButtons[i].setVisibility(View.GONE);
        }

        // At most five entries get buttons; any sixth id stays stored but has no button.
        for (int i = 0; i < mCities.size() && i <= 4; i++) {
            mButtons[i].setText(mCityMap.get(mCities.get(i)));
            mButtons[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits on commas, skips empty pieces and keeps only the first of any duplicate, so "3,5,3,"
     * gives [3, 5]; null or empty input gives an empty list. A non-numeric piece makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static List<Integer> convertList(String citiesStr) {
        List<Integer> list = new ArrayList<Integer>();
        if (!TextUtils.isEmpty(citiesStr)) {
            String[] citys = citiesStr.split(",");
            for (int i = 0; i < citys.length; i++) {
                if (!TextUtils.isEmpty(citys[i]) && !list.contains(Integer.valueOf(citys[i])))
                    list.add(Integer.valueOf(citys[i]));
            }
        }
        return list;
    }

    private void setData() {
        // Nothing is built without a reply or when the reply has no countries.
        if (mResponse == null || mResponse.getCountryRegionListCount() < 1) return;
        // The map must be filled first because checkCityAvailable drops every recent id that has
        // no name in it.
        setCityMap();
        checkCityAvailable();
        // Each country gets a CityListFragment carrying its code under "s_country_code";
        // getCitiesFromResponse lists the tab titles in the same country order.
        for (int i = 0; i < mResponse.getCountryRegionListCount(); i++) {
            Bundle args = new Bundle();
            args.putString("s_country_code", mResponse.getCountryRegionList(i).getCountryCode());
            CityListFragment fragment = CityListFragment.newInstance(args);
            if (mFragments == null)
                mFragments = new ArrayList<Fragment>();
            mFragments.add(i, fragment);
        }

        mCityAdapter = new CityAdapter(getSupportFragmentManager(), this, getCitiesFromResponse(mResponse));
        mPager.setAdapter(mCityAdapter);
        mTab.setTabTitleTextSize(12);
        mTab.setTitleTextColor(Color.BLACK, Color.GRAY);
        mTab.setBackgroundColor(Color.WHITE);
        // Color.alpha(0) is 0, which as a color int is fully transparent.
        mTab.setSelectedIndicatorColors(Color.alpha(0));
        if (mResponse.getCountryRegionListCount() < 3) {
            mTab.setDistributeEvenly(true);
        }

        mTab.setViewPager(mPager);
        // Opens on the page of the reply's own country code, or on the first page.
        mPager.setCurrentItem(getIndexByCountry());
    }

    /**
     * The reply's warehouse region id becomes the recent city id and moves to the front of the
     * list; then every id with no name in mCityMap is removed, including that id if it has none.
     */
    private void checkCityAvailable() {
        int city = mResponse.getWarehouseRegionId();
        SPUtils.putString(this, F_RECENT_CITY_ID, "" + city);
        mCities.remove(new Integer(city));
        mCities.add(0, Integer.valueOf(city));

        // i-- rechecks the slot the next element shifted into: [7, 3, 9] with names only for 7 and
        // 9 removes 3 at i=1, then checks 9 at index 1, leaving [7, 9].
        for (int i = 0; i < mCities.size(); i++) {
            int cityId = mCities.get(i);
            if (mCityMap.get(cityId) == null) {
                mCities.remove(new Integer(cityId));
                i--;
            }
        }
        setButton();
    }

    /**
     * A region id that appears more than once keeps the last name seen.
     */
    private void setCityMap() {
        List<CsAddress.CountryRegionInfo> countryRegionInfos = mResponse.getCountryRegionListList();
        for (int i = 0; i < countryRegionInfos.size(); i++) {
            List<CsAddress.RegionInfo> regionInfos = countryRegionInfos.get(i).getRegionInfoListList();
            for (int j = 0; j < regionInfos.size(); j++) {
                List<CsAddress.RegionCityInfo> regionCityInfos = regionInfos.get(j).getRegionCityInfoListList();
                for (int k = 0; k < regionCityInfos.size(); k++) {
                    CsAddress.RegionCityInfo info = regionCityInfos.get(k);
                    mCityMap.put(info.getRegionId(), info.getRegionName());
                }
            }
        }

    }

    private List<String> getCitiesFromResponse(CsAddress.GetWarehouseRegionResponse regionResponse) {
        List<String> cities = new ArrayList<String>();
        for (int i = 0; i < regionResponse.getCountryRegionListCount(); i++) {
            cities.add(regionResponse.getCountryRegionList(i).getCountryName());
        }
        return cities;
    }

    /**
     * Loading stays shown until the reply; on failure the server message is toasted and nothing is
     * built.
     */
    private void getCityInfo() {
        showLoading();
        CsAddress.GetWarehouseRegionRequest.Builder builder = CsAddress.GetWarehouseRegionRequest.newBuilder();
        builder.setBaseuser(AccountManager.getInstance().getBaseUserRequest());
        builder.setLocaleCode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsAddress.GetWarehouseRegionResponse>() {
            @Override
            public void onSuccess(CsAddress.GetWarehouseRegionResponse response) {
                mResponse = response;
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        setData();
                    }
                });
                KLog.i("getCityList", response.toString() + "");
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mViewUtils.toast(errMsg);
                        closeLoading();
                    }
                });
            }
        });
    }

    /**
     * Shortcut button n calls setCity(n); a button is visible and clickable only while mCities has
     * that index, so the lookup in setCity stays in range.
     */
    @Override
    @OnClick({R.id.title_tv_left, R.id.first_btn, R.id.second_btn, R.id.third_btn, R.id.forth_btn, R.id.fifth_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tv_left:
                finish();
                break;
            case R.id.first_btn:
                setCity(0);
                break;
            case R.id.second_btn:
                setCity(1);
                break;
            case R.id.third_btn:
                setCity(2);
                break;
            case R.id.forth_btn:
                setCity(3);
                break;
            case R.id.fifth_btn:
                setCity(4);
                break;
        }
    }

    /**
     * Stores the chosen id and name, moves the id to the front, persists the list and closes the
     * screen without waiting for the save reply.
     */
    private void setCity(int position) {
        if (mCities == null) return;
        int cityId = mCities.get(position);
        SPUtils.putString(this, ChooseCityActivity.F_RECENT_CITY_ID, "" + cityId);
        SPUtils.putString(this, ChooseCityActivity.F_RECENT_CITY, mCityMap.get(cityId));
        // With a null listener, saveWareHouse shows its own loading indicator and closes it when
        // the reply comes.
        if (mCityMap.get(cityId) != null)
            saveWareHouse(cityId, null);

        mCities.remove(new Integer(cityId));
        mCities.add(0, Integer.valueOf(cityId));
        setButton();
        saveCityList();
        finish();
    }

    /**
     * 根据国家编号返回某个对象  null为没有 不为null为选择的对象
     *
     * @param code 国家编号
     * @return CsAddress.CountryRegionInfo
     */
    public CsAddress.CountryRegionInfo getRegionInfoListByCode(String code) {
        CsAddress.CountryRegionInfo info = null;
        if (TextUtils.isEmpty(code) || mResponse == null)
            return info;
        List<CsAddress.CountryRegionInfo> regionInfos = new ArrayList<CsAddress.CountryRegionInfo>();
        // The first country in reply order whose code matches is returned.
        for (int i = 0; i < mResponse.getCountryRegionListCount(); i++) {
            if (code.equals(mResponse.getCountryRegionList(i).getCountryCode())) {
                return mResponse.getCountryRegionList(i);
            }
        }
        return info;
    }

    /**
     * saveWareHouse  接口api  用做外部调用 设置城市
     *
     * @param id              城市地区id
     * @param listenerWithMsg 网络回调函数 错误回调
     */
    public void saveWareHouse(final int id, final RequestNetListenerWithMsg listenerWithMsg) {
        // A caller that passes a listener handles its own progress display and gets both outcomes
        // through it.
        if (listenerWithMsg == null)
            showLoading();
        CsAddress.SaveWarehouseRegionRequest.Builder builder = CsAddress.SaveWarehouseRegionRequest.newBuilder();
        builder.setBaseuser(AccountManager.getInstance().getBaseUserRequest());
        builder.setRegionid(id);
        NetEngine.postRequest(builder, new INetEngineListener<CsAddress.SaveWarehouseRegionResponse>() {
            @Override
            public void onSuccess(final CsAddress.SaveWarehouseRegionResponse response) {
                KLog.i("saveCity ", response.toString());
                // Bus events 109 and 162 are posted only on success, before the listener or
                // closeLoading runs.
                EventBus.getDefault().post(new BusEvent(109, null));
                EventBus.getDefault().post(new BusEvent(162, null));
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerWithMsg != null)
                            listenerWithMsg.onSuccess(response);
                        else
                            closeLoading();
                    }
                });

            }

            @Override
            public void onFailure(final int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerWithMsg != null)
                            listenerWithMsg.onFailure(ret, errMsg);
                        else
                            closeLoading();
                    }
                });
            }
        });
    }

    /**
     * A blank code in the reply, or a code that matches no country, gives page 0.
     */
    private int getIndexByCountry() {
        if (mResponse == null || TextUtils.isEmpty(mResponse.getCountryCode())) return 0;
        String code = mResponse.getCountryCode();
        List<CsAddress.CountryRegionInfo> infos = mResponse.getCountryRegionListList();
        for (int i = 0; i < infos.size(); i++) {
            if (code.equals(infos.get(i).getCountryCode()))
                return i;
        }
        return 0;
    }
}
