// Stand-in for the Alipay payment SDK: takes the order and answers unpaid, cancelled by the user (status 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The result as "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={cancelled by the user};result={}";
    }
}
