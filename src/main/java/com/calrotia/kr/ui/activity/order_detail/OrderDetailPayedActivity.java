/*
 * Shows the detail of a paid sales order whose id arrives as the long intent extra "bean", and
 * splits its items into four tabs: parceled, waiting to ship, shipped and other states.
 * setInitView builds the title bar, adds the tab header from addCrowdView and the address, payment
 * and shipping footer, installs one adapter and starts getSalesDetail. The network callback sorts
 * items into per-tab lists, builds three-item previews for long lists, picks the opening tab,
 * calls switchState to feed that tab's list into the one shared adapter, and calls showOtherInfo.
 * The edit button sends a cancel request, and on success every loaded item gets state 8; bus event
 * 134 resets the view state and reloads.
 */
package com.calrotia.kr.ui.activity.order_detail;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.SalesOrderItemBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.SalesOrderManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.RequestNetListener;
import com.calrotia.kr.ui.adapter.SalesOrderDetailPayedAdapter;
import com.calrotia.kr.ui.adapter.ShippingAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CrowdProgressDetail;
import com.calrotia.kr.ui.view.CrowdTimer;
import com.calrotia.kr.utils.ClassUtil;
import com.calrotia.kr.utils.TimeUtils;
import com.socks.library.KLog;

import jalrotia.CsAddress;
import jalrotia.CsOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付完成，未发货
 */
public class OrderDetailPayedActivity extends BaseActivity {
    /**
     * List that shows the current tab's items as its rows, with the tab header above them and the
     * order footer below.
     */
    private ListView mListView;
    private ImageView leftIv;
    private ImageView rightIv;
    private TextView leftTv;
    private TextView centerTv;
    private TextView rigthTv;
    /**
     * Header fields filled from the order in getSalesDetail; percelTv to otherTv also act as tab
     * buttons, and their labels carry the per-tab quantities.
     */
    private TextView idTv;
    private TextView priceTv;
    private TextView timeTv;
    private TextView countTv;
    private TextView percelTv;
    private TextView toSendTv;
    private TextView sendedTv;
    private TextView otherTv;

    /**
     * 已打包的商品
     */
    private List<SalesOrderItemBean> parceleds;
    /**
     * First three entries of parceleds, built only when parceleds has more than three items; it
     * holds the same bean objects as the full list, so a state change made through either list
     * shows in both.
     */
    private List<SalesOrderItemBean> parceledShorts;
    /**
     * 待出库的商品
     */
    private List<SalesOrderItemBean> toSends;
    /**
     * Three-item preview of toSends, built under the same more-than-three rule as parceledShorts.
     */
    private List<SalesOrderItemBean> toSendShorts;
    /**
     * 已出库的商品
     */
    private List<SalesOrderItemBean> sendeds;
    /**
     * Three-item preview of sendeds, built only when sendeds has more than three items.
     */
    private List<SalesOrderItemBean> sendedsShort;
    /**
     * 其他状态的商品：已取消，未支付等
     */
    private List<SalesOrderItemBean> others;
    /**
     * Three-item preview of others, built only when others has more than three items.
     */
    private List<SalesOrderItemBean> otherShorts;

    /**
     * Crowd widgets from the header; getSalesDetail hides them when the order is not a crowd
     * order.
     */
    private CrowdTimer mCrowdTimer;
    private CrowdProgressDetail mProgressDetail;
    private LinearLayout navLayout;
    /**
     * 已打包
     */
    public static final int stateParcel = 1;
    /**
     * Tab codes held in currentIndex; switchState, the click handler and the bus handler all
     * switch on them.
     */
    public static final int stateToSend = 2;
    public static final int stateSended = 3;
    public static final int stateOther = 4;
    /**
     * Tab now shown; each successful load overwrites it with the first non-empty tab, in the order
     * parcel, to-send, sent, other.
     */
    public int currentIndex = stateParcel;
    /**
     * Hidden in addCrowdView and made visible only by the item check in getSalesDetail; a click
     * sends the cancel request in changeOrderState.
     */
    public TextView editBtn;

