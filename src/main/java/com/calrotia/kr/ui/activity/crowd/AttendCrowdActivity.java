/*
 * Shows one item's group-buy ("crowd") page and lets a logged-in user join it by adding the item
 * to the cart and going on to the crowd order screen. initView wires the views, then initData
 * reads the ItemBean from the intent and starts a chain of two requests. getItemBase fills the
 * image header, name, price and exchange-rate line, then calls getItemCrowdDeatail. That request
 * stores the crowd, seller, warehouse, offer and product data in fields and fills the progress,
 * timer, seller/service text, option views, delivery text, button state and quantity bounds.
 * addCart and toCrowdOrder read those fields later, so they need the second response to have
 * arrived; addCart checks this through mCrowd. The cart badge is refreshed in onResume and by bus
 * events.
 */
package com.calrotia.kr.ui.activity.crowd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.CartCommodityBean;
import com.calrotia.kr.bean.CommoditysBean;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.model.ShareManager;
import com.calrotia.kr.model.ShopCartManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.ItemDetailActivity;
import com.calrotia.kr.ui.activity.ItemMoreInfoActivity;
import com.calrotia.kr.ui.activity.product_detail.ProductDetailHead;
import com.calrotia.kr.ui.activity.shopping_cart.ShopCartActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CrowdProgressDetail;
import com.calrotia.kr.ui.view.CrowdTimer;
import com.calrotia.kr.ui.view.FlowLayout;
import com.calrotia.kr.ui.view.MyNumberCounter;
import com.calrotia.kr.ui.view.OrderMessageView;
import com.calrotia.kr.ui.view.ProductExtendView;
import com.calrotia.kr.utils.ClassUtil;
import com.calrotia.kr.utils.CommonUtils;

import jalrotia.CsBase;
import jalrotia.CsCart;
import jalrotia.CsCrowd;
import jalrotia.CsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 參加團購的頁面
 */
public class AttendCrowdActivity extends BaseActivity {
    /**
     * Only the field declarations below are read in this file; the value 0 is set here and nowhere
     * else.
     */
    private int mCurrentSize = 0;
    // 商品名称
    private TextView mTvName;
    // 商品价格
    private TextView mTvPrice;
    //倒计时
    private CrowdTimer mCrowdTimer;
    //团购进度详情
    private CrowdProgressDetail mProgressDetail;
    //传递item的key
    public static String ITEM_BEAN = "item_bean";

    //传递crowdid的key
    public static String CROWD_ID = "crowd_id";
    // 头布局隱藏部分
    private TextView mTvRate;
    /**
     * Service-charge line, made visible only for offer type 2 in showSeller.
     */
    private TextView mTvServiceCharge;
    /**
     * Seller line; showSeller writes either the plain seller text or the seller text plus the
     * member-group rate line.
     */
    private TextView mTvBuyer;
    /**
     * Buyer's note; addCart and toCrowdOrder both read its message.
     */
    private OrderMessageView mOrderMessage;
    private TextView mTvMessageDelivery;
    /**
     * Holds one ProductExtendView per item extend; addCart casts every child back to
     * ProductExtendView, so nothing else may be added here.
     */
    private LinearLayout mLlExtendsContainer;
    /**
     * Chosen quantity, bounded by the product's min and max in initCount.
     */
    private MyNumberCounter mNumberCounter;
    //添加购物车
    private TextView mBtnCrowNow;
    //购物车商品数量
    private TextView mTvRedPoint;
    /**
     * Inflated in setInitView; initView and onCreate both look up views through it, so it must be
     * set before either runs.
     */
    private View mRootView;
    private ProductDetailHead mHeadView;
    /**
     * Starts as the ItemBean from the intent and is replaced by the converted server item once
     * getItemBase succeeds.
     */
    private ItemBean mItem;
    private CsBase.ItemExtend mColorItemExtend;
    private List<CsBase.ItemExtend> mItemExtendsList;
    private List<CsBase.ItemImage> mItemImagesList;

    private CsBase.Seller mSeller;
    /**
     * Null until getItemCrowdDeatail succeeds; addCart and share do nothing while it is null.
     */
    private CsCrowd.Crowd mCrowd;

    //标题栏返回
    private View mBack;
    /**
     * Right title view; it opens the menu and is also the anchor returned by getAnchorView.
     */
    private View mRight;

    private CsBase.ItemPlace mItemPlace;
    private CsBase.ItemLink mItemLink;
    /**
     * Last item-crowd response; onClick reads its select-image flag and image URL, and treats null
     * as "use the web detail page".
     */
    private CsCrowd.GetItemCrowdDetailResponse mResponse;

