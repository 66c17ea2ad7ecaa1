/*
 * Each request runs on a thread of a shared pool. It encodes the params as a form body, reads the
 * whole answer as UTF-8 and checks that it parses as a JSON object, then hands the outcome to
 * deliver, which moves it to the main looper. Requests run side by side, so answers can come back
 * in any order, and the request code is what tells them apart. getNetworkState stands apart and is
 * not called by request.
 */
package com.rs.dhb.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the app's server requests: a form POST of the fields (c, a, val) to the given address on
 * a background thread. The answer goes to the callback on the main thread with the request code:
 * networkSuccess with the JSON text, networkFailure on no connection, an error status or an answer
 * that is not a JSON object. The loading dialog the callers show before sending is closed first.
 */
public class HttpRequest {

    /** Values of {@link #getNetworkState(Context)}. */
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_NONE = 2;

    /**
     * Milliseconds. A connect over 10 s or a silence over 30 s while reading ends in a
     * SocketTimeoutException, which is an IOException, so the callback gets networkFailure with
     * its text.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void request(final NetworkCallback callback, final String url, final int requestCode,
                               final Map<String, String> params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String answer;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(CONNECT_TIMEOUT);
                    conn.setReadTimeout(READ_TIMEOUT);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(encodeForm(params).getBytes("UTF-8"));
                    out.close();
                    int status = conn.getResponseCode();
                    // Statuses of 400 and up read the error stream. It can be null, in which case
                    // the text becomes, for example, "HTTP 500".
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    answer = in == null ? "HTTP " + status : readText(in);
                    conn.disconnect();
                    // Only a status below 400 with a body that parses as a JSON object counts as
                    // success. An error status keeps the body as the failure text, and a parse
                    // error replaces it with the exception text.
                    if (status < 400) {
                        new JSONObject(answer);
                        success = true;
                    }
                } catch (IOException | JSONException e) {
                    answer = e.toString();
                }
                deliver(callback, requestCode, success, answer);
            }
        });
    }

    /** 2 when there is no connection, 1 on Wi-Fi, 0 on another network. */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    private static void deliver(final NetworkCallback callback, final int requestCode, final boolean success,
                                final String answer) {
        // Posting to the main looper lets callbacks touch views; the success flag and answer are
        // final values fixed on the worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
                if (success) {
                    callback.networkSuccess(requestCode, answer);
                } else {
                    callback.networkFailure(requestCode, answer);
                }
            }
        });
    }

    /**
     * Joins encoded key=value pairs with '&' in the map's iteration order. A null value is sent
     * empty, so {a: null, val: "x y&z"} gives "a=&val=x+y%26z", or the two pairs in the reverse
     * order.
     */
    private static String encodeForm(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // Bytes are gathered whole and decoded once at the end, so a multi-byte character split
        // across two 4096-byte chunks still decodes correctly.
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
