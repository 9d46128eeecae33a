/*
 * Singleton that holds the signed-in user's profile, currency, region and badge-count data and
 * sends the user-related CsUser requests that fill it. Each request method builds a protobuf
 * request, attaches the base user header from AccountManager and posts it through NetEngine.
 * Results reach the UI mainly as BusEvents on the default EventBus, each with a numeric code and a
 * success flag, rather than as return values. Callbacks store what they parse in this shared
 * instance, so screens should wait for the matching event (72 after getUserDetailInfo, 68 after
 * getCurrencyListRequest, 112 after getUserSimpleInfo) before reading the public fields.
 */
package com.calrotia.kr.model;

import android.content.Context;
import android.util.Log;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.BottomStateBean;
import com.calrotia.kr.bean.PreferencesBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.RequestNetListener;
import com.calrotia.kr.ui.activity.AddRequireActivity;
import com.calrotia.kr.ui.activity.choose_address.AddressBundleBean;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.DataCleanManager;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.SPUtils;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import jalrotia.CsUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserManager {
    private static final String TAG = "AccountManager";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static UserManager ourInstance = new UserManager();
    /**
     * Stays null until the first successful currency list reply, then disposalData rebuilds it
     * from scratch on every reply.
     */
    public List<PreferencesBean> mPreferencesBeanList;
    /**
     * Raw currency list from the last successful reply; disposalData walks it in server order.
     */
    public List<CsUser.CurrencyList> mCurrencyListList;
    public String avater = "";
    public String nikename = "";
    public int type;
    public int albumCount;
    public int followingShopCount;
    public int followingAlbumCount;
    public int likeCount;
    public int itemCount;


    /**
     * These four are filled by setUserDetailInfo from field types 6, 3, 17 and 8, and keep their
     * old values if a reply omits a type.
     */
    public String mBrithday;
    public String mEmail;
    public String mHomePage;
    public String mMobile;

    /**
     * Either "city province" joined by a space or the raw region name, as built in
     * getUserSimpleInfo.
     */
    public String mCurrentRegionStr;//获取Region(国家的地区名字)

    /**
     * For example, region "CityA~ProvB|130000" with country name "C" gives "CityA ProvB,C".
     */
    public String mFullRegionName;//获取那个用,隔开的两个字段

    public String mRegionCode; //存放Region的CODE用的
    public String mCountryCode; //存放国家的CODE用的
    public String mRegionID; //存放Region的ID用的
    /**
     * Raw string value of field type 16; it is not parsed here.
     */
    public String mMemberEnd; //存放时间

    public int mUin;// 存放uin
    public String mCurrentCountryStr;//来源于国家名，和地区名分开显示

    public String mIntro;

    /**
     * Null until getAllRedPointNum succeeds; getBottomStateBean hides the null from callers.
     */
    private BottomStateBean mBottomStateBean;
    /**
     * Stays 0 until field type 14 arrives in a detail reply.
     */
    private int mMemberGroup;
    /**
     * Null until getMemberGroupNameRequest succeeds; getGroupName turns null into an empty string.
     */
    private String mGroupName;

    /**
     * Private so the instance in ourInstance is the only one.
     */
    private UserManager() {

    }

    public static UserManager getInstance() {
        return ourInstance;
    }


    /**
     * Sends one field type and value pair. Only types 1 and 3 report back: type 1 posts 66 with
     * the new value on success only, type 3 posts 67 with true or false; any other type reports
     * nothing either way.
     */
    public void setUserInfo(final int whatSetFiled, final String value) {
        CsUser.SetUserInfoFieldRequest.Builder builder = CsUser.SetUserInfoFieldRequest.newBuilder();
        CsUser.UserInfoField.Builder tempBuilder = CsUser.UserInfoField.newBuilder();
        tempBuilder.setFieldType(whatSetFiled);
        tempBuilder.setFieldValue(value);
        builder.addFields(tempBuilder);
        builder.setBaseuser(AccountManager.getInstance().mBaseUserRequest);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.SetUserInfoFieldResponse>() {
            @Override
            public void onSuccess(CsUser.SetUserInfoFieldResponse response) {
                response.toString();
                if (1 == whatSetFiled) {
                    EventBus.getDefault().post(new BusEvent(66, value));
                } else if (3 == whatSetFiled) {
                    EventBus.getDefault().post(new BusEvent(67, true));
                }
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                if (3 == whatSetFiled) {
                    EventBus.getDefault().post(new BusEvent(67, false));
                }
            }
        });
    }


    /**
     * Adds one field per map entry in the map's iteration order, so an empty map sends a request
     * with no fields. Success or failure is reported on code 73 whatever fields were sent.
     */
    public void setUserInfo(final Map<Integer, String> paramMap) {
        CsUser.SetUserInfoFieldRequest.Builder builder = CsUser.SetUserInfoFieldRequest.newBuilder();
        builder.setBaseuser(AccountManager.getInstance().mBaseUserRequest);
        for (Map.Entry<Integer, String> entry : paramMap.entrySet()) {
            CsUser.UserInfoField.Builder tempBuilder = CsUser.UserInfoField.newBuilder();
            tempBuilder.setFieldType(entry.getKey());
            tempBuilder.setFieldValue(entry.getValue());
            builder.addFields(tempBuilder);
        }
        // Only logs the current currency code; it does not go into the request.
        KLog.i(" currency_code " + AccountManager.getInstance().getCurrencyCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.SetUserInfoFieldResponse>() {
            @Override
            public void onSuccess(CsUser.SetUserInfoFieldResponse response) {
                response.toString();
                EventBus.getDefault().post(new BusEvent(73, true));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(73, false));
            }
        });
    }


    //获得用户详细信息
    public void getUserDetailInfo() {
        // Asks for nine field types, and setUserDetailInfo recognises exactly these nine, so a
        // type added here also needs a branch there.
        CsUser.GetUserInfoFieldRequest.Builder builder = CsUser.GetUserInfoFieldRequest.newBuilder();
        builder.addFields(3);
        builder.addFields(17);
        builder.addFields(6);
        builder.addFields(8);
        builder.addFields(16);

        builder.addFields(7);
        builder.addFields(20);
        builder.addFields(19);

        builder.addFields(14);
        builder.setBaseuser(AccountManager.getInstance().mBaseUserRequest);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetUserInfoFieldResponse>() {
            @Override
            public void onSuccess(CsUser.GetUserInfoFieldResponse response) {
                List<CsUser.UserInfoField> fieldsList = response.getFieldsList();
                setUserDetailInfo(fieldsList);
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // Failure posts 72 false; the matching 72 true comes from setUserDetailInfo after
                // the fields are stored.
                EventBus.getDefault().post(new BusEvent(72, false));
            }
        });
    }

    //更新头像信息
    public void getUserDetailInfoByHeadIcon() {
        // Asks only for field type 1. The success callback does not touch the reply, and failure
        // posts code 72, the same code that getUserDetailInfo uses.
        CsUser.GetUserInfoFieldRequest.Builder builder = CsUser.GetUserInfoFieldRequest.newBuilder();
        builder.addFields(1);
        builder.setBaseuser(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetUserInfoFieldResponse>() {
            @Override
            public void onSuccess(CsUser.GetUserInfoFieldResponse response) {
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(72, false));
            }
        });
    }

    /**
     * Assigns each returned field to its member by type, ignores unknown types, then posts 72 true
     * once the loop ends, so subscribers see all values stored together.
     */
    private void setUserDetailInfo(List<CsUser.UserInfoField> fieldsList) {
        for (int x = 0; x < fieldsList.size(); x++) {
            CsUser.UserInfoField userInfoField = fieldsList.get(x);
            int fieldType = userInfoField.getFieldType();
            if (3 == fieldType) {
                mEmail = userInfoField.getFieldValue();
            } else if (6 == fieldType) {
                mBrithday = userInfoField.getFieldValue();
            } else if (17 == fieldType) {
                mHomePage = userInfoField.getFieldValue();
            } else if (16 == fieldType) {

                mMemberEnd = userInfoField.getFieldValue();
            } else if (8 == fieldType) {
                mMobile = userInfoField.getFieldValue();
            } else if (7 == fieldType) {
                mRegionCode = userInfoField.getFieldValue();
            } else if (20 == fieldType) {
                mCountryCode = userInfoField.getFieldValue();
            } else if (19 == fieldType) {
                mRegionID = userInfoField.getFieldValue();
            } else if (14 == fieldType) {
                // Integer.valueOf throws on an empty or non-numeric value, which ends the loop
                // early and skips the 72 event.
                mMemberGroup = Integer.valueOf(userInfoField.getFieldValue());
            }
        }
        EventBus.getDefault().post(new BusEvent(72, true));
    }

    /**
     * 获取其他用户的信息
     * @param uin
     * @param listener
     */
    public void getUserSimpleInfo(final int uin, final RequestNetListener listener) {
        // Looks up another user by uin and builds an AddressBundleBean from the region name in the
        // reply; the bean travels on event 112.
        CsUser.GetSimpleUserInfoRequest.Builder builder = CsUser.GetSimpleUserInfoRequest.newBuilder();
        builder.setAuthor(uin);
        builder.setBaseuser(AccountManager.getInstance().getBaseUserRequest());
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode()).setType(1);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetSimpleUserInfoResponse>() {
            @Override
            public void onSuccess(final CsUser.GetSimpleUserInfoResponse response) {
                KLog.i("AccountManager jordan", response.toString());
                mCurrentCountryStr = response.getCountryname();
                String regionName = response.getRegionname();
                // split takes a regex, so the pipe is escaped; "CityA~ProvB|130000" becomes
                // ["CityA~ProvB", "130000"].
                String[] regionSplit = regionName.split("\\|"); //这个里面内容是 xxx晋中~山西|130000 所以要先进行一次|的截取

                AddressBundleBean addressBundleBean = new AddressBundleBean();
                // With at least two parts, the second is stored as the province id. If the first
                // part has no "~", only the id is set, and this method leaves the city, province
                // and selected strings unset.
                if (regionSplit.length >= 2) {
                    String parentId = regionSplit[1];
                    addressBundleBean.setDefaultProvinceId(parentId);
                    // "CityA~ProvB" splits into city "CityA" and province "ProvB", which are shown
                    // as "CityA ProvB".
                    String[] split = regionSplit[0].split("~"); //这个里面内容是 西区~山西 那么进行第二次切割 取出真正需要的地区
                    if (split.length >= 2) {
                        String city = split[0];
                        String province = split[1];
                        addressBundleBean.setCityString(city);
                        addressBundleBean.setProvinceString(province);
                        addressBundleBean.setSelectedString(city + " " + province);
                    }
                } else {
                    // With no pipe, the whole region name serves as both the province and the
                    // displayed text.
                    addressBundleBean.setProvinceString(regionName);
                    addressBundleBean.setSelectedString(regionName);
                }

                mFullRegionName = addressBundleBean.getSelectedString()+","+response.getCountryname();   //格式 region+","+countryname
                mCurrentRegionStr = addressBundleBean.getSelectedString();
                // The event is posted before the listener is scheduled, and on failure the
                // listener is never called; only 112 false is posted.
                EventBus.getDefault().post(new BusEvent(112, true,addressBundleBean));
                if (null != listener) {
                    // The listener is skipped when null; otherwise its onSuccess is handed to
                    // UIUtils.postTaskSafely rather than called inline.
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(response);
                        }
                    });

                }
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                Log.e("jordan onFailure", "failed ,ret=" + ret + ",errMsg" + errMsg);
                EventBus.getDefault().post(new BusEvent(112, false));
            }
        });
    }


    /**
     * The reply is stored in mCurrencyListList, then disposalData turns it into beans and posts
     * 68.
     */
    public void getCurrencyListRequest() {
        CsUser.GetCurrencyListRequest.Builder builder = CsUser.GetCurrencyListRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().mBaseUserRequest);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetCurrencyListResponse>() {
            @Override
            public void onSuccess(CsUser.GetCurrencyListResponse response) {
                mCurrencyListList = response.getCurrencyListList();
                disposalData();
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(68, false));
            }
        });
    }

    /**
     * Marks the currency whose code equals the account's current code and caches that currency's
     * label under "user_currency_string". It then posts 68 with the label, which is null when no
     * code matches; if several match, the last one sets the label.
     */
    private void disposalData(){
        mPreferencesBeanList = new ArrayList<>();
        String currency_string = null;
        for (CsUser.CurrencyList currencyList:mCurrencyListList){
            PreferencesBean preferencesBean = new PreferencesBean();
            preferencesBean.setBeanString(currencyList.getCurrencyname());
            preferencesBean.setBeanSign(currencyList.getCurrencysign());
            preferencesBean.setBeanCode(currencyList.getCurrencycode());
            preferencesBean.setBeanID(currencyList.getCurrencyid());
            if (AccountManager.getInstance().getCurrencyCode().equals(currencyList.getCurrencycode())){
                preferencesBean.setIsSelected(true);
                // The label is the name, the string resource search_result_num_befor, the sign,
                // then search_result_num_end, joined in that order.
                currency_string = currencyList.getCurrencyname()+ SysApplication.getContext().getString(R.string.search_result_num_befor) + currencyList.getCurrencysign() + SysApplication.getContext().getString(R.string.search_result_num_end);
                SPUtils.put(SysApplication.getContext(), "user_currency_string",currency_string); //缓存当前选中的货币类型
            }
            mPreferencesBeanList.add(preferencesBean);
        }
        EventBus.getDefault().post(new BusEvent(68, true,currency_string));

    }

    /**
     * 更换语言
     * @param changeLocale
     */
    public void changeLocaleRequest(String changeLocale){
        // Reports the outcome only as event 69; no locale state is changed here.
        CsUser.ChangeLocaleRequest.Builder builder = CsUser.ChangeLocaleRequest.newBuilder();
        builder.setLocalecode(changeLocale);
        builder.setUserHead(AccountManager.getInstance().mBaseUserRequest);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.ChangeLocaleResponse>() {
            @Override
            public void onSuccess(CsUser.ChangeLocaleResponse response) {
                EventBus.getDefault().post(new BusEvent(69, true));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(69, false));

            }
        });
    }

    /**
     * On success, event 70 is posted first, then the databases, cached replenishment lists and
     * help-center data are cleared. Failure posts 70 false and leaves local data untouched.
     */
    public void ChangeCurrencyRequest(String currencyCode){
        CsUser.ChangeCurrencyRequest.Builder builder = CsUser.ChangeCurrencyRequest.newBuilder();
        builder.setCurrencycode(currencyCode);
        builder.setUserHead(AccountManager.getInstance().mBaseUserRequest);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.ChangeCurrencyResponse>() {
            @Override
            public void onSuccess(CsUser.ChangeCurrencyResponse response) {
                EventBus.getDefault().post(new BusEvent(70, true));
                DataCleanManager.cleanDatabases(SysApplication.getContext());
                SPUtils.put(UIUtils.getContext(), "sp_replenish_list", "");//清除补货商品
                SPUtils.saveObject(UIUtils.getContext(), AddRequireActivity.CODE_PICK_LIST, null); //清除补货商品
                SPUtils.saveObject(UIUtils.getContext(), AddRequireActivity.CODE_PRODUCT_LIST, null); //清除补货商品
                SPUtils.putString(SysApplication.getContext(),"help_signed_data",""); //清除帮助中心本地存储的数据
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(70, false));

            }
        });
    }

    /**
     * 请求拿取红点状态信息
     */
    public void getAllRedPointNum(){
        // Fetches the require, parcel, supply and group counts used for the bottom-bar red points.
        CsUser.MyRequireParcelNumRequest.Builder builder = CsUser.MyRequireParcelNumRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.MyRequireParcelNumResponse>() {
            @Override
            public void onSuccess(CsUser.MyRequireParcelNumResponse response) {
                // A fresh bean replaces the old one on each success, and the same object is passed
                // with event 101.
                mBottomStateBean = new BottomStateBean(response.getRequirecount(),response.getParcelcount(),response.getSupply(),response.getGroup());
                EventBus.getDefault().post(new BusEvent(101, true,mBottomStateBean));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                LogUtils.e("失败了"+ret+" "+errMsg);
                // Failure keeps the previous mBottomStateBean, so getBottomStateBean still returns
                // the last known counts.
                EventBus.getDefault().post(new BusEvent(101, false));
            }
        });
    }

    /**
     * Maps five locale codes to their display-name resources and falls back to English for any
     * other code. A null code throws, because equals is called on it.
     */
    public String localeTransfrormName(String localeCode){
        Context context = SysApplication.getContext();
        String countryName;
        if (localeCode.equals("en_US")){
            countryName = context.getString(R.string.string_for_language_english);
        }else if (localeCode.equals("ru_RU")){
            countryName = context.getString(R.string.string_for_language_russia);
        }else if (localeCode.equals("ko_KR")){
            countryName = context.getString(R.string.string_for_language_korea);
        }else if (localeCode.equals("zh_CN")){
            countryName = context.getString(R.string.string_for_language_chn);
        }else if (localeCode.equals("zh_TW")){
            countryName = context.getString(R.string.string_for_language_chnn);
        }else{
            countryName = context.getString(R.string.string_for_language_english);
        }
        return countryName;
    }

    public int getMemberGroup() {
        return mMemberGroup;
    }


    /**
     * Looks up the group name in the account's locale. Success stores it and posts 117 true.
     * Failure posts 117 false with ret and errMsg joined without a separator, so ret 5 and
     * "timeout" give "5timeout".
     */
    public void getMemberGroupNameRequest(int memberGroupID){
        CsUser.GetMemberGroupNameRequest.Builder builder = CsUser.GetMemberGroupNameRequest.newBuilder();
         builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
         builder.setMemberGroupId(memberGroupID);
        builder.setLocaleCode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetMemberGroupNameResponse>() {
            @Override
            public void onSuccess(CsUser.GetMemberGroupNameResponse response) {
                mGroupName = response.getMemberGroupName();
                EventBus.getDefault().post(new BusEvent(117, true));

            }

            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(117, false,ret+errMsg));
            }
        });

    }


    /**
     * Swaps a missing name for an empty string, so callers never get null.
     */
    public String getGroupName() {
        if (null == mGroupName) {
            mGroupName = "";
        }
        return mGroupName;
    }

    /**
     * Never returns null: before any successful count request, each call builds a new default bean
     * and does not store it.
     */
    public BottomStateBean getBottomStateBean() {
        if (null != mBottomStateBean){
            return mBottomStateBean;
        }else{
            return new BottomStateBean();
        }

    }
}
