package com.calrotia.kr.utils;

import android.support.v4.util.ArrayMap;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.AccountManager;
import com.upyun.library.common.UploadManager;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.utils.UpYunUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * Uploads a picture to UpYun. The result is posted as BusEvent 20 (ok, remote path, or the error);
 * a successful head icon is also posted as BusEvent 18 (true, path), so that its path is saved in
 * the user's profile.
 */
public class UpLoadImageManager {
    /** a user's head icon, stored under /fksapp/userinfo/ */
    public static final int HEAD_ICON_TYPE = 0;

    private static UpLoadImageManager sUpLoadImageManager = new UpLoadImageManager();

    private UpLoadImageManager() {
    }

    public static UpLoadImageManager getInstance() {
        return sUpLoadImageManager;
    }

    /**
     * @param completeListener also told when the upload ends; null when only the events are wanted
     */
    public void upLoaderToUpYun(File file, final UpCompleteListener completeListener, final int type) {
        Map<String, Object> baseParamMap = new ArrayMap<>();
        Map<String, Object> upLoadParamMap = new ArrayMap<>();
        String path = "/fksapp/userinfo/" + AccountManager.getInstance().mUin + "_" + SysApplication.getRandoomUUID() + ".jpg";
        baseParamMap.put("file_size", file.length());
        baseParamMap.put("file_blocks", UpYunUtils.getBlockNum(file, 1024));
        baseParamMap.put("file_hash", UpYunUtils.md5Hex(file));
        baseParamMap.put("expiration", TimeUtils.getTodayTimeLongValue() + 6 * 24 * 60 * 60);
        baseParamMap.put("path", path);
        upLoadParamMap.put("save-key", path);
        upLoadParamMap.put("signature", UpYunUtils.getSignature(baseParamMap, Constants.secret));
        upLoadParamMap.put("policy", UpYunUtils.getPolicy(baseParamMap));
        upLoadParamMap.put("bucket", Constants.bucket);
        UploadManager.getInstance().blockUpload(file, upLoadParamMap, Constants.secret, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                String url = result;
                if (isSuccess) {
                    try {
                        url = new JSONObject(result).getString("path");
                    } catch (Exception e) {
                        isSuccess = false;
                    }
                }
                EventBus.getDefault().post(new BusEvent(20, isSuccess, url));
                if (isSuccess && type == HEAD_ICON_TYPE) {
                    EventBus.getDefault().post(new BusEvent(18, true, url));
                }
                if (completeListener != null) {
                    completeListener.onComplete(isSuccess, url);
                }
            }
        }, null);
    }
}
