package com.calrotia.kr.ui.activity.shopping_cart;

import android.view.View;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;

/**
 * The shopping cart screen.
 */
public class ShopCartActivity extends BaseActivity {

    @Override
    public View setInitView() {
        TextView title = new TextView(this);
        title.setText(R.string.product_shop_cart);
        return title;
    }
}
