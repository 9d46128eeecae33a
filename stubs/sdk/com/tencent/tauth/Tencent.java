// Stand-in for the QQ SDK: a share shows the plain stand-in screen and answers cancelled; a login signs in a stand-in account (standin-qq-openid / standin-qq-token) at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInScreen;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            listener.onComplete(new JSONObject().put("openid", "standin-qq-openid").put("access_token", "standin-qq-token"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "QQ share (stand-in)", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "Qzone share (stand-in)", params, listener);
    }

    private void share(Activity activity, String title, Bundle params, IUiListener listener) {
        StandInScreen.open(activity, title, StandInScreen.describe(params));
        listener.onCancel();
    }
}
