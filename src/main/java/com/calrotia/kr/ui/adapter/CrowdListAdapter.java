/*
 * Binds crowd entries to list rows showing a cover image, title, progress detail and a discount
 * tag, and opens the detail screen for the tapped entry. Rows reuse a Holder kept in the view tag.
 * The discount tag is computed from each entry's ladder list, with one formula for locales LgUitl
 * treats as other languages and another for the rest, and formateNum may then rescale non-whole
 * values by the account currency.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.crowd.CrowdDetailActivity;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.view.CrowdProgressDetail;
import com.calrotia.kr.utils.LgUitl;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsCrowd;

import java.util.List;

/**
 * 众筹列表adapter
 */

public class CrowdListAdapter extends CrowdAdapter{


    public CrowdListAdapter(Activity content, List<CsCrowd.Crowd> data) {
        super(content, data);
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mCrowds!=null?mCrowds.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mCrowds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // Reused rows keep their Holder in the tag, so findViewById runs only when a row view is
        // first inflated.
        if(convertView == null){
            holder = new Holder();
            convertView = View.inflate(mContent,R.layout.item_for_crowd_list,null);
            holder.mCover = (ImageView) convertView.findViewById(R.id.img_crowd_cover);
            holder.mCrowdName = (TextView) convertView.findViewById(R.id.tv_crowd_name);
            holder.mCrowdProgressDetail = (CrowdProgressDetail) convertView.findViewById(R.id.progress_detail);
            holder.mTvDisCount = (TextView) convertView.findViewById(R.id.tv_discount_tag);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        final CsCrowd.Crowd crowd = mCrowds.get(position);
        ImageLoader.getInstance().displayImage(
                crowd.getLogo()+ "!moblist",
                holder.mCover,
                ImageLoaderHelper.getInstance(mContent).getDisplayOptions());

        //优惠标签
        List<CsCrowd.CrowdLadder> laddersList = crowd.getLaddersList();
        // Hidden first because a recycled row may still show the previous entry's tag; it becomes
        // visible only if some ladder yields a nonzero discount.
        holder.mTvDisCount.setVisibility( View.INVISIBLE);
        String sDisCount = mContent.getResources().getString(R.string.String_discount_tag);
        String sDisCountInt = mContent.getResources().getString(R.string.String_discount_tag_int);
        String localeCode = AccountManager.getInstance().getLocaleCode();
        boolean mIsOverSea = LgUitl.isOtherLanguage(localeCode);
        // Each ladder overwrites the text and visibility, so when an entry has several ladders the
        // later ones decide what is left showing.
        for (CsCrowd.CrowdLadder ladder : laddersList) {

            float mDisCount = 0.0f;
            // Overseas the value is the discount times 100 rounded to an int, so it is always
            // whole: 0.15 gives 15 and later takes the integer format.
            if(mIsOverSea){
                //如果是海外
                mDisCount = Math.round(ladder.getDiscount() * 100);
            }else {
                // Rounded to a whole percent. A discount of 0.85 gives i = 85, and (100 - 85)
                // / 10 = 1.5.
                int i = Math.round(ladder.getDiscount() * 100);
                 mDisCount = (100-i)/10f;
            }

            if(mDisCount != 0){
                holder.mTvDisCount.setVisibility(View.VISIBLE);
                // Whole values use the integer string; others, such as 1.5, go through formateNum
                // first, which turns 1.5 into 15.0 when the currency code contains "en".
                boolean isInt = isInt(mDisCount);
                if(isInt){
                    holder.mTvDisCount.setText(String.format(sDisCountInt,(int)mDisCount));
                }else {
                    holder.mTvDisCount.setText(String.format(sDisCount,formateNum(mDisCount)));
                }
            }

            if(mIsOverSea){
                // Overseas, a negative value or a ladder of discount type 1 hides the tag even if
                // it was just shown.
                if(mDisCount < 0 || ladder.getDiscountType() == 1){
                    holder.mTvDisCount.setVisibility(View.INVISIBLE);
                }
            }else {

                // Domestically, 10 or more comes from a discount of 0 or below (0 gives (100 - 0)
                // / 10 = 10), and type 1 ladders are hidden as well.
                if(mDisCount >= 10 || ladder.getDiscountType() == 1){
                    holder.mTvDisCount.setVisibility(View.INVISIBLE);
                }
            }


        }

        holder.mCrowdProgressDetail.setData(crowd);
        holder.mCrowdName.setText(crowd.getTitle());

        // A new listener is set on every bind so a recycled row opens the crowd it now shows,
        // captured through the final crowd.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContent, CrowdDetailActivity.class);
                intent.putExtra(CrowdDetailActivity.CROWD_ID,crowd.getCrowdId());
                mContent.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * True only for whole values: 8.0 casts to 8 and compares equal, while 1.5 truncates to 1.
     */
    private boolean isInt(float couPrice){
        int dis =(int)couPrice;
        return dis == couPrice;
    }

    @Override
    public void setData(List<CsCrowd.Crowd> data) {
        this.mCrowds = data;
    }

    class Holder {
        ImageView mCover;
        TextView mCrowdName;
        CrowdProgressDetail mCrowdProgressDetail;
        TextView mTvDisCount ;

    }
}
