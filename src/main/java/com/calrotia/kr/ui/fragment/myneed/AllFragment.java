package com.calrotia.kr.ui.fragment.myneed;

import com.calrotia.kr.R;

/**
 * The "my needs" tab of the demands of every status.
 */
public class AllFragment extends ToPayFragment {

    @Override
    protected int getStatus() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.all_order;
    }
}
