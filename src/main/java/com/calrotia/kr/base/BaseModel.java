package com.calrotia.kr.base;

/**
 * Marker of an MVP model.
 */
public interface BaseModel {
}
