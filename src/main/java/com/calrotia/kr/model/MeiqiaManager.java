/*
 * Opens a customer-service chat through the Meiqia SDK. getInstance replaces the shared static
 * context on every call, and contactCustomerService uses the latest one. It initializes the SDK
 * and, once that succeeds, starts the chat screen routed to a scheduled group under the
 * REDIRECT_GROUP rule. A failed initialization does nothing.
 */
package com.calrotia.kr.model;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MQScheduleRule;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

public class MeiqiaManager {

    private static final String TAG = MeiqiaManager.class.getSimpleName();

    private static MeiqiaManager instance = new MeiqiaManager();
    private static Context mContext;

    private MeiqiaManager(){

    }
    public static MeiqiaManager getInstance(Context context){
        mContext = context;
        return instance;
    }

    public void contactCustomerService(){
        MQConfig.init(mContext, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                Intent intent = new MQIntentBuilder(mContext).setScheduledGroup("YOUR_MEIQIA_GROUP_ID")
                        .setScheduleRule(MQScheduleRule.REDIRECT_GROUP)
                        .build();
                mContext.startActivity(intent);

            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }
}
