package com.calrotia.kr.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrotia.kr.R;

/**
 * A screen with a presenter and a model under a title row: left (back), centre and right texts.
 * Subclasses name their layout in getViewResId; it is shown under the title row.
 */
public abstract class MbaseActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {

    protected P mPresenter;
    protected M mModel;
    protected View mRootView;

    protected abstract int getViewResId();

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.view_mbase_root, null);
        View.inflate(this, getViewResId(), (ViewGroup) mRootView.findViewById(R.id.fl_mbase_content));
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        mRootView.findViewById(R.id.title_tv_left).setOnClickListener(this);
        return mRootView;
    }

    public void initTitle(String left, String center, String right) {
        ((TextView) mRootView.findViewById(R.id.title_tv_left)).setText(left);
        ((TextView) mRootView.findViewById(R.id.title_tv_center)).setText(center);
        ((TextView) mRootView.findViewById(R.id.title_tv_right)).setText(right);
    }

    /** hides the title's right icon */
    public void hintIVRight() {
        mRootView.findViewById(R.id.title_iv_right).setVisibility(View.GONE);
    }

    /** the title's back icon and text close the screen */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.title_iv_left || v.getId() == R.id.title_tv_left) {
            finish();
        }
    }
}
