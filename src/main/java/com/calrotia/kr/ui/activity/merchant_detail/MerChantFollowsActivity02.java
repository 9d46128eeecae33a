/*
 * Shows the followers of a merchant in a paged RefreshListView under a header with the merchant's
 * name, follower count and a follow toggle. initView builds the header and an empty adapter, then
 * requests page 1 through MerchantDetailManager. Results arrive as type 131 events, which fill the
 * header from the manager's fields and either rebuild the adapter for page 1 or refresh it for
 * later pages. Loading more raises mPageNum and requests again, a failed load steps it back, and a
 * type 127 event restarts from page 1.
 */
package com.calrotia.kr.ui.activity.merchant_detail;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.MerChantBean;
import com.calrotia.kr.model.OperaRequestManager;
import com.calrotia.kr.net.OperaRequestListener;
import com.calrotia.kr.ui.adapter.NewAlbumFollowersAdapter;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.RefreshListView;
import com.calrotia.kr.ui.view.TitleBarView;

import java.util.ArrayList;

public class MerChantFollowsActivity02 extends BaseActivity implements RefreshListView.OnRefreshListener {
    private View mRootView;
    private RefreshListView mLv_for_merchant_follows;
    private View mHeadView;
    private TextView mTv_in_head_for_merchant_follows_lv_followsnum;
    private TextView tv_in_head_for_merchant_follows_lv_name;
    private int mFollowcount;//关注数
    private TextView mTvIsFollowed;
    private NewAlbumFollowersAdapter mAlbumFollowersAdapter;
    /**
     * 1-based number of the page last requested; the 131 handler reads it to tell the first page
     * from later ones.
     */
    private int mPageNum = 1;
    /**
     * Set from each successful page response; while it is false, onLoadMore requests nothing.
     */
    private boolean mIsHasMore = false;
    private MerChantBean mMerChantBean;
    private String mMerchantName;
    public static String MERCHANT_FOLLOWERS_INITENT_KEY="merchant_name";


    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_mer_chant_follows, null);
        return mRootView;
    }

    @Override
    public void initView() {
        mLv_for_merchant_follows = (RefreshListView) mRootView.findViewById(R.id.lv_for_merchant_follows);
        mLv_for_merchant_follows.setHeaderViewHide();
        mLv_for_merchant_follows.setOnRefreshListener(this);
        // Read before initHeadView, which puts this name into the header and the title bar.
        mMerchantName=getIntent().getStringExtra("mName");
        //------for head_view
        initHeadView();
        //----------for adapter
        mAlbumFollowersAdapter = new NewAlbumFollowersAdapter(this, new ArrayList<>());
        mLv_for_merchant_follows.setAdapter(mAlbumFollowersAdapter);
        mLv_for_merchant_follows.addHeaderView(mHeadView);

        initData(mPageNum);
    }
    private void initData(int pageNum) {
        long currentUserID=AccountManager.getInstance().mUin;
        // Without a "merchantId" extra, the current user's id is requested instead.
        long mID = getIntent().getLongExtra("merchantId", currentUserID);
        MerchantDetailManager.getInstance().getMerchantFollowersRequest(mID, pageNum);
    }
    private void initHeadView() {
        //-----for head
        mHeadView = View.inflate(this, R.layout.head_for_merchant_detail_list, null);
        // Snapshot of the manager's merchant bean, used later by the follow toggle.
        mMerChantBean = MerchantDetailManager.getInstance().mMerChantBean;
        mTvIsFollowed = (TextView) mHeadView.findViewById(R.id.tv_in_head_for_merchant_follows_lv_attention);
        tv_in_head_for_merchant_follows_lv_name = (TextView) mHeadView.findViewById(R.id.tv_in_head_for_merchant_follows_lv_name);
        tv_in_head_for_merchant_follows_lv_name.setText(mMerchantName);
        //---set followcount
        setFollowersCount(getString(R.string.merchant_detail_follower_befor_string));
        //----------for title
        TitleBarView title_in_merfollows_new = (TitleBarView) mRootView.findViewById(R.id.title_in_merfollows_new);
        // The back icon and the back text both reach onClick, which finishes the activity for
        // either id.
        title_in_merfollows_new.getIv_in_title_back().setOnClickListener(this);
        TextView bTv = title_in_merfollows_new.getmTv_in_title_back_tv();
        title_in_merfollows_new.setTitleText(getString(R.string.merchant_detail_follows_title));
        bTv.setOnClickListener(this);
        bTv.setText(mMerchantName);
        mTvIsFollowed.setOnClickListener(this);
    }

    private void setFollowersCount(String followersCount) {
        mTv_in_head_for_merchant_follows_lv_followsnum = (TextView) mHeadView.findViewById(R.id.tv_in_head_for_merchant_follows_lv_followsnum);
        mTv_in_head_for_merchant_follows_lv_followsnum.setText(followersCount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
            case R.id.tv_in_title_back_tv:
                finish();
                break;
            case R.id.tv_in_head_for_merchant_follows_lv_attention:
                // A logged-in user toggles the follow; otherwise only the login check is run on
                // the application context.
                if (AccountManager.isLogin) {
                    operaFollowMethond();
                } else {
                    AccountManager.getInstance().isUserLogin(SysApplication.getContext());
                }
                break;

        }

    }

    private void operaFollowMethond() {
        mMerChantBean.is_follow();
        OperaRequestManager.getInstance().operateLikeMerchant(mMerChantBean.getMerchantid(), mMerChantBean, this, new OperaRequestListener() {
            @Override
            public void onOperaSuccess() {
            }

            @Override
            public void onOperaFailure() {

            }
        });
    }

    @Override
    public void onRefresh(RefreshListView refreshListView) {
        // Pull-to-refresh only stops the indicator; no data is reloaded here.
        mLv_for_merchant_follows.stopRefresh();
    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        // For example, after page 2 reported more, the page number becomes 3 and page 3 is
        // requested.
        if (mIsHasMore) {
            mPageNum++;
            initData(mPageNum);
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case 122:
                CustomToast.makeText(this,event.getStrParam(), Toast.LENGTH_SHORT).show();
                break;
            case 127:
                // reload the list from the first page
                mPageNum = 1;
                initData(1);
                break;
            case 131:
                boolean isSuccess = event.getBooleanParam();
                if (isSuccess) {
                    //------set followers count
                    mFollowcount = MerchantDetailManager.getInstance().mFollowcount;
                    tv_in_head_for_merchant_follows_lv_name.setText(MerchantDetailManager.getInstance().mMerchantname);

                    mTv_in_head_for_merchant_follows_lv_followsnum.setText(getString(R.string.merchant_detail_follower_befor_string)+mFollowcount);
                    // Page 1 replaces the adapter with one over the manager's follower list; later
                    // pages only notify the existing adapter, so their rows show once that list
                    // has grown.
                    if (1 == mPageNum) {
                        mAlbumFollowersAdapter = new NewAlbumFollowersAdapter(this, MerchantDetailManager.getInstance().mFollowerlistList);
                        mLv_for_merchant_follows.setAdapter(mAlbumFollowersAdapter);
                    } else {
                        mAlbumFollowersAdapter.notifyDataSetChanged();
                    }
                    // The second boolean says whether more pages remain, and it enables or
                    // disables load more.
                    mIsHasMore = event.getBooleanParam02();
                    mLv_for_merchant_follows.stopLoadMore(true);
                    mLv_for_merchant_follows.setHasLoadMore(mIsHasMore);
                    //---------for setisfollowed
                    if (MerchantDetailManager.getInstance().isFollow.equals("1")) {
                        mTvIsFollowed.setText(getString(R.string.merchant_detail_followed));
                    } else {
                        mTvIsFollowed.setText(getString(R.string.merchant_detail_followed_not));

                    }
                } else {
                    // Steps the page back so the next load more retries it: a failed page 3 leaves
                    // mPageNum at 2, and the next onLoadMore asks for 3 again. Page 1 is never
                    // lowered.
                    if (mPageNum > 1) {
                        mPageNum--;
                    }
                    mLv_for_merchant_follows.stopLoadMore(false);
                    CustomToast.makeText(this,event.getStrParam(), Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }
}
