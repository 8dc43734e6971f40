/*
 * Builds and runs one HTTPS GET request and returns its status code and body as an HttpResponse.
 * The query is built from the params map and appended to the URL at execute time. Headers gathered
 * through addHeader are sent on the connection. The cast to HttpsURLConnection means a plain http
 * URL fails with a ClassCastException.
 */
package app.net;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import logging.Logger;

/**
 * Represents an HTTP GET request.
 */
public class HttpGetRequest {
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    /**
     * The params map is kept as given, so entries added to it before execute still end up in the
     * query.
     */
    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    // Joins the URL-encoded entries as key=value pairs separated by '&'; a null value is written as
    // an empty string. No entries give an empty query.
    private String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (!iterator.hasNext()) {
            return "";
        }
        // The first pair is written before the loop so '&' goes only between pairs.
        Map.Entry<String, String> entry = iterator.next();
        builder.append(Uri.encode(entry.getKey()));
        builder.append("=");
        builder.append(Uri.encode(entry.getValue() != null ? entry.getValue() : ""));
        while (iterator.hasNext()) {
            entry = iterator.next();
            builder.append("&");
            builder.append(Uri.encode(entry.getKey()));
            builder.append("=");
            builder.append(Uri.encode(entry.getValue() != null ? entry.getValue() : ""));
        }
        return builder.toString();
    }

    /**
     * Decodes the stream as UTF-8 in 8192-char chunks until read returns -1; an empty stream gives
     * "".
     */
    private String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder builder = new StringBuilder();
        while (true) {
            int charsRead = reader.read(buffer);
            if (charsRead == -1) {
                return builder.toString();
            }
            builder.append(buffer, 0, charsRead);
        }
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection con = null;
        int statusCode = 0;
        String body = null;
        InputStream inputStream = null;

        try {
            String url = appendQuery(this.url, params);
            Logger.getInstance().info("GET Request URL: " + url);
            con = (HttpsURLConnection) new URL(url).openConnection();
            // Connect and read timeouts are both 10000 ms, that is 10 seconds each.
            con.setReadTimeout(10000);
            con.setConnectTimeout(10000);
            con.setRequestMethod("GET");

            // Headers must be added before execute, since they are only copied onto the connection
            // here.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                con.addRequestProperty(entry.getKey(), entry.getValue());
            }

            con.connect();
            statusCode = con.getResponseCode();
            // For error status codes, HttpURLConnection throws an IOException here, so no
            // HttpResponse is returned for them.
            inputStream = con.getInputStream();
            if (inputStream != null) {
                body = readStream(inputStream);
            }
        } finally {
            // The finally block closes the stream and disconnects even when a step above throws.
            if (inputStream != null) {
                inputStream.close();
            }
            if (con != null) {
                con.disconnect();
            }
        }

        return new HttpResponse(statusCode, body);
    }

    /**
     * Returns this so calls can be chained; adding the same name twice keeps only the last value.
     */
    public HttpGetRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * For example, "base?a=1" with b=2 becomes "base?a=1&b=2", "base?a=1&" becomes "base?a=1&b=2",
     * and "base" becomes "base?b=2". An empty query leaves the URL unchanged.
     */
    private String appendQuery(String urlString, Map<String, String> params) {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return urlString;
        }
        if (urlString.contains("?")) {
            if (!urlString.endsWith("&")) {
                urlString += "&" + query;
            } else {
                urlString += query;
            }
        } else {
            urlString += "?" + query;
        }
        return urlString;
    }
}
