package com.calrotia.kr.ui.activity;

import com.calrotia.kr.base.BaseModel;
import com.calrotia.kr.base.BasePresenter;

/**
 * base.MbaseActivity under the name the screens of this package use without an import.
 */
public abstract class MbaseActivity<P extends BasePresenter, M extends BaseModel> extends com.calrotia.kr.base.MbaseActivity<P, M> {
}
