/*
 * Loads and shows a paged list of sales orders for one tab, with a loading dialog,
 * pull-to-refresh, load-more and an empty-state panel with a button. getTab supplies the tab
 * number sent in every request; it returns 0 here, and subclasses override it. Each onResume
 * resets to page 1 and reloads. onRefresh reloads page 1 without the dialog, and onLoadMore
 * requests the current page while mHasMore is true. A page-1 response replaces the order and URL
 * lists and builds a new OrderItemAdapter over them. Later pages append to both lists and notify
 * the adapter, and the page index advances only when a response reports more pages.
 */
package com.calrotia.kr.ui.activity.my_order;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.SalesOrderBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.RedPointCountManager;
import com.calrotia.kr.model.UserManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.view.RefreshListView;
import com.calrotia.kr.utils.ClassUtil;
import com.calrotia.kr.utils.CommonUtils;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import jalrotia.CsBase;
import jalrotia.CsOrder;

import java.util.ArrayList;
import java.util.List;

public class OrderAll extends Fragment implements RefreshListView.OnRefreshListener, View.OnClickListener {

    /**
     * Key that OrderItemAdapter uses for the order extra it passes to the detail screens.
     */
    public static final String BEAN = "bean";
    private SweetAlertDialog mPDialog;
    /**
     * Parallel to mUrlsList: the adapter reads the URL pair at the same position as the order, so
     * both lists must grow together. The field stays null until the first response or failure.
     */
    private List<SalesOrderBean> mOrderBeans;
    private RefreshListView mRefreshListView;
    private TextView mTextView;
    private ImageView mImageView;
    /**
     * Page number of the next request. It starts at 1 and is incremented only after a successful
     * response whose more flag is set.
     */
    private int mPageIndex = 1;
    private boolean mHasMore = true;
    private OrderItemAdapter mAdapter;
    /**
     * Static handler, bound to the looper of the thread that initialises this class. The network
     * callbacks post all list and view work through it.
     */
    private static Handler mHandler = new Handler();
    private TextView mSelectBtn;
    private View mNoOne;
    private LinearLayout noLayout;
    private List<CsBase.PairIntStr> mUrlsList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = View.inflate(getContext(), R.layout.fragment_package_items, null);
        mRefreshListView = (RefreshListView) rootView.findViewById(R.id.refresh_lv_package);
        mTextView = (TextView) rootView.findViewById(R.id.infoTv);
        mTextView.setText(getString(R.string.you_have_no_order));
        mImageView = (ImageView) rootView.findViewById(R.id.infoIv);
        mImageView.setImageResource(R.mipmap.gift_card_order_list_empty);
        mSelectBtn = (TextView) rootView.findViewById(R.id.selectBtn);
        mSelectBtn.setOnClickListener(this);
        mSelectBtn.setVisibility(View.VISIBLE);
        mSelectBtn.setText(getString(R.string.buy_now));

        // mNoOne and noLayout both look up the noLayout view, and the callbacks toggle that one
        // view through both fields.
        mNoOne = rootView.findViewById(R.id.noLayout);
        rootView.findViewById(R.id.selectBtn).setOnClickListener(this);
        mRefreshListView.setOnRefreshListener(this);

