/*
 * A plain parcel item row whose layout is chosen by an int type at construction: type 1 inflates
 * the transfer-parcel layout, and any other value inflates the regular one. After inflation the
 * views are found by id, and the setters write the image, title, price and count straight into
 * them.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ParcelItemView extends RelativeLayout {
    private ImageView IvIcon ;
    private TextView mTitle;
    private TextView mPrice;
    private TextView mCount;

    private ImageLoader imageLoader ;
    private DisplayImageOptions options;

    /**
     * Every constructor takes the type, because the layout choice is made during construction.
     */
    public ParcelItemView(Context context, int type) {
        this(context,null, type);
    }

    public ParcelItemView(Context context, AttributeSet attrs, int type) {
        this(context, attrs, 0,type);
    }

    public ParcelItemView(Context context, AttributeSet attrs, int defStyleAttr,int type) {
        super(context, attrs, defStyleAttr);
        initView(type);
    }
    private void initView(int type) {
        // Only the exact value 1 selects the transfer layout. Values such as 0 or 2 get
        // view_parcel_item.
        if (type == 1){
            inflate(getContext(), R.layout.view_transferparcel_item,this);
        }else {
            inflate(getContext(), R.layout.view_parcel_item,this);
        }


        // Both layouts must contain these ids. A missing one leaves its field null, and the
        // matching setter then throws NullPointerException.
        IvIcon   =  (ImageView) findViewById(R.id.img_icon);
        mTitle  =(TextView) findViewById(R.id.tv_title);
        mPrice=(TextView) findViewById(R.id.tv_price);
        mCount = (TextView) findViewById(R.id.tv_count);
        options  =  ImageLoaderHelper.getInstance(getContext()).getDisplayOptions();
        imageLoader     =   ImageLoader.getInstance();
    }

    public void setIvIcon(String url) {
        IvIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the URL with "!dplist" appended, cropping to fill the icon.
        imageLoader.displayImage(url+"!dplist",IvIcon,options);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setPrice(String price) {
        mPrice.setText(price);
    }

    public void setCount(String count) {
        mCount.setText(count);
    }
}
