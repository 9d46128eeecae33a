/*
 * Keeps the signed-in user's session, profile, locale and currency in one process-wide singleton,
 * and runs the account flows against the server through NetEngine. A password login or a
 * third-party login ends in saveSession, which writes the session to SPUtils preferences and then
 * calls getSession. getSession reloads those values into the fields, sets isLogin, rebuilds the
 * shared BaseUserRequest builder and fetches the profile. Results reach the UI as EventBus
 * BusEvent codes or as listener calls posted through UIUtils.postTaskSafely. logout and cleanCache
 * reset the stored session, and the locale and currency getters fall back to defaults when nothing
 * is stored.
 */
package com.calrotia.kr.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.RequestNetListenerWithMsg;
import com.calrotia.kr.ui.activity.login_register.LoginByPhoneActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.CommonUtils;
import com.calrotia.kr.utils.MD5Util;
import com.calrotia.kr.utils.SPUtils;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import jalrotia.CsBase;
import jalrotia.CsLogin;
import jalrotia.CsUser;

import java.util.Locale;

public class AccountManager {

    /**
     * The platform ids 1 to 4 are sent to the server as the same ints, both in
     * loginByThirdPlatform and in the ThirdAccount built by bindThirdPlatform.
     */
    public final static int THIRD_PLATFROM_WX  = 1;
    public final static int THIRD_PLATFROM_QQ  = 2;
    public final static int THIRD_PLATFROM_WB  = 3;
    public final static int THIRD_PLATFROM_FB  = 4;


    private static final String TAG = "AccountManager";
    /**
     * Static and shared by every caller. getSession sets it when a non-zero uin is stored, and
     * logout clears it. isUserLogin and the random-key choice in bindThirdPlatform and
     * changePassWord branch on it.
     */
    public static boolean isLogin = false;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * sees the same fields.
     */
    private static AccountManager ourInstance = new AccountManager();
    //用户uin
    public int mUin;
    //用户sessionkey
    public String mSessionKey;
    //用户票据
    public String mTicket;
    //用户h5票据
    public String mH5Ticket;
    //用户账号
    private String mAccountNumber;

    /**
     * These counters are only reset to zero by logout in this class.
     */
    public int followingAlbumCount;//关注的画册数量
    public int albumCount;//画册数量
    public int itemCount;//商品数量
    public int likeCount;//赞商品数量
    public int followingShopCount;//关注的商店数量
    public String emailStr = "";//邮箱地址

    public int mGender;
    public String mRegion;
    public String mIntro;
    public int mMemberGroup;
    //用户头像
    public String avater = "";
    //用户昵称
    public String nikename = "";
    public int regionID;

    //账号类型
    public int type;
    /**
     * Selectors for bindThirdPlatform only. They map to server account types 2 (phone) and 1
     * (email), not to their own values.
     */
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_EMAIL = 5;

    public String mLocaleCode = "";
    public String mCurrencyCode = "";
    public int mCurrencyId = 0;
    public String mCurrencySign;
    public String mCurrencyName;
    public String mMobile = "";
    /**
     * The default country label comes from a string resource and is read once, when the singleton
     * is created.
     */
    public String userCountry = UIUtils.getString(R.string.country_default);
    /**
     * Dialling prefix sent as the account extra on phone logins and phone binds; it defaults to
     * 86.
     */
    public String userNumber = "86";

    public String mCountryCode = "CN";

    public CsBase.UserInfo userInfo;

    /**
     * openid, token and thirdPlatfrom are set by loginByThirdPlatform, but only when it gets a
     * listener. bindThirdPlatform reads them to build its ThirdAccount and to log in again.
     */
    public String openid = "";
    public String token = "";
    public String WX_refresh_token = "";
    public String thridUserIcon = "";
    public String thridNickname = "";
    public int thirdPlatfrom = 0;
    public boolean needBind = false;
    public boolean isOpenOrder = true;
    public String countryCode = "";

    public String H5head;

    public String mInviteKey;

