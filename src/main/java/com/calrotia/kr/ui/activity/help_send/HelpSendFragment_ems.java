/*
 * EMS variant of the parcel-sending screen: it lists parcels, shows the estimated price and
 * payment method, and handles adding parcels, changing the pay type and submitting. initData
 * builds a HelpSendPresent with argument 1 and a HelpSendModel and binds them with setVM; from
 * then on the presenter drives the show methods. Adding a parcel starts AppendParcelActivity with
 * fixed extras instead of opening a dialog. The first-run tips overlay is remembered under the
 * EMS_TAG preference key, and bus events of type 24 and 35 restart the presenter or deliver
 * payment results.
 */
package com.calrotia.kr.ui.activity.help_send;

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
 * EMS申报
 */
public class HelpSendFragment_ems extends MbaseFragment<HelpSendContract.Presenter, HelpSendContract.Model> implements HelpSendContract.View {

    /**
     * Sent as the TYPE extra when AppendParcelActivity is started.
     */
    public static final int SEND_TYPE = 1;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_use_balance)
    TextView mTvUseBalance;
    @BindView(R.id.btn_append_parcel)
    TextView mBtnAppenParcel;
    @BindView(R.id.rl_buttom)
    RelativeLayout mRlButtom;
    @BindView(R.id.rl_no_parcel_tips)
    LinearLayout mRlNoParcelTips;
    @BindView(R.id.tv_estimate_price)
    TextView mTvEstimatePrice;
    @BindView(R.id.tv_use_coupon)
    TextView tvUseCoupon;
    /**
     * Looked up by hand in initView so the footer can be added there. It gets its adapter on the
     * first showParcleList call.
     */
    private ListView mBody;
    private SendParcelAdapter mAdapter;
    public static String SHOW_TIPS = "show_tips";
    private PayMethodManager mPayMethodManager;
    /**
     * Copied from the noid flag of showParcleList. Together with mParcelCountOut it gates the
     * append button.
     */
    private boolean mParcelNoShipping;
    private boolean mParcelCountOut;
    /**
     * True for one second after a submit, so repeated taps in that window are dropped.
     */
    private boolean submited;
    static Handler mHandler = new Handler();

    @Override
    protected void initTitleBar() {

        // title_tv_left is not in the @OnClick list, so it and the back arrow get this fragment as
        // their listener here.
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        TextView mTvTitle = ((TextView) mRootView.findViewById(R.id.title_tv_center));
        TextView leftTv = (TextView) mRootView.findViewById(R.id.title_tv_left);
        leftTv.setText(getString(R.string.main_home_tab_string));
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.home_fg_help_ems));
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mContext, R.layout.activity_help_send, null);
        mBody = (ListView) mRootView.findViewById(R.id.lv_body);
        mBody.addFooterView(View.inflate(mContext, R.layout.item_help_send_foot, null));
        // Uses its own key, EMS_TAG, so dismissing this overlay does not hide the other screen's
        // tips, and the reverse.
        boolean showTips = (boolean) SPUtils.get(mContext, "EMS_TAG", true);
        if (showTips) {
            showtips();
        }

        return mRootView;
    }

    private void showtips() {
        // The FrameLayout decor view takes the overlay on top of the whole window. A tap removes
        // it and stores false under EMS_TAG.
        final FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        final View tipsView = View.inflate(mContext, R.layout.package_tips_new, null);
        initTip(tipsView);
        decorView.addView(tipsView);
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(tipsView);
                SPUtils.put(mContext, "EMS_TAG", false);
            }
        });
    }

    private void initTip(View tipsView) {
        // Only the second tip field of the package_tips_new layout gets text.
        TextView child2 = (TextView) tipsView.findViewById(R.id.tv_tip2);
        child2.setText(getString(R.string.send_tips_text_ems));
    }

    @Override
    public void initData() {
        mPresenter = new HelpSendPresent(1);
        mModel = new HelpSendModel();
        mPayMethodManager = PayMethodManager.getInstance(getContext());
        mPayMethodManager.setFreshBalance(false);
        // Clears the balance flag and the coupon held in the singleton before setVM binds the
        // presenter.
        mPayMethodManager.setCurrentCoupon(null);
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showParcleList(List<HelpSendParcelBean> mParcels, boolean hasid, boolean noid) {
        mParcelCountOut = hasid;
        mParcelNoShipping = noid;
        // An empty list swaps the list and bottom bar for the no-parcel tips. A null list would
        // fail here.
        if (mParcels.size() == 0) {
            mRlNoParcelTips.setVisibility(View.VISIBLE);
            mRlButtom.setVisibility(View.GONE);
            mBody.setVisibility(View.GONE);
        } else {
            mRlNoParcelTips.setVisibility(View.GONE);
            mRlButtom.setVisibility(View.VISIBLE);
            mBody.setVisibility(View.VISIBLE);
        }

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
        // Once the callback returns, the payment text and code are applied in a task posted
        // through UIUtils.postTaskSafely. The method list is ignored.
        mPayMethodManager.getCurrentPayMethod(new PayMethodManager.PayMethodResultListener() {
            @Override
            public void onMethodList(List<CsUser.PaymentList> paymantlistList, String currencyCode, int couponTotalCount) {

            }

            @Override
            public void onResult(final String paymentCode, final String paymentText) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mTvUseBalance.setText(paymentText);
                        mPresenter.setPayCode(paymentCode);
                    }
                });
            }
        }, shippingFee, AccountManager.getInstance().getCurrencyCode());

    }

    @Override
    public void showWarehouseDialog() {
        Intent intent = new Intent(getContext(), AppendParcelActivity.class);
        // Fixed extras: warehouse 3, default weight 0, SEND_TYPE as TYPE, and this screen's title
        // as the back label.
        intent.putExtra("warehouse_id", 3);
        intent.putExtra("default_weight", 0);
        intent.putExtra("TYPE", SEND_TYPE);
        intent.putExtra("back_string", getString(R.string.home_fg_help_ems));
        getContext().startActivity(intent);
    }

    @Override
    public void showEstimatePrice(float estimatePrice) {
        mTvEstimatePrice.setText(UIUtils.getCurrency(getContext(), estimatePrice));
    }


    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        if (event.getType() == 24) {
            mPresenter.onStart();
        }
        // Only results tagged with the presenter's class name go to submitSuccess, after the
        // pending payment marker is cleared.
        if (event.getType() == 35 && event.getStrParam().equals(HelpSendPresent.class.getSimpleName())) {
            SysApplication.mCurrentRequestPayment = "";
            mPresenter.submitSuccess(event.getBooleanParam());
        }
        // Closes the loading view on any failed type 35 event, which needs the host to be a
        // MainActivity.
        if (event.getType() == 35 && !event.getBooleanParam()) {
            ((MainActivity) mContext).closeLoading();
        }
    }

    @OnClick({R.id.btn_append_parcel, R.id.btn_submit, R.id.rl_pay_foot, R.id.title_iv_left, R.id.img_show_tip})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_show_tip:
                showtips();
                break;
            case R.id.btn_append_parcel:
                // With count-out false and no-shipping true, only the first tip shows, and the
                // method returns without starting AppendParcelActivity.
                if (!(mParcelCountOut && mParcelNoShipping)) {
                    if (!mParcelCountOut) {
                        CustomToast.makeText(getContext(), R.string.package_append_count_tip, Toast.LENGTH_SHORT).show();
                    }
                    if (!mParcelNoShipping) {
                        CustomToast.makeText(getContext(), R.string.package_append_count_tip2, Toast.LENGTH_SHORT).show();
                    }

                    if (!mParcelCountOut && !mParcelNoShipping) {
                        CustomToast.makeText(getContext(), R.string.package_append_count_tip3, Toast.LENGTH_SHORT).show();
                    }

                    return;
                }

                showWarehouseDialog();
                // The reset runs right after the activity starts, clearing the presenter and the
                // payment singleton's balance flag and coupon.
                mPresenter.reSet();
                mPayMethodManager.setFreshBalance(false);
                mPayMethodManager.setCurrentCoupon(null);
                break;
            case R.id.btn_submit:
                // A tap 300 ms after a submit is ignored, and the task posted for 1000 ms sets
                // submited back to false.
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
                mPresenter.switchPayType();
                break;
            case R.id.title_iv_left:
            case R.id.title_tv_left:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks the payment manager again, using the presenter's current shipping fee.
     */
    public void setPayInfor(boolean fromCoupon) {
        showPayType(mPresenter.getShippingFee());
    }
}
