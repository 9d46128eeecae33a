/*
 * A list adapter for the insurance declaration screen. Each row shows a parcel item's image,
 * caption, quantity, price and optional message, plus an editable declared amount. Amounts the
 * user types are kept per row position in mDeclarePrices, and getView shows a cached amount in
 * place of the item's own declared value. The text watcher writes to that cache on each edit while
 * the field has focus. checkPrice writes to it when focus leaves the row, then reformats the field
 * and asks the hosting InsuranceDeclarationActivity to refresh. lastFocussedPosition tracks which
 * row currently owns focus.
 */
package com.calrotia.kr.ui.activity.package_detail;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.SimpleBaseAdapter;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.FloatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsParcel;

import java.util.List;

public class ParcelInsuranceItemsApadter extends SimpleBaseAdapter<CsParcel.ReparcelItemInfo> implements View.OnFocusChangeListener {

    /**
     * Field editing and focus state shared by all rows; -1 means no row.
     */
    private EditText currentInput;
    private int lastFocussedPosition = -1;
    private int index = -1;
    private android.os.Handler handler = new Handler();
    /**
     * Maps a row position to the declared amount entered for it; rows without an entry fall back
     * to the item's declared value.
     */
    private android.support.v4.util.ArrayMap<Integer, Float> mDeclarePrices = new android.support.v4.util.ArrayMap<>();
    private String code;


    /**
     * The code is passed to UIUtils.getCurrency for both the currency label and the number
     * formatting of every row.
     */
    public ParcelInsuranceItemsApadter(Activity content, List<CsParcel.ReparcelItemInfo> data, String code) {
        super(content, data);
        this.code = code;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContent, R.layout.view_item_parcel_ins, null);

