package com.calrotia.kr.base;

/**
 * A view that is given its presenter.
 */
public interface BaseViewGeneric<P> {

    void setPresenter(P presenter);
}
