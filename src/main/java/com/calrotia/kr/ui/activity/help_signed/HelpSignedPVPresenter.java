/*
 * Sits between the help-signed view and its data repository: it turns entered items into protobuf
 * product lists, submits them and drives the payment that follows. Setup runs getInitDataRemote,
 * which stores the fee and balance in a PayInfoBean on the repository and then calls
 * getPayMentInfo to add the pay method. Submitting runs fillDataFromRepository, then
 * submitItemToServer. A non-empty redirect URL is passed to parseDirectGiftCardUrl, which calls
 * doDirectGiftCardRequest, and its result goes to payWithAdyenOrDaouPay or
 * payGiftCardOrderRequest. The shared state is the repository's PayInfoBean, which each step reads
 * and stores back.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.PayInfoBean;
import com.calrotia.kr.bean.PayResultBaen;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.PaymentManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.OperaRequestListener;
import com.calrotia.kr.ui.activity.DaoUPayActivity;
import com.calrotia.kr.ui.activity.PickUpKrbankInfoActivity;
import com.calrotia.kr.ui.activity.help_signed.data.HelpMeSingleBean;
import com.calrotia.kr.ui.activity.help_signed.data.HelpSingedDataRepository;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.SPUtils;
import com.google.common.base.Preconditions;

import de.greenrobot.event.EventBus;

import jalrotia.CsBase;
import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 中间层,给Activity使用的,以及给模型使用的
 */
public class HelpSignedPVPresenter implements HelpSignedContract.PreViewPresenter {

    /**
     * Holds the item beans, uploaded image URLs, service fee and PayInfoBean that every method of
     * this presenter reads or updates.
     */
    @NonNull
    private final HelpSingedDataRepository mHelpSingedDataRepository;
    @NonNull
    private final HelpSignedContract.HSPreView mHelpSingedPreView;



    private int mMaxSize = 4;

    private boolean mIsCilckSub = false;    //是否点击了提交


    public HelpSignedPVPresenter(@NonNull HelpSingedDataRepository helpSingedDataRepository, HelpSignedContract.HSPreView mHelpSingedPreView) {
        // Guava's checkNotNull throws NullPointerException with the given message when the
        // repository is null; the view is stored as given, without a check.
        this.mHelpSingedDataRepository = Preconditions.checkNotNull(helpSingedDataRepository, "repository is not Null");
        this.mHelpSingedPreView = mHelpSingedPreView;
    }