            holder.mTvCurrency = (TextView) convertView.findViewById(R.id.tv_currency);
            holder.mRadioButton = (RadioButton) convertView.findViewById(R.id.rb_check_state);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.img_item_icon);
            ViewGroup linearLayout = (ViewGroup) convertView.findViewById(R.id.ll_des_detail);
            holder.mTitle = (TextView) linearLayout.getChildAt(0);
            holder.mPrice = (TextView) linearLayout.getChildAt(1);
            holder.mSize = (TextView) linearLayout.getChildAt(2);
            holder.mNotice = (TextView) linearLayout.getChildAt(3);
            holder.mCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.mDeclarePrice = (EditText) convertView.findViewById(R.id.ed_declare_price);


            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Holder itemHolder = holder;
        // The current position is stored on the field so the watcher reads the row it belongs to
        // now, even after the view has been recycled for another row.
        holder.mDeclarePrice.setTag(position);
        //绑定现在有的数据
        CsParcel.ReparcelItemInfo item = getItem(position);
        ImageLoader.getInstance().displayImage(item.getImagePath(), holder.mIcon, ImageLoaderHelper.getInstance(mContent).getDisplayOptions());
        holder.mTitle.setText(item.getCaptionCutPrice());
        holder.mCount.setText(mContent.getString(R.string.package_cheng) + item.getQtyPack());
        holder.mTvCurrency.setText(UIUtils.getCurrency(mContent, code));

        //如果缓存里有数据，则要优先用缓存里的数据，因为是在条目里面更改的
        // declarePrice  = 申报金额
        if (mDeclarePrices.get(position) != null) {
            // The cached float is formatted with the package_double_decimals resource, so an
            // edited amount is redisplayed in one fixed format.
            String value = mContent.getString(R.string.package_double_decimals, mDeclarePrices.get(position));
            holder.mDeclarePrice.setText(value);
        } else {
            // The value is formatted with its currency, then the bare currency text is removed so
            // only the number goes into the field; tv_currency shows the currency separately.
            String decalceCny = UIUtils.getCurrency(mContent, code, item.getDeclaredValue()).replace(UIUtils.getCurrency(mContent, code), "");
            holder.mDeclarePrice.setText(decalceCny);
        }

        holder.mPrice.setText(UIUtils.getCurrency(mContent, code, item.getPrice()));

        String message = item.getMessage();
        // Any message other than the empty string is shown under the title; an empty message hides
        // the notice row.
        if (!"".equals(message)) {
            holder.mNotice.setVisibility(View.VISIBLE);
            holder.mNotice.setText(message);
        } else {
            holder.mNotice.setVisibility(View.GONE);
        }

        String extend = "";
        if (!"".equals(extend)) {
            holder.mSize.setVisibility(View.VISIBLE);
            holder.mSize.setText(extend);
        } else {
            holder.mSize.setVisibility(View.GONE);
        }

        convertView.setTag(R.id.rb_check_state, position);
        holder.mRadioButton.setVisibility(View.GONE);

        //设置监听器的时候，应该将具体的item坑加入进去，所以自定义的你监听器是很重要的，以便获取想要的数据
        holder.mDeclarePrice.addTextChangedListener(new MyTextWatch(position, holder.mDeclarePrice));

        // Gaining focus schedules a 200 ms delayed re-request of focus that puts the cursor at the
        // end. It acts only when no row is recorded or this row already is. Losing focus validates
        // only if this row was the recorded one, then clears the record either way.
        holder.mDeclarePrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lastFocussedPosition == -1 || lastFocussedPosition == position) {
                                lastFocussedPosition = position;
                                itemHolder.mDeclarePrice.requestFocus();
                                itemHolder.mDeclarePrice.setSelection(itemHolder.mDeclarePrice.getText().length());
                            }
                        }
                    }, 200);
                } else {
                    if (lastFocussedPosition == position) {
                        checkPrice(position, itemHolder.mDeclarePrice);
                    }
                    lastFocussedPosition = -1;

                }

            }
        });
        return convertView;
    }

    public void hintInputMethod() {
    }

    private void fixFocus(EditText et, final int postion, View v) {

        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = postion;
                }
                return false;
            }
        });
        et.clearFocus();
        if (index != -1) {
            if (index == postion) {
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.setClickable(true);
                et.requestFocus();
                et.setSelection(et.getText().length());
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (index == (int) v.getTag()) {
            }
        }
    }

    /**
     * Caps the entered amount at quantity × price, reformats the field, stores the value and
     * refreshes the host. Example: quantity 3 at price 10.5 gives a cap of 31.5, so input "1,200"
     * becomes 1200 after the comma is stripped and is then capped to 31.5. Empty input stores 0.
     * The cast requires the adapter's Activity to be an InsuranceDeclarationActivity.
     */
    private void checkPrice(int postion, EditText text) {
        CsParcel.ReparcelItemInfo itemList = mData.get(postion);
        float maxValue = itemList.getQtyPack() * itemList.getPrice();

        float value = 0l;
        String strValue = text.getText().toString();
        if (!TextUtils.isEmpty(strValue)) {
            value = FloatUtils.vlaueOf(strValue.replaceAll(",", ""));
            if (value > maxValue) {
                value = maxValue;
            }
        }
        String sValue = UIUtils.getCurrency(mContent, code, value).replace(UIUtils.getCurrency(mContent, code), "");
        text.setText(sValue);
        mDeclarePrices.put(postion, value);
        ((InsuranceDeclarationActivity) mContent).showSelectItems();
    }

    /**
     * Returns the live cache rather than a copy, keyed by row position.
     */
    public ArrayMap getDeclarePrices() {
        return mDeclarePrices;
    }

    /**
     * Drops every edited amount, so the next getView shows each item's own declared value again.
     */
    public void clearDeclarePries() {
        if (mDeclarePrices != null) {
            mDeclarePrices.clear();
        }
    }

    /**
     * Keeps the cache in step with typing instead of waiting for focus loss.
     */
    class MyTextWatch implements TextWatcher {

        int postion;
        EditText mEditText;

        MyTextWatch(int postion, EditText editText) {
            this.postion = postion;
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Calls to setText on a field without focus are ignored, so filling a row in getView
            // does not overwrite the cache.
            if (mEditText.isFocused()) {
                postion = (int) mEditText.getTag();
                if (postion > mData.size() - 1) {//在editText获得焦点的时候可能会发生mData已经被清空，直接返回
                    return;
                }

                // Empty text stores 1. Non-empty text is capped at quantity × price and raised to
                // at least 1, so "0.5" is stored as 1.
                float declaredPrice = 1l;
                CsParcel.ReparcelItemInfo itemList = mData.get(postion);

                float price = itemList.getPrice();

                if (!TextUtils.isEmpty(s.toString())) {
                    declaredPrice = FloatUtils.vlaueOf(s.toString().replaceAll(",", ""));
                    if (declaredPrice > itemList.getQtyPack() * price) {
                        declaredPrice = price * itemList.getQtyPack();
                    }

                    if (declaredPrice < 1) {
                        declaredPrice = 1;
                    }

                }

                mDeclarePrices.put(postion, declaredPrice);
                Log.d("location", "postion" + postion);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * View references for one row, created once per inflated view and reused through the view tag.
     */
    static class Holder {
        public TextView mTvCurrency;
        public TextView mNotice;
        RadioButton mRadioButton;
        ImageView mIcon;
        TextView mTitle;
        TextView mPrice;
        TextView mSize;
        TextView mCount;
        EditText mDeclarePrice;
    }

}
