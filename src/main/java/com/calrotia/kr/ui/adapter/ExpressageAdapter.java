/*
 * Feeds an ExpandableListView. The groups come from mGroups, and each group row shows the carrier
 * and number, with the state words from stateText below. A group's children are the Step entries
 * of the KuaiDiBaen stored in mChilds under that group's position. The map is shared with the
 * caller, who fills it as replies arrive and then refreshes the list. getChildrenCount returns 0
 * while a group's entry or its data is missing, so the list only asks getChild for steps that
 * exist.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.KuaiDiBaen;
import com.calrotia.kr.bean.KuaiDiGroup;

import java.util.List;

/**
 * Tracking numbers as groups (carrier, number and state) with their tracking steps as children.
 * A group has no children until its reply is put into the map under the group's position.
 */
public class ExpressageAdapter extends BaseExpandableListAdapter {
    private final List<KuaiDiGroup> mGroups;
    /**
     * Keyed by group position rather than by tracking number, so entries match their group only
     * while the groups' order stays the same.
     */
    private final ArrayMap<Integer, KuaiDiBaen> mChilds;
    private final Context mContext;

    public ExpressageAdapter(List<KuaiDiGroup> groups, ArrayMap<Integer, KuaiDiBaen> childs, Context context) {
        mGroups = groups;
        mChilds = childs;
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        KuaiDiBaen baen = mChilds.get(groupPosition);
        // For example, with no entry for group 1, the count is 0 and the group expands to nothing.
        return baen == null || baen.data == null ? 0 : baen.data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public KuaiDiBaen.Step getChild(int groupPosition, int childPosition) {
        // Does no null check of its own; it relies on getChildrenCount having reported steps for
        // this group.
        return mChilds.get(groupPosition).data.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which can change when the lists change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, android.R.layout.simple_expandable_list_item_2, null);
        }
        KuaiDiGroup group = mGroups.get(groupPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(group.shippingName + "  " + group.shippingNumber);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(stateText(group.state));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_2, null);
        }
        KuaiDiBaen.Step step = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(step.context);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(step.time);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /** the carrier's state code as words; an unknown or missing code shows nothing */
    private String stateText(String state) {
        // The array is read from resources on every group bind.
        String[] states = mContext.getResources().getStringArray(R.array.parcel_tracking_states);
        try {
            // The code is an index into the array, so "2" shows the third entry. A null or
            // non-numeric code throws NumberFormatException, and an index outside the array throws
            // ArrayIndexOutOfBoundsException. Both are RuntimeExceptions and end in "".
            return states[Integer.parseInt(state)];
        } catch (RuntimeException e) {
            return "";
        }
    }
}