    @Override
    public void submitItemToServer(List<CsParcel.ProductDataList> mCsDateListBeanAll) {
        // Set before the request is built, so the flag is already true while the request is in
        // flight.
        mIsCilckSub = true;

        LogUtils.e("提交到服务器");
        //上传到服务器
        CsParcel.SaveHelpReceiveRequest.Builder builder = CsParcel.SaveHelpReceiveRequest.newBuilder();
        builder.setCurrencycode(AccountManager.getInstance().getCurrencyCode());
        // The sum count is the number of product entries in the list, sent as a string. An empty
        // list sends "0".
        builder.setSumcount(String.valueOf(mCsDateListBeanAll.size()));
        builder.addAllProductlist(mCsDateListBeanAll);// 添加每一条的数据
        // The pay code comes from the PayInfoBean filled in by getPayMentInfo. If submit runs
        // before that callback, the bean holds whatever code it was created with.
        builder.setPaymentcode(getPayInfoBean().getPayCode());//支付的编码
        builder.setUserhead(AccountManager.getInstance().getBaseUserRequest());
        // Maps the balance choice to the server's integer flag: true sends 1, false sends 2.
        int state = getPayInfoBean().isUseBalance() ? 1 : 2;//1:使用余额 2: 不使用
        builder.setUseAccountPay(state);

        LogUtils.e("上传的参数:" + builder.toString());
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.SaveHelpReceiveResponse>() {
            @Override
            public void onSuccess(CsParcel.SaveHelpReceiveResponse data) {
                LogUtils.e("成功:" + data.toString());

                String redirectUrl = data.getRedirectUrl();

                // An empty redirect URL means the server finished the order with no further
                // payment, so the local items are cleared and the success view is shown. Otherwise
                // the URL carries the direct gift card parameters needed for a second request.
                if (TextUtils.isEmpty(redirectUrl)) {
                    clearRepositoryData();
                    submitSuccess();
                } else {
                    parseDirectGiftCardUrl(redirectUrl);
                }

                // Runs on both success paths, so the saved help-signed draft stored under this key
                // is blanked once the server accepts the submission.
                SPUtils.putString(SysApplication.getContext(), "help_signed_data", "");
            }

            @Override
            public void onFailure(int ret, String msg) {
                LogUtils.e("失败:  " + ret + "  " + msg);
                // Shows the server message in loading type 1, closes it after 1000 ms and resets
                // the view's submit flag so the user can submit again.
                mHelpSingedPreView.showLoadingView(1, msg);
                mHelpSingedPreView.dissMissLoadingView(1000);

                mHelpSingedPreView.setIsCilckSub(false);
            }
        });
    }

    @Override
    public boolean checkBeanIsReady() {
        //循环,判断是否都填写了值,价格,名字,等值
        List<HelpMeSingleBean> mHelpSingleBeanList = mHelpSingedDataRepository.getHelpSingleBeanList();
        boolean isReady = true;
        // Combines the flags with &&, so once one bean is not ready the rest are skipped. An empty
        // list leaves isReady true, and the method then returns true.
        for (HelpMeSingleBean bean : mHelpSingleBeanList) {
            isReady = isReady && bean.isReady();
        }
        if (!isReady) {
            return false;
        }

        return true;
    }


    @Override
    public List<CsParcel.ProductDataList> fillDataFromRepository() {
        // Type 5 loading stays open across the network calls that follow. It is closed by the
        // submit failure path, submitSuccess or the payment callbacks.
        mHelpSingedPreView.showLoadingView(5, R.string.uploading_string);
        List<CsParcel.ProductDataList> dataList = new ArrayList<>();

        ArrayMap<String, String> mAllUploadImageUrlArrayMap = mHelpSingedDataRepository.getAllImageUpLoadUrlArrayMap(); // 所有上传好的图片

        List<HelpMeSingleBean> mHelpSingleBeanList = mHelpSingedDataRepository.getHelpSingleBeanList();

        // One image builder is reused for all items. Each setImageUrl overwrites the URL before
        // addExtra, so each extra added holds the URL set just before it.
        CsBase.ItemImage.Builder imgBuilder = CsBase.ItemImage.newBuilder();

        for (HelpMeSingleBean bean : mHelpSingleBeanList) {
            CsParcel.ProductDataList.Builder builder = CsParcel.ProductDataList.newBuilder();

            builder.setProductdescription(bean.getDesc());
            builder.setProductremark(bean.getRemark());
            builder.setWarehouseid(bean.getWareHouseID());  //设置warehouseID
            builder.setPrice(bean.getPrice());
            builder.setNum(bean.getItemNum());
            // The category sub ID and the material tag ID are read through nested beans, so each
            // bean must have both set before this runs.
            builder.setMatchcategoryid(bean.getCategoryBean().getSubID());
            builder.setMatchtagid(bean.getMaterialsBean().getId());
            builder.setBrandname(bean.getBrandName());
            //填充图片
            ArrayMap<String, String> pathUrlMap = bean.getPathUrlMap();
            List<String> showImgList = bean.getShowImgList();
            for (String s : showImgList) {
                if (TextUtils.isEmpty(pathUrlMap.get(s))) { //为空
                    imgBuilder.setImageUrl(mAllUploadImageUrlArrayMap.get(s));//图片url
                } else {
                    imgBuilder.setImageUrl(pathUrlMap.get(s));//图片url
                }
                builder.addExtra(imgBuilder);//添加ImgUrl
            }

            // The image count is the size of the shown list, the same list looped above, so it
            // equals the number of extras added for this item.
            builder.setImageNum(bean.getShowImgList().size());
            dataList.add(builder.build());
        }

        return dataList;
    }

    @Override
    public List<CsParcel.ProductDataList> getProductDataList() {
        return mHelpSingedDataRepository.getHelpSignedDataList();
    }

    @Override
    public CsParcel.ProductDataList getChooseData(int position) {
        return mHelpSingedDataRepository.getHelpSignedDataOnly(position);
    }

    @Override
    public boolean isCanAddDemand() {
        List<HelpMeSingleBean> mHelpSingleBeanList = mHelpSingedDataRepository.getHelpSingleBeanList();
        // Allows a new entry only while fewer than four beans exist: three gives true, four gives
        // false.
        if (mHelpSingleBeanList.size() < 4) {
            return true;
        }
        return false;
    }

    @Override
    public void clearRepositoryData() {
        // Clears the repository's bean list first, then asks the view to redraw its list so it
        // shows the emptied data.
        mHelpSingedDataRepository.clearAllHelpSingleBeanData();
        mHelpSingedPreView.refreshLiistViewShow();
    }

    @Override
    public List<HelpMeSingleBean> getHelpMeBeanDataList() {
        return mHelpSingedDataRepository.getHelpSingleBeanList();
    }


    @Override
    public void saveDataToLoacl() {
        mHelpSingedDataRepository.saveBeanDataToLoacl();
    }

    @Override
    public String calculationTotalFee(int count) {
        return "";
    }

    @Override
    public void getInitDataRemote() {
        CsParcel.HelpMyReceiveInitRequest.Builder builder = CsParcel.HelpMyReceiveInitRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencyCode(AccountManager.getInstance().getCurrencyCode());
        builder.setLocaleCode(AccountManager.getInstance().getLocaleCode());

        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.HelpMyReceiveInitResponse>() {
            @Override
            public void onSuccess(CsParcel.HelpMyReceiveInitResponse data) {

                // The gift card account value is kept as the user's balance in the PayInfoBean
                // built below.
                double balance = data.getGiftCardAccount();
                //服务费用单价
                double memberServiceFee = data.getMemberServiceFee();
                // A member service fee of exactly zero falls back to the general service fee.
                // Example: member 0 and general 5.0 store 5.0 as the unit fee.
                if (memberServiceFee == 0) {
                    memberServiceFee = data.getServiceFee();
                }

                mHelpSingedDataRepository.setMemberServiceFee(memberServiceFee);

                //记录余额
                boolean isUseBalance = ((Boolean) SPUtils.get(mHelpSingedPreView.getViewContext(), AccountManager.getInstance().getCurrencyCode() + "is_use_balance", false));
                PayInfoBean payInfoBean = new PayInfoBean("", data.getCurrencyCode(), 1, "", isUseBalance, false, "");
                payInfoBean.setServiceFee(memberServiceFee); // 单价
                payInfoBean.setBalancies(balance);  //用户的余额

                //费用总和
                float feeTotal = getFeeTotal(memberServiceFee, getHelpMeBeanDataList().size());
                payInfoBean.setFeeTotal(feeTotal);
                payInfoBean.setCurrencyCode(AccountManager.getInstance().getCurrencyCode());
                mHelpSingedDataRepository.setPayInfoBean(payInfoBean);


                mHelpSingedPreView.setUpServiceFee(data.getCurrencyCode(), (float) memberServiceFee, getHelpMeBeanDataList().size(), feeTotal);


                // Chained here so the pay method query runs only after the PayInfoBean exists in
                // the repository, because getPayMentInfo's callback reads and updates that bean.
                getPayMentInfo(AccountManager.getInstance().getCurrencyCode());
            }

            @Override
            public void onFailure(int ret, String msg) {
                // On failure the view gets the return code joined directly to the message, with no
                // separator.
                mHelpSingedPreView.showLoadingView(1, ret + msg);
            }
        });
    }


    @Override
    public void doDirectGiftCardRequest(int type, int appType, String paymentCode, float total, int salesrequiremainid, String currency) {
        mHelpSingedPreView.showLoadingView(5, mHelpSingedPreView.getViewContext().getString(R.string.pick_up_generating_order));
        CsParcel.DoDirectGiftCardRequest.Builder builder = CsParcel.DoDirectGiftCardRequest.newBuilder();
        builder.setType(type);
        builder.setAppType(appType);
        builder.setPaymentCode(paymentCode);
        builder.setTotal(total);
        builder.setSalesrequiremainid(salesrequiremainid);
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(currency);
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.DoDirectGiftCardResponse>() {
            @Override
            public void onSuccess(CsParcel.DoDirectGiftCardResponse data) {
                //充值成功的回调
                clearRepositoryData();

                int orderId = data.getOrderId();
                String paymentCode = data.getPaymentCode();

                // "daoupay" and "adyen" are paid on the client, and "krbank" only closes the loading
                // view there. Every other code first asks the server for pay info.
                if (TextUtils.equals("daoupay", paymentCode) || TextUtils.equals("adyen", paymentCode) || TextUtils.equals("krbank", paymentCode)) {
                    payWithAdyenOrDaouPay(paymentCode, data.getNumber(), orderId, data.getCurrencycode());
                } else {
                    payGiftCardOrderRequest(data.getNumber(), orderId, paymentCode, data.getCurrencycode());
                }
            }

            @Override
            public void onFailure(int ret, String msg) {
                // Only closes the loading view after 500 ms. The repository data is kept, so the
                // user can retry.
                mHelpSingedPreView.dissMissLoadingView(500);
            }
        });
    }


    @Override
    public void parseDirectGiftCardUrl(String url) {
        // 按位置读取url中的查询参数
        String[] split = url.split("\\?");
        split = split[1].split("&");

        String type = split[1].split("=")[1];
        String appType = split[2].split("=")[1];
        String paymentCode = split[3].split("=")[1];
        String salesRequireManId = split[4].split("=")[1];
        String total = split[5].split("=")[1];

        // 保存支付金额
        PayInfoBean payInfo = getPayInfoBean();
        // The total is stored as the raw string from the URL. payWithAdyenOrDaouPay later reads it
        // back as the amount to charge.
        payInfo.setTotal(total);
        mHelpSingedDataRepository.setPayInfoBean(payInfo);

        // The order request is sent first and the krbank screen below is opened in the same call,
        // without waiting for the order response.
        doDirectGiftCardRequest(Integer.parseInt(type), Integer.parseInt(appType), paymentCode, Float.parseFloat(total),
                Integer.parseInt(salesRequireManId), mHelpSingedDataRepository.getPayInfoBean().getCurrencyCode());

        if (TextUtils.equals(paymentCode, "krbank")) { // 韩国转账跳转到付款凭证界面
            Intent intent = new Intent(mHelpSingedPreView.getViewContext(), PickUpKrbankInfoActivity.class);
            intent.putExtra("code_salesRequireManId", salesRequireManId);
            intent.putExtra("code_total", UIUtils.getCurrency(mHelpSingedPreView.getViewContext(), Float.parseFloat(total))); // 总金额+币种
            intent.putExtra("code_pay_type", Integer.parseInt(type)); // 上传的type类型

            String total_balance = "";
            String total_need = "";
            float balance = (float) mHelpSingedDataRepository.getPayInfoBean().getBalancies();
            // Splits the total between balance and transfer. A balance of 10 against a total of 30
            // gives 10.0 from balance and 20.0 still to pay. A balance of 50 gives the whole 30
            // from balance and 0.0 to pay. A balance equal to the total goes to the else branch
            // and yields 0.0 to pay.
            if (balance > Float.parseFloat(total)) { // 余额支付的金额
                total_balance = total;
                total_need = "0.0";
            } else {
                total_balance = "" + balance;
                total_need = "" + (Float.parseFloat(total) - balance);
            }
            intent.putExtra("code_balance_pay", UIUtils.getCurrency(mHelpSingedPreView.getViewContext(), Float.parseFloat(total_balance))); // 余额支付
            intent.putExtra("code_need_pay", UIUtils.getCurrency(mHelpSingedPreView.getViewContext(), Float.parseFloat(total_need))); // 需要支付
            mHelpSingedPreView.getViewContext().startActivity(intent);
        }
    }


    @Override
    public void setUpPayInfo(PayInfoBean payInfoBean) {
        mHelpSingedDataRepository.setPayInfoBean(payInfoBean);
    }

    @Override
    public PayInfoBean getPayInfoBean() {
        return mHelpSingedDataRepository.getPayInfoBean();
    }


    @Override
    public String getFeeTipsString() {
        double memberServiceFee = mHelpSingedDataRepository.getMemberServiceFee();
        Context context = mHelpSingedPreView.getViewContext();

        String currencyCode = mHelpSingedDataRepository.getPayInfoBean().getCurrencyCode();

        // Formats the unit fee in the PayInfoBean's currency. That bean must already exist, so
        // this depends on getInitDataRemote having succeeded.
        String singleFee = UIUtils.getCurrency(context, currencyCode, (float) memberServiceFee);

        int countService = mHelpSingedDataRepository.getHelpSingleBeanList().size();

        String countStr = String.valueOf(countService);

        // The fee is multiplied in float, the same as getFeeTotal, so this text matches the total
        // shown elsewhere. For example, 2.5 times 4 items gives 10.0.
        float fee = (float) memberServiceFee * countService;
        String totalFee = UIUtils.getCurrency(context, currencyCode, fee);

        return context.getString(R.string.help_me_single_fee, singleFee, countStr, totalFee);
    }

    @Override
    public float getFeeTotal(double serviceFee, int cout) {
        // Casts the fee to float before multiplying. For example, 3.5 and 4 give 14.0, and zero
        // items give 0.
        return (float) serviceFee * cout;
    }


    @Override
    public void getPayMentInfo(String localCode) {
        PaymentManager.getInstance(mHelpSingedPreView.getViewContext()).getFKDPaymentListRequest(localCode, new PaymentManager.OnFKDPaymentListener() {
            @Override
            public void onResult(int payType, String payMethodString, String payCode) {
                // Updates the bean that is already in the repository with the chosen method and
                // saves it back, so later steps read the new pay code.
                PayInfoBean payInfoBean = mHelpSingedDataRepository.getPayInfoBean();
                payInfoBean.setPayCode(payCode);
                payInfoBean.setPayMentString(payMethodString);
                payInfoBean.setPayType(payType);

                double balancies = payInfoBean.getBalancies();
                boolean useBalance = payInfoBean.isUseBalance();
                float fee = payInfoBean.getFeeTotal();

                mHelpSingedDataRepository.setPayInfoBean(payInfoBean);


                //支付方式展示
                mHelpSingedPreView.setUpPayType(payInfoBean.isUseBalance(), (float) payInfoBean.getBalancies(), payMethodString);
                // Both branches show the payment text view. With no entries it shows only the
                // method name. With entries it adds the amount still due.
                if (getHelpMeBeanDataList().size() <= 0) { //如果没有帮我买的录入
                    mHelpSingedPreView.setPayMentTVIsShow(true, payMethodString);
                } else {
                    mHelpSingedPreView.setPayMentTVIsShow(true, payMethodString);

                    // The amount due is the fee total, minus the balance when the balance is used.
                    // A fee of 14 and a balance of 20 gives -6, which hides the payment line. A
                    // fee of 14 and a balance of 5 gives 9, which shows it.
                    float minusMon = fee;
                    if (useBalance) {
                        minusMon = fee - (float) balancies;
                    }

                    String pay = UIUtils.getString(R.string.pick_up_payment_balance2, payMethodString) + UIUtils.getCurrency(mHelpSingedPreView.getViewContext(), AccountManager.getInstance().getCurrencyCode(), minusMon);
                    if (minusMon <= 0) {
                        mHelpSingedPreView.setPayMentTVIsShow(false, pay);
                    } else {
                        mHelpSingedPreView.setPayMentTVIsShow(true, pay);
                    }
                }

                // The balance tip is updated only when the balance is used. It is shown for a
                // positive balance and hidden for zero or less.
                if (useBalance) {
                    String balance = UIUtils.getString(R.string.pick_up_payment_balance) + UIUtils.getCurrency(mHelpSingedPreView.getViewContext(), (float) balancies);
                    if (balancies > 0) {
                        mHelpSingedPreView.setBalanceTipsView(true, balance);
                    } else {
                        mHelpSingedPreView.setBalanceTipsView(false, balance);
                    }
                }
            }
        });
    }

    @Override
    public void submitSuccess() {
        // Closes loading at once, resets the view's submit flag and switches to the success view.
        // This is the shared ending for the free, Adyen, DaouPay and Alipay success paths.
        mHelpSingedPreView.dissMissLoadingView(0);
        mHelpSingedPreView.setIsCilckSub(false);
        mHelpSingedPreView.changeSuccessView();
    }


    @Override
    public void payGiftCardOrderRequest(final String number, final int orderId, final String paymentCode, final String currencyCode) { // 获取支付信息请求
        mHelpSingedPreView.showLoadingView(5, R.string.pick_up_getting_pay_info);
        CsParcel.PayGiftCardOrderRequest.Builder builder = CsParcel.PayGiftCardOrderRequest.newBuilder();
        builder.setGiftCardOrderId(orderId);
        builder.setPaymentCode(paymentCode);
        builder.setCurrencycode(currencyCode);
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.PayGiftCardOrderResponse>() {
            @Override
            public void onSuccess(CsParcel.PayGiftCardOrderResponse data) {
                LogUtils.d(data.toString());
                // Sets the global payment key before starting the pay app, so later payment events
                // can tell they belong to this flow.
                SysApplication.mCurrentRequestPayment = "KEY_HELP_SING_PAY";

                // Only "alipay" and "wxap" are handled here, each with its own SDK call. The
                // WeChat result is not reported back to this presenter, and any other code gets no
                // branch.
                if (TextUtils.equals("alipay", paymentCode)) { // 支付宝支付
                    mHelpSingedPreView.dissMissLoadingView(0);
                    PaymentManager.getInstance(mHelpSingedPreView.getViewContext()).aliPay(data.getPayInfo(), new PaymentManager.OnAliPayListener() {
                        @Override
                        public void onSuccess(String resultStatus) { // 支付宝支付成功
                            submitSuccess();
                        }

                        @Override
                        public void onFailure(String resultStatus, String msg) { // 支付宝支付失败
                            mHelpSingedPreView.dissMissLoadingView(0);
                        }
                    });
                }
                if (TextUtils.equals("wxap", paymentCode)) { // 微信支付
                    mHelpSingedPreView.dissMissLoadingView(0);
                    PaymentManager.getInstance(mHelpSingedPreView.getViewContext()).wechatPay(data.getPayInfo());
                }
            }

            @Override
            public void onFailure(int ret, String msg) {
                mHelpSingedPreView.dissMissLoadingView(0);
            }
        });
    }

    @Override
    public void payWithAdyenOrDaouPay(String paymentCode, String number, int orderId, String currencyCode) {
        mHelpSingedPreView.showLoadingView(5, R.string.pick_up_getting_pay_info);
        // The amount is the total stored by parseDirectGiftCardUrl. Adyen parses it as a float,
        // while DaouPay uses Integer.parseInt, which throws NumberFormatException unless the
        // stored string is a whole number.
        String amount = getPayInfoBean().getTotal();
        if (TextUtils.equals("adyen", paymentCode)) { // adyen支付的信用卡
            PaymentManager.getInstance(mHelpSingedPreView.getViewContext()).adyenPay(mHelpSingedDataRepository.getPayInfoBean().getPayMentString(), number
                    , orderId, 1, Float.parseFloat(amount), currencyCode, new PaymentManager.OnPayListener() {
                @Override
                public void onPay(Response response, PayResultBaen payResult) {
                    String authCode = payResult.authCode;
                    mHelpSingedPreView.dissMissLoadingView(500);
                    // A non-empty auth code counts as a paid order. An empty one posts a failure
                    // BusEvent carrying the current payment key instead.
                    if (!TextUtils.isEmpty(authCode)) {
                        submitSuccess();

                        LogUtils.e("成功了一次");

                    } else {
                        EventBus.getDefault().post(new BusEvent(35, false, SysApplication.mCurrentRequestPayment));
                    }
                }

                @Override
                public void onError(String description) {
                    mHelpSingedPreView.dissMissLoadingView(0);
                    mHelpSingedPreView.showCustomToast(description);

                    // On an Adyen error the view shows the error text, the repository items are
                    // cleared and the same failure BusEvent is posted as for an empty auth code.
                    clearRepositoryData();

                    EventBus.getDefault().post(new BusEvent(35, false, SysApplication.mCurrentRequestPayment));

                    LogUtils.e("失败了一次");
                }
            });
        }
        if (TextUtils.equals("krbank", paymentCode)) { // 韩国转账,只关闭加载
            mHelpSingedPreView.dissMissLoadingView(0);
        }
        if (TextUtils.equals("daoupay", paymentCode)) { // daoupay支付
            mHelpSingedPreView.dissMissLoadingView(0);
            // Builds the DaouPay screen with the amount, order ID and order type 1. Its listener
            // calls submitSuccess, or on failure shows the pay error text and posts the failure
            // BusEvent.
            DaoUPayActivity.IntentBuilder intentBuilder = DaoUPayActivity.IntentBuilder.build(mHelpSingedPreView.getViewContext())
                    .setAmount(Integer.parseInt(amount)).setOrderID(orderId).setOrderType(1).setListener(new OperaRequestListener() {
                @Override
                public void onOperaSuccess() {
                    submitSuccess();
                }

                @Override
                public void onOperaFailure() {
                    mHelpSingedPreView.showCustomToast(mHelpSingedPreView.getViewContext().getString(R.string.pay_error_msg));
                    EventBus.getDefault().post(new BusEvent(35, false, SysApplication.mCurrentRequestPayment));
                }
            });
            mHelpSingedPreView.getViewContext().startActivity(intentBuilder);
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
