/*
 * Downloads an APK from a URL into a given directory, shows progress in a status-bar notification,
 * and starts installation when the download completes. downloadApk streams the body to disk and
 * keeps the running fraction in the shared DownloadInfo. After each chunk it calls the inner
 * handler's handleMessage directly on the downloading thread, passing a whole-number percent. The
 * handler redraws the notification only when that percent changes. Once DownloadInfo holds a
 * fraction of exactly 1, the handler installs the saved file and cancels the notification.
 */
package com.calrotia.kr.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.calrotia.kr.R;
import com.calrotia.kr.service.UpdateService;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.CommonUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppDownloadTask {

    private static final String TAG = "AppDownloadTask";

    private DownloadInfo mDownloadInfo;

    public static int UPCODE = 123456;
    private static final int BUFFER_SIZE = 0x4000;


    private String mUrl;
    private final NotificationManager notificationManager;
    private final Notification notification;

    public AppDownloadTask(String url, NotificationManager notificationManager, Notification notification) {
        mUrl = url;
        mDownloadInfo = new DownloadInfo();
        this.notificationManager = notificationManager;
        this.notification = notification;
    }

    /**
     * Nothing is thrown to the caller. An IOException is logged and the method returns, leaving
     * any bytes already written in the file and sending no completion message.
     */
    public void downloadApk(Context context, File destination) {
        BufferedOutputStream bos = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(mUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.connect();

            int length = connection.getContentLength();

            Log.d(TAG, "Start downloading " + connection.getURL());
            Log.d(TAG, String.format("File size %.2f kb", length / 1024f));

            String filename = getFileName(connection);
            mDownloadInfo.apkFile = new File(destination, filename);
            bos = new BufferedOutputStream(new FileOutputStream(mDownloadInfo.apkFile));

            Log.d(TAG, "Downloading apk into " + mDownloadInfo.apkFile);

            int totalWrittenBytes = 0;

            byte[] buffer = new byte[BUFFER_SIZE];


            InputStream is = connection.getInputStream();

            // Each chunk is written, the fraction recomputed and a percent sent. For example, with
            // length 40000, after 16384 bytes progress is 0.4096 and the message carries 40.
            for (int read; (read = is.read(buffer)) != -1; ) {
                bos.write(buffer, 0, read);


                totalWrittenBytes += read;
                if (totalWrittenBytes == 0 || length <= 0) {
                    mDownloadInfo.progress = 0;
                } else {
                    mDownloadInfo.progress = totalWrittenBytes / (float) length;

                }
                // Progress reaches exactly 1 only when the byte count equals the reported length.
                // Flushing here puts the whole file on disk before the handler call below starts
                // installation.
                if (mDownloadInfo.progress == 1) {
                    bos.flush();
                }
                Message message = handler.obtainMessage();
                message.what = UPCODE;
                message.obj = (int) (mDownloadInfo.progress * 100);
                handler.handleMessage(message);
            }
            // With an unknown length (-1 or 0), every message in the loop carried 0. Completion is
            // therefore signalled here by forcing progress to 1 and sending 100, which triggers
            // installation.
            if (length <= 0) {
                bos.flush();
                mDownloadInfo.progress = 1;
                Message message = handler.obtainMessage();
                message.what = UPCODE;
                message.obj = 100;
                handler.handleMessage(message);
            }

        } catch (IOException e) {
            Log.e(TAG, String.format("Download: %s, %s", mDownloadInfo.apkFile, mUrl), e);
        } finally {

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * Chooses a name in order: the attname query parameter, then a quoted filename in
     * Content-Disposition, then the last URL path segment. The result is cut down to its last path
     * component, and it is null when all three are empty.
     */
    private String getFileName(HttpURLConnection httpURLConnection) {
        Uri uri = Uri.parse(httpURLConnection.getURL().toString());
        String filename = uri.getQueryParameter("attname");
        if (TextUtils.isEmpty(filename)) {
            String disposition = httpURLConnection.getHeaderField("Content-Disposition");
            if (disposition != null) {
                String key = "filename=\"";
                int startIndex = disposition.indexOf(key);
                if (startIndex != -1) {
                    // Takes everything after filename=" and drops the header's final character.
                    // For example, attachment; filename="app.apk" gives app.apk.
                    filename = disposition.substring(key.length() + startIndex, disposition.length() - 1);
                }
            }
            if (TextUtils.isEmpty(filename)) {
                filename = uri.getLastPathSegment();
            }
        }
        if (filename != null) {
            // Keeping only the last component means a name such as ../x.apk is saved as x.apk
            // inside the destination directory.
            filename = new File(filename).getName();
        }
        return filename;
    }


    DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    static class DownloadInfo {
        File apkFile;
        float progress;
    }

    private Handler handler = new Handler() {
        private int progress;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The last shown percent starts at 0, so repeated values are skipped, including all
            // the zero messages sent when the length is unknown.
            if (msg.what == UPCODE && progress != (int) msg.obj) {

                progress = (int) msg.obj;

                Log.d("progress",progress+"");

                notification.contentView.setProgressBar(R.id.pb_update, 100, progress, false);
                notification.contentView.setTextViewText(R.id.tv_progress, progress + "%");
                notificationManager.notify(UpdateService.NOTIFI_ID, notification);

                // This checks the shared fraction rather than the message value, so installation
                // starts only after a fully completed download.
                if (mDownloadInfo.progress == 1) {
                    CommonUtils.install(UIUtils.getContext(), Uri.fromFile(mDownloadInfo.apkFile));
                    notificationManager.cancel(UpdateService.NOTIFI_ID);
                }

            }
        }

    };


}
