// Stand-in for the Weibo SDK's access token: the account id and token of a sign-in.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {

    public static final String KEY_UID = "uid";
    public static final String KEY_ACCESS_TOKEN = "access_token";

    private final String mUid;
    private final String mToken;

    public Oauth2AccessToken(String uid, String token) {
        mUid = uid;
        mToken = token;
    }

    /** The token a sign-in answered with, or null when the bundle holds none. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null || values.getString(KEY_ACCESS_TOKEN) == null) {
            return null;
        }
        return new Oauth2AccessToken(values.getString(KEY_UID), values.getString(KEY_ACCESS_TOKEN));
    }

    public String getUid() {
        return mUid;
    }

    public String getToken() {
        return mToken;
    }
}
