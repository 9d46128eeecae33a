package com.calrotia.kr.model;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;

import de.greenrobot.event.EventBus;

import jalrotia.CsOrder;

/**
 * The badge count of orders waiting for payment.
 */
public class RedPointCountManager {

    public static int redPointOrderCount = 0;

    /**
     * Asks the server for the count, keeps it in redPointOrderCount and posts event 79.
     */
    public static void getOrderCount() {
        CsOrder.GetMyRedPointRequest.Builder builder = CsOrder.GetMyRedPointRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsOrder.GetMyRedPointResponse>() {
            @Override
            public void onSuccess(CsOrder.GetMyRedPointResponse response) {
                redPointOrderCount = response.getOrderCount();
                EventBus.getDefault().post(new BusEvent(79, true));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }
}
