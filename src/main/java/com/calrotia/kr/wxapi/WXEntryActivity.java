package com.calrotia.kr.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.ui.activity.bind_module.ThirdLoginManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat's answer to a sign-in (ThirdLoginManager.loginByWX). WeChat gives a code, not the user's
 * openid: the code goes on as the token (BusEvent 155, openID empty), and the app's server trades
 * it for the user.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ThirdLoginManager.WX_APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new BusEvent(155, "", ((SendAuth.Resp) resp).code));
        }
    }
}
