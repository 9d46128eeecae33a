/*
 * Shows the time left until a crowd's end as days, hours, minutes and seconds. It redraws itself
 * once a second through a posted runnable until the time is up or the view is detached.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calrotia.kr.R;

import jalrotia.CsCrowd;

/**
 * Counts down, each second, to the end of a crowd.
 */
public class CrowdTimer extends TextView {
    private long mEndMillis;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            showLeft();
        }
    };

    public CrowdTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTime(CsCrowd.Crowd crowd) {
        // The crowd's end time is in seconds, while the countdown compares it with milliseconds.
        mEndMillis = crowd.getEndTime() * 1000;
        showLeft();
    }

    private void showLeft() {
        // Clears any pending tick, so calling initTime again does not start a second chain.
        removeCallbacks(mTick);
        long left = (mEndMillis - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            setText(R.string.crowd_ended);
            return;
        }
        // Example: 90061 seconds left shows 1 day, 1 hour, 1 minute and 1 second.
        setText(getResources().getString(R.string.crowd_time_left, left / 86400, left / 3600 % 24,
                left / 60 % 60, left % 60));
        postDelayed(mTick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking; it resumes only when initTime is called again.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
