/*
 * The lower part of a product page is an object holding an inflated view, not a View itself. The
 * page adds getRootView to its layout and calls initData, which sends two separate requests: page
 * 1 of the comments and the item's shipping description. Both answers are applied on the main
 * thread through postTaskSafely. Failures are ignored, leaving the views as they were. mCount
 * starts from the server's total, and addCount raises it locally without asking again.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsItem;

import java.util.List;

/**
 * The lower part of a product page: the comment count, the first page of comments and what
 * shipping the item to the user costs; the shipping line opens the item's shipping table.
 */
public class ProductDetailCommentHolder {
    private final Activity mActivity;
    private final View mRootView;
    private final TextView mTvCommentCount;
    private final LinearLayout mLlComments;
    private final TextView mTvShipping;
    /**
     * Null until initData; the shipping click and getProductShipping check for that, but
     * refreshComments does not, so it must only be called after initData.
     */
    private ItemBean mItem;
    /**
     * The comment total shown in the count line; set from the server, then raised by addCount.
     */
    private int mCount;

    public ProductDetailCommentHolder(Activity activity) {
        mActivity = activity;
        mRootView = View.inflate(activity, R.layout.view_product_comment_holder, null);
        mTvCommentCount = (TextView) mRootView.findViewById(R.id.tv_comment_count);
        mLlComments = (LinearLayout) mRootView.findViewById(R.id.ll_comment_list);
        mTvShipping = (TextView) mRootView.findViewById(R.id.tv_product_shipping);
        mTvShipping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before initData has set the item does nothing.
                if (mItem != null) {
                    mActivity.startActivity(new Intent(mActivity, ProductShippingActivity.class)
                            .putExtra(ProductShippingActivity.ITEM_ID, mItem.getItemid()));
                }
            }
        });
    }

    public View getRootView() {
        return mRootView;
    }

    public void initData(ItemBean item) {
        mItem = item;
        refreshComments();
        getProductShipping();
    }

    /**
     * Counts one more comment, as when the user has just posted one.
     */
    public void addCount() {
        // Only the local number changes; the next refreshComments replaces it with the server's
        // total.
        mCount++;
        showCount();
    }

    private void showCount() {
        mTvCommentCount.setText(mActivity.getString(R.string.product_comment_count, mCount));
    }

    /**
     * Loads the first page of comments again and shows them in place of the old ones.
     */
    public void refreshComments() {
        CsItem.GetCommentListRequest.Builder builder = CsItem.GetCommentListRequest.newBuilder();
        // Always page 1; no later page of comments is ever asked for here.
        builder.setItemId(mItem.getItemid()).setPageno(1)
                .setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsItem.GetCommentListResponse>() {
            @Override
            public void onSuccess(final CsItem.GetCommentListResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // This is the server's total, not the rows in this page: a total of 25
                        // shows 25 even if the page holds fewer comments.
                        mCount = response.getTotal();
                        showCount();
                        // Old rows are dropped so a refresh replaces the list instead of adding to
                        // it.
                        mLlComments.removeAllViews();
                        List<CsItem.ItemComment> comments = response.getCommentsList();
                        for (CsItem.ItemComment comment : comments) {
                            ProductCommentView commentView = new ProductCommentView(mActivity);
                            commentView.setComment(comment);
                            mLlComments.addView(commentView);
                        }
                    }
                });
            }

            // On failure the count and rows keep their previous values.
            @Override
            public void onFailure(int ret, String errMsg) {
            }
        });
    }

    /**
     * Asks what shipping the item to the user costs; the answer depends on the user's country,
     * so it is asked again when the user's info arrives.
     */
    public void getProductShipping() {
        // Called again from outside when the user's info arrives, which may come before initData;
        // in that case there is no item to ask about yet.
        if (mItem == null) {
            return;
        }
        AccountManager account = AccountManager.getInstance();
        CsItem.GetShippingInfoRequest.Builder builder = CsItem.GetShippingInfoRequest.newBuilder();
        builder.setItemId(mItem.getItemid()).setCurrencycode(account.getCurrencyCode())
                .setLocalecode(account.getLocaleCode()).setUserinfo(account.getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsItem.GetShippingInfoResponse>() {
            @Override
            public void onSuccess(final CsItem.GetShippingInfoResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The server's shipping text is shown as it comes, with no formatting
                        // here.
                        mTvShipping.setText(response.getShippingDes());
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
            }
        });
    }
}
