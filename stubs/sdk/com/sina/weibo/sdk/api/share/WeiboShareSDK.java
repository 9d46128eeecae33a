// Stand-in for the Weibo SDK's share entry: without a token it signs in a stand-in account; the post shows the plain stand-in screen.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import standin.StandInScreen;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request, AuthInfo authInfo,
                                       String token, WeiboAuthListener listener) {
                if (TextUtils.isEmpty(token)) {
                    Bundle account = new Bundle();
                    account.putString(Oauth2AccessToken.KEY_UID, "standin-weibo-uid");
                    account.putString(Oauth2AccessToken.KEY_ACCESS_TOKEN, "standin-weibo-token");
                    // Answers at once, before the share screen opens; Weibo's sign-in answers
                    // later, after the user has signed in.
                    listener.onComplete(account);
                }
                String text = request.message == null || request.message.mediaObject == null ? ""
                        : request.message.mediaObject.text;
                StandInScreen.open(activity, "Weibo share (stand-in)", text);
                return true;
            }
        };
    }
}
