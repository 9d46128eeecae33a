package com.calrotia.kr.ui.fragment.myneed;

import com.calrotia.kr.R;

/**
 * The "my needs" tab of the demands cancelled.
 */
public class CancelFragment extends ToPayFragment {

    @Override
    protected int getStatus() {
        return 3;
    }

    @Override
    protected int getTitleRes() {
        return R.string.String_canceled;
    }
}
