/*
 * Binds each SalesOrderBean to an order row: the date, the formatted total, the group tag, a state
 * label, up to five cover thumbnails, and a click that opens a detail screen chosen by the order's
 * state. Row views are reused through a Holder stored as the view's tag. Cover URLs are read from
 * mUrls at the same position as the order, so that list must be at least as long as the order list
 * and in the same order; OrderAll builds both from the same response.
 */
package com.calrotia.kr.ui.activity.my_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.SimpleBaseAdapter;
import com.calrotia.kr.bean.SalesOrderBean;
import com.calrotia.kr.ui.activity.order_detail.OrderDetailCanceledActivity;
import com.calrotia.kr.ui.activity.order_detail.OrderDetailPandingActivity;
import com.calrotia.kr.ui.activity.order_detail.OrderDetailPayedActivity;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsBase;

import java.util.List;

public class OrderItemAdapter extends SimpleBaseAdapter<SalesOrderBean> {

    /**
     * Held by reference, so appends that OrderAll makes to its list are seen on the next getView.
     */
    List<CsBase.PairIntStr> mUrls;

    public OrderItemAdapter(Activity context, List<SalesOrderBean> mDatas, List<CsBase.PairIntStr> urls) {
        super(context, mDatas);
        this.mUrls = urls;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SalesOrderBean item = getItem(position);
        final Holder holder;
        // The row is inflated and its views cached in a Holder only for a new row. A recycled row
        // takes the Holder back from its tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContent, R.layout.item_for_order, null);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.timeTv);
            holder.mTvPrice = (TextView) convertView.findViewById(R.id.priceTv);
            holder.mTAGTv = convertView.findViewById(R.id.TAGTv);
            holder.childs[0] = (ImageView) convertView.findViewById(R.id.icon_01);
            holder.childs[1] = (ImageView) convertView.findViewById(R.id.icon_02);
            holder.childs[2] = (ImageView) convertView.findViewById(R.id.icon_03);
            holder.childs[3] = (ImageView) convertView.findViewById(R.id.icon_04);
            holder.childs[4] = (ImageView) convertView.findViewById(R.id.icon_05);
            holder.mStateTv = (TextView) convertView.findViewById(R.id.stateTv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.mTvTime.setText(mContent.getString(R.string.card_order_detail_order_date) + TimeUtils.getDateStyle(item.create_time));
        String string = mContent.getResources().getString(R.string.String_price);
        String format = String.format(string, item.grand_total);
        // The price text comes from UIUtils.getCurrency, using the order's currency code and grand
        // total.
        String price = UIUtils.getCurrency(mContent, item.currencyCode, item.grand_total);
        holder.mTvPrice.setText(mContent.getString(R.string.card_order_detail_order_grand_total) + price);
        if (item.is_crowd) {
            holder.mTAGTv.setVisibility(View.VISIBLE);
        } else {
            holder.mTAGTv.setVisibility(View.GONE);
        }
        // The raw state is written first as a fallback. It is replaced for states 0 to 7: state 9
        // shows "state = 9", while state 0 maps to an empty label.
        holder.mStateTv.setText("state = " + item.state);
        if (item.state >= 0 && item.state <= 7)
            holder.mStateTv.setText(tags[item.state]);
        CsBase.PairIntStr pairIntStr = mUrls.get(position);
        // V is a comma-separated URL list. An empty V gives no thumbnails. Example: "a,b" shows
        // two images and hides the other three.
        String[] split = pairIntStr.getV().isEmpty() ? new String[0] : pairIntStr.getV().split(",");
        addCover(holder.childs, split);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // States 1 and 2 open the pending detail screen and state 3 opens the canceled
                // one; both pass the whole bean in a Bundle under BEAN. States 4 to 7 open the
                // payed detail screen and pass only order_id under the same key. Any other state
                // does nothing on click.
                switch (item.state) {
                    case 1:
                    case 2:
                        Intent intent = new Intent(mContent, OrderDetailPandingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(OrderAll.BEAN, item);
                        intent.putExtra(OrderAll.BEAN, bundle);
                        mContent.startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(mContent, OrderDetailCanceledActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable(OrderAll.BEAN, item);
                        intent.putExtra(OrderAll.BEAN, bundle);
                        mContent.startActivity(intent);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        intent = new Intent(mContent, OrderDetailPayedActivity.class);
                        intent.putExtra(OrderAll.BEAN, item.order_id);
                        mContent.startActivity(intent);

                        break;
                    case 7:
                        intent = new Intent(mContent, OrderDetailPayedActivity.class);
                        intent.putExtra(OrderAll.BEAN, item.order_id);
                        mContent.startActivity(intent);
                        break;
                }
            }
        };
        convertView.setOnClickListener(listener);
        return convertView;
    }


    /**
     * 按订单状态取标签文字, 下标0为空字符串
     */
    String[] tags = new String[]{"", UIUtils.getString(R.string.wait_to_pay), UIUtils.getString(R.string.wait_cancel),
            UIUtils.getString(R.string.card_order_detail_title_bar_canceled), UIUtils.getString(R.string.card_order_detail_title_bar_payed),
            UIUtils.getString(R.string.part_send), UIUtils.getString(R.string.all_send), UIUtils.getString(R.string.crowding)};


    /**
     * The first loop hides all five slots and loads an empty URL into each, which clears images
     * left over from a recycled row. The second loop shows the first min(5, n) URLs with the
     * suffix appended; seven URLs show five images.
     */
    private void addCover(ImageView[] childs, String[] split) {
        for (int i = 0; i < childs.length; i++) {
            childs[i].setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("", childs[i], ImageLoaderHelper.getInstance(mContent).getDisplayOptions());
        }
        for (int i = 0; i < childs.length && i < split.length; i++) {
            childs[i].setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(split[i] + "!small9", childs[i], ImageLoaderHelper.getInstance(mContent).getDisplayOptions());
        }
    }


    /**
     * Cached row views. childs always holds five slots, which match the five icon views in the row
     * layout.
     */
    static class Holder {
        TextView mTvTime;
        TextView mTvPrice;
        TextView mStateTv;
        View mTAGTv;
        ImageView[] childs = new ImageView[5];
    }
}
