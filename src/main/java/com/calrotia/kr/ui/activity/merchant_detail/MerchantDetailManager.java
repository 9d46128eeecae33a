/*
 * Holds the state of the merchant detail screens in one process-wide instance. Four request
 * methods fill it over NetEngine and announce results as EventBus BusEvents with numeric codes;
 * screens then read the public fields. The detail request sets the merchant bean, main business,
 * images, image URLs, share images, share text, open status and shop-time strings. The item,
 * follower and fan list requests page their data: a refresh value of status or page starts a new
 * list before the request, and each response is appended. Every response overwrites the shared
 * fields of whichever merchant was loaded before.
 */
package com.calrotia.kr.ui.activity.merchant_detail;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.model.MerChantBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.ClassUtil;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.StringUtils;

import de.greenrobot.event.EventBus;

import jalrotia.CsBase;
import jalrotia.CsMerchant;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailManager {
    /**
     * Created eagerly and never replaced, so the data outlives any one screen until the next
     * response overwrites it.
     */
    private static MerchantDetailManager mMerchantDetailManager=new MerchantDetailManager();
    public String mMerchantname;
    public int mFollowcount;
    public List<CsMerchant.FollowerList> mFollowerlistList;
    public String isFollow;
    public MerChantBean mMerChantBean;
    /**
     * Accumulates item pages; it is replaced by a new empty list whenever getMerchantItemsList is
     * called with status 0.
     */
    public List<ItemBean> mLoaclItemList = new ArrayList<>();
    public List<CsBase.MerchantImage> mMerchantImagesList = new ArrayList<>();
    public ArrayList<String> mImageUrlList = new ArrayList<>();
    public List<CsBase.Follower> mLocalFollowersList = new ArrayList<>();
    public String mMainBusiness;
    /**
     * Stays null until the first successful detail response sets it.
     */
    public List<String> mShopTimeData;
    public String mStatus;
    private String introshare;
    /**
     * Both this and introshare are set only by the detail response; their getters hand out empty
     * defaults until then.
     */
    private List<CsBase.ItemImage> shareImageList;


    private MerchantDetailManager() {
    }

    public static MerchantDetailManager getInstance() {
        return mMerchantDetailManager;
    }


    /**
     * 请求商铺详细信息
     *
     * @param mMerchantid
     */
    public void getMerChantDetailRequest(long mMerchantid) {
        // The request carries the merchant id plus the locale code and base user info taken from
        // AccountManager.
        CsMerchant.GetMerchantDetailRequest.Builder builder = CsMerchant.GetMerchantDetailRequest.newBuilder();
        builder.setMerchantId(mMerchantid);
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsMerchant.GetMerchantDetailResponse>() {
            @Override
            public void onFailure(int ret, String errMsg) {
                // A failure posts code 122 with no payload and changes no fields, so the previous
                // merchant's data stays in place.
                EventBus.getDefault().post(new BusEvent(122, null));
            }

            @Override
            public void onSuccess(CsMerchant.GetMerchantDetailResponse list) {
                CsBase.Merchant merchant = list.getMerchant();
                mMerChantBean = ClassUtil.conventMerchant2MerChantBean(merchant);
                CsBase.MerchantBusiness merchantBusiness = list.getMerchantBusiness();
                mMainBusiness = merchantBusiness.getMainBusiness();
                mMerchantImagesList = list.getMerchantImagesList();
                mStatus = list.getStatus();
                // This must follow the assignment of mMerchantImagesList above, because it builds
                // the URL list from that field.
                setImagesUrlList();
                processAndSaveShareImages(list.getShareImagesList());
                introshare = list.getIntroshare();
                List<CsBase.MerchantShopTime> shopTimesList = merchantBusiness.getShopTimesList();
                mShopTimeData = StringUtils.handleShopTimeData(shopTimesList);
                // Code 121 is posted only after every field is set, so subscribers that read the
                // manager see the complete new merchant.
                EventBus.getDefault().post(new BusEvent(121, mMerChantBean));
            }
        });
    }

    private void processAndSaveShareImages(List<CsMerchant.ShareImageUrl> shareImagesList) {
        // Each call starts a new list, replacing the previous one. Each share URL becomes an
        // ItemImage with only its image URL set, so an empty input leaves an empty list.
        shareImageList = new ArrayList<CsBase.ItemImage>();
        for (CsMerchant.ShareImageUrl shareImageUrl : shareImagesList) {
            CsBase.ItemImage.Builder itemImage = CsBase.ItemImage.newBuilder();
            itemImage.setImageUrl(shareImageUrl.getImageUrl());
            shareImageList.add(itemImage.build());
        }
    }

    /**
     * 返回分享的图片List
     */
    public List<CsBase.ItemImage> getShareImageList() {
        // When no detail response has arrived yet, an empty list is created and stored, so callers
        // never receive null.
        if (shareImageList == null) {
            shareImageList = new ArrayList<CsBase.ItemImage>();
        }
        return shareImageList;
    }

    /**
     * 返回分享的文本信息
     */
    public String getIntroshare() {
        // Likewise, missing share text is returned as an empty string instead of null.
        if (introshare == null) {
            introshare = "";
        }
        return introshare;
    }

    /**
     * 获取商铺下的宝贝列表
     *
     * @param merchantId
     * @param pageNum
     * @param status     ,进行下拉刷新还是上啦加载更多的指向标志
     */
    public void getMerchantItemsList(long merchantId, int pageNum, final int status) {
        // Status 0 is a refresh and drops the earlier pages before the request is sent; any other
        // status keeps appending to the current list.
        if (status == 0)
            mLoaclItemList = new ArrayList<>();
        CsMerchant.GetMerchantItemListRequest.Builder builder = CsMerchant.GetMerchantItemListRequest.newBuilder();
        builder.setPageno(pageNum);
        builder.setMerchantId(merchantId);
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsMerchant.GetMerchantItemListResponse>() {
            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(122, null));
            }

            @Override
            public void onSuccess(final CsMerchant.GetMerchantItemListResponse list) {
                // The lists that the adapters show change on the main thread only.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        boolean mMore = list.getMore();
                        // The page is appended first and the event posted afterwards. For example,
                        // a first page of 20 items with status 0 leaves 20 items and posts 125
                        // with the more flag; later pages post 126.
                        mLoaclItemList.addAll(ClassUtil.convertItemList2ItemBean(list.getItemsList()));
                        if (status == 0) {

                            EventBus.getDefault().post(new BusEvent(125, mMore));
                        } else {
                            EventBus.getDefault().post(new BusEvent(126, mMore));
                        }
                    }
                });
            }
        });
    }


    /**
     * 使用本地的变量mMerchantImagesList设置mImageUrlList
     */
    private void setImagesUrlList() {
        mImageUrlList = new ArrayList<>();
        // Copies each image's URL in order, one entry per image; an empty image list gives an
        // empty URL list.
        for (int x = 0; x < mMerchantImagesList.size(); x++) {
            CsBase.MerchantImage merchantImage = mMerchantImagesList.get(x);
            String imageUrl = merchantImage.getImageUrl();
            mImageUrlList.add(imageUrl);
        }
    }

    /**
     * 最新关注用户列表的请求
     *
     * @param mMerchantid
     * @param mPageno
     * @param status      0为下拉刷新，一为上啦加载更多
     */
    public void getMerchantFollowerListRequest(long mMerchantid, int mPageno, final int status) {
        // As with items, status 0 clears the followers before a refresh; other values append.
        if (status == 0) {
            mLocalFollowersList = new ArrayList<>();
        }
        CsMerchant.GetMerchantFollowerListRequest.Builder Builder = CsMerchant.GetMerchantFollowerListRequest.newBuilder();
        Builder.setPageno(mPageno);
        Builder.setMerchantId(mMerchantid);
        Builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(Builder, new INetEngineListener<CsMerchant.GetMerchantFollowerListResponse>() {
            @Override
            public void onFailure(int ret, String errMsg) {
                EventBus.getDefault().post(new BusEvent(122, null));
            }

            @Override
            public void onSuccess(final CsMerchant.GetMerchantFollowerListResponse list) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mLocalFollowersList.addAll(list.getFollowersList());
                        boolean more = list.getMore();
                        // Status 0 posts 123 and status 1 posts 124. Any other value still appends
                        // the followers but posts no event.
                        if (status == 0)
                            EventBus.getDefault().post(new BusEvent(123, more));
                        else if (1 == status)
                            EventBus.getDefault().post(new BusEvent(124, more));
                    }
                });
            }
        });
    }

    /**
     * 获取商铺粉丝列表数据，进行下拉刷新和上啦加载更多都需请求此方法，业务接口
     *
     * @param merID
     * @param page
     */
    public void getMerchantFollowersRequest(long merID, final int page) {
        CsMerchant.FollowersRequest.Builder request = CsMerchant.FollowersRequest.newBuilder();
        request.setPagenum(page);

        // The shared builder from AccountManager is cloned, so setting the merchant id here leaves
        // the account's own request unchanged. The id must fit in an int, since the cast keeps
        // only its low 32 bits.
        CsBase.BaseUserRequest.Builder baseRequest = AccountManager.getInstance().getBaseUserRequest().clone();
        baseRequest.setMid((int) merID);
        request.setSecond(baseRequest);
        request.setLocaleCode(AccountManager.getInstance().getLocaleCode());

        // Here the reset depends on the page number, not a status flag: page 1 starts a new list
        // and higher pages append to it.
        if (1 == page) {
            mFollowerlistList = new ArrayList<>();
        }

        NetEngine.postRequest(request, new INetEngineListener<CsMerchant.FollowersReponse>() {
            @Override
            public void onSuccess(final CsMerchant.FollowersReponse response) {
                // These header fields are set at once in the callback, while the list append below
                // is posted to run later.
                mMerchantname = response.getMerchantname();
                mFollowcount = response.getFollowcount();
                String status = response.getStatus();
                isFollow = response.getIsFollow();
                boolean hasMore = false;
                // hasMore is true only when the status string is exactly "more"; any other value,
                // including null, means no further pages.
                if ("more".equals(status)) {
                    hasMore = true;
                }
                final boolean more = hasMore;
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mFollowerlistList.addAll(response.getFollowerlistList());
                        // Success and failure share code 131. The second argument tells them
                        // apart, and the third carries either the more flag or the error text. For
                        // example, ret 3 with errMsg "timeout" gives "3timeout".
                        EventBus.getDefault().post(new BusEvent(131, true, more));
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                LogUtils.e("fail: " + ret + " " + errMsg);
                EventBus.getDefault().post(new BusEvent(131, false, ret + errMsg));
            }
        });
    }
}
