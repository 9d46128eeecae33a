/*
 * Each list request carries the page number and the user from AccountManager and goes out through
 * NetEngine. On success the answer is applied inside a UIUtils.postTaskSafely task, and only then
 * is the BusEvent posted on the default EventBus, so listeners find the public collections already
 * updated. The all and hot lists share one request type and one handler, told apart by the sort
 * value, which also picks which group of three collections is touched. There is one shared
 * instance, and callers read its public collections directly.
 */
package com.calrotia.kr.ui.activity.produ_source;

import android.support.v4.util.LongSparseArray;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.model.MerChantBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.ClassUtil;

import de.greenrobot.event.EventBus;

import jalrotia.CsMerchant;

import java.util.ArrayList;
import java.util.List;

/**
 * The three product-source lists, page by page: the merchants the user follows, all merchants and
 * the hot ones. All and hot come with their items (by item id) and each merchant's item ids. A
 * page 1 starts a list afresh, later pages add to it. The lists change on the main thread, then
 * BusEvent 128 (all), 129 (hot) or 130 (followed) tells the list type and whether more pages
 * follow.
 */
public class ProduSrcDataManager {
    /**
     * Sent to the server as the sort type, and also used to choose the all or hot collections and
     * the event code.
     */
    private static final int SORT_ALL = 0;
    private static final int SORT_HOT = 1;
    /**
     * Created by the first getInstance call and kept from then on.
     */
    private static ProduSrcDataManager sInstance;

    public List<MerChantBean> mAllMerChantBeanList = new ArrayList<>();
    public List<MerChantBean> mHotMerChantBeanList = new ArrayList<>();
    public List<MerChantBean> mFollowedMerchantBeans = new ArrayList<>();
    /**
     * Items of the all list keyed by item id, filled by ClassUtil.convertItemList2ItemBeanMap from
     * each page's items.
     */
    public LongSparseArray<ItemBean> mLocalMapForAllItems = new LongSparseArray<>();
    public LongSparseArray<ItemBean> mLocalMapForHotItems = new LongSparseArray<>();
    /**
     * Merchant id to that merchant's item ids; put overwrites, so a merchant that comes again on a
     * later page keeps only its newest id list.
     */
    public LongSparseArray<List<Long>> mAllMapForPairsProcessed = new LongSparseArray<>();
    public LongSparseArray<List<Long>> mHotMapForPairsProcessed = new LongSparseArray<>();

    private ProduSrcDataManager() {
    }

    public static ProduSrcDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new ProduSrcDataManager();
        }
        return sInstance;
    }

    /**
     * type is not sent to the server; it is carried into the event so a listener can tell which
     * request an answer belongs to.
     */
    public void getProductSourceFollowed(final int pageNum, final String type) {
        CsMerchant.GetFollowMerchantListRequest.Builder builder = CsMerchant.GetFollowMerchantListRequest.newBuilder();
        builder.setPageno(pageNum).setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsMerchant.GetFollowMerchantListResponse>() {
            @Override
            public void onSuccess(final CsMerchant.GetFollowMerchantListResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared here, when the answer arrives, not before the
                        // request, so the old entries stay readable until then.
                        if (pageNum == 1) {
                            mFollowedMerchantBeans.clear();
                        }
                        mFollowedMerchantBeans.addAll(ClassUtil.conventMerChantList2MerChantBeanList(response.getMerchantsList()));
                        // getMore is the server's flag that another page exists.
                        EventBus.getDefault().post(new BusEvent(130, true, null, type, response.getMore()));
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // the followed list reports its failures under its own type
                EventBus.getDefault().post(new BusEvent(130, false, type));
            }
        });
    }

    public void getProductSourceAll(String type, int pageNum) {
        getMerchantList(SORT_ALL, type, pageNum);
    }

    public void getProductSourceHot(String type, int pageNum) {
        getMerchantList(SORT_HOT, type, pageNum);
    }

    private void getMerchantList(final int sort, final String type, final int pageNum) {
        CsMerchant.GetHotMerchantList2Request.Builder builder = CsMerchant.GetHotMerchantList2Request.newBuilder();
        builder.setPageno(pageNum).setSortType(sort).setUserinfo(AccountManager.getInstance().getBaseUserRequest())
                .setCurrencycode(AccountManager.getInstance().getCurrencyCode())
                .setLocalecode(AccountManager.getInstance().getLocaleCode());
        // Chosen once so the success and failure events of one request carry the same code: 128
        // for SORT_ALL, 129 for anything else.
        final int code = sort == SORT_ALL ? 128 : 129;
        NetEngine.postRequest(builder, new INetEngineListener<CsMerchant.GetHotMerchantList2Response>() {
            @Override
            public void onSuccess(final CsMerchant.GetHotMerchantList2Response response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The three ternaries pick matching collections, so one page never writes
                        // all merchants next to hot items.
                        List<MerChantBean> merchants = sort == SORT_ALL ? mAllMerChantBeanList : mHotMerChantBeanList;
                        LongSparseArray<ItemBean> items = sort == SORT_ALL ? mLocalMapForAllItems : mLocalMapForHotItems;
                        LongSparseArray<List<Long>> pairs = sort == SORT_ALL ? mAllMapForPairsProcessed : mHotMapForPairsProcessed;
                        // Page 1 clears all three together, so items and id lists of merchants
                        // from an earlier load don't linger.
                        if (pageNum == 1) {
                            merchants.clear();
                            items.clear();
                            pairs.clear();
                        }
                        merchants.addAll(ClassUtil.conventMerChantList2MerChantBeanList(response.getMerchantsList()));
                        ClassUtil.convertItemList2ItemBeanMap(response.getItemsList(), items);
                        for (CsMerchant.MerchantItemPair pair : response.getPairsList()) {
                            // The ids are copied into a new ArrayList per merchant.
                            pairs.put(pair.getMerchantId(), new ArrayList<>(pair.getItemIdsList()));
                        }
                        EventBus.getDefault().post(new BusEvent(code, true, null, type, response.getMore()));
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // Unlike the success path, this posts straight from the callback without the
                // postTaskSafely step. It carries ret and errMsg joined with no separator instead
                // of type; ret 3 with "timeout" gives "3timeout".
                EventBus.getDefault().post(new BusEvent(code, false, ret + errMsg));
            }
        });
    }
}
