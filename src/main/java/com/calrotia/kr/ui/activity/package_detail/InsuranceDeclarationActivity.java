/*
 * Loads a parcel's items and its premium rate, lists the items for new values, and saves them. The
 * init answer sets mItems, the rate and the adapter together on the main thread, and enables
 * submit only when there are items, so submit runs only after those are set. A row's value is the
 * one typed on it, if any, else the value declared before; showSelectItems totals these values and
 * submit sends them. Network failures close the loading dialog and show the message through toast.
 */
package com.calrotia.kr.ui.activity.package_detail;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;

import jalrotia.CsParcel;

import java.util.List;

/**
 * Re-declares the values of a parcel's items for its insurance. Started for a result with the
 * extras PARCLE_ID (long) and "currency_id"; answers RESULT_OK once the values are saved.
 */
public class InsuranceDeclarationActivity extends BaseActivity {
    public static String PARCLE_ID = "parcle_id";

    private View mRootView;
    private long mParcelId;
    private String mCurrency;
    /**
     * A percentage: 1.5 means 1.5 per 100 of declared value.
     */
    private float mPremiumRate;
    /**
     * Null until the init answer arrives; showSelectItems treats null as no items.
     */
    private List<CsParcel.ReparcelItemInfo> mItems;
    private ParcelInsuranceItemsApadter mAdapter;
    private ListView mList;
    private TextView mTvTotal;
    private Button mBtnSubmit;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_insurance_declaration, null);
        return mRootView;
    }

    @Override
    public void initView() {
        ((TextView) mRootView.findViewById(R.id.title_tv_center)).setText(R.string.package_re_declaration);
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        mList = (ListView) mRootView.findViewById(R.id.lv_insurance_items);
        mTvTotal = (TextView) mRootView.findViewById(R.id.tv_insurance_total);
        mBtnSubmit = (Button) mRootView.findViewById(R.id.btn_insurance_submit);
        mBtnSubmit.setOnClickListener(this);
        // Stays disabled until the items have loaded.
        mBtnSubmit.setEnabled(false);
        mParcelId = getIntent().getLongExtra(PARCLE_ID, 0);
        mCurrency = getIntent().getStringExtra("currency_id");
        CsParcel.InitInsuranceDeclarationRequest.Builder builder = CsParcel.InitInsuranceDeclarationRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setParcelId(mParcelId);
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.InitInsuranceDeclarationResponse>() {
            @Override
            public void onSuccess(final CsParcel.InitInsuranceDeclarationResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mItems = response.getItemsList();
                        mPremiumRate = response.getPremiumrate();
                        mAdapter = new ParcelInsuranceItemsApadter(InsuranceDeclarationActivity.this, mItems, mCurrency);
                        mList.setAdapter(mAdapter);
                        // An empty parcel leaves submit disabled.
                        mBtnSubmit.setEnabled(!mItems.isEmpty());
                        showSelectItems();
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                toast(errMsg);
            }
        });
    }

    /** the value of item i: as re-declared on its row, else as declared before */
    private float declared(int i) {
        // The adapter's map is keyed by row index. A row with nothing typed has no entry and falls
        // back to the item's earlier value.
        Float value = ((ArrayMap<Integer, Float>) mAdapter.getDeclarePrices()).get(i);
        return value != null ? value : mItems.get(i).getDeclaredValue();
    }

    /** the total declared value and the premium it costs at the method's rate (percent) */
    public void showSelectItems() {
        // For example, values 120 and 80 at a rate of 1.5 show a total of 200 and a premium of 3.
        float total = 0;
        for (int i = 0; mItems != null && i < mItems.size(); i++) {
            total += declared(i);
        }
        mTvTotal.setText(getString(R.string.parcel_insurance_total, UIUtils.getCurrency(this, mCurrency, total),
                UIUtils.getCurrency(this, mCurrency, total * mPremiumRate / 100)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.btn_insurance_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Focus is cleared before the values are read, so no row is still being edited when they
        // are collected.
        View focused = getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
        CsParcel.SaveInsuranceDeclarationRequest.Builder builder = CsParcel.SaveInsuranceDeclarationRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setParcelId(mParcelId);
        for (int i = 0; i < mItems.size(); i++) {
            // Each item keeps its id and packed quantity; only the declared value may change.
            builder.addItems(CsParcel.ReparcelItemInfo.newBuilder().setParcelItemId(mItems.get(i).getParcelItemId())
                    .setQtyPack(mItems.get(i).getQtyPack()).setDeclaredValue(declared(i)));
        }
        showLoading();
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.SaveInsuranceDeclarationResponse>() {
            @Override
            public void onSuccess(CsParcel.SaveInsuranceDeclarationResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        // RESULT_OK tells the caller that the values are saved.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                toast(errMsg);
            }
        });
    }

    private void toast(final String msg) {
        // Posted to the main thread so the network callbacks can call it directly; it closes the
        // loading dialog before showing the message.
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                closeLoading();
                CustomToast.makeText(InsuranceDeclarationActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
