/*
 * Adapts a flat list of items into list rows of two cells each, so row i shows items 2i and 2i+1.
 * getView inflates a two-cell row, caches both cells' views in a Holder, and binds price, title,
 * image and like state. Cell clicks open the product detail screen, and the add-cart button hands
 * the item id to ShareManager. A like click sends a request and remembers the clicked item's flat
 * index and that cell's views. onEventMainThread, fed by EventBus once the constructor registers
 * the adapter, writes the returned like state back into that item and then either updates the
 * remembered views or refreshes the list.
 */
package com.calrotia.kr.ui.activity.merchant_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.model.OperaRequestManager;
import com.calrotia.kr.model.ShareManager;
import com.calrotia.kr.ui.activity.product_detail.ProductDetailActivity;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.LogUtils;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows items two per row; each row holds a pair of item cells.
 */
public class CategoryItemAdapter extends BaseAdapter {
    /**
     * Flat item list; row index i maps to positions i*2 and i*2+1 here.
     */
    private List<ItemBean> mDates;
    private Activity mContext;
    // views of the cell whose like request is pending
    private ImageView mCImgIsLike;
    private TextView mCTvLikeCount;
    private TextView mCTvLikeState;
    /**
     * Set when a logged-in user's like request is sent and cleared by the type 119 or 120 event;
     * while it is set, further like clicks send nothing.
     */
    private boolean isRequesting;
    /**
     * Flat position of the last clicked cell, which the event handler uses to find the item a like
     * response belongs to.
     */
    private int mCurrentItem;

    private DisplayImageOptions options;

    class Holder {

        class Holderitem {
            View mRoot;
            TextView mTvName;
            RelativeLayout mCrowd;
            RelativeLayout mAddCart;
            TextView mTvPrice;
            SelectableRoundedImageView mImage;
            //like
            RelativeLayout mRlLikeBtnRoot;
            ImageView mImgIsLike;
            TextView mTvLikeState;
            TextView mTvLikeCount;
        }

        /**
         * Index 0 is the row's left cell and index 1 its right cell, matching child positions 0
         * and 1 of the inflated row.
         */
        Holderitem[] mHolderitems = {new Holderitem(), new Holderitem()};
    }

