package com.calrotia.kr.ui.adapter;

import android.widget.EditText;

import com.calrotia.kr.ui.view.InputBoxView;

/**
 * Callbacks that list rows make to their host, for adding, deleting and editing entries and
 * images.
 */
public interface HelpAdapterInterface {
    /**
     * 添加数据
     */
    void addData();

    /**
     * 删除数据
     *
     * @param index
     */
    void deletData(int index);

    /**
     * 添加图片
     *
     * @param index
     */
    void addImage(int index);

    /**
     * 编辑图片
     *
     * @param index
     */
    void editImage(int index, int position);

    /**
     * 编辑内容。
     *
     * @param index
     */
    void editData(EditText et, int index, int position);

    /**
     * Overload without the view. The other overload also passes the InputBoxView that was tapped.
     */
    void centerTvOnClick(int position);

    /**
     * 带view参数的点击
     *
     * @param position
     */
    void centerTvOnClick(InputBoxView inputBoxView, int position);
}
