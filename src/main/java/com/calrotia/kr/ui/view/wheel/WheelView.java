/*
 * Vertical picker that rebuilds its rows from a WheelViewAdapter whenever the current item
 * changes. rebuild lays out VISIBLE_ITEMS rows centred on mCurrentItem, filling positions outside
 * the items with the adapter's empty item, and gives each real row a click listener that makes it
 * current. Touch handling turns vertical drag distance into whole rows and calls setCurrentItem,
 * which clamps the index, notifies the changing listeners and rebuilds. Scroll listeners hear a
 * start on the first move of a gesture and an end on up or cancel.
 */
package com.calrotia.kr.ui.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.calrotia.kr.ui.view.wheel.wheeladapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮: shows the adapter's items around the current one, which sits in the middle row. Dragging
 * up or down moves the current item one row at a time; tapping a row makes it current.
 */
public class WheelView extends LinearLayout {
    /**
     * Row height in dp, converted once to pixels in the constructor; at density 2.0 a row is 80
     * px, and a drag of one row height moves the wheel one item.
     */
    private static final int ROW_DP = 40;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    /**
     * With 5 rows shown, two sit above and two below the current item.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final int mRowHeight;
    private final int mTouchSlop;
    /**
     * mLastY is the y of the last handled event; mDragged holds drag distance not yet turned into
     * whole rows and carries that remainder between moves.
     */
    private float mLastY;
    private float mDragged;
    /**
     * True from the first move of a gesture until its up or cancel, so the start and the end are
     * each announced once.
     */
    private boolean mScrolling;

    protected final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    protected final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<>();

    /**
     * The current item is clamped to the new count first; setCurrentItem rebuilds only when the
     * index changes, so rebuild is also called here.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItem(mCurrentItem);
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRowHeight = (int) (ROW_DP * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter always starts at item 0, set directly so no changing listeners are told.
        mCurrentItem = 0;
        rebuild();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** moves to index, kept within the items, and tells the changing listeners */
    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        // Keeps the index in 0..count-1; with no adapter or no items, count-1 is -1 and max gives
        // 0. Example: 12 with 10 items becomes 9.
        int item = Math.max(0, Math.min(index, count - 1));
        if (item != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = item;
            notifyChangingListeners(old, item);
            rebuild();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /** lays out one row per visible item, the current one in the middle */
    private void rebuild() {
        // Every row is recreated on each rebuild, because null is passed as convertView.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int half = VISIBLE_ITEMS / 2;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            // Positions before the first or after the last item, and items the adapter returns as
            // null, get the empty item, which has no click listener.
            View row = i >= 0 && i < mAdapter.getItemsCount() ? mAdapter.getItem(i, null, this) : null;
            if (row == null) {
                row = mAdapter.getEmptyItem(null, this);
            } else {
                final int index = i;
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (OnWheelClickedListener listener : mClickingListeners) {
                            listener.onItemClicked(WheelView.this, index);
                        }
                        setCurrentItem(index);
                    }
                });
            }
            row.setSelected(i == mCurrentItem);
            row.setAlpha(i == mCurrentItem ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, mRowHeight));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = event.getY();
            mDragged = 0;
        }
        // The wheel takes the gesture from its rows only once a move passes the touch slop from
        // the down point, so taps still reach the rows' click listeners.
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - mLastY) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDragged = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling) {
                    mScrolling = true;
                    notifyScrollingListenersAboutStart();
                }
                // A downward drag is positive, and the int cast truncates toward zero so a partial
                // row stays in mDragged. Example: with 80 px rows, mDragged 170 gives 2 rows,
                // leaves 10 and moves the current item back by 2.
                mDragged += event.getY() - mLastY;
                mLastY = event.getY();
                int rows = (int) (mDragged / mRowHeight);
                if (rows != 0) {
                    mDragged -= rows * mRowHeight;
                    setCurrentItem(mCurrentItem - rows);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mScrolling = false;
                    notifyScrollingListenersAboutEnd();
                }
                break;
        }
        // Every event is consumed so the wheel keeps receiving the rest of the gesture.
        return true;
    }
}
