/*
 * Adapter for a grid of square images with a trailing empty add-photo cell. Glide loads each path
 * in mImagePathList into its own cell. One extra empty cell follows while there are fewer than
 * maxSize images. Every cell shares a size computed once in the constructor from the screen width.
 * getCount and getView must agree that the extra cell sits at index size.
 */
package com.calrotia.kr.ui.activity.order_show;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsBase;

import java.util.ArrayList;
import java.util.List;

public class OrderShowAdapter extends BaseAdapter {

    List<String> mDataList;
    List<String> mImagePathList;
    List<CsBase.ItemImage> mImageDataList;

    Context mContext;
    private final LinearLayout.LayoutParams mLayoutParams;
    /**
     * Caps the image count; once it is reached, the extra empty cell is dropped.
     */
    private int maxSize = 4;

    /**
     * The context must be an Activity, or the cast in the width calculation fails.
     */
    public OrderShowAdapter(@NonNull Context context, @NonNull ArrayList<String> theDataList) {
        mContext = context;
        mImagePathList = theDataList;

        //atuo-scale
        int checkedWidth = UIUtils.getScreenWidthPixels((Activity) mContext) / maxSize - 30;
        // The computed width sets both sides of each cell; on a 1080-pixel screen with maxSize 4,
        // 1080 / 4 - 30 gives 240-pixel squares.
        mLayoutParams = new LinearLayout.LayoutParams(checkedWidth, checkedWidth);
    }

    public OrderShowAdapter(@NonNull Context context, @NonNull List<CsBase.ItemImage> theDataList) {
        mContext = context;
        // getCount and getView read only mImagePathList, which stays null here until
        // setImagePathList is called.
        mImageDataList = theDataList;
        //atuo-scale
        int checkedWidth = UIUtils.getScreenWidthPixels((Activity) mContext) / maxSize - 30;
        mLayoutParams = new LinearLayout.LayoutParams(checkedWidth, checkedWidth);
    }
    public OrderShowAdapter(@NonNull Context context, @NonNull List<String> theDataList,int maxSize) {
        mContext = context;
        mImagePathList = theDataList;
        //atuo-scale
        int checkedWidth = UIUtils.getScreenWidthPixels((Activity) mContext) / 4 - 30;
        // The width always divides by 4 here; the maxSize argument only limits the cell count.
        mLayoutParams = new LinearLayout.LayoutParams(checkedWidth, checkedWidth);
        this.maxSize  = maxSize;
    }


    @Override
    public int getCount() {
        // A null list gives one cell, the empty one. With maxSize 4, two paths give 3 cells, while
        // four paths give 4 cells and no empty cell.
        return mImagePathList == null ? 1 : (mImagePathList.size()<maxSize ?mImagePathList.size()+1:mImagePathList.size());
    }

    @Override
    public Object getItem(int position) {
        return mImagePathList == null ? null : mImagePathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mImagePathList == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The empty add-photo cell is inflated fresh each time and never reused.
        if (mImagePathList == null || position == mImagePathList.size() || mImagePathList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.item_head_empty, null);
            ImageView iv_append_photo = (ImageView) convertView.findViewById(R.id.iv_append_photo);
            iv_append_photo.setLayoutParams(mLayoutParams);
            return convertView;
        }

        ViewHolder viewHolder;

        // Views without the adapter_id_01 holder tag, such as recycled empty cells, are inflated
        // anew instead of being reused.
        if (convertView == null || convertView.getTag(R.string.adapter_id_01) == null) {
            viewHolder = new ViewHolder();

            convertView = View.inflate(mContext, R.layout.item_for_head_gw, null);
            viewHolder.iv_in_item_help_gw = (ImageView) convertView.findViewById(R.id.iv_in_item_help_gw);

            // The position tag is set only when the cell is first inflated, so a reused cell keeps
            // its first position.
            viewHolder.iv_in_item_help_gw.setTag(R.string.adapter_id_02, position);

            convertView.setTag(R.string.adapter_id_01, viewHolder);

        }else {
            viewHolder = (ViewHolder) convertView.getTag(R.string.adapter_id_01);
        }


        viewHolder.iv_in_item_help_gw.setLayoutParams(mLayoutParams);
        // Glide loads the path for this position on every bind, replacing whatever image a reused
        // cell held.
        Glide.with(mContext)
                .load(mImagePathList.get(position))
                .into(viewHolder.iv_in_item_help_gw);

        return convertView;
    }

    /**
     * Does not notify the list; callers need notifyDataSetChanged afterwards to redraw.
     */
    public void setImagePathList(List<String> imagePathList) {
        mImagePathList = imagePathList;
    }


    class ViewHolder {
        ImageView iv_in_item_help_gw;

    }


}
