/*
 * Fetches category lists from the server and caches them in one shared instance created on first
 * use. The top-level list is kept under parent ID -1 and each child list in a map keyed by parent
 * ID. getCategoryDataFromNet sends the request with the account's user info and locale, stores the
 * response's list and hands it to the caller's listener. getDataList reads back whatever an
 * earlier fetch cached, without any network call.
 */
package com.calrotia.kr.ui.activity.choose_category;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;

import jalrotia.CsUser;

import java.util.List;

public class CategoryDataManager {
    @Nullable
    private static CategoryDataManager sCategoryDataManager           = null;
    /**
     * Top-level categories from the last fetch made with parent ID -1.
     */
    private        List<CsUser.MatchItemCategory>        mMatchItemCategoryAllListList;
    /**
     * Child lists keyed by parent ID; created on first use by either method.
     */
    private        ArrayMap<Integer, List<CsUser.MatchItemCategory>> mIntegerListArrayMap;

    private CategoryDataManager() {
    }

    public static CategoryDataManager getInstance() {
        if (sCategoryDataManager == null) {
            sCategoryDataManager = new CategoryDataManager();
        }
        return sCategoryDataManager;
    }

    /**
     * 如果没有获取到数据，就返回空
     */
    public List<CsUser.MatchItemCategory> getDataList(int parentID) {
        List<CsUser.MatchItemCategory> list;
        // -1 selects the top-level list; any other ID looks up the map, which gives null for an ID
        // never fetched.
        if (parentID == -1) {
            list = mMatchItemCategoryAllListList;
        } else {
            if (mIntegerListArrayMap == null) {
                mIntegerListArrayMap = new ArrayMap<>();
            }
            list = mIntegerListArrayMap.get(parentID);
        }
        return list;
    }

    public void getCategoryDataFromNet(final int parentID, final CategoryDataListener listener) {
        CsUser.GetCategoryListRequest.Builder builder = CsUser.GetCategoryListRequest.newBuilder();
        // With -1 the parent stays unset, and the success branch stores the result as the
        // top-level list.
        if (parentID != -1) {
            builder.setParentId(parentID);
        }
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setLocaleCode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetCategoryListResponse>() {
            @Override
            public void onSuccess(CsUser.GetCategoryListResponse response) {
                List<CsUser.MatchItemCategory> list;
                if (parentID == -1) {
                    mMatchItemCategoryAllListList = response.getMatchItemCategoryListList();
                    list = mMatchItemCategoryAllListList;
                } else {
                    if (mIntegerListArrayMap == null) {
                        mIntegerListArrayMap = new ArrayMap<>();
                    }
                    // A new fetch for the same parent replaces the cached list.
                    mIntegerListArrayMap.put(parentID, response.getMatchItemCategoryListList());
                    list = mIntegerListArrayMap.get(parentID);
                }
                listener.onSuccess(list);
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                listener.onFail(ret, errMsg);
            }
        });
    }

    /**
     * Result callback for getCategoryDataFromNet; onFail receives the server's return code and
     * message unchanged.
     */
    public interface CategoryDataListener {
        void onSuccess(List<CsUser.MatchItemCategory> categoryList);

        void onFail(int ret, String errMsg);
    }

}
