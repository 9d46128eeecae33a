package com.calrotia.kr.base;

/**
 * An MVP presenter: setVM hands it its view and model, then starts it.
 */
public abstract class BasePresenter<M, V> {

    protected M mModel;
    protected V mView;

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        onStart();
    }

    /** loads what the view shows; called by setVM and again whenever the data must be reloaded */
    public abstract void onStart();
}
