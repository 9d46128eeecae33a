/*
 * Shows the gift card cart. It loads the cart from the server on every resume and lists each item
 * with a selection checkbox, a quantity counter and a delete button. getGiftCardAlongCart posts
 * the request, and a successful reply goes to mHandler. mHandler builds a new CardAdapter, which
 * resets list, checkedMap and grandTotal2 from the items. Row clicks, select-all and counter taps
 * change grandTotal locally and call changeAllSelectChecked to keep the checkout button in step.
 * Quantity changes and deletes are sent to the server; a delete, or a failed quantity change,
 * reloads the whole cart. Checkout bundles the last response with the items getList finds checked.
 */
package com.calrotia.kr.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.login_register.LoginByPhoneActivity;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CartListView;
import com.calrotia.kr.ui.view.CustomDialog;
import com.calrotia.kr.ui.view.NumberCounter2;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsCard;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品礼品卡购物车页面
 */
public class ShopCartForCardActivity extends BaseActivity {


    private View rootView;
    /**
     * Follows the all-select checkbox after a tap on it or its label. changeAllSelectChecked sets
     * it to false as soon as any row is unselected.
     */
    private boolean isAllChecked = true;
    /**
     * Holds the state read from the row checkbox clicked most recently. mHandler and the row
     * listener parameters declare their own variables with the same name.
     */
    private boolean isChecked = true;
    private ImageView backIv;
    private TextView returnTv;
    private TextView selectAllTv;
    private CheckBox allSelectedCb;
    private ScrollView contentSv;
    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    private LinearLayout TOULayout;
    private LinearLayout listViewLayout;
    private TextView grandTotalTv;
    /**
     * Total for the selected rows, shown in grandTotalTv. A load sets it from the server total,
     * and row clicks, counter taps, deletes and select-all then change it locally.
     */
    private long grandTotal  ;
    /**
     * Sum of amount times quantity over every item, selected or not. Each CardAdapter rebuilds it,
     * counter taps on checked rows change it, and select-all copies it into grandTotal.
     */
    private long grandTotal2  ;

    private Button accounttBtn;
    /**
     * Maps a row position to whether that row is selected. Each new CardAdapter replaces it with
     * an empty map and fills it, and getList reads it at checkout.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>();
    private CartListView listView;
    /**
     * Latest cart reply; toActivity passes it to the next screen.
     */
    private CsCard.GetGiftCardAlongCartResponse response;
    private CardAdapter cardAdapter;
    /**
     * Items of the latest reply, set by the CardAdapter constructor and shared by the adapter,
     * getList and both select-all methods.
     */
    private List<CsCard.GiftItem> list;


