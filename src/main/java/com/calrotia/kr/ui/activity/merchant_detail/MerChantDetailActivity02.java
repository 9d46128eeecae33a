/*
 * Builds a merchant page from two requests made in initView, one for the merchant and one for the
 * first page of its items. The screen is filled only when bus events report that the merchant
 * detail manager holds the data. The merchant header is a list header, so it scrolls with the
 * items. Paging state is kept here: mPageNum is the last page shown and mHasMore says whether more
 * can be loaded. Pull-to-refresh starts again at page 1 and load-more asks for the next page; each
 * answer, or the failure event, stops the list's spinners.
 */
package com.calrotia.kr.ui.activity.merchant_detail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.MerChantBean;
import com.calrotia.kr.model.OperaRequestManager;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.view.RefreshListView;
import com.calrotia.kr.ui.view.TitleBarView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A merchant's page, for the "merchantId" extra: cover, title, address, follow toggle, the
 * followers and business-info entries, and the merchant's items page by page. The data comes
 * through MerchantDetailManager.
 */
public class MerChantDetailActivity02 extends BaseActivity implements RefreshListView.OnRefreshListener {
    private View mRootView;
    /**
     * 0 when the extra is missing; that value is still sent in both requests.
     */
    private long mMerchantId;
    /**
     * The last page shown. It grows only when a next page has arrived (event 126), so a failed
     * load-more asks for the same page again.
     */
    private int mPageNum = 1;
    /**
     * False until the first page reports more, so load-more does nothing before then.
     */
    private boolean mHasMore;
    private RefreshListView mLvItems;
    private CategoryItemAdapter mItemAdapter;
    private ImageView mIvCover;
    private TextView mTvTitle;
    private TextView mTvAddress;
    private TextView mTvFollow;
    private TextView mTvFollowers;
    private TitleBarView mTitleBar;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_mer_chant_detail, null);
        return mRootView;
    }

    @Override
    public void initView() {
        mMerchantId = getIntent().getLongExtra("merchantId", 0);
        mTitleBar = (TitleBarView) mRootView.findViewById(R.id.title_in_merdetail);
        mTitleBar.getIv_in_title_back().setOnClickListener(this);
        mLvItems = (RefreshListView) mRootView.findViewById(R.id.rlv_merchant_items);
        View head = View.inflate(this, R.layout.head_for_merchant_detail, null);
        mIvCover = (ImageView) head.findViewById(R.id.iv_merchant_cover);
        mTvTitle = (TextView) head.findViewById(R.id.tv_merchant_title);
        mTvAddress = (TextView) head.findViewById(R.id.tv_merchant_address);
        mTvFollow = (TextView) head.findViewById(R.id.tv_merchant_follow);
        mTvFollowers = (TextView) head.findViewById(R.id.tv_merchant_followers);
        mTvFollow.setOnClickListener(this);
        mTvFollowers.setOnClickListener(this);
        head.findViewById(R.id.tv_merchant_business).setOnClickListener(this);
        // The header is added before any adapter is set on the list, an order that older ListView
        // versions require.
        mLvItems.addHeaderView(head);
        mLvItems.setOnRefreshListener(this);
        // Both requests go out at once; neither waits for the other, and their answers arrive as
        // separate events.
        MerchantDetailManager.getInstance().getMerChantDetailRequest(mMerchantId);
        MerchantDetailManager.getInstance().getMerchantItemsList(mMerchantId, mPageNum, 0);
    }

    private void showMerchant() {
        MerChantBean bean = MerchantDetailManager.getInstance().mMerChantBean;
        if (bean == null) {
            return;
        }
        mTitleBar.setTitleText(bean.getTitle());
        // A fixed suffix is appended to the cover URL before the image is loaded.
        ImageLoader.getInstance().displayImage(bean.getCover() + "!bizlist", mIvCover,
                ImageLoaderHelper.getInstance(this).getDisplayOptions());
        mTvTitle.setText(bean.getTitle());
        mTvAddress.setText(bean.getAddress());
        mTvFollow.setText(bean.is_follow() ? R.string.merchant_detail_followed : R.string.String_for_home_item_add_attention);
        mTvFollowers.setText(getString(R.string.merchant_detail_follower_befor_string) + bean.getFollow_num());
    }

    @Override
    public void onClick(View v) {
        // Read on each click: follow, followers and business info do nothing until the merchant
        // has loaded.
        MerChantBean bean = MerchantDetailManager.getInstance().mMerChantBean;
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.tv_merchant_follow:
                if (bean != null) {
                    // Follow is toggled through the shared request manager with this bean; the
                    // header is redrawn only when event 121 or 127 arrives.
                    OperaRequestManager.getInstance().operateLikeMerchant(mMerchantId, bean, this, null);
                }
                break;
            case R.id.tv_merchant_followers:
                if (bean != null) {
                    Intent intent = new Intent(this, MerChantFollowsActivity02.class);
                    intent.putExtra("mName", bean.getTitle());
                    intent.putExtra("merchantId", mMerchantId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_merchant_business:
                if (bean != null) {
                    startActivity(new Intent(this, MerchantBusinessActivity02.class));
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshListView refreshListView) {
        // Refresh resets to page 1, and the list is replaced when event 125 arrives.
        mPageNum = 1;
        MerchantDetailManager.getInstance().getMerchantItemsList(mMerchantId, mPageNum, 0);
    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        if (mHasMore) {
            // Asks for the page after the last one shown, passing 1 as the last argument where
            // refresh and the first load pass 0. mPageNum itself moves only on event 126.
            MerchantDetailManager.getInstance().getMerchantItemsList(mMerchantId, mPageNum + 1, 1);
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case 121:
            case 127:
                showMerchant();
                break;
            case 125:
                // A fresh adapter over the manager's item list replaces the old one whenever a
                // first page or a refresh arrives.
                mItemAdapter = new CategoryItemAdapter(this, MerchantDetailManager.getInstance().mLoaclItemList);
                mLvItems.setAdapter(mItemAdapter);
                showMore(event.getBooleanParam());
                break;
            case 126:
                // A next page arrived, so the page is counted and the list redrawn. This uses the
                // adapter made on event 125, so that event must have come first.
                mPageNum++;
                mItemAdapter.notifyDataSetChanged();
                showMore(event.getBooleanParam());
                break;
            case 122:
                // On failure both spinners stop; stopLoadMore gets false here and true in
                // showMore.
                mLvItems.stopRefresh();
                mLvItems.stopLoadMore(false);
                break;
        }
    }

    private void showMore(boolean hasMore) {
        // Stores the flag for onLoadMore and tells the list whether to offer loading more.
        mHasMore = hasMore;
        mLvItems.stopRefresh();
        mLvItems.stopLoadMore(true);
        mLvItems.setHasLoadMore(hasMore);
    }
}
