// Stand-in for UpYun's upload manager: stores the file as a local copy under its save-key (java.io.tmpdir/upyun/<bucket>) instead of on a server.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class UploadManager {

    private static final UploadManager INSTANCE = new UploadManager();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Copies the file on the calling thread to the place its "save-key" names in the "bucket",
     * then answers on the main thread: a JSON reply with "code" and "path" (the save-key), or
     * false with an error text.
     */
    public void blockUpload(File file, Map<String, Object> params, String secret,
                            final UpCompleteListener completeListener, UpProgressListener progressListener) {
        boolean ok = false;
        String result;
        try {
            Object saveKey = params.get("save-key");
            if (saveKey == null) {
                throw new IOException("no save-key");
            }
            File target = new File(new File(System.getProperty("java.io.tmpdir"), "upyun/" + params.get("bucket")),
                    String.valueOf(saveKey));
            target.getParentFile().mkdirs();
            copy(file, target, progressListener);
            result = new JSONObject().put("code", 200).put("path", saveKey).toString();
            ok = true;
        } catch (Exception e) {
            result = "{\"code\":400,\"msg\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        final boolean isSuccess = ok;
        final String answer = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completeListener.onComplete(isSuccess, answer);
            }
        });
    }

    private static void copy(File from, File to, UpProgressListener listener) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null) {
                        listener.onRequestProgress(done, from.length());
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
