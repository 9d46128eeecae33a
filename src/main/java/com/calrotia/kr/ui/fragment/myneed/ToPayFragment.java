/*
 * Lists the user's demands of one status inside the "my needs" screen. initView inflates the
 * layout and finds the list and the empty text. initData then attaches the adapter and starts the
 * first load, so it depends on initView having run. reloade sends the status from getStatus along
 * with the user, locale and currency. On the UI thread it replaces mRequires, refreshes the rows
 * and the empty text, and reports the count to a MyNeedFragment parent. mRequires is shared by the
 * inner adapter and the click handler, which index it by row position.
 */
package com.calrotia.kr.ui.fragment.myneed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseFragment;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.DemandsDetailActivity;
import com.calrotia.kr.ui.fragment.MyNeedFragment;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;

import jalrotia.CsUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of "my needs": the user's demands of one status, newest first as the server sends them.
 * This one lists the demands waiting for payment; the other tabs change only the status. Tapping
 * a demand opens its detail.
 */
public class ToPayFragment extends BaseFragment<Activity> implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private TextView mEmptyView;
    /**
     * Owned here and read by RequireAdapter. It is only changed on the UI task followed by
     * notifyDataSetChanged, so the adapter and the list stay in step.
     */
    private final List<CsUser.RequireInfo> mRequires = new ArrayList<>();
    /**
     * A single adapter instance, so reloading only refreshes rows and never replaces the adapter.
     */
    private final RequireAdapter mAdapter = new RequireAdapter();

    /** the status asked for: 1 to pay, 2 in storage, 3 cancelled, 0 all */
    protected int getStatus() {
        // Subclasses override this. Every request and the count reporting below depend on its
        // value.
        return 1;
    }

    /** the tab's name, shown as the way back from the detail */
    protected int getTitleRes() {
        // Sent as the "title_back" extra when a demand's detail is opened.
        return R.string.wait_to_pay;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_my_need_list, null);
        mListView = (ListView) view.findViewById(R.id.lv_my_need);
        mEmptyView = (TextView) view.findViewById(R.id.tv_my_need_empty);
        return view;
    }

    @Override
    public void initData() {
        // Must run after initView, because mListView is null until then.
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        reloade();
    }

    /** asks the server for this tab's demands again */
    public void reloade() {
        CsUser.GetMyRequireListRequest.Builder builder = CsUser.GetMyRequireListRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setStatus(getStatus());
        builder.setLocaleCode(AccountManager.getInstance().getLocaleCode());
        builder.setCurrencyCode(AccountManager.getInstance().getCurrencyCode());
        // Each call sends a fresh request. Replies are not matched to calls, so whichever reply
        // arrives last decides the list.
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetMyRequireListResponse>() {
            @Override
            public void onSuccess(final CsUser.GetMyRequireListResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before adding makes a reload replace the list, not append to
                        // it.
                        mRequires.clear();
                        mRequires.addAll(response.getRequireListList());
                        mAdapter.notifyDataSetChanged();
                        // The empty text shows only when the server returned no demands.
                        mEmptyView.setVisibility(mRequires.isEmpty() ? View.VISIBLE : View.GONE);
                        // Only statuses 1 and 2 report their counts to the parent's badges. Other
                        // tabs and other parents report nothing.
                        if (getParentFragment() instanceof MyNeedFragment) {
                            MyNeedFragment needs = (MyNeedFragment) getParentFragment();
                            if (getStatus() == 1) {
                                needs.setNeedPayCount(mRequires.size());
                            } else if (getStatus() == 2) {
                                needs.setInstorageCount(mRequires.size());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String msg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The toast is skipped when the fragment is no longer attached by the time
                        // the failure arrives.
                        if (isAdded()) {
                            CustomToast.makeText(mContext, msg, 0).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, DemandsDetailActivity.class);
        intent.putExtra("title_back", getString(getTitleRes()));
        // The position indexes mRequires directly, which matches the row because the adapter reads
        // the same list.
        intent.putExtra("demand_bean", mRequires.get(position).getRequire());
        startActivity(intent);
    }

    private class RequireAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mRequires.size();
        }

        @Override
        public Object getItem(int position) {
            return mRequires.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position. The click handler uses position, not this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused. Both texts below are set on every call, so no old
                // demand shows through.
                convertView = View.inflate(mContext, R.layout.item_for_my_need, null);
            }
            // The state resource receives the sales require id, the status and the creation time,
            // in that order, as its format arguments.
            CsUser.RequireInfo require = mRequires.get(position);
            ((TextView) convertView.findViewById(R.id.tv_my_need_title)).setText(require.getDescription());
            ((TextView) convertView.findViewById(R.id.tv_my_need_state)).setText(getString(R.string.my_need_state,
                    require.getRequire().getSalesRequireId(), require.getStatus(), require.getCreatetime()));
            return convertView;
        }
    }
}
