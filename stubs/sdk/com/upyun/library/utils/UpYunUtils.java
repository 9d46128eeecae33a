// Stand-in for UpYun's upload helpers: block count, file MD5, policy and signature of the upload parameters.
package com.upyun.library.utils;

import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class UpYunUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** How many blocks of blockSizeKb kilobytes the file takes (at least one). */
    public static int getBlockNum(File file, int blockSizeKb) {
        long block = blockSizeKb * 1024L;
        return (int) Math.max(1, (file.length() + block - 1) / block);
    }

    /** Lower-case hex MD5 of the file's bytes, or null when it cannot be read. */
    public static String md5Hex(File file) {
        MessageDigest md5 = md5();
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    md5.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        return hex(md5.digest());
    }

    /** Base64 of the parameters as a JSON object. */
    public static String getPolicy(Map<String, Object> params) {
        String json = new JSONObject(params).toString();
        return Base64.encodeToString(json.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /** MD5 hex of every key and value in key order, followed by the secret. */
    public static String getSignature(Map<String, Object> params, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append(e.getValue());
        }
        sb.append(secret);
        return hex(md5().digest(sb.toString().getBytes(UTF_8)));
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
