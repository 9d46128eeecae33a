/*
 * Keeps a local table of match tags in step with the server through the singleton's dao. A fetch
 * keeps the stored time of any tag whose id is already known and gives new tags the current time
 * in seconds. It then replaces every row with the server's list. Success or failure is posted to
 * the default EventBus as BusEvent 108 with a true or false flag. search reads only local rows and
 * may start a fetch when the table is empty.
 */
package com.calrotia.kr.model;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.MaterialsBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;

import de.greenrobot.event.EventBus;

import jalrotia.CsUser;

import java.util.ArrayList;
import java.util.List;

public class MaterialsManager {

    public static MaterialsManager mInstance = new MaterialsManager();
    private final MaterialsDao mDao;


    private MaterialsManager() {
        mDao = MaterialsDao.getInstance(SysApplication.getContext());
    }

    public static MaterialsManager getInstance() {
        return mInstance;
    }

    public void deleteAll(){
        mDao.deleteAll();
    }

    public void getMaterials() {
        getMaterialsNet();
    }

    private void getMaterialsNet() {
        CsUser.GetMaterialsListRequest.Builder builder = CsUser.GetMaterialsListRequest.newBuilder();
        AccountManager manager = AccountManager.getInstance();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest())
                .setLocaleCode(manager.getLocaleCode());

        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetMaterialsListResponse>() {
            @Override
            public void onSuccess(CsUser.GetMaterialsListResponse data) {

                List<MaterialsBean> allHave = mDao.getAll();

                ArrayMap<Integer, Integer> am = new ArrayMap<Integer, Integer>();
                for (MaterialsBean key : allHave) {
                    am.put(key.getId(), key.getTime());
                }

                List<CsUser.MatchTag> infoList = data.getMatchTagListList();
                List<MaterialsBean> beanList = new ArrayList<MaterialsBean>();

                for (CsUser.MatchTag matchTag : infoList) {
                    // For example, tag 7 stored with time 1500 keeps 1500, while an unknown tag
                    // gets the current time in seconds.
                    int time = (am.get(matchTag.getMatchTagId())==null ? (int) (System.currentTimeMillis() / 1000) : am.get(matchTag.getMatchTagId()));
                    MaterialsBean mb = new MaterialsBean(matchTag.getMatchTagId(), matchTag.getMatchTagName(), time);
                    beanList.add(mb);
                }

                // All rows are deleted before the insert, so local tags missing from the response
                // are dropped.
                deleteAll();
                mDao.insert(beanList);

                EventBus.getDefault().post(new BusEvent(108, true));
            }

            @Override
            public void onFailure(int errorCode, String message) {

                EventBus.getDefault().post(new BusEvent(108, false));
            }
        });
    }

    public void getLocalMaterials(){
        List<MaterialsBean> localMaterials = mDao.getAll();
        for (MaterialsBean mb : localMaterials) {
            Log.d(MaterialsManager.class.getSimpleName(), mb.getName());
        }
    }

    public List<MaterialsBean> search(String name,boolean canRequest){
        List<MaterialsBean> localMaterials = mDao.search(name);
        for (MaterialsBean mb : localMaterials) {
            Log.d(MaterialsManager.class.getSimpleName(), mb.getName());
        }
        // A fetch starts only for an empty query with no local rows and canRequest set. The caller
        // still gets the empty list now and learns of new data through event 108.
        if("".equals(name)&&localMaterials.size()==0&&canRequest){

            getMaterialsNet();
        }

        return localMaterials;
    }

    public void update(MaterialsBean bean){
        // Stamps the current time in seconds; later fetches keep this value for the tag.
        bean.setTime((int) (System.currentTimeMillis() / 1000));
        mDao.update(bean);
    }


}
