/*
 * setInitView inflates the layout into mRootView, and initView then looks up every view inside it
 * and fills the item list from the intent. Pressing the send button calls requestLink, and its
 * server answer is drawn on the main thread by showShare. showShare shows the link, hides the
 * button and builds a ShareManager2Friend over the share list. Activity results reach that manager
 * once it exists.
 */
package com.calrotia.kr.ui.activity.package_detail;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.ShareFriendsBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ShareManager2Friend;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.adapter.SendFuItemAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.wheel.OpenListView;

import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sends a gift parcel to a friend: shows its items, asks the server for the gift's link, and shares
 * that link so the friend fills in the address. Extras: PARCEL_ID (the parcel) and DATA (its
 * items, optional).
 */
public class SendFuActivity extends BaseActivity {
    /**
     * Extra keys; PARCEL_ID carries a serialized CsParcel.Parcel, not a bare id.
     */
    public static String DATA = "data";
    public static String PARCEL_ID = "parcel";

    private View mRootView;
    /**
     * Read from the PARCEL_ID extra; requestLink reads its parcel id, so that extra is required.
     */
    private CsParcel.Parcel mParcel;
    private TextView mTvLink;
    private Button mBtnSend;
    private OpenListView mShareList;
    /**
     * Null until a link has arrived.
     */
    private ShareManager2Friend mShareManager2Friend;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_send_fu, null);
        return mRootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        ((TextView) mRootView.findViewById(R.id.title_tv_center)).setText(R.string.parcel_send_fu_title);
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        mTvLink = (TextView) mRootView.findViewById(R.id.tv_send_fu_link);
        mBtnSend = (Button) mRootView.findViewById(R.id.btn_send_fu);
        mBtnSend.setOnClickListener(this);
        mShareList = (OpenListView) mRootView.findViewById(R.id.lv_send_fu_share);
        mParcel = (CsParcel.Parcel) getIntent().getSerializableExtra(PARCEL_ID);
        // The items extra is cast unchecked; a missing extra gives null, which is shown as an
        // empty list.
        List<CsParcel.ParcelItemList> items = (List<CsParcel.ParcelItemList>) getIntent().getSerializableExtra(DATA);
        ListView list = (ListView) mRootView.findViewById(R.id.lv_send_fu_items);
        list.setAdapter(new SendFuItemAdapter(this, items == null ? new ArrayList<CsParcel.ParcelItemList>() : items));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.btn_send_fu:
                requestLink();
                break;
            default:
                break;
        }
    }

    private void requestLink() {
        CsParcel.InitSendBagRequest.Builder builder = CsParcel.InitSendBagRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setParcelId(mParcel.getParcelId());
        // Loading is closed on both the success path and the failure path.
        showLoading();
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.InitSendBagResponse>() {
            @Override
            public void onSuccess(final CsParcel.InitSendBagResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        showShare(response.getUrl());
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        CustomToast.makeText(SendFuActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /** the channels to share the gift's link through */
    private void showShare(String url) {
        mTvLink.setText(url);
        // Hiding the button stops a second link request from this screen.
        mBtnSend.setVisibility(View.GONE);
        mShareManager2Friend = new ShareManager2Friend(this);
        // Only these five channel codes are offered, passed in the form ShareManager2Friend takes.
        mShareManager2Friend.setmMethods(Arrays.asList(0, 1, 4, 6, 8));
        mShareManager2Friend.initView(mShareList, this);
        ShareFriendsBean bean = new ShareFriendsBean();
        bean.setTitle(getString(R.string.share_friend_title));
        bean.setInfo(getString(R.string.share_friend_info));
        // The shared content is the gift link with fixed title and info text.
        bean.setUrl(url);
        mShareManager2Friend.setShareInfo(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only once the manager exists, that is after the link has arrived.
        if (mShareManager2Friend != null) {
            mShareManager2Friend.onActivityResult(requestCode, resultCode, data);
        }
    }
}