    /**
     * Handing the reply to this handler runs the view updates on the thread that created the
     * activity, whichever thread NetEngine uses for its callback. It overrides dispatchMessage, so
     * every message sent to it is treated as a cart reply.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            response = (CsCard.GetGiftCardAlongCartResponse) msg.obj;

            boolean isChecked = msg.getData().getBoolean("isChecked");
            if (response.getGiftcardcart().getGiftitemCount() > 0) {
                String str_order_price = getResources().getString(R.string.String_order_price);
                // Every call in this file passes true, so after each load the label shows the
                // server's grand total.
                if (isChecked) {
                    grandTotalTv.setText(UIUtils.getCurrency(ShopCartForCardActivity.this, response.getGiftcardcart().getGrandTotal()));
                }
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                // A new adapter is built for every reply, which also resets checkedMap, list and
                // grandTotal2 from the new items.
                cardAdapter = new CardAdapter(response, isChecked);
                listView.setAdapter(cardAdapter);
                // Runs only after the adapter is set, because the height comes from measuring the
                // adapter's rows. This branch needs at least one item, so the divider count is
                // never negative.
                setListViewHeightBasedOnChildren(listView);

            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
            // Runs in both branches; a failed request closes the loading view in onFailure
            // instead.
            closeLoading();
        }
    };

    @Override
    public View setInitView() {

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_shop_cart_for_card, null);


        TitleBarView titleBarView = (TitleBarView) rootView.findViewById(R.id.shop_cart_titlebar);
        titleBarView.setTitleText(getString(R.string.gift_card_title_bar_title));
        backIv = titleBarView.getIv_in_title_back();
        returnTv = titleBarView.getmTv_in_title_back_tv();
        returnTv.setMaxEms(5);
        returnTv.setEllipsize(TextUtils.TruncateAt.END);
        returnTv.setText(getString(R.string.String_buy_value_card));
        selectAllTv = (TextView) rootView.findViewById(R.id.card_cart_all_select_tv);
        contentSv = (ScrollView) rootView.findViewById(R.id.card_cart_content_sv);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.card_cart_content_layout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.card_cart_empty_layout);
        TOULayout = (LinearLayout) rootView.findViewById(R.id.card_cart_TOU_layout);
        listViewLayout = (LinearLayout) rootView.findViewById(R.id.card_cart_list_layout);
        grandTotalTv = (TextView) rootView.findViewById(R.id.card_cart_grandtotal_tv);
        accounttBtn = (Button) rootView.findViewById(R.id.card_cart_account_btn);
        // The list is created in code and added to listViewLayout, which is a LinearLayout. That
        // is why setListViewHeightBasedOnChildren can apply LinearLayout parameters to it.
        listView = new CartListView(this);
        listViewLayout.addView(listView);
        allSelectedCb = (CheckBox) rootView.findViewById(R.id.card_cart_all_select_cb);

        contentSv.scrollTo(0, 0);
        // The activity is the click listener for these views, and onClick dispatches on their ids.
        TOULayout.setOnClickListener(this);
        accounttBtn.setOnClickListener(this);
        returnTv.setOnClickListener(this);
        allSelectedCb.setOnClickListener(this);
        selectAllTv.setOnClickListener(this);

        return rootView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the cart is fresh when the user comes back from the order or
        // terms screens.
        getGiftCardAlongCart(true, false);
    }

    public void getGiftCardAlongCart(final boolean isChecked, final boolean isAllClick) {
        // The loading view is shown on the UI thread because this method is also called from the
        // NetEngine callbacks of the delete and modify requests.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading(5000);
            }
        });
        CsCard.GetGiftCardAlongCartRequest.Builder builder = CsCard.GetGiftCardAlongCartRequest.newBuilder();
        builder.setCurrencycode(AccountManager.getInstance().getCurrencyCode());
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsCard.GetGiftCardAlongCartResponse>() {
            @Override
            public void onSuccess(CsCard.GetGiftCardAlongCartResponse response) {
                LogUtils.d(response.toString());

                 // When isAllClick is false, the selected total starts from the server's grand
                 // total. When it is true, the local grandTotal is kept.
                 if( !isAllClick){
                     grandTotal = response.getGiftcardcart().getGrandTotal();
                 }

                Message msg = Message.obtain();
                msg.obj = response;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isChecked", isChecked);

                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // Only the loading view is closed on failure, so the earlier list and totals stay
                // on screen.
                closeLoading();
            }
        });
    }

    /**
     * Prefixes the currency symbol to the amount. The won sign gets a pattern without ".00"; other
     * currencies use ".00", so 12.5 becomes the symbol followed by "12.50".
     */
    public String createTotalStr(float grandTotal) {

        if (UIUtils.getCurrency(this).equals("₩")) {
            return UIUtils.getCurrency(this) + new DecimalFormat("").format(grandTotal);
        } else {
            return UIUtils.getCurrency(this) + new DecimalFormat(".00").format(grandTotal);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_cart_TOU_layout:
                Intent TOUIntent = new Intent(ShopCartForCardActivity.this, CardTOUActivity.class);
                startActivity(TOUIntent);
                break;
            case R.id.tv_in_title_back_tv:
                finish();
                break;
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.card_cart_account_btn:
                // The false argument skips the login check in toActivity.
                toActivity(CardCartOderActivity.class, false);
                break;
            // The label shares the checkbox handler. A tap on the label toggles the checkbox
            // first, then the checkbox state is read.
            case R.id.card_cart_all_select_cb:
            case R.id.card_cart_all_select_tv:

                if (v.getId() == R.id.card_cart_all_select_tv) {
                    allSelectedCb.setChecked(!allSelectedCb.isChecked());
                }
                // The value is read after any toggle by the label. changeItemCheked then applies
                // it to every row and to the total.
                isAllChecked = allSelectedCb.isChecked();
                changeItemCheked(isAllChecked);
                break;
            default:
                break;
        }
    }

