/*
 * Holds everything one HTTP query needs: URL, method (GET by default), headers, body, optional
 * upload file and the QueryHandler that QueryProcess.dispatch calls. encodeParams turns a
 * parameter map into a query string or POST body and signs it into a header, so setUrl, setMethod
 * and setHeaders must come before it.
 */
package com.taldevex.xbed.query.request;

import android.text.TextUtils;

import com.taldevex.xbed.query.QueryHandler;
import com.taldevex.xbed.utils.ClickUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * We must define a request handler class and request parameters and processed the result class.
 *
 * */
public abstract class QueryRequest {
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";

    private String url;
    private String method = METHOD_GET;
    private Map<String, String> headers;
    private String body;
    private QueryHandler handler;
    private boolean cached;
    private boolean absoluteUrl;
    private String filePath;
    /**
     * retry count
     * */
    private int retryCount = -1;



    public String getFilePath() {
        return filePath;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setHandler(QueryHandler handler) {
        this.handler = handler;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Builds "k=v" pairs joined by '&', URL-encoding only the values as UTF-8, e.g. {id=5, q="a
     * b"} gives "id=5&q=a+b" in the map's iteration order. POST puts the string in the body; other
     * methods append "?" and the string to the URL, which reads "null?..." if no URL was set yet.
     */
    public void encodeParams(Map<String, Object> params) {
        if (params != null) {
            Set<Map.Entry<String, Object>> set = params.entrySet();
            String temp = "";
            for (Map.Entry<String, Object> entry : set) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (!TextUtils.isEmpty(temp)) {
                    temp += "&";
                }
                try {
                    temp += key.toString() + "=" + URLEncoder.encode(value.toString(), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (this.method.equals(QueryRequest.METHOD_POST)) {
                this.body = temp;
            } else {
                this.url += "?" + temp;
            }
            // The signature header is added only when headers were already set; set through
            // setHeaders, the map is the request's own copy.
            if (this.headers != null) {
                this.headers.put("Pencil", ClickUtils.signParams(params));
            }
        }
    }

    public void setAbsoluteUrl(boolean type) {
        this.absoluteUrl = type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Null clears the headers; the first non-null map is copied into a new HashMap, and any later
     * non-null call is ignored while headers exist, so later changes go through getHeaders.
     */
    public void setHeaders(Map<String, String> headers) {
        if (headers == null) {
            this.headers = headers;
        } else if (this.headers == null) {
            this.headers = new HashMap<String, String>();
            this.headers.putAll(headers);
        }
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isAbsoluteUrl() {
        return absoluteUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCached() {
        return cached;
    }

    public String getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public QueryHandler getHandler() {
        return handler;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
