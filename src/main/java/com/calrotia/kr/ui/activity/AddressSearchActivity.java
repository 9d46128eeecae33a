/*
 * Shows paged address search results for a key passed in the intent, requesting pages through the
 * AddressManager singleton and redrawing the list when a bus event of type 76 reports a response.
 * initView wires the title bar and the list, then calls initData, which reads the extras and
 * triggers autoRefresh; the list's refresh callback then asks for page 1. onLoadMore asks for the
 * next page only while the last response said more exist. Tapping a row either hands the address
 * back to the caller as a result (choose mode) or opens the address editor. Events 77 and 78
 * re-run initData on success.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AddressManager;
import com.calrotia.kr.ui.adapter.AddressManagerAdapter;
import com.calrotia.kr.ui.view.RefreshListView;
import com.calrotia.kr.ui.view.TitleBarView;

import jalrotia.CsAddress;

/**
 * 功能：地址搜索結果;
 */
public class AddressSearchActivity extends BaseActivity implements RefreshListView.OnRefreshListener,AdapterView.OnItemClickListener{
    private   RefreshListView mRfl_in_search_result;
    private View mRootView;
    private TextView mTv_in_search_result_item_head_query,mTv_in_search_result_item_head_total;//搜索条件,搜索结果个数
    public static final  String KEY_SEARCH_KEY = "SEARCH_KEY";
    public static final String KEY_IS_CHOOSE = "IS_CHOOSE";
    public static final int AddressResultCode = 100;
    private boolean mIsChooseType = false;
    /**
     * Page number of the last request, starting at 1; reset by onRefresh and advanced by
     * onLoadMore.
     */
    private int mPageNum = 1;
    private String mSearchKey = "";
    private AddressManagerAdapter mAddressManagerAdapter;
    private boolean mIsHaseMore = false;//是否有更多。
    @Override
    public View setInitView() {
        mRootView = View.inflate(this,R.layout.activity_address_search,null);
        return mRootView;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = (TitleBarView)mRootView.findViewById(R.id.title_in_search_result);
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        TextView textView = titleBarView.getmTv_in_title_back_tv();
        textView.setText(getString(R.string.address_manager));
        textView.setOnClickListener(this);
        mRfl_in_search_result = (RefreshListView)mRootView.findViewById(R.id.rfl_in_search_result);
        mRfl_in_search_result.setOnRefreshListener(this);
        mRfl_in_search_result.setOnItemClickListener(this);
        mTv_in_search_result_item_head_query = (TextView)mRootView.findViewById(R.id.tv_in_search_result_item_head_query);
        mTv_in_search_result_item_head_total = (TextView)mRootView.findViewById(R.id.tv_in_search_result_item_head_total);
        initData();
    }

    /**
     * 处理界面数据
     */
    private void  initData(){
        // The dialog stays up until event 76 arrives, which dismisses it after 600 ms whether the
        // request succeeded or not.
        showProgressDiaLog(5, null);
        mSearchKey =getIntent().getStringExtra(KEY_SEARCH_KEY);
        mIsChooseType = getIntent().getBooleanExtra(KEY_IS_CHOOSE, false);
        mTv_in_search_result_item_head_query.setText(getString(R.string.search_result_head_title,mSearchKey));
        mRfl_in_search_result.autoRefresh();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_in_title_back_tv:
                finish();

        }
    }



    @Override
    public void onRefresh(RefreshListView refreshListView) {
        // Restarting at page 1 makes a pull-to-refresh replace the paging state, so the next
        // load-more asks for page 2 again.
        mPageNum = 1;
        AddressManager.getInstance().getCustomerAddressListRequest(mPageNum, mSearchKey);

    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        // mIsHaseMore comes from the latest event 76, so no page request is sent once the server
        // reports the last page.
        if(mIsHaseMore){
            // Pre-increment sends the next page and keeps it stored; after a refresh (page 1) the
            // first load-more requests page 2, the next one page 3.
            AddressManager.getInstance().getCustomerAddressListRequest(++mPageNum, mSearchKey);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

         // The clicked position is shifted down by one before indexing the shared mAddressesList,
         // so position 1 maps to the first address.
         CsAddress.CustomerAddress customerAddress = AddressManager.getInstance().mAddressesList.get(i-1);
        Intent intent = null;
        if(mIsChooseType){
            intent = new Intent();

        }else{
            //到编辑地址界面；
            intent = new Intent(this,AddNewAddressActivity.class);
        }
        //将地址信息传递过去
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", customerAddress);
        intent.putExtras(bundle);

        //true，代表是从商品确认页面过来的
        if(mIsChooseType){
            // In choose mode the caller receives result code 100 with the address under the
            // "address" extra, and this screen closes.
            setResult(AddressResultCode, intent);
            finish();
        }else{
            startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()){
            case 76://获取地址列表的返回
                mRfl_in_search_result.stopRefresh();
                mRfl_in_search_result.stopLoadMore(true);
                // The second boolean flag tells whether more pages exist; it both gates onLoadMore
                // and toggles the list's load-more footer.
                mIsHaseMore = event.getBooleanParam02();
                mRfl_in_search_result.setHasLoadMore(mIsHaseMore);
                if(event.getBooleanParam()){
                    // The adapter is built on the first successful response only; later responses
                    // reset its data list and notify it, keeping the same adapter on the list.
                    if(mAddressManagerAdapter==null){
                        mAddressManagerAdapter = new AddressManagerAdapter(this, AddressManager.getInstance().mAddressesList);
                        mRfl_in_search_result.setAdapter(mAddressManagerAdapter);
                    } else{
                        mAddressManagerAdapter.reSetDataList(AddressManager.getInstance().mAddressesList);
                        mAddressManagerAdapter.notifyDataSetChanged();
                    }
                    // The event's int value is shown as the total number of matches in the header.
                    mTv_in_search_result_item_head_total.setText(getString(R.string.search_result_brackets,event.getIntValue()));
                }else{
                    changeDiagLogAlertType(1,getString(R.string.string_for_send_requset_fail_02));
                }
                dissMissProgressDiaLog(600);
                break;
            case 77:
                if(event.getBooleanParam()){
                    initData();
                }else{
                    showProgressDiaLog(1,getString(R.string.string_for_send_requset_fail_02));
                    dissMissProgressDiaLog(500);
                }
                break;
            case 78:
                // Event 78 is acted on only when its string parameter names this exact class, so
                // other screens' events of this type are ignored here.
                if(getClass().getName().equals(event.getStrParam())) {
                    if (event.getBooleanParam()) {
                        initData();
                    } else {
                        changeDiagLogAlertType(1,getString(R.string.home_page_dialog_request_fail_02));
                        dissMissProgressDiaLog(500);
                    }
                }
                break;
        }
    }
}
