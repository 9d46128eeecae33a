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
 * The base of the app's fragments: the view from initView, bound, then initTitleBar and initData; bus
 * events while the view lives; init each time the fragment resumes.
 */
public abstract class BaseFragment<T extends Activity> extends Fragment implements View.OnClickListener {

    protected T mContext;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (T) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = initView();
        ButterKnife.bind(this, root);
        initTitleBar();
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected abstract void initTitleBar();

    public abstract View initView();

    public abstract void initData();

    /** runs each time the fragment resumes */
    public void init() {
    }

    @Override
    public void onClick(View v) {
    }

    /** a bus event, on the main thread, while the view lives */
    public void onEventMainThread(BusEvent event) {
    }
}
