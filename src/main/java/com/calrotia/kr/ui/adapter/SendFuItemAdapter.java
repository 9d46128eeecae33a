/*
 * Lists parcel items as rows showing an icon, the item name and a "×" quantity. The image options
 * and the shared ImageLoader are fetched once in the constructor and reused for every row. getView
 * ignores convertView and inflates a fresh row on each call.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.SimpleBaseAdapter;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsParcel;

import java.util.List;

public class SendFuItemAdapter extends SimpleBaseAdapter<CsParcel.ParcelItemList> {

    private final DisplayImageOptions options;
    private final ImageLoader imageLoader;

    public SendFuItemAdapter(Activity context, List<CsParcel.ParcelItemList> data) {
        super(context, data);
        options = ImageLoaderHelper.getInstance(mContent).getDisplayOptions();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view recycling: each call inflates a new layout, so the cost grows with every scroll.
        View view = View.inflate(mContent,R.layout.view_send_fu_item,null);

        ImageView IvIcon = (ImageView) view.findViewById(R.id.img_icon);
        IvIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);

        TextView mTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView mCount = (TextView) view.findViewById(R.id.tv_count);

        CsParcel.ParcelItemList item = getItem(position);

        mTitle.setText(item.getName());
        mCount.setText("×"+item.getQtyPack());

        // The "!dplist" suffix is appended to the item's image URL before it is handed to the
        // shared loader.
        imageLoader.displayImage(item.getImageurl()+"!dplist",IvIcon,options);
        return view;
    }
}
