/*
 * Checks the product detail screen and the screens it opens. Each test starts from a page opened
 * for item 7 with answers for its basic detail, purchase options, likers, comments and shipping
 * line, and the shared setup waits until all of these are shown. Tests then tap controls and read
 * back both the requests the backend got and what later screens show. Each opened screen is built
 * from the intent the page queued. Tests that need a different answer write it before the tap or
 * rebuild the page.
 */
package com.calrotia.kr.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.ShareActivity;
import com.calrotia.kr.ui.activity.ShareSelectActiviy;
import com.calrotia.kr.ui.activity.product_detail.CountryListActivity;
import com.calrotia.kr.ui.activity.product_detail.ProductDetailActivity;
import com.calrotia.kr.ui.activity.product_detail.ProductShippingActivity;
import com.calrotia.kr.ui.activity.shopping_cart.ShopCartActivity;
import com.calrotia.kr.ui.view.AlbumListDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import jalrotia.CsCart;
import jalrotia.CsItem;

public class ProductDetailTest extends ProductTest {
    /**
     * Replaced in the nameless-option test by a rebuilt page, so shown() always reads whichever
     * page is current.
     */
    private ProductDetailActivity page;

    @Before
    public void openProduct() throws Exception {
        // A default_price of 20000 at an exchange_rate of 0.00075 gives 15, shown as $15 beside
        // ₩20,000.
        respond("GetItemBasicDetailResponse", "item { itemid: 7 title: \"Wool scarf\" default_price: 20000"
                + " exchange_rate: 0.00075 currency_code: \"KRW\" like_count: 2 }"
                + " item_link { website_name: \"Scarf shop\" } item_images { image_url: \"\" }");
        // One attribute with two options; the setup waits for ll_extends to hold exactly one child
        // for it.
        respond("GetItemPurchaseDetailResponse", "item_extends { attr { attr_name: \"Colour\" attr_id: 1 }"
                + " options { option_name: \"Red\" option_id: 11 } options { option_name: \"Grey\" option_id: 12 } }"
                + " warehouse { name: \"Seoul\" desc: \"<p>Ships in 3 days</p>\" } seller { nickname: \"Kim\" }"
                + " item_product { min_qty: 1 max_qty: 5 }");
        respond("GetItemLikerListResponse", "likers { user { nickname: \"Ann\" full_region_name: \"Busan\" uin: 5 } }");
        respond("GetCommentListResponse", "total: 1 comments { user { nickname: \"Bo\" } content: \"Very warm\" }");
        respond("GetShippingInfoResponse", "shipping_des: \"Shipping 5 USD\"");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra(ProductDetailActivity.ITEM_ID, 7L);
        page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The page fills from several answers arriving on other threads, so the setup waits for a
        // piece of each before any test reads the page.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown().contains("Shipping 5 USD") && shown().contains("Ann") && shown().contains("Very warm")
                        && ((ViewGroup) page.findViewById(R.id.ll_extends)).getChildCount() == 1;
            }
        });
    }

    private String shown() {
        return texts(page.getWindow().getDecorView());
    }

    @Test
    public void theProductShowsPriceRateOptionsCommentsShippingAndLikers() {
        String shown = shown();
        // The loading cover must be gone once the answers are shown.
        assertEquals(View.GONE, page.findViewById(R.id.rl_loading).getVisibility());
        assertTrue(shown.contains("Wool scarf"));
        assertTrue(shown, shown.contains("$15"));
        assertTrue(shown, shown.contains("₩20,000"));
        // The rate words show the conversion with an equals sign.
        assertTrue(((TextView) page.findViewById(R.id.tv_rate_words)).getText().toString().contains("="));
        assertTrue(shown.contains("Colour:") && shown.contains("Grey"));
        assertTrue(shown.contains("Very warm") && shown.contains(page.getString(R.string.product_comment_count, 1)));
        // The warehouse description arrives as HTML, but only its text must show.
        assertTrue(shown.contains("Seoul") && shown.contains("Ships in 3 days"));
        assertTrue(shown.contains("Ann") && shown.contains("Busan"));
        assertTrue(shown.contains(page.getString(R.string.String_liker_count, 2)));
    }

    @Test
    public void aProductThatFailsToLoadSaysSoAndClosesItsScreen() throws Exception {
        // A non-zero ret in the head marks the basic detail answer as failed.
        respond("GetItemBasicDetailResponse", "head { ret: -1 }");
        final ProductDetailActivity failed = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                        .putExtra(ProductDetailActivity.ITEM_ID, 8L)).setup().get();

        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The page finishes on its own after the failure, and the toast is read only once
                // it has.
                return failed.isFinishing();
            }
        });
        assertEquals(failed.getString(R.string.string_for_send_requset_fail_02), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likingTheProductCountsOneMoreLiker() throws Exception {
        // The like_count was 2, so a successful like shows 3 and the button switches to the unlike
        // text.
        click(page.findViewById(R.id.btn_like_item));
        CsItem.LikeItemRequest like = awaitRequest(CsItem.LikeItemRequest.class);
        assertEquals(7, like.getItemId());
        // Opera 1 is a like.
        assertEquals(1, like.getOpera());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown().contains(page.getString(R.string.String_liker_count, 3));
            }
        });
        assertEquals(page.getString(R.string.String_for_home_item_unlike),
                ((TextView) page.findViewById(R.id.btn_like_item)).getText().toString());
    }

    @Test
    public void theChosenOptionQuantityAndNoteGoToTheCart() throws Exception {
        // The cart count answer is written first; after the item is added, the red dot must show
        // its 4.
        respond("GetCartInfoNumResponse", "num: 4");
        // ll_other opens the option panel, whose choices sit in fl_op_container.
        click(page.findViewById(R.id.ll_other));
        ViewGroup options = (ViewGroup) page.findViewById(R.id.fl_op_container);
        // Child 1 is the second option, Grey, with id 12.
        click(options.getChildAt(1));
        ((EditText) page.findViewById(R.id.et_order_message)).setText("Gift wrap");
        click(page.findViewById(R.id.btn_add_cart));

        CsCart.AppendSalesCartRequest add = awaitRequest(CsCart.AppendSalesCartRequest.class);
        assertEquals(7, add.getItemId());
        // The quantity stays at min_qty 1 because no counter is touched.
        assertEquals(1, add.getQty());
        assertEquals("Gift wrap", add.getNote());
        // Each chosen option is sent as a pair: K is the attribute id 1 and V is the option id 12.
        assertEquals(1, add.getExtendAttrs(0).getK());
        assertEquals(12, add.getExtendAttrs(0).getV());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "4".contentEquals(((TextView) page.findViewById(R.id.tv_red_point)).getText());
            }
        });
        click(page.findViewById(R.id.rl_cart));
        // The cart screen must be what the cart icon opens.
        Intent cart = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopCartActivity.class.getName(), cart.getComponent().getClassName());
    }

    @Test
    public void anOptionWithoutANameLeavesTheChosenOptionGoingToTheCart() throws Exception {
        // Adds a first option with no name and id 10, ahead of Red and Grey.
        respond("GetItemPurchaseDetailResponse", "item_extends { attr { attr_name: \"Colour\" attr_id: 1 }"
                + " options { option_id: 10 } options { option_name: \"Red\" option_id: 11 } options { option_name: \"Grey\" option_id: 12 } }"
                + " item_product { min_qty: 1 max_qty: 5 }");
        // Rebuilt with the same intent so the page reads the new purchase answer; the page from
        // the setup is left behind.
        page = Robolectric.buildActivity(ProductDetailActivity.class, page.getIntent()).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) page.findViewById(R.id.ll_extends)).getChildCount() == 1;
            }
        });
        click(page.findViewById(R.id.ll_other));
        // Child 1 must still send 12, the Grey option, so the id sent follows the option the user
        // picked whatever sits before it in the answer.
        click(((ViewGroup) page.findViewById(R.id.fl_op_container)).getChildAt(1));
        click(page.findViewById(R.id.btn_add_cart));

        assertEquals(12, awaitRequest(CsCart.AppendSalesCartRequest.class).getExtendAttrs(0).getV());
    }

    @Test
    public void theCartIconOpensTheCartsItems() throws Exception {
        // Prices are shown in dollars with two decimals: 15 becomes $15.00 and 9.5 becomes $9.50.
        respond("GetSalesCartListResponse", "items { subtitle: \"Wool scarf\" qty: 2 unit_price: 15"
                + " extends { attr { attr_name: \"Colour\" } options { option_name: \"Grey\" } } }"
                + " items { subtitle: \"Silk tie\" qty: 1 unit_price: 9.5 }");
        click(page.findViewById(R.id.rl_cart));
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        final ListView items = (ListView) cart.findViewById(R.id.lv_shop_cart);
        waitUntil(() -> rows(items).contains("Silk tie"));
        String rows = rows(items);
        // The title ends its own line, and the option shows as the attribute name, a colon and the
        // option name.
        assertTrue(rows, rows.contains("Wool scarf\n") && rows.contains("Colour: Grey") && rows.contains("$15.00"));
        // Quantity 2 is filled into the screen's counter text as a string.
        assertTrue(rows, rows.contains(String.format(cart.getString(R.string.String_order_commodity_counter), "2")));
        assertTrue(rows, rows.contains("$9.50"));
    }

    @Test
    public void theShippingLineShowsTheMethodsToTheUsersCountryThenToAChosenOne() throws Exception {
        // The first answer is for the user's own country; each method line is the name, two spaces
        // and the fee, so 4.5 shows as $4.50.
        respond("GetMatchShippingListResponse", "country_name: \"Korea\""
                + " shipping_list { shippingmethodstring: \"EMS\" shippingfee: 12 }"
                + " shipping_list { shippingmethodstring: \"Sea mail\" shippingfee: 4.5 }");
        click(page.findViewById(R.id.tv_product_shipping));
        final ProductShippingActivity shipping = Robolectric.buildActivity(ProductShippingActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        final ListView methods = (ListView) shipping.findViewById(R.id.lv_shipping_items);
        final TextView country = (TextView) shipping.findViewById(R.id.tv_country_name);
        waitUntil(() -> rows(methods).equals("EMS  $12.00\nSea mail  $4.50\n"));
        assertEquals("Korea", country.getText().toString());
        // The first shipping request names the product, item 7.
        assertEquals(7, got(CsItem.GetMatchShippingListRequest.class).get(0).getItemId());

        respond("GetCountryListResponse", "country_info_list { directory_country_name: \"Japan\" directory_country_code: \"JP\" }"
                + " country_info_list { directory_country_name: \"Spain\" directory_country_code: \"ES\" }");
        // Choosing a country opens the country list for a result.
        click(shipping.findViewById(R.id.tv_select_country));
        ShadowActivity.IntentForResult choose = shadowOf(shipping).getNextStartedActivityForResult();
        CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class, choose.intent).setup().get();
        final ListView list = (ListView) countries.findViewById(R.id.lv_body);
        waitUntil(() -> rows(list).contains("Japan") && rows(list).contains("Spain"));
        // Position 2 must pick the second country, Spain, as the later ES request checks.
        list.performItemClick(null, 2, 2);
        // The new answer is written before the result comes back, because the result makes the
        // screen ask again.
        respond("GetMatchShippingListResponse", "country_name: \"Spain\" shipping_list { shippingmethodstring: \"Air mail\" shippingfee: 20 }");
        // Robolectric does not pass the result back between activities built separately, so the
        // test hands the country screen's result code and intent to the shipping screen.
        shadowOf(shipping).receiveResult(choose.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        waitUntil(() -> rows(methods).equals("Air mail  $20.00\n"));
        assertEquals("Spain", country.getText().toString());
        // Index 1 is the request sent after the choice, and it carries the chosen country code.
        assertEquals("ES", got(CsItem.GetMatchShippingListRequest.class).get(1).getCountryCode());
    }

    @Test
    public void theProductGoesIntoTheChosenAlbum() throws Exception {
        respond("GetAlbumListResponse", "albums { album_id: 3 name: \"Summer\" } albums { album_id: 4 name: \"Winter\" }");
        click(page.findViewById(R.id.btn_add_album));
        final AlbumListDialog dialog = (AlbumListDialog) ShadowDialog.getLatestDialog();
        // The album list is looked up by the platform list id first, and otherwise by searching
        // the dialog's views.
        final ListView albums = (ListView) dialog.findViewById(android.R.id.list) != null
                ? (ListView) dialog.findViewById(android.R.id.list) : findList(dialog.getWindow().getDecorView());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(albums).contains("Winter");
            }
        });
        // Position 1 is the second album, Winter, with id 4.
        albums.performItemClick(null, 1, 1);
        CsItem.AddAlbumElementRequest add = awaitRequest(CsItem.AddAlbumElementRequest.class);
        assertEquals(4, add.getAlbumId());
        assertEquals(7, add.getItemId());
        // The dialog closes once the item is added, after the request has been seen.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sharingTheProductSendsItsImagesToAChatApp() throws Exception {
        // There are two image URLs, so the share screen's count must read 2; the caption goes out
        // as the sent text.
        respond("GetItemImageListResponse", "caption: \"Warm scarf\" item_image_url_list { image_url: \"http://127.0.0.1/i/a.jpg\" }"
                + " item_image_url_list { image_url: \"http://127.0.0.1/i/b.jpg\" }");
        click(page.findViewById(R.id.title_iv_right));
        // The image list is requested by the product's id, 7.
        assertEquals(7, awaitRequest(CsItem.GetItemImageListRequest.class).getMatchItemId());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The select screen starts only after the image answer arrives, so the test waits
                // until an activity start is queued.
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        ShareSelectActiviy select = Robolectric.buildActivity(ShareSelectActiviy.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // This option leads to the share screen built next.
        click(select.findViewById(R.id.tv_for_login_sina));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        assertTrue(texts(share.getWindow().getDecorView()).contains("共2张"));

        // Installing a package under the chat app's name lets the share screen find it and send.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(share.getPackageManager()).installPackage(wechat);
        click(share.findViewById(R.id.wxShareFriendLayout));
        Intent sent = shadowOf(share).getNextStartedActivity();
        // The intent targets the chat app's image share component, carries several images, and
        // sends the caption as text.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("Warm scarf", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Searches depth-first for the first ListView under the view, the view itself included, and
     * returns null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
