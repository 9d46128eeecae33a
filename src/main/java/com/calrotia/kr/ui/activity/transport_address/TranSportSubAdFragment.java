/*
 * Shows one country's warehouses in a RefreshListView, reading a TraspoAddressBean from the "bean"
 * argument. When its view is built, it first reuses an existing adapter. Otherwise it shows the
 * warehouses the bean already carries, or else it loads page 1 through TranSportAdManager.
 * Reaching the list's end calls onLoadMore, which asks for mPage + 1 while mHasMore is true, and
 * each reply is appended to the adapter. The adapter, page and more flag outlive the view, so a
 * rebuilt view shows the same rows without a new request.
 */
package com.calrotia.kr.ui.activity.transport_address;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.TraspoAddressBean;
import com.calrotia.kr.ui.activity.help_signed.data.WareHouseBean;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个国家的仓库地址: one tab of the warehouse address screen. It shows the warehouses the bean
 * brings, or loads its country's first page itself, and loads further pages at the list's end.
 */
public class TranSportSubAdFragment extends Fragment implements RefreshListView.OnRefreshListener {
    /**
     * Read lazily from the arguments on first use and cached after that.
     */
    private TraspoAddressBean mBean;
    private RefreshListView mLvBody;
    private TranSportAddrAdapter mAdapter;
    /**
     * The last page that loaded successfully. It changes only on success, so a failed load asks
     * for the same next page again.
     */
    private int mPage = 1;
    private boolean mHasMore;

    /**
     * The bundle must hold a TraspoAddressBean under "bean", because getBean casts that entry.
     */
    public static TranSportSubAdFragment getInstance(Bundle bundle) {
        TranSportSubAdFragment fragment = new TranSportSubAdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private TraspoAddressBean getBean() {
        if (mBean == null) {
            mBean = (TraspoAddressBean) getArguments().getSerializable("bean");
        }
        return mBean;
    }

    /** the tab's title: its country's name */
    public CharSequence getTitle() {
        return getBean().getCountryName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tran_sport_sub, container, false);
        mLvBody = (RefreshListView) view.findViewById(R.id.lv_tran_sport_sub);
        mLvBody.setHeaderViewHide();
        mLvBody.setOnRefreshListener(this);
        // This branch runs when the view is rebuilt after onDestroyView: the surviving adapter and
        // more flag are put back onto the new list.
        if (mAdapter != null) {
            mLvBody.setAdapter(mAdapter);
            mLvBody.setHasLoadMore(mHasMore);
        } else if (getBean().getWareHouseBeanList() != null) {
            show(getBean().getWareHouseBeanList(), getBean().isHasMore());
        } else {
            load(1);
        }
        return view;
    }

    /**
     * The page is captured by the callback, and mPage takes it only after success; for example, a
     * failed load of page 3 leaves mPage at 2.
     */
    private void load(final int page) {
        TranSportAdManager.getInstance().getTransportAddressDataRemote(page, getBean().getCountryCode(),
                new TraspoAdRemoteListener() {
                    @Override
                    public void success(List<WareHouseBean> wareHouseBeans, boolean hasMore) {
                        mPage = page;
                        // mLvBody is null between onDestroyView and the next onCreateView. A reply
                        // arriving then is appended to the adapter without touching any view, and
                        // mHasMore is kept for the next view to restore.
                        if (mLvBody != null) {
                            show(wareHouseBeans, hasMore);
                        } else if (mAdapter != null) {
                            mAdapter.addData(wareHouseBeans);
                            mHasMore = hasMore;
                        }
                    }

                    @Override
                    public void fail(String errStr) {
                        // A failure that arrives while no view exists is dropped with no toast.
                        if (mLvBody != null) {
                            mLvBody.stopLoadMore(false);
                            CustomToast.makeText(getActivity(), errStr, 0).show();
                        }
                    }
                });
    }

    private void show(List<WareHouseBean> wareHouseBeans, boolean hasMore) {
        if (mAdapter == null) {
            // The incoming list is copied, so later addData calls do not grow the caller's list,
            // such as the bean's warehouse list.
            mAdapter = new TranSportAddrAdapter(getActivity(), new ArrayList<>(wareHouseBeans));
            mLvBody.setAdapter(mAdapter);
        } else {
            mAdapter.addData(wareHouseBeans);
            mAdapter.notifyDataSetChanged();
        }
        mHasMore = hasMore;
        // Marks the running load-more as done successfully; setHasLoadMore then keeps or removes
        // the end-of-list loading per hasMore.
        mLvBody.stopLoadMore(true);
        mLvBody.setHasLoadMore(hasMore);
    }

    @Override
    public void onRefresh(RefreshListView refreshListView) {
        // The header is hidden in onCreateView, and a refresh that starts anyway is stopped at
        // once without loading anything.
        mLvBody.stopRefresh();
    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        // For example, after page 2 loaded with more true, this requests page 3.
        if (mHasMore) {
            load(mPage + 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so load callbacks can tell that the view is gone.
        mLvBody = null;
    }
}
