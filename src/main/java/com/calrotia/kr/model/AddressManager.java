/*
 * Keeps an in-memory tree of countries, provinces and cities, turns region codes into display
 * text, and sends the address-related network requests. Region data comes either from a
 * pipe-separated asset file, which is parsed line by line and then copied into the database on a
 * background thread, or, once a preference flag says the database is filled, from the database
 * itself. Both paths fill the same shared list and code-keyed maps. Lookups use those maps once
 * they are loaded and otherwise fall back to AddressDao queries. Network calls go through
 * NetEngine and report results only by posting a BusEvent on the default EventBus.
 */
package com.calrotia.kr.model;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.RegionBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.RegionBeanFactory;
import com.calrotia.kr.utils.SPUtils;

import de.greenrobot.event.EventBus;

import jalrotia.CsAddress;
import jalrotia.CsCard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AddressManager {
    /**
     * Type keys passed as the type argument of the text methods. getRegionStringMethod switches on
     * them; COUNTRY_TYPE is handled earlier by the callers, and any key it does not list,
     * ADDRESS_TYPE included, gets the default comma layout.
     */
    public static final String FOLLOW_TYPE = "follow_type";
    public static final String ADDRESS_TYPE = "address_type";
    public static final String OBSERVER_TYPE = "observer_type";
    public static final String USER_TYPE = "user_type";
    public static final String EDIT_ADDRESS_TYPE = "edit_address_type";
    public static final String COUNTRY_TYPE = "country_type";

    /**
     * Eagerly created single instance, so every caller shares the same maps and address list.
     */
    private static AddressManager sAddressManager = new AddressManager();

    /**
     * Countries in read order. When built from the asset file, the first entry is a "please
     * choose" placeholder.
     */
    public List<RegionBean> mCountryList;

    /**
     * Keyed by country code, then by province code. Built from the file, each list starts with a
     * "please choose" placeholder, so a picker can show it first.
     */
    public ArrayMap<String, List<RegionBean>> mCountryProvinceMap;
    public ArrayMap<String, List<RegionBean>> mProvinceCityMap;
    /**
     * Flat code-to-bean indexes used for direct lookups by getRegionTextByRAM and getRegionByCode.
     * Countries, provinces and cities each have their own map.
     */
    public ArrayMap<String, RegionBean> mCodeCountryMap;
    public ArrayMap<String, RegionBean> mCodeProvinceMap;
    public ArrayMap<String, RegionBean> mCodeCityMap;

    /**
     * Addresses gathered across result pages. Page 1 replaces the list; later pages append to it.
     */
    public LinkedList<CsAddress.CustomerAddress> mAddressesList;
    /**
     * Set to true only after a full parse of the asset file or a full database read. It decides
     * whether lookups use the maps or the database.
     */
    private boolean mIsRAMDataReady = false;

    private AddressManager() {
    }

    /**
     * Always returns the same instance created at class load.
     */
    public static AddressManager getInstance() {
        return sAddressManager;
    }

    /**
     * Creates an empty map on first access, so callers never get null from this getter. The direct
     * field may still be null.
     */
    public ArrayMap<String, RegionBean> getCodeCountryMap() {
        if (mCodeCountryMap == null) {
            mCodeCountryMap = new ArrayMap<>();
        }
        return mCodeCountryMap;
    }

    public ArrayMap<String, List<RegionBean>> getProvinceCityMap() {
        if (mProvinceCityMap == null) {
            mProvinceCityMap = new ArrayMap<>();
        }
        return mProvinceCityMap;
    }

    public ArrayMap<String, List<RegionBean>> getCountryProvinceMap() {
        if (mCountryProvinceMap == null) {
            mCountryProvinceMap = new ArrayMap<>();
        }
        return mCountryProvinceMap;
    }

    public List<RegionBean> getCountryList() {
        if (mCountryList == null) {
            mCountryList = new ArrayList<>();
        }

        return mCountryList;
    }

    /*获得请选择字串*/
    public String getPleaseChooseString() {
        // Text for the placeholder entries put at the head of the country, province and city
        // lists.
        return SysApplication.getContext().getResources().getString(R.string.user_info_drtail_please_choose);
    }

    /**
     * 从数据库或资源文件中拿数据
     */
    public void prepareAddressData() {
        // The flag is written only at the end of the background insert in insertToDB. If that
        // thread has not finished, or the process dies before it does, the next call parses the
        // asset file again.
        boolean isDBReady = (boolean) SPUtils.get(SysApplication.getContext(), "IS_ADDRESS_DB_READY", false);
        if (isDBReady) {
            readDataFromDB();
        } else {
            readDataAndInsertDB();
        }
    }

    /*新用户读取数据放入内存和数据库中*/
    public void readDataAndInsertDB() {
        BufferedReader bufReader = null;
        try {
            // Each non-empty line is one region record. Lines are handled in file order, so a city
            // is stored only if its province line came earlier.
            InputStreamReader in = new InputStreamReader(SysApplication.getContext().getAssets().open("ybregioncode.txt"));
            bufReader = new BufferedReader(in);
            String txtString;
            while ((txtString = bufReader.readLine()) != null) {
                if (TextUtils.isEmpty(txtString)) continue;
                handleAddressRegionData(txtString);
            }
            LogUtils.e("文件-内存读取完毕");
            // Memory is marked ready before the database copy starts. Lookups can use the maps
            // while the background insert is still running.
            mIsRAMDataReady = true;
            insertToDB();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses one pipe-separated record and merges it into the shared maps. Field 1 is the region
     * code, the second-to-last field is the name and the last field is the region number. The
     * number of underscore parts in the code sets the level. For example, "A" is a country, "A_1"
     * is a province of A, and "A_1_2" is a city of province A_1. It returns the bean built for the
     * record even when the record was a duplicate and nothing was stored.
     */
    private RegionBean handleAddressRegionData(String txtString) {
        RegionBean regionBean = null;
        AddressDao.getInstance(SysApplication.getContext());
        String[] split = txtString.split("\\|");
        String regionCode = split[1];
        String[] regionCodeStrings = regionCode.split("\\_");
        if (regionCodeStrings.length == 1) {
            RegionBean countryBean = RegionBeanFactory.getInstance().createCountryBean(regionCodeStrings[0], split[split.length - 2]);
            regionBean = countryBean;
            if (mCountryList == null) {
                mCountryList = new ArrayList<>();
                // The placeholder goes in only when the list is first created, so it stays at
                // index 0.
                mCountryList.add(new RegionBean(getPleaseChooseString()));
            }

            // Duplicates are detected through RegionBean equality. The code map is still
            // overwritten with the new bean either way.
            if (!mCountryList.contains(countryBean)) {
                mCountryList.add(countryBean);
            }
            //放入code 国家的map集合中
            if (mCodeCountryMap == null) {
                mCodeCountryMap = new ArrayMap<>();
            }
            mCodeCountryMap.put(countryBean.getRegionCode(), countryBean);
        } else if (regionCodeStrings.length == 2) {
            if (mCountryProvinceMap == null) {
                mCountryProvinceMap = new ArrayMap<>();
            }

            //获得该国家的省集合
            List<RegionBean> provinceBeans = mCountryProvinceMap.get(regionCodeStrings[0]);
            // The first province of a country starts a new list with the placeholder. The list is
            // put into the map further down, and only when a new province is added.
            if (provinceBeans == null) {
                provinceBeans = new ArrayList<>();
                provinceBeans.add(new RegionBean(getPleaseChooseString()));
            }

            RegionBean provinceBean = RegionBeanFactory.getInstance().createProvinceBean(regionCodeStrings[0], split[1], split[split.length - 2], split[split.length - 1]);
            regionBean = provinceBean;
            if (!provinceBeans.contains(provinceBean)) {
                provinceBeans.add(provinceBean);

                if (mCodeProvinceMap == null) {
                    mCodeProvinceMap = new ArrayMap<>();
                }
                mCodeProvinceMap.put(provinceBean.getRegionCode(), provinceBean);

                mCountryProvinceMap.put(regionCodeStrings[0], provinceBeans);
                if (mProvinceCityMap == null) {
                    mProvinceCityMap = new ArrayMap<>();
                }

                // Every new province gets an empty city list holding only the placeholder. The
                // city branch depends on this list to exist before it adds any cities.
                ArrayList<RegionBean> cityBeans = new ArrayList<>();
                cityBeans.add(new RegionBean(getPleaseChooseString()));
                mProvinceCityMap.put(provinceBean.getRegionCode(), cityBeans);
            }
        } else {
            //城市名  city
            String provinceCode = regionCodeStrings[0] + "_" + regionCodeStrings[1];
            List<RegionBean> cityBeans = mProvinceCityMap.get(provinceCode);
            RegionBean cityBean = RegionBeanFactory.getInstance().createCityBean(provinceCode, regionCode, split[split.length - 2], split[split.length - 1]);
            regionBean = cityBean;
            // When the province list is missing, the city bean is returned but is not put into any
            // map.
            if (cityBeans != null && !cityBeans.contains(cityBean)) {
                cityBeans.add(cityBean);

                if (mCodeCityMap == null) {
                    mCodeCityMap = new ArrayMap<>();
                }
                mCodeCityMap.put(cityBean.getRegionCode(), cityBean);
                mProvinceCityMap.put(provinceCode, cityBeans);
            }

        }
        return regionBean;
    }

    /*插入数据库中*/
    public void insertToDB() {
        // The insert runs on a new thread so the caller is not blocked. It walks the maps in
        // country, then province, then city order, so parent rows are written before their
        // children.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (RegionBean countryBean : mCountryList) {
                    AddressDao addressDao = AddressDao.getInstance(SysApplication.getContext());
                    // Beans with an empty code are skipped, and only entries with a real code are
                    // written.
                    if (!TextUtils.isEmpty(countryBean.getRegionCode())) {
                        addressDao.insertCountry(countryBean.getRegionCode(), countryBean.getRegionName());
                    }
                    List<RegionBean> provinceBeans = mCountryProvinceMap.get(countryBean.getRegionCode());
                    if (provinceBeans != null) {
                        for (RegionBean provinceBean : provinceBeans) {

                            if (!TextUtils.isEmpty(provinceBean.getRegionCode())) {
                                addressDao.insertProvince(provinceBean.getCountryCode(), provinceBean.getRegionCode(), provinceBean.getRegionName(), provinceBean.getRegionNumber());
                            }
                            List<RegionBean> cityBeans = mProvinceCityMap.get(provinceBean.getRegionCode());
                            if (cityBeans != null) {
                                for (RegionBean cityBean : cityBeans) {
                                    if (!TextUtils.isEmpty(cityBean.getRegionCode())) {
                                        // The city row takes its country code from the enclosing
                                        // province bean, not from the city bean.
                                        addressDao.insertCity(provinceBean.getCountryCode(), cityBean.getProvinceCode(), cityBean.getRegionCode(), cityBean.getRegionName(), cityBean.getRegionNumber());
                                    }
                                }
                            }
                        }
                    }

                }
                LogUtils.e("地址数据库多线程插入完毕");
                // Set only after every row has been inserted. prepareAddressData then takes the
                // database path on later runs.
                SPUtils.put(SysApplication.getContext(), "IS_ADDRESS_DB_READY", true);
            }
        }).start();
    }

    /*从数据库中读取数据以便之后的显示*/
    public void readDataFromDB() {
        // Replaces the country list with database rows, so the file-only placeholder is not added
        // here. The nested loops run one province query per country and one city query per
        // province.
        mCountryList = AddressDao.getInstance(SysApplication.getContext()).getAllCountryData();
        for (RegionBean countryBean : mCountryList) {
            //放入所属国家的地区Code集合中
            if (mCodeCountryMap == null) {
                mCodeCountryMap = new ArrayMap<>();
            }
            mCodeCountryMap.put(countryBean.getRegionCode(), countryBean);

            //读取省的数据
            List<RegionBean> provincesData = AddressDao.getInstance(SysApplication.getContext())
                    .getProvincesData(countryBean.getRegionCode());

            //，省的集合放入所属国家中 并放入所属地区Code集合中
            for (RegionBean provinceBean : provincesData) {
                //读取省对应的城市数据
                List<RegionBean> citysData = AddressDao.getInstance(SysApplication.getContext())
                        .getCitysData(provinceBean.getRegionCode());

                if (mProvinceCityMap == null) {
                    mProvinceCityMap = new ArrayMap<>();
                }
                //省Code与城市集合对应
                mProvinceCityMap.put(provinceBean.getRegionCode(), citysData);

                //放入所属地区Code的集合中
                if (mCodeProvinceMap == null) {
                    mCodeProvinceMap = new ArrayMap<>();
                }
                mCodeProvinceMap.put(provinceBean.getRegionCode(), provinceBean);

                //给城市集合填充相应的数据，并放入集合中
                for (RegionBean cityBean : citysData) {
                    if (mCodeCityMap == null) {
                        mCodeCityMap = new ArrayMap<>();
                    }
                    mCodeCityMap.put(cityBean.getRegionCode(), cityBean);
                }
            }
            if (mCountryProvinceMap == null) {
                mCountryProvinceMap = new ArrayMap<>();
            }
            // Stored after the province loop, so the country's province list is in place once its
            // cities are indexed.
            mCountryProvinceMap.put(countryBean.getRegionCode(), provincesData);
        }
        LogUtils.e("从数据库中拉取完毕");
        // Only now do getRegionStringByCode and getRegionByCode switch from database queries to
        // these maps.
        mIsRAMDataReady = true;
    }

    /**
     * 不使用数据库查询,而是用内存中的集合查询地址
     */
    public String getRegionTextByRAM(@NonNull String regionCode, @NonNull String type) {

        // Returns "" for an empty code and for a known country with no matching province, which
        // includes a bare country code such as "A". Returns the raw first code part when the
        // country is unknown. For example, with maps holding A→"C" and A_1→"P", the code "A_1"
        // with OBSERVER_TYPE gives "P,C", and with COUNTRY_TYPE it gives "C".
        String text = "";
        if (!TextUtils.isEmpty(regionCode)) {
            String countryString;
            String provinceString;
            String cityString = "";
            boolean isProvince = false;
            String[] codeSplit = regionCode.split("\\_");
            // One or two parts count as a province. Only a three-part code triggers the city
            // lookup.
            if (codeSplit.length < 3) {
                isProvince = true;
            }
            RegionBean regionBean = mCodeCountryMap.get(codeSplit[0]);
            if (regionBean != null) {
                countryString = regionBean.getRegionName();
                RegionBean provinceBean = codeSplit.length > 1 ? mCodeProvinceMap.get(codeSplit[0] + "_" + codeSplit[1]) : null;

                if (provinceBean != null) {
                    provinceString = provinceBean.getRegionName();
                    if (!isProvince) {

                        RegionBean cityBean = mCodeCityMap.get(regionCode);
                        if (cityBean != null) {
                            cityString = cityBean.getRegionName();
                        }
                    }

                    if (!type.equals(COUNTRY_TYPE)) {
                        text = getRegionStringMethod(countryString, provinceString, cityString, isProvince,type);
                    } else {
                        text = countryString;
                    }
                }
            } else {
                text = codeSplit[0];
            }
        }
        return text;
    }

    /*从字典或数据库中获得地址字串*/
    public String getRegionStringByCode(@NonNull String regionCode, @NonNull String type) {

        boolean isReady = (boolean) SPUtils.get(SysApplication.getContext(), "IS_ADDRESS_DB_READY", false);
        String regionString = "";

        // The database is queried only when it is filled and memory is not yet loaded. Otherwise
        // the memory maps answer, even if they are still empty.
        if (isReady && !mIsRAMDataReady) {
            AddressDao addressDao = AddressDao.getInstance(SysApplication.getContext());
            // The single row found by code decides the branch. A province row gives its country
            // code directly. For a city row, the country code is the part before the first
            // underscore of its province code.
            RegionBean regionNameByCode = addressDao.getRegionNameByCode(regionCode, false);
            if (type.equals(AddressManager.COUNTRY_TYPE)) {
                if (regionNameByCode.isProvince()) {
                    regionString = addressDao.getRegionNameByCode(regionNameByCode.getCountryCode(), false).getRegionName();
                } else {
                    String[] codeSplit = regionNameByCode.getProvinceCode().split("\\_");
                    RegionBean regionBean = addressDao.getRegionNameByCode(codeSplit[0], false);
                    regionString = regionBean.getRegionName();
                }
            } else {
                if (regionNameByCode.isProvince()) {

                    String countryString = addressDao.getRegionNameByCode(regionNameByCode.getCountryCode(), false).getRegionName();
                    // An empty city string is passed with isProvince set to true, so the formatter
                    // uses its two-part layout.
                    regionString = getRegionStringMethod(countryString, regionNameByCode.getProvinceName(), "", true,type);
                } else {
                    String[] codeSplit = regionNameByCode.getProvinceCode().split("\\_");
                    String countryString = addressDao.getRegionNameByCode(codeSplit[0], false).getRegionName();
                    regionString = getRegionStringMethod(countryString, regionNameByCode.getProvinceName(), regionNameByCode.getRegionName(), false,type);
                }

            }
        } else {
            regionString = getRegionTextByRAM(regionCode, type);
        }

        return regionString;
    }

    /*地址拼装标准方法*/
    public String getRegionStringMethod(String coStr, String pStr, String ciStr, boolean isProvince, String type) {
        String regionString;
        switch (type) {
            case OBSERVER_TYPE:
            default:
                if(isProvince){
                    regionString = pStr + "," + coStr;
                }else {
                    regionString = ciStr + "," + pStr + "," + coStr;
                }
                break;
            case USER_TYPE:
                if(isProvince){
                    regionString = pStr + "," + coStr;
                }else {
                    regionString = pStr + " " + ciStr + "," + coStr;
                }
                break;
            case FOLLOW_TYPE:
                if(isProvince){
                    regionString = coStr + " " + pStr ;
                }else {
                    regionString = pStr + " " + ciStr;
                }
                break;
            case EDIT_ADDRESS_TYPE:
                if(isProvince){
                    regionString = pStr ;
                }else {
                    regionString = ciStr + " " + pStr;
                }
                break;
        }
        return regionString;
    }

    /*地址填充*/
    public RegionBean getRegionByCode(String code) {
        boolean isReady = (boolean) SPUtils.get(SysApplication.getContext(), "IS_ADDRESS_DB_READY", false);
        RegionBean regionBean;
        // Before memory is loaded, the DAO answers every code. After that, the number of
        // underscore parts picks the map: two for a province, three for a city, and anything else
        // for a country. A miss returns null.
        if (!mIsRAMDataReady) {
            regionBean = AddressDao.getInstance(SysApplication.getContext()).getRegionNameByCode(code,false);
        } else {
            String[] codeSplit = code.split("\\_");
            if (codeSplit.length == 2) {
                String provinceCode = codeSplit[0] + "_" + codeSplit[1];
                regionBean = mCodeProvinceMap.get(provinceCode);

            } else if (codeSplit.length == 3) {
                regionBean = mCodeCityMap.get(code);
            } else {
                regionBean = mCodeCountryMap.get(code);
            }
        }

        return regionBean;
    }

    /**
     * 获得收件人信息列表
     *
     * @param pageNum   页码
     * @param searchKey 搜索的关键字（可空）
     */
    public void getCustomerAddressListRequest(final int pageNum, String searchKey) {
        // The list is also created when it is still null, so the first request works even when the
        // first page asked for is not 1.
        if (mAddressesList == null || pageNum == 1) {
            mAddressesList = new LinkedList<>();
        }

        CsAddress.GetCustomerAddressListRequest.Builder requestBuilder = CsAddress.GetCustomerAddressListRequest.newBuilder();
        requestBuilder.setBaseuser(AccountManager.getInstance().mBaseUserRequest);
        requestBuilder.setPageNum(pageNum);
        requestBuilder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        if (!TextUtils.isEmpty(searchKey)) {
            requestBuilder.setKey(searchKey);
        }
        // The result is not returned. Listeners receive BusEvent 76 with a success flag and, on
        // success, the "more pages" flag and the total count.
        NetEngine.postRequest(requestBuilder, new INetEngineListener<CsAddress.GetCustomerAddressListResponse>() {
            @Override
            public void onSuccess(CsAddress.GetCustomerAddressListResponse response) {
                boolean more = response.getMore();
                List<CsAddress.CustomerAddress> addressesList = response.getAddressesList();

                for (int i = 0; i < addressesList.size(); i++) {
                    CsAddress.CustomerAddress customerAddress = addressesList.get(i);
                    boolean isDefault = customerAddress.getIsDefault();
                    // Default addresses are moved to the front with addFirst. When a page has
                    // several defaults, the last one seen ends up first.
                    if (isDefault) {
                        mAddressesList.addFirst(customerAddress);
                    } else {
                        mAddressesList.add(customerAddress);
                    }
                }
                int count = response.getCount();

                EventBus.getDefault().post(new BusEvent(76, true, more, count));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(76, false, false));
            }
        });
    }

    /*删除地址请求*/
    public void deletAddressRequest(final int addressID) {

        CsAddress.DelCustomerAddressRequest.Builder requestBuilder = CsAddress.DelCustomerAddressRequest.newBuilder();
        requestBuilder.setAddressId(addressID);

        // The local address list is not changed here. Receivers of BusEvent 77 have to reload or
        // update their own view.
        NetEngine.postRequest(requestBuilder, new INetEngineListener<CsAddress.DelCustomerAddressResponse>() {
            @Override
            public void onSuccess(CsAddress.DelCustomerAddressResponse response) {
                EventBus.getDefault().post(new BusEvent(77, true));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(77, false));
            }
        });
    }

    /*设置默认地址的请求*/
    public void setAddressDefault(final CsAddress.CustomerAddress address, final String className) {
        CsAddress.EditCustomerAddressRequest.Builder requestBuilder = CsAddress.EditCustomerAddressRequest.newBuilder();
        requestBuilder.setAddress(address);
        requestBuilder.setBaseuser(AccountManager.getInstance().mBaseUserRequest);

        NetEngine.postRequest(requestBuilder, new INetEngineListener<CsAddress.EditCustomerAddressResponse>() {
            @Override
            public void onSuccess(CsAddress.EditCustomerAddressResponse response) {
                LogUtils.e("我是请求是否默认成功");
                // Only on success is the account's current region and country copied from this
                // address. The class name travels in BusEvent 78 so the screen that asked can tell
                // the reply is its own.
                AccountManager.getInstance().regionID = address.getRegionId();
                AccountManager.getInstance().countryCode = address.getCountryCode();
                EventBus.getDefault().post(new BusEvent(78, true,className));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(78, false,className));
            }
        });
    }

    /**
     * Asks for region changes since the time stored in preferences and applies each record both to
     * memory and to the database. The stored time is replaced with the server's update time only
     * after every record has been processed. A failure only logs, so the old time is kept and the
     * next call asks again.
     */
    public void getUpdateCountryAndRegionRequest() {
        CsCard.GetUpdateCountryAndRegionRequest.Builder requestBuilder = CsCard.GetUpdateCountryAndRegionRequest.newBuilder();
        String updateTime = SPUtils.getString(SysApplication.getContext(), "DDRESS_UPDATE_TIME", "2017-03-16 18:00:00");
        requestBuilder.setTime(updateTime);
        requestBuilder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());

        NetEngine.postRequest(requestBuilder, new INetEngineListener<CsCard.GetUpdateCountryAndRegionResponse>() {
            @Override
            public void onSuccess(CsCard.GetUpdateCountryAndRegionResponse response) {
                LogUtils.e("请求更新地址数据成功:" + response.toString());
                List<CsCard.CountryAndRegionInfo> countryAndRegionList = response.getCountryAndRegionList();
                final String updateTime = response.getUpdateTime();
                for (CsCard.CountryAndRegionInfo countryAndRegionInfo : countryAndRegionList) {
                    // Server records use the same pipe format as the asset file, so the shared
                    // parser also merges them into the in-memory maps.
                    RegionBean regionBean = handleAddressRegionData(countryAndRegionInfo.getStrCountryAndRegion());

                    AddressDao addressDao = AddressDao.getInstance(SysApplication.getContext());
                    // Countries are looked up in the database by code, and other levels by region
                    // number.
                    String regionCode = regionBean.isCountry() ? regionBean.getRegionCode() : regionBean.getRegionNumber();
                    boolean isCountry = !regionBean.isCountry();
                    RegionBean dbRegionBean = addressDao.getRegionNameByCode(regionCode, isCountry);
                    // A returned bean with an empty code means no matching row, so the record is
                    // inserted. Otherwise the existing row is updated, or rewritten through the
                    // insert methods for provinces and cities.
                    if (TextUtils.isEmpty(dbRegionBean.getRegionCode())) {

                        if (regionBean.isCountry()) {
                            addressDao.insertCountry(regionBean.getRegionCode(), regionBean.getRegionName());

                        } else if (regionBean.isProvince()) {
                            addressDao.insertProvince(regionBean.getCountryCode(), regionBean.getRegionCode(), regionBean.getRegionName(), regionBean.getRegionNumber());
                        } else if (regionBean.isCity()) {
                            // Cities are written with an empty country code. Only the province
                            // code ties them to their parents.
                            addressDao.insertCity("", regionBean.getProvinceCode(), regionBean.getRegionCode(), regionBean.getRegionName(), regionBean.getRegionNumber());
                        }
                    } else {
                        if (regionBean.isCountry()) {
                            addressDao.updateCountry(regionBean);
                        } else if (regionBean.isProvince()) {
                            addressDao.insertProvince(regionBean.getCountryCode(), regionBean.getRegionCode(), regionBean.getRegionName(), regionBean.getRegionNumber());
                        } else if (regionBean.isCity()) {
                            addressDao.insertCity("", regionBean.getProvinceCode(), regionBean.getRegionCode(), regionBean.getRegionName(), regionBean.getRegionNumber());
                        }

                    }
                }
                SPUtils.putString(SysApplication.getContext(), "DDRESS_UPDATE_TIME", updateTime);
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                LogUtils.e("请求更新地址数据失败" + ret + "  " + errMsg);
            }
        });

    }

    /**
     * Fetches the address linked to a parcel and repackages the response fields as a
     * CustomerAddress. That lets listeners of BusEvent 155 treat it like an entry from the address
     * list.
     */
    public void getParcelAddressRequest(long parcelId) {
        CsAddress.InitAddressAjaxRequest.Builder requestBuilder = CsAddress.InitAddressAjaxRequest.newBuilder();
        requestBuilder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        // The parcel id is narrowed to int because the request field is set as an int.
        requestBuilder.setParcelId((int) parcelId);
        requestBuilder.setAppType(2);
        requestBuilder.setLocaleCode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(requestBuilder, new INetEngineListener<CsAddress.InitAddressAjaxResponse>() {
            @Override
            public void onSuccess(CsAddress.InitAddressAjaxResponse response) {
                CsAddress.CustomerAddress.Builder builder = CsAddress.CustomerAddress.newBuilder();
                builder.setStreet(response.getStreet());
                builder.setPostcode(response.getPostcode());
                builder.setName(response.getName());
                builder.setCountryname(response.getCountryName());
                builder.setCountryCode(response.getCountryCode());
                builder.setRegionname(response.getRegionName());
                builder.setRegionId(response.getRegionId());
                builder.setPhone(response.getTelephone());

                EventBus.getDefault().post(new BusEvent(155,true,builder.build()));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // On failure the event carries the error code and message joined into one string,
                // instead of an address.
                EventBus.getDefault().post(new BusEvent(155,false,ret+errMsg));
            }
        });
    }
}
