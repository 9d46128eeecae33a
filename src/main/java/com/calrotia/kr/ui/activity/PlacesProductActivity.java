/*
 * Shows a paged product list for either a place or a website link, chosen by the FROM_WHERE extra,
 * under a header that names the source and shows the total item count. setInitView builds the
 * views and calls initData, which reads the id, mode and name extras and requests page 1.
 * Pull-to-refresh sets mPageIndex back to 1 and load-more raises it by one; both then resend the
 * request for the current mode. Each network callback updates the shared mItemsList, mMore and
 * mItemsCount, then messages mHandler. The handler stops both list indicators, rewrites the count
 * and either creates or refreshes the adapter.
 */
package com.calrotia.kr.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.merchant_detail.CategoryItemAdapter;
import com.calrotia.kr.ui.view.RefreshListView;
import com.calrotia.kr.utils.ClassUtil;
import com.calrotia.kr.utils.LogUtils;

import jalrotia.CsItem;

import java.util.ArrayList;
import java.util.List;

public class PlacesProductActivity extends BaseActivity implements RefreshListView.OnRefreshListener{
    private View mRootView;
    private RelativeLayout mTitle;
    private TextView mTitleName,mForm,mName,mCount;
    private RefreshListView mBody;
    private CategoryItemAdapter mCategoryItemAdapter;
    /**
     * Values of the FROM_WHERE extra; initData sends a request only for these two, and any other
     * value sends none.
     */
    public static final int FROM_PLACE = 1;
    public static final int FROM_LINK = 2;
    /**
     * Message codes sent to mHandler from the network callbacks.
     */
    public static final int REFRESH = 3;
    public static final int LOADEMORE = 4;
    public static final int LOADE_FAIL = 5;
    private List<ItemBean> mItemsList;
    /**
     * The place id or website id from the ID extra, sent as placeId or websiteId depending on
     * mState.
     */
    private int mId;
    private int mState;//表示获取商品的方式
    private int mPageIndex;//页码
    /**
     * Set from each response's getMore(). Both failure paths set it false, which hides the
     * load-more footer.
     */
    private boolean mMore;
    /**
     * Total from the latest page-1 response, shown in the header as "(n)"; later pages leave it
     * unchanged.
     */
    private int mItemsCount;

