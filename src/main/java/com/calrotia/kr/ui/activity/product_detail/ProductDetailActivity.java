/*
 * Shows one product's detail screen and lets the user like, share, album, add to cart, buy or
 * start a group purchase for it. onCreate reads the item id from the intent, then requests the
 * basic detail, the liker list and the cart count. The basic-detail callback stores the item,
 * creates the ProductManage helper and starts the purchase-detail request, whose callback fills
 * the price and options panel through initButtomView. Network callbacks hand their view updates to
 * mHandler or runOnUiThread. The confirm panel slides open and shut by animating its height,
 * guarded by two flags, and a back press closes it before leaving the screen.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.CartCommodityBean;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.model.OperaRequestManager;
import com.calrotia.kr.model.ShareManager;
import com.calrotia.kr.model.ShopCartManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.ItemDetailActivity;
import com.calrotia.kr.ui.activity.PlacesProductActivity;
import com.calrotia.kr.ui.activity.crowd.AttendCrowdActivity;
import com.calrotia.kr.ui.activity.merchant_detail.MerChantDetailActivity02;
import com.calrotia.kr.ui.activity.shopping_cart.ShopCartActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.AlbumListDialog;
import com.calrotia.kr.ui.view.MyNumberCounter;
import com.calrotia.kr.ui.view.ProductExtendView;
import com.calrotia.kr.utils.ClassUtil;
import com.calrotia.kr.utils.WeakHandler;

import de.greenrobot.event.EventBus;

import jalrotia.CsBase;
import jalrotia.CsCrowd;
import jalrotia.CsItem;
import jalrotia.CsMerchant;

import java.util.List;

/**
 * Most state is filled in stages by the network callbacks, so fields such as mItem,
 * mProductManage, mWarehouse and mItemPlace stay null until their request has succeeded.
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the item id; it is read as a long, and a missing extra yields 0.
     */
    public static final String                   ITEM_ID = "item_id";
    /**
     * initData overwrites this initial value with the intent extra before any request reads it.
     */
    private long    mItemID             = 1900220L;

    @BindView(R.id.buttom_view)
    ProductButtomView mButtomView;

    @BindView(R.id.et_order_message)
    EditText                                     mEtOrderMessage;
    @BindView(R.id.tv_number_count)
    TextView                                     mTvNumberCount;


    @BindView(R.id.ll_extends)
    LinearLayout mLlExtends;

    @BindView(R.id.rl_header_img_container)
    RelativeLayout               mRlHeaderImgContainer;
    @BindView(R.id.sc_item_content)
    ScrollView    mScItemContent;
    public static final  String  TAG          = "ProductDetailActivity";

    /**
     * Set by the basic-detail response and handed to the header's image list.
     */
    private List<CsBase.ItemImage>               mItemImagesList;
    /**
     * Kept because startAnima resizes the confirm panel through updateViewLayout on this root, and
     * the panel's params are cast to FrameLayout.LayoutParams.
     */
    private FrameLayout                          mRootView;
    @BindView(R.id.middle_info)
    ProductInfoMiddleView            mMiddleInfo;
    @BindView(R.id.rl_comment_container)
    RelativeLayout mRlCommentContainer;
    @BindView(R.id.ll_likers)
    LinearLayout  mLlLikers;

    /**
     * Created in the basic-detail callback; getProductManage returns null before then.
     */
    private ProductManage    mProductManage;
    /**
     * Built from the basic-detail response; click handlers that read it assume that response has
     * already arrived.
     */
    private ItemBean               mItem;

    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    private ProductDetailHead mDetailHead;
    private List<CsBase.ItemExtend>              mItemExtendsList;
    private CsBase.ItemOffer mItemOffer;

    private List<CsBase.ItemOfferGroup>          mItemOfferGroupsList;
    private CsBase.Seller                        mSeller;

    private CsBase.ItemLink mItemLink;



    private CsBase.ItemPlace                     mItemPlace;
    private CsBase.Merchant          mLinksMerchant;
    private CsBase.Merchant          mPlaceMerchant;
    private AccountManager           mAccountManage;
    private CsBase.Warehouse mWarehouse;
    private CsBase.ItemProduct mItemProduct;
    private ProductDetailCommentHolder mProductDetailCommentHolder;
    /**
     * True while the confirm panel is open or opening; read by switchBottomState and
     * onBackPressed.
     */
    private boolean mIsOpenButtom;
    /**
     * True while the panel's height animation runs; switchBottomState ignores calls until the
     * animation ends or is cancelled.
     */
    private boolean  mIsOperaing;
    @BindView(R.id.ll_comfirm_info)
     LinearLayout  mLlComfirmInfo;
    @BindView(R.id.nu_count)
     MyNumberCounter  mNuCount;

    @BindView(R.id.btn_add_cart)
    TextView  mBtnAddCart;
    @BindView(R.id.tv_rate_words)
    TextView  mTvRateWorld;
    @BindView(R.id.tv_services_detail)
    TextView  mTvServicesDetail;
    @BindView(R.id.tv_store_location)
    TextView  mTvStoreLocation;
    @BindView(R.id.tv_store_name)
    TextView  mTvStoreName;

    @BindView(R.id.tv_liker_count)
    TextView mTvLikerCount;


    @BindView(R.id.tv_item_name)
    TextView               mTvItemName;
    @BindView(R.id.tv_item_price2_final)
    TextView               mTvItemPrice2Final;
    @BindView(R.id.tv_item_price2)
    TextView               mTvItemPrice2;
    @BindView(R.id.tv_red_point)
    TextView     mTvRedPoint;

    /**
     * Carries UI work from network callbacks onto the main thread.
     */
    private WeakHandler mHandler = new WeakHandler();
    /**
     * Note length limit; the counter shows this minus the typed length.
     */
    private int                                                mWordsCount = 200;
    @BindView(R.id.tv_ware_house_detail)
    TextView mTvWareHouseDetail;
    /**
     * Blocks a second like request until a bus event of type 119 or 120 clears it.
     */
    private boolean isLiking;


    @Override
    public View setInitView() {
        // Inflated with no parent and returned to the base class as the content view; the cast to
        // FrameLayout matches how startAnima uses it.
        mRootView = (FrameLayout) View.inflate(this, R.layout.activity_product_deails, null);
        return mRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, which reads the bound views right away.
        ButterKnife.bind(this);
        initData();
        // Letting the scroll view take focus before its children, and asking for focus on every
        // touch, pulls focus away from the note field when the content is touched.
        mScItemContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScItemContent.setFocusable(true);
        mScItemContent.setFocusableInTouchMode(true);
        mScItemContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                // Returning false leaves the touch unconsumed, so scrolling still works.
                return false;
            }
        });

    }

    private void initData() {
        // With no extra, the id is 0 and the requests below are sent for item 0.
        mItemID = getIntent().getLongExtra(ITEM_ID, 0);
        mAccountManage = AccountManager.getInstance();
        // The comment and header holders are attached before the requests start, because the
        // basic-detail callback calls initData on both.
        initComments();
        initHeaderView();
        getItemBase();
        getItemLikerList();
        initEvent();
        ShopCartManager.getInstance().getSaleCartCount();
    }

    private void initEvent() {
        // The activity itself handles these clicks; onClick routes them by view id.
        mMiddleInfo.setClickListener(this);
        mButtomView.getImgAddCart().setOnClickListener(this);
        // The like button gets its own listener, so its clicks never reach onClick.
        mButtomView.getBtnLikeItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeItem();
            }
        });
        mButtomView.getBtnAddAlbum().setOnClickListener(this);
        initEtOrder();
    }

    private void initEtOrder() {
        // Shows the full allowance of 200 before anything is typed.
        mTvNumberCount.setText(String.format(getResources().getString(R.string.String_word_number), mWordsCount));
        mEtOrderMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is 200 minus the current length, e.g. 15 characters shows 185;
                // at 203 characters it briefly shows -3 until afterTextChanged trims the text.
                mTvNumberCount.setText(String.format(getResources().getString(R.string.String_word_number),
                        mWordsCount - s.length()));

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming calls the watcher again with exactly 200 characters, which fails this
                // test, so there is no loop; the caret is moved to the end of the trimmed text.
                if (s.length() > 200) {
                    mEtOrderMessage.setText(s.subSequence(0, 200));
                    mEtOrderMessage.setSelection(200);
                }
            }
        });
    }


    private void initComments() {
        mProductDetailCommentHolder = new ProductDetailCommentHolder(this);
        mRlCommentContainer.addView(mProductDetailCommentHolder.getRootView());
    }

    /**
     * Runs from the purchase-detail callback, when mItem, mProductManage, mWarehouse and
     * mItemExtendsList are all set.
     */
    private void initButtomView() {
        List<String[]> salePrices = mProductManage.getSalePrices();
        mTvItemName.setText(mItem.getTitle());
        // Takes the second price entry; a two-element array is read as original then final price,
        // a single element as the only price.
        String[] prices = salePrices.get(1);

        mTvItemPrice2Final.setTextColor(Color.BLACK);
        if (prices.length > 1) {
            mTvItemPrice2.setText(prices[0]);
            mTvItemPrice2.setVisibility(View.VISIBLE);
            mTvItemPrice2.setTextColor(getResources().getColor(R.color.text_color_999));
            // Strikes through the original price so only the final price reads as current.
            mTvItemPrice2.setPaintFlags(mTvItemPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvItemPrice2.getPaint().setAntiAlias(true);
            mTvItemPrice2Final.setText(prices[1]);
        } else {
            mTvItemPrice2Final.setText(prices[0]);
            mTvItemPrice2.setVisibility(View.GONE);
        }

        String userCurrency = AccountManager.getInstance().getCurrencyCode();
        String itemCurrency = mItem.getCurrency_code();
        String sRate = getResources().getString(R.string.String_exchange_rate);

        // Builds both directions of the rate: one unit of the user's currency equals 1/rate of the
        // item's, then one unit of the item's equals rate of the user's; with a rate of 4, that is
        // 1 = 0.25 and then 1 = 4.
        String priceRate = UIUtils.getCurrency(this, userCurrency, 1f, 1, 0) + " = " + UIUtils.getCurrency(this,
                itemCurrency, 1f / mItem.getExchangeRate(), 1, -1);
        priceRate += "  ";
        priceRate += UIUtils.getCurrency(this, itemCurrency, 1f, 1, 0) + " = " + UIUtils.getCurrency(this,
                userCurrency, mItem.getExchangeRate(), 1, -1);

        SpannableStringBuilder sRateDetail = new SpannableStringBuilder();
        sRateDetail.append(sRate);
        sRateDetail.append(priceRate);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        // Only the label prefix is coloured black; the rate figures keep the view's own colour.
        sRateDetail.setSpan(colorSpan, 0, sRate.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvRateWorld.setText(sRateDetail);
        // The rate line is hidden when the item is priced in the user's own currency.
        if (mItem.getCurrency_code().equals(AccountManager.getInstance().getCurrencyCode())) {
            mTvRateWorld.setVisibility(View.GONE);
        }
        getProductManage().getServiceDes(mTvServicesDetail);
        mTvServicesDetail.setLineSpacing(6, 1);

        // The quantity counter is bounded by the item's minimum and maximum order quantity.
        mNuCount.init(mProductManage.getMinQty(), mProductManage.getMaxQty());
        // Add to cart is enabled only when ProductManage reports the item can be bought now.
        mBtnAddCart.setEnabled(mProductManage.isBuyNow());

        // Clears and rebuilds one option view per extend entry; addCart later reads the selection
        // from each child in this order. With a null or empty list, existing views are left as
        // they are.
        if (mItemExtendsList != null && mItemExtendsList.size() > 0) {
            mLlExtends.removeAllViews();
            for (int i = 0; i < mItemExtendsList.size(); i++) {
                CsBase.ItemExtend itemExtend = mItemExtendsList.get(i);
                ProductExtendView extendView = new ProductExtendView(this);
                extendView.showOption(itemExtend);
                mLlExtends.addView(extendView);
            }
        }
        // Needs mWarehouse from the same purchase-detail response.
        showHouse();
    }

    private void initHeaderView() {
        mDetailHead = new ProductDetailHead(this);
        mRlHeaderImgContainer.addView(mDetailHead.getRootView());
    }

    @OnClick({R.id.rl_cart, R.id.title_iv_left, R.id.title_iv_right, R.id.title_iv_right_home, R.id.ll_other,
            R.id.rl_store_root, R.id.btn_add_cart, R.id.btn_crowd, R.id.btn_buy_now})
    @Override
    public void onClick(View view) {
        // Both ll_other and btn_buy_now only toggle the confirm panel; the purchase itself goes
        // through btn_add_cart.
        switch (view.getId()) {
            case R.id.rl_cart:
                Intent intent = new Intent(this, ShopCartActivity.class);
                intent.putExtra("fromWhere", 2);
                startActivity(intent);
                break;
            case R.id.ll_other:
                switchBottomState();
                break;
            case R.id.rl_store_root:
                goShopping();
                break;
            case R.id.tv_product_detail:
                start2ProductDetail();
                break;

            case R.id.btn_add_cart:
                addCart();
                break;
            case R.id.btn_crowd:
                initCrowd();
                break;
            // The add-cart image on the bottom bar opens sharing, the same as the title share
            // icon.
            case R.id.img_add_cart:
                ShareManager.init(mItem.itemid, this);
                break;

            case R.id.title_iv_left:
                onBackPressed();
                break;
            case R.id.title_iv_right:
                ShareManager.init(mItem.itemid, this);
                break;

            case R.id.title_iv_right_home:
                // Posts a bus event of type 42 with no payload for other listeners to handle.
                EventBus.getDefault().post(new BusEvent(42, null));
                break;
            case R.id.btn_add_album:
                AlbumListDialog albumListDialog = new AlbumListDialog(this, mItem);
                albumListDialog.show();
                break;
            case R.id.btn_buy_now:
                switchBottomState();
                break;
        }
    }

    /**
     * First request of the screen; its success drives the rest of the loading sequence.
     */
    public void getItemBase() {
        CsItem.GetItemBasicDetailRequest.Builder builder = CsItem.GetItemBasicDetailRequest.newBuilder();
        builder.setItemId(mItemID).setCurrencycode(mAccountManage.getCurrencyCode())
                .setLocalecode(mAccountManage.getLocaleCode()).setCurrencyid(mAccountManage.getCurrencyId()).
                setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsItem.GetItemBasicDetailResponse>() {
            @Override
            public void onSuccess(CsItem.GetItemBasicDetailResponse response) {
                mItemLink = response.getItemLink();
                mItemPlace = response.getItemPlace();
                mItemImagesList = response.getItemImagesList();
                mItem = ClassUtil.convertItem2ItemBean(response.getItem());
                mMiddleInfo.setmItemBean(mItem);
                // The purchase-detail request is sent only once the item is known; its callback
                // uses getProductManage, which the next line assigns.
                getItemPurchaseDetail();
                mProductManage = new ProductManage(ProductDetailActivity.this, mItem);
                mProductManage.getSalePrices();

                // View updates run on the main thread; the header, like state, comments and store
                // name all depend on mItem and mItemPlace from this response.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDetailHead.setImageSize(mItem.getImageRatio());
                        mDetailHead.initData(mItemImagesList);
                        showItemIsLike();
                        mProductDetailCommentHolder.initData(mItem);
                        formatStoreName();
                        // The loading overlay is hidden only here; a failed request closes the
                        // screen instead.
                        mRlLoading.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                Log.d(TAG, errMsg);
                // Without the item there is nothing to show or act on.
                showCustomerToastSafly(getString(R.string.string_for_send_requset_fail_02));
                // finish is posted to the handler so it runs on the main thread after the toast
                // has been requested.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * A place id above 0 means the item comes from a physical place; otherwise the linked website
     * supplies the names. The location label is only ever shown here, never hidden.
     */
    private void formatStoreName() {
        if (mItemPlace.getPlaceId() > 0) {
            if (mItemPlace.getPlaceMarket() != null) {
                mTvStoreLocation.setVisibility(View.VISIBLE);
                mTvStoreLocation.setText(mItemPlace.getPlaceMarket());
            }
            mTvStoreName.setText(mItemPlace.getPlaceName());
        } else {
            if (mItemLink.getWebsiteMarket() != null) {
                mTvStoreLocation.setVisibility(View.VISIBLE);
                mTvStoreLocation.setText(mItemLink.getWebsiteMarket());
            }
            // Falls back to the website URL when the site has no name.
            String s = mItemLink.getWebsiteName() != null ? mItemLink.getWebsiteName() : mItemLink.getWebsiteUrl();
            mTvStoreName.setText(s);
        }

    }

    /**
     * Fills the offer, warehouse, seller, product and option data that initButtomView and
     * ProductManage need.
     */
    public void getItemPurchaseDetail() {
        CsItem.GetItemPurchaseDetailRequest.Builder builder = CsItem.GetItemPurchaseDetailRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.
                setItemId(mItemID).setCurrencycode(mAccountManage.getCurrencyCode()).
                setCurrencyid(mAccountManage.getCurrencyId())
                .setLocalecode(mAccountManage.getLocaleCode());

        NetEngine.postRequest(builder, new INetEngineListener<CsItem.GetItemPurchaseDetailResponse>() {
            @Override
            public void onSuccess(CsItem.GetItemPurchaseDetailResponse response) {
                mItemExtendsList = response.getItemExtendsList();
                mItemOffer = response.getItemOffer();
                mWarehouse = response.getWarehouse();
                mItemOfferGroupsList = response.getItemOfferGroupsList();
                mSeller = response.getSeller();
                mItemProduct = response.getItemProduct();

                // The ProductManage setters return the manager, so all four values are applied in
                // one chain.
                getProductManage().setItemOffer(mItemOffer).setItemProduct(mItemProduct).setSeller(mSeller)
                        .setItemOfferGroupsList(mItemOfferGroupsList);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The middle info view is refreshed before the bottom panel is built from
                        // the same data.
                        mMiddleInfo.notifyDataChange();
                        initButtomView();
                    }
                });

            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // On failure only a log line is written; the bottom panel is then never built.
                Log.d("product", errMsg);
            }
        });
    }

    /**
     * Only the first page of likers is requested.
     */
    public void getItemLikerList() {
        CsItem.GetItemLikerListRequest.Builder builder = CsItem.GetItemLikerListRequest.newBuilder();
        builder.setItemId(mItemID).setCurrencycode(mAccountManage.getCurrencyCode())
                .setCurrencyid(mAccountManage.getCurrencyId()).setLocalecode(mAccountManage.getLocaleCode())
                .setUserinfo(AccountManager.getInstance().getBaseUserRequest());

        builder.setPageno(1);
        NetEngine.postRequest(builder, new INetEngineListener<CsItem.GetItemLikerListResponse>() {
            @Override
            public void onSuccess(CsItem.GetItemLikerListResponse response) {
                final List<CsItem.Liker> likersList = response.getLikersList();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each liker is appended as a new view; nothing is cleared, so a second
                        // successful response would add the likers again.
                        for (CsItem.Liker liker : likersList) {
                            ProductFollowerView followerView = new ProductFollowerView(ProductDetailActivity.this);
                            followerView.setLiker(liker);
                            mLlLikers.addView(followerView);
                            followerView.notifyDataChange();
                        }
                    }
                });

            }



            @Override
            public void onFailure(int ret, String errMsg) {
                Log.d(TAG, errMsg);
            }
        });
    }



    /**
     * Does nothing for a logged-out user or while a like request is pending. The button first
     * switches to state 3 when the item is already liked and to state 1 otherwise, and its final
     * state is set when the result arrives as a bus event.
     */
    private void likeItem() {
        boolean isLogin = AccountManager.getInstance().isUserLogin(this);
        if (!isLogin) {
            return;
        }
        if (isLiking) {
            return;
        }
        isLiking = true;
        if (mItem.is_like) {
            mButtomView.getBtnLikeItem().switchState(3);
        } else {
            mButtomView.getBtnLikeItem().switchState(1);

        }
        OperaRequestManager.operateLikeItem(mItemID, mItem, this, null);
    }

    private void showItemIsLike() {

        // The count label appears only for a positive count, formatted through a string resource.
        int count = mItem.getLikeCount();
        if (count > 0) {
            mTvLikerCount.setVisibility(View.VISIBLE);
            String sCount = getString(R.string.String_liker_count, count);
            mTvLikerCount.setText(sCount);
        } else {
            mTvLikerCount.setVisibility(View.GONE);

        }
        // Button state 0 is used when the item carries the like field and state 2 when it does
        // not.
        if (mItem.hasIsLike()) {
            mButtomView.getBtnLikeItem().switchState(0);
        } else {
            mButtomView.getBtnLikeItem().switchState(2);

        }
    }

    /**
     * Each event type is checked separately, so one event runs every branch whose test it passes.
     */
    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        if (event.getType() == 132) {
            showCartsItemCount(event.getIntParam());
        }
        if (event.getType() == 119) {
            isLiking = false;
            ItemBean param = (ItemBean) event.getParam();
            // Like results for other items are ignored, but isLiking is still cleared.
            if (mItem.itemid == param.getItemid()) {
                mItem.is_like = param.is_like;
                mItem.like_count = param.like_count;
                showItemIsLike();
            }
        }
        if (event.getType() == 120) {
            isLiking = false;
            showItemIsLike();
        }
        // Reviews for other items are ignored; for this item the count is bumped before the list
        // reloads.
        if (event.getType() == BusEvent.REVIEW_IMG_SUCESS && event.getIntParam() == mItem.getItemid()) {
            mProductDetailCommentHolder.addCount();
            mProductDetailCommentHolder.refreshComments();
        }
        // Type 9 events make the comment holder reload shipping information.
        if (event.getType() == 9) {
            mProductDetailCommentHolder.getProductShipping();
        }
    }
    private void showCartsItemCount(int count) {
        if (count > 0) {
            // The badge shows the number as text and is hidden for zero or negative counts.
            mTvRedPoint.setText("" + count);
            mTvRedPoint.setVisibility(View.VISIBLE);
        } else {
            mTvRedPoint.setVisibility(View.GONE);
        }
    }


    /**
     * Returns null until the basic-detail response has arrived.
     */
    public ProductManage getProductManage() {
        return mProductManage;
    }

    /**
     * Opens the panel to the full display height or closes it to 0; calls made while an animation
     * runs are ignored, and the open flag flips immediately rather than when the animation ends.
     */
    public void switchBottomState() {
        int height = getWindowManager().getDefaultDisplay().getHeight();
        if (!mIsOpenButtom && !mIsOperaing) {
            // The content scrolls back to the top before the panel grows over it.
            mScItemContent.smoothScrollTo(0, 0);
            startAnima(0, height);
            mIsOpenButtom = true;
        } else if (mIsOpenButtom && !mIsOperaing) {
            startAnima(height, 0);
            mIsOpenButtom = false;
        }
    }

    /**
     * Animates the confirm panel's height from fromWhere to toPlace over 200 ms, writing each
     * frame's value into its layout params.
     */
    public void startAnima(int fromWhere, int toPlace) {
        ValueAnimator animator = ValueAnimator.ofInt(fromWhere, toPlace);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLlComfirmInfo.getLayoutParams();
                params.height = height;
                mRootView.updateViewLayout(mLlComfirmInfo, params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The guard is set when the animation starts and cleared when it ends or is
                // cancelled.
                mIsOperaing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsOperaing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsOperaing = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, back closes it instead of leaving the screen.
        if (mIsOpenButtom) {
            switchBottomState();
        } else {
            super.onBackPressed();
        }

    }




    /**
     * 从商店通过LinkID获取商家ID
     */
    public void getMerchantByLinkID() {
        // Looks up the merchant behind the item's website link; if none is found, or the request
        // fails with no merchant stored yet, it opens the place-products screen in mode 2 with the
        // site name or URL.
        CsMerchant.GetMerchantDetailRequest.Builder builder = CsMerchant.GetMerchantDetailRequest.newBuilder();
        builder.setMerchantId(mItemLink.getMerchantId())
                .setLocalecode(AccountManager.getInstance().getLocaleCode()).
                setUserinfo(AccountManager.getInstance().getBaseUserRequest());

        NetEngine.postRequest(builder, new INetEngineListener<CsMerchant.GetMerchantDetailResponse>() {
            @Override
            public void onSuccess(CsMerchant.GetMerchantDetailResponse response) {
                mLinksMerchant = response.getMerchant();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLinksMerchant != null) {
                            goMerchantDetail(mLinksMerchant);
                        } else {
                            String s = mItemLink.getWebsiteName() != null ? mItemLink.getWebsiteName() :
                                    mItemLink.getWebsiteUrl();
                            goSerchItemByID(mItemLink.getWebsiteId(), 2, s);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, a merchant kept from an earlier successful lookup is still
                        // used.
                        if (mLinksMerchant != null) {
                            goMerchantDetail(mLinksMerchant);
                        } else {
                            String s = mItemLink.getWebsiteName() != null ? mItemLink.getWebsiteName() :
                                    mItemLink.getWebsiteUrl();
                            goSerchItemByID(mItemLink.getWebsiteId(), 2, s);
                        }
                    }
                });
            }
        });
    }

    /**
     * 从商店通过PlaceID获取商家ID
     */
    public void getMerchantByPlaceID() {
        // Same flow as the link lookup, but keyed by the place's merchant id, falling back to the
        // place-products screen in mode 1 with the place name.
        CsMerchant.GetMerchantDetailRequest.Builder builder = CsMerchant.GetMerchantDetailRequest.newBuilder();
        builder.setMerchantId(mItemPlace.getMerchantId())
                .setLocalecode(mAccountManage.getLocaleCode()).
                setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsMerchant.GetMerchantDetailResponse>() {
            @Override
            public void onSuccess(CsMerchant.GetMerchantDetailResponse response) {
                mPlaceMerchant = response.getMerchant();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlaceMerchant != null) {
                            goMerchantDetail(mPlaceMerchant);
                        } else {
                            goSerchItemByID(mItemPlace.getPlaceId(), 1,
                                    mItemPlace.getPlaceName());
                        }

                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlaceMerchant != null) {
                            goMerchantDetail(mPlaceMerchant);
                        } else {
                            goSerchItemByID(mItemPlace.getPlaceId(), 1,
                                    mItemPlace.getPlaceName());
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns early until the basic-detail response has set mItemPlace; a place id above 0 chooses
     * the place lookup, otherwise the website link lookup.
     */
    private void goShopping() {
        if (mItemPlace == null) {
            return;
        }
        if (mItemPlace.getPlaceId() > 0) {
            getMerchantByPlaceID();
        } else {
            getMerchantByLinkID();
        }
    }

    /**
     * 跳转至制定地点
     */
    private void goSerchItemByID(int id, int where, String name) {
        // The id, mode and display name are passed as extras for the place-products screen.
        Intent intent = new Intent(this, PlacesProductActivity.class);
        intent.putExtra(PlacesProductActivity.ID, id);
        intent.putExtra(PlacesProductActivity.FROM_WHERE, where);
        intent.putExtra(PlacesProductActivity.NAME, name);
        startActivity(intent);
    }

    /**
     * 跳转至商家详情
     */
    private void goMerchantDetail(CsBase.Merchant merchant) {
        Intent intent = new Intent(this, MerChantDetailActivity02.class);
        // The merchant detail screen receives only the merchant id, under the key "merchantId".
        long merchantid = merchant.getMerchantid();
        intent.putExtra("merchantId", merchantid);
        startActivity(intent);
    }

    /**
     * Builds a label line, then the warehouse line, then the description with <p> tags removed and
     * each </p> turned into a line break. For a locale containing "en" the label ends in "Shipped
     * out from"; otherwise the name is followed by a localized direct-mail string.
     */
    private void showHouse() {
        String sDelive = getResources().getString(R.string.String_delivery_method);
        String name = mWarehouse.getName();
        sDelive = sDelive + "\n";
        String hosedes;
        // contains matches any locale code with "en" anywhere in it.
        if (AccountManager.getInstance().getLocaleCode().contains("en")) {
            sDelive = sDelive +"Shipped out from";
            hosedes = sDelive +name+"\n" ;
        } else {
            hosedes =sDelive + name + " " + getString(R.string.String_Direct_Mail) + "\n";
        }
        hosedes = (hosedes + mWarehouse.getDesc().replace("<p>", "")).replace("</p>", "\n");

        SpannableString msp = new SpannableString(hosedes);
        // The black span covers sDelive, which in the English branch includes the "Shipped out
        // from" text.
        msp.setSpan(new ForegroundColorSpan(Color.BLACK), 0,sDelive.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bolds the first occurrence of the warehouse name in the combined text.
        msp.setSpan(new StyleSpan(Typeface.BOLD), hosedes.indexOf(name),
                hosedes.indexOf(name) + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWareHouseDetail.setText(msp);
    }

    public void start2ProductDetail() {
        Intent intent = new Intent(this, ItemDetailActivity.class);
        // The URL is the item-detail base plus the item id, then "/detail" with an empty decorator
        // and the user's locale code.
        String url = Constants.WebWiewUrl.getUrl(Constants.WebWiewUrl.ITEM_DETAIL)
                + mItem.getItemid() + "/detail?decorator=empty&localeCode=" +
                AccountManager.getInstance().getLocaleCode();
        intent.putExtra(ItemDetailActivity.URL, url);
        startActivity(intent);
    }

    /**
     * Does nothing for a logged-out user; otherwise sends the chosen quantity, the note and the
     * selected options to the shared cart manager.
     */
    private void addCart() {
        boolean userLogin = AccountManager.getInstance().isUserLogin(this);
        if (!userLogin) {
            return;
        }
        int number = mNuCount.getCurrentNumber();
        CartCommodityBean bean = new CartCommodityBean();
        bean.setQty(number);
        bean.setItemID(mItemID);
        bean.setNote(mEtOrderMessage.getText().toString());
        // Clears the bean's option list before the views' selections are added.
        bean.getExtendAttrs().clear();
        for (int i = 0; i < mLlExtends.getChildCount(); i ++) {
            // The cast holds because initButtomView adds only ProductExtendView children to this
            // layout.
            ProductExtendView chile = (ProductExtendView) mLlExtends.getChildAt(i);
            CsBase.PairIntInt currentOptionValue = chile.getCurrentOptionValue();
            // Options with no current selection are left out of the cart entry.
            if (currentOptionValue != null) {
                bean.addAttrs(currentOptionValue);
            }
        }
        ShopCartManager shopCartManager = ShopCartManager.
                getInstance(this, (SysApplication) getApplication());
        shopCartManager.addToShopCart(bean);
    }


    /**
     * Blocks a second crowd request while one is pending.
     */
    boolean initCrowing;
    /**
     * Alert types 2 and 3 open the crowd screen right away with crowd id 0, type 4 first sends an
     * initiate request, and any other type does nothing.
     */
    private void initCrowd() {
        switch (mItem.getAlertType()) {
            case 2:
            case 3:
                goAttendCrowd(mItem,0);
                break;
            case 4:
                getCrowdId();
                break;
            default:
                break;
        }
    }
    private void goAttendCrowd(ItemBean item,long croedId) {
        Intent intent = new Intent(this, AttendCrowdActivity.class);
        Bundle  bundle = new Bundle();
        bundle.putSerializable(AttendCrowdActivity.ITEM_BEAN,item);
        // The item goes into a Bundle that is stored under the same key as the item itself.
        intent.putExtra(AttendCrowdActivity.ITEM_BEAN,bundle);
        intent.putExtra(AttendCrowdActivity.CROWD_ID,croedId);
        startActivity(intent);
    }
    /**
     * Sends an initiate-crowd request for the current customer and item.
     */
    private void getCrowdId() {
        if (initCrowing) {
            return;
        }
        initCrowing = true;
        CsCrowd.InitiateCrowdRequest.Builder builder = CsCrowd.InitiateCrowdRequest.newBuilder();
        builder.setCustomerId(AccountManager.getInstance().mUin);
        builder.setMatchItemId(mItemID);
        NetEngine.postRequest(builder, new INetEngineListener<CsCrowd.InitiateCrowdResponse>() {
            @Override
            public void onSuccess(final CsCrowd.InitiateCrowdResponse response) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initCrowing = false;

                        // A "fail" flag shows the server's message, but the crowd screen opens
                        // either way with crowd id 0.
                        if (response.getFlag().equals("fail")) {
                            Toast.makeText(ProductDetailActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                        goAttendCrowd(mItem,0);
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // On failure the guard is cleared at once on the callback thread, while only the
                // toast, which shows a fixed message, is posted to the main thread.
                initCrowing = false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ProductDetailActivity.this,"发起拼单失败，重试试看",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }




}
