/*
 * Shows the help-sign requests entered so far, their service fee and total, and the chosen payment
 * method, and handles adding a request, opening one, picking a payment and submitting. It is the
 * view half of a presenter contract: the request list, pay info and fee math live in the presenter
 * given to setPresenter. The presenter calls back into the set and show methods, most of which
 * post their UI work through runOnUiThread. setPresenter must run before initData, which reads the
 * presenter's list and starts the remote load. List rows and the add button switch the host to a
 * detail page by position; the payment row opens PaymentActivity, whose result is written back
 * into the presenter's pay info.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BaseFragment;
import com.calrotia.kr.bean.PayInfoBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.PaymentActivity;
import com.calrotia.kr.ui.activity.help_signed.data.HelpMeSingleBean;
import com.calrotia.kr.ui.adapter.AdapterForHsSmall;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.SPUtils;
import com.google.common.base.Preconditions;

import jalrotia.CsParcel;

import java.util.List;

/**
 * mContext is used throughout as the host activity, for getWindow, runOnUiThread,
 * changeDetailFragmentShow, setIsClickSub and finish.
 */
public class HSPreviewFragment extends BaseFragment<HelpMeSignedActivity>
        implements HelpSignedContract.HSPreView, AdapterView.OnItemClickListener {
    private View mRootView;
    @BindView(R.id.tl_in_help_get_package)
    TitleBarView mTlInHelpGetPackage;
    @BindView(R.id.lv_hs_preview)
    ListView mLvHsPreview;
    @BindView(R.id.btn_add_demand)
    Button mBtnAddDemand;
    @BindView(R.id.tv_demand_submit)
    TextView mTvDemandSubmit;
    /**
     * Built in initData from the presenter's list; until then it is null, which
     * refreshLiistViewShow checks before notifying.
     */
    private AdapterForHsSmall mAdapterForHsSmall;
    /**
     * Set by setPresenter and never null after that; most methods dereference it without a check,
     * so it has to be set before initView and initData run.
     */
    private HelpSignedContract.PreViewPresenter mPresenter;
    @BindView(R.id.tv_prev_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_balance_tips)
    TextView tvBalanceTips;
    @BindView(R.id.tv_pay_type)
    TextView tvPayTYpe;
    @BindView(R.id.ll_payment_layout)
    LinearLayout llPayMentLayout;

    @Override
    protected void initTitleBar() {

    }

    @Override
    public View initView() {
        // Inflated with no parent and returned to the base class as this fragment's content.
        mRootView = View.inflate(mContext, R.layout.hs_preview_fg_layout,null);
        // The flag defaults to true, so the usage mask appears the first time; tapping the mask
        // stores false, so later visits skip it.
        boolean isShowTips = (boolean) SPUtils.get(mContext, "IS_SHOW_HS_MASK",true);
        showTipView(isShowTips);
        ImageView iv_info_in_hs = (ImageView)mRootView.findViewById(R.id.iv_info_in_hs);
        // The info icon is not in the OnClick annotation list, so it is wired here by hand and
        // handled by the iv_info_in_hs case.
        iv_info_in_hs.setOnClickListener(this);
        return mRootView;
    }

    /**
     * 显示使用说明
     */
    public void showTipView(boolean isShowTips){
        // The mask is added to the window's decor view, so it covers the whole screen and not just
        // this fragment. The info icon calls this with true, which shows the mask again even after
        // it was dismissed.
        if(isShowTips==true) {
            final FrameLayout decorView = (FrameLayout) mContext.getWindow().getDecorView();
            final View tipsView = View.inflate(mContext, R.layout.hs_tips_mask, null);
            decorView.addView(tipsView);
            initTip(tipsView);
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decorView.removeView(tipsView);
                    SPUtils.put(mContext, "IS_SHOW_HS_MASK",false);
                }
            });
        }
    }
    /**
     * Chooses one of two text sets by the stored recent city id. The match uses contains, so any
     * id with 2103 inside it takes the first set, and every other id, including the empty default,
     * takes the second.
     */
    private void initTip(View tipsView) {
        TextView child1 = (TextView) tipsView.findViewById(R.id.child_1);
        TextView child2 = (TextView) tipsView.findViewById(R.id.child_2);
        TextView child3 = (TextView) tipsView.findViewById(R.id.child_3);
        String city_Id = (String) SPUtils.getString(getContext(), "s_recent_city_id", "");
        //根据网点id显示提示语
        if(city_Id.contains("2103")){
            child1.setText(getString(R.string.string_hs_text_01_2103));
            child2.setText(getString(R.string.string_hs_text_02_2103));
            child3.setText(getString(R.string.string_hs_text_03_2103));
        }else{
            child1.setText(getString(R.string.string_hs_text_01_1130));
            child2.setText(getString(R.string.string_hs_text_02_1130));
            child3.setText(getString(R.string.string_hs_text_03_1130));
        }
    }

    @Override
    public void initData() {
        // The back icon and back text both go to onClick, which saves the entries to local storage
        // and then finishes the activity.
        mTlInHelpGetPackage.getIv_in_title_back().setOnClickListener(this);
        TextView title_back_tv = mTlInHelpGetPackage.getmTv_in_title_back_tv();
        title_back_tv.setText(getString(R.string.main_home_tab_string));
        title_back_tv.setOnClickListener(this);
        // Reads the list from the presenter, so setPresenter must already have run.
        List<HelpMeSingleBean> helpMeBeanDataList = mPresenter.getHelpMeBeanDataList();
        mAdapterForHsSmall = new AdapterForHsSmall(mContext,helpMeBeanDataList);

        mLvHsPreview.setAdapter(mAdapterForHsSmall);
        mLvHsPreview.setOnItemClickListener(this);
        //获取远程初始化数据
        mPresenter.getInitDataRemote();
    }

    /**
     * 刷新UI
     */
    @Override
    public void refreshLiistViewShow() {
        // Posted with runOnUiThread, so presenters may call this from a worker thread; on the UI
        // thread it runs at once.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(mAdapterForHsSmall!=null){
                        mAdapterForHsSmall.notifyDataSetChanged();
                    }
                    int size = mPresenter.getHelpMeBeanDataList().size();
                    // With no entries the submit text is greyed and not clickable; any entry
                    // enables it again.
                    if(size==0){
                        mTvDemandSubmit.setBackgroundColor(getResources().getColor(R.color.bg_dis_enable));
                        mTvDemandSubmit.setTextColor(getResources().getColor(R.color.white_fefe));
                        mTvDemandSubmit.setClickable(false);
                    }else{
                        mTvDemandSubmit.setBackgroundColor(getResources().getColor(R.color.title_bar_black));
                        mTvDemandSubmit.setTextColor(getResources().getColor(R.color.white));
                        mTvDemandSubmit.setClickable(true);
                    }

                    // The pay info stays null until the remote load fills it; until then the fee
                    // labels are left unchanged.
                    PayInfoBean payInfoBean = mPresenter.getPayInfoBean();
                    if(payInfoBean!=null){
                        float serviceFee = ((float) payInfoBean.getServiceFee());
                        // The presenter computes the total from the service fee and entry count;
                        // it is stored back on the bean because onActivityResult later reads
                        // getFeeTotal to work out what the balance does not cover.
                        float feeTotal = mPresenter.getFeeTotal( serviceFee,size);
                        payInfoBean.setFeeTotal(feeTotal);
                        setUpServiceFee(payInfoBean.getCurrencyCode(), serviceFee,size, feeTotal);
                    }
                } catch (Exception e) {
                    showCustomToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume makes the list and fee show changes made while the detail page was
        // in front.
        refreshLiistViewShow();
    }

    @Override
    public void showLoadingView(final int type,final int stringID) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((HelpMeSignedActivity)mContext).showProgressDiaLog(type, getString(stringID));
            }
        });
    }
    @Override
    public void showLoadingView(final int type,final String text) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((HelpMeSignedActivity)mContext).showProgressDiaLog(type, text);
            }
        });
    }

    @Override
    public void dissMissLoadingView(final long delay) {
        // posted like showLoadingView, so it closes the view shown just before it
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.dissMissProgressDiaLog(delay);
            }
        });
    }

    @Override
    public void transformationFragment(int position) {
        // Position is a list index for an existing entry, or the list size for a new one from the
        // add button; changeSuccessView passes -1.
        mContext.changeDetailFragmentShow(position);
    }

    @Override
    public void setIsCilckSub(boolean isCilckSub) {
        mContext.setIsClickSub(isCilckSub);
    }

    @Override
    public void changeSuccessView() {
        //改变页面
        mContext.changeDetailFragmentShow(-1);
    }
    @Override
    public void setUpServiceFee(final String currencyCode,final float serFee, final int num, final float total) {
        // A null currency code leaves both labels untouched and only shows a toast.
        if (currencyCode == null) {
            showCustomToast("curcode=null!");
            return;
        }
        // Both amounts are formatted on the calling thread; only the setText calls are posted to
        // the UI thread.
        final String serFeeStr = UIUtils.getCurrency(mContext, currencyCode, serFee);
        final String totalStr = UIUtils.getCurrency(mContext, currencyCode, total);

        String item_en;
        // Only en_US chooses between the two item strings. A count above 1 uses
        // hs_item_s_string, and other locales always use hs_item_string.
        if (AccountManager.getInstance().getLocaleCode().equals("en_US")) {
            if (num > 1) {
                item_en = getString(R.string.hs_item_s_string);
            } else {
                item_en = getString(R.string.hs_item_string);
            }
        } else {
            item_en = getString(R.string.hs_item_string);
        }

        final String itemString = item_en;

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The four arguments are fee, count, item word and total; for example, in en_US
                // with a fee of 5 and 3 entries, num is 3, so the plural item string is used.
                tvServiceFee.setText(getString(R.string.help_me_single_fee, serFeeStr, String.valueOf(num), itemString, totalStr));
                mTvTotal.setText(Html.fromHtml(getString(R.string.hs_fee_total_num, totalStr)));
            }
        });
    }

    /**
     * Both branches set the payment type text; only the visibility and content of the balance line
     * depend on isUserBalance.
     */
    @Override
    public void setUpPayType(final boolean isUserBalance, final float balance ,final String payType) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //先设置可用余额buText
                if (isUserBalance) {
                    tvBalanceTips.setVisibility(View.VISIBLE);
                    String balanceTips = getString(R.string.pick_up_payment_balance) + UIUtils.getCurrency(mContext,balance);
                    tvBalanceTips.setText(balanceTips);

                    //设置支付类型
                    tvPayTYpe.setText(payType);
                } else {
                    //不使用用户余额
                    tvBalanceTips.setVisibility(View.GONE);
                    //支付类型text设置
                    tvPayTYpe.setText(payType);
                }
            }
        });
    }
    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showCustomToast(String text) {
        // Uses getActivity instead of mContext, so a detached fragment fails here with a
        // NullPointerException from checkNotNull; refreshLiistViewShow sends its caught errors
        // through this method.
        BaseActivity absBaseActivity = (BaseActivity) getActivity();
        Preconditions.checkNotNull(absBaseActivity, "context is null");
        absBaseActivity.showCustomerToastSafly(text);
    }
    //提交成功的处理
    @Override
    public void subSuccessMethod() {
        //清除内存数据
        mPresenter.clearRepositoryData();
        // Runs after clearRepositoryData, so submitSuccess sees the stored entries already
        // cleared.
        mPresenter.submitSuccess();
    }
    @Override
    public void setPayMentTVIsShow(final boolean isShow,final String tips) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvPayTYpe.setVisibility(isShow?View.VISIBLE:View.GONE);
                tvPayTYpe.setText(tips);
            }
        });
    }
    @Override
    public void setBalanceTipsView(final boolean isSHow, final String tips) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSHow) {
                    tvBalanceTips.setVisibility(View.VISIBLE);
                    tvBalanceTips.setText(tips);
                } else {
                    tvBalanceTips.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public void setPresenter(@NonNull HelpSignedContract.PreViewPresenter presenter) {
        // checkNotNull throws a NullPointerException for a null presenter, so mPresenter is never
        // set to null.
        mPresenter = Preconditions.checkNotNull(presenter, "Presenter is Not Null!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only these three ids are bound by the annotation; the info icon and the title bar back views
     * reach this method through listeners set in initView and initData.
     */
    @OnClick({R.id.btn_add_demand,R.id.tv_demand_submit,R.id.ll_payment_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_info_in_hs:
                //显示遮盖层
                showTipView(true);
                break;
            case R.id.iv_in_title_back:
            case R.id.tv_in_title_back_tv:
                // Saves before finishing, so entries made on this page survive closing it.
                mPresenter.saveDataToLoacl();
                //关闭操作
                mContext.finish();
                break;
            case R.id.btn_add_demand:
                // A new entry opens the detail page at index size; with two entries it opens
                // position 2.
                if(mPresenter.isCanAddDemand()) {
                    transformationFragment(mPresenter.getHelpMeBeanDataList().size());
                }else{
                    CustomToast.makeText(mContext,getString(R.string.demand_full_note),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_demand_submit:
                //判断itemList中所有bean是否都是高可用的,并填充数据到Bean中
                mContext.setIsClickSub(true);
                boolean isReady = mPresenter.checkBeanIsReady();
               LogUtils.e("参数是否准备完成:"+ isReady);
                // Until the pay info is loaded, the tap does nothing.
                if(isReady && mPresenter.getPayInfoBean() != null){
                    //构建接口需要参数
                   List<CsParcel.ProductDataList> productDataLists = mPresenter.fillDataFromRepository();
                    //进行网络请求
                    mPresenter.submitItemToServer(productDataLists);
                }
                break;
            case R.id.ll_payment_layout:
                Intent intent = new Intent(mContext, PaymentActivity.class);
                // This expects the pay info to be loaded already; until it is, the tap does
                // nothing.
                PayInfoBean payInfoBean = mPresenter.getPayInfoBean();
                if (payInfoBean == null) {
                    break;
                }
                // The last payment choice is stored per currency: the key is the current currency
                // code followed by paymentPos, defaulting to 0.
                int i = (int)SPUtils.get(mContext, AccountManager.getInstance().getCurrencyCode() + "paymentPos", 0);
                intent.putExtra("paymentPos", i);
                //币种
                intent.putExtra("currencyCode", payInfoBean.getCurrencyCode());
                //支付类型
                intent.putExtra("payType", payInfoBean.getPayType());
                //支付方式
                intent.putExtra("payCode", payInfoBean.getPayCode());
                //是否使用余额
                intent.putExtra("is_use_balance", payInfoBean.isUseBalance());
                //是否参与转运
                intent.putExtra("is_send_package", payInfoBean.isSendPackage());
                //支付方式String
                intent.putExtra("paymentString", payInfoBean.getPayMentString());
                // onActivityResult compares 4113 against the result code, not the request code, so
                // the result is only applied when PaymentActivity finishes with that code.
                startActivityForResult(intent, 4113);

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //显示第position个Fragment
        transformationFragment(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == 4113){
            //支付方式
            String payString = SPUtils.get(mContext, AccountManager.getInstance().getCurrencyCode() + "def_pay_name", "").toString();
            String payCode = SPUtils.get(mContext, AccountManager.getInstance().getCurrencyCode() + "def_pay_code", "").toString();
            //是否使用余额
            boolean isUseBalance = data.getBooleanExtra("is_use_balance", false);
            //可用余额
            float balance = data.getFloatExtra("account", 0);
            // This bean was non-null when PaymentActivity was launched; its total was stored by
            // refreshLiistViewShow.
            PayInfoBean payInfoBean = mPresenter.getPayInfoBean();
            float total = payInfoBean.getFeeTotal();
            if (isUseBalance) {
                //使用用户余额
                if (balance <= 0) {
                    //不使用余额
                    setUpPayType(false, 0, payString);
                } else {
                    //使用余额
                    setUpPayType(true, balance, payString);
                }

                // What the balance does not cover: a total of 30 with a balance of 10 gives 20,
                // which is shown with the payment name. A balance of 40 gives -10, which hides the
                // payment text.
                float price = total - balance;
                if (price <= 0) {
                    //余额支持直接支付,无需第三方
                    setPayMentTVIsShow(false, "");
                } else {
                    //设置支付类型text
                    setPayMentTVIsShow(true,getString(R.string.pick_up_payment_balance2, payString) + UIUtils.getCurrency(mContext, AccountManager.getInstance().getCurrencyCode(), price));

                }
            } else {
                //不使用用户余额
                setUpPayType(false, 0, payString);
                //支付类型text设置
                if (total <= 0) {
                    //余额支持直接支付,无需第三方
                    setPayMentTVIsShow(false, "");
                } else {
                    //设置支付类型text
                    setPayMentTVIsShow(true,getString(R.string.pick_up_payment_balance2, payString)
                            + UIUtils.getCurrency(mContext, AccountManager.getInstance().getCurrencyCode(), total));
                }
            }

            // The labels are updated first; then the chosen code, name and balance flag are
            // written onto the bean and handed back to the presenter.
            payInfoBean.setPayCode(payCode);
            payInfoBean.setPayMentString(payString);
            payInfoBean.setUseBalance(isUseBalance);
            mPresenter.setUpPayInfo(payInfoBean);
        }
    }
}
