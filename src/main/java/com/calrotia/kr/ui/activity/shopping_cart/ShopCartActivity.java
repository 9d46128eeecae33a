/*
 * Builds the cart screen and sends one GetSalesCartListRequest through NetEngine while the view is
 * being inflated. The request carries the user's base request and currency code. On success, the
 * reply's item list becomes an OrderCommodityAdapter on the ListView, set from a task posted with
 * UIUtils.postTaskSafely. On failure, only the server's message is shown as a toast. There is no
 * paging, and nothing reloads the cart after setInitView.
 */
package com.calrotia.kr.ui.activity.shopping_cart;

import android.view.View;
import android.widget.ListView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.adapter.OrderCommodityAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.TitleBarView;

import jalrotia.CsCart;

/**
 * The shopping cart screen: the items of the user's cart, each with its options, quantity and
 * price.
 */
public class ShopCartActivity extends BaseActivity {
    /**
     * Assigned in setInitView before the request goes out, so it is already set when the success
     * task runs.
     */
    private ListView mLvCart;

    @Override
    public View setInitView() {
        View rootView = View.inflate(this, R.layout.activity_shop_cart, null);
        TitleBarView titleBarView = (TitleBarView) rootView.findViewById(R.id.shop_cart_title);
        titleBarView.setTitleText(getString(R.string.product_shop_cart));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        mLvCart = (ListView) rootView.findViewById(R.id.lv_shop_cart);
        // The list stays empty until the reply arrives, and it also stays empty if the request
        // fails.
        getSalesCartList();
        return rootView;
    }

    private void getSalesCartList() {
        CsCart.GetSalesCartListRequest.Builder builder = CsCart.GetSalesCartListRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest())
                .setCurrencycode(AccountManager.getInstance().getCurrencyCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsCart.GetSalesCartListResponse>() {
            @Override
            public void onSuccess(final CsCart.GetSalesCartListResponse response) {
                // The adapter is set from a task posted through UIUtils.postTaskSafely, not
                // directly inside the network callback.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mLvCart.setAdapter(new OrderCommodityAdapter(ShopCartActivity.this, response.getItemsList()));
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // The ret code is ignored; only errMsg reaches the user, and the list is left
                // without an adapter.
                showCustomerToastSafly(errMsg);
            }
        });
    }
}