    /**
     * With certificate true and no logged-in user, it opens the login screen instead of target.
     * The nested call passes false, so it recurses only one level.
     */
    private void toActivity(Class target, boolean certificate) {
        if (certificate) {
            if (!AccountManager.getInstance().isLogin) {
                toActivity(LoginByPhoneActivity.class, false);
                return;
            }
        }

        Intent intent = new Intent();
        intent.setClass(ShopCartForCardActivity.this, target);

        Bundle bundle = new Bundle();
        // The target screen receives the whole last reply under "cardResponse" and only the
        // checked items under "cardList". getList returns an ArrayList, which is why the cast to
        // Serializable holds.
        bundle.putSerializable("cardResponse", response);
        bundle.putSerializable("cardList", (Serializable) getList());
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Binds list items to row views. It shares checkedMap, list, grandTotal and grandTotal2 with
     * the activity, so building one resets that shared state.
     */
    class CardAdapter extends BaseAdapter {
        /**
         * Quantity per row position, seeded from the server and updated by counter taps on checked
         * rows. It is restored into the counter each time a row is bound.
         */
        private Map<Integer, Integer> numberMap = new HashMap<>();
        CsCard.GetGiftCardAlongCartResponse response;
        private boolean mIsChecked;
        /**
         * Indexed by the email template code in getView; all three entries are the same drawable.
         */
        private final int[] GIFT_CARD_RESOURCES = {
                R.mipmap.card, R.mipmap.card, R.mipmap.card
        };

        private DisplayImageOptions options;
        private ImageLoader imageLoader;


        public CardAdapter(CsCard.GetGiftCardAlongCartResponse response, boolean isChecked) {

            // checkedMap is reset before initChecked fills it, so positions from an earlier reply
            // do not carry over.
            checkedMap = new HashMap<>();
            this.response = response;
            mIsChecked = isChecked;
            grandTotal2 = 0;
            list = response.getGiftcardcart().getGiftitemList();

            options = ImageLoaderHelper.getInstance(ShopCartForCardActivity.this).getDisplayOptions();
            imageLoader = ImageLoader.getInstance();

            initChecked();
        }

        /**
         * Seeds numberMap and checkedMap, and sums grandTotal2 over all items. For example, items
         * (amount 10, qty 2, checked "1") and (amount 5, qty 1, checked "0") give grandTotal2 = 25
         * and checkedMap {0=true, 1=false}.
         */
        public void initChecked() {
            for (int i = 0; i < list.size(); i++) {
                numberMap.put(i, (int) list.get(i).getQty());
                String c = list.get(i).getChecked();

                grandTotal2 = grandTotal2 + (list.get(i).getAmount() * list.get(i).getQty());

                // Only the exact string "0" counts as unselected; any other value selects the row.
                if (TextUtils.equals(c, "0")) {
                    checkedMap.put(i, false);
                } else {
                    checkedMap.put(i, true);


                }
            }
            // Syncs the all-select checkbox and the checkout button with the seeded selection.
            changeAllSelectChecked(checkedMap);
        }

        @Override
        public int getCount() {
            // Returns 0 while list is null, so an empty adapter is safe to query.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled, so every listener and value below is set again on each bind to
            // match the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShopCartForCardActivity.this).inflate(R.layout.cart_card_item, null);
                holder = new ViewHolder();
                holder.selectCb = (CheckBox) convertView.findViewById(R.id.card_item_select_cb);
                holder.emailTemplateIv = (ImageView) convertView.findViewById(R.id.card_item_img_iv);
                holder.priceTv = (TextView) convertView.findViewById(R.id.card_item_price_tv);
                holder.addresseeNameTv = (TextView) convertView.findViewById(R.id.card_item_addressee_name_tv);
                holder.addresseeMailTv = (TextView) convertView.findViewById(R.id.card_item_mail_tv);
                holder.messageTv = (TextView) convertView.findViewById(R.id.card_item_message_tv);
                holder.deleteIv = (ImageView) convertView.findViewById(R.id.card_item_delete_iv);
                holder.numberCounter = (NumberCounter2) convertView.findViewById(R.id.card_item_numbercount);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CsCard.GiftItem giftItem = list.get(position);


            // The checkbox state comes from checkedMap and not from the recycled view. That keeps
            // selection right after scrolling or select-all.
            holder.selectCb.setChecked(checkedMap.get(position));

            final ViewHolder holderForSelect = holder;
            // A click listener, not a checked-change listener, changes the totals. Because of
            // that, setChecked calls from binding or select-all do not change grandTotal.
            holder.selectCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the checkbox has already toggled, so this reads the
                    // new state.
                    isChecked = holderForSelect.selectCb.isChecked();
                    checkedMap.put(position, isChecked);

                    if (isChecked) {
                        // The change is unit amount times the counter value. For example, amount
                        // 10 with a counter of 3 changes the total by 30.
                        grandTotal = grandTotal + (giftItem.getAmount() * holderForSelect.numberCounter.getCurrentNumber());
                    } else {
                        grandTotal = grandTotal - (giftItem.getAmount() * holderForSelect.numberCounter.getCurrentNumber());
                    }


                    // The label never shows a negative total; anything at or below zero shows as
                    // 0.
                    if (grandTotal <= 0) {
                        grandTotalTv.setText(UIUtils.getCurrency(ShopCartForCardActivity.this, 0.0F));
                    } else {
                        String str_order_price = getResources().getString(R.string.recharge_order_detail_price);
                        String.format(str_order_price, Float.valueOf(grandTotal));
                        grandTotalTv.setText(UIUtils.getCurrency(ShopCartForCardActivity.this, grandTotal));
                    }

                    // Rechecks all rows so the all-select box and checkout button follow this
                    // row's change.
                    changeAllSelectChecked(checkedMap);



                }
            });
            // The empty listener replaces any checked-change listener left on a recycled checkbox.
            holder.selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });

            // Only template codes "17", "18" and "19" set an image; any other code leaves the
            // image the view already shows.
            switch (giftItem.getEmailTemplate()) {
                case "17":
                    holder.emailTemplateIv.setImageResource(GIFT_CARD_RESOURCES[0]);
                    break;
                case "18":
                    holder.emailTemplateIv.setImageResource(GIFT_CARD_RESOURCES[1]);
                    break;
                case "19":
                    holder.emailTemplateIv.setImageResource(GIFT_CARD_RESOURCES[2]);
                    break;
                default:
                    break;
            }

            String str_item_price = getResources().getString(R.string.gift_card_item_price);

            holder.priceTv.setText(UIUtils.getCurrency(ShopCartForCardActivity.this, giftItem.getAmount()));

            holder.addresseeNameTv.setText(giftItem.getRecipientName());
            holder.addresseeMailTv.setText(giftItem.getRecipientEmail());
            holder.messageTv.setText(giftItem.getMessage());
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing is deleted until the user confirms in this dialog.
                    CustomDialog.Builder builder = new CustomDialog.Builder(ShopCartForCardActivity.this);
                    builder.setMessage(getString(R.string.gift_card_order_dialog_msg));
                    builder.setPositiveButton(getString(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // The local entry and total are updated at once. The delete
                                    // request then reloads the cart on success and on failure,
                                    // rebuilding every row from the server.
                                    checkedMap.remove(position);
                                    deleteGiftCardCartNumber(giftItem.getGiftCardCartItemId());
                                    grandTotal = grandTotal - (giftItem.getAmount() * holderForSelect.numberCounter.getCurrentNumber());
                                    dialog.dismiss();


                                }
                            });

                    builder.setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                }
            });

            // The counter is set up again and restored from numberMap on each bind, so a recycled
            // row shows this item's quantity.
            holder.numberCounter .init(1,9);
            holder.numberCounter.mNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.numberCounter.setNumber(numberMap.get(position));

            final ViewHolder holderForCounter = holder;
            holder.numberCounter.setOnCounterClickListener(new NumberCounter2.OnCounterClickListener() {
                @Override
                public void onPlusClick(NumberCounter2 view) {

                    // Quantity taps change numberMap, the server and the totals only while the row
                    // is selected.
                    if (holderForCounter.selectCb.isChecked()) {
                        numberMap.put(position, view.getCurrentNumber());
                        // A successful server reply is only logged and the cart is not reloaded,
                        // so the totals here are updated locally before the server confirms.
                        ModifyGiftCardCartNumber(giftItem.getGiftCardCartItemId(), view.getCurrentNumber());
                        // One tap adds one unit, so the total rises by exactly one item amount.
                        grandTotal = grandTotal + giftItem.getAmount();
                        grandTotal2 = grandTotal2 + (giftItem.getAmount());
                        grandTotalTv.setText(UIUtils.getCurrency(ShopCartForCardActivity.this, grandTotal));
                    }

                }

                @Override
                public void onMinusClick(NumberCounter2 view) {
                    // Mirrors onPlusClick: the total falls by one item amount, and a failed server
                    // update reloads the cart.
                    if (holderForCounter.selectCb.isChecked()) {
                        numberMap.put(position, view.getCurrentNumber());
                        LogUtils.d("--------currentNumber " + view.getCurrentNumber());
                        ModifyGiftCardCartNumber(giftItem.getGiftCardCartItemId(), view.getCurrentNumber());
                        grandTotal = grandTotal - giftItem.getAmount();
                        grandTotal2 = grandTotal2 - (giftItem.getAmount());
                        grandTotalTv.setText(UIUtils.getCurrency(ShopCartForCardActivity.this, grandTotal));
                    }

                }
            });


            return convertView;
        }

        /**
         * Caches each row's child views so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView addresseeNameTv;
            TextView addresseeMailTv;
            TextView messageTv;
            TextView priceTv;
            CheckBox selectCb;
            ImageView emailTemplateIv;
            ImageView deleteIv;
            NumberCounter2 numberCounter;
        }
    }

    /**
     * Both outcomes reload the cart, so the list always ends up matching the server after a
     * delete.
     */
    public void deleteGiftCardCartNumber(long giftCardCartItemId) {

        CsCard.DeleteGiftCardCartNumberRequest.Builder builder = CsCard.DeleteGiftCardCartNumberRequest.newBuilder();
        builder.setGiftCardCartItemId(giftCardCartItemId);
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(AccountManager.getInstance().getCurrencyCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsCard.DeleteGiftCardCartNumberResponse>() {
            @Override
            public void onSuccess(CsCard.DeleteGiftCardCartNumberResponse response) {
                LogUtils.d(response.toString());
                getGiftCardAlongCart(true, false);

            }

            @Override
            public void onFailure(int ret, String errMsg) {
                getGiftCardAlongCart(true, false);
            }
        });
    }

    /**
     * Sends the new quantity for one cart item. A success is only logged; a failure reloads the
     * cart, which replaces the local quantity and totals with the server's.
     */
    public void ModifyGiftCardCartNumber(long giftCardCartItemId, int num) {

        CsCard.ModifyGiftCardCartNumberRequest.Builder builder = CsCard.ModifyGiftCardCartNumberRequest.newBuilder();

        builder.setGiftCardCartItemId(giftCardCartItemId);
        builder.setNum(num);
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(AccountManager.getInstance().getCurrencyCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsCard.ModifyGiftCardCartNumberResponse>() {
            @Override
            public void onSuccess(CsCard.ModifyGiftCardCartNumberResponse response) {
                LogUtils.d(response.toString());
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                getGiftCardAlongCart(true, false);
            }
        });
    }

    /**
     * Collects the items whose checkedMap value is true, for the checkout bundle. The order
     * follows HashMap iteration, which is not guaranteed to match list order.
     */
    public List<CsCard.GiftItem> getList() {

        List<CsCard.GiftItem> cardList = new ArrayList<>();

        Iterator<Map.Entry<Integer, Boolean>> iter = checkedMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iter.next();
            Integer key = entry.getKey();
            Boolean value = entry.getValue();

            if (value == true) {
                cardList.add(list.get(key));
            }
        }
        return cardList;
    }

    /**
     * Select-all makes grandTotal the full total in grandTotal2. Deselect-all clears grandTotal,
     * shows 0 and disables checkout.
     */
    public void changeItemCheked(boolean isChecked) {
        // Every position gets the same state, and notifyDataSetChanged then redraws the rows from
        // checkedMap.
        for (int i = 0; i < list.size(); i++) {
            checkedMap.put(i, isChecked);
        }
        cardAdapter.notifyDataSetChanged();

        if (isChecked) {
            // grandTotal2 covers all items with their current quantities, so it becomes the total
            // once everything is selected.
            grandTotal= grandTotal2 ;
            String str_order_price = getResources().getString(R.string.recharge_order_detail_price);

            String.format(str_order_price, Float.valueOf(grandTotal));
            grandTotalTv.setText(UIUtils.getCurrency(ShopCartForCardActivity.this, grandTotal));
            accounttBtn.setEnabled(true);
            accounttBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_red_btn_drawable));
        } else {
            grandTotal = 0;
            grandTotalTv.setText(UIUtils.getCurrency(this, 0.0F));
            accounttBtn.setEnabled(false);
            accounttBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_btn_bg_red_more_radius_unenable));
        }
    }

    /**
     * Counts checked entries; size starts at the map size and loses one per unchecked entry. For
     * example, {0=true, 1=false, 2=true} gives count 2 and size 2, clears the all-select box and
     * enables checkout.
     */
    public void changeAllSelectChecked(Map<Integer, Boolean> checkedMap) {
        int count = 0 ;   /// 选中的行数
        int size = checkedMap.size();
        Iterator<Map.Entry<Integer, Boolean>> iter = checkedMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iter.next();
            Integer key = entry.getKey();
            Boolean value = entry.getValue();

            if (value == true) {
                count ++ ;
                accounttBtn.setEnabled(true);   /// 当掉单个，checkbox选中，下一操作结算按钮可用
                accounttBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_red_btn_drawable));
            } else {

                size = size - 1;
                allSelectedCb.setChecked(false);
                isAllChecked = false;
            }
        }
        LogUtils.d("---------------ShopCartForCard size "+size );
        // All-select is ticked again only when every item in list is checked.
        if( count == list.size() ){
            allSelectedCb.setChecked(true);
        }

        // Size 0 means no entry is checked, or the map is empty, so checkout is disabled.
        if (size == 0) {
            accounttBtn.setEnabled(false);   ////  当所有都未选中的时候，结算按钮失效
            accounttBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_btn_bg_red_more_radius_unenable));
        }

    }

    /**
     * 重新计算listview的高度
     *
     * @param listView 需要重新计算的listview
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Sizes the list to the full height of all its rows so it does not scroll on its own. It
        // returns early for a null list or a list with no adapter.
        if (listView == null) return;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Both arguments are 0, which is MeasureSpec.UNSPECIFIED, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds one divider between each pair of rows. Three rows of 100 px with a 2 px divider
        // give 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        params.setMargins(0, 3, 0, 0);

        listView.setLayoutParams(params);

    }



}
