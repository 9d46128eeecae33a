/*
 * Receives WeChat payment results through the SDK's event handler and turns them into app events
 * and screen changes. setInitView inflates the layout, creates the API object, passes the
 * launching intent to it, and requests finish. onNewIntent feeds later intents through the same
 * API. onResp acts only on pay responses, and each handled outcome posts BusEvent 35 with a
 * success flag and SysApplication.mCurrentRequestPayment. On success, the payment request code
 * kept by SysApplication chooses the next screen.
 */
package com.calrotia.kr.wxapi;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.model.ActivityController;
import com.calrotia.kr.ui.activity.AddRequireActivity;
import com.calrotia.kr.ui.activity.CardPaymentSuccessActivity;
import com.calrotia.kr.ui.activity.PickUpActivity;
import com.calrotia.kr.ui.activity.shopping_cart.PaymentSuccessActivity;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.SPUtils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付回调activity
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Set in setInitView. onNewIntent uses it, so it depends on setInitView having run first.
     */
    private IWXAPI api;

    private View view;

    @Override
    public View setInitView() {
        view = LayoutInflater.from(WXPayEntryActivity.this).inflate(
            R.layout.pay_result, null);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        // finish is requested right after the intent is handed off, before the view is even
        // returned.
        finish();

        return view;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent rather than the launching
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.d("-----onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any type other than a pay command are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    Intent intent = new Intent();
                    // The success event is posted before navigation, whatever the request code is.
                    EventBus.getDefault().post(new BusEvent(35, true, SysApplication.mCurrentRequestPayment));
                    SysApplication app = (SysApplication) getApplication();
                    // 按发起支付的请求码跳转
                    if (app.getPaymentRequestCode() == 4116) {
                        intent.setClass(WXPayEntryActivity.this, PaymentSuccessActivity.class);
                        startActivity(intent);
                    }
                    // Before opening PickUpActivity, the two lists saved under
                    // AddRequireActivity's keys are cleared from SPUtils.
                    if (app.getPaymentRequestCode() == 4118) {
                        SPUtils.remove(WXPayEntryActivity.this, AddRequireActivity.CODE_PICK_LIST);
                        SPUtils.remove(WXPayEntryActivity.this, AddRequireActivity.CODE_PRODUCT_LIST);
                        intent.setClass(WXPayEntryActivity.this, PickUpActivity.class);
                        startActivity(intent);
                    }
                    if (app.getPaymentRequestCode() == 4117) {
                        intent.setClass(WXPayEntryActivity.this, CardPaymentSuccessActivity.class);
                        startActivity(intent);
                    }
                    if (app.getPaymentRequestCode() == 4130) {

                    }

                    if (app.getPaymentRequestCode() == 4130) {

                    }

                    if (app.getPaymentRequestCode() == 4131) {
                        intent.putExtra("parcle_id",app.getParcelId());
                        startActivity(intent);
                        ActivityController.finishAll();
                    }


                    // Unlike the cancel and error branches, this branch does not call finish
                    // again, because setInitView already requested it.
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    // Posts the same event as on success, but with false, so listeners can tell a
                    // cancel apart from a success.
                    EventBus.getDefault().post(new BusEvent(35, false, SysApplication.mCurrentRequestPayment));
                    finish();
                    break;


                // Error codes other than OK, user cancel and ERR_COMM fall through with no event,
                // toast or finish.
                case BaseResp.ErrCode.ERR_COMM:
                    EventBus.getDefault().post(new BusEvent(35, false, SysApplication.mCurrentRequestPayment));
                    Toast.makeText(this, "支付失败 errCode=" + resp.errCode, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    }

}
