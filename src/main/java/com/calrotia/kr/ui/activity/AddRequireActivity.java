package com.calrotia.kr.ui.activity;

import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.view.TitleBarView;

/**
 * The screen to add a pick-up request; it shows its title. Its unsent pick-up list and product
 * list are kept under the SharedPreferences keys CODE_PICK_LIST and CODE_PRODUCT_LIST, which are
 * dropped once such a request is paid or the user signs out.
 */
public class AddRequireActivity extends BaseActivity {
    public static String CODE_PICK_LIST = "code_pick_list";
    public static String CODE_PRODUCT_LIST = "code_product_list";

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_pick_up, null);
        TitleBarView titleBar = (TitleBarView) view.findViewById(R.id.tl_pick_up);
        titleBar.setTitleText(getString(R.string.add_require_title));
        titleBar.getIv_in_title_back().setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            finish();
        }
    }
}
