/*
 * Singleton that starts payments through several channels and reports results back through
 * listeners and EventBus. aliPay runs PayTask on a worker thread and hands its result string to
 * MyHandler, which maps the status to OnAliPayListener calls and BusEvent 35 posts. wechatPay
 * turns a key=value string into a PayReq for IWXAPI. adyenPay stores order id, order type and
 * OnPayListener in shared fields, fetches saved user info, then opens MyPayActivity with this
 * object as its AdyenCheckoutListener; the checkout callbacks POST JSON to a URL chosen by
 * orderType. The static mCtx is replaced on every getInstance call and is cast to Activity or
 * BaseActivity on several paths.
 */
package com.calrotia.kr.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.AdyenUserInfoBean;
import com.calrotia.kr.bean.CheckoutRequest;
import com.calrotia.kr.bean.CheckoutResponse;
import com.calrotia.kr.bean.PayResultBaen;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.OperaRequestListener;
import com.calrotia.kr.ui.activity.AdyenCheckoutListener;
import com.calrotia.kr.ui.activity.DaoUPayActivity;
import com.calrotia.kr.ui.activity.MyPayActivity;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.CommonUtils;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.PayResult;
import com.calrotia.kr.utils.SPUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import jalrotia.CsUser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentManager implements AdyenCheckoutListener {


    /**
     * Status that MyHandler treats as success; every other status posts a failed BusEvent 35 and
     * calls onFailure.
     */
    public static final String CODE_ALIPAY_RESULT_STATUS = "9000";

    /**
     * Eager single instance, so every caller shares orderId, orderType and both listeners;
     * starting a second payment before the first one's callbacks run overwrites them.
     */
    private static PaymentManager paymentManager = new PaymentManager();
    /**
     * Set by getAdyenUserInfo and sent as the "reference" field by both checkout callbacks.
     */
    private long orderId;
    /**
     * 0 selects the CART_PAY URLs in post and doFastPayPost; any other value selects the CARD_PAY
     * URLs.
     */
    private int orderType;
    public OnPayListener onPayListener;
    public OnAliPayListener onAliPayListener;
    /**
     * Static and overwritten by each getInstance call, so callbacks that run later use whichever
     * context was passed last.
     */
    private static Context mCtx;

    private PaymentManager() {
    }

    /**
     * The context is dereferenced at once for logging, so it must be non-null; the same instance
     * is returned every time.
     */
    public static PaymentManager getInstance(Context ctx) {
        mCtx = ctx;
        LogUtils.d(mCtx.getClass().getName() + "--------------------------");
        return paymentManager;
    }


    /**
     * Returns immediately because PayTask.pay blocks. Looper.prepare gives the new thread a looper
     * so the MyHandler created on it can receive the result, and Looper.loop keeps that thread
     * running to dispatch it. The listener goes into the shared field that MyHandler reads.
     */
    public void aliPay(final String payInfo, OnAliPayListener onAliPayListener) {
        this.onAliPayListener = onAliPayListener;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // mCtx must be an Activity here or the cast throws on the worker thread.
                PayTask task = new PayTask((Activity) mCtx);
                String result = task.pay(payInfo, true);
                Message msg = new Message();
                msg.obj = result;
                Looper.prepare();
                MyHandler handler = new MyHandler();
                // handleMessage runs on this same worker thread, not on the UI thread.
                handler.sendMessage(msg);
                Looper.loop();
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Expects payInfo as key=value pairs joined by '&'. If the WeChat app is not installed it
     * closes loading, shows a toast on the UI thread and posts a failed BusEvent 35 without
     * sending any request.
     */
    public void wechatPay(String payInfo) {
        if (!CommonUtils.isWeixinAvilible(mCtx)) {
            ((BaseActivity) mCtx).closeLoading();
            ((Activity) mCtx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(mCtx, "未安装微信，请更换支付方式", Toast.LENGTH_SHORT).show();
                }
            });
            EventBus.getDefault().post(new BusEvent(35, false, SysApplication.mCurrentRequestPayment));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mCtx, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        String[] newStr = payInfo.split("&");
        Map<String, String> map = new HashMap<>();
        // Each pair is split on '=' and only the first two parts are kept, so
        // "packageValue=Sign=WXPay" stores just "Sign". Pairs with no value are dropped, and a
        // repeated key keeps its last value.
        for (int i = 0; i < newStr.length; i++) {
            String[] tStr = newStr[i].split("=");
            if (tStr.length > 1) {
                map.put(tStr[0], tStr[1]);
            }
        }
        try {
            PayReq request = new PayReq();
            // A key absent from payInfo leaves its field null; nothing is checked before sendReq.
            request.appId = map.get("appid");
            request.partnerId = map.get("partnerid");
            request.prepayId = map.get("prepayid");
            request.nonceStr = map.get("noncestr");
            request.timeStamp = map.get("timestamp");
            // Adds back the part lost by the split, so a stored "Sign" becomes "Sign=WXPay".
            request.packageValue = map.get("packageValue") + "=WXPay";
            request.sign = map.get("sign");
            request.extData = "app data";
            api.sendReq(request);
            ((BaseActivity) mCtx).closeLoading();
        } catch (Exception e) {
            // A thrown exception closes loading and posts the same failed BusEvent 35 as the
            // missing-app case; a successful send posts no event here.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            ((BaseActivity) mCtx).closeLoading();
            EventBus.getDefault().post(new BusEvent(35, false, SysApplication.mCurrentRequestPayment));
        }
    }

    /**
     * AdyenPay支付接口
     */
    public void adyenPay(String paymentString, String orderNumber, long orderID, int orderType, float checkoutAmount, String currency, OnPayListener onPayListener) {
        // URL is the saved-user-info base plus "uin/" and the current mUin, e.g. base +
        // "uin/12345"; the other arguments pass through unchanged.
        String url = Constants.URL_ADYEN_IS_SAVE_USER_INFO + "uin/" + AccountManager.getInstance().mUin;
        getAdyenUserInfo(paymentString, url, orderNumber, orderID, orderType, checkoutAmount, currency, onPayListener);

    }

    /**
     * DaouPay 支付调用接口
     */
    public void daouPay(Context context, float amount, int orderID, int orderType, OperaRequestListener listener) {
        // amount is truncated to int, so 12.99 becomes 12; the activity starts from the given
        // context, not from mCtx.
        DaoUPayActivity.IntentBuilder intentBuilder = DaoUPayActivity.IntentBuilder.build(context).setAmount((int) amount).setOrderID(orderID).setOrderType(orderType).setListener(listener);
        context.startActivity(intentBuilder);
    }

    @Override
    public void checkoutAuthorizedPayment(CheckoutResponse resultBean, boolean isChecked) {
        // The JSON body takes the order id stored by getAdyenUserInfo, plus amount, currency and
        // paymentData from the response; recurring is 1 when isChecked and 0 otherwise. It is sent
        // on a background thread through post.
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("reference", orderId);
            obj.put("amount", resultBean.getAmount());

            obj.put("currency", resultBean.getCurrency());
            obj.put("paymentData", resultBean.getPaymentData());
            obj.put("recurring", isChecked ? 1 : 0);

            post(obj.toString());

        } catch (JSONException e) {
            // A JSON error is only logged; no listener is told.
            e.printStackTrace();
        }
    }

    @Override
    public void checkoutFailedWithError(String msg, int code) {
        // Guarded because no listener may have been set when checkout fails.
        if (onPayListener != null) {
            onPayListener.onError(msg);
        }
    }

    /**
     * 一键支付网络请求
     */
    @Override
    public void checkoutFastPay(AdyenUserInfoBean adyenInfo, CheckoutResponse resultBean) {
        // Same body as checkoutAuthorizedPayment, but it carries the first saved detail's
        // recurringDetailReference instead of a recurring flag, and it goes to the saved-card URLs
        // through doFastPayPost.
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("reference", orderId);
            obj.put("amount", resultBean.getAmount());
            obj.put("currency", resultBean.getCurrency());
            obj.put("paymentData", resultBean.getPaymentData());

            // Needs at least one entry in details; an empty list throws, and only JSONException is
            // caught here.
            obj.put("recurringDetailReference", adyenInfo.details.get(0).RecurringDetail.recurringDetailReference);

            doFastPayPost(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getAdyenUserInfo(String paymentString, String url, final String orderNumber, long orderID, int orderType, final float checkoutAmount, final String currency, OnPayListener onPayListener) {

        // These shared fields must be set before checkout opens, because the checkout callbacks
        // read orderId and orderType and report through onPayListener.
        this.onPayListener = onPayListener;
        this.orderId = orderID;
        this.orderType = orderType;

        // The GET is enqueued from a new thread, and its callbacks run on OkHttp threads; both
        // outcomes close loading.
        new Thread(new Runnable() {
            @Override
            public void run() {

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // Failure only closes loading; no listener is called.
                        Looper.prepare();
                        ((BaseActivity) mCtx).closeLoading();
                        Looper.loop();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ((BaseActivity) mCtx).closeLoading();
                        Gson gson = new Gson();
                        // The body is parsed whatever the HTTP status; a null result skips opening
                        // checkout.
                        AdyenUserInfoBean adyenInfo = gson.fromJson(response.body().string(), AdyenUserInfoBean.class);
                        if (adyenInfo != null) {
                            try {
                                // create a CheckoutRequest (minimal configuration)
                                CheckoutRequest checkoutRequest = new CheckoutRequest();
                                checkoutRequest.setBrandColor(R.color.black_0);
                                checkoutRequest.setBrandLogo(R.mipmap.icon);
                                checkoutRequest.setCheckoutAmount(checkoutAmount);
                                checkoutRequest.setCurrency(currency);
                                checkoutRequest.setToken(Constants.CART_PAY_TOKEN);
                                checkoutRequest.setTestBackend(true);
                                // PaymentManager.this is passed as the AdyenCheckoutListener, the
                                // interface whose methods in this class build and send the payment
                                // requests.
                                Intent intent = new MyPayActivity.PaymentActivityBuilder(checkoutRequest).build(PaymentManager.this, mCtx);
                                intent.putExtra("orderNumber", orderNumber);
                                intent.putExtra("paymentString", paymentString);

                                Bundle bundle = new Bundle();
                                // putSerializable requires AdyenUserInfoBean to be Serializable to
                                // travel as an extra.
                                bundle.putSerializable("userInfoBean", adyenInfo);
                                intent.putExtras(bundle);
                                mCtx.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Blocking execute on a new thread. orderType 0 picks CART_PAY_SAVED_URL, any other value
     * CARD_PAY_SAVED_URL. A 2xx body is parsed into PayResultBaen for onPay; any other status, or
     * an exception, gives onError with pay_error_msg. Listener calls run on this worker thread.
     */
    public void doFastPayPost(final String json) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                OkHttpClient client = new OkHttpClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(JSON, json);


                try {
                    Request request = new Request.Builder()
                            .url(orderType == 0 ? Constants.CART_PAY_SAVED_URL : Constants.CARD_PAY_SAVED_URL)
                            .post(body)
                            .build();
                    Response response = client.newCall(request).execute();

                    // Posted once execute returns, before the status is checked; a network
                    // exception skips it and goes straight to onError.
                    EventBus.getDefault().post(new BusEvent(96, true));
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        PayResultBaen payResult = gson.fromJson(response.body().string(), PayResultBaen.class);
                        if (onPayListener != null) {
                            onPayListener.onPay(response, payResult);
                        }
                    } else {
                        onPayListener.onError(mCtx.getString(R.string.pay_error_msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onPayListener.onError(mCtx.getString(R.string.pay_error_msg));

                }
            }
        }).start();
    }

    /**
     * Same flow as doFastPayPost, but for authorized payments, against CART_PAY_URL when orderType
     * is 0 and CARD_PAY_URL otherwise.
     */
    public void post(final String json) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                OkHttpClient client = new OkHttpClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(JSON, json);


                try {
                    Request request = new Request.Builder()
                            .url(orderType == 0 ? Constants.CART_PAY_URL : Constants.CARD_PAY_URL)
                            .post(body)
                            .build();
                    Response response = client.newCall(request).execute();

                    EventBus.getDefault().post(new BusEvent(96, true));
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        PayResultBaen payResult = gson.fromJson(response.body().string(), PayResultBaen.class);
                        if (onPayListener != null) {
                            onPayListener.onPay(response, payResult);
                        }
                    } else {
                        onPayListener.onError(mCtx.getString(R.string.pay_error_msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onPayListener.onError(mCtx.getString(R.string.pay_error_msg));

                }
            }
        }).start();
    }

    /**
     * Replaces the shared listener used by post, doFastPayPost and checkoutFailedWithError.
     */
    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }


    /**
     * Receives results from post and doFastPayPost, always on their background threads.
     */
    public interface OnPayListener {
        void onPay(Response response, PayResultBaen payResult);

        void onError(String msg);

    }

    /**
     * Called from MyHandler with the raw result status string.
     */
    public interface OnAliPayListener {
        void onSuccess(String resultStatus);

        void onFailure(String resultStatus, String strMsg);

    }

    /**
     * payType follows the codes set in getFKDPaymentListRequest; a stored default with no saved
     * type returns -1.
     */
    public interface OnFKDPaymentListener {
        void onResult(int payType, String payName, String payCode);
    }

    //请求支付商列表
    public void getFKDPaymentListRequest(final String currencyCode, final OnFKDPaymentListener onFKDPaymentListener) {
        // Preference keys use AccountManager's current currency code, not the currencyCode
        // argument.
        CsUser.GetFKDPaymentListRequest.Builder builder = CsUser.GetFKDPaymentListRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(currencyCode);//币种
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());//语言
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetFKDPaymentListResponse>() {
            @Override
            public void onSuccess(CsUser.GetFKDPaymentListResponse response) {
                LogUtils.d(response.toString());
                List<CsUser.PaymentList> data = response.getPaymantlistList();
                int payType = 0;
                // Saved default name, read once before the loop; matching entries are compared
                // against this snapshot.
                String payStringTemp = SPUtils.get(mCtx, AccountManager.getInstance().getCurrencyCode() + "def_pay_name", "").toString();
                String payString = "", payCode = "";
                // Walks entries in order. Reaching the entry whose name matches the snapshot
                // returns whatever is in preferences at that moment. Each sortorder "1" entry
                // passed on the way is saved as the new default. Example: list [A sort 1 alipay,
                // B] with B saved saves A as type 1, then matches B and returns A's values. If
                // nothing matches, the last sortorder "1" entry wins, or 0 and empty strings if
                // there is none.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getPayname().equals(payStringTemp)) {
                        payType = (int) SPUtils.get(mCtx, AccountManager.getInstance().getCurrencyCode(), -1);
                        payString = SPUtils.get(mCtx, AccountManager.getInstance().getCurrencyCode() + "def_pay_name", "").toString();
                        payCode = SPUtils.get(mCtx, AccountManager.getInstance().getCurrencyCode() + "def_pay_code", "").toString();

                        onFKDPaymentListener.onResult(payType, payString, payCode);
                        return;
                    }
                    if (data.get(i).getSortorder().equals("1")) {
                        // Maps paycode to payType: krbank 5, adyen 4, alipay 1, wxap 2, daoupay 6.
                        // Any other code keeps the payType from earlier entries, 0 at first.
                        if (TextUtils.equals(data.get(i).getPaycode(), "krbank"))
                            payType = 5;
                        if (TextUtils.equals(data.get(i).getPaycode(), "adyen"))
                            payType = 4;
                        if (TextUtils.equals(data.get(i).getPaycode(), "alipay"))
                            payType = 1;
                        if (TextUtils.equals(data.get(i).getPaycode(), "wxap"))
                            payType = 2;
                        if (TextUtils.equals(data.get(i).getPaycode(), "daoupay"))
                            payType = 6;

                        payCode = data.get(i).getPaycode();
                        payString = data.get(i).getPayname();
                        SPUtils.put(mCtx, AccountManager.getInstance().getCurrencyCode() + "def_pay_name", payString);
                        SPUtils.put(mCtx, AccountManager.getInstance().getCurrencyCode() + "def_pay_code", payCode);
                        SPUtils.put(mCtx, AccountManager.getInstance().getCurrencyCode(), payType);
                    }
                }
                onFKDPaymentListener.onResult(payType, payString, payCode);
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                ((Activity) mCtx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(mCtx, mCtx.getString(R.string.request_payment_error_msg) + " " + errMsg, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * Handles the PayTask result on the thread that created it. 9000 calls onSuccess and posts
     * BusEvent 35 true. Any other status posts 35 false and picks a message: 8000 uses
     * alipay_confirming_msg, 6001 uses alipay_canceled_msg, and anything else uses
     * alipay_failed_msg with the code, e.g. "errCode=1234".
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            PayResult pr = new PayResult((String) msg.obj);
            pr.getResult();
            String resultStatus = pr.getResultStatus();
            if (TextUtils.equals(resultStatus, CODE_ALIPAY_RESULT_STATUS)) {
                onAliPayListener.onSuccess(resultStatus);
                EventBus.getDefault().post(new BusEvent(35, true, SysApplication.mCurrentRequestPayment));
            } else {
                EventBus.getDefault().post(new BusEvent(35, false, SysApplication.mCurrentRequestPayment));
                //结果未知无需关闭进度条
                if (TextUtils.equals(resultStatus, "8000")) {
                    onAliPayListener.onFailure(resultStatus, mCtx.getString(R.string.alipay_confirming_msg));
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    onAliPayListener.onFailure(resultStatus, mCtx.getString(R.string.alipay_canceled_msg));
                } else {
                    onAliPayListener.onFailure(resultStatus, mCtx.getString(R.string.alipay_failed_msg) + " errCode=" + resultStatus);
                }
            }

            // Loading closes here only when mCurrentRequestPayment is empty; otherwise it stays
            // open.
            if ("".equals(SysApplication.mCurrentRequestPayment)) {
                ((BaseActivity) mCtx).closeLoading();
            }
        }
    }

}
