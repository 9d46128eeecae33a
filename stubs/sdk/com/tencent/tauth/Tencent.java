// Stand-in for the QQ SDK: a share shows the plain stand-in screen and answers cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import standin.StandInScreen;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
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
