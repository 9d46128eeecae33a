/*
 * setInitView inflates and keeps the root view, and initView reads that root, so it relies on
 * setInitView having run first; it wires the title, search box, add button and list, shows a
 * progress dialog and calls the list's autoRefresh. onRefresh asks AddressManager for page 1 and
 * onLoadMore for the next page. BusEvent 76 sets the more-pages flag and the title count, and
 * either creates the adapter or resets it from AddressManager's shared mAddressesList. On success,
 * events 77 and 78 reload the list; on failure they show an error dialog. mIsShown is set by
 * onResume and onPause, and while the screen is covered it keeps events 76 and 77 from changing
 * it, apart from stopping the list's spinners.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AddressManager;
import com.calrotia.kr.ui.adapter.AddressManagerAdapter;
import com.calrotia.kr.ui.view.RefreshListView;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.SPUtils;

import jalrotia.CsAddress;

/**
 * 地址管理: the user's recipient addresses page by page, defaults first, with their total in the
 * title. A keyword opens AddressSearchActivity, "add" opens an empty AddNewAddressActivity and a
 * row opens its address in the editor. With IS_CHOOSE true a row (here or in the search) is
 * handed back to the caller with AddressSearchActivity.AddressResultCode and extra "address".
 * The list is loaded again whenever the screen comes back. Opening the book also loads the region
 * dictionary and asks the server for its changes.
 */
public class AddressManagerActivity extends BaseActivity implements RefreshListView.OnRefreshListener {
    /**
     * Filled by the ButterKnife binding rather than by findViewById, so it must be bound before
     * initView sets its listeners.
     */
    @BindView(R.id.rfl_in_address_manager)
    RefreshListView mRflInAddressManager;

    private View mRootView;
    private TextView mTvTitle;
    private EditText mEtSearch;
    private AddressManagerAdapter mAddressManagerAdapter;
    /**
     * Read once in initView; an absent extra gives false, which is browse mode, where a row opens
     * the editor instead of being returned.
     */
    private boolean mIsChooseType;
    /**
     * Comes from the second boolean of the last event 76; onLoadMore asks for another page only
     * while it is true.
     */
    private boolean mIsHasMore;
    /**
     * True only between onResume and onPause.
     */
    private boolean mIsShown;
    /**
     * The 1-based page asked for last: a refresh sets it to 1 and each load-more increments it
     * first, so a refresh followed by two load-mores asks for pages 1, 2 and 3.
     */
    private int mPageNum = 1;

    @Override
    public View setInitView() {
        // Kept so initView can look up the title, search and add views inside it.
        mRootView = View.inflate(this, R.layout.activity_address_manager, null);
        return mRootView;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = (TitleBarView) mRootView.findViewById(R.id.title_in_address_manager);
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        mTvTitle = titleBarView.getmTv_in_title_back_tv();
        mTvTitle.setText(getString(R.string.address_manager));
        mTvTitle.setOnClickListener(this);
        mEtSearch = (EditText) mRootView.findViewById(R.id.et_in_address_manager_search);
        mRootView.findViewById(R.id.tv_in_address_manager_search).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_in_address_manager_add).setOnClickListener(this);
        mRflInAddressManager.setOnRefreshListener(this);
        mRflInAddressManager.setOnItemClickListener(this);
        mIsChooseType = getIntent().getBooleanExtra(AddressSearchActivity.KEY_IS_CHOOSE, false);

