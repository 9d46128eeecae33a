/*
 * Downloads a batch of item images into the app's external downloads folder through the system
 * DownloadManager, then sends the saved pictures, with a caption, to another app's share activity.
 * Either init, which fetches the image list and caption from the server, or initWithRes, which
 * takes them directly, fills the static urls list and calls downloadImages. That method registers
 * a receiver, empties the folder and enqueues one request per URL, storing the ids in mIds. The
 * receiver removes each finished id and posts progress events; once mIds is empty it sets
 * downloadComplete and posts event 33. All state is static and shared by every caller.
 */
package com.calrotia.kr.model;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.DataCleanManager;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import jalrotia.CsBase;
import jalrotia.CsItem;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class ShareManager {
    public static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static final String WEIXIN_METHOD = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    public static DownloadManager downManager;

    private static DownLoadCompleteReceiver receiver;

    public static List<String> urls;

    public static List<Long> mIds;

    /**
     * Holds the calling activity's hash code as a string, or empty when no activity is given, and
     * is carried in every code-56 event so listeners can tell which screen started the batch.
     */
    static String tag;

    /**
     * Set by downloadImages and later sent as the share text.
     */
    public static String desc = "";

    public static boolean shareNow = false;

    public static boolean downloadComplete = false;

    /**
     * The group id is cast to int, so values outside the int range wrap. The failure callback does
     * nothing, so on failure no event is posted and no download starts.
     */
    public static void init(long itempagesgroupid, Activity activity) {
        if (activity != null) {
            tag = activity.hashCode() + "";
        } else {
            tag = "";
        }
        final CsItem.GetItemImageListRequest.Builder buider = CsItem.GetItemImageListRequest.newBuilder();
        if (AccountManager.getInstance().mBaseUserRequest != null) {
            buider.setUserinfo(AccountManager.getInstance().mBaseUserRequest);
        }
        buider.setMatchItemId((int) itempagesgroupid);
        NetEngine.postRequest(buider, new INetEngineListener<CsItem.GetItemImageListResponse>() {

            @Override
            public void onSuccess(final CsItem.GetItemImageListResponse response) {
                KLog.i(response.toString());
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        String des = response.getCaption();

                        // A fresh list replaces the old one, so a second call discards the
                        // previous batch's URLs.
                        urls = new ArrayList<String>();
                        for (int i = 0; i < response.getItemImageUrlListCount(); i++) {
                            urls.add(response.getItemImageUrlListList().get(i).getImageUrl());
                        }
                        KLog.i("列表 size = " + response.getItemImageUrlListCount());

                        EventBus.getDefault().post(
                                new BusEvent(56, 0, tag));

                        downloadImages(des);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });

    }

    public static void initWithRes(List<CsBase.ItemImage> list, String caption, Activity activity) {
        if (activity != null) {
            tag = activity.hashCode() + "";
        } else {
            tag = "";
        }
        urls = new ArrayList<String>();
        for (CsBase.ItemImage itemImage : list) {
            urls.add(itemImage.getImageUrl());
        }
        EventBus.getDefault().post(
                new BusEvent(56, 0, tag));

        downloadImages(caption);
    }

    private static void downloadImages(String caption) {
        EventBus.getDefault().post(new BusEvent(56, urls.size() - urls.size(), tag));
        desc = caption;
        downManager = (DownloadManager) UIUtils.getContext().getSystemService(
                Context.DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // Any earlier receiver is unregistered first so only one listens at a time; without this,
        // the old one would stay registered and each completion broadcast would be handled twice.
        if (receiver != null) {
            UIUtils.getContext().unregisterReceiver(receiver);
        }
        receiver = new DownLoadCompleteReceiver();
        UIUtils.getContext().registerReceiver(receiver, filter);
        //下载之前清空
        DataCleanManager.deleteFilesByDirectory(UIUtils.getContext().getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS));
        // The folder was emptied just before this loop, so the files later shared come only from
        // these requests.
        for (String string : urls) {
            downImages(string);
        }
    }

    private static void downImages(String url) {
        // 创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("下载中");
        request.setDestinationInExternalFilesDir(UIUtils.getContext(),
                Environment.DIRECTORY_DOWNLOADS, getFileName(url));
        request.allowScanningByMediaScanner();
        // The returned id is matched against completion broadcasts. mIds is created lazily and
        // never cleared here, so ids from an unfinished earlier batch remain in it.
        long downloadId = downManager.enqueue(request);
        if (mIds == null) {
            mIds = new ArrayList<Long>();
        }
        mIds.add(downloadId);
        KLog.i("downloadId = " + downloadId);
    }

    private static String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private static class DownLoadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 这里可以取得下载的id
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // Falls back to -1 when the broadcast carries no id.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                if (mIds.contains(id)) {
                    // The long is boxed to Long, so remove(Object) deletes the matching value
                    // instead of treating it as an index.
                    mIds.remove(id);
                    // When the last pending id is gone, the receiver unregisters itself and the
                    // completion event is posted before the final progress event.
                    if (mIds.size() == 0) {
                        KLog.i("下载完毕");
                        downloadComplete = true;
                        if (receiver != null) {
                            UIUtils.getContext().unregisterReceiver(receiver);
                            receiver = null;
                        }
                        EventBus.getDefault().post(new BusEvent(33, null));
                    }
                    // Progress is the count of finished downloads; with 3 URLs and one id left it
                    // is 3 - 1 = 2.
                    EventBus.getDefault().post(
                            new BusEvent(56, urls.size() - mIds.size(), tag));
                }
            } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                // 这里可以取得下载的id，这样就可以知道哪个文件被点击了
            }
        }
    }

    private static void shareToTimeLine() {
        File root = UIUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (root == null)
            return;
        KLog.i("root.name = " + root.getAbsolutePath());
        // Only names ending in .png or .jpg are shared; any other files in the folder are ignored.
        File[] files = root.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().endsWith(".png") || pathname.getName().endsWith(".jpg");
            }
        });
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null)
            return;
        shareMultiplePictureToTimeLine(files);
    }

    /**
     * 分享多张图片到朋友圈
     */
    private static void shareMultiplePictureToTimeLine(File[] files) {
        Intent intent = new Intent();
        // The intent names one exact activity in WEIXIN_PACKAGE, so startActivity throws
        // ActivityNotFoundException if that app is not installed.
        ComponentName comp = new ComponentName(WEIXIN_PACKAGE, WEIXIN_METHOD);
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        // The caption goes under the extra key "Kdescription".
        intent.putExtra("Kdescription", desc);
        ArrayList<Uri> imageUris = new ArrayList<Uri>();

        for (File f : files) {
            KLog.i(f.getName().toString());
            imageUris.add(Uri.fromFile(f));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        // This flag is required when startActivity is called from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        KLog.i("shareToTimeLine");
        UIUtils.getContext().startActivity(intent);
    }
}
