/*
 * Shows followed merchants two to a row. List row p holds the merchants at flat indexes 2p and
 * 2p+1. Each cell shows a cover, title, follow label and follower count. Tapping the follow area
 * sends a like request through OperaRequestManager when the user is logged in, then refreshes the
 * label and count from the bean. Tapping the cell opens the merchant detail screen. The list comes
 * from the constructor or setDate, and setData appends to it; neither triggers a redraw.
 */
package com.calrotia.kr.ui.activity.produ_source;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.MerChantBean;
import com.calrotia.kr.model.OperaRequestManager;
import com.calrotia.kr.net.OperaRequestListener;
import com.calrotia.kr.ui.activity.merchant_detail.MerChantDetailActivity02;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.RatioLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class ProduSrcMyFollowAdapter extends BaseAdapter {


    private Activity mContext;

    private List<MerChantBean> mDates;
    private boolean isRequesting = false;
    private DisplayImageOptions options;
    /**
     * Flat merchant indexes of the last cell opened and the last follow tap; only the follow index
     * is exposed, through getmCurrPosition.
     */
    private int mCurrentItem;
    private int mCurrPosition;

    /**
     * Without a list, getCount returns 0 until setDate supplies one.
     */
    public ProduSrcMyFollowAdapter(Activity context) {

        this.mContext = context;
    }


    public ProduSrcMyFollowAdapter(Activity context, List<MerChantBean> list) {
        options = ImageLoaderHelper.getInstance(mContext).getDisplayOptions();

        this.mDates = list;

        this.mContext = context;
    }


    @Override
    public int getCount() {
        // The row count rounds up, so 5 merchants give (5+1)/2 = 3 rows, and the last row holds
        // one merchant.
        return mDates != null ? (mDates.size() + 1) / 2 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns a new list of one or two merchants for the row, or null when there is no data.
        ArrayList<MerChantBean> merChantBeanArrayList = null;
        if (mDates != null) {
            merChantBeanArrayList = new ArrayList<>();
            merChantBeanArrayList.add(mDates.get(position * 2));
            // Adds the second merchant only if it exists. With 5 merchants, row 2 takes index 4
            // and skips index 5, because 5 > 4.
            if (position * 2 + 1 <= mDates.size() - 1) {
                merChantBeanArrayList.add(mDates.get(position * 2 + 1));
            }
        }
        return merChantBeanArrayList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item2_for_choose_in_self_album, null);
            // convertView为 R.layout.item2_for_choose_in_self_album
            holder = new Holder();
            // The inflated layout's first two children are the left and right cells, bound into
            // the holder's two slots.
            for (int i = 0; i < 2; i++) {
                View holderview = ((ViewGroup) convertView).getChildAt(i);
                Holder.Holderitem holderitem = holder.mHolderitems[i];
                holderitem.mRoot = holderview;
                holderitem.mImagCover = (ImageView) holderview.findViewById(R.id.iv_in_item_in_choose_self_album);
                holderitem.mTvName = (TextView) holderview.findViewById(R.id.tv_in_item_in_choose_self_album_title);
                holderitem.mRlFocuseRoot = (RelativeLayout) holderview.findViewById(R.id.rl_album_focuse);
                holderitem.mTvFocuse = (TextView) holderview.findViewById(R.id.tv_album_is_focuse);
                holderitem.mTvFocuseCount = (TextView) holderview.findViewById(R.id.tv_album_focuse_count);
                holderitem.ratiorl_in_followed = ((RatioLayout) holderview.findViewById(R.id.ratiorl_in_followed));
                // Sets a 1.5 picture ratio on each cell's RatioLayout.
                holderitem.ratiorl_in_followed.setPicRatio(1.5f);
            }
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();

        }
        List<MerChantBean> mPositionData = (List<MerChantBean>) getItem(position);
        int index = 0;
        for (int indexPositionData = 0; indexPositionData < mPositionData.size(); indexPositionData++) {
            // Turns the slot number back into the flat index in mDates. The listeners capture that
            // index as fIndex.
            if (indexPositionData == 0) {
                index = position * 2;
            } else if (indexPositionData == 1) {
                index = position * 2 + 1;
            }
            final int fIndex = index;
            // The right cell is made INVISIBLE, not GONE, for a one-merchant row, so it keeps its
            // layout space.
            if (mPositionData.size() > 1) {
                holder.mHolderitems[1].mRoot.setVisibility(View.VISIBLE);
            } else {
                holder.mHolderitems[1].mRoot.setVisibility(View.INVISIBLE);
            }
            final MerChantBean bean = mPositionData.get(indexPositionData);
            final Holder.Holderitem holderitem = holder.mHolderitems[indexPositionData];
            holderitem.mTvName.setText(bean.getTitle());
            ImageLoader instance = ImageLoader.getInstance();
            // The "!bizlist" suffix is appended to every cover URL before loading.
            instance.displayImage(bean.getCover() + "!bizlist", holderitem.mImagCover, options);


            if (!bean.is_follow()) {
                holderitem.mTvFocuse.setText(mContext.getResources().getString(R.string.String_for_home_item_add_attention));
            } else {
                holderitem.mTvFocuse.setText(mContext.getResources().getString(R.string.merchant_detail_followed));
            }
            holderitem.mTvFocuseCount.setText(bean.getFollow_num() + "");
            holderitem.mRlFocuseRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrPosition = fIndex;
                    KLog.i("like " + bean.is_follow() + "beanSum " + bean.getFollow_num());
                    // Without a logged-in user, the tap only records mCurrPosition and sends no
                    // request.
                    if (AccountManager.getInstance().isUserLogin(mContext)) {
                        OperaRequestManager.getInstance().operateLikeMerchant(bean.getMerchantid(), bean, new OperaRequestListener() {
                            @Override
                            public void onOperaSuccess() {
                                // The bean is read again after the request succeeds, so the label
                                // and count show whatever state the bean holds at that point.
                                if (bean.is_follow()) {
                                    holderitem.mTvFocuse.setText(mContext.getResources().getString(R.string.merchant_detail_followed));
                                } else {
                                    holderitem.mTvFocuse.setText(mContext.getResources().getString(R.string.String_for_home_item_add_attention));
                                }
                                holderitem.mTvFocuseCount.setText(bean.getFollow_num() + "");
                            }

                            @Override
                            public void onOperaFailure() {
                                CustomToast.makeText(mContext, "fail", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
            holderitem.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentItem = fIndex;
                    long merchantid = bean.getMerchantid();
                    Intent intent = new Intent(mContext, MerChantDetailActivity02.class);
                    // The detail screen receives the merchant id under the "merchantId" extra as a
                    // long.
                    intent.putExtra("merchantId", merchantid);
                    mContext.startActivity(intent);
                }

            });
        }
        return convertView;
    }

    /**
     * Replaces the list reference; call notifyReflash afterwards to redraw.
     */
    public void setDate(List<MerChantBean> items) {
        this.mDates = items;

    }

    public void notifyReflash() {
        notifyDataSetChanged();
    }

    /**
     * Compares this Activity's class name with the name UIUtils reports as the top activity.
     */
    private boolean isTop() {
        String topActivity = UIUtils.getTopActivity(mContext);
        String name = mContext.getClass().getName();
        if (name.equals(topActivity)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Appends only when both the current and the new list are non-null, so calling it before any
     * list is set does nothing.
     */
    public void setData(List<MerChantBean> list) {
        if (mDates != null && list != null) {
            mDates.addAll(list);
        }
    }

    public int getmCurrPosition() {
        return mCurrPosition;
    }


    /**
     * Holds the two cells' views for one row; the array index matches the slot number used in
     * getView.
     */
    class Holder {
        Holderitem[] mHolderitems = {new Holderitem(), new Holderitem()};

        class Holderitem {
            View mRoot;
            TextView mTvName;
            ImageView mImagCover;
            RatioLayout ratiorl_in_followed;
            TextView mTvFocuse;
            TextView mTvFocuseCount;
            RelativeLayout mRlFocuseRoot;

        }
    }
}
