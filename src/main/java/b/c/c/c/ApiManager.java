/*
 * Every request runs on a pool of worker threads, and its result is posted back to the main
 * thread. GET builds a query string, while POST sends the parameters as a JSON body. load returns
 * the raw bytes, and the other calls parse the body with Gson into the given class. Any failure is
 * caught, and the callback then gets null instead of an exception. The ad and device reports are
 * fixed POSTs built on the same path.
 */
package b.c.c.c;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.app.activity.CoreApplication;
import com.app.model.protocol.GeneralResultP;
import com.google.gson.Gson;
import com.valtetia.main.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.core.data.RequestDataCallback;

/**
 * The one HTTP helper of the app: it calls the API server at the base url that the setting
 * api_base_url names, reads its JSON answers with Gson and answers on the main thread (null when
 * the request failed).
 */
public class ApiManager {
    private static final ApiManager instance = new ApiManager();
    /**
     * At most three requests run at once; the rest wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so callbacks may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static ApiManager getInstance() {
        return instance;
    }

    public String getBaseUrl() {
        return CoreApplication.getApplication().getString(R.string.api_base_url);
    }

    public <T> void get(String path, Map<String, String> params, Class<T> type, RequestDataCallback<T> callback) {
        // The path is appended to the base url, and each parameter becomes an encoded query pair,
        // e.g. "/api/posters" with page=search becomes "<base>/api/posters?page=search".
        Uri.Builder builder = Uri.parse(getBaseUrl() + path).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        // A null body is what makes call() send a GET.
        request(builder.build().toString(), null, type, callback);
    }

    public <T> void post(String path, Map<String, String> params, Class<T> type, RequestDataCallback<T> callback) {
        // The parameters are serialized as one JSON object; a non-null body makes call() send a
        // POST.
        request(getBaseUrl() + path, gson.toJson(params), type, callback);
    }

    /**
     * Fetches the bytes at any url, such as an image of the server's.
     */
    public void load(String url, RequestDataCallback<byte[]> callback) {
        // Passing byte[].class makes request() skip Gson and hand the raw body on.
        request(url, null, byte[].class, callback);
    }

    private <T> void request(String url, String body, Class<T> type, RequestDataCallback<T> callback) {
        executor.execute(() -> {
            T result = null;
            try {
                byte[] bytes = call(url, body);
                // Bytes are cast as they are; any other type is decoded from UTF-8 text by Gson.
                result = type == byte[].class ? type.cast(bytes)
                        : gson.fromJson(new String(bytes, StandardCharsets.UTF_8), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The lambda below needs an effectively final copy of the result.
            T answer = result;
            if (callback != null) {
                // With no callback the request still runs, and its answer is dropped.
                handler.post(() -> callback.dataCallback(answer));
            }
        });
    }

    private byte[] call(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // It waits 5 s to connect and 10 s between reads before failing with an IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // Without a body, HttpURLConnection keeps its default GET.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Only 200 counts as success, so even other 2xx codes such as 204 go to the failure
            // path.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // The body is read fully into memory in 8 KB chunks.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            // It runs on success and on every failure, so each connection is released.
            connection.disconnect();
        }
    }

    public void reportAdError(String position, String adId, String code, String desc, RequestDataCallback<GeneralResultP> callback) {
        report("error", position, adId, code, desc, callback);
    }

    public void reportAdShow(String position, String adId, RequestDataCallback<GeneralResultP> callback) {
        report("show", position, adId, null, null, callback);
    }

    public void reportAdClick(String position, String adId, RequestDataCallback<GeneralResultP> callback) {
        report("click", position, adId, null, null, callback);
    }

    private void report(String event, String position, String adId, String code, String desc, RequestDataCallback<GeneralResultP> callback) {
        // A LinkedHashMap keeps the JSON keys in this order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("event", event);
        params.put("position", position);
        params.put("ad_id", adId);
        params.put("code", code);
        params.put("desc", desc);
        post("/api/ads/report", params, GeneralResultP.class, callback);
    }

    /**
     * It is sent to the server as the single field oaid.
     */
    public void reportOaid(String oaid, RequestDataCallback<GeneralResultP> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("oaid", oaid);
        post("/api/devices/oaid", params, GeneralResultP.class, callback);
    }
}
