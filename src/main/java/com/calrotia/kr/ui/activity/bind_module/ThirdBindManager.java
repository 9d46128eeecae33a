/*
 * Wraps the bind-info query and the bind and unbind calls for third-party accounts in one
 * singleton that is created when the class loads. Each public method builds a request from
 * AccountManager state and posts it through NetEngine. It then forwards success or failure
 * unchanged to the caller's listener. Bind and unbind share postAccountRequest. They differ only
 * in the operation code, the optional account and which ThirdAccount fields are set.
 */
package com.calrotia.kr.ui.activity.bind_module;

import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.RequestNetListenerWithMsg;

import jalrotia.CsLogin;

/**
 * The logged-in user's third-party bindings (platforms 1 WeChat, 2 QQ, 3 Sina, 4 Facebook).
 * Bind and unbind are account operations (AccountRequest operacode 11 binds the third account to
 * the user, 12 removes it). The listeners are called on the network thread.
 */
public class ThirdBindManager {
    /**
     * Created when the class loads, so getInstance needs no locking and returns the same object on
     * every call.
     */
    private static ThirdBindManager sThirdBindManager = new ThirdBindManager();

    private ThirdBindManager() {
    }

    public static ThirdBindManager getInstance() {
        return sThirdBindManager;
    }

    /** which platforms and which phone are bound to the user */
    public void getBindInfoRequest(final RequestNetListenerWithMsg<CsLogin.GetBindInfoResponse> listener) {
        CsLogin.GetBindInfoRequest.Builder builder = CsLogin.GetBindInfoRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsLogin.GetBindInfoResponse>() {
            @Override
            public void onSuccess(CsLogin.GetBindInfoResponse response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                listener.onFailure(ret, errMsg);
            }
        });
    }

    /**
     * openID and token identify the third account; the platform, openID and token all go into the
     * ThirdAccount sent with operation 11, and no account is passed.
     */
    public void bindThirdPlatformInfo(int platform, String openID, String token, RequestNetListenerWithMsg<CsLogin.AccountResponse> listener) {
        CsLogin.ThirdAccount.Builder third = CsLogin.ThirdAccount.newBuilder();
        third.setPlatform(platform);
        third.setOpenid(openID);
        third.setToken(token);
        postAccountRequest(11, null, third, listener);
    }

    /** phone: the bound phone number, which keeps the account reachable without the platform */
    public void removeBindInfo(int platform, String phone, RequestNetListenerWithMsg<CsLogin.AccountResponse> listener) {
        // Only the platform is set on the ThirdAccount for the unbind, so openid and token stay
        // unset.
        CsLogin.ThirdAccount.Builder third = CsLogin.ThirdAccount.newBuilder();
        third.setPlatform(platform);
        postAccountRequest(12, phone, third, listener);
    }

    /**
     * Identifies the user by uin and the session key in randomKey, rather than by the base user
     * request that getBindInfoRequest sends.
     */
    private void postAccountRequest(int operacode, String account, CsLogin.ThirdAccount.Builder third, final RequestNetListenerWithMsg<CsLogin.AccountResponse> listener) {
        AccountManager accountManager = AccountManager.getInstance();
        CsLogin.AccountRequest.Builder builder = CsLogin.AccountRequest.newBuilder();
        builder.setOperacode(operacode);
        builder.setUin(accountManager.mUin);
        // account is null for a bind, so the field is set only when given, which is the phone on
        // an unbind.
        if (account != null) {
            builder.setAccount(account);
        }
        builder.setRandomKey(accountManager.mSessionKey);
        builder.setLocalecode(accountManager.getLocaleCode());
        builder.setThird(third);
        NetEngine.postRequest(builder, new INetEngineListener<CsLogin.AccountResponse>() {
            @Override
            public void onSuccess(CsLogin.AccountResponse response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                listener.onFailure(ret, errMsg);
            }
        });
    }
}
