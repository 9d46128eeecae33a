/*
 * Shows the customer's saved addresses and turns row taps into AddressManager calls. getView binds
 * each CustomerAddress and marks the default with a selected image, recording its position in
 * oldDeafaultIndex. It also tags the edit button, delete button, select icon and default label
 * with the row position. onClick reads that tag: edit opens AddNewAddressActivity with the
 * address, and delete asks for confirmation in a dialog unless the address is the default. Either
 * default control sends AddressManager the address with its default flag flipped. reSetDataList
 * swaps in a new list.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AddressManager;
import com.calrotia.kr.ui.activity.AddNewAddressActivity;
import com.calrotia.kr.ui.view.CustomDialog;
import com.calrotia.kr.ui.view.CustomToast;

import jalrotia.CsAddress;

import java.util.List;

/**
 * 地址管理 主界面的 Adapter
 */
public class AddressManagerAdapter extends BaseAdapter implements
        View.OnClickListener {
    public boolean isCilckDefault = false;
    // 记录当前默认地址的位置
    public int oldDeafaultIndex =-1;

    private CustomDialog.Builder dialog;

    /**
     * This list is public and is replaced by reSetDataList. Click handlers index into whatever
     * list is current at click time, so the position tags must still match it.
     */
    public List<CsAddress.CustomerAddress> mData;
    private Context mContext;

    public AddressManagerAdapter(Context context, List<CsAddress.CustomerAddress> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's views. Listeners are attached only once, when the row is inflated; reused
     * rows just get new position tags.
     */
    class ViewHolder {
        TextView tv_in_am_item_info;// 收货人信息
        TextView tv_in_am_item_address;// 收货地址
        TextView tv_in_am_item_edit;// 收货地址编辑按钮
        TextView tv_in_am_item_delete;// 收货地址删除按钮
        ImageView iv_is_selected_in_am_item;
        TextView tv_address_default;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a null convertView leads to inflation, so a recycled view must already carry a
        // ViewHolder tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_for_address_manager,
                    null);
            viewHolder.iv_is_selected_in_am_item = (ImageView) convertView
                    .findViewById(R.id.iv_is_selected_in_am_item);
            viewHolder.iv_is_selected_in_am_item.setOnClickListener(this);
            viewHolder.tv_in_am_item_address = (TextView) convertView
                    .findViewById(R.id.tv_in_am_item_address);
            viewHolder.tv_in_am_item_delete = (TextView) convertView
                    .findViewById(R.id.tv_in_am_item_delete);
            viewHolder.tv_in_am_item_delete.setOnClickListener(this);
            viewHolder.tv_in_am_item_edit = (TextView) convertView
                    .findViewById(R.id.tv_in_am_item_edit);
            viewHolder.tv_in_am_item_edit.setOnClickListener(this);
            viewHolder.tv_in_am_item_info = (TextView) convertView
                    .findViewById(R.id.tv_in_am_item_info);
            viewHolder.tv_address_default = (TextView) convertView
                    .findViewById(R.id.tv_address_default);
            viewHolder.tv_address_default.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CsAddress.CustomerAddress customerAddress = mData.get(position);
        if (customerAddress.getIsDefault()) {// 如果是默认
            viewHolder.iv_is_selected_in_am_item
                    .setImageResource(R.mipmap.select);
            // This is updated on every bind of the default row, so it holds the position of the
            // last default row bound and stays unchanged until such a row is bound again.
            oldDeafaultIndex =position;
        } else {
            viewHolder.iv_is_selected_in_am_item
                    .setImageResource(R.mipmap.demand_unselect);
        }
        // The top line fills string_for_am_item_top with the name, phone and postcode, in that
        // order.
        viewHolder.tv_in_am_item_info.setText(mContext.getString(
                R.string.string_for_am_item_top, customerAddress.getName(),
                customerAddress.getPhone(), customerAddress.getPostcode()));
        String fullRegionName = customerAddress.getFullRegionName();
        // The address line is the street, a comma, then the full region name; for example, street
        // 1 Main St and region North give 1 Main St,North.
        viewHolder.tv_in_am_item_address.setText(customerAddress.getStreet() + "," + fullRegionName);
        // Position tags let the single shared listener know which row each control belongs to.
        viewHolder.tv_in_am_item_edit.setTag(position);
        viewHolder.iv_is_selected_in_am_item.setTag(position);
        viewHolder.tv_in_am_item_delete.setTag(position);
        viewHolder.tv_address_default.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_in_am_item_edit:// 跳转到编辑地址点击事件
                // The tag holds the row position, boxed as an Integer by setTag in getView.
                int position = (int) v.getTag();
                CsAddress.CustomerAddress customerAddress = mData.get(position);
                Intent intent = new Intent(mContext, AddNewAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("address",customerAddress);
                intent.putExtras(bundle);
                // Also passes the manager's current address count, read from AddressManager rather
                // than from this adapter's list.
                intent.putExtra("addressListSize",AddressManager.getInstance().mAddressesList.size());
                mContext.startActivity(intent);
                break;
            case R.id.tv_in_am_item_delete:// 删除选中地址按钮
                showDialog((int) v.getTag());
                break;
            case R.id.iv_is_selected_in_am_item: // Set the default specific checks
            case R.id.tv_address_default:
                int poDefault = (int) v.getTag();
                switchIsDefault(poDefault);
                break;

            default:
                break;
        }
    }

    // 删除地址 dialog
    public void showDialog(final int index) {
        final CsAddress.CustomerAddress customerAddress = mData.get(index);
        boolean isDefault = customerAddress.getIsDefault();
        // A default address never gets a delete dialog here; the user only sees a toast.
        if (isDefault){// 要删除的是默认地址
            CustomToast.makeText(mContext,mContext.getString(R.string.default_not_delete),0).show();
        }else {
            // The builder is kept in a field but is rebuilt on every delete request.
            dialog = new CustomDialog.Builder(mContext);

            String dialogConfig = mContext.getString(R.string.my_gift_card_order_binding_dialog_config);
            String dialogcancle = mContext.getString(R.string.my_gift_card_order_binding_dialog_cancle);
            String message = mContext.getString(R.string.delet_address_dialog_message);
            dialog.setMessage(message);

            dialog.setPositiveButton(dialogConfig,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The address id is read from mData when the user confirms, so index
                            // must still point at the same entry then. This adapter does not
                            // remove the entry itself; it only sends the request to
                            // AddressManager.
                            AddressManager.getInstance().deletAddressRequest(mData.get(index).getAddressId());
                            dialog.dismiss();
                        }
                    });

            dialog.setNegativeButton(dialogcancle,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog.create().show();
        }
    }

    /**
     * 设置默认地址的指定 往 setAddressDefault(location) 进行参数组装传递
     *
     * @param newDefault
     */
    private void switchIsDefault(int newDefault) {
        // Passes the flipped address and the hosting context's class name to setAddressDefault.
        AddressManager.getInstance().setAddressDefault(switchAddressBuilder(newDefault),mContext.getClass().getName());
    }

    /**
     * 复制指定位置的地址并切换其默认状态
     * @param newDefault
     */
    public CsAddress.CustomerAddress switchAddressBuilder(int newDefault){
        // Flips the isDefault flag on a builder taken from the stored address and returns the
        // built result; tapping the current default therefore yields false, and tapping any other
        // row yields true.
        CsAddress.CustomerAddress.Builder customerAddressBuilder = mData.get(newDefault).toBuilder();
        customerAddressBuilder.setIsDefault(!customerAddressBuilder.getIsDefault());
        return customerAddressBuilder.build();
    }

    public void reSetDataList(List<CsAddress.CustomerAddress> dataList) {
        // This only swaps the reference. Callers must call notifyDataSetChanged to redraw, and
        // oldDeafaultIndex keeps its old value until a default row is bound again.
        this.mData = dataList;
    }




}