    private TextView mTvItemDetail;

    /**
     * Source of the delivery text in showHouse; set only by the item-crowd response.
     */
    private CsBase.Warehouse mWarehouse;
    /**
     * If non-empty, its first entry gives the member-group rate used in showSeller.
     */
    private List<CsBase.ItemOfferGroup> mItemOfferGroupsList;
    private CsBase.ItemOffer mItemOffer;
    private CsBase.ItemProduct mItemProduct;
    /**
     * These fields are assigned nowhere in this file.
     */
    private long mCrowdId;
    /**
     * 8dp converted to pixels in initData.
     */
    private int mMargin;
    /**
     * Offer rate as a whole percent, truncated: a rate of 0.125 gives 12.
     */
    private int mRatePercent;
    private float mCharge;
    private CsBase.Seller mSeller1;
    /**
     * Public static, so it outlives any single instance of this screen.
     */
    public static List<CommoditysBean> cartItems;
    private ArrayList<CsBase.ItemExtendAttr> mItemExtendAttrs;
    private ArrayList<CsBase.ItemExtendOption> mOptions;
    private int mCurrentColor;

    /**
     * Created once when the class loads and bound to that thread's looper; the network callbacks
     * post all view updates through it.
     */
    private static Handler mHandler = new Handler();

    @Override
    public View setInitView() {
        // Root view of the screen, returned so the base class can use it as the content.
        mRootView = View.inflate(this, R.layout.activity_attend_crowd, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The image header is built in code and added into the frame reserved for it in the
        // layout.
        mHeadView = new ProductDetailHead(this);
        FrameLayout certerContainer = (FrameLayout) mRootView.findViewById(R.id.fl_attend_crowd_head);
        certerContainer.addView(mHeadView.getRootView());
        mTvName = (TextView) mRootView.findViewById(R.id.tv_crowd_item_name);
        mTvPrice = (TextView) mRootView.findViewById(R.id.tv_crowd_item_price);
        mCrowdTimer = (CrowdTimer) mRootView.findViewById(R.id.crowd_timer);
        mProgressDetail = (CrowdProgressDetail) mRootView.findViewById(R.id.crowd_progress_detail);
        mTvRate = (TextView) mRootView.findViewById(R.id.tv_rate);
        mTvServiceCharge = (TextView) mRootView.findViewById(R.id.tv_service_charge);
        mTvBuyer = (TextView) mRootView.findViewById(R.id.tv_buyer);
        mOrderMessage = (OrderMessageView) mRootView.findViewById(R.id.ov_order_message);
        mTvMessageDelivery = (TextView) mRootView.findViewById(R.id.tv_delivery_message);
        mTvItemDetail = (TextView) mRootView.findViewById(R.id.tv_item_detail);
        mLlExtendsContainer = (LinearLayout) mRootView.findViewById(R.id.ll_extends);
        mBtnCrowNow = (TextView) mRootView.findViewById(R.id.btn_crowd_now);
        mNumberCounter = (MyNumberCounter) mRootView.findViewById(R.id.numbercounter_attend_crowd);
        mTvRedPoint = (TextView) mRootView.findViewById(R.id.tv_red_point);
        // title
        initTitle();
        initEvent();
        // Runs last, since the request callbacks write into the views found above.
        initData();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // The detail text and the buy button both route to onClick below.
        mTvItemDetail.setOnClickListener(this);
        mBtnCrowNow.setOnClickListener(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu();
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 得到传递过来的itembean
        mItem = (ItemBean) getIntent().getBundleExtra(ITEM_BEAN).getSerializable(ITEM_BEAN);
        // Starts the request chain; the crowd request is sent only after this one succeeds.
        getItemBase();
        mMargin = UIUtils.dip2px(8);


    }

    /**
     * 通过itembean初始化头布局的信息
     */
    private void initFromItem() {

        // 设置名称
        String title = mItem.getTitle();
        mTvName.setText(title);
        // 设置价格
        mTvPrice.setText(UIUtils.getCurrency(this, mItem.getDefaultPrice() * mItem.getExchangeRate()));
        String sRate = getResources().getString(R.string.String_exchange_rate);
        String userCurrency = AccountManager.getInstance().getCurrencyCode();
        String itemCurrency = mItem.getCurrency_code();
        // Builds a two-way rate line. With exchange rate 0.5 it reads one unit of the user
        // currency equals 1 / 0.5 = 2 item units, then one item unit equals 0.5 user units.
        String priceRate = sRate + UIUtils.getCurrency(this, userCurrency, 1.0f, 1, 0)
                + " = " + UIUtils.getCurrency(this, itemCurrency, 1.0f / mItem.getExchangeRate(), 1, -1)
                + "  " + UIUtils.getCurrency(this, itemCurrency, 1.0f, 1, 0)
                + " = " + UIUtils.getCurrency(this, userCurrency, mItem.getExchangeRate(), 1, -1);
        SpannableString msp = new SpannableString(priceRate);
        // Only the leading label, the first sRate.length() characters, is drawn black and bold.
        msp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, sRate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sRate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRate.setText(msp);
        // When item and user currencies match, the rate line shows nothing new and is hidden.
        boolean b = mItem.getCurrency_code().equals(AccountManager.getInstance().getCurrencyCode());
        if (b) {
            mTvRate.setVisibility(View.GONE);
        }
    }

    private void initFromCrowd(CsCrowd.Crowd crowd) {
        mProgressDetail.setData(crowd);
    }

    /**
     * Requests one crowd's detail with the user's currency and locale, then updates progress,
     * timer and button on the handler; a failure is ignored.
     */
    private void getCrowdDetail(long id) {
        CsCrowd.GetCrowdDetailRequest.Builder builder = CsCrowd.GetCrowdDetailRequest.newBuilder();
        AccountManager instance = AccountManager.getInstance();
        builder.setCrowdId(id)
                .setCurrencycode(instance.getCurrencyCode())
                .setCurrencyid(instance.getCurrencyId())
                .setLocalecode(instance.getLocaleCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsCrowd.GetCrowdDetailResponse>() {
            @Override
            public void onSuccess(CsCrowd.GetCrowdDetailResponse response) {
                final CsCrowd.Crowd crowd = response.getCrowd();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDetail.setData(crowd, mItem);
                        mCrowdTimer.initTime(crowd);
                        setCrowdButton(crowd);
                    }
                });
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * 根据团购状态设置按钮是否可用
     */
    private void setCrowdButton(CsCrowd.Crowd crowd) {
        // Crowd states 1 and 4 disable the buy button; every other state enables it.
        if (crowd.getState() == 4 || crowd.getState() == 1) {
            mBtnCrowNow.setEnabled(false);
        } else {
            mBtnCrowNow.setEnabled(true);
        }
    }

    /**
     * Second request of the chain: crowd, seller, warehouse, offer and product data for the
     * current item, tied to the user through the base user request.
     */
    private void getItemCrowdDeatail() {
        CsCrowd.GetItemCrowdDetailRequest.Builder builder = CsCrowd.GetItemCrowdDetailRequest.newBuilder();
        AccountManager instance = AccountManager.getInstance();
        builder.setItemId(mItem.getItemid())
                .setUserinfo(instance.getBaseUserRequest())
                .setCurrencyCode(instance.getCurrencyCode())
                .setCurrencyID(instance.getCurrencyId())
                .setLocaleCode(instance.getLocaleCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsCrowd.GetItemCrowdDetailResponse>() {
            @Override
            public void onSuccess(CsCrowd.GetItemCrowdDetailResponse response) {
                // Stored in fields before posting, so the posted runnable and later clicks read
                // the same response.
                mResponse = response;
                mCrowd = mResponse.getCrowd();
                mSeller = response.getSeller();
                mWarehouse = response.getWarehouse();
                //颜色
                List<CsBase.ItemExtend> itemExtendsList = response.getItemExtendsList();
                mItemOffer = response.getItemOffer();
                mItemOfferGroupsList = response.getItemOfferGroupsList();
                mItemProduct = response.getItemProduct();
                mItemExtendsList = response.getItemExtendsList();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The progress detail is set before showSeller because showSeller reads
                        // its end price to compute the service charge.
                        mProgressDetail.setData(mCrowd, mItem);
                        mCrowdTimer.initTime(mCrowd);
                        showSeller();
                        //显示下面其他属性
                        if (mItemExtendsList != null && mItemExtendsList.size() > 0) {
                            // Clears old option views first, so a repeated response does not add a
                            // second set of option rows.
                            mLlExtendsContainer.removeAllViews();
                            for (CsBase.ItemExtend extend : mItemExtendsList) {
                                ProductExtendView extendView = new ProductExtendView(AttendCrowdActivity.this);
                                extendView.showOption(extend);
                                mLlExtendsContainer.addView(extendView);
                            }

                        }
                        //显示商品运送属性
                        showHouse();
                        //数量
                        initnNumCount();
                        //确认按钮
                        setCrowdButton(mCrowd);
                        initCount(mItemProduct);
                        mProgressDetail.setData(mCrowd, mItem);
                    }

                });
            }

            @Override
            public void onFailure(int i, String s) {
                // A failure shows the server message, leaves mCrowd null and so keeps addCart and
                // share inert.
                showCustomerToastSafly(s);
            }
        });
    }

