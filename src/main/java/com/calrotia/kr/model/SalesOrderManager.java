/*
 * Fetches one sales order's detail by id and passes the outcome to the caller's listener by
 * posting a task through UIUtils.postTaskSafely, so the listener is not called from the network
 * callback itself.
 */
package com.calrotia.kr.model;

import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.RequestNetListener;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsOrder;

/**
 * Requests of one sales order. Answers reach the listener on the main thread.
 */
public class SalesOrderManager {

    public static void getSalesOrderDetail(long orderId, final RequestNetListener<CsOrder.NewSalesOrderDetailResponse> listener) {
        CsOrder.NewSalesOrderDetailRequest.Builder builder = CsOrder.NewSalesOrderDetailRequest.newBuilder();
        // The order is addressed by orderId together with the signed-in user's request header from
        // AccountManager.
        builder.setOrderId(orderId).setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsOrder.NewSalesOrderDetailResponse>() {
            @Override
            public void onSuccess(final CsOrder.NewSalesOrderDetailResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(response);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The error code and message are dropped here; the caller's onFailure
                        // takes no arguments and learns only that the request failed.
                        listener.onFailure();
                    }
                });
            }
        });
    }
}
