package com.calrotia.kr.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * A fragment with a presenter and a model: the view from initView (kept in mRootView), bound, then
 * initTitleBar and initData; bus events while the view lives.
 */
public abstract class MbaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment implements View.OnClickListener {

    protected P mPresenter;
    protected M mModel;
    protected View mRootView;
    protected Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = initView();
        ButterKnife.bind(this, mRootView);
        initTitleBar();
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected abstract void initTitleBar();

    public abstract View initView();

    public abstract void initData();

    @Override
    public void onClick(View v) {
    }

    /** a bus event, on the main thread, while the view lives */
    public void onEventMainThread(BusEvent event) {
    }
}
