/*
 * The shipping methods for one item to one country are shown. initView asks without a country, and
 * the answer names the country used. Tapping the country row opens CountryListActivity for a
 * result, and a returned code repeats the request for that country. Each answer replaces the
 * country name and every row; a failure shows the server's message as a toast.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.RatioLayout;

import jalrotia.CsBase;
import jalrotia.CsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipping table of a product (ITEM_ID) by country: a title bar, a banner, the chosen country
 * (tapping it opens the country list; the user's own at first) and the shipping methods to it.
 */
public class ProductShippingActivity extends BaseActivity {
    public static final String ITEM_ID = "item_id";
    /**
     * Matches the country list's result to its request in onActivityResult.
     */
    private static final int REQUEST_COUNTRY = 1;

    @BindView(R.id.title_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.title_tv_left)
    TextView mTvLeft;
    @BindView(R.id.title_tv_center)
    TextView mTvCenter;
    @BindView(R.id.title_tv_right)
    TextView mTvRight;
    @BindView(R.id.title_iv_right)
    ImageView mIvRight;
    @BindView(R.id.img_banner)
    ImageView mImgBanner;
    @BindView(R.id.img_country)
    ImageView mImgCountry;
    @BindView(R.id.tv_country_name)
    TextView mTvCountryName;
    @BindView(R.id.lv_shipping_items)
    ListView mLvShippingItems;
    @BindView(R.id.img_root)
    RatioLayout mImgRoot;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_product_shipping, null);
    }

    @Override
    public void initView() {
        mTvCenter.setText(R.string.String_delivery_method);
        // null means no country code is put in the request.
        getShippingList(null);
    }

    @OnClick({R.id.title_iv_left, R.id.title_tv_left, R.id.tv_select_country})
    @Override
    public void onClick(View view) {
        // The select-country row opens the country list; the two back controls in the title bar
        // finish.
        if (view.getId() == R.id.tv_select_country) {
            startActivityForResult(new Intent(this, CountryListActivity.class), REQUEST_COUNTRY);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled country list leaves the current table as it is.
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK) {
            getShippingList(data.getStringExtra(CountryListActivity.COUNTRY_CODE));
        }
    }

    /**
     * Asks the item's shipping methods to the country (null: the user's own) and shows them with
     * the country's name.
     */
    private void getShippingList(String countryCode) {
        AccountManager account = AccountManager.getInstance();
        CsItem.GetMatchShippingListRequest.Builder builder = CsItem.GetMatchShippingListRequest.newBuilder();
        // The item id comes from the starting intent; 0 when the extra is missing.
        builder.setItemId(getIntent().getLongExtra(ITEM_ID, 0)).setCurrencycode(account.getCurrencyCode())
                .setLocalecode(account.getLocaleCode()).setUserinfo(account.getBaseUserRequest());
        // Protobuf setters reject null, so the country is set only when one was picked.
        if (countryCode != null) {
            builder.setCountryCode(countryCode);
        }
        NetEngine.postRequest(builder, new INetEngineListener<CsItem.GetMatchShippingListResponse>() {
            @Override
            public void onSuccess(final CsItem.GetMatchShippingListResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The name comes from the answer, so the first load shows the country of
                        // the user's own that was used.
                        mTvCountryName.setText(response.getCountryName());
                        List<String> rows = new ArrayList<>();
                        for (CsBase.ShippingMethod method : response.getShippingListList()) {
                            // Each row is the method's name, two spaces, then the fee formatted by
                            // UIUtils.getCurrency.
                            rows.add(method.getShippingmethodstring() + "  "
                                    + UIUtils.getCurrency(ProductShippingActivity.this, method.getShippingfee()));
                        }
                        // A new adapter per answer, so the rows of a previous country are all
                        // replaced.
                        mLvShippingItems.setAdapter(new ArrayAdapter<>(ProductShippingActivity.this,
                                android.R.layout.simple_list_item_1, rows));
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // The error message goes to the user; the table shown before stays.
                showCustomerToastSafly(errMsg);
            }
        });
    }
}
