/*
 * Shows the system notice list. onCreate sets up the title bar and list listeners, then
 * getSysNoticeList posts a notice request carrying the user head and locale code. On success the
 * response items become sysNoticeBeans, and adapter setup is handed to UIUtils.postTaskSafely.
 * Tapping a row marks that notice read in sysNoticeBeans, redraws the list and opens
 * NoticeDetailActivity with the notice's coreMsgId. The list has no paging, and both the title
 * icon and the title text go back.
 */
package com.calrotia.kr.ui.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.SysNoticeBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.adapter.SysNoticeAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.RefreshListView;
import com.calrotia.kr.utils.ClassUtil;
import com.socks.library.KLog;

import jalrotia.CsNotice;

import java.util.List;

public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.title_iv_left)
    ImageView mTitleIvLeft;
    @BindView(R.id.title_tv_left)
    TextView mTitleTvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTitleTvCenter;
    @BindView(R.id.refresh_lv_package)
    RefreshListView mRefreshLvPackage;
    /**
     * Filled by the request callback and read by the click listener; it stays null until the first
     * successful response.
     */
    private List<SysNoticeBean> sysNoticeBeans;
    /**
     * Created once, on the first response with a non-null list; later responses reuse it.
     */
    private SysNoticeAdapter sysNoticeAdapter;

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_notice, null);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come first, since every view field below stays null until it runs.
        ButterKnife.bind(this);
        mTitleIvLeft.setVisibility(View.VISIBLE);
        String backTitle = getIntent().getStringExtra("return_title");
        // TextUtils.isEmpty covers both a missing extra and an empty string, and either one falls
        // back to the main_me_tab_string label.
        mTitleTvLeft.setText(TextUtils.isEmpty(backTitle) ? getString(R.string.main_me_tab_string) : backTitle);
        mTitleTvLeft.setVisibility(View.VISIBLE);

        mTitleTvCenter.setText(getString(R.string.notice));
        mRefreshLvPackage.setOnItemClickListener(onItemClickListener);
        mRefreshLvPackage.setOnRefreshListener(mOnRefreshListener);

        // Load-more is switched off up front, so the list shows only what a single response
        // returns.
        mRefreshLvPackage.setHasLoadMore(false);
        mRefreshLvPackage.stopLoadMore(false);

        getSysNoticeList();
    }


    /**
     * Both the back icon and the back text just close the screen.
     */
    @OnClick({R.id.title_iv_left, R.id.title_tv_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:

                onBackPressed();
                break;
            case R.id.title_tv_left:

                onBackPressed();
                break;
        }
    }

    private RefreshListView.OnRefreshListener mOnRefreshListener = new RefreshListView.OnRefreshListener() {
        @Override
        public void onRefresh(RefreshListView refreshView) {

            //stopRefresh
            mRefreshLvPackage.stopRefresh();
        }

        @Override
        public void onLoadMore(RefreshListView refreshView) {

            // Disables load-more again if it is ever triggered.
            mRefreshLvPackage.setHasLoadMore(false);
            mRefreshLvPackage.stopLoadMore(false);

        }
    };


    private void getSysNoticeList() {
        CsNotice.GetSysNoticeMsgRequest.Builder builder = CsNotice.GetSysNoticeMsgRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().getBaseUserRequest());
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());

        NetEngine.postRequest(builder, new INetEngineListener<CsNotice.GetSysNoticeMsgResponse>() {
            @Override
            public void onSuccess(CsNotice.GetSysNoticeMsgResponse response) {
                KLog.i(response.toString());
                sysNoticeBeans = ClassUtil.conventSysNotceList2SysNoticeBeanList(response.getMessageitemsList());

                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is built only once, but setAdapter runs after every
                        // response.
                        if (null != sysNoticeBeans && null == sysNoticeAdapter) {
                            sysNoticeAdapter = new SysNoticeAdapter(NoticeListActivity.this, sysNoticeBeans);
                        }
                        mRefreshLvPackage.setAdapter(sysNoticeAdapter);
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {

            }
        });
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores taps that come before the first response has produced data.
            if (sysNoticeBeans == null || sysNoticeAdapter == null) {
                return;
            }
            // The clicked position is shifted down by one before indexing both the adapter and
            // sysNoticeBeans, so a tap at position 1 opens the notice at index 0.
            int realPosition = position - 1;
            SysNoticeBean realBean = (SysNoticeBean) sysNoticeAdapter.getItem(realPosition);

            // Marks the bean in sysNoticeBeans as read, then asks the adapter to redraw.
            sysNoticeBeans.get(realPosition).isRead = 1;
            sysNoticeAdapter.notifyDataSetChanged();

            Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
            // The detail screen receives only the notice's coreMsgId, under the
            // NoticeDetailActivity.CSID key.
            intent.putExtra(NoticeDetailActivity.CSID,sysNoticeBeans.get(realPosition).coreMsgId);
            startActivity(intent);
        }
    };
}
