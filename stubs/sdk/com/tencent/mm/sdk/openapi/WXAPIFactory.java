// Stand-in for the WeChat SDK's API factory: a payment answers cancelled by the user through the app's <package>.wxapi.WXPayEntryActivity; a sign-in answers a stand-in account's code (standin-wx-code) through <package>.wxapi.WXEntryActivity; a share shows the plain stand-in screen.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;

import standin.StandInScreen;

public class WXAPIFactory {

    private static final String EXTRA_RESP_TYPE = "standin_wx_resp_type";
    private static final String EXTRA_RESP_CODE = "standin_wx_resp_code";
    private static final String EXTRA_RESP_TEXT = "standin_wx_resp_text";
    private static final String EXTRA_RESP_AUTH_CODE = "standin_wx_resp_auth_code";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    /**
     * appId and checkSignature are ignored, while WeChat's handle is bound to the app id.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof PayReq || req instanceof SendAuth.Req) {
                    boolean auth = req instanceof SendAuth.Req;
                    // The answer goes straight to the app's own entry activity instead of through
                    // the WeChat app; false when that activity is not declared.
                    Intent answer = new Intent()
                            .setClassName(context, context.getPackageName() + (auth ? ".wxapi.WXEntryActivity" : ".wxapi.WXPayEntryActivity"))
                            .putExtra(EXTRA_RESP_TYPE, req.getType())
                            .putExtra(EXTRA_RESP_CODE, auth ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL)
                            .putExtra(EXTRA_RESP_TEXT, auth ? "" : "cancelled by the user")
                            .putExtra(EXTRA_RESP_AUTH_CODE, "standin-wx-code");
                    if (!(context instanceof Activity)) {
                        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    if (answer.resolveActivity(context.getPackageManager()) == null) {
                        return false;
                    }
                    context.startActivity(answer);
                    return true;
                }
                if (req instanceof SendMessageToWX.Req) {
                    SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                    StringBuilder text = new StringBuilder("scene: " + share.scene);
                    if (share.message != null) {
                        text.append('\n').append(share.message.title).append('\n').append(share.message.description);
                        if (share.message.mediaObject instanceof WXWebpageObject) {
                            text.append('\n').append(((WXWebpageObject) share.message.mediaObject).webpageUrl);
                        }
                    }
                    // Shares get no response here, while WeChat sends one back to the app's entry
                    // activity.
                    StandInScreen.open(context, "WeChat share (stand-in)", text.toString());
                    return true;
                }
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                    return false;
                }
                final int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
                BaseResp resp;
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_RESP_AUTH_CODE);
                    resp = auth;
                } else {
                    // A payment answer comes as a plain BaseResp, not WeChat's PayResp, so a cast
                    // to PayResp fails.
                    resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra(EXTRA_RESP_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.errStr = intent.getStringExtra(EXTRA_RESP_TEXT);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
