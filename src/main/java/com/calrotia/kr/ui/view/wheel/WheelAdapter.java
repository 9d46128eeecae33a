package com.calrotia.kr.ui.view.wheel;

/**
 *  滚轮的adapter
 *
 */
public interface WheelAdapter {
	/**
	 * 滚轮Item数量
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * 获取Item字符
	 * @param index the item index
	 * @return the wheel item text or an empty item
	 */
	String getItem(int index);
	
	/**
	 * 最大的长度
	 * @return the maximum length of wheel item text
	 */
	int getMaximumLength();
}
