/*
 * Draws system notice rows on top of SimpleBaseAdapter, which holds the data and the context in
 * mContent. Each row gets its title, its preformatted send time and an unread marker.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.SimpleBaseAdapter;
import com.calrotia.kr.bean.SysNoticeBean;

import java.util.List;

/**
 * Notice rows: title, time, and a dot while unread.
 */
public class SysNoticeAdapter extends SimpleBaseAdapter<SysNoticeBean> {

    public SysNoticeAdapter(Activity content, List<SysNoticeBean> data) {
        super(content, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent. Every field is set again below, so recycled rows are
            // fully overwritten.
            convertView = View.inflate(mContent, R.layout.item_sys_notice, null);
        }
        SysNoticeBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_notice_title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.tv_notice_time)).setText(bean.sendTimeStr);
        // Only isRead == 1 hides the dot. Any other value shows it. INVISIBLE keeps the dot's
        // space, so the text does not shift between read and unread rows.
        convertView.findViewById(R.id.view_notice_unread).setVisibility(bean.isRead == 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
