/*
 * Loads running crowds from the server one page at a time into a RefreshListView. Pull-to-refresh
 * and the first load ask for page 1, which replaces the list; load-more asks for the page after
 * mPageNo, which is appended. Replies are applied on the UI thread through UIUtils.postTaskSafely,
 * which also ends the list's refresh or load-more state. mCrowds is shared with the adapter, so
 * changing it and then calling notiRefresh updates the rows.
 */
package com.calrotia.kr.ui.activity.crowd;

import android.view.View;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseFragment;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.adapter.CrowdListAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.RefreshListView;

import jalrotia.CsCrowd;

import java.util.ArrayList;
import java.util.List;

/**
 * The running crowds, page by page; a row opens its CrowdDetailActivity.
 */
public class CrowdListFragment extends BaseFragment<CrowdListActivity> implements RefreshListView.OnRefreshListener {
    private RefreshListView mLvCrowds;
    private CrowdListAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is only changed inside the posted success task.
     */
    private final List<CsCrowd.Crowd> mCrowds = new ArrayList<>();
    /**
     * Last page loaded; it moves only on success, so a failed load-more retries the same page.
     */
    private int mPageNo = 1;

    @Override
    protected void initTitleBar() {
    }

    @Override
    public View initView() {
        View root = View.inflate(mContext, R.layout.fragment_crowd_list, null);
        ((TextView) root.findViewById(R.id.title_tv_center)).setText(R.string.crowd_list_title);
        root.findViewById(R.id.title_iv_left).setOnClickListener(this);
        mLvCrowds = (RefreshListView) root.findViewById(R.id.lv_crowd_list);
        mLvCrowds.setOnRefreshListener(this);
        mAdapter = new CrowdListAdapter(mContext, mCrowds);
        mLvCrowds.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void initData() {
        // The first load uses the same page-1 path as pull-to-refresh.
        getCrowdList(1);
    }

    /** page 1 replaces the list, later pages add to it */
    private void getCrowdList(final int pageNo) {
        CsCrowd.GetCrowdListRequest.Builder builder = CsCrowd.GetCrowdListRequest.newBuilder()
                .setPageno(pageNo)
                .setLocalecode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsCrowd.GetCrowdListResponse>() {
            @Override
            public void onSuccess(final CsCrowd.GetCrowdListResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (pageNo == 1) {
                            mCrowds.clear();
                        }
                        mCrowds.addAll(response.getCrowdsList());
                        // Recording the page here rather than when sending keeps mPageNo at the
                        // last page that actually arrived.
                        mPageNo = pageNo;
                        mAdapter.notiRefresh();
                        mLvCrowds.stopRefresh();
                        mLvCrowds.stopLoadMore(true);
                        // The server's more flag decides whether the list keeps offering
                        // load-more.
                        mLvCrowds.setHasLoadMore(response.getMore());
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mLvCrowds.stopRefresh();
                        // Both indicators are stopped, since a failure can come from either a
                        // refresh or a load-more.
                        mLvCrowds.stopLoadMore(false);
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh(RefreshListView refreshListView) {
        getCrowdList(1);
    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        // For example, with pages 1 and 2 loaded, mPageNo is 2 and this requests page 3.
        getCrowdList(mPageNo + 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_left) {
            // The back arrow closes the screen that hosts the list.
            mContext.finish();
        }
    }
}
