package com.calrotia.kr.ui.activity.notice;

import android.view.View;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;

/**
 * The screen a notice opens (its coreMsgId comes as CSID).
 */
public class NoticeDetailActivity extends BaseActivity {
    public static String CSID = "csid";

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_notice_detail, null);
        ((TextView) view.findViewById(R.id.title_tv_center)).setText(R.string.notice);
        view.findViewById(R.id.title_iv_left).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_left) {
            finish();
        }
    }
}
