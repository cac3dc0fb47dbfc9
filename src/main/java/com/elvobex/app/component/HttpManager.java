/*
 * One shared instance makes blocking GET requests. The URL gets its encoded params, the connection
 * gets 15 000 ms connect and read timeouts and an optional Referer, and any status outside 200–299
 * throws IOException. The body is read whole and decoded as UTF-8.
 */
package com.elvobex.app.component;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpManager {
    private static final HttpManager instance = new HttpManager();

    public static HttpManager getInstance() {
        return instance;
    }

    /**
     * The referer header is sent only when it is not empty; params are URL-encoded into the query.
     */
    public String request(String url, String referer, Map<String, Object> params) throws IOException {
        StringBuilder query = new StringBuilder(url);
        if (params != null) {
            // For example, "x?a=1" with {q: bts} gives "x?a=1&q=bts", and "x" gives "x?q=bts".
            // String.valueOf turns a null value into "null".
            char separator = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, Object> param : params.entrySet()) {
                query.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                separator = '&';
            }
        }
        HttpURLConnection con = (HttpURLConnection) new URL(query.toString()).openConnection();
        con.setConnectTimeout(15000);
        con.setReadTimeout(15000);
        if (!TextUtils.isEmpty(referer)) {
            con.setRequestProperty("Referer", referer);
        }
        try {
            int code = con.getResponseCode();
            if (code < 200 || code >= 300) {
                // The message names the URL without the query.
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // UTF-8 is used whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // Runs on both return and throw.
            con.disconnect();
        }
    }
}
