/*
 * Lists warehouse addresses with one row per WareHouseBean and lets the user copy a row's details
 * to the clipboard. getView fills each row through a cached ViewHolder, tags the copy button with
 * the row position and routes its clicks to onClick. onClick reads the tag back and hands the
 * index to copyText. The account's mUin from AccountManager is shown on every row and is also
 * added to the copied text. addData appends to the same list the adapter was built with.
 */
package com.calrotia.kr.ui.activity.transport_address;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.help_signed.data.WareHouseBean;
import com.calrotia.kr.ui.view.CustomToast;

import java.util.List;

public class TranSportAddrAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<WareHouseBean> mWareHouseBeanList;


    public TranSportAddrAdapter(Context context, List<WareHouseBean> wareHouseBeans) {

        mContext = context;
        mWareHouseBeanList = wareHouseBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getView for a position
        // then.
        return mWareHouseBeanList == null ? 0 : mWareHouseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWareHouseBeanList == null ? null : mWareHouseBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A recycled view without a ViewHolder tag is inflated afresh; otherwise the cached child
        // views are reused and the findViewById lookups are skipped.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_for_tssa, null);
            viewHolder.trs_copy_button = (Button) convertView.findViewById(R.id.trs_copy_button);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tv_wh_name = (TextView) convertView.findViewById(R.id.tv_wh_name);
            viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.tv_post_code = (TextView) convertView.findViewById(R.id.tv_post_code);
            viewHolder.tv_uid = (TextView) convertView.findViewById(R.id.tv_uid);
            viewHolder.tv_receiver = (TextView) convertView.findViewById(R.id.tv_receiver);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WareHouseBean wareHouseBean = mWareHouseBeanList.get(position);

        viewHolder.tv_wh_name.setText(wareHouseBean.getName());
        // Each detail line is built from a string resource format, with the bean's field as its
        // one argument.
        viewHolder.tv_address.setText(mContext.getString(R.string.ip_text_address, wareHouseBean.getAddress()));
        viewHolder.tv_receiver.setText(mContext.getString(R.string.ip_text_receiver, wareHouseBean.getReceiver()));
        viewHolder.tv_phone.setText(mContext.getString(R.string.ip_text_phone, wareHouseBean.getPhone()));
        viewHolder.tv_post_code.setText(mContext.getString(R.string.ip_text_post_code, wareHouseBean.getPostCode()));
        viewHolder.tv_uid.setText(String.valueOf(AccountManager.getInstance().mUin));
        // The row position is stored on the button so the shared click listener can tell which
        // warehouse was tapped; it is set again on every bind because a recycled row can move to a
        // new position.
        viewHolder.trs_copy_button.setTag(position);
        viewHolder.trs_copy_button.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trs_copy_button:
                // getView set the tag as an int, so here it unboxes back to the row index.
                int index = (int) v.getTag();
                copyText(index);
                break;
        }
    }

    private void copyText(int index) {
        WareHouseBean wareHouseBean = mWareHouseBeanList.get(index);
        // Builds the copied block in this order: address, then receiver with mUin directly after
        // it, then phone, then post code, with a newline before each line after the first.
        StringBuffer sb = new StringBuffer();
        sb.append(mContext.getString(R.string.ip_text_address, wareHouseBean.getAddress()));
        sb.append("\n");
        sb.append(mContext.getString(R.string.ip_text_receiver, wareHouseBean.getReceiver()));
        sb.append(AccountManager.getInstance().mUin);
        sb.append("\n");
        sb.append(mContext.getString(R.string.ip_text_phone, wareHouseBean.getPhone()));
        sb.append("\n");
        sb.append(mContext.getString(R.string.ip_text_post_code, wareHouseBean.getPostCode()));
        String copyText = sb.toString();

        // Uses the older android.text.ClipboardManager, whose setText replaces the current clip
        // with plain text.
        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(copyText);
        CustomToast.makeText(mContext, mContext.getString(R.string.notice_copy_warehouse), 0).show();
    }

    public void addData(List<WareHouseBean> wareHouseBeans) {
        // If the adapter was built with a null list, the new data is dropped. The caller must
        // still call notifyDataSetChanged before the rows show the added items.
        if (mWareHouseBeanList != null) {
            mWareHouseBeanList.addAll(wareHouseBeans);
        }
    }

    /**
     * Holds the row's child views in the row's tag, so reused rows skip findViewById.
     */
    static class ViewHolder {
        public Button trs_copy_button;
        public TextView tv_wh_name;
        public TextView tv_address;
        public TextView tv_receiver;
        public TextView tv_phone;
        public TextView tv_post_code;
        public TextView tv_uid;
    }


}