    private void initCount(CsBase.ItemProduct itemProduct) {
        // 设置可选购数量的最小最大
        mNumberCounter.init(mItemProduct.getMinQty(), mItemProduct.getMaxQty());
    }

    private void initnNumCount() {
        if (mItemProduct != null) {

        }
    }

    private void showHouse() {
        //发货地址
        String sDelive = getResources().getString(R.string.String_delivery_method);
        String name = mWarehouse.getName();
        sDelive = sDelive + "\n";
        String hosedes;
        // For locales whose code contains "en" an English phrase is appended to the heading and so
        // falls inside the bold span; other locales get a localized direct-mail note after the
        // name instead.
        if (AccountManager.getInstance().getLocaleCode().contains("en")) {
            sDelive += "Shipped out from";
            hosedes = sDelive + name + "\n";
        } else {
            hosedes = sDelive + name + " " + getString(R.string.String_Direct_Mail) + "\n";
        }
        //发货描述
        hosedes += mWarehouse.getDesc()
                .replace("<p>", "")
                .replace("</p>", "\n");


        SpannableString msp = new SpannableString(hosedes);
        msp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, sDelive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sDelive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // indexOf finds the first match, so if the name also occurs in the heading, that earlier
        // copy is the one made bold.
        msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), hosedes.indexOf(name),
                hosedes.indexOf(name) + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMessageDelivery.setText(msp);
    }

    private void showSeller() {
        //如果是vip服务
        if (mItemOffer != null && mItemOffer.getOfferType() == 2) {
            mTvServiceCharge.setVisibility(View.VISIBLE);
            //服务费
            float endPrice = mProgressDetail.getEndPrice();
            // Charge is the crowd end price times a rate: the first member-group rate if there are
            // groups, else the offer rate. For example 200 × 0.05 = 10.
            mCharge = endPrice * (mItemOfferGroupsList.size() > 0 ? mItemOfferGroupsList.get(0).getRate() : mItemOffer.getRate());
            String serviceTitle = getResources().getString(R.string.String_service_charge);
            String sServiceCharge = serviceTitle +
                    UIUtils.getCurrency(this, mCharge);
            SpannableString msp = new SpannableString(sServiceCharge);
            msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, serviceTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvServiceCharge.setText(msp);

            // 商家服务
            String nickname = mSeller.getNickname();
            // Cast after multiplying truncates: a rate of 0.125 gives 12.
            mRatePercent = (int) (mItemOffer.getRate() * 100);
            String sellerDes = String.format(getResources().getString(R.string.String_service_seller), nickname, mRatePercent);
            SpannableString sSSeller = new SpannableString(sellerDes);
            sSSeller.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), sellerDes.indexOf(nickname),
                    sellerDes.indexOf(nickname) + nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvBuyer.setText(sSSeller);
            //升级
            if (mItemOfferGroupsList.size() > 0) {
                // Stays empty when no user info is loaded.
                String sMenberGroup = "";
                if (AccountManager.getInstance().userInfo != null) {
                    sMenberGroup = AccountManager.getInstance().userInfo.getMemberGroupName();
                }

                CsBase.ItemOfferGroup group = mItemOfferGroupsList.get(0);
                float rate = group.getRate();
                String vipSeller = String.format(getResources().getString(R.string.String_vip_rate), sMenberGroup, group.getQty(), CommonUtils.formatFloat(this, rate * 100));
                String s = sSSeller + "\n" + vipSeller;
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), s.indexOf(nickname),
                        s.indexOf(nickname) + nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // s begins with the same text as sellerDes, so indexes found in sellerDes are
                // valid positions in s.
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), sellerDes.indexOf(mRatePercent + ""),
                        sellerDes.indexOf(mRatePercent + "") + (mRatePercent + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                String rate1 = (int) (mItemOffer.getRate() * 100) + "%";
                // Strikes the first "N%" in s, where N is the offer percent, e.g. "12%".
                spannableString.setSpan(new StrikethroughSpan(), s.indexOf(rate1),
                        s.indexOf(rate1) + rate1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvBuyer.setText(spannableString);
            }
        } else {
            // 商家服务
            String nickname = mSeller.getNickname();
            String sellerDes = String.format(getResources().getString(R.string.String_service_seller2), nickname);
            SpannableString sSSeller = new SpannableString(sellerDes);
            sSSeller.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), sellerDes.indexOf(nickname),
                    sellerDes.indexOf(nickname) + nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvBuyer.setText(sSSeller);
        }
    }

    private void getItemDetail() {
    }

    /**
     * 拿到跟商品展示相关信息
     */
    public void getItemBase() {
        // First request of the chain: the item's basic detail in the user's currency and locale.
        CsItem.GetItemBasicDetailRequest.Builder builder = CsItem.GetItemBasicDetailRequest.newBuilder();
        AccountManager instance = AccountManager.getInstance();
        builder.setItemId(mItem.getItemid())
                .setCurrencycode(instance.getCurrencyCode())
                .setCurrencyid(instance.getCurrencyId())
                .setLocalecode(instance.getLocaleCode());

        NetEngine.postRequest(builder, new INetEngineListener<CsItem.GetItemBasicDetailResponse>() {
            @Override
            public void onSuccess(CsItem.GetItemBasicDetailResponse response) {

                mItemLink = response.getItemLink();
                mItemPlace = response.getItemPlace();
                mItemImagesList = response.getItemImagesList();
                CsBase.Item sItem = response.getItem();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mItem is replaced by the server's item here on the handler thread,
                        // before the header and name, price and rate are redrawn from it.
                        mItem = ClassUtil.convertItem2ItemBean(response.getItem());
                        mHeadView.initData(mItemImagesList);
                        mHeadView.setImageSize(mItem.getImageRatio());
                        //初始化头布局数据
                        initFromItem();
                    }
                });
                // Sent straight from the success callback, so it starts without waiting for the
                // posted header update.
                getItemCrowdDeatail();
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure the crowd request is never sent, so the page stays without crowd
                // data.
                showCustomerToastSafly(s);
            }
        });
    }

    @OnClick({R.id.btn_crowd_now, R.id.rl_cart, R.id.tv_item_detail})
    @Override
    public void onClick(View v) {
        // Lets the base class handle its own clicks first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_item_detail://图文详情
                // Without a response, or with a select-image value that is empty or "0", the web
                // detail page opens; otherwise the response's image URL is shown in
                // ItemMoreInfoActivity.
                if (mResponse == null || "".equals(mResponse.getSelectImage()) | "0".equals(mResponse.getSelectImage())) {
                    goItemDetail();
                } else {
                    Intent intent = new Intent(this, ItemMoreInfoActivity.class);
                    intent.putExtra(ItemMoreInfoActivity.URL, mResponse.getImageUrl());
                    startActivity(intent);
                }
                break;
            case R.id.btn_crowd_now:
                addCart();
                break;
            case R.id.rl_cart:
                // The extra fromWhere = 1 tells the cart screen it was opened from here.
                Intent intent = new Intent(this, ShopCartActivity.class);
                intent.putExtra("fromWhere", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * 详情
     */
    private void goItemDetail() {
        Intent intent = new Intent(this, ItemDetailActivity.class);
        // URL is the crowd product detail base, the crowd product id, then a query with
        // decorator=empty and the user's locale code.
        String url = Constants.WebWiewUrl.getUrl(Constants.WebWiewUrl.CROWD_PRODUCT_DETAIL) + mItem.getCrowdProductId() +
                "?decorator=empty&localeCode=" + AccountManager.getInstance().getLocaleCode();
        intent.putExtra(ItemDetailActivity.URL, url);
        startActivity(intent);
    }

    /**
     * 选中
     */
    private void switchCurentOption(FlowLayout root, int index) {
        // Every child of root is cast to TextView. The child at index gets the selected shape and
        // red text; all others are reset to the normal shape and gray text.
        for (int i = 0; i < root.getChildCount(); i++) {
            TextView button = (TextView) root.getChildAt(i);
            if (index == i) {
                //选中状态,将背景改为淡红色，字体改为红色
                button.setBackground(getResources().getDrawable(R.drawable.shape_for_price_selected));
                button.setTextColor(Color.RED);
            } else {
                //恢复原样
                button.setBackground(getResources().getDrawable(R.drawable.shape_for_price_normal));
                button.setTextColor(getResources().getColor(R.color.text_gray));
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        mBack = mRootView.findViewById(R.id.title_iv_left);
        mRight = mRootView.findViewById(R.id.title_iv_right);
        // The right title view is hidden by default in the layout and shown here for the menu.
        mRight.setVisibility(View.VISIBLE);

        TextView mText = (TextView) mRootView.findViewById(R.id.title_tv_center);
        mText.setText(getResources().getString(R.string.String_attend_crowd_title));

    }

    @Override
    protected View getAnchorView() {
        // Same view whose click calls switchMenu.
        return mRight;
    }

    //添加到购物车
    private void addCart() {
        boolean b = AccountManager.getInstance().isUserLogin(this);
        // Does nothing unless the user is logged in and the crowd data has loaded.
        if (b && mCrowd != null) {
            int number = mNumberCounter.getCurrentNumber();
            CartCommodityBean bean = new CartCommodityBean();
            bean.setQty(number);
            bean.setItemID(mItem.getItemid());
            bean.setNote(mOrderMessage.getMessage());
            List<CsBase.PairIntInt> list = new ArrayList<>();
            // One option pair is taken from each option row; rows with no selection return null
            // and are left out.
            for (int i = 0; i < mLlExtendsContainer.getChildCount(); i++) {
                ProductExtendView chile = (ProductExtendView) mLlExtendsContainer.getChildAt(i);
                CsBase.PairIntInt currentOptionValue = chile.getCurrentOptionValue();
                if (currentOptionValue != null) {
                    list.add(currentOptionValue);
                }
            }
            // Ids are cast from long to int for the request; toCrowdOrder is called right after
            // this call returns.
            ShopCartManager.getInstance(this, ((SysApplication) getApplication()))
                    .addCrowdToCartRequest((int) mCrowd.getCrowdId(),
                            (int) mItem.getItemid(), number, mOrderMessage.getMessage(), list);
            toCrowdOrder(number, list);
        }
    }

    /** goes on to check the crowd line out: delivery, address and payment */
    private void toCrowdOrder(int number, List<CsBase.PairIntInt> attrs) {
        // Packs the order data for CrowdCartOrderActivity and stamps the crowd id onto mItem so
        // the order screen can read it from the item.
        CrowdOrderInfo info = new CrowdOrderInfo();
        mItem.crowd_id = mCrowd.getCrowdId();
        info.setItemBean(mItem);
        info.setCount(number);
        // The price passed on is the crowd end price from the progress view, not the item's
        // default price.
        info.setCurrencyPrice(mProgressDetail.getEndPrice());
        info.setWarehouse(mWarehouse);
        info.setSelectedAttrs(attrs);
        info.setSalesCartItem(CsCart.SalesCartItem.newBuilder().setSubtitle(mItem.getTitle())
                .setQty(number).setNote(mOrderMessage.getMessage()).build());
        startActivity(new Intent(this, CrowdCartOrderActivity.class).putExtra(CrowdCartOrderActivity.ORDER_INFO, info));
    }

    @Override
    protected void share() {
        //分享
        if (mCrowd == null) {
            return;
        }
        ArrayList<CsBase.ItemImage> lstImage = new ArrayList<>();
        // Shares a single image, the item's own image URL, titled with the crowd name.
        lstImage.add(CsBase.ItemImage.newBuilder().setImageUrl(mItem.getImageUrl()).build());
        ShareManager.initWithRes(lstImage, mCrowd.getName(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having already built mRootView; the second child of the root
        // must be the ScrollView, or the cast fails.
        ViewGroup vg = (ViewGroup) mRootView;
        ScrollView mScItemContent = (ScrollView) vg.getChildAt(1);
        // The scroll view is asked for focus before its children, and each touch moves focus to
        // it, so a focused child loses focus; returning false keeps scrolling working.
        mScItemContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScItemContent.setFocusable(true);
        mScItemContent.setFocusableInTouchMode(true);
        mScItemContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cart count kept on the application, so the badge is current after returning
        // from another screen.
        showCartsItemCount(((SysApplication) getApplication()).getQtyCount());
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // Only events of type 132 carry a new count, given in the event's int parameter.
        if (event.getType() == 132) {
            showCartsItemCount(event.getIntParam());
        }
    }

    private void showCartsItemCount(int count) {
        // Zero or a negative count hides the badge; any positive count is shown as its number.
        if (count > 0) {
            mTvRedPoint.setText("" + count);
            mTvRedPoint.setVisibility(View.VISIBLE);
        } else {
            mTvRedPoint.setVisibility(View.GONE);
        }
    }
}
