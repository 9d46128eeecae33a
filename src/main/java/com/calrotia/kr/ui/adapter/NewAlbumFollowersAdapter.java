/*
 * Builds one ListView row per merchant follower from the list given at construction, reusing a
 * recycled row when the list passes one back and filling its avatar and nickname on every call.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsMerchant;

import java.util.List;

/**
 * The followers of a merchant, one a row: avatar and nickname.
 */
public class NewAlbumFollowersAdapter extends BaseAdapter {
    private final Activity mActivity;
    /**
     * Held by reference, so changes the caller makes to this list show up after the next
     * notifyDataSetChanged.
     */
    private final List<CsMerchant.FollowerList> mFollowers;

    public NewAlbumFollowersAdapter(Activity activity, List<CsMerchant.FollowerList> followers) {
        mActivity = activity;
        mFollowers = followers;
    }

    @Override
    public int getCount() {
        return mFollowers.size();
    }

    @Override
    public CsMerchant.FollowerList getItem(int position) {
        return mFollowers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not follow a follower when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row still shows the previous follower, which is why the image and the
            // name below are set on every call and not only here.
            convertView = View.inflate(mActivity, R.layout.item_merchant_follower, null);
        }
        CsMerchant.FollowerList follower = getItem(position);
        // The "!small9" suffix is appended to the avatar address as it stands before ImageLoader
        // fetches it, with the icon display options from ImageLoaderHelper.
        ImageLoader.getInstance().displayImage(follower.getAvatar() + "!small9",
                (ImageView) convertView.findViewById(R.id.iv_follower_avatar),
                ImageLoaderHelper.getInstance(mActivity).getDisplayOptionsIcon());
        ((TextView) convertView.findViewById(R.id.tv_follower_name)).setText(follower.getNickname());
        return convertView;
    }
}
