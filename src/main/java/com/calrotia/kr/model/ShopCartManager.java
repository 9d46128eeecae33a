/*
 * Sends cart requests through NetEngine and moves each result onto the main thread with
 * UIUtils.postTaskSafely. The count request stores the number in the application object and posts
 * it as an event. Both add requests share AddListener, which shows a toast on the screen
 * registered through getInstance(context, application) and, after a successful add, requests the
 * count again.
 */
package com.calrotia.kr.model;

import android.content.Context;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.CartCommodityBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;

import de.greenrobot.event.EventBus;

import jalrotia.CsBase;
import jalrotia.CsCart;

import java.util.List;

/**
 * Cart requests: the number of items in the cart, which is kept in SysApplication and posted as
 * BusEvent 132, and adding an item or a group-buy item. An add is followed by a new count.
 */
public class ShopCartManager {
    /**
     * Created on first use and then reused; mContext is replaced on every getInstance(context,
     * application) call.
     */
    private static ShopCartManager sInstance;
    private Context mContext;

    private ShopCartManager() {
    }

    public static ShopCartManager getInstance() {
        if (sInstance == null) {
            sInstance = new ShopCartManager();
        }
        return sInstance;
    }

    /**
     * context is the screen that shows the add's result.
     */
    public static ShopCartManager getInstance(Context context, SysApplication application) {
        // Replaces the context for adds made from now on; listeners already created keep the
        // context they captured.
        getInstance().mContext = context;
        return sInstance;
    }

    public void getSaleCartCount() {
        CsCart.GetCartInfoNumRequest.Builder builder = CsCart.GetCartInfoNumRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsCart.GetCartInfoNumResponse>() {
            @Override
            public void onSuccess(final CsCart.GetCartInfoNumResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        ((SysApplication) UIUtils.getContext()).setQtyCount(response.getNum());
                        EventBus.getDefault().post(new BusEvent(132, response.getNum(), ""));
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
            }
        });
    }

    public void addToShopCart(CartCommodityBean bean) {
        CsCart.AppendSalesCartRequest.Builder builder = CsCart.AppendSalesCartRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest())
                .setItemId(bean.getItemID()).setQty(bean.getQty()).setNote(bean.getNote())
                .addAllExtendAttrs(bean.getExtendAttrs());
        NetEngine.postRequest(builder, new AddListener<CsCart.AppendSalesCartResponse>());
    }

    public void addCrowdToCartRequest(int crowdId, int itemId, int qty, String note, List<CsBase.PairIntInt> attrs) {
        CsCart.AddCrowdToCartRequest.Builder builder = CsCart.AddCrowdToCartRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest())
                .setCrowdId(crowdId).setItemId(itemId).setQty(qty).setNote(note).addAllExtendAttrs(attrs);
        NetEngine.postRequest(builder, new AddListener<CsCart.AddCrowdToCartResponse>());
    }

    /**
     * Tells the user how the add went; a done add asks the cart count again.
     */
    private class AddListener<T extends com.google.protobuf.GeneratedMessage> implements INetEngineListener<T> {
        /**
         * Captured when the listener is built, so the toast goes to the screen that started this
         * add even if another screen registers a context before the answer arrives.
         */
        private final Context mShower = mContext;

        @Override
        public void onSuccess(T response) {
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(mShower, R.string.product_cart_added, Toast.LENGTH_SHORT).show();
                }
            });
            // Called on the network thread right after the toast is posted, so the new count
            // request may go out before the toast shows.
            getSaleCartCount();
        }

        @Override
        public void onFailure(int ret, final String errMsg) {
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // errMsg is the text NetEngine passed to onFailure: either the server's errmsg
                    // or a local encode, send or decode message.
                    CustomToast.makeText(mShower, errMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
