/*
 * Callback telling which item index of a wheel was clicked.
 */
package com.calrotia.kr.ui.view.wheel;

/**
 * 监听滚轮item的点击
 *
 */
public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);

}
