/*
 * Each start request shows an ongoing update notification and then downloads the APK to the app's
 * external Downloads folder on its own thread. The download task receives the notification manager
 * and the notification. After the download the thread stops the service for that start id.
 */
package com.calrotia.kr.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.calrotia.kr.R;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.AppDownloadTask;

/**
 * Downloads the app's update (the URL extra, else Constants.URL_APP_DOWNLOAD) with its progress in
 * a notification; AppDownloadTask installs it when done.
 */
public class UpdateService extends Service {
    /**
     * Every request posts under this id, so a new request replaces the earlier notification
     * instead of adding another.
     */
    public static int NOTIFI_ID = 0x55d;
    public static final String URL = "url";
    private static final String CHANNEL = "update";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or an empty url extra both fall back to the default download address.
        String url = intent == null ? null : intent.getStringExtra(URL);
        if (TextUtils.isEmpty(url)) {
            url = Constants.URL_APP_DOWNLOAD;
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 on. Creating one that already exists with
        // the same id does not duplicate it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.update_app),
                    NotificationManager.IMPORTANCE_LOW));
        }
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_update);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.mipmap.icon)
                .setContent(views)
                .setOngoing(true)
                .build();
        // Makes the built notification carry this exact RemoteViews object, so later changes made
        // through notification.contentView apply to this layout.
        notification.contentView = views;
        manager.notify(NOTIFI_ID, notification);
        // made here, on the main thread, whose looper its handler needs
        final AppDownloadTask task = new AppDownloadTask(url, manager, notification);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download blocks this worker thread. stopSelf(startId) then stops the service
                // only if no newer start request has arrived since.
                task.downloadApk(UpdateService.this, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
                stopSelf(startId);
            }
        }, "UpdateService").start();
        // If the process is killed, the system does not recreate the service, so an interrupted
        // download is not resumed.
        return START_NOT_STICKY;
    }
}
