/*
 * Shows a list of invite and share targets (phonebook, SMS, Facebook, WeChat session and timeline,
 * QZone, QQ, Weibo, Messenger) and sends the content held in a ShareFriendsBean to whichever one
 * the user taps. The host activity builds the object, calls initView to bind the list, and calls
 * setShareInfo to supply the content. A tap goes through onItemClick, which either hands the
 * method id to an onShareListener or runs processShare, which reaches share2Friends and then the
 * SDK call or Android intent for that target. The host must forward onActivityResult so a picked
 * contact can be texted, and onNewIntent so WeChat replies reach onResp. QQ and QZone results
 * arrive at BaseUiListener instead.
 */
package com.calrotia.kr.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.calrotia.kr.R;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.ShareFriendsBean;
import com.calrotia.kr.ui.activity.ChooseUserPhoneActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.AccessTokenKeeper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.socks.library.KLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.m.permission.MPermissions;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance serves as both the list's click listener and the WeChat response handler, so the
 * handleIntent calls pass this object itself.
 */
public class ShareManager2Friend implements AdapterView.OnItemClickListener, IWXAPIEventHandler {


    /**
     * Each id is also the index into RESOURCES_NAME and RESOURCES_LOGO and the value stored in
     * mMethods. For example, FACEBOOK = 2 picks invite_resources_8 and invite_facebook, so these
     * ids and the two arrays must stay aligned.
     */
    public static final int PHONEBOOK = 0;
    public static final int SMS = 1;
    public static final int FACEBOOK = 2;
    public static final int WECHAT_FRIEND = 3;
    public static final int WECHAT = 4;
    public static final int QZONE = 5;
    public static final int QQ = 6;
    public static final int WEIBO = 7;
    public static final int MESSENGER = 8;

    /**
     * Message codes that processShare pairs with each target id before calling share2Friends. The
     * contact and SMS codes have the same value.
     */
    private static final String MSG_CONTACT = "inviteDesc";
    private static final String MSG_FACEBOOK = "inviteFacebook";
    private static final String MSG_WEIXIN = "inviteWechat";
    private static final String MSG_WX_SESSION = "inviteMoments";
    private static final String MSG_QQ_ZONE = "inviteQQS";
    private static final String MSG_QQ_FRIEND = "inviteQQF";
    private static final String MSG_SMS = "inviteDesc";
    private static final String MSG_WEIBO = "inviteWeibo";
    private static final String MSG_MESSENGER = "messenger";

    /**
     * This array and RESOURCES_LOGO are parallel and indexed by method id. The constructor walks
     * RESOURCES_NAME.length and reads RESOURCES_LOGO at the same index, so RESOURCES_LOGO must be
     * at least as long.
     */
    private final int[] RESOURCES_NAME = {R.string.invite_resources_1, R.string.invite_resources_2,
            R.string.invite_resources_8, R.string.invite_resources_3,
            R.string.invite_resources_4, R.string.invite_resources_5,
            R.string.invite_resources_6, R.string.invite_resources_7,R.string.share_method_messenger};
    private final int[] RESOURCES_LOGO = {R.mipmap.invite_phonebook, R.mipmap.invite_sms,
            R.mipmap.invite_facebook, R.mipmap.invite_wechat_friend,
            R.mipmap.invite_wechat, R.mipmap.invite_qzone,
            R.mipmap.invite_qq, R.mipmap.invite_weibo,R.mipmap.messenger};
    /**
     * The host activity, used to start intents, show toasts and dialogs, query contacts and
     * receive the SDK callbacks.
     */
    Activity mContext;
    /**
     * Starts as an empty bean, so the null checks pass before setShareInfo is called. Passing null
     * to setShareInfo makes the share methods that check it return without doing anything.
     */
    ShareFriendsBean response = new ShareFriendsBean();
    /**
     * Map a method id to its label string and logo drawable; the adapter's getView looks entries
     * up here by id.
     */
    private Map<Integer, Integer> mNames = new ArrayMap<>();
    private Map<Integer, Integer> mLogos = new ArrayMap<>();

    /**
     * The method ids to show, in display order, filled with 0 to 8 by default. The adapter keeps
     * the list reference it was built with, so a list set later through setmMethods only shows if
     * it is set before the first getAdapter call.
     */
    private List<Integer> mMethods = new ArrayList<>();
    private FriendMethodAdapter mAdapter;

