/*
 * Lists members, each row showing the name joined with getSingAndPrice and a selected or
 * unselected icon taken from the bean's own flag. Separately it tracks one chosen member by id:
 * setChoosedMemberID takes a list position, and getChoosedMemberID falls back to the first member
 * when nothing was set.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.MemberBean;

import java.util.List;

public class MemberAdapter extends BaseAdapter {
    private Context mContext;
    private List<MemberBean> mDataList;
    /**
     * -1 means no member chosen yet; otherwise this holds a member id, not a list position.
     */
    private int mChoosedMemberID = -1;

    public MemberAdapter(Context context, @NonNull List<MemberBean> memberBeans) {
        this.mDataList = memberBeans;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList == null ? 0 : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view without a holder tag is inflated anew rather than reused.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_for_member, null);
            viewHolder.Tv_memberName = (TextView) convertView.findViewById(R.id.tv_member_name);
            viewHolder.Iv_selected = (ImageView) convertView.findViewById(R.id.iv_select_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MemberBean memberBean = mDataList.get(position);
        String noteText = memberBean.getMemberName()+memberBean.getSingAndPrice();
        viewHolder.Tv_memberName.setText(noteText);
        // The icon follows isSelected on the bean, not mChoosedMemberID, so the two are set
        // independently.
        viewHolder.Iv_selected.setImageResource(memberBean.isSelected() ? R.mipmap.select_for_uid : R.mipmap.unselect_for_uid);
        return convertView;
    }

    public List<MemberBean> getDataList(){
        return this.mDataList;
    }
    public void setDataList(List<MemberBean> dataList){
        // Replaces the list without notifying; the stored chosen id is kept.
        this.mDataList = dataList;
    }
    static class ViewHolder {
        TextView Tv_memberName;
        ImageView Iv_selected;
    }

    public void setChoosedMemberID(int choosedMemberID) {
        // choosedMemberID is a list position, and the stored value is the member id found there.
        this.mChoosedMemberID = mDataList.get(choosedMemberID).getMemberId();
    }

    public int getChoosedMemberID() {
       // With nothing chosen, the first member's id is stored and returned from then on; an empty
       // list throws here.
       if(mChoosedMemberID == -1){
           mChoosedMemberID = mDataList.get(0).getMemberId();
       }
        return mChoosedMemberID;
    }
}
