// Stand-in for the Facebook SDK's access token.
package com.facebook;

public final class AccessToken {
    private final String mToken;
    private final String mUserId;

    /**
     * Facebook's constructor needs more arguments than token and user id.
     */
    public AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
