/*
 * Sends one HTTP request with HttpURLConnection and hands the outcome to a RequestCallback.
 * Builder gathers the URL and a parameter map, and the constructor may rebase the URL. get, post
 * and put shape the request from the params, while delete sends none. All of them go through send,
 * which reads the whole response as UTF-8 text and calls onSuccess for a 2xx status and onFailed
 * for any other status or an IOException.
 */
package com.example.bzc.myreader.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myreader.util.Contance;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the API. It runs on the calling thread, so callers put it on ThreadUtil.
 * GET sends the params as a query string, POST and PUT as a JSON body.
 */
public class HttpRequest {
    /**
     * Java system property naming another API address (such as a local server); when set, it
     * replaces the prefix Contance.BASE_URL of every request's URL.
     */
    public static final String API_ADDRESS_PROPERTY = "myreader.api.address";

    private final String url;
    private final Map<String, Object> params;

    private HttpRequest(Builder builder) {
        // With the property set to A and the URL equal to BASE_URL followed by book/list, the
        // request goes to A followed by book/list. URLs not starting with BASE_URL are kept as
        // they are. The builder's URL must not be null, or startsWith throws.
        String address = System.getProperty(API_ADDRESS_PROPERTY);
        if (!TextUtils.isEmpty(address) && builder.url.startsWith(Contance.BASE_URL)) {
            url = address + builder.url.substring(Contance.BASE_URL.length());
        } else {
            url = builder.url;
        }
        params = builder.params;
    }

    public void get(RequestCallback callback) {
        StringBuilder query = new StringBuilder(url);
        // Appends with & when the URL already has a query. For params page=1 and name=a b on a URL
        // without ?, the result is url?page=1&name=a+b, in the map's iteration order.
        String separator = url.contains("?") ? "&" : "?";
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                query.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                separator = "&";
            }
        } catch (IOException e) {
            callback.onFailed(e.toString());
            return;
        }
        send(query.toString(), "GET", null, callback);
    }

    public void post(RequestCallback callback) {
        send(url, "POST", JSON.toJSONString(params), callback);
    }

    public void put(RequestCallback callback) {
        send(url, "PUT", JSON.toJSONString(params), callback);
    }

    public void delete(RequestCallback callback) {
        send(url, "DELETE", null, callback);
    }

    private void send(String address, String method, String body, RequestCallback callback) {
        String result;
        int status;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            status = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so the server's error body
            // reaches onFailed instead of getInputStream throwing.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            result = read(in);
            connection.disconnect();
        } catch (IOException e) {
            callback.onFailed(e.toString());
            return;
        }
        if (status >= 200 && status < 300) {
            callback.onSuccess(result);
        } else {
            // A 404 with body {} is reported as the text 404 {}.
            callback.onFailed(status + " " + result);
        }
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null when there is no body, which is read as an empty string.
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    public static class Builder {
        private String url;
        /**
         * Defaults to an empty map, so a request built without setParams sends no query parameters
         * and a body of {}.
         */
        private Map<String, Object> params = new HashMap<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
