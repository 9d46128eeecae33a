// Stand-in for the Meiqia SDK's chat-screen intent: it opens the plain stand-in screen.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MQScheduleRule;

import standin.StandInScreen;

public class MQIntentBuilder {

    private final Context mContext;
    private String mGroup;
    private MQScheduleRule mRule;

    public MQIntentBuilder(Context context) {
        mContext = context;
    }

    public MQIntentBuilder setScheduledGroup(String groupId) {
        mGroup = groupId;
        return this;
    }

    public MQIntentBuilder setScheduleRule(MQScheduleRule rule) {
        mRule = rule;
        return this;
    }

    public Intent build() {
        // Here the group and rule are only shown as text; Meiqia's builder routes the chat with
        // them.
        return StandInScreen.intent(mContext, "Meiqia chat (stand-in)", "group: " + mGroup + "\nrule: " + mRule);
    }
}
