/*
 * Loads the home-screen banner list once, caches it in a process-wide singleton, and fills a
 * ConvenientBanner carousel with the banners' image URLs. initDta sizes the carousel to the screen
 * width at a 2.35:1 ratio, then calls initPages. initPages either fetches the list from the server
 * or, when the list is cached, builds the pages. After a successful fetch the list is stored and
 * initPages is posted through mHandler to rebuild the carousel; a failure only logs, so the
 * carousel stays empty. A click looks up the tapped position in the cached list and opens a screen
 * chosen from that banner's jump string.
 */
package com.calrotia.kr.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.calrotia.kr.R;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.BindingGiftCardActivity;
import com.calrotia.kr.ui.activity.HomeWeblActivity;
import com.calrotia.kr.ui.activity.InviteFriendsActivity;
import com.calrotia.kr.ui.activity.coupon.CouponsActivity;
import com.calrotia.kr.ui.activity.notice.NoticeListActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.NetworkImageHolderView;
import com.calrotia.kr.utils.CommonUtils;

import jalrotia.CsFeed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeaderModel {

    /**
     * Created eagerly; the private constructor makes this the only instance.
     */
    public static HeaderModel mInstance = new HeaderModel();
    private List<CsFeed.Banner> mBannersList;
    private ArrayList mNetworkImages;


    /**
     * A no-argument Handler binds to the Looper of the thread that builds the singleton, and the
     * fetch callback posts view work through it.
     */
    Handler mHandler = new Handler();

    private HeaderModel() {
    }

    /**
     * Clearing the cache makes the next initPages call fetch the banners from the server again.
     */
    public void cleanData() {
        mBannersList = null;
    }

    public static HeaderModel getInstance() {
        return mInstance;
    }

    public void initDta(final Activity context, final ConvenientBanner convenientBanner) {
        convenientBanner.refreshDrawableState();

        int width = UIUtils.getScreenWidthPixels(context);
        // For example, a width of 1080 px gives 1080 / 2.35 = 459.57, truncated to a height of 459
        // px.
        int height = (int) (width / 2.35);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        convenientBanner.setLayoutParams(linearLayoutParams);

        initPages(context, convenientBanner);
    }

    private void initPages(final Activity context, final ConvenientBanner convenientBanner) {

        convenientBanner.refreshDrawableState();

        // With no cached list, the banners are fetched, and this method runs again once the
        // response arrives.
        if (mBannersList == null) {
            getBannerList(context, convenientBanner);
        } else {
            //设置网络的图片
            mNetworkImages = new ArrayList<>();
            for (CsFeed.Banner key : mBannersList) {
                mNetworkImages.add(key.getUrl());
            }

            // With zero or one image, auto-scrolling and looping are switched off and no page
            // indicator is set.
            if (mNetworkImages.size() <= 1) {
                convenientBanner.stopTurning();
                convenientBanner.setCanLoop(false);
            } else {
                convenientBanner.startTurning(5000);
                convenientBanner.setCanLoop(true);
                //设置指示器的图片
                convenientBanner.setPageIndicator(new int[]{R.drawable.graypoint, R.drawable.redpoint});
            }


            convenientBanner.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, mNetworkImages).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // Turning is started again after setPages when there is more than one page, with the
            // same 5000 ms interval.
            if (mNetworkImages.size() > 1) {
                convenientBanner.startTurning(5000);
            }
            convenientBanner.setOnItemClickListener(new ItemListener(context));
        }
    }

    public void getBannerList(final Activity context, final ConvenientBanner convenientBanner) {

        String locale = AccountManager.getInstance().getLocaleCode();
        CsFeed.IndexAdImageRequest.Builder builder = CsFeed.IndexAdImageRequest.newBuilder();
        int time = (int) (new Date().getTime() / 1000);
        // The request carries the account's locale code, the app's version name and app type 2.
        builder.setLocalecode(locale)
                .setVersionNo(CommonUtils.getVersionName(context))
                .setApptype(2);

        INetEngineListener<CsFeed.IndexAdImageResponse> listener = new INetEngineListener<CsFeed.IndexAdImageResponse>() {
            @Override
            public void onSuccess(CsFeed.IndexAdImageResponse data) {
                mBannersList = data.getBannersList();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initPages(context, convenientBanner);
                    }
                });

            }

            @Override
            public void onFailure(int errorCode, String message) {
                Log.d("fail", "fail");
            }
        };

        NetEngine.postRequest(builder, listener);

    }

    /**
     * Click positions index straight into mBannersList because the image list was built from it in
     * the same order.
     */
    class ItemListener implements OnItemClickListener {

        private final Activity mContext;

        ItemListener(Activity context) {
            mContext = context;
        }

        @Override
        public void onItemClick(int position) {
            CsFeed.Banner key = mBannersList.get(position);
            String jump = key.getJump();

            String title = SysApplication.getContext().getString(R.string.main_home_tab_string);

            // Branches are tested in order, so a jump string matching several keywords goes to the
            // first match. Crowd-ordering banners open nothing. Any other string containing http
            // opens in the in-app web screen, with the banner title and the home tab name.
            if (jump.contains("jump") && jump.contains("crowd-ordering")) {
                // crowd-ordering jumps open nothing
            } else if (jump.contains("jump") && jump.contains("redeem-gift-card")) {
                Intent intent = new Intent(mContext, BindingGiftCardActivity.class);
                intent.putExtra("return_title", title);
                mContext.startActivity(intent);
            } else if (jump.contains("jump") && jump.contains("coupon")) {
                Intent intent = new Intent(mContext, CouponsActivity.class);
                intent.putExtra("return_title", title);
                mContext.startActivity(intent);
            } else if (jump.contains("jump") && jump.contains("invite-friend")) {
                Intent intent = new Intent(mContext, InviteFriendsActivity.class);
                intent.putExtra("return_title", title);
                mContext.startActivity(intent);
            } else if (jump.contains("jump") && jump.contains("jump:notification")) {
                Intent intent = new Intent(mContext, NoticeListActivity.class);
                intent.putExtra("return_title", title);
                mContext.startActivity(intent);
            } else if (jump.contains("http")) {
                Intent intent = new Intent(mContext, HomeWeblActivity.class);
                intent.putExtra(HomeWeblActivity.URL, key.getJump());
                intent.putExtra(HomeWeblActivity.TITLE, key.getTitle());
                intent.putExtra(HomeWeblActivity.NAVIGATION, mContext.getString(R.string.main_home_tab_string));
                mContext.startActivity(intent);
            }
        }
    }
}
