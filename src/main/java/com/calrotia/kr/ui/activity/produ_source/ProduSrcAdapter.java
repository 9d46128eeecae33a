/*
 * getView binds one MerChantBean to each row, reusing recycled rows. showItems fills the row's
 * thumbnail strip by looking up the merchant's item ids in mPairs and each id's ItemBean in
 * mItems. A tap on the follow text records the row in mPosition and sends the follow request with
 * mType, which setmType must set beforehand for the request to carry the list's type. The
 * constructor keeps the caller's list and maps rather than building its own.
 */
package com.calrotia.kr.ui.activity.produ_source;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.model.MerChantBean;
import com.calrotia.kr.model.OperaRequestManager;
import com.calrotia.kr.ui.activity.merchant_detail.MerChantDetailActivity02;
import com.calrotia.kr.ui.activity.product_detail.ProductDetailActivity;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One merchant a row: cover, title, follow state and count, and the merchant's items as
 * thumbnails. Tapping the row opens the merchant, a thumbnail its product, and the follow state
 * toggles following; the toggle's result comes back as BusEvent 127 with this list's type, and
 * mPosition tells which row it was.
 */
public class ProduSrcAdapter extends BaseAdapter {
    /**
     * Position of the last row whose follow text was tapped, set just before the request is sent.
     */
    public int mPosition;
    private final Activity mActivity;
    private final List<MerChantBean> mMerchants;
    /**
     * ItemBean looked up by item id.
     */
    private final LongSparseArray<ItemBean> mItems;
    /**
     * Item ids looked up by merchant id; the order of each list is the order of the thumbnails.
     */
    private final LongSparseArray<List<Long>> mPairs;
    private final DisplayImageOptions mOptions;
    private String mType;

    public ProduSrcAdapter(Activity activity, List<MerChantBean> merchants, LongSparseArray<ItemBean> items,
                           LongSparseArray<List<Long>> pairs) {
        mActivity = activity;
        mMerchants = merchants;
        mItems = items;
        mPairs = pairs;
        // One set of display options serves both covers and thumbnails.
        mOptions = ImageLoaderHelper.getInstance(activity).getDisplayOptions();
    }

    public void setmType(String type) {
        mType = type;
    }

    @Override
    public int getCount() {
        return mMerchants.size();
    }

    @Override
    public MerChantBean getItem(int position) {
        return mMerchants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every view and listener below is set again for the new
        // merchant.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_produ_src, null);
        }
        final MerChantBean bean = getItem(position);
        // A fixed suffix is appended to the cover URL before it loads.
        ImageLoader.getInstance().displayImage(bean.getCover() + "!bizlist",
                (ImageView) convertView.findViewById(R.id.iv_merchant_cover), mOptions);
        ((TextView) convertView.findViewById(R.id.tv_merchant_title)).setText(bean.getTitle());
        TextView follow = (TextView) convertView.findViewById(R.id.tv_merchant_follow);
        follow.setText(bean.is_follow() ? R.string.merchant_detail_followed : R.string.String_for_home_item_add_attention);
        ((TextView) convertView.findViewById(R.id.tv_merchant_follow_count)).setText(String.valueOf(bean.getFollow_num()));
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user can toggle following; otherwise the tap does nothing here.
                if (AccountManager.getInstance().isUserLogin(mActivity)) {
                    mPosition = position;
                    // The bean and mType go with the request, and the third argument is passed as
                    // null.
                    OperaRequestManager.getInstance().operateLikeMerchant(bean.getMerchantid(), bean, null, mType);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MerChantDetailActivity02.class);
                intent.putExtra("merchantId", bean.getMerchantid());
                mActivity.startActivity(intent);
            }
        });
        // A merchant with no entry in mPairs gets an empty strip.
        showItems((LinearLayout) convertView.findViewById(R.id.ll_merchant_items), mPairs.get(bean.getMerchantid()));
        return convertView;
    }

    private void showItems(LinearLayout container, List<Long> itemIds) {
        // Clearing first matters because a recycled row still holds the previous merchant's
        // thumbnails.
        container.removeAllViews();
        if (itemIds == null) {
            return;
        }
        // Each thumbnail is an 80dp square with a 4dp gap to its right.
        int size = UIUtils.dip2px(80);
        for (Long itemId : itemIds) {
            final ItemBean item = mItems.get(itemId);
            // Ids with no ItemBean are skipped instead of drawn empty.
            if (item == null) {
                continue;
            }
            ImageView img = new ImageView(mActivity);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = UIUtils.dip2px(4);
            container.addView(img, params);
            // Thumbnails use a different URL suffix from the cover.
            ImageLoader.getInstance().displayImage(item.getImageUrl() + "!small9", img, mOptions);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                    intent.putExtra(ProductDetailActivity.ITEM_ID, item.getItemid());
                    mActivity.startActivity(intent);
                }
            });
        }
    }
}
