/*
 * Shows image thumbnails from a list of paths in a grid, followed by an add-photo cell while fewer
 * than maxSize images are present. Every cell is a square about a quarter of the screen wide, and
 * images load through Glide. getCount and getView read only mImagePathList, so with the
 * constructor taking ItemImage data the grid shows just the add cell until setImagePathList
 * supplies paths.
 */
package com.calrotia.kr.ui.adapter;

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

public class HelpHeadAdapter extends BaseAdapter {
    List<String> mImagePathList;
    List<String> mDataList;
    List<CsBase.ItemImage> mImageDataList;
    Context mContext;


    /**
     * Square cell size: a quarter of the screen width minus 30 px, so a 1080 px screen gives 240 x
     * 240. The context is cast to Activity to read that width, so it must be one.
     */
    private final LinearLayout.LayoutParams mLayoutParams;
    /**
     * Defaults to 4; once the path count reaches it, the add cell is no longer counted.
     */
    private int maxSize = 4;

    public HelpHeadAdapter(@NonNull Context context, @NonNull ArrayList<String> theDataList) {
        mContext = context;
        mImagePathList = theDataList;
        int screenW =(UIUtils.getScreenWidthPixels((Activity) mContext)/4)-30;
        mLayoutParams = new  LinearLayout.LayoutParams(screenW,screenW);
    }

    public HelpHeadAdapter(@NonNull Context context, @NonNull List<CsBase.ItemImage> theDataList) {
        mContext = context;
        mImageDataList = theDataList;
        int screenW =(UIUtils.getScreenWidthPixels((Activity) mContext)/4)-30;
        mLayoutParams = new  LinearLayout.LayoutParams(screenW,screenW);
    }

    public HelpHeadAdapter(@NonNull Context context, @NonNull List<String> theDataList,int maxSize) {
        mContext = context;
        mImagePathList = theDataList;
        int screenW =(UIUtils.getScreenWidthPixels((Activity) mContext)/4)-30;
        mLayoutParams = new  LinearLayout.LayoutParams(screenW,screenW);
        this.maxSize = maxSize;
    }

    @Override
    public int getCount() {

        int result = 1;
        if(mImagePathList != null){
            // With maxSize 4, three paths give 4 cells (the last is the add cell) and four paths
            // give 4 cells with none; a null list gives just the add cell.
            result = mImagePathList.size() >= maxSize  ? mImagePathList.size() : mImagePathList.size()+1;
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
       return mImagePathList == null? null : mImagePathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mImagePathList == null? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View mEmptyView;
        // The cell after the last image, or any cell when the list is null or empty, becomes the
        // add cell; it is inflated fresh each time rather than recycled.
        if (mImagePathList == null || position == mImagePathList.size() || mImagePathList.size() == 0) {
            mEmptyView = View.inflate(mContext, R.layout.item_head_empty, null);
            ImageView iv_append_photo=(ImageView)mEmptyView.findViewById(R.id.iv_append_photo);
            iv_append_photo.setLayoutParams(mLayoutParams);
            return mEmptyView;
        }

        // The add cell carries no holder tag, so when it returns as convertView a new image row is
        // inflated instead of reusing it.
        if(convertView ==null|| convertView.getTag(R.string.adapter_id_01) ==null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext,R.layout.item_for_head_gw,null);
            viewHolder.iv_in_item_help_gw = (ImageView) convertView.findViewById(R.id.iv_in_item_help_gw);
            viewHolder.iv_in_item_help_gw.setTag(R.string.adapter_id_02,Integer.valueOf(position));
            convertView.setTag(R.string.adapter_id_01,viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag(R.string.adapter_id_01);
        }

        viewHolder.iv_in_item_help_gw.setLayoutParams(mLayoutParams);
        viewHolder.iv_in_item_help_gw.setCropToPadding(true);
        viewHolder.iv_in_item_help_gw.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(mImagePathList.get(position)).fitCenter().into(viewHolder.iv_in_item_help_gw);
        return convertView;
    }

    public void setImagePathList(List<String> path){
        // Replaces the paths without notifying; notifyDataSetChanged is needed for the grid to
        // show them.
        this.mImagePathList = path;
    }

    class ViewHolder{
        ImageView iv_in_item_help_gw;
    }
}
