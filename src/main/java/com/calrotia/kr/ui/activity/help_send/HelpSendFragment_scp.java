/*
 * Drives one send-parcel screen of type 3. It lists the user's parcels, shows an estimated price
 * and a payment method, and lets the user append parcels or submit. initData builds
 * HelpSendPresent with SEND_TYPE and links it to this view and a HelpSendModel through setVM. The
 * presenter then calls back into showParcleList, showPayType and showEstimatePrice, and clicks and
 * bus events are forwarded to it. The PayMethodManager instance is shared state: its fresh-balance
 * flag and coupon are cleared on setup and again before each append. A tips overlay covers the
 * window until tapped, and the LUX_TAG preference remembers that it was dismissed.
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

public class HelpSendFragment_scp extends MbaseFragment<HelpSendContract.Presenter, HelpSendContract.Model> implements HelpSendContract.View {
    /**
     * Passed to the presenter and, as the TYPE extra, to AppendParcelActivity, so the list and the
     * append screen work on the same send type.
     */
    public static final int SEND_TYPE = 3;


    /**
     * Reads views from mRootView, so initView must already have inflated the layout; the back icon
     * and the left text both route to onClick, which finishes the activity.
     */
    @Override
    protected void initTitleBar() {
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        TextView mTvTitle = mRootView.findViewById(R.id.title_tv_center);
        TextView leftTv = (TextView) mRootView.findViewById(R.id.title_tv_left);
        leftTv.setText(getString(R.string.main_home_tab_string));
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.home_fg_help_lux));
    }


    /**
     * Filled by Butter Knife binding and null until it has run, so the show methods below depend
     * on binding having happened.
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
     * Set when a submit is sent and cleared by mHandler 1000 ms later, so taps inside that window
     * are ignored.
     */
    private boolean submited;

    private SendParcelAdapter mAdapter;

    public static String SHOW_TIPS = "show_tips";
    /**
     * Static, so one Handler serves every instance of this fragment; here it only carries the
     * delayed reset of submited.
     */
    static Handler mHandler = new Handler();
    private PayMethodManager mPayMethodManager;
    /**
     * Copied from the last showParcleList call; onClick allows an append only when both are true.
     */
    private boolean mParcelCountOut;
    private boolean mParcelNoShipping;

    @Override
    public View initView() {
        mRootView = View.inflate(mContext, R.layout.activity_help_send, null);
        mBody = (ListView) mRootView.findViewById(R.id.lv_body);
        // The footer is added before showParcleList sets the adapter; on older platform versions a
        // footer added after setAdapter is not shown.
        mBody.addFooterView(View.inflate(mContext, R.layout.item_help_send_foot, null));
        // Defaults to true, so the overlay appears on each start until the user has tapped it away
        // once.
        boolean showTips = (boolean) SPUtils.get(mContext, "LUX_TAG", true);
        if (showTips) {
            showtips();
        }
        return mRootView;
    }

    private void showtips() {
        // Adding to the decor view lays the overlay over the whole window, title bar included;
        // each call inflates and adds a new overlay.
        final FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        View tipsView = View.inflate(mContext, R.layout.package_tips_new, null);
        initTip(tipsView);
        decorView.addView(tipsView);
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the overlay removes it and stores false, so initView stops
                // showing it.
                decorView.removeView(tipsView);
                SPUtils.put(HelpSendFragment_scp.this.mContext, "LUX_TAG", false);
            }
        });
    }

    /**
     * This screen fills only the second tip line.
     */
    private void initTip(View tipsView) {
        TextView child2 = (TextView) tipsView.findViewById(R.id.tv_tip2);
        child2.setText(getString(R.string.send_tips_text_lux));
    }

    @Override
    public void initData() {
        mPresenter = new HelpSendPresent(SEND_TYPE);
        mModel = new HelpSendModel();
        // getInstance hands back a manager whose balance flag and coupon are cleared here, so an
        // earlier choice does not carry into this screen.
        mPayMethodManager = PayMethodManager.getInstance(getContext());
        mPayMethodManager.setFreshBalance(false);
        mPayMethodManager.setCurrentCoupon(null);
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showParcleList(List<HelpSendParcelBean> mParcels, boolean hasid, boolean noid) {
        mParcelCountOut = hasid;
        mParcelNoShipping = noid;
        // An empty list shows the no-parcel tips and hides both the bottom bar and the list; any
        // non-empty list reverses that.
        if (mParcels.size() == 0) {
            mRlNoParcelTips.setVisibility(View.VISIBLE);
            mRlButtom.setVisibility(View.GONE);
            mBody.setVisibility(View.GONE);
        } else {
            mRlNoParcelTips.setVisibility(View.GONE);
            mRlButtom.setVisibility(View.VISIBLE);
            mBody.setVisibility(View.VISIBLE);
        }

        // The adapter is created once; later calls replace its data and notify it instead of
        // setting a new adapter.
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
                // The result is posted through UIUtils.postTaskSafely before the text view is set
                // and payCode is handed back to the presenter.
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
        // Fixed warehouse 3 and default weight 0; this screen's title goes along as back_string.
        intent.putExtra("warehouse_id", 3);
        intent.putExtra("default_weight", 0);
        intent.putExtra("TYPE", SEND_TYPE);
        intent.putExtra("back_string", getString(R.string.home_fg_help_lux));
        getContext().startActivity(intent);
    }

    @Override
    public void showEstimatePrice(float price) {
        mTvEstimatePrice.setText(UIUtils.getCurrency(getContext(), price));
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // Type 24 reloads through mPresenter.onStart.
        if (event.getType() == 24) {
            mPresenter.onStart();
        }
        // Only type-35 events tagged with HelpSendPresent's simple name clear the pending payment
        // marker and reach submitSuccess.
        if (event.getType() == 35 && event.getStrParam().equals(HelpSendPresent.class.getSimpleName())) {
            SysApplication.mCurrentRequestPayment = "";
            mPresenter.submitSuccess(event.getBooleanParam());
        }
        // Any failed type-35 event closes the loading indicator, whatever its tag; the cast
        // requires mContext to be a MainActivity.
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
                // Example: with mParcelCountOut false and mParcelNoShipping true, only the first
                // toast shows; with both false, all three show; the break then skips opening the
                // append screen.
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
                // After the append screen is launched, the presenter and payment choice are reset,
                // so no earlier coupon or balance choice is kept.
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
                    // The flag is set before submit is called, so a second tap is blocked from the
                    // start.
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
        // Re-reads the payment method for the presenter's current shipping fee.
        showPayType(mPresenter.getShippingFee());
    }
}
