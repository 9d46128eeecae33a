// Stand-in for the Meiqia SDK's start-up: answers at once with a stand-in client id.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onSuccess("standin-meiqia-client");
    }
}