        AddressManager addressManager = AddressManager.getInstance();
        // The region data is prepared only while the shared AddressManager has no country list
        // yet, so returning to this screen does not prepare it again.
        if (addressManager.mCountryList == null) {
            addressManager.prepareAddressData();
        }
        // the stored dictionary is brought up to date; a new one is stored first
        if ((boolean) SPUtils.get(this, "IS_ADDRESS_DB_READY", false)) {
            addressManager.getUpdateCountryAndRegionRequest();
        }
        // Dismissed in the event 76 handler, with 0 on success or after it is turned into an error
        // alert on failure.
        showProgressDiaLog(5, null);
        mRflInAddressManager.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_in_title_back_tv:
                finish();
                break;
            case R.id.tv_in_address_manager_search:
                // The keyword is trimmed, so an empty or whitespace-only search starts nothing.
                String key = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    Intent intent = new Intent(this, AddressSearchActivity.class);
                    intent.putExtra(AddressSearchActivity.KEY_SEARCH_KEY, key);
                    intent.putExtra(AddressSearchActivity.KEY_IS_CHOOSE, mIsChooseType);
                    // AddressResultCode serves as the request code here, but onActivityResult
                    // checks only the result code.
                    startActivityForResult(intent, AddressSearchActivity.AddressResultCode);
                }
                break;
            case R.id.tv_in_address_manager_add:
                // No "address" extra is passed, so the editor opens empty; no result is awaited,
                // and onRestart reloads the list when the user comes back.
                startActivity(new Intent(this, AddNewAddressActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshListView refreshListView) {
        // A pull to refresh always starts again from the first page.
        mPageNum = 1;
        AddressManager.getInstance().getCustomerAddressListRequest(mPageNum, null);
    }

    @Override
    public void onLoadMore(RefreshListView refreshListView) {
        // When the last result said there were no more pages, the request is skipped;
        // setHasLoadMore has already passed that flag to the list.
        if (mIsHasMore) {
            AddressManager.getInstance().getCustomerAddressListRequest(++mPageNum, null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // row 0 is the list's own header
        CsAddress.CustomerAddress customerAddress = mAddressManagerAdapter.mData.get(i - 1);
        // In choose mode the intent is a bare result for the caller; otherwise it targets the
        // editor with the tapped address filled in.
        Intent intent = mIsChooseType ? new Intent() : new Intent(this, AddNewAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", customerAddress);
        intent.putExtras(bundle);
        if (mIsChooseType) {
            setResult(AddressSearchActivity.AddressResultCode, intent);
            finish();
        } else {
            // Passes the number of rows loaded so far, which may be smaller than the count shown
            // in the title while pages remain.
            intent.putExtra("addressListSize", mAddressManagerAdapter.mData.size());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick made in the search screen is passed on unchanged to this screen's caller, and
        // this screen closes as well; any other result is ignored.
        if (resultCode == AddressSearchActivity.AddressResultCode) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsShown = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsShown = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart does not run on first creation, so this reload, made when returning from the
        // editor or the search, does not repeat the one in initView.
        mRflInAddressManager.autoRefresh();
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            // The spinners are stopped before the mIsShown check so they never keep spinning while
            // the screen is covered.
            case 76:
                mRflInAddressManager.stopRefresh();
                mRflInAddressManager.stopLoadMore(true);
                if (!mIsShown) break;
                // The second boolean is the more-pages flag; the first, checked next, is success,
                // and the int value is the count shown in the title.
                mIsHasMore = event.getBooleanParam02();
                mRflInAddressManager.setHasLoadMore(mIsHasMore);
                if (event.getBooleanParam()) {
                    // The adapter is made on the first successful result only; later results reset
                    // its data to AddressManager's list and notify it.
                    if (mAddressManagerAdapter == null) {
                        mAddressManagerAdapter = new AddressManagerAdapter(this, AddressManager.getInstance().mAddressesList);
                        mRflInAddressManager.setAdapter(mAddressManagerAdapter);
                    } else {
                        mAddressManagerAdapter.reSetDataList(AddressManager.getInstance().mAddressesList);
                        mAddressManagerAdapter.notifyDataSetChanged();
                    }
                    mTvTitle.setText(getString(R.string.address_manager) + getString(R.string.search_result_brackets, event.getIntValue()));
                    dissMissProgressDiaLog(0);
                } else {
                    // On failure the rows already shown stay as they are, and only the dialog
                    // turns into an error.
                    changeDiagLogAlertType(1, getString(R.string.string_for_send_requset_fail_02));
                    dissMissProgressDiaLog(600);
                }
                break;
            case 77:
                // Event 77 is ignored while the screen is covered; on success it reloads from the
                // first page.
                if (!mIsShown) break;
                if (event.getBooleanParam()) {
                    mRflInAddressManager.autoRefresh();
                } else {
                    showProgressDiaLog(1, getString(R.string.string_for_send_requset_fail_02));
                    dissMissProgressDiaLog(500);
                }
                break;
            case 78:
                // Event 78 counts only when its string names this class, so the same event sent
                // for another screen is ignored; it is not gated by mIsShown.
                if (getClass().getName().equals(event.getStrParam())) {
                    if (event.getBooleanParam()) {
                        mRflInAddressManager.autoRefresh();
                    } else {
                        showProgressDiaLog(1, getString(R.string.home_page_dialog_request_fail_02));
                        dissMissProgressDiaLog(500);
                    }
                }
                break;
        }
    }
}
