/*
 * Supplies the presenter's data: each getParcels call builds three empty Parcel messages from
 * default builders, and getEstimatePrice always returns zero.
 */
package com.calrotia.kr.ui.activity.help_send;

import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

public class HelpSendModel implements HelpSendContract.Model {

    /**
     * 获取包裹
     */
    @Override
    public List<CsParcel.Parcel> getParcels() {
        List<CsParcel.Parcel> list = new ArrayList<>();
        for(int i =0 ;i<3 ;i++){
            CsParcel.Parcel TF= CsParcel.Parcel.newBuilder().build();
            list.add(TF);
        }
        return list;
    }

    @Override
    public float getEstimatePrice() {
        return 0;
    }



}
