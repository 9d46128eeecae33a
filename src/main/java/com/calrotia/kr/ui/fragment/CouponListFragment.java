/*
 * Shows the user's shipping coupons for one currency in a pull-to-refresh list, and switches to an
 * empty layout when none arrive. onCreateView binds the views, reads the currency code and sign
 * from the arguments and starts loading page 1. getCouponDataList keeps requesting the next page
 * and appending its coupons until a response has status "nomore". Only then does it build an
 * adapter on the UI thread. A generation counter shared by the request callbacks drops responses
 * from a chain that a newer page-1 load has replaced. Load-more stays disabled, so a pull-down
 * refresh is the only way to reload.
 */
package com.calrotia.kr.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseFragment;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.adapter.CouponAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.RefreshListView;
import com.socks.library.KLog;

import jalrotia.CsUser;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment {
    /**
     * Argument keys that onCreateView reads from the bundle passed to newInstance.
     */
    public static final String CURRENCY_CODE = "Currency_code";
    public static final String CURRENCY_SIGN = "Currency_sign";
    @BindView(R.id.coupon_listview)
    RefreshListView mCouponListview;
    @BindView(R.id.noLayout)
    LinearLayout mNoLayout;
    /**
     * Coupons collected across pages; set to null at each page-1 load and recreated by
     * addData2List when the first coupon arrives.
     */
    private List<CsUser.CouponList> mCouponLists = new ArrayList<>();
    private String mCurrencyCode;
    private String mCurrencySign;
    private Unbinder mUnbinder;
    /**
     * Incremented at each page-1 load; every request chain captures the value at its start and
     * ignores its callbacks once the two differ. volatile makes an increment visible to callbacks
     * on whatever thread they run.
     */
    private volatile int mRequestGeneration;
    /**
     * 下拉刷新回调
     */
    private RefreshListView.OnRefreshListener mOnRefreshListener = new RefreshListView.OnRefreshListener() {
        @Override
        public void onRefresh(RefreshListView listView) {
            // A pull-down restarts at page 1, which raises the generation and discards the current
            // list.
            getCouponDataList(1, mCurrencyCode);
        }
        @Override
        public void onLoadMore(RefreshListView listView) {
            // Load-more is switched off again because the chained requests already fetch every
            // page.
            mCouponListview.setHasLoadMore(false);
            mCouponListview.stopLoadMore(false);
        }
    };

    /**
     * The bundle must be non-null and should carry CURRENCY_CODE, since onCreateView calls
     * getString on the arguments without a null check.
     */
    public static CouponListFragment newInstance(Bundle bundle) {
        CouponListFragment f = new CouponListFragment();
        f.setArguments(bundle);
        return f;
    }
    @Override
    protected void initTitleBar() {

    }

    @Override
    public View initView() {
        View view = View.inflate(SysApplication.getContext(), R.layout.fragment_coupon, null);
        return view;
    }
    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.i("coupon","resume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before the list view is used below; onDestroyView releases the
        // unbinder.
        mUnbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        mCurrencyCode = bundle.getString(CURRENCY_CODE);
        mCurrencySign = bundle.getString(CURRENCY_SIGN);
        getCouponDataList(1, mCurrencyCode);

        mCouponListview.setOnRefreshListener(mOnRefreshListener);
        mCouponListview.setHasLoadMore(false);
        mCouponListview.stopLoadMore(false);
        mCouponListview.setFooterViewHide();
        return rootView;
    }

    public void getCouponDataList(final int pageNo, final String code) {
        // Example: a pull-down arrives while page 3 of an earlier chain is in flight. The
        // generation goes from 1 to 2 and the list is dropped. When page 3 answers with its
        // captured 1, the callback returns without appending anything or requesting page 4.
        if (pageNo == 1) {
            mRequestGeneration++;
            mCouponLists = null;
        }
        // Later pages keep the generation of the page-1 call that began their chain, because only
        // pageNo 1 increments it.
        final int generation = mRequestGeneration;
        CsUser.MyShippingCouponListRequest.Builder builder = CsUser.MyShippingCouponListRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().mBaseUserRequest);
        builder.setPagenum(pageNo);
        builder.setCurrencycode(code);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.MyShippingCouponListResponse>() {
            @Override
            public void onSuccess(CsUser.MyShippingCouponListResponse response) {
                if (generation != mRequestGeneration) {
                    return;
                }
                for (CsUser.CouponList c : response.getCouponlistList()) {
                    addData2List(c);
                }
                // Any status other than "nomore" requests the next page with the same code, so
                // loading goes on until the server reports "nomore" or a request fails.
                if ("nomore".equals(response.getStatus())) {
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            // After onDestroyView the bound fields are null, so a task that
                            // arrives late skips all UI work.
                            if (mCouponListview != null) {
                                mCouponListview.stopRefresh();
                                // Each completed chain builds a new adapter over the whole
                                // collected list.
                                CouponAdapter adapter = new CouponAdapter(getContext(), mCouponLists, mCurrencyCode);
                                mCouponListview.setAdapter(adapter);

                                // The empty layout is hidden first and shown again only when
                                // nothing was collected. If every page came back empty, the list
                                // is still null.
                                mNoLayout.setVisibility(View.GONE);
                                if (mCouponLists == null || mCouponLists.size() == 0) {
                                    mNoLayout.setVisibility(View.VISIBLE);
                                    mCouponListview.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } else {
                    getCouponDataList(pageNo + 1, code);
                }
            }
            @Override
            public void onFailure(int ret, String errMsg) {
                // The log runs before the generation check, so stale failures are logged too.
                KLog.i("coupon", errMsg);
                if (generation != mRequestGeneration) {
                    return;
                }
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (mCouponListview != null) {
                            mCouponListview.stopRefresh();
                            // The empty layout appears only if no coupons were collected before
                            // the failing page.
                            if (mCouponLists == null || mCouponLists.size() == 0) {
                                mNoLayout.setVisibility(View.VISIBLE);
                                mCouponListview.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Created lazily because every page-1 load sets the list to null.
     */
    private void addData2List(CsUser.CouponList list) {
        if (mCouponLists == null) {
            mCouponLists = new ArrayList<>();
        }
        mCouponLists.add(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the posted UI tasks check those fields before
        // touching any view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
