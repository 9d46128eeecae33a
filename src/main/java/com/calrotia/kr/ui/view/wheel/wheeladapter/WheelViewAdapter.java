package com.calrotia.kr.ui.view.wheel.wheeladapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮接口
 *
 */
public interface WheelViewAdapter {
	
	/**
	 * 获取滚轮中Item数量
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * 返回给定index的view
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item view
	 */
	View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * 如果没有wheel item 获取空的view
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item view
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * 注册数据变化观察
	 * @param observer the observer
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 取消注册数据变化观察.
	 * @param observer the observer
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
