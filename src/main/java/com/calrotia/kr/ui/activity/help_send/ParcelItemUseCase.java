/*
 * Wraps three parcel-item requests, each built with the current user's base request and posted
 * through NetEngine. Each request reports its outcome to one IOperareResult on the main thread.
 * Delete and edit answer with the item id that the caller passed. Append answers with the id that
 * the server assigned. Every success carries the same saved-item text, and every failure carries
 * the server's message.
 */
package com.calrotia.kr.ui.activity.help_send;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.ItemAppendBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsParcel;

/**
 * Adds, edits and deletes the items of a parcel on the server. Results come on the main thread,
 * a success with a message to show.
 */
public class ParcelItemUseCase {

    /**
     * Only the id is sent; the response body is not read.
     */
    public void deleteItem(int itemId, IOperareResult result) {
        CsParcel.DelItemRequest.Builder builder = CsParcel.DelItemRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setItemId(itemId);
        NetEngine.postRequest(builder, new Listener<CsParcel.DelItemResponse>(itemId, result));
    }

    public void editItem(ItemAppendBean bean, IOperareResult result) {
        CsParcel.SendEdititemRequest.Builder builder = CsParcel.SendEdititemRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setItemId(bean.getmItemID());
        // Edit and append build the item body the same way through toItem.
        builder.setItem(toItem(bean));
        NetEngine.postRequest(builder, new Listener<CsParcel.SendEdititemResponse>(bean.getmItemID(), result));
    }

    public void appendItem(ItemAppendBean bean, final IOperareResult result) {
        CsParcel.AddItemRequest.Builder builder = CsParcel.AddItemRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setParcelId(bean.getmParcelId());
        builder.setItem(toItem(bean));
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.AddItemResponse>() {
            @Override
            public void onSuccess(CsParcel.AddItemResponse response) {
                // The new id comes from the response; a failure has none, so 0 is reported.
                post(result, true, response.getItemId(), UIUtils.getString(R.string.parcel_item_saved));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                post(result, false, 0, errMsg);
            }
        });
    }

    private static CsParcel.ParcelItemInfo toItem(ItemAppendBean bean) {
        // Copies text, declared price, quantity, material id, category id, brand and the full list
        // of image URLs into one item message.
        return CsParcel.ParcelItemInfo.newBuilder().setInfo(bean.getInfo()).setPrice(bean.getDeclarePrice())
                .setQty(bean.getCount()).setMatchtagid(bean.getMaterialId()).setMatchcategoryid(bean.getCategoryId())
                .setBrandname(bean.getBrandName()).addAllImages(bean.getUrls()).build();
    }

    private static void post(final IOperareResult result, final boolean success, final int itemID, final String msg) {
        // postTaskSafely runs onResult on the main thread, so callers may touch views there.
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                result.onResult(success, itemID, msg);
            }
        });
    }

    /** answers with the item's own id */
    private static class Listener<T extends com.google.protobuf.GeneratedMessage> implements INetEngineListener<T> {
        /**
         * Kept from the call because the response is not read for an id.
         */
        private final int mItemId;
        private final IOperareResult mResult;

        Listener(int itemId, IOperareResult result) {
            mItemId = itemId;
            mResult = result;
        }

        @Override
        public void onSuccess(T response) {
            post(mResult, true, mItemId, UIUtils.getString(R.string.parcel_item_saved));
        }

        @Override
        public void onFailure(int ret, String errMsg) {
            post(mResult, false, mItemId, errMsg);
        }
    }

    /**
     * itemID is the caller's id for delete and edit, the server's for append, and 0 for a failed
     * append.
     */
    public interface IOperareResult {
        void onResult(boolean success, int itemID, String msg);
    }
}