    private SalesOrderDetailPayedAdapter otherAdapter;
    private SalesOrderDetailPayedAdapter toSendShortAdapter;
    private SalesOrderDetailPayedAdapter sendShortAdapter;
    private SalesOrderDetailPayedAdapter otherShortAdapter;
    /**
     * Per-tab collapse flags: true shows the three-item preview. Clicks on shrinkLayout toggle
     * them, and reset sets them back to true, so after a reload every tab opens collapsed.
     */
    private boolean parcelShrink = true;
    private boolean toSendShrink = true;
    private boolean sendShrink = true;
    private boolean otherShrink = true;

    /**
     * Footer views: otherLayout is shown only for shipping scheme 1, and shrinkLayout,
     * shrinkCountTv and upIv form the expand/collapse bar under long lists.
     */
    public LinearLayout otherLayout;
    public TextView shrinkCountTv;
    public RelativeLayout shrinkLayout;
    public ImageView upIv;
    public TextView addressTv;
    public TextView nameTv;
    public TextView deliverTv;
    private TextView payMethodTv;
    /**
     * Order id read from the intent extra "bean" (0 when absent); it is sent with both the detail
     * request and the cancel request.
     */
    public long mLong;
    /**
     * perceledAdapter is the only adapter set on mListView and receives every tab's list; the
     * other adapter fields are checked for null before each refresh.
     */
    private SalesOrderDetailPayedAdapter perceledAdapter;
    private SalesOrderDetailPayedAdapter tosendAdapter;
    private SalesOrderDetailPayedAdapter sendedAdapter;
    private SalesOrderDetailPayedAdapter perceledShortAdapter;
    /**
     * Set true when the order's shipping scheme is 1; it is passed to each new
     * SalesOrderDetailPayedAdapter, including the one that reset creates.
     */
    public boolean isDirect = false;
    /**
     * Shipping rows list inside the footer, sized by setListViewHeightBasedOnChildren.
     */
    private ListView mShippingListView;


