/*
 * Starts a third-party sign-in from an Activity and turns each SDK's answer into an openID and an
 * access token. The QQ and Facebook paths pass success to onRequestSuccess. Errors and
 * cancellation go to onRequestFail, with the literal "cancel" for a cancel. The WeChat path only
 * sends the auth request and returns. The instance holds no state, so each method works from its
 * arguments alone.
 */
package com.calrotia.kr.ui.activity.bind_module;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Signs in to QQ, Facebook or WeChat and hands back the platform's openID and token. QQ and
 * Facebook answer through the ThirdLoginListener; WeChat answers in wxapi.WXEntryActivity, which
 * posts BusEvent 155 (openID, token).
 */
public class ThirdLoginManager {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static ThirdLoginManager sThirdLoginManager = new ThirdLoginManager();

    private ThirdLoginManager() {
    }

    public static ThirdLoginManager getInstance() {
        return sThirdLoginManager;
    }

    public void loginByQQ(Activity activity, final ThirdLoginListener listener) {
        // A new Tencent instance is made for each login, built from the application context and
        // the QQ app id, and asks for scope "all".
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The response is cast to a JSONObject; optString yields an empty string rather
                // than null when openid or access_token is missing, so the listener may get empty
                // values.
                JSONObject json = (JSONObject) response;
                listener.onRequestSuccess(json.optString("openid"), json.optString("access_token"));
            }

            @Override
            public void onError(UiError uiError) {
                listener.onRequestFail(uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                listener.onRequestFail("cancel");
            }
        });
    }

    public void loginByFaceBook(Activity activity, final ThirdLoginListener listener) {
        LoginManager loginManager = LoginManager.getInstance();
        // The callback is registered on LoginManager's shared instance before
        // logInWithReadPermissions starts the login, so a listener is in place for the answer.
        loginManager.registerCallback(CallbackManager.Factory.create(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                // The Facebook user id is passed as the openID, so the listener gets the same pair
                // of values as for QQ.
                listener.onRequestSuccess(accessToken.getUserId(), accessToken.getToken());
            }

            @Override
            public void onCancel() {
                listener.onRequestFail("cancel");
            }

            @Override
            public void onError(FacebookException error) {
                listener.onRequestFail(error.getMessage());
            }
        });
        loginManager.logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    /**
     * Returns once the request is sent and reports nothing to the caller; code that needs the
     * openID and token must wait for the answer delivered elsewhere.
     */
    public void loginByWX(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }
}
