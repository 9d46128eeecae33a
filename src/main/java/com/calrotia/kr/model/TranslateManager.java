/*
 * Each translate call starts its own thread, posts one JSON request with OkHttp, checks that the
 * answer has exactly one translation per text, and reports through the listener from that thread.
 */
package com.calrotia.kr.model;

import android.support.v4.util.ArrayMap;

import com.calrotia.kr.conf.Constants;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Translates texts into the device's language through the translation service. The service takes
 * {"q":[texts],"target":language} and answers {"translations":[texts in the same order]}.
 */
public class TranslateManager {
    /** the translation service; it runs on this machine */
    public static String sTranslateUrl = Constants.LOCAL_HOST + "translate";

    /**
     * Created eagerly when the class loads; the OkHttp client and Gson instance are shared by all
     * calls.
     */
    private static final TranslateManager sInstance = new TranslateManager();
    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();

    private TranslateManager() {
    }

    public static TranslateManager getInstance() {
        return sInstance;
    }

    /**
     * Answers on a worker thread: success with a map from each text to its translation, or failure
     * with the reason.
     */
    public void translate(final List<String> texts, final iTranslateListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The target is only the language part of the default locale, for example "fr"
                // from fr_CA, read when the request is built.
                Request request = new Request.Builder().url(sTranslateUrl)
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                mGson.toJson(new Query(texts, Locale.getDefault().getLanguage()))))
                        .build();
                // try-with-resources closes the response, and its body with it, on every path,
                // including the early failure return.
                try (Response response = mClient.newCall(request).execute()) {
                    Answer answer = response.isSuccessful() ? mGson.fromJson(response.body().string(), Answer.class) : null;
                    // A non-2xx status, a body without translations, or a count mismatch all count
                    // as failure; with three texts and two translations, the mapping is refused
                    // rather than guessed.
                    if (answer == null || answer.translations == null || answer.translations.size() != texts.size()) {
                        listener.onResult(false, null, "translation failed: " + response.code());
                        return;
                    }
                    // Keyed by the source text, so duplicate texts collapse into one entry holding
                    // the translation of the last occurrence.
                    Map<String, String> result = new ArrayMap<>();
                    for (int i = 0; i < texts.size(); i++) {
                        result.put(texts.get(i), answer.translations.get(i));
                    }
                    listener.onResult(true, result, "");
                } catch (Exception e) {
                    // Network, parse and other exceptions come here; the listener is still called
                    // on the worker thread, with the exception's text as the message.
                    listener.onResult(false, null, e.toString());
                }
            }
        }).start();
    }

    public interface iTranslateListener {
        void onResult(boolean success, Map<String, String> result, String message);
    }

    private static class Query {
        final List<String> q;
        final String target;

        Query(List<String> q, String target) {
            this.q = q;
            this.target = target;
        }
    }

    private static class Answer {
        List<String> translations;
    }
}
