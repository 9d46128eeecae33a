/*
 * Shows one crowd's detail screen. A header holds the cover, title, description, progress, timer,
 * participant avatars and participant count, and it sits above a pull-to-refresh list of items.
 * setInitView inflates and wires the views, then initData reads the crowd id from the intent and
 * requests page 1. getCrowdDetail posts the request, and each result is applied on the looper of
 * the shared static Handler: page 1 replaces the item and discount lists, while later pages append
 * to them. The adapter is built once over the same itemsList and finaldiscountList objects, so
 * later pages only need notifyDataSetChanged. mPageNO is set to 1 on refresh, raised by load-more
 * and lowered again when a load-more fails.
 */
package com.calrotia.kr.ui.activity.crowd;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ShareManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.ItemDetailActivity;
import com.calrotia.kr.ui.activity.ItemMoreInfoActivity;
import com.calrotia.kr.ui.adapter.CrowdItemAdapter;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CrowdProgressDetail;
import com.calrotia.kr.ui.view.CrowdTimer;
import com.calrotia.kr.ui.view.RefreshListView;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsBase;
import jalrotia.CsCrowd;

import java.util.ArrayList;
import java.util.List;

public class CrowdDetailActivity extends BaseActivity implements RefreshListView.OnRefreshListener {
    private static final String TAG = "CrowdDetailActivity";
    /**
     * Intent key for the crowd id, read as a long extra; a missing extra gives 0.
     */
    public static String CROWD_ID = "crowd_id";
    private TextView mAttendCount;
    private View mBack;
    /**
     * Last successful response; it stays null until the first success, and a tap on
     * tv_go_crowd_detail does nothing until then.
     */
    private CsCrowd.GetCrowdDetailResponse mResponse;
    private RefreshListView mListView;
    private View mRootView;
    private CrowdItemAdapter adapter;
    private ImageView mMCover;
    private TextView mCrowdName;
    private TextView mCrowdDes;
    private CrowdProgressDetail mProgressDetail;
    private CrowdTimer mTimerView;
    private int mPageNO = 1;
    private CsBase.Item mItem;
    /**
     * The starting value is always replaced in initData by the intent extra.
     */
    private long mCrowdId = 2902;
    /**
     * Static, so it is created when the class loads and binds to that thread's looper; the network
     * callbacks post their UI work through it.
     */
    private static Handler mHandler = new Handler();
    private LinearLayout mCrowderContainer;
    private TextView mTvInvita;
    private View mRight;
    private List<CsBase.Item> itemsList;
    private List<CsBase.PairIntFloat> discountsList;
    /**
     * Maps each discount pair's key to its value, rebuilt from discountsList on every response;
     * the adapter holds this same instance, so clearing and refilling it is seen after
     * notifyDataSetChanged.
     */
    private ArrayMap<Long, Float> finaldiscountList;
    private CsCrowd.Crowd mCrowd;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_crowd_detail, null);
        mRootView.findViewById(R.id.tv_go_crowd_detail).setOnClickListener(this);
        View mHeadView = View.inflate(this, R.layout.head_crowd_detail, null);
        mMCover = (ImageView) mHeadView.findViewById(R.id.img_crowd_cover);
        mCrowdName = (TextView) mHeadView.findViewById(R.id.tv_crowd_item_name);
        mCrowdDes = (TextView) mHeadView.findViewById(R.id.tv_crowd_iten_des);
        mAttendCount = (TextView) mHeadView.findViewById(R.id.tv_attend_count);
        mProgressDetail = (CrowdProgressDetail) mHeadView.findViewById(R.id.crowd_progress_detail);
        mTimerView = (CrowdTimer) mHeadView.findViewById(R.id.crowd_timer);
        mCrowderContainer = (LinearLayout) mHeadView.findViewById(R.id.ll_crowder_container);
        mTvInvita = (TextView) mHeadView.findViewById(R.id.tv_invita);
        // Must run before initEvent, which sets listeners on mBack and mRight that are only looked
        // up here; otherwise initEvent hits null views.
        initTitle();
        mListView = (RefreshListView) mRootView.findViewById(R.id.lv_crowd_item_body);
        mListView.setOnRefreshListener(this);
        mListView.addHeaderView(mHeadView);
        initEvent();
        // Runs last so every view the response callback touches already exists.
        initData();
        return mRootView;
    }

    private void initEvent() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu();
            }
        });
        mTvInvita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_crowd_detail:
                if (mResponse == null) {
                    break;
                }
                // If selectImage is empty or "0", the web detail page opens, e.g. crowd 17 gives
                // the prefix + "17?decorator=empty&localeCode=" + locale; any other value opens
                // ItemMoreInfoActivity with the response's image URL.
                if ("".equals(mResponse.getSelectImage())|"0".equals(mResponse.getSelectImage())) {
                    String urlpre = Constants.WebWiewUrl.getUrl(Constants.WebWiewUrl.CROWD_DETAIL);
                    String url = urlpre + mCrowdId + "?decorator=empty&localeCode=" +
                            AccountManager.getInstance().getLocaleCode();
                    Intent intent1 = new Intent(CrowdDetailActivity.this, ItemDetailActivity.class);
                    intent1.putExtra(ItemDetailActivity.URL, url);
                    intent1.putExtra("CROWD", true);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(this, ItemMoreInfoActivity.class);
                    intent.putExtra(ItemMoreInfoActivity.URL, mResponse.getImageUrl());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        mBack = mRootView.findViewById(R.id.title_iv_left);
        mRight = mRootView.findViewById(R.id.title_iv_right);
        TextView mTitle = (TextView) mRootView.findViewById(R.id.title_tv_center);
        mTitle.setText(getResources().getString(R.string.String_crowd_detail_title));
        // The right icon is shown because it opens the menu and serves as the anchor view.
        mRight.setVisibility(View.VISIBLE);
    }

    private void initData() {
        Intent intent = getIntent();
        mCrowdId = intent.getLongExtra(CROWD_ID, 0);
        itemsList = new ArrayList<>();
        discountsList = new ArrayList<>();
        finaldiscountList = new ArrayMap<>();
        getCrowdDetail(mPageNO);
    }

    private void initCrowInfo() {
        // The suffix is appended to the logo URL before loading; the description field is filled
        // from getName and rendered as HTML.
        String mLogoUrl = mCrowd.getLogo()+"!moblist";
        ImageLoader.getInstance().displayImage(mLogoUrl, mMCover, ImageLoaderHelper.getInstance(this)
                .getDisplayOptions());
        mCrowdName.setText(mCrowd.getTitle());
        mCrowdDes.setText(Html.fromHtml(mCrowd.getName()));
        mProgressDetail.setData(mCrowd);
        mTimerView.initTime(mCrowd);
    }

    private void getCrowdDetail(final int pageno) {
        CsCrowd.GetCrowdDetailRequest.Builder builder = CsCrowd.GetCrowdDetailRequest.newBuilder();
        AccountManager instance = AccountManager.getInstance();
        builder.setCrowdId(mCrowdId)
                .setPageno(pageno)
                .setUserinfo(instance.getBaseUserRequest())
                .setCurrencycode(instance.getCurrencyCode())
                .setCurrencyid(instance.getCurrencyId())
                .setLocalecode(instance.getLocaleCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsCrowd.GetCrowdDetailResponse>() {


            @Override
            public void onSuccess(final CsCrowd.GetCrowdDetailResponse response) {
                // These fields are set on the callback thread before the UI post, so share can use
                // mCrowd before the views are updated.
                mResponse = response;
                mCrowd = mResponse.getCrowd();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pageno == 1) {
                            itemsList.clear();
                            discountsList.clear();
                        }
                        itemsList.addAll(response.getItemsList());
                        discountsList.addAll(response.getDiscountsList());
                        // mItem tracks the first item of the accumulated list and keeps its old
                        // value when the list is empty.
                        if (itemsList.size() > 0) {
                            mItem = itemsList.get(0);
                        }
                        initCrowInfo();
                        // Avatars are rebuilt only for page 1; removeAllViews first keeps a
                        // refresh from duplicating them.
                        if (pageno == 1) {
                            mCrowderContainer.removeAllViews();
                            showUsers(response.getUsersList());
                        }
                        initAdapter(itemsList, discountsList);
                        String attendCount = getResources().getString(R.string.String_has_attend_count);
                        mAttendCount.setText(String.format(attendCount, response.getUsersTotal()));
                        // Both indicators are stopped whichever gesture started the request, and
                        // the response's more flag decides whether load-more stays enabled.
                        mListView.stopRefresh();
                        mListView.stopLoadMore(true);
                        mListView.setHasLoadMore(response.getMore());
                    }
                });
            }

            // Failures are logged, the indicators stop and a failed load-more page is requested
            // again next time. The lists and views keep their previous content.
            @Override
            public void onFailure(int ret, String errMsg) {
                Log.d(TAG, errMsg + ret);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pageno > 1) {
                            mPageNO = pageno - 1;
                        }
                        mListView.stopRefresh();
                        mListView.stopLoadMore(false);
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the key-to-discount map from all accumulated pairs; a repeated key keeps the last
     * value, e.g. pairs (5, 0.9) then (5, 0.8) leave 5 mapped to 0.8. The adapter is created on
     * the first call over the field lists passed in, and later calls only notify it.
     */
    private void initAdapter(List<CsBase.Item> itemsList, List<CsBase.PairIntFloat> discountsList) {
        finaldiscountList.clear();
        for (CsBase.PairIntFloat pairIntFloat : discountsList) {
            finaldiscountList.put(pairIntFloat.getK(), pairIntFloat.getV());
        }
        if (adapter == null) {
            adapter = new CrowdItemAdapter(this, itemsList, finaldiscountList);
            mListView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Adds one 46dp square rounded avatar per user, with an 8dp left margin and 1dp padding. Each
     * shows a placeholder color until the image loader fills it, and all of them share a single
     * LayoutParams instance.
     */
    private void showUsers(List<CsBase.UserInfo> users) {
        final int mPhotoWidth = UIUtils.dip2px(46);
        int mMargin = UIUtils.dip2px(8);
        int mPadding = UIUtils.dip2px(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mPhotoWidth, mPhotoWidth);
        for (int i = 0; i < users.size(); i++) {
            SelectableRoundedImageView img = new SelectableRoundedImageView(this);
            img.setCornerRadiiDP(2, 2, 2, 2);
            img.setPadding(mPadding, mPadding, mPadding, mPadding);
            img.setCropToPadding(true);
            img.setBackground(getResources().getDrawable(R.drawable.shape_icon_stroke));
            img.setImageDrawable(getResources().getDrawable(R.color.home_add_and_like_bg));
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params.setMargins(mMargin, 0, 0, 0);
            ImageLoader.getInstance().displayImage(users.get(i).getAvatar()+"!small9", img,
                    ImageLoaderHelper.getInstance(this).getDisplayOptionsIcon());
            mCrowderContainer.addView(img, params);
            // Copied into a final local for each user so that each click listener gets its own
            // user.
            final CsBase.UserInfo userInfo = users.get(i);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toMeActivity(userInfo);
                }
            });
        }
    }

    private void toMeActivity(CsBase.UserInfo userInfo) {

    }

    /**
     * Returns the right title icon that initTitle made visible.
     */
    @Override
    protected View getAnchorView() {
        return mRight;
    }

    @Override
    protected void share() {
        if (mCrowd == null) {
            return;
        }
        ArrayList<CsBase.ItemImage> arrayList = new ArrayList<>();
        CsBase.ItemImage itemImage = CsBase.ItemImage.newBuilder()
                .setImageUrl(mCrowd.getLogo()).build();
        arrayList.add(itemImage);
        ShareManager.initWithRes(arrayList, mCrowd.getName(), this);
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // A bus event of type 154 makes the list start its automatic refresh.
        if (event.getType() == 154) {
            mListView.autoRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshListView refreshListView) {
        mPageNO = 1;
        mListView.setHasLoadMore(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCrowdDetail(mPageNO);
            }
        }, 200);
    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        mPageNO++;
        getCrowdDetail(mPageNO);
    }
}
