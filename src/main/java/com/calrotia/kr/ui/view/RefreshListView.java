/*
 * Grows a header row by hand during a downward drag at the top of the list, and asks the
 * OnRefreshListener for data once it is released past mRefreshHeight. mState moves from pull to
 * release while dragging, to refreshing on release, and back to pull only when the caller calls
 * stopRefresh. Load-more is guarded by mHasLoadMore and mLoadingMore; the caller ends each load
 * with stopLoadMore and reports whether more pages exist with setHasLoadMore, and updateFooter
 * turns these flags into the footer's text and spinner.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrotia.kr.R;

/**
 * A list with pull-to-refresh and load-more. Its built-in header row (the refresh indicator) stays in
 * the list even when hidden, so a row's position is its data index + 1. Load-more starts when the user
 * scrolls to the end or taps the footer, while the last page said there is more.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh(RefreshListView refreshListView);

        void onLoadMore(RefreshListView refreshListView);
    }

    /**
     * Pull: dragged less than mRefreshHeight; release: dragged far enough that lifting the finger
     * refreshes; refreshing: waiting for stopRefresh.
     */
    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    private final View mHeader;
    private final TextView mHeaderText;
    private final ProgressBar mHeaderProgress;
    private final View mFooterContent;
    private final TextView mFooterText;
    private final ProgressBar mFooterProgress;
    private final int mRefreshHeight;

    private OnRefreshListener mListener;
    private int mState = STATE_PULL;
    private boolean mHeaderEnabled = true;
    private boolean mFooterEnabled = true;
    /**
     * Keeps the footer hidden until the first setHasLoadMore, stopLoadMore or load start, so a
     * fresh list shows no footer text.
     */
    private boolean mFooterShown;
    private boolean mHasLoadMore;
    private boolean mLoadingMore;
    private boolean mLoadFailed;
    /**
     * Raw screen y of the previous touch event, used to turn each move into a delta.
     */
    private float mLastY = -1;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header height at which a drag becomes a release: 56dp, e.g. 168px at density 3.0.
        mRefreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        mHeader = inflate(context, R.layout.view_refresh_header, null);
        mHeaderText = (TextView) mHeader.findViewById(R.id.tv_refresh_header);
        mHeaderProgress = (ProgressBar) mHeader.findViewById(R.id.pb_refresh_header);
        // A zero height hides the header while keeping it as the first row; drags and startRefresh
        // change this height.
        mHeader.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so tapping it does nothing.
        addHeaderView(mHeader, null, false);

        View footer = inflate(context, R.layout.view_refresh_footer, null);
        mFooterContent = footer.findViewById(R.id.ll_refresh_footer);
        mFooterText = (TextView) footer.findViewById(R.id.tv_refresh_footer);
        mFooterProgress = (ProgressBar) footer.findViewById(R.id.pb_refresh_footer);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        updateFooter();
        // Registers this view for scroll-state changes, which start load-more at the end of the
        // list.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** shows the refresh indicator and asks the listener for fresh data */
    public void autoRefresh() {
        // Jumps to the top so the growing header row is on screen.
        setSelection(0);
        startRefresh();
    }

    public void stopRefresh() {
        mState = STATE_PULL;
        // Also hides the spinner and resets the header text, since setHeaderHeight reads mState.
        setHeaderHeight(0);
    }

    /** ends a load-more: loaded says whether it succeeded; a failed one offers a retry */
    public void stopLoadMore(boolean loaded) {
        mLoadingMore = false;
        mLoadFailed = !loaded;
        mFooterShown = true;
        updateFooter();
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        mHasLoadMore = hasLoadMore;
        mFooterShown = true;
        updateFooter();
    }

    /** turns pull-to-refresh off; the header row stays in the list */
    public void setHeaderViewHide() {
        mHeaderEnabled = false;
        stopRefresh();
    }

    public void setFooterViewHide() {
        mFooterEnabled = false;
        updateFooter();
    }

    private void startRefresh() {
        // A refresh already running is not started again, so the listener is not asked twice
        // before stopRefresh.
        if (mState == STATE_REFRESHING) {
            return;
        }
        mState = STATE_REFRESHING;
        // With the header turned off, the listener is still called but nothing is shown.
        if (mHeaderEnabled) {
            setHeaderHeight(mRefreshHeight);
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        // Does nothing without a listener, while a load runs, or when the last page said there is
        // no more.
        if (mLoadingMore || !mHasLoadMore || mListener == null) {
            return;
        }
        mLoadingMore = true;
        mLoadFailed = false;
        mFooterShown = true;
        updateFooter();
        mListener.onLoadMore(this);
    }

    private void setHeaderHeight(int height) {
        // Negative heights from upward drags are held at zero.
        mHeader.getLayoutParams().height = Math.max(0, height);
        mHeader.requestLayout();
        mHeaderProgress.setVisibility(mState == STATE_REFRESHING ? VISIBLE : GONE);
        mHeaderText.setText(mState == STATE_REFRESHING ? R.string.base_refreshing
                : mState == STATE_RELEASE ? R.string.base_refresh_release : R.string.base_refresh_pull);
    }

    private void updateFooter() {
        mFooterContent.setVisibility(mFooterEnabled && mFooterShown ? VISIBLE : GONE);
        mFooterProgress.setVisibility(mLoadingMore ? VISIBLE : GONE);
        // Text priority: loading, then no more, then failed with retry, then load more.
        mFooterText.setText(mLoadingMore ? R.string.base_loading_more : !mHasLoadMore ? R.string.base_no_more
                : mLoadFailed ? R.string.base_load_failed : R.string.base_load_more);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeader.getLayoutParams().height;
                // Only takes over a drag when the top of the list is showing and the header is
                // already open or the finger moves down, so ordinary scrolling keeps working.
                if (mHeaderEnabled && mState != STATE_REFRESHING && getFirstVisiblePosition() == 0
                        && (height > 0 || dy > 0)) {
                    // The header moves half as far as the finger; e.g. with a 168px threshold, a
                    // 120px header and a 100px move give 170px, past 168, so the state becomes
                    // release.
                    mState = height + dy / 2 >= mRefreshHeight ? STATE_RELEASE : STATE_PULL;
                    setHeaderHeight((int) (height + dy / 2));
                    // Returning without calling super keeps the list from scrolling while the
                    // header is being pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_RELEASE) {
                    // Released past the threshold: startRefresh opens the header to mRefreshHeight
                    // and asks the listener for data.
                    mState = STATE_PULL;
                    startRefresh();
                } else if (mState != STATE_REFRESHING) {
                    // Released short of the threshold: the header closes without a refresh.
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Starts load-more when scrolling stops with the last row, the footer, in view, and only
        // if the list holds at least one data row besides header and footer.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