    /**
     * Intent extra keys that callers must set; initData reads all three.
     */
    public static String ID="id";
    public static String FROM_WHERE="from_where";
    public static String NAME="name";

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_places_product, null);
        mBody = (RefreshListView) mRootView.findViewById(R.id.rlv_body);
        mTitleName = (TextView) mRootView.findViewById(R.id.title_tv_center);
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //创建Head

        View head = View.inflate(this, R.layout.item_for_place_item, null);
        mForm = (TextView) head.findViewById(R.id.tv_from);
        mName = (TextView) head.findViewById(R.id.tv_from_name);
        mCount = (TextView) head.findViewById(R.id.tv_item_count);
        // Header views are added before any adapter is set, which ListView requires on older
        // platform versions.
        mBody.addHeaderView(head);
        //设置刷新接口
        mBody.setOnRefreshListener(this);
        // initData writes to mTitleName, mForm and mName, so those views must be found before it
        // runs.
        initData();
        return mRootView;
    }

    /**
     * 刷新数据的handler
     */
    Handler mHandler = new Handler(){
        // The handler is built on the main thread with the activity, so these view updates run
        // there whatever thread the network callback used.
        public void handleMessage(Message msg) {
            //先收起headView
            mBody.stopRefresh();
            //收起footView
            mBody.stopLoadMore(true);//fasle代表着更多，true代表着已加载
            //更改收起状态
            mBody.setHasLoadMore(mMore);//添加当前是否还有更多，如果没有更多的话，footView中不显示loadmore
            //更新数量
            mCount.setText("(" + mItemsCount + ")");
            closeLoading();
            switch (msg.what) {
                case REFRESH:
                    // The first REFRESH creates the adapter over mItemsList; later ones only ask
                    // it to redraw after the list was refilled in place.
                    if (mCategoryItemAdapter==null){
                        //设置adapter
                        mCategoryItemAdapter = new CategoryItemAdapter(PlacesProductActivity.this,mItemsList);
                        mBody.setAdapter(mCategoryItemAdapter);
                    }else {
                        mCategoryItemAdapter.notifyReflash();
                    }

                    break;
                case LOADEMORE:
                    mCategoryItemAdapter.notifyReflash();
                    break;
                case LOADE_FAIL:
                    closeLoading();
                    break;
            }
            super.handleMessage(msg);
        };
    };

    @Override
    public void initView() {
        unEnableShare();
    }


    /**
     * 加载数据
     */
    private void initData(){
        // A single list instance is used for the whole activity; the callbacks clear and append to
        // it rather than replacing it.
        mItemsList = new ArrayList<ItemBean>();
        //获取地区的id
        mId = getIntent().getIntExtra(ID, 0);
        //获取此类型
        mState = getIntent().getIntExtra(FROM_WHERE, 0);
        //设置布局
        mTitleName.setText(getIntent().getStringExtra(NAME));
        //获取数据
        mPageIndex=1;
        // With any FROM_WHERE value other than FROM_PLACE or FROM_LINK, neither branch runs and no
        // request is sent.
        if (mState==FROM_PLACE){
            mForm.setText("at");
            mName.setText(getIntent().getStringExtra(NAME));
            getItemByPlace(mId);
        }else if (mState==FROM_LINK){
            mForm.setText("from");
            mName.setText(getIntent().getStringExtra(NAME));
            //获取此品牌的商品
            getItemByLink(mId);
        }

        //显示加载中
        showLoading();
    }

    /**
     * 根据地区获取商品列表
     * @param placeID
     */
    private void getItemByPlace(int placeID){
        //创建请求对象
        final  CsItem.GetItemListByPlaceRequest.Builder builder = CsItem.GetItemListByPlaceRequest.newBuilder();
        // The request carries the place id, the user info, the current page number and the
        // account's currency and locale.
        builder.setPlaceId(placeID).setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setPageno(mPageIndex).setCurrencycode(AccountManager.getInstance().getCurrencyCode()).setCurrencyid(AccountManager.getInstance().getCurrencyId())
                .setLocalecode(AccountManager.getInstance().getLocaleCode());
        LogUtils.d("builderString",builder.toString());
        // The callbacks read mPageIndex when the response arrives, not when the request was built.
        NetEngine.postRequest(builder,new INetEngineListener<CsItem.GetItemListByPlaceResponse>(){

            @Override
            public void onSuccess(CsItem.GetItemListByPlaceResponse response) {
                mMore = response.getMore();
                 // Page 1 replaces the list contents and records the total; any other page
                 // appends. Example: page 1 brings 20 of a total of 45, so the header shows (45);
                 // page 2 then appends 20 more, giving 40 rows.
                 if (mPageIndex==1){
                     //更新数量
                     mItemsCount = response.getTotal();
                     //清除所有数据
                     mItemsList.removeAll(mItemsList);
                     mItemsList.addAll(ClassUtil.convertItemList2ItemBean(response.getItemsList()));
                     mHandler.sendEmptyMessage(REFRESH);
                 }else {
                     mItemsList.addAll(ClassUtil.convertItemList2ItemBean(response.getItemsList()));
                     mHandler.sendEmptyMessage(LOADEMORE);
                 }

            }

            @Override
            public void onFailure(int ret, String errMsg) {
                //让footView不显示
                mMore = false;
                // On a page-1 failure the list is emptied and shown empty; on a later page the
                // loaded rows are kept and only the indicators are reset.
                if (mPageIndex==1){
                    mItemsList.clear();
                    mHandler.sendEmptyMessage(REFRESH);
                }else {
                    mHandler.sendEmptyMessage(LOADEMORE);
                }
            }
        });
    }



    /**
     * 根据品牌link获取商品列表
     * @param id
     */
    private void getItemByLink(int id){
        //创建请求对象
        final CsItem.GetItemListByWebsiteRequest.Builder builder = CsItem.GetItemListByWebsiteRequest.newBuilder();
        // Same request shape as the place query, but keyed by website id.
        builder.setWebsiteId(id).setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        //当前页码
        builder.setPageno(mPageIndex).setCurrencycode(AccountManager.getInstance().getCurrencyCode()).setCurrencyid(AccountManager.getInstance().getCurrencyId())
                .setLocalecode(AccountManager.getInstance().getLocaleCode());
        LogUtils.d("builderString",builder.toString());
        // Mirrors the place listener: page 1 replaces the list and total, later pages append, and
        // failures hide the load-more footer.
        INetEngineListener<CsItem.GetItemListByWebsiteResponse> listener = new INetEngineListener<CsItem.GetItemListByWebsiteResponse>() {
            @Override
            public void onSuccess(CsItem.GetItemListByWebsiteResponse response) {
                mMore = response.getMore();
                if (mPageIndex==1){
                    mItemsCount = response.getTotal();
                    //清堆所有数据
                    mItemsList.removeAll(mItemsList);
                    mItemsList.addAll(ClassUtil.convertItemList2ItemBean(response.getItemsList()));
                    mHandler.sendEmptyMessage(REFRESH);
                }else {
                    mItemsList.addAll(ClassUtil.convertItemList2ItemBean(response.getItemsList()));
                    mHandler.sendEmptyMessage(LOADEMORE);
                }
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                //让footView不显示
                mMore = false;
                if (mPageIndex==1){
                    mItemsList.clear();
                    mHandler.sendEmptyMessage(REFRESH);
                }else {
                    mHandler.sendEmptyMessage(LOADEMORE);
                }
            }
        };
        NetEngine.postRequest(builder,listener);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then only the two title ids are acted on.
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_title_left:
                finish();
                break;
            case R.id.img_title_right:
                //弹出菜单
                switchMenu();
                break;
        }
    }

    @Override
    protected View getAnchorView() {
        return mTitle;
    }

    /**
     * Unlike initData, any mode other than FROM_PLACE falls through to the link query here.
     */
    @Override
    public void onRefresh(RefreshListView refreshListView) {
        //表示从第一页加载
        mPageIndex=1;
        if (mState==FROM_PLACE){
            getItemByPlace(mId);
        }else {
            getItemByLink(mId);
        }
    }

    /**
     * The page number is raised before the request, so the callbacks see a page above 1 and append
     * rather than replace.
     */
    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        //更改当前页
        mPageIndex++;
        if (mState==FROM_PLACE){
            getItemByPlace(mId);
        }else {
            getItemByLink(mId);
        }
    }
}