    /**
     * Registering here is what lets onEventMainThread receive like results.
     */
    public CategoryItemAdapter(Activity context, List<ItemBean> list) {
        this.mDates = list;
        this.mContext = context;
        options = ImageLoaderHelper.getInstance(mContext).getDisplayOptions();
        EventBus.getDefault().register(this);
    }
    /**
     * Leaves mDates null, so getCount reports no rows until setDate or setmDates supplies a list.
     */
    public CategoryItemAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Rounds up so an odd last item gets its own row: 5 items give (5+1)/2 = 3 rows, and 4
        // items give 2.
        return mDates != null ? (mDates.size() + 1) / 2 : 0;
    }

    @Override
    public Object getItem(int i) {

        List<ItemBean> list = null;
        if (mDates != null) {
            list = new ArrayList<ItemBean>();
            list.add(mDates.get(i * 2));
            // The second item is added only if it exists: with 5 items, row 2 holds index 4, and
            // index 5 is past the end, so the list has one entry.
            if ((i * 2) + 1 <= mDates.size() - 1) {
                list.add(mDates.get(i * 2 + 1));
            }
        }
        return list;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.item2_for_category, null);
            for (int j = 0; j < 2; j++) {
                Holder.Holderitem holderitem = holder.mHolderitems[j];
                // The row layout must have two LinearLayout children at positions 0 and 1, or the
                // cast fails.
                LinearLayout root = (LinearLayout) ((ViewGroup) convertView).getChildAt(j);
                if (j==1){
                    UIUtils.dip2px(8);
                }
                RelativeLayout addCart = (RelativeLayout) root.findViewById(R.id.img_add_cart);
                holderitem.mRoot = root;
                holderitem.mAddCart = addCart;
                holderitem.mCrowd = (RelativeLayout) root.findViewById(R.id.img_crowd);
                holderitem.mTvName = (TextView) root.findViewById(R.id.tv_prduct_name);
                holderitem.mTvPrice = (TextView) root.findViewById(R.id.tv_price);
                holderitem.mImage = (SelectableRoundedImageView) root.findViewById(R.id.img_item_product);
                holderitem.mRlLikeBtnRoot= (RelativeLayout) root.findViewById(R.id.rl_lv_item_like);
                holderitem.mImgIsLike= (ImageView) root.findViewById(R.id.img_item_is_like);
                holderitem.mTvLikeState= (TextView) root.findViewById(R.id.tv_item_like_state);
                holderitem.mTvLikeCount= (TextView) root.findViewById(R.id.tv_item_like_count);
            }
           convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        List<ItemBean> list = (List<ItemBean>) getItem(i);
        // tag turns the cell index within the row into a flat position; row 3, for example, gives
        // 6 for the left cell and 7 for the right.
        int tag=0;
        for (int j = 0; j <list.size() ; j++) {
            if (j==0){
                tag=i*2;
            }else if (j==1){
                tag=i*2+1;
            }
            final int fIndex=tag;
            // A lone item hides the right cell with INVISIBLE rather than GONE, so that cell keeps
            // its space and the left cell keeps its width; a recycled row shows it again when the
            // pair is full.
            if (list.size()>1){
                holder.mHolderitems[1].mRoot.setVisibility(View.VISIBLE);
            }else {
                holder.mHolderitems[1].mRoot.setVisibility(View.INVISIBLE);
            }
            final ItemBean item=list.get(j);
            final Holder.Holderitem holderitem=holder.mHolderitems[j];
            // The displayed price is the default price times the exchange rate, formatted by
            // UIUtils.getCurrency and then set in bold across its whole length.
            String currency = UIUtils.getCurrency(mContext, item.getDefaultPrice() * item.getExchangeRate());

            SpannableString msp=new SpannableString(currency);
            msp.setSpan(new StyleSpan(Typeface.BOLD),0,currency.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holderitem.mTvPrice.setText(msp);
            holderitem.mTvName.setText(item.getTitle());
            ImageLoader.getInstance().displayImage(item.getImageUrl() + "!dptall", holderitem.mImage, options);
            holderitem.mTvLikeCount.setText(item.getLikeCount()+"");
            // A liked item shows the unlike text and icon, and an unliked one shows the like text
            // and icon.
            if (item.hasIsLike()){
                holderitem.mTvLikeState.setText(mContext.getResources().getString(R.string.String_for_home_item_unlike));
                holderitem.mImgIsLike.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.unlike));
            }else {
                holderitem.mTvLikeState.setText(mContext.getResources().getString(R.string.String_for_home_item_like));
                holderitem.mImgIsLike.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.like));

            }
            //like
            holderitem.mRlLikeBtnRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a request is pending the index is kept, so the response is matched to
                    // the cell that sent it; likeItem then ignores this click.
                    if (!isRequesting) {
                        mCurrentItem=fIndex;
                    }
                    likeItem(item,holderitem);
                }
            });
            //add
            holderitem.mAddCart.setVisibility(View.VISIBLE);
            // Every bound cell shows the add-cart button and hides the crowd button.
            holderitem.mCrowd.setVisibility(View.GONE);
            holderitem.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentItem=fIndex;
                    goDetail(item, false);
                }
            });
            holderitem.mAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentItem=fIndex;
                    ShareManager.init(item.itemid, mContext);
                }
            });
            holderitem.mCrowd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentItem=fIndex;
                    goDetail(item, false,true);
                }
            });
        }
            return convertView;
    }

    /**
     * mDates must be a non-null, modifiable list; call notifyReflash afterwards so the rows are
     * redrawn.
     */
    public void addItem(ItemBean itemBean) {
        mDates.add(itemBean);
    }

    public void addItem(List<ItemBean> list) {
        mDates.addAll(list);
    }

    public void setDate(List<ItemBean> list) {
        mDates = list;
    }

    public void notifyReflash() {
        notifyDataSetChanged();
    }

    public void goDetail(ItemBean item , boolean isNotInmainthread) {
        goDetail(item,isNotInmainthread,false);
    }

    /**
     * Opens ProductDetailActivity for the item, passing only its id under the "item_id" extra.
     */
    public void goDetail(ItemBean item , boolean isNotInmainthread,boolean crowd) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);

        Bundle bundle = new Bundle();
        intent.putExtra("item_id",item.getItemid());
        mContext.startActivity(intent);
    }

    public void onEventMainThread(BusEvent event) {
        LogUtils.d("main",getClass().getSimpleName());
        // like request succeeded
        if (event.getType() == 119) {
            isRequesting=false;
            // The list may have shrunk since the click, so a stale index is dropped rather than
            // read.
            if (mCurrentItem >= mDates.size()) return;
            ItemBean item = mDates.get(mCurrentItem);
            ItemBean param = (ItemBean) event.getParam();
            // A response for another item leaves the data alone, although isRequesting has already
            // been cleared.
            if (item.itemid==param.getItemid()){
                item.is_like=param.is_like;
                item.like_count=param.like_count;
                // When the hosting activity is on top, only the cached cell views are rewritten;
                // otherwise the whole list is refreshed.
                if (isTop()){
                    showCurrentLikeState(item);
                }else {
                    notifyDataSetChanged();
                }

            }
        }
        // like request failed
        if (event.getType() == 120 && isRequesting) {
            // Acts only while a request is pending. It redraws the unchanged item, replacing the
            // in-progress text that likeItem set.
            isRequesting=false;
            if (mCurrentItem >= mDates.size()) return;
            final ItemBean item = mDates.get(mCurrentItem);
            if (isTop()){
                showCurrentLikeState(item);
            }else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * True when the name of mContext's class equals the name that UIUtils.getTopActivity reports.
     */
    private boolean isTop() {
        String topActivity = UIUtils.getTopActivity(mContext);
        String name=mContext.getClass().getName();
        return name.equals(topActivity);
    }

    private void likeItem(final ItemBean item ,Holder.Holderitem holderitem) {
        boolean userLogin = AccountManager.getInstance().isUserLogin(mContext);
        // Without a login no request is sent; only the flag is cleared.
        if (!userLogin ){
            isRequesting=false;
        }else if (!isRequesting) {
            isRequesting=true;
            // The in-progress text depends on the current state: a liked item shows the unliking
            // text while its request is pending, and an unliked one shows the liking text.
            if (item.is_like) {
                holderitem.mTvLikeState.setText(mContext.getResources().getString(R.string.String_for_home_item_unliking));
            } else {
                holderitem.mTvLikeState.setText(mContext.getResources().getString(R.string.String_for_home_item_liking));
            }
            // These are the views that showCurrentLikeState writes to when the response arrives.
            mCImgIsLike=holderitem.mImgIsLike;
            mCTvLikeCount=holderitem.mTvLikeCount;
            mCTvLikeState=holderitem.mTvLikeState;
            OperaRequestManager.operateLikeItem(item.itemid, item, null);
        }
    }

    /**
     * Writes to the views cached by likeItem, not to a cell from getView, so it depends on a like
     * having been sent first.
     */
    private void showCurrentLikeState(ItemBean item) {
        mCTvLikeCount.setText(item.getLikeCount()+"");
        if (item.hasIsLike()){
            mCTvLikeState.setText(mContext.getResources().getString(R.string.String_for_home_item_unlike));
            mCImgIsLike.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.unlike));
        }else {
            mCTvLikeState.setText(mContext.getResources().getString(R.string.String_for_home_item_like));
            mCImgIsLike.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.like));


        }
    }

    /**
     * Same effect as setDate.
     */
    public void setmDates(List<ItemBean> mDates) {
        this.mDates = mDates;
    }
}
