/*
 * Binds each parcel item of a split screen to a row showing its icon, title, unit price, quantity,
 * an editable declared value and a selection radio button. Values typed by the user are kept per
 * list position in mDeclarePrices and mDeclareNum. getView prefers those maps over the item's own
 * values, and the hosting activity reads them through the getters. The focus listeners on both
 * edit fields share lastFocussedPosition: gaining focus claims the row after a 200 ms delay, and
 * losing focus validates the input with checkPrice or checkNum, then releases it. Every edit or
 * row click calls showSelectItems on the context, so the adapter must be built with a
 * ParcelSplitActivity.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.SimpleBaseAdapter;
import com.calrotia.kr.bean.ReParcelItemBean;
import com.calrotia.kr.ui.activity.ParcelSplitActivity;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsParcel;

import java.util.List;

public class ParcelSplitItemsApadter extends SimpleBaseAdapter<ReParcelItemBean> implements View.OnClickListener{

    /**
     * Radio button of the row whose quantity field holds focus. The delayed focus task sets it and
     * losing focus clears it; checkDeclareNum uses it to find the row being edited.
     */
    private RadioButton mFocusedNumRadio;


    static class Holder {
        ImageView mIcon;
        TextView mTitle;
        TextView mCount,mTvCurrency;
        TextView mPrice;
        EditText mDeclarePrice,mEditNum;
        RadioButton mRadioButton;
        RelativeLayout mRlTopNum;
    }
    /**
     * Position of the row whose edit field currently owns focus, or -1 when none does; all rows
     * and both field types share it.
     */
    private int lastFocussedPosition = -1;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the adapter.
     */
    private Handler handler = new Handler();


    /**
     * Number of selected items, recounted in onClick before the clicked item is toggled.
     */
    int checkCount = 0;
    /**
     * Declared value per list position after checkPrice has parsed and capped it;
     * notifyDataSetChanged empties it.
     */
    private final ArrayMap<Integer,Float> mDeclarePrices = new ArrayMap<>();
    /**
     * Quantity typed per list position, stored even when it exceeds the item's qtyPack;
     * notifyDataSetChanged leaves it intact.
     */
    private final ArrayMap<Integer,Integer> mDeclareNum = new ArrayMap<>();

    private final String currencycode;

    /**
     * The parcel must be non-null; only its currency code is kept, and it formats every amount in
     * the rows.
     */
    public ParcelSplitItemsApadter( Activity content,
                                   List<ReParcelItemBean> data,CsParcel.Parcel parcel) {
        super(content, data);
        this.currencycode = parcel.getCurrencycode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ParcelSplitItemsApadter.Holder holder;

        // Title and price are taken as the first and second children of ll_des_detail, so that
        // layout's child order must stay as it is.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContent, R.layout.view_item_parcel_split, null);
            holder.mTvCurrency = (TextView) convertView.findViewById(R.id.tv_currency);
            holder.mRadioButton = (RadioButton) convertView.findViewById(R.id.rb_check_state);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.img_item_icon);
            ViewGroup group = (ViewGroup) convertView.findViewById(R.id.ll_des_detail);
            holder.mTitle = (TextView) group.getChildAt(0);
            holder.mPrice = (TextView) group.getChildAt(1);
            holder.mCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.mDeclarePrice = (EditText) convertView.findViewById(R.id.ed_declare_price);
            holder.mRlTopNum = (RelativeLayout) convertView.findViewById(R.id.rl_top_num);
            holder.mEditNum = (EditText) convertView.findViewById(R.id.ed_declare_num);

            convertView.setTag(holder);
        } else {
            holder = (ParcelSplitItemsApadter.Holder) convertView.getTag();
        }

        holder.mDeclarePrice.setTag(position);

        final ReParcelItemBean item = getItem(position);
        ImageLoader.getInstance().displayImage(item.getImagePath(), holder.mIcon,
                ImageLoaderHelper.getInstance(mContent).getDisplayOptions());
        holder.mTitle.setText(item.getCaptionCutPrice());

        // Items packed more than once get an editable quantity, prefilled with the saved value or
        // else the full qtyPack; single items get a plain label instead.
        if (item.getQtyPack() > 1) {
            int num;

            Integer numValue = mDeclareNum.get(position);

            if (numValue != null) {
                num = numValue;
            } else {
                num = item.getQtyPack();
            }

            holder.mRlTopNum.setVisibility(View.VISIBLE);
            holder.mEditNum.setText(num + "");
            holder.mCount.setVisibility(View.GONE);

        } else {
            holder.mCount.setVisibility(View.VISIBLE);
            holder.mRlTopNum.setVisibility(View.GONE);
            holder.mCount.setText(mContent.getString(R.string.package_cheng) + item.getQtyPack());
        }

        holder.mTvCurrency.setText(UIUtils.getCurrency(mContent, currencycode));

        // The amount is formatted with the full currency form, and whatever the two-argument
        // getCurrency returns is then removed from it, because tv_currency already shows that
        // part.
        if (mDeclarePrices.get(position) != null) {
            String value = UIUtils.getCurrency(mContent, currencycode, mDeclarePrices.get(position)).replace(UIUtils.getCurrency(mContent, currencycode), "");
            holder.mDeclarePrice.setText(value);
        } else {
            String declareValue = UIUtils.getCurrency(mContent, currencycode, item.getDeclaredValue()).replace(UIUtils.getCurrency(mContent, currencycode), "");
            holder.mDeclarePrice.setText(declareValue);
        }


        if (item.isSelect()) {
            holder.mRadioButton.setChecked(true);
        } else {
            holder.mRadioButton.setChecked(false);
        }
        holder.mPrice.setText(UIUtils.getCurrency(mContent, currencycode, item.getPrice()));
        // The row's position is stored under the rb_check_state key so onClick can find the item;
        // the plain tag keeps holding the Holder.
        convertView.setTag(R.id.rb_check_state,position);
        convertView.setOnClickListener(this);

        // New listeners are created on every bind so they capture this call's position and holder,
        // which stays correct when a view is recycled for another row.
        final Holder finalHolder = holder;
        View.OnFocusChangeListener declareListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // After 200 ms the field takes focus again and moves the cursor to the end,
                    // but only if no other row has claimed lastFocussedPosition in the meantime.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lastFocussedPosition == -1 || lastFocussedPosition == position) {
                                lastFocussedPosition = position;

                                finalHolder.mDeclarePrice.requestFocus();
                                finalHolder.mDeclarePrice.setSelection(finalHolder.mDeclarePrice.getText().length());

                            }
                        }
                    }, 200);
                } else {
                    // Only the row that claimed focus validates its input; the shared marker is
                    // reset in every case.
                    if (lastFocussedPosition == position) {
                        checkPrice(position, finalHolder.mDeclarePrice);
                    }
                    lastFocussedPosition = -1;
                }
            }
        };

        holder.mDeclarePrice.setOnFocusChangeListener(declareListener);
        View.OnFocusChangeListener numListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lastFocussedPosition == -1 || lastFocussedPosition == position) {
                                lastFocussedPosition = position;

                                finalHolder.mEditNum.requestFocus();
                                finalHolder.mEditNum.setSelection(finalHolder.mEditNum.getText().length());
                                // Remembers this row's radio button so checkDeclareNum can target
                                // the row whose quantity is being edited.
                                mFocusedNumRadio = finalHolder.mRadioButton;
                            }
                        }
                    }, 200);
                } else {
                    if (lastFocussedPosition == position) {
                        checkNum(position, finalHolder.mEditNum,finalHolder.mRadioButton);
                        mFocusedNumRadio = null;
                    }

                    lastFocussedPosition = -1;
                }
            }
        };


        holder.mEditNum.setOnFocusChangeListener(numListener);
        return convertView;
    }



    /**
     * An empty field counts as 1, and the value is saved before it is compared. For example, with
     * qtyPack 3 and input 5, the map stores 5 and the item is deselected.
     */
    private void checkNum(int position, EditText num, RadioButton radioButton) {
        ReParcelItemBean itemList = mData.get(position);
        String s = num.getText().toString();

        int value = 1;
        if (!TextUtils.isEmpty(s)) {
            value = Integer.valueOf(s);
        }

        mDeclareNum.put(position, value);

        if (value>itemList.getQtyPack()){
            itemList.setSelect(false);
        }
        ((ParcelSplitActivity) mContent).showSelectItems();
    }


    /**
     * Returns true only when the quantities of the selected items add up to less than the total
     * qtyPack of all items. When a quantity field has focus, the focused row replaces both
     * arguments.
     */
    public boolean checkDeclareNum(ReParcelItemBean item,RadioButton radioButton){
        boolean result = false;
        if (mFocusedNumRadio!=null){
            item = getItem(lastFocussedPosition);
            radioButton = mFocusedNumRadio;
        }
        int declareSum = 0;
        boolean itemNumOf = false;
        for (int i=0;i<mData.size();i++){
            ReParcelItemBean itemBean = mData.get(i);
            if (itemBean.isSelect()){
                // A selected item whose saved quantity exceeds its qtyPack is deselected here, but
                // it is still counted into declareSum below.
                if (mDeclareNum.get(i)!=null&itemBean.isSelect()&&mDeclareNum.get(i)>itemBean.getQtyPack()){
                    itemBean.setSelect(false);
                    itemNumOf = true;
                }
                // A missing or zero saved quantity falls back to qtyPack. For example, with items
                // of qtyPack 2 and 3 both selected and unedited, the sum is 5, which is not below
                // 5, so the toast is shown and false is returned; editing the second item to 2
                // gives 4 and true.
                declareSum += mDeclareNum.get(i)!=null&&mDeclareNum.get(i)!=0?mDeclareNum.get(i):itemBean.getQtyPack();
            }
        }
        int sum = 0;
        for (ReParcelItemBean itemBean:mData){
            sum += itemBean.getQtyPack();
        }
        
        if (declareSum >= sum) {
            CustomToast.makeText(mContent,R.string.package_toast_keep_one,0).show();
            if (item!=null){
                item.setSelect(false);
            }
            ((ParcelSplitActivity) mContent).showSelectItems(true);

        } else if (itemNumOf){
            ((ParcelSplitActivity) mContent).showSelectItems(true);
        } else {
            result = true;
        }
        return result;
    }



    /**
     * The selection count is taken before the toggle. The radio button is updated directly so the
     * row reflects the change without a rebind.
     */
    @Override
    public void onClick(View v) {
        int postion = (int) v.getTag(R.id.rb_check_state);
        ReParcelItemBean item = getItem(postion);
        Holder holder = (Holder) v.getTag();
        checkCount = 0;

        for (ReParcelItemBean list : mData) {
            if (list.isSelect()) {
                checkCount++;
            }
        }
        if (!item.isSelect()) {
            item.setSelect(true);
            holder.mRadioButton.setChecked(true);
        } else {
            item.setSelect(false);
            holder.mRadioButton.setChecked(false);
        }

        mData.set(postion, item);

        ParcelSplitActivity mContent = (ParcelSplitActivity) this.mContent;
        mContent.showSelectItems();
    }


    public void hintInputMethod() {
    }



    /**
     * The value is capped at qtyPack times the unit price, commas are removed before parsing, and
     * empty or unparseable input becomes 0. For example, with qtyPack 2 and price 10.5 the cap is
     * 21, so the input "1,234" parses as 1234 and is stored as 21.
     */
    private void checkPrice(int postion, EditText text) {
        ReParcelItemBean itemList = mData.get(postion);
        float maxValue = itemList.getQtyPack() * itemList.getPrice();

        float value;
        String strValue = text.getText().toString();

        if (!TextUtils.isEmpty(strValue)){
            try {
                value = Float.valueOf(strValue.replaceAll(",", ""));
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (value > maxValue) {
                value = maxValue;
            }

        } else {
            value = 0;
        }


        // The field is rewritten in the same format getView uses, so the shown and stored values
        // match.
        String sValue = UIUtils.getCurrency(mContent, currencycode, value).replace(UIUtils.getCurrency(mContent, currencycode), "");
        text.setText(sValue);
        mDeclarePrices.put(postion, value);
        ((ParcelSplitActivity) mContent).showSelectItems();
    }

    /**
     * Rows bound after this call fall back to each item's declared value, because the saved prices
     * are dropped.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mDeclarePrices.clear();
    }

    /**
     * Live map from list position to declared value, returned without type parameters.
     */
    public ArrayMap getDeclarePrices() {
        return mDeclarePrices;
    }

    public ArrayMap<Integer,Integer> getDeclareNum() {
        return mDeclareNum;
    }
}