    /**
     * Returns the root view for BaseActivity after wiring it up. The item lists are still null
     * when switchState runs at the end, so the screen starts with an empty list and the parcel tab
     * in red until getSalesDetail answers.
     */
    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_order_detail_payed, null);
        Intent intent = this.getIntent();
        mLong = intent.getLongExtra("bean", 0l);
        leftIv = (ImageView) view.findViewById(R.id.title_iv_left);
        rightIv = (ImageView) view.findViewById(R.id.title_iv_right);
        leftTv = (TextView) view.findViewById(R.id.title_tv_left);
        centerTv = (TextView) view.findViewById(R.id.title_tv_center);
        rigthTv = (TextView) view.findViewById(R.id.title_tv_right);
        // Only the left back controls are used, and both lead to onBackPressed.
        rightIv.setVisibility(View.GONE);
        rigthTv.setVisibility(View.GONE);
        leftIv.setOnClickListener(onClickListener);
        leftTv.setOnClickListener(onClickListener);
        leftTv.setText(getString(R.string.order_payed));
        centerTv.setText(getString(R.string.String_payed));
        mListView = (ListView) view.findViewById(R.id.mListView);
        View footView = View.inflate(this, R.layout.layout_order_payed, null);
        // The header and footer are added before setAdapter is called further down, because older
        // ListView versions only accept them before an adapter is set.
        mListView.addFooterView(footView);
        mShippingListView = (ListView) footView.findViewById(R.id.list_shipping);
        otherLayout = (LinearLayout) footView.findViewById(R.id.otherLayout);
        addressTv = (TextView) footView.findViewById(R.id.ad_address_tv);
        nameTv = (TextView) footView.findViewById(R.id.ad_name_tv);
        deliverTv = (TextView) footView.findViewById(R.id.deliverTv);
        // Must run after mListView is found, since addCrowdView adds its header to that list.
        addCrowdView();

        payMethodTv = (TextView) footView.findViewById(R.id.payment_type_tv);
        shrinkCountTv = (TextView) footView.findViewById(R.id.itemCountTv);
        shrinkLayout = (RelativeLayout) footView.findViewById(R.id.shrinkLayout);
        shrinkLayout.setOnClickListener(onClickListener);
        upIv = (ImageView) footView.findViewById(R.id.upIv);
        /**
         * 已打包
         */
        perceledAdapter = new SalesOrderDetailPayedAdapter(this, new ArrayList<SalesOrderItemBean>(), isDirect);
        // One adapter serves every tab; switchState swaps its data instead of swapping adapters.
        mListView.setAdapter(perceledAdapter);
        // The request is asynchronous, so this switchState call only resets the tab colours
        // because no list exists yet.
        getSalesDetail();
        switchState();
        return view;
    }

    /**
     * Inflates the header with the order fields, tab buttons, crowd timer and progress, and the
     * edit button, and attaches it as mListView's header; every tab click goes to onClickListener.
     */
    public void addCrowdView() {
        //设置顶部导航条的View
        View mHeadView = View.inflate(this, R.layout.layout_order_crowd_detail, null);
        idTv = (TextView) mHeadView.findViewById(R.id.idTv);
        priceTv = (TextView) mHeadView.findViewById(R.id.priceTv);
        timeTv = (TextView) mHeadView.findViewById(R.id.timeTv);
        countTv = (TextView) mHeadView.findViewById(R.id.countTv);
        percelTv = (TextView) mHeadView.findViewById(R.id.percelTv);
        percelTv.setOnClickListener(onClickListener);
        toSendTv = (TextView) mHeadView.findViewById(R.id.toSendTv);
        toSendTv.setOnClickListener(onClickListener);
        sendedTv = (TextView) mHeadView.findViewById(R.id.sendedTv);
        sendedTv.setOnClickListener(onClickListener);
        otherTv = (TextView) mHeadView.findViewById(R.id.otherTv);
        otherTv.setOnClickListener(onClickListener);
        editBtn = (TextView) mHeadView.findViewById(R.id.editBtn);
        // Starts hidden; getSalesDetail decides whether it appears.
        editBtn.setVisibility(View.GONE);
        editBtn = (TextView) mHeadView.findViewById(R.id.editBtn);
        editBtn.setOnClickListener(onClickListener);
        mCrowdTimer = (CrowdTimer) mHeadView.findViewById(R.id.crowd_timer);
        mProgressDetail = (CrowdProgressDetail) mHeadView.findViewById(R.id.crowd_progress_detail);
        navLayout = (LinearLayout) mHeadView.findViewById(R.id.navLayout);
        navLayout.setVisibility(View.VISIBLE);
        mListView.addHeaderView(mHeadView);
    }

    /**
     * Shared click handler. The two back controls close the screen, the tab buttons set
     * currentIndex and redraw, the edit button cancels the order, and the shrink bar flips the
     * collapse flag of the current tab only, so each tab keeps its own expanded or collapsed
     * state.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_iv_left:
                    onBackPressed();
                    break;
                case R.id.title_tv_left:
                    onBackPressed();
                    break;
                case R.id.percelTv:
                    currentIndex = stateParcel;
                    switchState();
                    break;
                case R.id.toSendTv:
                    currentIndex = stateToSend;
                    switchState();
                    break;
                case R.id.sendedTv:
                    currentIndex = stateSended;
                    switchState();
                    break;
                case R.id.otherTv:
                    currentIndex = stateOther;
                    switchState();
                    break;
                case R.id.editBtn:
                    changeOrderState();
                    break;
                case R.id.shrinkLayout:
                    switch (currentIndex) {
                        case stateParcel:
                            parcelShrink = !parcelShrink;
                            switchState();
                            break;
                        case stateToSend:
                            toSendShrink = !toSendShrink;
                            switchState();
                            break;
                        case stateSended:
                            sendShrink = !sendShrink;
                            switchState();
                            break;
                        case stateOther:
                            otherShrink = !otherShrink;
                            switchState();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Redraws the tab bar and list for currentIndex. All tabs go black and the shrink bar hides,
     * then the current tab turns red and its list goes into perceledAdapter. A list of three items
     * or fewer is shown whole with no shrink bar. A longer list shows its three-item preview when
     * the tab's flag is true (down arrow) or the full list when it is false (up arrow). Example:
     * five parceled items with parcelShrink true show three rows and a bar counting the two hidden
     * ones.
     */
    public void switchState() {
        percelTv.setTextColor(Color.BLACK);
        toSendTv.setTextColor(Color.BLACK);
        sendedTv.setTextColor(Color.BLACK);
        otherTv.setTextColor(Color.BLACK);
        shrinkLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        switch (currentIndex) {
            case stateParcel:
                percelTv.setTextColor(Color.RED);
                // The list is null before the first successful load, and the adapter then keeps
                // its previous data.
                if (parceleds != null) {
                    perceledAdapter.setData(parceleds);
                    // getSalesDetail builds the preview under the same more-than-three test, so
                    // the preview list is non-null whenever this branch runs.
                    if (parceleds.size() > 3) {
                        shrinkLayout.setVisibility(View.VISIBLE);
                        shrinkList(parcelShrink, parceleds.size(), parceledShorts.size());
                        if (parcelShrink) {
                            perceledAdapter.setData(parceledShorts);
                            upIv.setImageResource(R.mipmap.arrow_down);
                        } else {
                            perceledAdapter.setData(parceleds);
                            upIv.setImageResource(R.mipmap.arrow_up);
                        }
                    }
                }
                break;
            case stateToSend:
                toSendTv.setTextColor(Color.RED);

                if (toSends != null) {
                    perceledAdapter.setData(toSends);
                    if (toSends.size() > 3) {
                        // shrinkList itself makes the shrink bar visible, so this tab shows the
                        // bar like the others.
                        shrinkList(toSendShrink, toSends.size(), toSendShorts.size());
                        if (toSendShrink) {
                            perceledAdapter.setData(toSendShorts);
                            upIv.setImageResource(R.mipmap.arrow_down);
                        } else {
                            perceledAdapter.setData(toSends);
                            upIv.setImageResource(R.mipmap.arrow_up);
                        }
                    }
                }


                break;
            case stateSended:
                sendedTv.setTextColor(Color.RED);


                if (sendeds != null) {
                    perceledAdapter.setData(sendeds);
                    if (sendeds.size() > 3) {
                        shrinkLayout.setVisibility(View.VISIBLE);
                        shrinkList(sendShrink, sendeds.size(), sendedsShort.size());
                        if (sendShrink) {
                            perceledAdapter.setData(sendedsShort);
                            upIv.setImageResource(R.mipmap.arrow_down);
                        } else {
                            perceledAdapter.setData(sendeds);
                            upIv.setImageResource(R.mipmap.arrow_up);
                        }

                    }
                }


                break;
            case stateOther:
                otherTv.setTextColor(Color.RED);

                if (others != null) {
                    perceledAdapter.setData(others);
                    if (others.size() > 3) {
                        shrinkLayout.setVisibility(View.VISIBLE);
                        shrinkList(otherShrink, others.size(), otherShorts.size());
                        if (otherShrink) {
                            perceledAdapter.setData(otherShorts);
                            upIv.setImageResource(R.mipmap.arrow_down);
                        } else {
                            upIv.setImageResource(R.mipmap.arrow_up);
                            perceledAdapter.setData(others);
                        }

                    }
                }


                break;
        }

        // One notify covers every branch, because all tabs share this adapter.
        perceledAdapter.notifyDataSetChanged();

    }

    /**
     * Requests the order detail for mLong. Everything below runs in the success callback; a
     * failure leaves the screen as it is.
     */
    public void getSalesDetail() {
        SalesOrderManager.getSalesOrderDetail(mLong, new RequestNetListener<CsOrder.NewSalesOrderDetailResponse>() {

                    @Override
                    public void onSuccess(CsOrder.NewSalesOrderDetailResponse data) {
                        KLog.i("getSalesDetail", data.toString());
                        CsOrder.SalesOrder order = data.getOrder();
                        // Formats the grand total with the order's currency code through
                        // UIUtils.getCurrency.
                        String grand_total = UIUtils.getCurrency(myActivity(), order.getCurrencycode(), order.getGrandTotal());

                        priceTv.setText(getString(R.string.grand_total) + grand_total);
                        idTv.setText(getString(R.string.order_no) + order.getOrderNumber());
                        // Once the items are sorted, this text is replaced by the sum of the item
                        // quantities.
                        countTv.setText(getString(R.string.item_number) + data.getOrderItemsCount());
                        timeTv.setText(getString(R.string.order_date) + TimeUtils.getDateStyle(order.getCreateTime()));

                        /**
                         * 直邮订单标记为isDirect
                         */
                        if (order.getShippingScheme() == 1) {
                            // Scheme 1 needs an adapter built with isDirect true, so a new empty
                            // adapter replaces the one from setInitView; switchState fills it
                            // later in this callback.
                            isDirect = true;
                            perceledAdapter = new SalesOrderDetailPayedAdapter(OrderDetailPayedActivity.this, new ArrayList<SalesOrderItemBean>(), isDirect);
                            mListView.setAdapter(perceledAdapter);
                        }
                        // The edit button appears only if every item with crowd id 0 has state 2;
                        // the first such item with another state stops the scan. Example:
                        // crowd-id-0 items with states 2 and 5 keep the button hidden.
                        // showOtherInfo later hides it again if any item has a positive crowd id.
                        boolean isProcess = true;
                        for (int i = 0; i < data.getOrderItemsList().size(); i++) {
                            CsOrder.SalesOrderItem item = data.getOrderItemsList().get(i);
                            if (item.getCrowd().getCrowdId() == 0 && item.getState() != 2) {
                                isProcess = false;
                                break;
                            }
                        }
                        if (isProcess) {
                            editBtn.setVisibility(View.VISIBLE);
                        }
                        // Non-crowd orders hide the crowd progress view and the timer.
                        if (!order.getIsCrowd() || mProgressDetail == null) {
                            mProgressDetail.setVisibility(View.GONE);
                            mCrowdTimer.setVisibility(View.GONE);
                        }
                        // The lists are created fresh on every load, so a reload after reset never
                        // appends to old data.
                        parceleds = new ArrayList<>();
                        toSends = new ArrayList<>();
                        sendeds = new ArrayList<>();
                        others = new ArrayList<>();
                        // The tab counters sum item quantities, except the parceled label, which
                        // sums getQtyPack through itemCount.
                        long parceledCount = 0;
                        long itemCount = 0;
                        long toSendCount = 0;
                        long sendedCount = 0;
                        long otherCount = 0;
                        // States 1 to 4 and 8 to 10 go to the other tab, 5 to parceled, 6 to
                        // waiting to ship and 7 to shipped. Any other state value lands in no list
                        // and in no count.
                        for (CsOrder.SalesOrderItem bean : data.getOrderItemsList()) {
                            switch (bean.getState()) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 8:
                                case 9:
                                case 10:
                                    //其他状态
                                    others.add(ClassUtil.conventSalsOrderItem2Bean(bean));
                                    otherCount += bean.getQty();
                                    break;
                                case 5://已打包
                                    parceleds.add(ClassUtil.conventSalsOrderItem2Bean(bean));
                                    parceledCount += bean.getQty();
                                    itemCount+=bean.getQtyPack();
                                    break;
                                case 6://待出库
                                    toSends.add(ClassUtil.conventSalsOrderItem2Bean(bean));
                                    toSendCount += bean.getQty();
                                    break;
                                case 7://已出库
                                    sendeds.add(ClassUtil.conventSalsOrderItem2Bean(bean));
                                    sendedCount += bean.getQty();
                                    break;
                            }
                        }
                        // Previews hold the first three items of each list that has more than
                        // three. A list of exactly three gets no preview, and switchState shows it
                        // whole.
                        if (parceleds != null && parceleds.size() > 3) {
                            parceledShorts = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                parceledShorts.add(parceleds.get(i));
                            }
                        }
                        if (toSends != null && toSends.size() > 3) {
                            toSendShorts = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                toSendShorts.add(toSends.get(i));
                            }
                        }
                        if (sendeds != null && sendeds.size() > 3) {
                            sendedsShort = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                sendedsShort.add(sendeds.get(i));
                            }
                        }
                        if (others != null && others.size() > 3) {
                            otherShorts = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                otherShorts.add(others.get(i));
                            }
                        }

                        // Opens the first non-empty tab in this order. If the first three tabs are
                        // all empty, the order opens on the other tab even when that tab is empty
                        // too.
                        if (parceleds != null && parceleds.size() > 0) {
                            currentIndex = stateParcel;
                        } else if (toSends != null && toSends.size() > 0) {
                            currentIndex = stateToSend;
                        } else if (sendeds != null && sendeds.size() > 0) {
                            currentIndex = stateSended;
                        } else {
                            currentIndex = stateOther;
                        }
                        // The item total is the sum of every bucket's qty. Example: parceled items
                        // with qty 2 and 3 and pack quantities 1 and 1, plus one to-send item with
                        // qty 4, give a total of 9, a parceled label count of 2 and a to-send
                        // label count of 4.
                        countTv.setText(getString(R.string.item_number) + (parceledCount + toSendCount + sendedCount + otherCount));
                        // Each label is its string resource followed by the count and a closing
                        // parenthesis.
                        percelTv.setText(getString(R.string.order_parceled) + itemCount + ")");
                        toSendTv.setText(getString(R.string.order_wait_out) + toSendCount + ")");
                        sendedTv.setText(getString(R.string.order_send) + sendedCount + ")");
                        otherTv.setText(getString(R.string.order_other) + otherCount + ")");

                String payMethod = "";
                // A gift card line is added only for a partial gift card payment, meaning an
                // amount above 0 and below the grand total. Example: a total of 100 with 30 on a
                // gift card gives the gift line for 30 and then the pay method string; 100 on the
                // card gives only the pay method string.
                if (order.getGiftCardAmount() > 0 & order.getGiftCardAmount() < order.getGrandTotal()) {
                    payMethod += getString(R.string.pay_by_gift_card) + ":" + UIUtils.getCurrency(OrderDetailPayedActivity.this, order.getCurrencycode(), order.getGiftCardAmount()) + "\n";
                }
                payMethod += order.getPayMethodStr();
                payMethodTv.setText(payMethod);
                        // switchState runs after the lists and currentIndex are set, so the chosen
                        // tab is drawn; showOtherInfo then fills the footer.
                        switchState();
                        showOtherInfo(data);
                    }

                    @Override
                    public void onFailure() {
                    }
                }

        );

    }

    /**
     * Handles bus events. 133 refreshes whichever adapters of the current tab exist, without
     * reloading data. 134 clears the view state with reset and fetches the order again, and that
     * load chooses currentIndex anew.
     */
    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case 133:
                switch (currentIndex) {
                    case stateParcel:
                        if (perceledAdapter != null) {
                            perceledAdapter.notifyDataSetChanged();
                        }
                        if (perceledShortAdapter != null) {
                            perceledShortAdapter.notifyDataSetChanged();
                        }
                        break;
                    case stateToSend:
                        if (tosendAdapter != null) {
                            tosendAdapter.notifyDataSetChanged();
                        }
                        if (toSendShortAdapter != null) {
                            toSendShortAdapter.notifyDataSetChanged();
                        }
                        break;

                    case stateSended:
                        if (sendedAdapter != null) {
                            sendedAdapter.notifyDataSetChanged();
                        }
                        if (sendShortAdapter != null) {
                            sendShortAdapter.notifyDataSetChanged();
                        }
                        break;
                    case stateOther:
                        if (otherAdapter != null) {
                            otherAdapter.notifyDataSetChanged();
                        }
                        if (otherShortAdapter != null) {
                            otherShortAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
            case 134:
                reset();
                getSalesDetail();
                break;
        }
    }

    /**
     * Gives every item in the given parcel state 7 in all eight lists, then refreshes. Items keep
     * their place in their current lists, so tab membership and counts stay as they were loaded.
     */
    private void operaParcel(long parcelId) {
        changeOrder(parcelId, parceleds, 7);
        changeOrder(parcelId, toSends, 7);
        changeOrder(parcelId, sendeds, 7);
        changeOrder(parcelId, others, 7);
        changeOrder(parcelId, parceledShorts, 7);
        changeOrder(parcelId, toSendShorts, 7);
        changeOrder(parcelId, sendedsShort, 7);
        changeOrder(parcelId, otherShorts, 7);

        showAdapter();
    }

    /**
     * 修改指定包裹内商品的状态
     */
    private void changeOrder(long parcelId, List<SalesOrderItemBean> beans, int state) {
        if (beans != null) {
            for (SalesOrderItemBean bean : beans) {
                if (bean.parcel_id == parcelId) {
                    bean.state = state;
                }
            }
        }
    }

    /**
     * Sets the same state on every item of the list; a null list is skipped.
     */
    private void changeOrder(List<SalesOrderItemBean> beans, int state) {
        if (beans != null) {
            for (SalesOrderItemBean bean : beans) {
                bean.state = state;
            }
        }
    }

    /**
     * 刷新所有的adapter
     */
    private void showAdapter() {
        if (perceledAdapter != null) {
            perceledAdapter.notifyDataSetChanged();
        }
        if (perceledShortAdapter != null) {
            perceledShortAdapter.notifyDataSetChanged();
        }
        if (toSendShortAdapter != null) {
            toSendShortAdapter.notifyDataSetChanged();
        }
        if (tosendAdapter != null) {
            tosendAdapter.notifyDataSetChanged();
        }
        if (sendedAdapter != null) {
            sendedAdapter.notifyDataSetChanged();
        }
        if (sendShortAdapter != null) {
            sendShortAdapter.notifyDataSetChanged();
        }

        if (otherAdapter != null) {
            otherAdapter.notifyDataSetChanged();
        }
        if (otherShortAdapter != null) {
            otherShortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After a successful cancel, gives every item in all lists state 8. As in operaParcel, the
     * lists are not re-sorted, so items stay under their tabs. Previews share bean objects with
     * the full lists, so some items are set twice, with the same result.
     */
    private void cancelOrder() {
        changeOrder(parceleds, 8);
        changeOrder(toSends, 8);
        changeOrder(sendeds, 8);
        changeOrder(others, 8);
        changeOrder(parceledShorts, 8);
        changeOrder(toSendShorts, 8);
        changeOrder(sendedsShort, 8);
        changeOrder(otherShorts, 8);
        showAdapter();
    }

    /**
     * Sets every collapse flag back to true and installs a new empty adapter that keeps the
     * current isDirect value, dropping the other adapter fields. It is followed by getSalesDetail,
     * which rebuilds the lists.
     */
    private void reset() {
        parcelShrink = true;
        toSendShrink = true;
        sendShrink = true;
        otherShrink = true;
        perceledAdapter = new SalesOrderDetailPayedAdapter(this, new ArrayList<SalesOrderItemBean>(), isDirect);
        mListView.setAdapter(perceledAdapter);
        tosendAdapter = null;
        sendedAdapter = null;
        otherAdapter = null;
        perceledShortAdapter = null;
        toSendShortAdapter = null;
        sendShortAdapter = null;
        otherShortAdapter = null;
    }

    /**
     * Sends a CancelSalesOrderRequest with mLong and the base user request from AccountManager.
     * Both results go through UIUtils.postTaskSafely before any view is touched. Success retitles
     * the screen, hides the edit button and marks the items cancelled locally; failure shows a
     * toast.
     */
    public void changeOrderState() {
        CsOrder.CancelSalesOrderRequest.Builder builder = CsOrder.CancelSalesOrderRequest.newBuilder();
        builder.setOrderId(mLong).setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsOrder.CancelSalesOrderResponse>() {
            @Override
            public void onSuccess(CsOrder.CancelSalesOrderResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        centerTv.setText(getString(R.string.wait_cancel));
                        editBtn.setVisibility(View.GONE);
                        cancelOrder();
                    }
                });
            }

            @Override
            public void onFailure(final int ret, String errStr) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        mViewUtils.toast(getString(R.string.cancel_failure));
                    }
                });

            }
        });
    }

    /**
     * Shows the shrink bar and sets its text from the full size and the preview size. When
     * collapsed it shows the hidden count, size minus size1 (7 and 3 give 4); when expanded it
     * shows the full size.
     */
    public void shrinkList(boolean shrink, int size, int size1) {
        shrinkLayout.setVisibility(View.VISIBLE);
        if (shrink) {
            shrinkCountTv.setText(getString(R.string.left_no) +
                    (size - size1) + getString(R.string.xiang));
        } else {
            shrinkCountTv.setText(getString(R.string.total_no) + size + getString(R.string.xiang));
        }
    }

    /**
     * Sums getShippingFee over the list and skips null entries; a null or empty list gives 0.
     */
    private float getFee(List<CsOrder.SalesOrderShipping> shippingsList) {
        float fee = 0;
        if (shippingsList == null) {
            fee = 0;
        } else {
            for (CsOrder.SalesOrderShipping ship : shippingsList) {
                if(ship!=null){
                    fee += ship.getShippingFee();
                }
            }
        }
        return fee;
    }

    /**
     * Fills the footer and nav state from the response. The tab bar is hidden for crowd orders,
     * and the delivery text is chosen by shipping scheme: 1 also shows otherLayout, and values
     * other than 1 to 3 leave the text unchanged. Any item with a positive crowd id hides the edit
     * button, and the address and shipping list are shown.
     */
    public void showOtherInfo(CsOrder.NewSalesOrderDetailResponse data) {
        /**
         * 如果是众筹订单，隐藏导航栏
         */
        navLayout.setVisibility(data.getOrder().getIsCrowd() ? View.GONE : View.VISIBLE);
        float fee = getFee(data.getShippingsList());
        UIUtils.getCurrency(this.myActivity(), data.getOrder().getCurrencycode(), fee);
        if (data.getOrder().getShippingScheme() == 1) {
            otherLayout.setVisibility(View.VISIBLE);
            deliverTv.setText(getString(R.string.String_direct_mail_1));
        } else if (data.getOrder().getShippingScheme() == 2) {
            deliverTv.setText(getString(R.string.String_merge_order));
        } else if (data.getOrder().getShippingScheme() == 3) {
            deliverTv.setText(getString(R.string.String_direct_fu));
        }

        for (CsOrder.SalesOrderItem bean : data.getOrderItemsList()) {
            if (bean.getCrowd().getCrowdId() > 0) {
                editBtn.setVisibility(View.GONE);
            }
        }

        /**
         * 设置收货地点
         */
        CsAddress.CustomerAddress address = data.getAddress();
        String detailAddress = "";
        String region = address.getFullRegionName();
        // The address line is the street, a space and the full region name; the name line joins
        // the name and phone with a comma.
        detailAddress = data.getAddress().getStreet() + " " + region;
        nameTv.setText(data.getAddress().getName() + "," + data.getAddress().getPhone());
        addressTv.setText(detailAddress);
        // The shipping list sits inside the outer list's footer, so its height is set from its
        // rows to show all of them instead of relying on its own scrolling.
        ShippingAdapter shippingAdapter = new ShippingAdapter(this, data.getShippingsList(), data.getOrder().getCurrencycode());
        mShippingListView.setAdapter(shippingAdapter);
        setListViewHeightBasedOnChildren(mShippingListView);
    }

    /**
     * Sets the list's height to the sum of its rows' measured heights plus one divider between
     * each pair of rows. Example: three rows of 40px with a 2px divider give 120 + 2 × 2 = 124.
     * Returns without change when there is no adapter.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        //1.得到listview的适配器
        ListAdapter listAdapter = listView.getAdapter();
        //listview没有适配器
        if (listAdapter==null) {
            return;
        }
        //2.得到测量规则，，宽和高的模式
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);//模式
        int height= View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //初始化高度
        int totalHeight=0;
        for (int i = 0; i < listAdapter.getCount(); i++) {//计算所有的条目高度
            // Each row is built fresh with no recycled view and measured with unspecified size, so
            // its natural height is used.
            View listItem = listAdapter.getView(i, null, listView);//根据条目的布局，计算得到条目
            //测量条目的宽和高
            listItem.measure(width, height);
            //测量完毕就可以得到显示条目的宽和高，累加获取总高度
            totalHeight +=  listItem.getMeasuredHeight();
        }
        //给listView重新布局
        //获取listview的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //获取新的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        //listview重新设置布局
        listView.setLayoutParams(params);
    }


}
