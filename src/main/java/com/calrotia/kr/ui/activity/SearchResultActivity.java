/*
 * Shows paged keyword search results in a pull-to-refresh list, with a filter screen that can
 * narrow the search. The keyword comes from the launching intent's "query" extra, and initData
 * sends the search and filter-option requests through the SearchManager singleton. Results arrive
 * later as BusEvents in onEventMainThread, which reads the result list and total back from that
 * singleton. Refresh restarts at page 1, and load-more advances the page only while the last
 * response reported more pages. A filter chosen in SearchFilterActivity rebuilds the key/value
 * filter pair and reruns the search from page 1.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.model.SearchManager;
import com.calrotia.kr.ui.activity.merchant_detail.CategoryItemAdapter;
import com.calrotia.kr.ui.view.RefreshListView;
import com.calrotia.kr.ui.view.TitleBarView;

import jalrotia.CsBase;

import java.util.List;

public class SearchResultActivity extends BaseActivity implements RefreshListView.OnRefreshListener {

    private View mRootView;

    private View mHeadView;// 头部视图

    private ImageView mImageViewLeft;// 左边back

    private RefreshListView mRlv_for_serach_result;// 下拉刷新视图

    /**
     * Set from each response's boolean parameter; onLoadMore sends no request while this is false.
     */
    private boolean hasMore = false;// 有没有下一页,默认false

    /**
     * Reset to 1 by a fresh load and incremented before each load-more request, so it always holds
     * the page last requested.
     */
    private int mPageNum = 1;// 页数从1开始,默认1

    /**
     * Keeps the header from being added twice; the total TextView below stays null until the
     * header is added.
     */
    private boolean mIsAddHeadView = false;// 是否已经添加了head

    private CategoryItemAdapter mCategoryItemAdapter;// 适配器

    private TextView mTv_in_search_result_item_head_total;// 共多少件总数

    private List<ItemBean> mItemBeans;

    private ImageView mIv_title_filter;// 筛选按钮布局

    /**
     * Passed to the filter screen as its "position" extra and updated from its result, so the
     * screen reopens on the last choice.
     */
    private int mPosition = 0;// 点击的筛选项

    /**
     * Null until a filter result arrives; after that it is passed with every later search request,
     * including load-more pages.
     */
    private CsBase.PairIntInt.Builder mPairIntInt;

    private String mQuery;// 搜索的关键字

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_search_result, null);
        TitleBarView title_in_search_res = (TitleBarView) mRootView.findViewById(R.id.title_in_search_res);
        // 获取左边按钮,主要是给其添加监听
        title_in_search_res.getIv_in_title_back().setOnClickListener(this);

        // The title bar's right image becomes the filter button; onClick recognises it by
        // reference, not by id.
        ImageView iv_in_title_right = title_in_search_res.getIv_in_title_right();
        iv_in_title_right.setImageResource(R.mipmap.filter);
        iv_in_title_right.setOnClickListener(this);

        mIv_title_filter = iv_in_title_right;
        mIv_title_filter.setOnClickListener(this);
        return mRootView;
    }

    @Override
    public void initView() {
        // Uses mRootView, so setInitView must already have run.
        mRlv_for_serach_result = (RefreshListView) mRootView.findViewById(R.id.rlv_for_serach_result);
        mRlv_for_serach_result.setOnRefreshListener(this);

        initData(0);
    }

    /**
     * @param css_val_type 0 初始化, 1 加载更多
     */
    private void initData(int css_val_type) {
        // Read again on every call, so each page request uses the keyword from the current intent.
        mQuery = getIntent().getStringExtra("query");
        // 获取请求的页码
        if (css_val_type == 1) {
            mPageNum++;
        } else if (css_val_type == 0) {
            mPageNum = 1;
        }
        // 通过关键字获取搜索结果
        SearchManager.getInstance().SearchByKeywordRequest(mQuery, mPageNum, mPairIntInt, css_val_type);
        // 获取筛选项
        SearchManager.getInstance().getSearchNavRequest(0);

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshListView refreshListView) {
        initData(0);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        // Without this check, scrolling past the last page would still increment mPageNum and send
        // requests.
        if (hasMore)
            initData(1);
    }

    /**
     * EventBus
     *
     * @param event
     */
    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()) {

            // Each event of this type builds a new adapter over the manager's current list instead
            // of notifying the old one.
            case 159:
                // 停止刷新
                mRlv_for_serach_result.stopRefresh();
                // 显示数据
                mItemBeans = SearchManager.getInstance().mItemBeans;
                // 给listview绑定数据
                mCategoryItemAdapter = new CategoryItemAdapter(this, mItemBeans);
                mRlv_for_serach_result.setAdapter(mCategoryItemAdapter);
                // setHeadView also assigns the total TextView used below, so it must run before
                // that setText.
                if (!mIsAddHeadView) {
                    setHeadView();
                }
                hasMore = event.getBooleanParam();
                // 如果没有下一页,则不显示加载更多
                mRlv_for_serach_result.setHasLoadMore(hasMore);
                mTv_in_search_result_item_head_total.setText("(" + SearchManager.getInstance().mTotal + ")");
                break;
            // Expects an earlier 159 event to have created the adapter; rows appear only if they
            // were added to the list that adapter was built with.
            case 160:
                // 停止加载更多
                mRlv_for_serach_result.stopLoadMore(true);
                hasMore = event.getBooleanParam();
                if (hasMore) {
                    mRlv_for_serach_result.setHasLoadMore(true);
                } else {
                    mRlv_for_serach_result.setHasLoadMore(false);
                }
                // 刷新当前页面
                mCategoryItemAdapter.notifyDataSetChanged();

                break;

            default:
                break;
        }
    }

    /**
     * 设置头部视图
     */
    private void setHeadView() {
        // The query line is filled from a format string resource with mQuery; the total is wrapped
        // in parentheses, e.g. 42 shows as "(42)".
        mHeadView = View.inflate(this, R.layout.head_view_for_searchresult, null);
        TextView tv_in_search_result_item_head_query = (TextView) mHeadView.findViewById(R.id.tv_in_search_result_item_head_query);
        mTv_in_search_result_item_head_total = (TextView) mHeadView.findViewById(R.id.tv_in_search_result_item_head_total);
        tv_in_search_result_item_head_query.setText(getString(R.string.search_result_head_title, mQuery));
        mTv_in_search_result_item_head_total.setText("(" + SearchManager.getInstance().mTotal + ")");
        mRlv_for_serach_result.addHeaderView(mHeadView);
        mIsAddHeadView = true;
    }

    /**
     * 初始化按钮功能
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Checked by reference before the id switch, because the switch handles only the back
        // button's id.
        if (v == mIv_title_filter) {
            // Request code 0 is sent, but onActivityResult checks only the result code.
            startActivityForResult(new Intent(this, SearchFilterActivity.class).putExtra("position", mPosition), 0);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 处理返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 with data is acted on; a cancelled or empty result leaves the current
        // filter and results as they are.
        if (resultCode == 1) {
            if (data != null) {
                int opId = data.getIntExtra("opId", 0);
                mPosition = data.getIntExtra("position", 0);
                // 获取数据成功重新获取搜索数据
                mPairIntInt = CsBase.PairIntInt.newBuilder();
                mPairIntInt.setK(1);
                mPairIntInt.setV(opId);
                initData(0);
            }
        }
    }
}
