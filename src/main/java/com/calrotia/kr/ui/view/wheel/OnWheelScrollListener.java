/*
 * Callback pair marking when a wheel starts and stops scrolling; implementers must handle both
 * wheel types.
 */
package com.calrotia.kr.ui.view.wheel;

import com.calrotia.kr.ui.view.wheel.wheeladapter.WheelViewForTimePick;

/**
 * 滚轮滚动的接口事件处理
 *
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);//开始滚动
	void onScrollingFinished(WheelView wheel);//滚动完成
	/**
	 * Same start and finish pair, overloaded for the time-picker wheel.
	 */
	void onScrollingStarted(WheelViewForTimePick wheelViewForTimePick);//开始滚动
	void onScrollingFinished(WheelViewForTimePick wheelViewForTimePick);//滚动完成

}
