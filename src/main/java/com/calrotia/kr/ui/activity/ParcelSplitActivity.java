/*
 * Loads the parcel's items from the server, lets the user pick items and adjust their counts and
 * prices through the adapter, and saves the split. initView reads the parcel, asks for its item
 * list, and on success builds the adapter on the UI thread. submit then walks that same list by
 * position, reading the adapter's count and price maps. Both server calls report failures through
 * toast, which also closes any loading indicator. The selection label and the submit button are
 * kept in step by showSelectItems, which runs again whenever the list is replaced or the overload
 * is called.
 */
package com.calrotia.kr.ui.activity;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.ReParcelItemBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.adapter.ParcelSplitItemsApadter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.ReParcelItemTransverter;

import de.greenrobot.event.EventBus;
import jalrotia.CsParcel;

import java.util.List;

/**
 * Splits a parcel: the items selected, with their counts and declared prices, move into a new
 * parcel. Started with a Bundle extra PARCEL_IREM that holds the parcel under the same key.
 */
public class ParcelSplitActivity extends BaseActivity {
    /**
     * Serves both as the intent extra name of the Bundle and as the key of the parcel inside it.
     */
    public static String PARCEL_IREM = "parcel_item";

    private View mRootView;
    private CsParcel.Parcel mParcel;
    /**
     * Null until the init request succeeds; its positions are the keys of the adapter's count and
     * price maps that submit reads.
     */
    private List<ReParcelItemBean> mItems;
    private ParcelSplitItemsApadter mAdapter;
    private ListView mList;
    private TextView mTvSelected;
    private Button mBtnSubmit;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_parcel_split, null);
        return mRootView;
    }

    @Override
    public void initView() {
        ((TextView) mRootView.findViewById(R.id.title_tv_center)).setText(R.string.package_split_parcel);
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        mList = (ListView) mRootView.findViewById(R.id.lv_split_items);
        mTvSelected = (TextView) mRootView.findViewById(R.id.tv_split_selected);
        mBtnSubmit = (Button) mRootView.findViewById(R.id.btn_split_submit);
        mBtnSubmit.setOnClickListener(this);
        Bundle bundle = getIntent().getBundleExtra(PARCEL_IREM);
        // The parcel must be read before the request below, which takes its id.
        mParcel = (CsParcel.Parcel) bundle.getSerializable(PARCEL_IREM);
        // Runs before any items exist, so it shows 0 selected and leaves submit disabled until the
        // list arrives.
        showSelectItems();
        CsParcel.InitReparcelRequest.Builder builder = CsParcel.InitReparcelRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setParcelId(mParcel.getParcelId());
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.InitReparcelResponse>() {
            @Override
            public void onSuccess(final CsParcel.InitReparcelResponse response) {
                // The list and the adapter are swapped in on the UI thread, since the network
                // callback is not assumed to run there.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mItems = ReParcelItemTransverter.transform(response.getItemsList());
                        mAdapter = new ParcelSplitItemsApadter(ParcelSplitActivity.this, mItems, mParcel);
                        mList.setAdapter(mAdapter);
                        // Recounts against the new list so the label and the button match any
                        // items that arrive already marked selected.
                        showSelectItems();
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // Shows the server's message on the UI thread; no item list is built, so submit
                // stays disabled.
                toast(errMsg);
            }
        });
    }

    /** the count of selected items; splitting needs at least one */
    public void showSelectItems() {
        // Counts only items whose isSelect is true; with no list yet the count stays 0.
        int selected = 0;
        if (mItems != null) {
            for (ReParcelItemBean item : mItems) {
                selected += item.isSelect() ? 1 : 0;
            }
        }
        mTvSelected.setText(getString(R.string.parcel_split_selected, selected));
        mBtnSubmit.setEnabled(selected > 0);
    }

    /** refresh redraws the rows after the adapter changed a selection */
    public void showSelectItems(boolean refresh) {
        // Without an adapter there are no rows to redraw, so only the count is refreshed.
        if (refresh && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        showSelectItems();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.btn_split_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Nothing is sent before the list has loaded, or when the adapter's check of the declared
        // numbers, called with both arguments null, fails.
        if (mAdapter == null || !mAdapter.checkDeclareNum(null, null)) {
            return;
        }
        // Both maps are keyed by position in mItems, not by item id.
        ArrayMap<Integer, Float> prices = (ArrayMap<Integer, Float>) mAdapter.getDeclarePrices();
        ArrayMap<Integer, Integer> counts = mAdapter.getDeclareNum();
        CsParcel.SaveReparcelRequest.Builder builder = CsParcel.SaveReparcelRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setParcelId(mParcel.getParcelId());
        for (int i = 0; i < mItems.size(); i++) {
            ReParcelItemBean item = mItems.get(i);
            if (item.isSelect()) {
                // A missing or zero count falls back to the item's own pack quantity; for example
                // counts {2: 3} sends 3 for row 2, while row 4 with no entry sends its
                // getQtyPack().
                Integer count = counts.get(i);
                // A missing price likewise falls back to the item's declared value; unselected
                // rows are never sent, whatever the maps hold.
                Float price = prices.get(i);
                builder.addItems(CsParcel.ReparcelItemInfo.newBuilder().setParcelItemId(item.getParcelItemId())
                        .setQtyPack(count != null && count != 0 ? count : item.getQtyPack())
                        .setDeclaredValue(price != null ? price : item.getDeclaredValue()));
            }
        }
        // Both callbacks close the loading indicator: onSuccess directly and onFailure through
        // toast.
        showLoading();
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.SaveReparcelResponse>() {
            @Override
            public void onSuccess(CsParcel.SaveReparcelResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        CustomToast.makeText(ParcelSplitActivity.this, R.string.parcel_split_done, Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new BusEvent(114, true));
                        finish();
                    }
                });
            }

            // Only the success path posts the event or closes the screen; on failure the user
            // stays here with the selections intact.
            @Override
            public void onFailure(int ret, String errMsg) {
                toast(errMsg);
            }
        });
    }

    /**
     * Serves both requests' failure paths; it runs on the UI thread and closes loading whether or
     * not it was shown.
     */
    private void toast(final String msg) {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                closeLoading();
                CustomToast.makeText(ParcelSplitActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
