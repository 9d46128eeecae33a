package com.calrotia.kr.base;

/**
 * A presenter whose data subscription follows its view's lifecycle.
 */
public interface BasePresenterRx {

    void subscribe();

    void unsubscribe();
}
