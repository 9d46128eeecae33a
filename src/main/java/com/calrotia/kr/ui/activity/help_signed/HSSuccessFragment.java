/*
 * Shows a fixed layout and loads no data; the title bar's back icon and the back-home button both
 * finish the host activity.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseFragment;
import com.calrotia.kr.ui.view.TitleBarView;

public class HSSuccessFragment extends BaseFragment<HelpMeSignedActivity> {


    @BindView(R.id.title_sub_success)
    TitleBarView mTitleSubSuccess;
    @BindView(R.id.btn_back_home)
    Button mBtnBackHome;

    @Override
    protected void initTitleBar() {

    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.sub_demand_success_layout,null);
    }

    @Override
    public void initData() {
        // The back icon belongs to the TitleBarView, so the fragment is registered as its listener
        // here, once the views exist.
        mTitleSubSuccess.getIv_in_title_back().setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.iv_in_title_back, R.id.btn_back_home})
    public void onClick(View v) {
        // Both ids fall through to the same finish call, and any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_in_title_back:
            case R.id.btn_back_home:
                mContext.finish();
                break;
        }
    }
}
