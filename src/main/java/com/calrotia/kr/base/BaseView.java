package com.calrotia.kr.base;

/**
 * Marker of an MVP view.
 */
public interface BaseView {
}
