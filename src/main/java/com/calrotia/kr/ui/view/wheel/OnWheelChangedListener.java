/*
 * Callback for a wheel's value change, overloaded for both the plain wheel and the time-picker
 * wheel.
 */
package com.calrotia.kr.ui.view.wheel;

import com.calrotia.kr.ui.view.wheel.wheeladapter.WheelViewForTimePick;

/**
 *  监听滚轮滚动状态改变
 *
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);

	void onChanged(WheelViewForTimePick wheelViewForTimePick, int oldValue, int newValue);

}
