/*
 * WheelView for time picking that overrides all three notify methods. Each override walks the
 * inherited listener lists as the base does, but passes this wheel with this class's static type,
 * which decides at compile time which listener method overload is called.
 */
package com.calrotia.kr.ui.view.wheel.wheeladapter;

import android.content.Context;
import android.util.AttributeSet;

import com.calrotia.kr.ui.view.wheel.OnWheelChangedListener;
import com.calrotia.kr.ui.view.wheel.OnWheelScrollListener;
import com.calrotia.kr.ui.view.wheel.WheelView;

/**
 * The wheel of a time picker: a WheelView whose listeners are told through their time-pick
 * overloads.
 */
public class WheelViewForTimePick extends WheelView {

    public WheelViewForTimePick(Context context) {
        super(context);
    }

    public WheelViewForTimePick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reached through setCurrentItem whenever the current item changes.
     */
    @Override
    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