    private boolean mIsDefaultLanguage; // 是否是系统默认语言

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return ourInstance;
    }


    /**
     * Sends a LoginRequest. On success it stores the session via saveSession, applies the server's
     * locale and posts BusEvent 10; on failure it posts BusEvent 11 with the code and message.
     * accountExtra is not put in the request: it is only handed to saveSession for storage.
     */
    public void login(final CsLogin.AccountType accountType, final String account, final String password, final String accountExtra, final Context context) {
        final CsLogin.LoginRequest.Builder builder = CsLogin.LoginRequest.newBuilder();
        SPUtils.put(context, "login_type",accountType.getNumber());
        type = accountType.getNumber();
        // Type 1 is treated as an email login, so the address is kept and persisted. Any other
        // type sends userNumber as the account extra instead.
        if (type == 1) {
            emailStr = account;
            SPUtils.put(context,"emailStr",emailStr);
        }else{
            if (AccountManager.getInstance().userNumber != null) {
                builder.setAccountExtra(AccountManager.getInstance().userNumber);
            }
        }
        builder.setAccountType(accountType.getNumber());
        mAccountNumber = account;
        builder.setAccount(account);
        try {
            // The server gets the lower-case MD5 of the password. If hashing throws, the exception
            // is only printed and the request goes out without a password.
            builder.setPassword(MD5Util.getMD5(password).toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        KLog.i("account = " + account);
        // The old session key is dropped before the request, so it is null until saveSession and
        // getSession store and reload the new one.
        mSessionKey = null;
        builder.setRandomKey(NetEngine.sRandomKey);
        builder.setLocalecode(getInstance().getLocaleCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsLogin.LoginResponse>() {
            @Override
            public void onSuccess(CsLogin.LoginResponse response) {
                KLog.i(TAG, "uin = " + response.getUin());
                saveSession(response.getUin(), response.getSessionKey(), response.getTicket(), response.getH5Ticket(), response.getLocalecode(), response.getCurrencycode(), response.getCurrencyid(),response.getCurrencySign(),response.getCurrencyName() ,password,accountExtra);
                changeLoacleCodeMethod(response.getLocalecode(),null,false);
                EventBus.getDefault().post(new BusEvent(10,null));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                KLog.e("Biz", "failed ,ret=" + ret + ",errMsg" + errMsg);
                EventBus.getDefault().post(new BusEvent(11,ret, errMsg));
            }
        });
    }


    public void getUserCount() {
    }

    /**
     * Fires two independent requests, and their callbacks may finish in either order. The first
     * fills the profile fields and posts BusEvent 9. The second asks only for field 12 and stores
     * its value as mInviteKey.
     */
    public void getUserinfo() {
        KLog.i("getUserInfo");
        CsUser.GetSimpleUserInfoRequest.Builder builder = CsUser.GetSimpleUserInfoRequest.newBuilder();
        builder.setAuthor(AccountManager.getInstance().mUin);
        builder.setBaseuser(AccountManager.getInstance().getBaseUserRequest());
        builder.setType(1);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetSimpleUserInfoResponse>() {
            @Override
            public void onSuccess(CsUser.GetSimpleUserInfoResponse response) {
                KLog.i(response.toString());
                avater = response.getUser().getAvatar();
                // An empty server avatar is replaced by the third-party icon and pushed to
                // UserManager as item 1. This happens even when that icon is itself empty.
                if (TextUtils.isEmpty(avater)) {
                    avater = thridUserIcon;
                    UserManager.getInstance().setUserInfo(1,avater);
                }
                nikename = response.getUser().getNickname();
                // The third-party nickname is used only when the server nickname is empty or
                // contains "user" and a third-party nickname exists. For example, a server name
                // "user123" with a third-party name "Kim" becomes "Kim" and is pushed to
                // UserManager as item 2.
                if (TextUtils.isEmpty(nikename) || nikename.contains("user")) {
                    if (!TextUtils.isEmpty(thridNickname)) {
                        nikename = thridNickname;
                        UserManager.getInstance().setUserInfo(2,nikename);
                    }

                }
                mGender = response.getUser().getGender();
                mRegion = response.getUser().getRegion();
                mMemberGroup = response.getUser().getMemberGroup();
                mIntro = response.getUser().getIntro();
                userInfo = response.getUser();
                countryCode = response.getCountryCode();
                regionID = response.getRegionID();
                EventBus.getDefault().post(new BusEvent(9,null));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                KLog.e("kevin onFailure", "failed ,ret=" + ret + ",errMsg" + errMsg);
            }
        });

        CsUser.GetUserInfoFieldRequest.Builder builder1 = CsUser.GetUserInfoFieldRequest.newBuilder();
        builder1.addFields(12);

        builder1.setBaseuser(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder1, new INetEngineListener<CsUser.GetUserInfoFieldResponse>() {
            @Override
            public void onSuccess(CsUser.GetUserInfoFieldResponse response) {
                // Only the first returned field is read, so the response must carry at least one
                // field. Its value is kept only if its type is 12, the one requested.
                CsUser.UserInfoField field = response.getFields(0);
                int fieldType = field.getFieldType();

                if (12 == fieldType) {
                    mInviteKey = field.getFieldValue();
                }
            }

            @Override
            public void onFailure(int ret, String errMsg) {
            }
        });
        getExtraInfo();
    }

    public void getExtraInfo() {
    }



    /**
     * Returns true only when isLogin is set. When the user is logged out it opens
     * LoginByPhoneActivity as a new task and returns false. A null context returns false without
     * opening anything.
     */
    public boolean isUserLogin(Context mContext) {
        if (mContext != null) {
            if (!isLogin ) {
                Intent mIntent = new Intent(mContext, LoginByPhoneActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the in-memory session and profile and wipes all SPUtils preferences, then posts the
     * opening of the login screen. The context argument is not used; the application context is.
     * Setting mBaseUserRequest to null makes the next getBaseUserRequest build a fresh builder.
     */
    public void logout(Context context) {
        Context cxt = UIUtils.getContext();
        isLogin = false;
        mUin = 0;
        mTicket = "";
        mH5Ticket = "";
        mSessionKey = null;
        mBaseUserRequest = null;
        albumCount = 0;
        itemCount = 0;
        likeCount = 0;
        followingShopCount = 0;
        followingAlbumCount = 0;
        avater = "";
        nikename = "";
        mIntro = "";
        H5head = "";
        thirdPlatfrom = 0;
        thridNickname = "";
        thridUserIcon = "";
        // Clearing all preferences also drops the stored locale, currency and device token, so
        // getSession afterwards finds uin 0 and reports logged out.
        SPUtils.clear(cxt);
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(SysApplication.mContext, LoginByPhoneActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SysApplication.mContext.startActivity(mIntent);
            }
        });
    }
    // 第三方登录
    public void loginByThirdPlatform(final int platform, final String access_token, final String openid, final RequestNetListenerWithMsg linstener) {
        // Signs in with a third-party openid and token without binding them to an account. Ids
        // outside 1 to 5 are only logged. On success the session is saved and the locale applied,
        // and the listener callbacks are posted through UIUtils.postTaskSafely when a listener is
        // given.
        KLog.i(TAG, "openid = " + openid + " platform = " + platform);

        if (platform <= 5 && platform >= 1) {
            // The platform, openid and token are stored only for callers that pass a listener. The
            // re-login from bindThirdPlatform passes null, so it cannot overwrite them.
            if (linstener != null) {
                getInstance().thirdPlatfrom = platform;
                getInstance().openid = openid;
                getInstance().token = access_token;
            }
            CsLogin.ThirdLoginWithoutBindRequest.Builder builder = CsLogin.ThirdLoginWithoutBindRequest.newBuilder();
            switch (platform) {
                case THIRD_PLATFROM_WX:
                    builder.setPlatform(1);
                    break;
                case THIRD_PLATFROM_QQ:
                    builder.setPlatform(2);
                    break;
                case THIRD_PLATFROM_WB:
                    builder.setPlatform(3);
                    break;
                case THIRD_PLATFROM_FB:
                    builder.setPlatform(4);
                    break;
                default:
                    break;
            }
            builder.setOpenid(openid);
            builder.setToken(access_token);
            builder.setRandomKey(NetEngine.sRandomKey);
            builder.setLocalecode(getInstance().getLocaleCode());
            NetEngine.postRequest(builder, new INetEngineListener<CsLogin.ThirdLoginWithoutBindResponse>() {
                @Override
                public void onSuccess(final CsLogin.ThirdLoginWithoutBindResponse response) {
                    KLog.i(TAG, "uin = " + response.getUin());
                    // Third-party logins pass null for currency sign and name, password and
                    // account extra. saveSession then leaves those preferences at their earlier
                    // values.
                    saveSession(response.getUin(), response.getSessionKey(), response.getTicket(), response.getH5Ticket(), response.getLocalecode(), response.getCurrencycode(), response.getCurrencyid(),null,null,null,null);

                    boolean isBindPhone = response.getIsBindPhone();
                    // A user without a bound phone gets isJump true under the key
                    // KEY_IS_JUMP_MEFRAG. A bound user gets false.
                    changeLoacleCodeMethod(response.getLocalecode(), "KEY_IS_JUMP_MEFRAG", !isBindPhone);

                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            if (linstener != null) {
                                linstener.onSuccess(response);
                            }

                        }
                    });

                }

                @Override
                public void onFailure(final int ret, String errMsg) {
                    KLog.e(TAG, "failed ,ret=" + ret + ",errMsg " + errMsg + "  " + CommonUtils.getErrMsg(ret));
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            if (linstener != null) {
                                // The listener receives the message that CommonUtils maps from the
                                // code, not the server's errMsg.
                                linstener.onFailure(ret, CommonUtils.getErrMsg(ret));
                            }

                        }
                    });
                }
            });
        } else {
            KLog.i(TAG, "平台信息有误");
        }
    }


    // 第三方平台绑定 邮箱，手机
    public void bindThirdPlatform(int type, String account, String pwd) {
        // With an empty verify code, bindThirdPlatform leaves the request's verify code unset.
        bindThirdPlatform(type, account, pwd, "", null);
    }

    public void bindThirdPlatform(int type, String account, String pwd, String verifyCode) {
        bindThirdPlatform(type, account, pwd, verifyCode, null);
    }

    /**
     * Binds the stored third-party identity to a phone or email account using operation code 11.
     * Any type other than TYPE_PHONE or TYPE_EMAIL returns without sending anything. On success it
     * logs in again through loginByThirdPlatform with the stored platform, token and openid, then
     * posts the listener callback.
     */
    public void bindThirdPlatform(final int type, final String account, final String pwd, final String verifyCode, final RequestNetListenerWithMsg listener) {
        if (type != TYPE_PHONE && type != TYPE_EMAIL) {
            return;
        }
        CsLogin.AccountRequest.Builder builder = CsLogin.AccountRequest.newBuilder();
        builder.setOperacode(11);
        switch (type) {
            case TYPE_PHONE:
                builder.setAccountType(2);
                builder.setAccountExtra(AccountManager.getInstance().userNumber);
                break;
            case TYPE_EMAIL:
                builder.setAccountType(1);
                break;

        }
        KLog.i(TAG, "account = " + account + " type = " + type);
        builder.setAccount(account);
        builder.setPassword(MD5Util.getMD5(pwd).toLowerCase());
        // A logged-in user signs the request with the session key; otherwise the shared NetEngine
        // random key is used. changePassWord makes the same choice.
        builder.setRandomKey(isLogin ? getInstance().mSessionKey : NetEngine.sRandomKey);
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        CsLogin.ThirdAccount.Builder third = CsLogin.ThirdAccount.newBuilder();
        int platformInt = getInstance().thirdPlatfrom;
        // Ids 1 to 4 map to the same values. Any other stored id, such as 0 before a third-party
        // login, passes through unchanged as the initial value.
        switch (getInstance().thirdPlatfrom) {
            case THIRD_PLATFROM_WX:
                platformInt = 1;
                break;
            case THIRD_PLATFROM_QQ:
                platformInt = 2;
                break;
            case THIRD_PLATFROM_WB:
                platformInt = 3;
                break;
            case THIRD_PLATFROM_FB:
                platformInt = 4;
                break;
        }
        third.setPlatform(platformInt);
        third.setOpenid(getInstance().openid);
        third.setToken(getInstance().token);
        KLog.i("openid = " + openid + " int = " + platformInt);


        builder.setUin(mUin);
        builder.setThird(third);
        if (TextUtils.isEmpty(verifyCode) == false) {
            builder.setVerifyCode(verifyCode);
        }

        NetEngine.postRequest(builder, new INetEngineListener<CsLogin.AccountResponse>() {
            @Override
            public void onSuccess(final CsLogin.AccountResponse response) {
                KLog.i(TAG, response.toString());
                // The re-login passes a null listener, so it does not re-store the third-party
                // fields, and its result reaches the UI only through saveSession and the locale
                // change.
                AccountManager.getInstance().loginByThirdPlatform(AccountManager.getInstance().thirdPlatfrom, AccountManager.getInstance().token, AccountManager.getInstance().openid, null);

                if (listener != null) {
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(response);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int ret, final String  errMsg) {
                KLog.e(TAG, "failed ,ret=" + ret + ",errMsg " + CommonUtils.getErrMsg(ret));
                if (listener != null) {
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(ret, errMsg);
                        }
                    });
                }
            }
        });

    }


    /**
     * Loads the session, locale and currency from preferences into the fields and returns true
     * when the stored uin is non-zero. In that case it sets isLogin, rebuilds the shared
     * BaseUserRequest from the stored uin and ticket, and fetches the profile and order counts. It
     * also sends a stored device token and posts BusEvent 10. With uin 0 the fields are still
     * overwritten but nothing else happens.
     */
    public boolean getSession() {
        boolean need_login = false;
        Context cxt = UIUtils.getContext();
        mUin = (int) SPUtils.get(cxt, "user_muin", 0);
        mTicket = (String) SPUtils.get(cxt, "user_ticket", "");
        mH5Ticket = (String) SPUtils.get(cxt, "user_h5ticket", "");
        mSessionKey = (String) SPUtils.get(cxt, "user_sessionkey", "");
        mLocaleCode = (String) SPUtils.get(cxt, "locale_code", "");
        mCurrencyCode = (String) SPUtils.get(cxt, "currency_code", "");
        mCurrencyId = (int) SPUtils.get(cxt, "currency_id", 0);
        mCurrencySign = (String) SPUtils.get(cxt, "currency_sign", "");
        mCurrencyName = (String) SPUtils.get(cxt, "currency_name", "");
        KLog.i(" mCurrencyCode = " + mCurrencyCode);
        if (mUin != 0) {
            KLog.a("登录");
            isLogin = true;
            need_login = true;
            // The builder is rebuilt here rather than reused, so values cached before this login,
            // such as uin 0, are replaced.
            mBaseUserRequest = CsBase.BaseUserRequest.newBuilder();
            mBaseUserRequest.setMid(0);
            mBaseUserRequest.setUin(mUin);
            mBaseUserRequest.setTicket(mTicket);
            getUserinfo();
            RedPointCountManager.getOrderCount();
            String device_token = (String) SPUtils.get(cxt, "device_token", "");
            if (!"".equals(device_token)) {
                setPushInfo(cxt, device_token);
            }
            EventBus.getDefault().post(new BusEvent(10,null));
        } else {
            KLog.a("未登录");
        }

        return need_login;

    }

    /**
     * Builds the builder lazily from the current uin and ticket. Once built, it keeps those values
     * until logout clears it or getSession replaces it, and every caller shares the same instance.
     */
    public CsBase.BaseUserRequest.Builder getBaseUserRequest() {
        if (mBaseUserRequest == null) {
            mBaseUserRequest = CsBase.BaseUserRequest.newBuilder();
            mBaseUserRequest.setTicket(mTicket);
            mBaseUserRequest.setUin(mUin);
            mBaseUserRequest.setMid(0);
        }
        return mBaseUserRequest;
    }

    public void setBaseUserRequest(final String account, final String pwd, final int muin, final int mid, final String ticket, final String h5Ticket, final int type, final boolean isOpenOrder, final String openid, final boolean firstLogin) {


    }

    /**
     * Persists a new session, then calls getSession so the fields, isLogin and the profile fetch
     * all come from the stored copy. Currency name and sign, account, password and account extra
     * are written only when present, so null or empty values keep what was stored before.
     */
    public void saveSession(int uin, String sessionkey, String ticket, String h5Ticket, String localeCode,String currencyCode,int currencyid,String currencySign, String currencyName ,String pw,String accountExtra) {
        Context cxt = SysApplication.getContext();
        SPUtils.put(cxt, "user_ticket", ticket);
        SPUtils.put(cxt, "user_muin", uin);
        SPUtils.put(cxt, "user_h5ticket", h5Ticket);
        SPUtils.put(cxt, "user_sessionkey", sessionkey);
        SPUtils.put(cxt, "locale_code", localeCode);
        SPUtils.put(cxt, "currency_code", currencyCode);
        SPUtils.put(cxt, "currency_id", currencyid);
        if (!TextUtils.isEmpty(currencyName)){
            SPUtils.put(cxt, "currency_name", currencyName);
        }
        if (!TextUtils.isEmpty(currencySign)){
            SPUtils.put(cxt, "currency_sign", currencySign);
        }
        if (mAccountNumber != null) {
            SPUtils.put(cxt, "user_account", mAccountNumber);
        }
        if(pw != null){
            // The stored password is MD5 applied twice to the raw password, which differs from the
            // single lower-case MD5 sent at login.
            String md5 = MD5Util.getMD5(pw);
            String md5_2 = MD5Util.getMD5(md5);
            SPUtils.put(cxt, "user_pwd", md5_2);
        }
        // Stores the type field from the last login(), not a value passed to this method, so a
        // third-party login keeps whatever type was last set.
        SPUtils.put(cxt, "user_account_type", type);
        if(accountExtra != null){
            SPUtils.put(cxt, "account_extra", accountExtra);
        }
        getSession();
    }

    /**
     * Applies a server locale code of the form language_region; for example "en_US" becomes
     * Locale("en", "US"). A code needs an underscore to split into two parts. Empty codes do
     * nothing. The default language restarts MainActivity with the key and flag as an extra, and
     * other codes update the configuration through ConfigManager, passing the key and flag when a
     * key is given.
     */
    public void changeLoacleCodeMethod(String lcCode, String key, boolean isJump) {
        if (!TextUtils.isEmpty(lcCode)) {
            if (!lcCode.equals(SysApplication.DEFAULT_LANGUAGE)) {
                String[] string_split = lcCode.split("_");
                Resources resources = SysApplication.getContext().getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.locale = new Locale(string_split[0], string_split[1]);
                if (key == null) {
                    ConfigManager.getInstance(SysApplication.getContext()).updateConfigByNotActivity(configuration);
                } else {
                    ConfigManager.getInstance(SysApplication.getContext()).updateConfigByNotActivityBundBoolean(configuration, key, isJump);
                }
            } else {
                Intent mIntent = new Intent();
                mIntent.setClass(SysApplication.mContext, MainActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra(key, isJump);
                SysApplication.mContext.startActivity(mIntent);
            }
        }

    }
    /**
     * Changes the password using operation code 4. The old password hash goes in password and the
     * new one in reserve. Email and phone account types are read back from the type saved at
     * login. On success it logs in again with the new password and posts BusEvent 32 with true; on
     * failure it posts 32 with false.
     */
    public void changePassWord(final String oldPW,final String passWord){
        CsLogin.AccountRequest.Builder builder = CsLogin.AccountRequest.newBuilder();
        builder.setOperacode(4);
        builder.setPassword(MD5Util.getMD5(oldPW).toLowerCase());
        final int type = (int) SPUtils.get(SysApplication.getContext(), "user_account_type", 0);
        final String accountExtra = (String) SPUtils.get(SysApplication.getContext(),"account_extra","");
        // A stored type other than 1 or 2 sends no account type and skips the re-login after
        // success, but BusEvent 32 is still posted.
        if(1 == type){
            builder.setAccountType(1);
        }else if(2 == type){
            builder.setAccountType(2);
            builder.setAccountExtra(accountExtra);
        }
        builder.setReserve(MD5Util.getMD5(passWord).toLowerCase());
        // After a process restart mAccountNumber is null, so the account saved by saveSession is
        // used.
        if(mAccountNumber == null) {
            mAccountNumber = (String) SPUtils.get(SysApplication.getContext(), "user_account", "");
        }
        builder.setAccount(mAccountNumber);
        builder.setRandomKey(isLogin ? getInstance().mSessionKey : NetEngine.sRandomKey);
        NetEngine.postRequest(builder, new INetEngineListener<CsLogin.AccountResponse>() {
            @Override
            public void onSuccess(CsLogin.AccountResponse response) {
                if(1 == type) {
                    login(CsLogin.AccountType.ACCOUNT_TYPE_EMAIL, mAccountNumber, passWord, null, SysApplication.getContext());
                }else if(2 == type) {
                    login(CsLogin.AccountType.ACCOUNT_TYPE_PHONE, mAccountNumber, passWord, accountExtra, SysApplication.getContext());
                }
                EventBus.getDefault().post(new BusEvent(32, true));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(32, false));
            }
        });
    }

    /**
     * Resets only the session, locale and currency keys; currency name and sign, account and
     * password stay stored. The in-memory fields are untouched until the next getSession, which
     * then sees uin 0.
     */
    public void cleanCache(Activity context) {
        SPUtils.put(context, "user_ticket", "");
        SPUtils.put(context, "user_muin", 0);
        SPUtils.put(context, "user_h5ticket", "");
        SPUtils.put(context, "user_sessionkey", "");
        SPUtils.put(context, "locale_code", "");
        SPUtils.put(context, "currency_code", "");
        SPUtils.put(context, "currency_id", 0);


    }

    public void setPushInfo(final Context cxt, final String device_token) {


    }


    /**
     * Falls back to zh_CN when no locale is stored, so requests always carry a locale code.
     */
    public String getLocaleCode() {
        if (!TextUtils.isEmpty(mLocaleCode)) {
            return mLocaleCode;
        } else {
            return "zh_CN";
        }

    }

    /**
     * Falls back to USD when no currency is stored.
     */
    public String getCurrencyCode() {
        if (!TextUtils.isEmpty(mCurrencyCode)) {
            return mCurrencyCode;
        } else {
            return "USD";
        }

    }

    /**
     * Returns the stored currency id, or 0 when none has been set.
     */
    public int getCurrencyId() {
        if (mCurrencyId != 0) {
            return mCurrencyId;
        } else {
            return 0;
        }

    }

    /**
     * Persists the flag under is_default_language as well as keeping it in memory.
     * getIsDefaultLanguage reads only the in-memory field.
     */
    public void setIsDefaultLanguage(boolean isDeafultLangague) {
        this.mIsDefaultLanguage = isDeafultLangague;
        SPUtils.put(SysApplication.mContext, "is_default_language", isDeafultLangague);
    }

    public boolean getIsDefaultLanguage() {
        return this.mIsDefaultLanguage;
    }

    /**
     * Empty codes are ignored. Otherwise the code is saved first, so a later getSession reloads
     * the same value.
     */
    public void setLocaleCode(String locale_code) {
        if (!TextUtils.isEmpty(locale_code)) {
            SPUtils.put(UIUtils.getContext(), "locale_code", locale_code);
            mLocaleCode = locale_code;
        }


    }

    /**
     * Code and id are stored and updated together, and only when the code is non-empty; a
     * non-empty code with id 0 still writes 0.
     */
    public void setCurrencyCode(String currency_code, int currency_id) {
        if (!TextUtils.isEmpty(currency_code)) {
            SPUtils.put(UIUtils.getContext(), "currency_code", currency_code);
            SPUtils.put(UIUtils.getContext(), "currency_id", currency_id);
            mCurrencyCode = currency_code;
            mCurrencyId = currency_id;
        }


    }

    /**
     * Shared request header holding mid 0, the uin and the ticket. It is filled by getSession or
     * getBaseUserRequest and cleared by logout.
     */
    public CsBase.BaseUserRequest.Builder mBaseUserRequest;
}