        noLayout = (LinearLayout) rootView.findViewById(R.id.noLayout);
        mUrlsList = new ArrayList<>();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to the first page makes every resume reload the list from the start instead of
        // continuing from the last page loaded.
        mPageIndex = 1;
        initdata();
        RedPointCountManager.getOrderCount();
    }

    private void initdata() {
        getOrderList(false);
    }

    /**
     * Tab number sent in the list request. The subclasses return 1, 2 and 3.
     */
    protected int getTab() {
        return 0;
    }

    public void getOrderList(final boolean isRefresh) {
        // The dialog is shown and the empty panel hidden only for a first-page load that is not a
        // pull-to-refresh. A refresh already shows the list's own indicator, which stopRefresh
        // ends.
        if (mPageIndex == 1 && !isRefresh) {
            showLoading();
            noLayout.setVisibility(View.INVISIBLE);
        }
        KLog.i("getOrderList");
        CsOrder.GetSalesOrderListRequest.Builder builder = CsOrder.GetSalesOrderListRequest.newBuilder();
        // The request carries the page number, the user info and the tab.
        builder.setPageno(mPageIndex).setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setTab(getTab());
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsOrder.GetSalesOrderListResponse>() {

            @Override
            public void onSuccess(final CsOrder.GetSalesOrderListResponse response) {
                // On page 1 the lists are replaced directly in the callback. On later pages the
                // append is posted to mHandler, so it is queued ahead of the view update posted
                // below.
                mHasMore = response.getMore();
                if (mPageIndex == 1) {
                    // Example: a page-1 response with 3 orders and 3 URL pairs gives two lists of
                    // 3. A page-2 response with 2 more brings both lists to 5, and the adapter
                    // then indexes both by row position.
                    mOrderBeans = ClassUtil.conventSalesOrderList2OrderBeanList(response.getOrdersList());
                    mUrlsList = new ArrayList<>();
                    for (int i = 0; i < response.getOrderVsUrlsCount(); i++) {
                        mUrlsList.add(response.getOrderVsUrls(i));
                    }
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (CsOrder.SalesOrder salesOrder : response.getOrdersList()) {
                                mOrderBeans.add(ClassUtil.conventSalesOrder2OrderBean(salesOrder));
                            }
                            for (int i = 0; i < response.getOrderVsUrlsCount(); i++) {
                                mUrlsList.add(response.getOrderVsUrls(i));
                            }
                        }
                    });
                }

                // Posts go to the same handler in order, so on later pages the append runnable
                // runs first and notifyDataSetChanged already sees the new rows.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        noLayout.setVisibility(View.VISIBLE);
                        mRefreshListView.stopRefresh();
                        mRefreshListView.stopLoadMore(true);
                        // Load-more is offered only while the server reports more pages.
                        mRefreshListView.setHasLoadMore(mHasMore);

                        if (mOrderBeans.size() == 0) {
                            mNoOne.setVisibility(View.VISIBLE);
                        } else {
                            mNoOne.setVisibility(View.INVISIBLE);
                        }
                        if (mPageIndex == 1) {
                            mAdapter = new OrderItemAdapter(getActivity(), mOrderBeans, mUrlsList);
                            mRefreshListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        // Example: a page-1 response with more set moves the index to 2, so the
                        // next onLoadMore asks for page 2. With more unset the index stays put,
                        // and onLoadMore stops requesting.
                        if (mHasMore) {
                            mPageIndex++;
                        }
                    }

                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                KLog.i("failure  ret = " + ret + " errMsg = " + errMsg + " " + CommonUtils.getErrMsg(ret));
                // On failure load-more is switched off. A page-1 failure replaces the orders with
                // an empty list but keeps mUrlsList, and then builds a new adapter. A failure on a
                // later page keeps the rows already shown.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        noLayout.setVisibility(View.VISIBLE);
                        mRefreshListView.stopRefresh();
                        mRefreshListView.stopLoadMore(true);
                        mRefreshListView.setHasLoadMore(false);
                        if (mPageIndex == 1) {
                            mOrderBeans = new ArrayList<SalesOrderBean>();
                            mAdapter = new OrderItemAdapter(getActivity(), mOrderBeans, mUrlsList);
                            mRefreshListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        if (mOrderBeans.size() == 0) {
                            mNoOne.setVisibility(View.VISIBLE);
                        } else {
                            mNoOne.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectBtn:
                // Posts a BusEvent of type 152 or 42, chosen by the bottom-state flag
                // isShowResource. This fragment does not handle either event.
                if (UserManager.getInstance().getBottomStateBean().isShowResource()) {
                    EventBus.getDefault().post(new BusEvent(152, null));
                } else {
                    EventBus.getDefault().post(new BusEvent(42, null));
                }


                break;
        }
    }

    @Override
    public void onRefresh(RefreshListView refreshListView) {
        // Goes back to page 1 and passes true, so no dialog appears over the refresh indicator.
        mPageIndex = 1;
        getOrderList(true);
    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        // Nothing is requested once a response has reported that no more pages exist.
        if (mHasMore)
            getOrderList(false);
    }


    protected void closeLoading() {
        // Does nothing if the dialog was never created or is already gone.
        if (mPDialog != null && mPDialog.isShowing()) {
            mPDialog.dismiss();
        }
    }

    protected void showLoading() {
        // The dialog is created once and reused. It cannot be cancelled, so it stays on screen
        // until closeLoading runs.
        if (mPDialog == null) {
            mPDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        }
        mPDialog.getProgressHelper().setBarColor(Color.parseColor("#ffffff"));
        mPDialog.setCancelable(false);
        mPDialog.show();
    }
}
