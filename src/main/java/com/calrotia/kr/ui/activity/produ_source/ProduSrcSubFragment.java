/*
 * Shows one merchant list, either followed, all or hot, in a pull-to-refresh list, chosen by the
 * "key" string in the fragment's arguments. initData reads the key and sends the first page
 * request through the data manager singleton. Results come back later as bus events in
 * onEventMainThread. On success, operateAdapterByType copies the manager's shared lists and maps
 * into this fragment's own copies, then either creates an adapter or refreshes the existing one.
 * mPageNum, mIsHasMore and mIsLoadingMore carry paging state between onRefresh, onLoadMore and the
 * result handlers.
 */
package com.calrotia.kr.ui.activity.produ_source;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseFragment;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.model.MerChantBean;
import com.calrotia.kr.ui.activity.product_detail.ProductDetailActivity;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.RefreshListView;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class ProduSrcSubFragment extends BaseFragment implements RefreshListView.OnRefreshListener{

    /**
     * The values the "key" argument may hold; getDataByType and getTitle treat any value other
     * than FOLLOWED or ALL as HOT.
     */
    public static final String KEY_FOLLOWED = "FOLLOWED";
    public static final String KEY_ALL = "ALL";
    public static final String KEY_HOT = "HOT";
    private View mRootView;
    private RefreshListView mRefreshListView;
    private ProduSrcAdapter produSrcAdapter;
    private ProduSrcMyFollowAdapter mProduSrcMyFollowAdapter;

    /**
     * Local copies that the ALL/HOT adapter reads; they are filled from the data manager's
     * collections on each successful result.
     */
    private List<MerChantBean> merchantsLocalList;
    private LongSparseArray<ItemBean> localMapForItems;
    private LongSparseArray<List<Long>> pairsList;
    private List<MerChantBean> followedMerchantBeans;

    /**
     * Page of the current request: reset to 1 by onRefresh, raised by onLoadMore, and lowered
     * again in onRequestFailed when a load-more fails.
     */
    private int mPageNum=1;
    private String mType="";
    /**
     * Taken from a success event's second boolean; while it is false, onLoadMore sends nothing.
     */
    private boolean mIsHasMore =false;
    private String mTitle;
    /**
     * True from a load-more request until its result, so that a failure knows to undo the page
     * increment.
     */
    private boolean mIsLoadingMore =false;


    /**
     * The bundle must hold a non-null "key" string, or initData throws a NullPointerException
     * through checkNotNull.
     */
    public static ProduSrcSubFragment getProduSrcSubFragmentInstance(Bundle bundle){
        ProduSrcSubFragment fragment=new ProduSrcSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void init() {

    }

    @Override
    protected void initTitleBar() {

    }



    @Override
    public View initView() {
        mRootView = View.inflate(getActivity(), R.layout.layout_produ_src_sub,null);
        mRefreshListView = (RefreshListView) mRootView.findViewById(R.id.rfl_produ_src_sub);
        mRefreshListView.setOnRefreshListener(this);
        return mRootView;
    }

    @Override
    public void initData() {
        mType=getArguments().getString("key");
        Preconditions.checkNotNull(mType,"ProduSrcSubFragment :key not null");
        // The request is only started here; the title comes back at once, while the data arrives
        // later as a bus event.
        mTitle=getDataByType(mType,1);
    }

    //根据类型去获取当前要求展示的标题，以及数据
    public String geFollowedTitleAndData(int pageNum){
        ProduSrcDataManager.getInstance().getProductSourceFollowed(pageNum, mType);
        return getString(R.string.title_produ_src_focus);
    }
    //根据类型去获取当前要求展示的标题，以及数据
    public String getAllTitleAndData(int pageNum){
        ProduSrcDataManager.getInstance().getProductSourceAll(mType,pageNum);
        return getString(R.string.title_produ_src_all);
    }
    //根据类型去获取当前要求展示的标题，以及数据
    public String getHotTitleAndData(int pageNum){
        ProduSrcDataManager.getInstance().getProductSourceHot(mType,pageNum);
        return getString(R.string.title_produ_src_hot);
    }
    //根据类型去获取当前要求展示的标题，以及数据
    public String getDataByType(String type,int pageNum){
        // Starts the request for the matching list and returns its title; FOLLOWED, then ALL, are
        // tested, and everything else falls to the hot request.
        return type.equals(KEY_FOLLOWED)?geFollowedTitleAndData(pageNum):mType.equals(KEY_ALL)?getAllTitleAndData(pageNum):getHotTitleAndData(pageNum);
    }
    /**
     * Works out the title lazily from the arguments without sending a request, using the
     * application context's resources instead of the fragment's getString.
     */
    public String getTitle(){
        if (mTitle==null){
            mType  = getArguments().getString("key");
            Preconditions.checkNotNull(mType, "ProduSrcSubFragment :key not null");
            mTitle = KEY_FOLLOWED.equals(mType)?SysApplication.getContext().getResources().getString(R.string.title_produ_src_focus):KEY_ALL.equals(mType)?
                    SysApplication.getContext().getResources().getString(R.string.title_produ_src_all):
                    SysApplication.getContext().getResources().getString(R.string.title_produ_src_hot);
        }
        return mTitle;
    }

    //=======回调监听================

    @Override
    public void onRefresh(RefreshListView refreshListView) {
        // Going back to page 1 makes operateAdapterByType rebuild the local containers and the
        // adapter instead of updating them.
        mPageNum=1;
        mIsLoadingMore=false;
        getDataByType(mType,mPageNum);
    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        // The page rises before the request, so a load-more from page 2 asks for page 3.
        if(mIsHasMore){
            mIsLoadingMore=true;
            getDataByType(mType,++mPageNum);
        }
    }

    //===============请求回调==================
    @Override
    public void onEventMainThread(BusEvent busEvent) {
        super.onEventMainThread(busEvent);
        // For 128, 129 and 130 the string parameter is the list type on success and the error text
        // on failure; a success is applied only when it names this fragment's type.
        switch (busEvent.getType()){
            case 122:
                CustomToast.makeText(getActivity(),busEvent.getStrParam(), 0).show();
                break;
            case 128:
            case 129:
                if (busEvent.getBooleanParam()) {//true
                    if (busEvent.getStrParam().equals(mType)) {
                        mIsHasMore = busEvent.getBooleanParam02();
                        operateAdapterByType(mIsHasMore, mType,busEvent.getStrParam());
                    }
                } else  {
                    CustomToast.makeText(getActivity(), busEvent.getStrParam(),
                            0).show();
                    // A failure names no type: 128 belongs to the ALL list, 129 to the HOT list.
                    if ((busEvent.getType() == 128 ? KEY_ALL : KEY_HOT).equals(mType)) {
                        onRequestFailed();
                    }
                }
                break;
            case 130:
                // Here the type check comes before the success flag, so failures are handled only
                // when the string parameter equals mType.
                if (mType.equals(busEvent.getStrParam())) {
                    if (busEvent.getBooleanParam()){
                        mIsHasMore=busEvent.getBooleanParam02();
                        operateAdapterByType(mIsHasMore, mType,busEvent.getStrParam());
                    }else {
                        CustomToast.makeText(getActivity(), busEvent.getStrParam(),
                                0).show();
                        onRequestFailed();
                    }
                }
                break;
            case 127:
                // Carries one updated merchant and the list type it belongs to.
                MerChantBean merChantBean=(MerChantBean)busEvent.getParam();
                String type=busEvent.getStrParam();
                accordTypeToOpera(merChantBean,type);
                break;
        }
    }

    /**
     * Example: a load-more for page 3 fails, so mPageNum goes back to 2 and the next load-more
     * asks for page 3 again; stopLoadMore(false) reports the failure where successes pass true.
     */
    private void onRequestFailed(){
        if (mIsLoadingMore){
            mPageNum--;
            mIsLoadingMore=false;
        }
        mRefreshListView.stopRefresh();
        mRefreshListView.stopLoadMore(false);
    }

    //===============请求结果回调==================

    private void accordTypeToOpera(MerChantBean merChantBean,String operaType){
        List<MerChantBean> operaMerChantBeans;
        if (KEY_FOLLOWED.equals(operaType)){
        }else {
            if (mType.equals(operaType)) {
                if (KEY_ALL.equals(operaType)) {
                    operaMerChantBeans = ProduSrcDataManager.getInstance().mAllMerChantBeanList;
                } else {
                    operaMerChantBeans = ProduSrcDataManager.getInstance().mHotMerChantBeanList;
                }
                int position = produSrcAdapter.mPosition;
                MerChantBean wantOperaMB = operaMerChantBeans.get(position);
                if (merChantBean != wantOperaMB) {
                    if (KEY_ALL.equals(operaType)) {
                        ProduSrcDataManager.getInstance().mAllMerChantBeanList.set(position, merChantBean);
                    } else {
                        ProduSrcDataManager.getInstance().mHotMerChantBeanList.set(position, merChantBean);
                    }
                    merchantsLocalList.set(position, merChantBean);
                }
                produSrcAdapter.notifyDataSetChanged();
            }
        }
    }

    public void operateAdapterByType(boolean isHasMore,String type,String typeName){
        mIsLoadingMore=false;
        //特殊处理我的品牌
        if (KEY_FOLLOWED.equals(type)){
            // On page 1, or while no adapter exists, a new list and adapter are built; on later
            // pages the list is cleared and refilled from the manager, whose list must therefore
            // hold every page loaded so far.
            if (mProduSrcMyFollowAdapter!=null&&mPageNum!=1){
                followedMerchantBeans.clear();
                followedMerchantBeans.addAll(ProduSrcDataManager.getInstance().mFollowedMerchantBeans);
                mProduSrcMyFollowAdapter.notifyDataSetChanged();
            }else {
                followedMerchantBeans=new ArrayList<>();
                followedMerchantBeans.addAll(ProduSrcDataManager.getInstance().mFollowedMerchantBeans);
                mProduSrcMyFollowAdapter=new ProduSrcMyFollowAdapter(getActivity(),followedMerchantBeans);
                mRefreshListView.setAdapter(mProduSrcMyFollowAdapter);
            }
            mRefreshListView.stopRefresh();
            mRefreshListView.stopLoadMore(true);
            mRefreshListView.setHasLoadMore(isHasMore);
            return ;
        }

        // The next three choices pick the manager's ALL or HOT structures by type; any type that
        // is not ALL takes the HOT ones.
        List<MerChantBean> tempLocalList;
        if (KEY_ALL.equals(type)){
            tempLocalList=ProduSrcDataManager.getInstance().mAllMerChantBeanList;
        }else {
            tempLocalList=ProduSrcDataManager.getInstance().mHotMerChantBeanList;
        }

        LongSparseArray<ItemBean> tempPLocalMapForItems;
        if (KEY_ALL.equals(type)){
            tempPLocalMapForItems=ProduSrcDataManager.getInstance().mLocalMapForAllItems;
        }else {
            tempPLocalMapForItems=ProduSrcDataManager.getInstance().mLocalMapForHotItems;
        }

        LongSparseArray<List<Long>> tempPairsList;
        if (KEY_ALL.equals(type)){
            tempPairsList=ProduSrcDataManager.getInstance().mAllMapForPairsProcessed;
        }else {
            tempPairsList=ProduSrcDataManager.getInstance().mHotMapForPairsProcessed;
        }

        // On page 1 new containers are made for a fresh adapter. On later pages the adapter keeps
        // the same objects: the list is replaced by the manager's full list, and the maps are
        // merged with parseMap.
        if (mPageNum==1) {
            merchantsLocalList = new ArrayList<>();
        }
        merchantsLocalList.clear();
        merchantsLocalList.addAll(tempLocalList);

        if (mPageNum==1) {
            localMapForItems = new LongSparseArray<>();
        }
        parseMap(tempPLocalMapForItems,localMapForItems);

        if (mPageNum==1) {
            pairsList = new LongSparseArray<>();
        }
        parseMap(tempPairsList,pairsList);
        // The local copies are updated either way, but the list view is changed only when typeName
        // equals this fragment's type.
        if (mType.equals(typeName)){
            if (produSrcAdapter!=null&&mPageNum!=1) {
                produSrcAdapter.notifyDataSetChanged();
            } else {
                produSrcAdapter = new ProduSrcAdapter(getActivity(), merchantsLocalList, localMapForItems, pairsList);
                produSrcAdapter.setmType(mType);
                mRefreshListView.setAdapter(produSrcAdapter);
            }
            mRefreshListView.stopRefresh();
            mRefreshListView.stopLoadMore(true);
            mRefreshListView.setHasLoadMore(isHasMore);
        }
    }

    /**
     * Puts every entry of the first array into the second; existing keys are overwritten and the
     * others are kept. Example: merging {5:a, 7:b} into {5:x, 9:c} gives {5:a, 7:b, 9:c}. The
     * values are stored by reference.
     */
    public<T> void parseMap(LongSparseArray<T> longSparseArray,LongSparseArray<T> opLongArray){
        for (int i = 0; i <longSparseArray.size() ; i++) {
            long key=longSparseArray.keyAt(i);
            opLongArray.put(key,longSparseArray.get(key));
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 跳转到商品详情页面
     */
    public void jumpToProductDetailActivity(long itemId){
        Intent intent=new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("item_id", itemId);
        startActivity(intent);
    }

}
