/*
 * Converts CsParcel.ReparcelItemInfo records into ReParcelItemBean objects; the list overload maps
 * each element through the single-item overload and keeps their order.
 */
package com.calrotia.kr.utils;

import com.calrotia.kr.bean.ReParcelItemBean;

import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 重新打包商品转换
 */
public class ReParcelItemTransverter {

    /**
     * Always returns a new list, empty for an empty input; a null list or a null element throws
     * NullPointerException.
     */
    public static List<ReParcelItemBean> transform(List<CsParcel.ReparcelItemInfo> itemInfos) {
        List<ReParcelItemBean> Beans = new ArrayList<>();
        for (CsParcel.ReparcelItemInfo itemInfo : itemInfos) {
            Beans.add(transform(itemInfo));
        }
        return Beans;
    }

    public static ReParcelItemBean transform(CsParcel.ReparcelItemInfo itemInfo) {
        // Fields are passed by position, so this argument order must match the ReParcelItemBean
        // constructor's parameter order.
        ReParcelItemBean itemBean = new ReParcelItemBean(
                itemInfo.getParcelItemId()
                , itemInfo.getPrice()
                , itemInfo.getQtyPack()
                , itemInfo.getImagePath()
                , itemInfo.getCaptionCutPrice()
                , itemInfo.getDeclaredValue()
        );
        return itemBean;
    }
}
