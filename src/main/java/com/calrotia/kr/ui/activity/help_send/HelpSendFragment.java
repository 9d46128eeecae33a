/*
 * Fragment screen that lists parcels to send, shows an estimated price and the current payment
 * method, and lets the user add parcels, change the pay type and submit. initData builds a
 * HelpSendPresent with argument 0 and a HelpSendModel and binds them with setVM; from then on the
 * presenter drives the screen through the show methods. Bus events of type 24 restart the
 * presenter, and type 35 events carry a payment result back to it. A tips overlay covers the whole
 * window on first open and stays off once tapped away, through the SHOW_TIPS preference.
 */
package com.calrotia.kr.ui.activity.help_send;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.calrotia.kr.ui.adapter.SendParcelAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.SPUtils;

import jalrotia.CsUser;

import java.util.List;

public class HelpSendFragment extends MbaseFragment<HelpSendContract.Presenter, HelpSendContract.Model> implements HelpSendContract.View {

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
     * Looked up by hand in initView rather than bound, because the footer must be added to it
     * there. Its adapter is set only on the first showParcleList call.
     */
    private ListView mBody;
    private SendParcelAdapter mAdapter;
    /**
     * Shared-preferences key whose value defaults to true, so the tips overlay shows until the
     * user taps it away once.
     */
    public static String SHOW_TIPS = "show_tips";
    /**
     * Singleton from PayMethodManager.getInstance. Its balance flag and coupon are cleared in
     * initData and again each time a parcel is added.
     */
    private PayMethodManager mPayMethodManager;
    /**
     * Copied from the noid flag of showParcleList. Appending a parcel needs this and
     * mParcelCountOut both true.
     */
    private boolean mParcelNoShipping;
    private boolean mParcelCountOut;
    /**
     * Debounce flag for the submit button; it stays true for one second after a submit.
     */
    private boolean submited;
    /**
     * Static, so one Handler serves every instance. It only schedules the reset of submited.
     */
    static Handler mHandler = new Handler();

    @Override
    protected void initTitleBar() {
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        TextView mTvTitle = ((TextView) mRootView.findViewById(R.id.title_tv_center));
        TextView leftTv = (TextView) mRootView.findViewById(R.id.title_tv_left);
        leftTv.setText(getString(R.string.main_home_tab_string));
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.home_fg_help_04));
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mContext, R.layout.activity_help_send, null);
        mBody = (ListView) mRootView.findViewById(R.id.lv_body);
        // The footer goes on before any adapter is set, since older ListView versions reject
        // addFooterView after setAdapter.
        mBody.addFooterView(View.inflate(mContext, R.layout.item_help_send_foot, null));
        boolean showTips = (boolean) SPUtils.get(mContext, SHOW_TIPS, true);
        if (showTips) {
            showtips();
        }

        return mRootView;
    }

    private void showtips() {
        // The window's decor view is a FrameLayout, so the overlay added to it covers the whole
        // window, title bar included, until tapped.
        final FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        final View tipsView = View.inflate(mContext, R.layout.package_tips, null);
        initTip(tipsView);
        decorView.addView(tipsView);
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(tipsView);
                SPUtils.put(mContext, SHOW_TIPS, false);
            }
        });
    }

    /**
     * The city check is a substring match on the saved id. Any id containing 2103 gets the first
     * set of texts; every other id, including the empty default, gets the second set.
     */
    private void initTip(View tipsView) {
        TextView child1 = (TextView) tipsView.findViewById(R.id.tv_tip1);
        TextView child2 = (TextView) tipsView.findViewById(R.id.tv_tip2);
        TextView child3 = (TextView) tipsView.findViewById(R.id.tv_tip3);
        TextView child4 = (TextView) tipsView.findViewById(R.id.tv_tip4);
        // Tip texts depend on the most recently chosen warehouse city
        if (SPUtils.getString(getContext(), "s_recent_city_id", "").contains("2103")) {
            child1.setText(getString(R.string.string_append_parcel_tip1_2103));
            child2.setText(getString(R.string.string_append_parcel_tip2_2103));
            child3.setText(getString(R.string.string_append_parcel_tip3_2103));
            child4.setText(getString(R.string.string_append_parcel_tip4_2103));
        } else {
            child1.setText(getString(R.string.string_append_parcel_tip1_1130));
            child2.setText(getString(R.string.string_append_parcel_tip2_1130));
            child3.setText(getString(R.string.string_append_parcel_tip3_1130));
            child4.setText(getString(R.string.string_append_parcel_tip4_1130));
        }
    }

    @Override
    public void initData() {
        // The ems fragment builds the same presenter with 1 instead of 0.
        mPresenter = new HelpSendPresent(0);
        mModel = new HelpSendModel();
        mPayMethodManager = PayMethodManager.getInstance(getContext());
        // Clears the balance refresh flag and the coupon held in the singleton before the
        // presenter is bound.
        mPayMethodManager.setFreshBalance(false);
        mPayMethodManager.setCurrentCoupon(null);
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showParcleList(List<HelpSendParcelBean> mParcels, boolean hasid, boolean noid) {
        mParcelCountOut = hasid;
        mParcelNoShipping = noid;
        // An empty list hides the list and the bottom bar and shows the no-parcel tips instead.
        // The list must not be null.
        if (mParcels.size() == 0) {
            mRlNoParcelTips.setVisibility(View.VISIBLE);
            mRlButtom.setVisibility(View.GONE);
            mBody.setVisibility(View.GONE);
        } else {
            mRlNoParcelTips.setVisibility(View.GONE);
            mRlButtom.setVisibility(View.VISIBLE);
            mBody.setVisibility(View.VISIBLE);
        }

        // The adapter is made on the first call and refilled with setData afterwards, so later
        // calls reuse the same ListView adapter.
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
        // The result arrives through a callback, so the text and pay code are applied in a task
        // posted with UIUtils.postTaskSafely. The method-list callback is ignored here.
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
        // Removes any fragment already tagged dialog before showing a new one, so only one
        // warehouse dialog exists. The transaction goes on the back stack so Back dismisses it.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        WarehouseDialog.newInstance(2).show(ft, "dialog");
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
        // Only type 35 events whose string parameter equals the presenter's class name reach
        // submitSuccess, and the pending payment marker is cleared first.
        if (event.getType() == 35 && event.getStrParam().equals(HelpSendPresent.class.getSimpleName())) {
            SysApplication.mCurrentRequestPayment = "";
            mPresenter.submitSuccess(event.getBooleanParam());
        }
        // Any failed type 35 event closes the loading view, whatever its source. The host activity
        // must be a MainActivity for this cast.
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
                // Adding is blocked unless both flags are true. With mParcelCountOut true and
                // mParcelNoShipping false, only the second tip shows; with both false, all three
                // tips show one after another.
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
                // After the dialog opens, the presenter is reset and the payment singleton's
                // balance flag and coupon are cleared, as in initData.
                mPresenter.reSet();
                mPayMethodManager.setFreshBalance(false);
                mPayMethodManager.setCurrentCoupon(null);
                break;
            case R.id.btn_submit:
                // Taps within 1000 ms of a submit are ignored. A second tap at 400 ms finds
                // submited true, and the posted task clears it at 1000 ms.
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
