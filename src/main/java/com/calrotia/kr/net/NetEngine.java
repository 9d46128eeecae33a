/*
 * Turns a protobuf request builder into one HTTP round trip and a typed reply. postRequest copies
 * the builder and fills its head on the caller's thread, then a pooled daemon thread runs send.
 * There, msgidOf finds the request's id by name, the body is wrapped in a CsPdu and POSTed, and
 * the reply's msgid is checked. deliver then parses the body into the type found by responseType
 * and routes it by head.ret. unpackFormLocal skips the network and calls deliver directly.
 */
package com.calrotia.kr.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.LogUtils;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cynonor.CsPdu;
import jalrotia.CsConst.FksCSResultld;
import jalrotia.CsHead;
import jalrotia.CsMsgid.FksCSProtoMsgId;

/**
 * Sends a request message to the backend and answers with its typed response.
 * <p>
 * The request's name gives its msgid in CsMsgid; the response is the message of msgid + 1 beside
 * the request. Both travel as the body of a CsPdu, POSTed to Constants.POST_URL. A response
 * whose head.ret is 0 comes to onSuccess, any other ret to onFailure(ret, errmsg); a failure to
 * encode, send or decode comes to onFailure with a CsConst code. Callbacks of postRequest run
 * on a background thread.
 */
public class NetEngine {

