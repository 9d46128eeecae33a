package com.calrotia.kr.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrotia.kr.R;

/**
 * The screens' title bar: a back icon and text on the left, the title in the middle, a text and an icon
 * on the right, and a search box in place of the title on search screens. The layout's android:text is
 * the title.
 */
public class TitleBarView extends RelativeLayout {

    private final ImageView mIvBack;
    private final TextView mTvBack;
    private final TextView mTvTitle;
    private final TextView mTvRight;
    private final ImageView mIvRight;
    private final EditText mEdSearch;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        mIvBack = (ImageView) findViewById(R.id.iv_in_title_back);
        mTvBack = (TextView) findViewById(R.id.tv_in_title_back_tv);
        mTvTitle = (TextView) findViewById(R.id.tv_title_bar_title);
        mTvRight = (TextView) findViewById(R.id.tv_in_title_right);
        mIvRight = (ImageView) findViewById(R.id.iv_title_bar_right);
        mEdSearch = (EditText) findViewById(R.id.ed_title_bar_search);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        if (title != null) {
            mTvTitle.setText(title);
        }
    }

    public void setTitleText(String title) {
        mTvTitle.setText(title);
    }

    public ImageView getIv_in_title_back() {
        return mIvBack;
    }

    public TextView getmTv_in_title_back_tv() {
        return mTvBack;
    }

    public TextView getTv_in_title_right() {
        return mTvRight;
    }

    public ImageView getIv_in_title_right() {
        return mIvRight;
    }

    /** the search box, shown in place of the title */
    public EditText getEd_title_bar_serached() {
        mTvTitle.setVisibility(View.GONE);
        mEdSearch.setVisibility(View.VISIBLE);
        return mEdSearch;
    }
}
