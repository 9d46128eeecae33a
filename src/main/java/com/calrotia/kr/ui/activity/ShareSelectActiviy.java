/*
 * A bottom-anchored picker that opens ShareActivity in one of its two modes and then closes
 * itself. setInitView inflates the layout, moves the window to the bottom of the screen and widens
 * the view to at least the screen width. onCreate binds the views with ButterKnife after
 * super.onCreate. Each choice passes item id 0 and either WECHAT or QQ as the IS_WECHAT extra.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.SysApplication;

public class ShareSelectActiviy extends BaseActivity {


    @BindView(R.id.tv_for_login_sina)
    TextView mTvForLoginSina;
    @BindView(R.id.tv_for_login_email)
    TextView mTvForLoginEmail;
    @BindView(R.id.cancelLayout)
    RelativeLayout mCancelLayout;


    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_select_share, null);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();                                     //获取对话框当前的参数值
        // The gravity change takes effect only once the changed params are passed back to
        // setAttributes below.
        lp.gravity = Gravity.BOTTOM;                                                                //显示在底部
        // Minimum width comes from the screen width stored in SysApplication.mWidthPixels.
        view.setMinimumWidth(SysApplication.mWidthPixels);                                          //设置最小宽度为屏幕宽度
        window.setAttributes(lp);                                                                   //将属性设置给窗体
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    @OnClick({R.id.tv_for_login_sina, R.id.tv_for_login_email, R.id.cancelLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_for_login_sina opens the share dialog in WECHAT mode, and tv_for_login_email
            // opens it in QQ mode; this picker then finishes.
            case R.id.tv_for_login_sina:
                Intent intent1 = new Intent(myActivity(), ShareActivity.class);
                intent1.putExtra(ShareActivity.ITEM_ID, 0);
                intent1.putExtra(ShareActivity.IS_WECHAT, ShareActivity.WECHAT);
                myActivity().startActivity(intent1);
                finish();
                break;
            case R.id.tv_for_login_email:
                Intent intent2 = new Intent(myActivity(), ShareActivity.class);
                intent2.putExtra(ShareActivity.ITEM_ID, 0);
                intent2.putExtra(ShareActivity.IS_WECHAT, ShareActivity.QQ);
                myActivity().startActivity(intent2);
                finish();
                break;
            // Cancel goes through onBackPressed, so any back handling in the base class also
            // applies.
            case R.id.cancelLayout:
                onBackPressed();
                break;
        }
    }


}
