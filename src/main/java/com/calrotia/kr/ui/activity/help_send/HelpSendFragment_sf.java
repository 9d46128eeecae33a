/*
 * Drives one send-parcel screen of type 2. It lists the user's parcels, shows an estimated price
 * and a payment method, and lets the user append parcels or submit. initData builds
 * HelpSendPresent with SEND_TYPE and joins it to this view and a HelpSendModel via setVM. The
 * presenter reports back through showParcleList, showPayType and showEstimatePrice, and clicks and
 * bus events go to the presenter. PayMethodManager holds shared payment state that is cleared on
 * setup and before every append. A two-line tips overlay sits over the window until tapped, and
 * the SF_TAG preference records the dismissal.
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

public class HelpSendFragment_sf extends MbaseFragment<HelpSendContract.Presenter, HelpSendContract.Model> implements HelpSendContract.View {
    /**
     * Sent to the presenter and, as the TYPE extra, to AppendParcelActivity, so both screens agree
     * on the send type.
     */
    public static final int SEND_TYPE = 2;


    /**
     * Uses mRootView, so the layout must already be inflated by initView; the back icon and the
     * left text both end in onClick finishing the activity.
     */
    @Override
    protected void initTitleBar() {
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        TextView mTvTitle = mRootView.findViewById(R.id.title_tv_center);
        TextView leftTv = (TextView) mRootView.findViewById(R.id.title_tv_left);
        leftTv.setText(getString(R.string.main_home_tab_string));
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.home_fg_help_yt));
    }


    /**
     * Filled by Butter Knife binding and null before it runs; the show methods below touch them
     * directly.
     */
    @BindView(R.id.rl_buttom)
    RelativeLayout mRlButtom;
    @BindView(R.id.btn_append_parcel)
    TextView mBtnAppenParcel;
    @BindView(R.id.tv_estimate_price)
    TextView mTvEstimatePrice;
    @BindView(R.id.tv_use_coupon)
    TextView tvUseCoupon;
    @BindView(R.id.tv_use_balance)
    TextView mTvUseBalance;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.rl_no_parcel_tips)
    LinearLayout mRlNoParcelTips;

    private ListView mBody;
    /**
     * True from a submit until mHandler clears it 1000 ms later; any submit tap in between is
     * dropped.
     */
    private boolean submited;

    private SendParcelAdapter mAdapter;

    public static String SHOW_TIPS = "show_tips";
    /**
     * Static, so all instances of this fragment share it; here its only job is the delayed reset
     * of submited.
     */
    static Handler mHandler = new Handler();
    private PayMethodManager mPayMethodManager;
    /**
     * Set by showParcleList and read by onClick, where both must be true for an append.
     */
    private boolean mParcelCountOut;
    private boolean mParcelNoShipping;

    @Override
    public View initView() {
        mRootView = View.inflate(mContext, R.layout.activity_help_send, null);
        mBody = (ListView) mRootView.findViewById(R.id.lv_body);
        // The footer is attached before showParcleList sets the adapter; older platform versions
        // do not show a footer added after setAdapter.
        mBody.addFooterView(View.inflate(mContext, R.layout.item_help_send_foot, null));
        // True by default, so the overlay appears on every start until it has been tapped away
        // once.
        boolean showTips = (boolean) SPUtils.get(mContext, "SF_TAG", true);
        if (showTips) {
            showtips();
        }
        return mRootView;
    }

    private void showtips() {
        // The decor view puts the overlay above the whole window, title bar included; every call
        // adds a freshly inflated overlay.
        final FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        View tipsView = View.inflate(mContext, R.layout.package_tips_new, null);
        initTip(tipsView);
        decorView.addView(tipsView);
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the overlay removes it and saves false, so later starts skip it.
                decorView.removeView(tipsView);
                SPUtils.put(HelpSendFragment_sf.this.mContext, "SF_TAG", false);
            }
        });
    }

    /**
     * The third tip line is hidden in the layout by default, so it is made visible before both
     * lines get this screen's texts.
     */
    private void initTip(View tipsView) {
        TextView child2 = (TextView) tipsView.findViewById(R.id.tv_tip2);
        TextView child3 = (TextView) tipsView.findViewById(R.id.tv_tip3);
        child3.setVisibility(View.VISIBLE);
        child2.setText(getString(R.string.send_tips_text_sf_01));
        child3.setText(getString(R.string.send_tips_text_sf_02));
    }

    @Override
    public void initData() {
        mPresenter = new HelpSendPresent(SEND_TYPE);
        mModel = new HelpSendModel();
        // getInstance hands back a manager whose fresh-balance flag and coupon are reset here, so
        // a choice from earlier does not leak into this screen.
        mPayMethodManager = PayMethodManager.getInstance(getContext());
        mPayMethodManager.setFreshBalance(false);
        mPayMethodManager.setCurrentCoupon(null);
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showParcleList(List<HelpSendParcelBean> mParcels, boolean hasid, boolean noid) {
        mParcelCountOut = hasid;
        mParcelNoShipping = noid;
        // No parcels: the tips panel shows while the bottom bar and list are hidden; a non-empty
        // list shows them and hides the tips.
        if (mParcels.size() == 0) {
            mRlNoParcelTips.setVisibility(View.VISIBLE);
            mRlButtom.setVisibility(View.GONE);
            mBody.setVisibility(View.GONE);
        } else {
            mRlNoParcelTips.setVisibility(View.GONE);
            mRlButtom.setVisibility(View.VISIBLE);
            mBody.setVisibility(View.VISIBLE);
        }

        // The first call creates the adapter; later calls reuse it, setting new data and calling
        // notifyDataSetChanged.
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
        mPayMethodManager.getCurrentPayMethod(new PayMethodManager.PayMethodResultListener() {
            @Override
            public void onResult(final String payCode, final String result) {
                // The update goes through UIUtils.postTaskSafely before the balance text is set
                // and payCode is passed to the presenter.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mTvUseBalance.setText(result);
                        mPresenter.setPayCode(payCode);
                    }
                });
            }

            @Override
            public void onMethodList(List<CsUser.PaymentList> paymantlistList, String balance, int couponCount) {

            }
        }, shippingFee, AccountManager.getInstance().getCurrencyCode());
    }

    @Override
    public void showWarehouseDialog() {

        Intent intent = new Intent(getContext(), AppendParcelActivity.class);
        // Warehouse 5 with default weight 0; the title text is passed on as back_string.
        intent.putExtra("warehouse_id", 5);
        intent.putExtra("default_weight", 0);
        intent.putExtra("TYPE", SEND_TYPE);
        intent.putExtra("back_string", getString(R.string.home_fg_help_yt));
        getContext().startActivity(intent);
    }

    @Override
    public void showEstimatePrice(float price) {
        mTvEstimatePrice.setText(UIUtils.getCurrency(getContext(), price));
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // Event type 24 makes the presenter reload via onStart.
        if (event.getType() == 24) {
            mPresenter.onStart();
        }
        // A type-35 event reaches submitSuccess only when its string tag equals HelpSendPresent's
        // simple name; it also clears the pending payment marker.
        if (event.getType() == 35 && event.getStrParam().equals(HelpSendPresent.class.getSimpleName())) {
            SysApplication.mCurrentRequestPayment = "";
            mPresenter.submitSuccess(event.getBooleanParam());
        }
        // A failed type-35 event closes loading even when tagged for another screen; the cast
        // needs the host context to be MainActivity.
        if (event.getType() == 35 && !event.getBooleanParam()) {
            ((MainActivity) mContext).closeLoading();
        }
    }


    @Override
    @OnClick({2131755635, 2131756473, 2131755628, 2131755627, 2131756607})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_show_tip:
                showtips();
                break;
            case R.id.btn_append_parcel: {
                // Example: mParcelCountOut true and mParcelNoShipping false gives just the second
                // toast; both false gives all three toasts, and the break skips the append screen.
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
                    break;
                }
                showWarehouseDialog();
                // Once the append screen starts, the presenter and the coupon and balance choice
                // are reset for a clean state.
                mPresenter.reSet();
                mPayMethodManager.setFreshBalance(false);
                mPayMethodManager.setCurrentCoupon(null);
            }
            break;
            case R.id.rl_pay_foot: {
                mPresenter.switchPayType();
            }
            break;
            case R.id.btn_submit: {
                //1s内禁止重复点击
                if (!submited) {
                    LogUtils.d("submit>>>>");
                    // Setting the flag before calling submit blocks a repeat tap straight away.
                    submited = true;
                    mPresenter.submit();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submited = false;
                        }
                    }, 1000);
                }
            }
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

    public void setPayInfor(boolean useCoupon) {
        // Refreshes the payment text using the presenter's current shipping fee.
        showPayType(mPresenter.getShippingFee());
    }
}
