/*
 * Checks product rules one unit at a time rather than through whole screens. It covers the
 * quantity counter's bounds, sale price text in both currencies, liking and unliking with a
 * failing answer, and the followers request's header. It also checks the share screen when the
 * chat app is missing. Most tests call model or manager code directly and read the requests the
 * backend got.
 */
package com.calrotia.kr.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.model.OperaRequestManager;
import com.calrotia.kr.model.ShareManager;
import com.calrotia.kr.net.OperaRequestListener;
import com.calrotia.kr.ui.activity.ShareActivity;
import com.calrotia.kr.ui.activity.merchant_detail.MerchantDetailManager;
import com.calrotia.kr.ui.activity.product_detail.ProductManage;
import com.calrotia.kr.ui.view.MyNumberCounter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import jalrotia.CsItem;
import jalrotia.CsMerchant;

public class ProductRulesTest extends ProductTest {

    @Test
    public void theQuantityStaysWithinTheItemsBounds() throws Exception {
        MyNumberCounter counter = new MyNumberCounter(RuntimeEnvironment.getApplication());
        // The bounds are 2 to 3; three taps each way check that both ends hold.
        counter.init(2, 3);
        for (int i = 0; i < 3; i++) {
            // Child 2 raises the count, so from 2 three taps stop at 3.
            click(counter.getChildAt(2));
        }
        assertEquals(3, counter.getCurrentNumber());
        for (int i = 0; i < 3; i++) {
            // Child 0 lowers the count, so three taps stop at the lower bound of 2.
            click(counter.getChildAt(0));
        }
        assertEquals(2, counter.getCurrentNumber());
    }

    @Test
    public void aSalePriceShowsWithItsOriginalInBothCurrencies() {
        ItemBean item = new ItemBean();
        item.default_price = 20000;
        item.price = 15000;
        // At a rate of 0.001, 20000 becomes $20.00 and 15000 becomes $15.00.
        item.exchange_rate = 0.001f;
        item.currency_code = "KRW";
        List<String[]> prices = new ProductManage(Robolectric.buildActivity(Activity.class).get(), item).getSalePrices();
        // Entry 0 holds the dollar prices, original then sale, and entry 1 holds the won prices in
        // the same order.
        assertEquals(Arrays.asList("$20.00", "$15.00"), Arrays.asList(prices.get(0)));
        assertEquals(Arrays.asList("₩20,000", "₩15,000"), Arrays.asList(prices.get(1)));
    }

    @Test
    public void unlikingCountsOneFewerAndAFailedLikeChangesNothing() throws Exception {
        final ItemBean item = new ItemBean();
        item.itemid = 8;
        item.is_like = true;
        item.like_count = 5;
        // The item is already liked, so this call unlikes it; no listener is passed.
        OperaRequestManager.operateLikeItem(8, item, null);
        // Opera 2 is an unlike.
        assertEquals(2, awaitRequest(CsItem.LikeItemRequest.class).getOpera());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return item.like_count == 4;
            }
        });
        assertFalse(item.is_like);

        // A non-zero ret makes the next like request fail.
        respond("LikeItemResponse", "head { ret: -6 errmsg: \"ticket invalid\" }");
        final boolean[] failed = new boolean[1];
        OperaRequestManager.operateLikeItem(8, item, new OperaRequestListener() {
            @Override
            public void onOperaSuccess() {
            }

            @Override
            public void onOperaFailure() {
                // The array lets the listener set a flag that the waiting check reads.
                failed[0] = true;
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed[0];
            }
        });
        // The failure leaves the count and the like flag as they were before the call.
        assertEquals(4, item.like_count);
        assertFalse(item.is_like);
    }

    @Test
    public void theFollowersRequestLeavesTheUsersOwnHeaderAsItWas() throws Exception {
        // Asks for merchant 9's followers.
        MerchantDetailManager.getInstance().getMerchantFollowersRequest(9, 1);
        assertEquals(9, awaitRequest(CsMerchant.FollowersRequest.class).getSecond().getMid());
        // The setup clears the account's base request, so a mid of 0 there shows the merchant id
        // went only into the followers request.
        assertEquals(0, AccountManager.getInstance().getBaseUserRequest().getMid());
    }

    @Test
    public void withoutTheChatAppTheShareScreenSaysSoAndStays() throws Exception {
        // The share screen reads its images from this shared list, here a single URL, so its count
        // must read 1.
        ShareManager.urls = Arrays.asList("http://127.0.0.1/i/a.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra(ShareActivity.IS_WECHAT, ShareActivity.QQ);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // No package for the chat app is installed, so the send cannot start.
        click(share.findViewById(R.id.qqShareFriendLayout));
        assertEquals(share.getString(R.string.share_error_info), ShadowToast.getTextOfLatestToast());
        // The screen shows the error toast and stays open.
        assertFalse(share.isFinishing());
        assertTrue(texts(share.getWindow().getDecorView()).contains("共1张"));
    }
}
