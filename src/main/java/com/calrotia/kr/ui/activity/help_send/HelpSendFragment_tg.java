/*
 * Shows the parcel list for send type 4 and works with a presenter built in initData: the
 * presenter pushes the parcel list, estimated price and pay type back through the view methods,
 * and taps on append, submit and the pay footer call into it. A full-screen tip overlay appears on
 * every start until it is tapped once, which the "CUS_TAG" preference remembers. Two flags saved
 * by showParcleList decide whether adding a parcel opens AppendParcelActivity or only shows
 * toasts. The shared PayMethodManager has its balance-refresh flag and coupon cleared at setup and
 * before each append.
 */
package com.calrotia.kr.ui.activity.help_send;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.MbaseFragment;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.HelpSendParcelBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.PayMethodManager;
import com.calrotia.kr.ui.activity.append_parcel.AppendParcelActivity;
import com.calrotia.kr.ui.adapter.SendParcelAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.SPUtils;

import jalrotia.CsUser;

import java.util.List;

/**
 * 用户代寄界面
 */
public class HelpSendFragment_tg extends MbaseFragment<HelpSendContract.Presenter, HelpSendContract.Model> implements HelpSendContract.View {
    //代寄类型
    public static final int SEND_TYPE = 4;
    public static String SHOW_TIPS = "show_tips";
    @BindView(R.id.tv_use_coupon)
    TextView tvUseCoupon;
    @BindView(R.id.rl_no_parcel_tips)
    LinearLayout mRlNoParcelTips;
    @BindView(R.id.btn_append_parcel)
    TextView mBtnAppenParcel;
    @BindView(R.id.tv_estimate_price)
    TextView mTvEstimatePrice;
    @BindView(R.id.tv_use_balance)
    TextView mTvUseBalance;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.rl_buttom)
    RelativeLayout mRlButtom;
    /**
     * Static, so all instances share it; it is only used to clear the submit flag one second after
     * a submit.
     */
    static Handler mHandler = new Handler();
    private SendParcelAdapter mAdapter;
    private ListView mBody;
    //是否已经提交
    private boolean submited;
    /**
     * Holds showParcleList's hasid, and the next field holds noid; adding a parcel needs both to
     * be true.
     */
    private boolean mParcelCountOut;
    private boolean mParcelNoShipping;
    //支付方式管理者
    private PayMethodManager     mPayMethodManager;

    @Override
    protected void initTitleBar() {
// The left icon and left text both go to onClick, which finishes the host activity for either.
mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        TextView mTvTitle = (TextView) mRootView.findViewById(R.id.title_tv_center);
        TextView leftTv= (TextView) mRootView.findViewById(R.id.title_tv_left);
        leftTv.setText(getString(R.string.main_home_tab_string));
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.home_fg_help_cosmetic));
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mContext, R.layout.activity_help_send, null);
        mBody = (ListView) mRootView.findViewById(R.id.lv_body);
        // The footer is added here, before showParcleList sets the adapter, because older platform
        // ListViews reject footers added after an adapter is set.
        mBody.addFooterView(View.inflate(mContext, R.layout.item_help_send_foot,null));
        // Defaults to true, so the tip shows on each start until its overlay is tapped, which
        // stores false.
        boolean showTips =(boolean)SPUtils.get(mContext,"CUS_TAG",true);
        if (showTips){
            showtips();
        }
        return mRootView;
    }

    private void showtips(){

        // The overlay goes straight onto the window's decor view, so it also covers the title bar;
        // only its own click listener removes it.
        final FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        final View tipsView = View.inflate(mContext, R.layout.package_tips_new, null);
        initTip(tipsView);
        decorView.addView(tipsView);

        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(tipsView);
                SPUtils.put(mContext,"CUS_TAG",false);
            }
        });
    }

    private void initTip(View tipsView) {
        // Only the second tip line is set in code; the rest of the overlay text comes from the
        // layout.
        TextView child2 = (TextView) tipsView.findViewById(R.id.tv_tip2);
        child2.setText(getString(R.string.send_tips_text_cus));
    }

    @Override
    public void initData() {
        // The presenter gets SEND_TYPE here; the pay manager is reset before setVM binds the view
        // and model.
        mPresenter = new HelpSendPresent(SEND_TYPE);
        mModel = new HelpSendModel();
        mPayMethodManager = PayMethodManager.getInstance(getContext());
        mPayMethodManager.setFreshBalance(false);
        mPayMethodManager.setCurrentCoupon(null);
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showParcleList(List<HelpSendParcelBean> mParcels ,boolean hasid ,boolean noid) {
        // Stored for onClick, which reads both flags when the append button is tapped.
        mParcelCountOut = hasid;
        mParcelNoShipping = noid;

        //没有包裹时显示提示
        if (mParcels.size() == 0) {
            mRlNoParcelTips.setVisibility(View.VISIBLE);
            mRlButtom.setVisibility(View.GONE);
            mBody.setVisibility(View.GONE);
        } else {
            mRlNoParcelTips.setVisibility(View.GONE);
            mRlButtom.setVisibility(View.VISIBLE);
            mBody.setVisibility(View.VISIBLE);
        }
        // The adapter is made on the first call and refilled on later ones, so the ListView keeps
        // a single adapter.
        if (mAdapter == null) {
            mAdapter = new SendParcelAdapter(mContext, mParcels);
            mBody.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mParcels);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPayType(float shippingFee) {
        // Only onResult is used; it posts the update through postTaskSafely and hands the chosen
        // pay code to the presenter along with the label shown.
        mPayMethodManager.getCurrentPayMethod(new PayMethodManager.PayMethodResultListener() {
            @Override
            public void onMethodList(List<CsUser.PaymentList> paymantlistList, String balance, int couponCount) {

            }
            @Override
            public void onResult(final String payCode, final String result) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mTvUseBalance.setText(result);
                        mPresenter.setPayCode(payCode);
                    }
                });


            }
        }, shippingFee, AccountManager.getInstance().getCurrencyCode());
    }


    @Override
    public void showWarehouseDialog() {
        // Opens the append screen with fixed extras: warehouse 3, weight 0, TYPE 4, and a back
        // label equal to this screen's title.
        Intent intent = new Intent(getContext(), AppendParcelActivity.class);
        intent.putExtra("warehouse_id", 3);
        intent.putExtra("default_weight", 0);
        intent.putExtra("TYPE", SEND_TYPE);
        intent.putExtra("back_string", getString(R.string.home_fg_help_cosmetic));
        getContext().startActivity(intent);
    }


    @Override
    public void showEstimatePrice(float price) {
        // The float price is formatted by UIUtils.getCurrency before it is shown.
        mTvEstimatePrice.setText(UIUtils.getCurrency(getContext(),price));
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // Event type 24 restarts the presenter through onStart.
        if (event.getType() == 24) {
            mPresenter.onStart();
        }
        // Only type 35 events whose string parameter is the presenter's simple class name clear
        // the pending payment and pass the success flag on.
        if (event.getType() == 35 && event.getStrParam().equals(HelpSendPresent.class.getSimpleName())) {
            SysApplication.mCurrentRequestPayment ="";
            mPresenter.submitSuccess(event.getBooleanParam());
        }

        // A failed type 35 event closes the loading view whatever its string parameter is; the
        // cast needs the host context to be MainActivity.
        if (event.getType() == 35 && !event.getBooleanParam()) {
            ((MainActivity)mContext).closeLoading();
        }
    }

    @Override
    @OnClick({2131755635, 2131756473, 2131755628, 2131755627, 2131756607})

    public void onClick(View view) {
        // Calls super first, so the base fragment also handles every click before this switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_show_tip:
                showtips();
                break;
            case R.id.btn_append_parcel:
                // Example: hasid false and noid true shows only the first toast; if both are
                // false, all three toasts show.
                boolean canAppend = mParcelCountOut && mParcelNoShipping;
                if (!canAppend) {
                    if (!mParcelCountOut) {
                        CustomToast.makeText(getContext(), R.string.package_append_count_tip, Toast.LENGTH_SHORT).show();
                    }

                    if (!mParcelNoShipping) {
                        CustomToast.makeText(getContext(), R.string.package_append_count_tip2, Toast.LENGTH_SHORT).show();
                    }

                    if (!mParcelCountOut && !mParcelNoShipping) {
                        CustomToast.makeText(getContext(), R.string.package_append_count_tip3, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // After the append screen opens, the presenter and pay manager are reset, so
                    // the pay state starts again from no coupon.
                    showWarehouseDialog();
                    mPresenter.reSet();
                    mPayMethodManager.setFreshBalance(false);
                    mPayMethodManager.setCurrentCoupon(null);
                }
                break;
            case R.id.btn_submit:
                // Example: a tap at 0 s submits, a tap at 0.5 s is ignored, and a tap at 1.1 s
                // submits again.
                if (!submited) {
                    LogUtils.d("submit>>>>");
                    submited = true;
                    mPresenter.submit();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submited = false;
                        }
                    }, 1000);
                }
                break;
            case R.id.rl_pay_foot:
                // The presenter decides the next pay type; the result comes back through
                // showPayType.
                mPresenter.switchPayType();
                break;
            case R.id.title_tv_left:
            case R.id.title_iv_left:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置金额信息
     */
    public void setPayInfor(boolean useCoupon){
        // Recomputes the pay label from the presenter's current shipping fee by calling
        // showPayType.
        showPayType(mPresenter.getShippingFee());
    }



}
