/*
 * Abstract list adapter base holding the hosting activity and the crowd list its subclasses bind,
 * plus a helper that scales numbers by the account's currency code.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.calrotia.kr.model.AccountManager;

import jalrotia.CsCrowd;

import java.util.List;

public abstract class CrowdAdapter extends BaseAdapter {
    protected Activity mContent;
    protected List<CsCrowd.Crowd> mCrowds;

    public CrowdAdapter(Activity content, List<CsCrowd.Crowd> data) {
        this.mContent = content;
        this.mCrowds = data;
    }

    public List<CsCrowd.Crowd> getData(){
        return this.mCrowds;
    }

    /**
     * In CrowdListAdapter this only swaps mCrowds, so notiRefresh must follow for the list to
     * redraw.
     */
    public abstract void  setData(List<CsCrowd.Crowd> data);

    public void notiRefresh(){
        this.notifyDataSetChanged();
    }

    /**
     * Multiplies by 10 when the account currency code contains "en", so 1.5 becomes 15; a null
     * code leaves the value unchanged.
     */
    public float formateNum(float arg){
        String currencyCode = AccountManager.getInstance().getCurrencyCode();
        if(currencyCode != null && currencyCode.contains("en")){
            arg *= 10;
        }
        return arg;
    }
}