    /**
     * Request code passed with the contacts permission request in initView; the result goes to the
     * host activity.
     */
    private static final int REQUEST_CODE_READ_CONTACT = 22332;

    /**
     * Request code for the contact picker; onActivityResult only acts on results that carry this
     * code.
     */
    public static final int SEND_SMS_TYPE = 100;
    private Tencent mTencent;
    /**
     * When non-null, used as the WeChat thumbnail bytes; shareLink replaces them with a loaded
     * bitmap when one is available.
     */
    private byte[] image2WX;
    /**
     * 微博分享所需要的类
     */
    private IWeiboShareAPI mWeiboShareApi;
    public IWXAPI iwxapi;
    /**
     * When set, taps are handed to this listener instead of processShare, and a successful WeChat
     * response calls its onResult(true).
     */
    private onShareListener mOnClickShare;

    /**
     * Fills both maps with id to resource and adds ids 0 to 8 to mMethods, so all nine targets
     * appear by default. It then registers with WeChat and passes the launching intent to
     * handleIntent, so a WeChat reply carried in that intent reaches onResp.
     */
    public ShareManager2Friend(Activity context) {
        this.mContext = context;
        for (int i = 0; i < RESOURCES_NAME.length; i++) {
            mNames.put(i, RESOURCES_NAME[i]);
            mLogos.put(i, RESOURCES_LOGO[i]);
            mMethods.add(i);
        }
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        iwxapi.registerApp("YOUR_WX_APP_ID");// 将该app注册到微信
        iwxapi.handleIntent(context.getIntent(), this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from a ListView count header rows, so one is subtracted. With a header,
        // tapping the first method row gives 1 and becomes 0. Tapping the header itself gives 0
        // and becomes -1, which the next check turns away.
        if (parent instanceof ListView && ((ListView) parent).getHeaderViewsCount() > 0) {
            position = position - 1;
        }
        if (position < 0) {
            return;
        }
        // Reads the method id at the row rather than using the row index, so a reordered list from
        // setmMethods still dispatches to the right target.
        Integer in = mAdapter.getItem(position);
        if (mOnClickShare != null) {
            mOnClickShare.onClick(in);
        }else {
            processShare(in);
        }

    }

    /**
     * The argument is unboxed for the switch, so null throws NullPointerException. Ids outside 0
     * to 8 match no case and do nothing.
     */
    public void processShare(Integer in) {
        switch (in) {
            case PHONEBOOK:
                share2Friends(MSG_CONTACT, in);
                break;
            case SMS:
                share2Friends(MSG_SMS, in);
                break;
            case FACEBOOK:
                share2Friends(MSG_FACEBOOK, in);
                break;
            case WECHAT_FRIEND:
                share2Friends(MSG_WX_SESSION, in);
                break;
            case WECHAT:
                share2Friends(MSG_WEIXIN, in);
                break;
            case QZONE:
                share2Friends(MSG_QQ_ZONE, in);
                break;
            case QQ:
                share2Friends(MSG_QQ_FRIEND, in);
                break;
            case WEIBO:
                share2Friends(MSG_WEIBO, in);
                break;
            case MESSENGER:
                share2Friends(MSG_MESSENGER, in);
                break;
        }
    }

    /**
     * Opens the system contact picker. The pick comes back to the host activity with SEND_SMS_TYPE
     * and only reaches getPhoneData if the host forwards it to onActivityResult.
     */
    private void getContacts() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i, SEND_SMS_TYPE);
    }

    /**
     * The body is the info text, a newline, then the URL: info "Hi" and URL "U" give "Hi\nU". With
     * an empty number the SMS app opens with no recipient filled in.
     */
    private void sendSms(String phoneNumbe) {
        if (response == null) {
            return;
        }
        Uri smsToUri = Uri.parse("smsto:" + phoneNumbe);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", response.getInfo() + "\n" + response.getUrl());
        startActivity(intent);
    }

    /**
     * Scene 1 is used for WECHAT_FRIEND and 0 for WECHAT. The cover image loads asynchronously at
     * 200x200, and every outcome (complete, failed, cancelled) calls shareLink once, so a failed
     * load still shares, just without a thumbnail. An empty image URL skips loading altogether.
     */
    private void share2WX(final int scene) {
        if (response == null) {
            return;
        }
        String bitUrl = response.getBitmap();
        if (!TextUtils.isEmpty(bitUrl)) {
            ImageLoader.getInstance().loadImage(bitUrl, new ImageSize(200, 200), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    shareLink(null, scene);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    shareLink(loadedImage, scene);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    shareLink(null, scene);
                }
            });
        } else {
            shareLink(null, scene);
        }

    }

    /**
     * Builds a WeChat webpage message from the current bean. The thumbnail comes from image2WX
     * first and is overwritten by setThumbImage when a bitmap was loaded.
     */
    private void shareLink(Bitmap bitmap, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = response.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (image2WX != null) {
            msg.thumbData = image2WX;
        }
        msg.title = response.getTitle();
        msg.description = response.getInfo();

        if (bitmap != null) {
            msg.setThumbImage(bitmap);
        }

        // 创建消息req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 分享消息的会话记录是用transaction标记一次请求的唯一性，因此用当前系统时间毫秒数作为标记值。
        req.transaction = String
                .valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;//0—好友列表，1—朋友圈，2—收藏
        // Only hands the request to WeChat. The outcome comes back later through handleIntent to
        // onResp.
        iwxapi.sendReq(req);
    }

    /**
     * A fresh Tencent instance is created on each call. The bundle carries the bean's title,
     * summary and target URL along with a fixed app name and image URL, and the result is reported
     * to a new BaseUiListener.
     */
    public void share2QQF() {
        if (response == null) {
            return;
        }
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", response.getTitle());
        params.putString("summary", response
                .getInfo());
        params.putString("targetUrl",
                response.getUrl());
        params.putString("appName", "示例应用");
        params.putString("imageUrl", "http://127.0.0.1/f4f6dbbc80be9fb5ab25c9b064d4f486265aa482");
        mTencent.shareToQQ(mContext, params, new BaseUiListener());
    }

    /**
     * The QZone image list is copied from response.getImgs(), which must not return null because
     * ArrayList.addAll throws on a null collection. The result goes to a new BaseUiListener.
     */
    private void share2QQZ() {
        if (response == null) {
            return;
        }
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
        final Bundle params = new Bundle();
        params.putInt("cflag", 1);
        params.putString("title", response.getTitle());
        params.putString("summary", response.getInfo());
        params.putString("targetUrl", response.getUrl());

        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.addAll(response.getImgs());
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(mContext, params, new BaseUiListener());
    }

    /**
     * Reads the bean's URL, title and info directly, so response must be non-null here. The
     * Messenger dialog takes a fixed image URL rather than one from the bean.
     */
    private void shareMessenger() {
        ShareLinkContent.Builder shareLinkContentBuilder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(response.getUrl()))
                .setContentTitle(response.getTitle())
                .setContentDescription(response.getInfo());
        shareLinkContentBuilder.setImageUrl(Uri.parse("http://127.0.0.1/f4f6dbbc80be9fb5ab25c9b064d4f486265aa482"));
        MessageDialog messengerDialog = new MessageDialog(mContext);
        messengerDialog.show(shareLinkContentBuilder.build());
    }

    /**
     * Uses the bean's getImage as the link image. When ShareDialog.canShow reports false, nothing
     * is shown and the user gets no message.
     */
    public void share2FB() {
        if (response == null) {
            return;
        }
        ShareLinkContent shareContent = new ShareLinkContent.Builder()
                .setImageUrl(Uri.parse(response.getImage()))
                .setContentUrl(Uri.parse(response.getUrl()))
                .setContentTitle(response.getTitle()).build();
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareDialog.show(mContext, shareContent);
        }
    }

    /**
     * Dispatches on the method id alone. WECHAT_FRIEND sends scene 1 and WECHAT scene 0, and SMS
     * opens a message with no recipient, while PHONEBOOK picks a contact first.
     */
    public void share2Friends(String messageCode, int position) {
        switch (position) {
            case PHONEBOOK:
                getContacts();
                break;
            case SMS:
                sendSms("");
                break;
            case FACEBOOK:
                share2FB();
                break;
            case WECHAT_FRIEND:
                share2WX(1);
                break;
            case WECHAT:
                share2WX(0);
                break;
            case QZONE:
                share2QQZ();
                break;
            case QQ:
                share2QQF();
                break;
            case WEIBO:
                share2WB();
                break;
            case MESSENGER:
                shareMessenger();
                break;
        }
    }


    /**
     * Creates and registers the Weibo API on every call. It sends the saved access token, or an
     * empty string if none is stored. The post text is the title followed directly by the URL with
     * no separator, so "T" and "U" give "TU". When authorization completes, the new token is saved
     * so the next share can reuse it. Since response is read without a check, it must be non-null.
     */
    public void share2WB() {
        mWeiboShareApi = WeiboShareSDK.createWeiboAPI(mContext, "YOUR_WEIBO_APP_KEY");
        mWeiboShareApi.registerApp();
        AuthInfo authInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "http://redirect.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Oauth2AccessToken mAccessToken = AccessTokenKeeper.readAccessToken(mContext.getApplicationContext());
        String token = "";
        if (mAccessToken != null) {
            token = mAccessToken.getToken();
        }
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        WeiboMessage weiboMessage = new WeiboMessage();
        TextObject textObject = new TextObject();
        textObject.text=response.getTitle()+response.getUrl();
        weiboMessage.mediaObject = textObject;
        request.message = weiboMessage;
        mWeiboShareApi.sendRequest(mContext, request, authInfo, token, new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle bundle) {
                Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                AccessTokenKeeper.writeAccessToken(mContext.getApplicationContext(), newToken);
            }

            @Override
            public void onWeiboException(WeiboException e) {
            }

            @Override
            public void onCancel() {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        toast(mContext.getString(R.string.share_cancel));
                    }
                });
            }
        });
    }

    public void share2WBImage() {
    }

    /**
     * Returns the URL unchanged, so loadRawDataFromURL opens exactly the string it is given.
     */
    public static String formatString(String url) {
        return url;
    }

    /**
     * A blocking HTTP read, so it must run off the main thread, where Android would throw
     * NetworkOnMainThreadException. The body is read in 2048-byte chunks into memory and returned
     * whole. Any exception, including a malformed URL or a connection error, yields null, and the
     * finally block closes the stream and disconnects either way.
     */
    public static byte[] loadRawDataFromURL(final String u) {
        try {
            URL url = new URL(formatString(u));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = null;
            try {
                is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int c;
                while ((c = bis.read(buf)) != -1) {
                    baos.write(buf, 0, c);
                }
                byte data[] = baos.toByteArray();
                baos.flush();
                return data;
            } finally {
                if (is != null) {
                    is.close();
                }
                conn.disconnect();
            }

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Acts only on RESULT_OK for SEND_SMS_TYPE. Zero numbers open an SMS with no recipient,
     * exactly one is texted directly, and two or more are passed to ChooseUserPhoneActivity under
     * "phone_list". A null list, from an intent without a URI, does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case SEND_SMS_TYPE:
                        if (data != null) {
                            ArrayList<String> temp = getPhoneData(data);
                            if (temp != null) {
                                if (temp.size() == 0) {
                                    sendSms("");
                                } else if (temp.size() == 1) {
                                    sendSms(temp.get(0));
                                } else {
                                    Intent intent = new Intent(mContext, ChooseUserPhoneActivity.class);
                                    intent.putStringArrayListExtra("phone_list", temp);
                                    startActivity(intent);
                                }
                            }
                        }

                        break;
                }
                break;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        System.out.println("resp=" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (mOnClickShare != null) {
                    mOnClickShare.onResult(true);
                }
                toast(mContext.getString(R.string.share_success));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                toast(mContext.getString(R.string.share_cancel));

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                toast(mContext.getString(R.string.share_failure));
                break;
            default:
                toast(mContext.getString(R.string.share_failure));
                break;
        }
    }


    /**
     * The host activity must call this from its own onNewIntent. Storing the intent keeps
     * getIntent current, and handleIntent routes a WeChat reply to onResp.
     */
    protected void onNewIntent(Intent intent) {
        mContext.setIntent(intent);
        if (iwxapi != null) {
            iwxapi.handleIntent(intent, ShareManager2Friend.this);
        }
    }


    /**
     * Receives QQ and QZone results. Success shows a toast and logs the response, while errors and
     * cancels are only logged.
     */
    public class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Log.e("InviteFriend", "---------------111111");
            toast(mContext.getString(R.string.share_success));
            Log.i("InviteFriend", "onComplete " + response.toString());
            // The cast assumes the SDK passes a JSONObject; any other type would throw
            // ClassCastException.
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            Log.i("InviteFriend", "onComplete " + values.toString());
        }

        @Override
        public void onError(UiError e) {
            Log.i("InviteFriend", "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.i("InviteFriend", "cancel");
        }
    }

    /**
     * Reads the picked contact's row. If HAS_PHONE_NUMBER is "1", it collects every number stored
     * for that contact id in query order. An empty cursor or a contact with no numbers gives an
     * empty list, and a URI-less intent gives null. A contact with two numbers returns a list of
     * size two, which leads to the chooser activity.
     */
    private ArrayList<String> getPhoneData(Intent data) {
        Uri uri = data.getData();
        if (uri == null) return null;

        ArrayList<String> temp = new ArrayList<>();
        // managedQuery leaves this cursor to the activity's lifecycle, unlike the phones cursor,
        // which is closed explicitly below.
        Cursor cursor = mContext.managedQuery(uri,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            String hasPhone = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String contactId = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
            boolean isHas = Boolean
                    .parseBoolean(hasPhone
                            .equalsIgnoreCase("1") ? "true"
                            : "false");
            if (isHas) {
                Cursor phones = mContext
                        .getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + " = ?",
                                new String[]{contactId}, null);
                while (phones.moveToNext()) {
                    String phoneNumber = phones
                            .getString(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    KLog.i("phone = " + phoneNumber);
                    temp.add(phoneNumber);
                    // Every number read is also set as the activity title, so the last one read
                    // stays there.
                    mContext.setTitle(phoneNumber);

                }
                phones.close();
            }
        }
        return temp;
    }


    /**
     * Built once; later calls return the same adapter and ignore the context passed in.
     */
    public BaseAdapter getAdapter(Context context) {
        if (mAdapter == null) {
            mAdapter = new FriendMethodAdapter(context, mMethods);
        }
        return mAdapter;
    }

    /**
     * Binds the list and click handling. Read and write contacts permissions are requested only
     * when read access is missing and no rationale should be shown. When a rationale is due, no
     * request is made here.
     */
    public void initView(ListView methodLv, Activity context) {
        methodLv.setAdapter(getAdapter(context));
        methodLv.setOnItemClickListener(this);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.
                shouldShowRequestPermissionRationale(context,
                        Manifest.permission.READ_CONTACTS)) {
            MPermissions
                    .requestPermissions(context, REQUEST_CODE_READ_CONTACT,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS);
        }

    }

    public void setShareInfo(ShareFriendsBean response) {
        this.response = response;
    }

    private void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        mContext.startActivityForResult(intent, requestCode);
    }

    private void toast(String info) {
        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * getView recycles rows through ViewHolder and looks labels and logos up by method id, not row
     * position. Label text is resolved through SysApplication.mContext rather than the adapter's
     * context.
     */
    private class FriendMethodAdapter extends BaseAdapter {
        private List<Integer> data;
        private Context context;

        FriendMethodAdapter(Context context, List<Integer> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list shows zero rows instead of throwing.
            return data == null ? 0 : data.size();
        }

        @Override
        public Integer getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.invite_item, null);
                viewHolder = new ViewHolder();
                viewHolder.logoIv = (ImageView) convertView.findViewById(R.id.invite_item_logo_iv);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.invite_item_name_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The map lookup is unboxed, so an id outside 0 to 8 in mMethods yields null and
            // throws NullPointerException.
            viewHolder.logoIv.setImageResource(mLogos.get(getItem(position)));
            viewHolder.nameTv.setText(SysApplication.mContext.getString(mNames.get(getItem(position))));
            return convertView;
        }

        class ViewHolder {
            ImageView logoIv;
            TextView nameTv;
        }
    }

    /**
     * Takes effect only if called before the first getAdapter or initView, and every id must be
     * between 0 and 8.
     */
    public void setmMethods(List<Integer> mMethods) {
        this.mMethods = mMethods;
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. The bitmap is recycled after
     * compression, so the caller must not draw or reuse it afterward.
     */
    private byte[] bit2ByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void setOnClickShare(onShareListener onClickShare) {
        mOnClickShare = onClickShare;
    }

    /**
     * onClick receives the tapped method id. onResult is called only from onResp, and only with
     * true.
     */
    public interface onShareListener {
        void onClick(int method);

        void onResult(boolean isSuccess);
    }
}
