/*
 * Sends like and follow toggles for items and merchants to the server and, once the server
 * answers, flips the local bean's flag and count and announces the change. Each operation reads
 * the bean's current state, fills a request builder with the matching opera code and the account's
 * base user info, and posts it through NetEngine. On success the bean update, the listener
 * callback and the EventBus event all run inside a task handed to UIUtils.postTaskSafely. On
 * failure only the listener call goes through that task. The Activity overloads send nothing
 * unless AccountManager reports a logged-in user.
 */
package com.calrotia.kr.model;

import android.app.Activity;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.OperaRequestListener;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import jalrotia.CsItem;
import jalrotia.CsMerchant;

public class OperaRequestManager {
    /**
     * Lazily created single instance; the merchant methods are instance methods reached through
     * it, while the item methods are static.
     */
    private static OperaRequestManager ourInstance;

    public static OperaRequestManager getInstance() {
        if(ourInstance==null) ourInstance = new OperaRequestManager();
        return ourInstance;
    }

    private OperaRequestManager() {
    }

    /**
     * Login-gated entry point: when isUserLogin(activity) returns false, no request is sent and
     * the listener gets neither callback.
     */
    public static void operateLikeItem(final long itemId, final ItemBean itemBean, final Activity activity, final OperaRequestListener listener){
        if(AccountManager.getInstance().isUserLogin(activity)){
            operateLikeItem(itemId,itemBean,listener);
        }
    }

    public static void operateLikeItem(final long itemId, final ItemBean itemBean, final OperaRequestListener listener){
        // The state is captured before the request, so the success handler toggles from what was
        // sent, not from whatever the bean holds when the reply arrives.
        final boolean is_like = itemBean.is_like;
        // opera is 2 when the item is already liked and 1 otherwise, the same mapping the merchant
        // methods document as follow and cancel.
        int opera = is_like ? 2:1;
        CsItem.LikeItemRequest.Builder builder = CsItem.LikeItemRequest.newBuilder();
        builder.setItemId(itemId);
        builder.setOpera(opera);
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsItem.LikeItemResponse>() {
            @Override
            public void onSuccess(CsItem.LikeItemResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        AccountManager.getInstance().getUserCount();
                        // Example: is_like false with likeCount 5 sends opera 1 and leaves is_like
                        // true with count 6; the reverse case lowers the count by one.
                        itemBean.setIs_like(!is_like);
                        int likeCount = itemBean.getLikeCount();
                        if (is_like) {
                            itemBean.setLike_count(likeCount - 1);
                        } else {
                            itemBean.setLike_count(likeCount + 1);
                        }
                        if (listener != null)
                            listener.onOperaSuccess();
                        // The event is posted after the listener, inside the same task, and
                        // carries the updated bean.
                        EventBus.getDefault().post(new BusEvent(119, itemBean));
                    }
                });
            }

            @Override
            public void onFailure(final int ret, String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onOperaFailure();
                    }
                });
                // Unlike the listener call, this event is posted directly on the callback's thread
                // rather than inside the posted task, and it carries no bean.
                EventBus.getDefault().post(new BusEvent(120, null));
            }
        });
    }

    /**
     * Same login gate as the item variant; without a logged-in user nothing is sent and no
     * callback fires.
     */
    public void operateLikeMerchant(final long merChantId, final MerChantBean merChantBean, final Activity activity, final OperaRequestListener listener){
        if(AccountManager.getInstance().isUserLogin(activity)){
            operateLikeMerchant(merChantId,merChantBean,listener);
        }
    }

    public void operateLikeMerchant(final long merChantId, final MerChantBean merChantBean, final OperaRequestListener listener){
        CsMerchant.FollowMerchantRequest.Builder builder = CsMerchant.FollowMerchantRequest.newBuilder();
        // follow is read once here, so the opera code sent and the toggle applied on success both
        // come from the same state.
        final boolean follow = merChantBean.is_follow();
        int opera = follow ? 2 :1;//是否关注 1:关注2：取消关注
        builder.setOpera(opera);
        builder.setMerchantId(merChantId);
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsMerchant.FollowMerchantResponse>() {
            @Override
            public void onSuccess(CsMerchant.FollowMerchantResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        int follow_num = merChantBean.getFollow_num();
                        // Example: follow true with follow_num 10 sent opera 2, and this leaves
                        // is_follow false and follow_num 9.
                        merChantBean.setIs_follow(!follow);
                        if (follow) {
                            merChantBean.setFollow_num(follow_num - 1);
                        } else {
                            merChantBean.setFollow_num(follow_num + 1);
                        }
                        if (listener != null)
                            listener.onOperaSuccess();
                        AccountManager.getInstance().getUserCount();
                        KLog.i("like ? "+follow+" id = "+merChantId);
                        // The event carries true and the updated bean; the overload below posts
                        // the same code with adapterName added.
                        EventBus.getDefault().post(new BusEvent(127,true,merChantBean));
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onOperaFailure();
                    }
                });
                // The failure event joins ret and errMsg with no separator, so ret 3 with message
                // "x" gives "3x".
                EventBus.getDefault().post(new BusEvent(122,ret+errMsg));
            }
        });
    }

    /**
     * Same flow as the three-argument version with no login gate, differing only in passing
     * adapterName into the success event.
     */
    public void operateLikeMerchant(final long merChantId, final MerChantBean merChantBean, final OperaRequestListener listener, final String adapterName){
        CsMerchant.FollowMerchantRequest.Builder builder = CsMerchant.FollowMerchantRequest.newBuilder();
        final boolean follow = merChantBean.is_follow();
        int opera = follow ? 2 :1;//是否关注 1:关注2：取消关注
        builder.setOpera(opera);
        builder.setMerchantId(merChantId);
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsMerchant.FollowMerchantResponse>() {
            @Override
            public void onSuccess(CsMerchant.FollowMerchantResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        int follow_num = merChantBean.getFollow_num();
                        merChantBean.setIs_follow(!follow);
                        if (follow) {
                            merChantBean.setFollow_num(follow_num - 1);
                        } else {
                            merChantBean.setFollow_num(follow_num + 1);
                        }
                        if (listener != null)
                            listener.onOperaSuccess();
                        AccountManager.getInstance().getUserCount();
                        KLog.i("like ? "+follow+" id = "+merChantId);
                        EventBus.getDefault().post(new BusEvent(127,true,merChantBean,adapterName));
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onOperaFailure();
                    }
                });
                EventBus.getDefault().post(new BusEvent(122,ret+errMsg));
            }
        });
    }
}
