/*
 * A two-tab switch: the left tab is the TextView mProduct with the underline mItemLine, and the
 * right tab is mAlbumColl with the underline mAlbumLine. The selected side is marked by disabling
 * its TextView and showing its underline, while the other side is enabled and its underline
 * hidden. Taps update this state and notify an optional listener. setLeftSelected and
 * setRightSelected set the same state without notifying. initView enables only the right TextView,
 * and the underlines start as the layout defines them.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;

public class SwitcherText extends LinearLayout implements View.OnClickListener{
	private TextView mAlbumColl,mProduct;
	private View mAlbumLine,mItemLine;
    /**
     * May be null, in which case a tap only changes the display.
     */
    private OnSwitchListener mListener;
    
    public void setOnSwitchListener(OnSwitchListener listener){
        mListener = listener;
    }
    
    public interface OnSwitchListener{
        void switchLeft(SwitcherText view);
        
        void switchRight(SwitcherText view);
    };
    
	public SwitcherText(Context context) {
		this(context,null);
	}

	public SwitcherText(Context context, AttributeSet attrs) {
		super(context,attrs);
		initView(context);
	}

    /**
     * The first argument goes to the left view mProduct, and the second to the right view
     * mAlbumColl.
     */
    public void setText(String lelft,String right){
        mAlbumColl.setText(right);
        mProduct.setText(lelft);
    }
    
	private void initView(Context context) {
		LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.view_switcher_layout, this);
		mProduct = (TextView) layout.findViewById(R.id.tv_single_product);
		mAlbumColl = (TextView) layout.findViewById(R.id.tv_album_coll);
		mAlbumLine = layout.findViewById(R.id.view_line_album);
		mItemLine = layout.findViewById(R.id.view_line_item);
		
		// Both tabs share onClick below, which tells them apart by view id.
		mProduct.setOnClickListener(this);
		mAlbumColl.setOnClickListener(this);
        mProduct.setEnabled(false);
        mAlbumColl.setEnabled(true);
	}

    @Override
    public void onClick(View v) {
    	// A disabled TextView does not deliver clicks, so tapping the side that is already
    	// selected does not notify the listener again.
    	switch (v.getId()) {
		// 单品
		case R.id.tv_single_product:
		    mProduct.setEnabled(false);
            mAlbumColl.setEnabled(true);
			mAlbumLine.setVisibility(View.INVISIBLE);
			mItemLine.setVisibility(View.VISIBLE);
			if (mListener != null) {
	            mListener.switchLeft(this);
	        }
			break;
		case R.id.tv_album_coll:
		    mProduct.setEnabled(true);
            mAlbumColl.setEnabled(false);
			mAlbumLine.setVisibility(View.VISIBLE);
			mItemLine.setVisibility(View.INVISIBLE);
			if (mListener != null) {
				   mListener.switchRight(this);
			   }
			break;
		default:
			break;
		}
    }
    
    public void setLeftSelected() {
        mProduct.setEnabled(false);
        mAlbumColl.setEnabled(true);
        mAlbumLine.setVisibility(View.INVISIBLE);
        mItemLine.setVisibility(View.VISIBLE);
    }
    
    public void setRightSelected() {
        mProduct.setEnabled(true);
        mAlbumColl.setEnabled(false);
        mAlbumLine.setVisibility(View.VISIBLE);
        mItemLine.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Colors mProduct, the left tab, from a color resource id.
     */
    public void setRightTextcolorStyle(int colorID){
        mProduct.setTextColor(getResources().getColor(colorID));
    }
    /**
     * Colors mAlbumColl, the right tab, from a color resource id.
     */
    public void setLeftTextcolorStyle(int colorID){
        mAlbumColl.setTextColor(getResources().getColor(colorID));
    }
}
