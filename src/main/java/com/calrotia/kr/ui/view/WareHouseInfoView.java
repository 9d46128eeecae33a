/*
 * Shows a warehouse's full address, phone, postcode and receiver in four TextViews inflated from
 * ware_info_layout. The shorter constructors chain into the three-argument one, which inflates the
 * layout into this view and caches the children. setWareHouseShow then makes the container visible
 * and copies the four values in.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;

import jalrotia.CsBase;

public class WareHouseInfoView extends LinearLayout {

    private LinearLayout mLl_wh_overall;
    private TextView mTv_wh_address;
    private TextView mTv_wh_phone;
    private TextView mTv_wh_post_code;
    private TextView mTv_wh_receiver;

    public WareHouseInfoView(Context context) {
        this(context,null);
    }
    public WareHouseInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WareHouseInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.ware_info_layout, this);
        mLl_wh_overall = (LinearLayout) findViewById(R.id.ll_wh_overall);
        mTv_wh_address = (TextView) findViewById(R.id.tv_wh_address);
        mTv_wh_phone = (TextView) findViewById(R.id.tv_wh_phone);
        mTv_wh_post_code = (TextView) findViewById(R.id.tv_wh_post_code);
        mTv_wh_receiver = (TextView) findViewById(R.id.tv_wh_receiver);
    }


    /**
     * A null warehouse throws a NullPointerException at the first getter call, after the container
     * has already been made visible.
     */
    public void setWareHouseShow(@NonNull CsBase.Warehouse wareHouseShow){
        mLl_wh_overall.setVisibility(VISIBLE);

        mTv_wh_address.setText(wareHouseShow.getFulladdress());
        mTv_wh_phone.setText(wareHouseShow.getPhone());
        mTv_wh_post_code.setText(wareHouseShow.getPostcode());
        mTv_wh_receiver.setText(wareHouseShow.getReceiver());

    }



}
