/*
 * Inflates view_product_buttom into itself and binds its like, add-cart and album buttons. The
 * getters hand them out so the page can attach listeners and state; the view keeps no logic of its
 * own.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.LikeButton;

/**
 * The bottom bar of the product page: like, share and add to an album. The page sets the
 * listeners.
 */
public class ProductButtomView extends LinearLayout {
    @BindView(R.id.btn_like_item)
    LikeButton mBtnLikeItem;
    @BindView(R.id.img_add_cart)
    LinearLayout mImgAddCart;
    @BindView(R.id.btn_add_album)
    TextView mBtnAddAlbum;

    public ProductButtomView(Context context) {
        this(context, null);
    }

    public ProductButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_product_buttom, this);
        // Binding must follow the inflate, or the @BindView fields would find no children.
        ButterKnife.bind(this);
    }

    public LikeButton getBtnLikeItem() {
        return mBtnLikeItem;
    }

    public View getImgAddCart() {
        return mImgAddCart;
    }

    public View getBtnAddAlbum() {
        return mBtnAddAlbum;
    }
}
