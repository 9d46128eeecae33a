package com.calrotia.kr.ui.fragment.myneed;

import com.calrotia.kr.R;

/**
 * The "my needs" tab of the demands in storage (received at the warehouse, not sent on yet).
 */
public class InStorgeFragment extends ToPayFragment {

    @Override
    protected int getStatus() {
        return 2;
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_wait_out_title;
    }
}
