/*
 * Fills a crowd's ladder view with one text row per ladder step, a progress bar of the pieces
 * taken against the largest step, and the end price that the reached steps give. setData rebuilds
 * the rows on each call, and getEndPrice reflects the last setData.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsCrowd;

/**
 * The ladder of a crowd: the pieces taken so far and, from each step on, the discount or, with
 * the item, the price.
 */
public class CrowdProgressDetail extends LinearLayout {
    private final ProgressBar mPbTaken;
    private final TextView mTvTaken;
    private final LinearLayout mLlLadders;
    private float mEndPrice;

    public CrowdProgressDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_crowd_progress_detail, this);
        mPbTaken = (ProgressBar) findViewById(R.id.pb_crowd_taken);
        mTvTaken = (TextView) findViewById(R.id.tv_crowd_taken);
        mLlLadders = (LinearLayout) findViewById(R.id.ll_crowd_ladders);
    }

    public void setData(CsCrowd.Crowd crowd) {
        setData(crowd, null);
    }

    /**
     * The end price is the item's price (in the user's currency) at the highest step the pieces
     * taken have reached; 0 without the item.
     */
    public void setData(CsCrowd.Crowd crowd, ItemBean item) {
        // Example: a default price of 20 at an exchange rate of 5 gives 100.
        float price = item == null ? 0 : item.getDefaultPrice() * item.getExchangeRate();
        mEndPrice = price;
        int reached = -1;
        int top = 1;
        mLlLadders.removeAllViews();
        for (CsCrowd.CrowdLadder ladder : crowd.getLaddersList()) {
            // Discount type 1 takes an amount off the price; any other type takes a fraction off,
            // so a discount of 0.1 on 100 gives 90.
            float ladderPrice = ladder.getDiscountType() == 1 ? price - ladder.getDiscount()
                    : price * (1 - ladder.getDiscount());
            TextView step = new TextView(getContext());
            if (item != null) {
                step.setText(getResources().getString(R.string.crowd_ladder_price, ladder.getQty(),
                        UIUtils.getCurrency(getContext(), ladderPrice)));
            } else if (ladder.getDiscountType() == 1) {
                step.setText(getResources().getString(R.string.crowd_ladder_minus, ladder.getQty(),
                        String.valueOf(ladder.getDiscount())));
            } else {
                // A fraction shows as a whole percentage: 0.15 shows as 15.
                step.setText(getResources().getString(R.string.crowd_ladder_off, ladder.getQty(),
                        Math.round(ladder.getDiscount() * 100)));
            }
            // A step counts as reached when the taken pieces meet its quantity. Keeping the
            // largest reached quantity makes the end price that of the highest reached step,
            // whatever the list's order. With steps 5 (90) and 10 (85) in that order and 12 taken,
            // both rows turn red and the end price is 85.
            if (crowd.getQty() >= ladder.getQty() && ladder.getQty() > reached) {
                reached = ladder.getQty();
                mEndPrice = ladderPrice;
                step.setTextColor(Color.RED);
            }
            mLlLadders.addView(step);
            // top starts at 1, so the bar's maximum stays positive even with no steps.
            top = Math.max(top, ladder.getQty());
        }
        mPbTaken.setMax(top);
        // Capped at top, so a crowd past its largest step shows a full bar.
        mPbTaken.setProgress(Math.min(crowd.getQty(), top));
        mTvTaken.setText(getResources().getString(R.string.crowd_taken, crowd.getQty()));
    }

    public float getEndPrice() {
        return mEndPrice;
    }
}
