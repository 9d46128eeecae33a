/*
 * A screen that lists the friends the current user has invited, with a count at the top.
 * setInitView builds the views and calls init, which sends the invitee-list request and attaches
 * an adapter to a shared list. A successful non-empty response is passed through myHandler, which
 * sets the count, appends the invitees to that shared list and refreshes the adapter. The back
 * arrow and back text close the screen.
 */
package com.calrotia.kr.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import jalrotia.CsUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 朋友列表
 */
public class FriendsActivity extends BaseActivity {

    private View rootView;
    private TitleBarView titleBarView;
    private ImageView backIv;
    private TextView backTv;
    private TextView invitedCountTv;
    private ListView listView;
    private FriendAdapter friendAdapter;

    /**
     * The activity and FriendAdapter hold this same list instance, so rows appended here show up
     * after notifyDataSetChanged.
     */
    private List<CsUser.Invitees> inviteesList;

    /**
     * The handler is created with the activity, so its messages run on the main thread where views
     * can be touched. A second response would append its invitees again after the first ones.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            CsUser.GetInviteesListResponse getInviteesListResponse = (CsUser.GetInviteesListResponse) msg.obj;
            // The count text shows getInviteeslistCount from the response, which is the number of
            // invitees in that response.
            invitedCountTv.setText("" + getInviteesListResponse.getInviteeslistCount());
            inviteesList.addAll(getInviteesListResponse.getInviteeslistList());
            friendAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public View setInitView() {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_friends_layout, null);
        titleBarView = (TitleBarView) rootView.findViewById(R.id.friends_titlebar);
        backIv = titleBarView.getIv_in_title_back();
        backTv = titleBarView.getmTv_in_title_back_tv();
        backTv.setText(R.string.integral_management_msg);
        invitedCountTv = (TextView) rootView.findViewById(R.id.friends_invite_success_count_tv);
        listView = (ListView) rootView.findViewById(R.id.friends_list_view);
        init();

        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);

        return rootView;
    }

    public void init(){
        // The list and adapter are created right after the request is sent, and the handler relies
        // on both being assigned by the time a response message is handled.
        getInviteesListRequest();
        inviteesList = new ArrayList<>();

        friendAdapter = new FriendAdapter(this, inviteesList);
        listView.setAdapter(friendAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_in_title_back:
            case R.id.tv_in_title_back_tv:
                finish();
                break;
            default:
                break;
        }
    }

    /** 获取邀请朋友列表 */
    public void getInviteesListRequest(){
        CsUser.GetInviteesListRequest.Builder builder = CsUser.GetInviteesListRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetInviteesListResponse>() {
            @Override
            public void onSuccess(CsUser.GetInviteesListResponse getInviteesListResponse) {
                LogUtils.d(getInviteesListResponse.toString());
                // An empty response is not forwarded, so the count text keeps its layout value.
                // Failures are ignored.
                if(getInviteesListResponse.getInviteeslistCount() > 0) {
                    Message msg = Message.obtain();
                    msg.obj = getInviteesListResponse;
                    myHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(int ret, String msg) {

            }
        });
    }

    private class FriendAdapter extends BaseAdapter{
        private Context context;
        private ImageLoader imageLoader;
        private DisplayImageOptions options;
        private List<CsUser.Invitees> inviteesList;

        public FriendAdapter(Context context, List<CsUser.Invitees> inviteesList){
            this.context = context;
            this.options = ImageLoaderHelper.getInstance(context).getDisplayOptions();
            this.imageLoader = ImageLoader.getInstance();
            this.inviteesList = inviteesList;
        }

        @Override
        public int getCount() {
            // Returns 0 while no list is set.
            return inviteesList != null ? inviteesList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return inviteesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are recycled. The ViewHolder stored as the tag avoids repeated
            // findViewById calls.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.friends_item, null);
                viewHolder = new ViewHolder();
                viewHolder.headIv = (CircleImageView) convertView.findViewById(R.id.friends_item_head_iv);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.friends_item_name_tv);
                viewHolder.timeTv = (TextView) convertView.findViewById(R.id.friends_item_time_tv);
                viewHolder.statusTv = (TextView) convertView.findViewById(R.id.friends_item_status_tv);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

            CsUser.Invitees invitees = inviteesList.get(position);
            viewHolder.nameTv.setText(getString(R.string.friends_name_2, invitees.getNickname()));
            // Parse and format use the same pattern, so only the leading date part of createtime
            // is shown. On ParseException the time text is cleared.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date creatdTime_date = simpleDateFormat.parse(invitees.getCreatetime());
                viewHolder.timeTv.setText(getString(R.string.friends_time_2, simpleDateFormat.format(creatdTime_date)));
            } catch (ParseException e) {
                viewHolder.timeTv.setText("");
                e.printStackTrace();
            }
            //没有头像时显示默认图片
            String headIcon_url = invitees.getIconurl();
            if (TextUtils.isEmpty(headIcon_url) || TextUtils.isEmpty(headIcon_url.split("!")[0])) {
                viewHolder.headIv.setImageResource(R.mipmap.me_photo);
            } else {
                imageLoader.displayImage(invitees.getIconurl(), viewHolder.headIv, options);
            }
            return convertView;
        }

        class ViewHolder{
            CircleImageView headIv;
            TextView nameTv;
            TextView timeTv;
            TextView statusTv;
        }
    }
}
