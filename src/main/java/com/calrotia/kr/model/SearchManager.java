/*
 * Singleton that keeps search state in public fields and announces changes over EventBus.
 * getSearchNavRequest fills mSearchFilterBean, mAttrsEntity and mOptions, then posts BusEvent 161.
 * SearchByKeywordRequest fills or appends mItemBeans and sets mTotal, then posts 159 for a refresh
 * or 160 for a load with the "more" flag. Both requests are asynchronous, so the fields hold new
 * data only after their events.
 */
package com.calrotia.kr.model;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.SearchFilterBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.utils.ClassUtil;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import jalrotia.CsBase;
import jalrotia.CsSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchManager {
    private static SearchManager ourInstance = new SearchManager();
    public List<SearchFilterBean.AttrsEntity.OptionsEntity> mOptions;
    public SearchFilterBean.AttrsEntity mAttrsEntity;
    public int mTotal;

    public List<ItemBean> mItemBeans;


    public static SearchManager getInstance() {
        return ourInstance;
    }

    private SearchManager() {
    }

    public SearchFilterBean mSearchFilterBean;

    /**
     * Always requests nav id 0, and only the first attrs entry is kept, so an empty attrs list
     * throws in onSuccess. A failure posts no event.
     */
    public void getSearchNavRequest(int cversion) {
        CsSearch.GetSearchNavCondRequest.Builder builder = CsSearch.GetSearchNavCondRequest.newBuilder();
        builder.setNavId(0);
        NetEngine.postRequest(builder, new INetEngineListener<CsSearch.GetSearchNavCondResponse>() {
            @Override
            public void onSuccess(CsSearch.GetSearchNavCondResponse response) {
                String json = response.getJson();
                Gson gson = new Gson();
                mSearchFilterBean = gson.fromJson(json, SearchFilterBean.class);
                mAttrsEntity = mSearchFilterBean.attrs.get(0);
                mOptions = mAttrsEntity.options;
                EventBus.getDefault().post(new BusEvent(161, null));



            }

            @Override
            public void onFailure(int ret, String errMsg) {

            }
        });
    }

    /**
     * 关键字搜索接口
     * @param serachString 关键字
     * @param pageNum 页号
     * @param status 状态 刷新 加载
     */
    public void SearchByKeywordRequest(String serachString, int pageNum, CsBase.PairIntInt.Builder conds, final int status) {

        // pageNum is sent as given; a null conds adds no condition pair.
        CsSearch.SearchByKeywordRequest.Builder builder = CsSearch.SearchByKeywordRequest.newBuilder();
        builder.setPageno(pageNum);
        if (conds != null) {
            builder.addConds(conds);
        }
        //关键字设置
        builder.setQuery(serachString);
        // The list is created on first use. Afterwards, status 0 empties it before the request so
        // a refresh starts clean, and any other status keeps existing items so the new page is
        // appended.
        if(mItemBeans==null){
            mItemBeans = new ArrayList<>();
        }else{
            if (status == 0) {
                //清除这个数据
                mItemBeans.removeAll(mItemBeans);
            }

        }




        NetEngine.postRequest(builder, new INetEngineListener<CsSearch.SearchByKeywordResponse>() {
            @Override
            public void onSuccess(CsSearch.SearchByKeywordResponse response) {

                //总的数量
                mTotal = response.getTotal();
                //是否还有更多
                boolean more = response.getMore();
                //搜索结果列表
                List<CsBase.Item> itemsList = response.getItemsList();
                // Appends the converted page; mTotal holds the server's total, not the list's
                // size.
                mItemBeans .addAll( ClassUtil.convertItemList2ItemBean(itemsList));


                // status 1 posts 160 and any other status posts 159, each with the "more" flag.
                if (status==1){
                    //加载
                    EventBus.getDefault().post(new BusEvent(160, more));

                }else{

                    EventBus.getDefault().post(new BusEvent(159, more));

                }

            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // Failure posts the same event as success would, with false as its flag.
                if (status==1){
                    EventBus.getDefault().post(new BusEvent(160, false));
                }else{
                    EventBus.getDefault().post(new BusEvent(159, false));
                }
            }
        });


    }




}