    /** the client's own key, sent with the sign-in requests before a session key exists */
    public static String sRandomKey = SysApplication.getRandoomUUID();

    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones; daemon
     * threads do not keep the process alive on exit.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "NetEngine");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Maps lookup keys to msgids; it is built on first use inside msgidOf under the class lock and
     * not changed afterwards.
     */
    private static Map<String, FksCSProtoMsgId> sMsgids;

    /**
     * Fills the request's head, sends it and calls the listener with the response. The caller's
     * builder is not changed.
     */
    public static <T extends GeneratedMessage> void postRequest(GeneratedMessage.Builder<?> request,
                                                                final INetEngineListener<T> listener) {
        // Working on a clone leaves the caller free to reuse or change its builder while the
        // request is queued.
        final Message.Builder copy = request.clone();
        Descriptors.FieldDescriptor head = copy.getDescriptorForType().findFieldByName("head");
        // Only requests with a field named head get the device header; others are sent without it.
        // baseRequest runs here, on the caller's thread, not on the pool thread.
        if (head != null) {
            copy.setField(head, baseRequest());
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                send(copy, listener);
            }
        });
    }

    /** Parses response bytes kept from an earlier answer to this request and answers like postRequest. */
    public static <T extends GeneratedMessage> void unpackFormLocal(GeneratedMessage.Builder<?> request, byte[] buf,
                                                                    INetEngineListener<T> listener) {
        FksCSProtoMsgId msgid = msgidOf(request);
        if (msgid == null) {
            fail(listener, FksCSResultld.RESULT_ID_PROTOCOL_ERROR, "no msgid for " + request.getDescriptorForType().getName());
            return;
        }
        // Runs on the caller's thread with no network step, so the listener is called before this
        // method returns.
        deliver(request, msgid.getNumber() + 1, buf, listener);
    }

    private static <T extends GeneratedMessage> void send(Message.Builder request, INetEngineListener<T> listener) {
        FksCSProtoMsgId msgid = msgidOf(request);
        if (msgid == null) {
            fail(listener, FksCSResultld.RESULT_ID_PROTOCOL_ERROR, "no msgid for " + request.getDescriptorForType().getName());
            return;
        }
        byte[] pdu;
        try {
            // build() throws if a required field is unset; that RuntimeException is reported as an
            // encode failure.
            pdu = CsPdu.CSPDU.newBuilder()
                    .setMsgid(msgid.getNumber())
                    .setBody(request.build().toByteString())
                    .build().toByteArray();
        } catch (RuntimeException e) {
            fail(listener, FksCSResultld.RESULT_ID_PB_ENCODE_FAIL, e.getMessage());
            return;
        }
        byte[] answer;
        try {
            answer = post(pdu);
        } catch (IOException e) {
            LogUtils.e(e);
            // Any I/O problem, including a non-200 status thrown by post, is reported as
            // RPC_TIMEOUT; String.valueOf turns a missing message into the text null.
            fail(listener, FksCSResultld.RESULT_ID_RPC_TIMEOUT, String.valueOf(e.getMessage()));
            return;
        }
        CsPdu.CSPDU response;
        try {
            response = CsPdu.CSPDU.parseFrom(answer);
        } catch (InvalidProtocolBufferException e) {
            fail(listener, FksCSResultld.RESULT_ID_PB_DECODE_FAIL, e.getMessage());
            return;
        }
        // The reply must carry the id right after the request's: for a request id of 100, only 101
        // is accepted, and anything else is a protocol error.
        if (response.getMsgid() != msgid.getNumber() + 1) {
            fail(listener, FksCSResultld.RESULT_ID_PROTOCOL_ERROR, "msgid " + response.getMsgid() + " for " + msgid);
            return;
        }
        deliver(request, response.getMsgid(), response.getBody().toByteArray(), listener);
    }

    /** parses body as the message of responseId beside the request, then calls the listener by head.ret */
    @SuppressWarnings("unchecked")
    private static <T extends GeneratedMessage> void deliver(Message.Builder request, int responseId, byte[] body,
                                                             INetEngineListener<T> listener) {
        Message type = responseType(request, responseId);
        if (type == null) {
            fail(listener, FksCSResultld.RESULT_ID_PROTOCOL_ERROR, "no response type for msgid " + responseId);
            return;
        }
        T response;
        try {
            // The cast is unchecked: T is whatever the caller's listener names, while the parsed
            // type comes from the msgid.
            response = (T) type.getParserForType().parseFrom(body);
        } catch (InvalidProtocolBufferException e) {
            fail(listener, FksCSResultld.RESULT_ID_PB_DECODE_FAIL, e.getMessage());
            return;
        }
        // Every response type is read as having a head field of type BaseResponse.
        CsHead.BaseResponse head = (CsHead.BaseResponse) response.getField(
                response.getDescriptorForType().findFieldByName("head"));
        if (head.getRet() == FksCSResultld.RESULT_ID_SUCCESS.getNumber()) {
            listener.onSuccess(response);
        } else {
            listener.onFailure(head.getRet(), head.getErrmsg());
        }
    }

    private static void fail(INetEngineListener<?> listener, FksCSResultld code, String message) {
        LogUtils.e("NetEngine", code + ": " + message);
        listener.onFailure(code.getNumber(), message);
    }

    private static byte[] post(byte[] pdu) throws IOException {
        // Opens a new connection per request to the fixed POST_URL and closes it in the finally
        // block whatever the outcome.
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.POST_URL).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            // Fixed-length streaming sends the Content-Length header and writes the body without
            // buffering it in the connection.
            connection.setFixedLengthStreamingMode(pdu.length);
            OutputStream out = connection.getOutputStream();
            out.write(pdu);
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + Constants.POST_URL);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until the end of the stream, so the whole reply is held in
            // memory before parsing.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** the msgid whose name is the request's name (MSGID_ before MSG_, the ids' spelling slips ignored) */
    private static FksCSProtoMsgId msgidOf(Message.Builder request) {
        // The lock makes the first-use build happen once, even when several pool threads send at
        // the same time.
        synchronized (NetEngine.class) {
            if (sMsgids == null) {
                sMsgids = new HashMap<>();
                for (FksCSProtoMsgId id : FksCSProtoMsgId.values()) {
                    if (id.name().startsWith("MSGID_")) {
                        sMsgids.put(key(id.name().substring(6)), id);
                    }
                }
                for (FksCSProtoMsgId id : FksCSProtoMsgId.values()) {
                    // A MSG_ name is used only when no MSGID_ name gave the same key, so MSGID_
                    // wins on a clash.
                    if (id.name().startsWith("MSG_") && !sMsgids.containsKey(key(id.name().substring(4)))) {
                        sMsgids.put(key(id.name().substring(4)), id);
                    }
                }
            }
        }
        // For example, a request named GetCartInfoNumRequest keys as getcartinfonumrequest and
        // would match a constant MSGID_GET_CART_INFO_NUM_REQUEST, whose key is the same.
        return sMsgids.get(key(request.getDescriptorForType().getName()));
    }

    /** the message beside the request whose name is that of msgid responseId */
    private static Message responseType(Message.Builder request, int responseId) {
        // valueOf(int) on a protobuf enum gives null for a number with no constant.
        FksCSProtoMsgId id = FksCSProtoMsgId.valueOf(responseId);
        if (id == null) {
            return null;
        }
        String name = key(id.name().replaceFirst("^MSG(ID)?_", ""));
        // Only messages declared in the same outer class as the request are searched, so a
        // response must be defined in the request's proto file.
        for (Class<?> type : request.getDefaultInstanceForType().getClass().getEnclosingClass().getDeclaredClasses()) {
            if (GeneratedMessage.class.isAssignableFrom(type) && key(type.getSimpleName()).equals(name)) {
                try {
                    // getDefaultInstance is called statically to get a prototype whose parser
                    // reads the body.
                    return (Message) type.getMethod("getDefaultInstance").invoke(null);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static String key(String name) {
        // Locale.US keeps lowercasing independent of the device language, such as the Turkish
        // dotted and dotless i; the three replacements map the misspelt forms onto request and
        // response.
        return name.replace("_", "").toLowerCase(Locale.US)
                .replace("requset", "request").replace("reqrest", "request").replace("reponse", "response");
    }

    /** ua, lang, uuid and net of this device */
    private static CsHead.BaseRequest baseRequest() {
        Context context = UIUtils.getContext();
        Locale locale = context.getResources().getConfiguration().locale;
        CsHead.LANG lang;
        // Any non-Chinese language gives LANG_EN; zh with country CN gives LANG_ZH_CN; any other
        // zh, for example zh_TW or zh with no country, gives LANG_ZH_HANS.
        if (!"zh".equals(locale.getLanguage())) {
            lang = CsHead.LANG.LANG_EN;
        } else if ("CN".equals(locale.getCountry())) {
            lang = CsHead.LANG.LANG_ZH_CN;
        } else {
            lang = CsHead.LANG.LANG_ZH_HANS;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        // No active network, or any type other than Wi-Fi, is reported as NET_NOT_WIFI.
        CsHead.NetType net = network != null && network.getType() == ConnectivityManager.TYPE_WIFI
                ? CsHead.NetType.NET_WIFI : CsHead.NetType.NET_NOT_WIFI;
        SharedPreferences preferences = context.getSharedPreferences("net_engine", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        // The uuid is made on the first call and kept in preferences, so the device sends the same
        // one on later launches; apply writes it in the background.
        if (uuid == null) {
            uuid = SysApplication.getRandoomUUID();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return CsHead.BaseRequest.newBuilder()
                .setUa(context.getPackageName() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")")
                .setLang(lang.getNumber())
                .setUuid(uuid)
                .setNet(net.getNumber())
                .build();
    }
}
