/*
 * Sends a QueryRequest over HttpURLConnection and stores the response text in the QueryResult.
 * handle checks for a network, then executeRequest builds the final URL, sets headers, lets
 * writeRequest send any POST body and reads the status: 200 stores the body, 302 saves the session
 * cookie and hands over to executeRedirect, and other codes store the error body or fail. The
 * session cookie is static and shared by every instance, while the redirect budget belongs to each
 * instance. Failures are logged and swallowed, leaving the result's data and status as they were.
 */
package com.taldevex.xbed.query.request;

import android.text.TextUtils;
import android.util.Log;

import com.taldevex.xbed.bean.FrameworkExcetpion;
import com.taldevex.xbed.query.QueryHandler;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ClickUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Access to the network via HTTP.
 *
 *
 */
public class HttpRequestHandler implements QueryHandler {

    private static final String TAG = "HttpQueryHandler";
    /**
     * Caps the redirects one handler instance follows over its whole life, since redirectsLeft is
     * never reset.
     */
    private static final int MAX_REDIRECTS = 3;
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    public static final int CONNECT_TIMEOUT_MS = 15000; // Connection timeout
	public static final String PATH_SEPARATOR = "/";
	public static final String HEADER_SEPARATOR = ":";



    /** Request header carrying the session cookie */
    private static final String COOKIE_HEADER = "Cookie";
    /**
     * Its value is only logged, after being parsed as an int.
     */
    private static final String STATE_HEADER = "wostorestate";
    private static final String SET_COOKIE_HEADER = "set-cookie";
    public static final int HTTP_OK = 200;
    public static final int HTTP_REDIRECT = 302;

    /** Boundary string constant */
    private static final String BOUNDARY_PREFIX = "--";
    /**
     * Boundary suffix constants
     */
    private static final String BOUNDARY_SUFFIX = "--";

    /** Carriage return */
    private static final String CRLF = "\r\n";
    /**
     * Stored in a temporary session cookie
     */
    private static String sessionCookie = null;
    /**
     * Counted down by executeRedirect before each follow-up request; a handler reused for several
     * requests shares this one budget.
     */
    private int redirectsLeft = MAX_REDIRECTS;

    public HttpRequestHandler(){

    }

    /**
     * Relative URLs get AppConstants.API_BASE_URL prepended, e.g. "/list" becomes API_BASE_URL +
     * "/list"; absolute URLs are used as given.
     */
    private HttpURLConnection openConnection2(QueryRequest queryRequest) throws IOException {
        String url;
        if (queryRequest.isAbsoluteUrl()) { // Determine whether to use the end server access
            url = queryRequest.getUrl();
        } else {
            url = AppConstants.API_BASE_URL + queryRequest.getUrl();
        }
        // The connection is only configured here; nothing is sent until writeRequest writes a body
        // or getResponseCode is called.
        HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
        Log.d(TAG, "request http complete url: " + url);
        return connection;
    }

    /**
     * Only POST writes a body, and only a non-empty one; with a file path the file bytes follow
     * the body and a "------" CRLF line closes it. Errors while copying the file are printed and
     * rethrown, so no response is read.
     */
    private void writeRequest(QueryRequest queryRequest, HttpURLConnection connection) throws IOException {
        if (QueryRequest.METHOD_POST.equals(queryRequest.getMethod())) {
            if (queryRequest.getFilePath() != null) {
                connection.setRequestProperty("Content-type", "multipart/form-data");
            } else {
                connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            }
            // POST responses are not served from or stored in the cache.
            connection.setUseCaches(false);
            connection.setRequestMethod(QueryRequest.METHOD_POST);
            String content = queryRequest.getBody();
            if (!ClickUtils.isEmpty(content)) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(content.getBytes("UTF-8"));
                try {
                    if (queryRequest.getFilePath() != null) {
                        FileInputStream fsin = new FileInputStream(queryRequest.getFilePath());
                        try {
                            // Append the file contents after the body
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            // Copies in 1024-byte chunks; read returns -1 at end of file.
                            while ((len = fsin.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        } finally {
                            fsin.close();
                        }
                        byte[] endData = ("------" + CRLF).getBytes();
                        out.write(endData);
                    }
                    out.flush();
                    out.close();
                } catch (Exception er) {
                    er.printStackTrace();
                    out.close();
                    throw new IOException(er);
                }


            }

        } else {
        	// any request method other than POST
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Uses the request's method verbatim; HttpURLConnection rejects names it does not know
            // with a ProtocolException, which reaches executeRequest's catch and is only logged.
            connection.setRequestMethod(queryRequest.getMethod());
        }
    }

    @SuppressWarnings("resource")
    private void executeRequest(QueryRequest queryRequest, QueryResult result) {
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        if (!queryRequest.isCached()) { // Go to the server access
            // Attaches the cookie saved from an earlier 302 by any instance; it is written into
            // the request's own header map, so it stays on the request afterwards.
            if (sessionCookie != null) {
                queryRequest.getHeaders().put(COOKIE_HEADER, sessionCookie);
            }
            // Relative URLs get a leading slash, e.g. "list" becomes "/list", before
            // openConnection2 prepends the base URL.
            if (!queryRequest.getUrl().trim().startsWith(PATH_SEPARATOR) && !queryRequest.isAbsoluteUrl()) {
                queryRequest.setUrl(PATH_SEPARATOR + queryRequest.getUrl());
            }
            if(result.getPageInfo()!=null){
                // Paging parameters are appended with '&', so the URL is expected to have a query
                // string already, as encodeParams adds for non-POST requests; e.g. index 2 and 20
                // per page add "&pageNum=2&count=20". The URL is changed in place, so a redirect
                // reuses it with the paging already in it.
                queryRequest.setUrl(queryRequest.getUrl() + "&pageNum=" + result.getPageInfo().getCurrentIndex() + "&count=" + result.getPageInfo().getOnePageNumber());
            }
            int statusCode = -1;
            try {
                connection = openConnection2(queryRequest);
                connection.setDoInput(true); //Allow input stream
                connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                connection.setReadTimeout(CONNECT_TIMEOUT_MS);
                // Redirects are not followed automatically, so a 302 reaches the switch below,
                // where its Set-Cookie is captured.
                connection.setInstanceFollowRedirects(false);
                Map<String, String> headers = queryRequest.getHeaders();
                StringBuilder sb = new StringBuilder();
                if (headers != null && !headers.isEmpty()) {
                    for (Map.Entry<String, String> entry : headers
                            .entrySet()) {
                        connection.setRequestProperty(entry.getKey(),
                                entry.getValue());
                        sb.append(entry.getKey());
                        sb.append(HEADER_SEPARATOR);
                        // Session cookies are kept out of the log
                        sb.append(COOKIE_HEADER.equals(entry.getKey()) ? "***" : entry.getValue());
                        sb.append(";");
                    }
                }
                Log.d(TAG, "request http headers:" + sb.toString());
                writeRequest(queryRequest, connection);
                long startTime = System.currentTimeMillis();
                // getResponseCode sends the request if writeRequest has not already, and blocks
                // until the status line arrives; the logged time covers only this wait.
                statusCode = connection.getResponseCode();
                Log.d(TAG, "request http response:" + statusCode + " time:" + (System.currentTimeMillis() - startTime));
                String wostorestate = connection.getHeaderField(STATE_HEADER);
                // Only a non-empty header is parsed; a non-numeric value prints a stack trace and
                // the request carries on.
                if(wostorestate != null && !"".equals(wostorestate)){
                    try {
                        Log.d(TAG, "wostorestate: " + Integer.parseInt(wostorestate));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                switch (statusCode) {
                    case HTTP_OK:
                        reader = new BufferedReader(new InputStreamReader(
                                connection.getInputStream(),"UTF-8"));

                        String line;
                        StringBuilder builder = new StringBuilder();
                        // readLine drops line terminators, so a multi-line body is stored joined
                        // with no separators, e.g. "a\nb" becomes "ab".
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                        Log.d(TAG, "request http response content:" + builder.toString());
                        result.setData(builder.toString());
                        // Status 1 marks that data now holds a response body.
                        result.setStatus(1);
                        break;
                    case HTTP_REDIRECT: //Refresh the cookie if the 302 error
                        String setCookie = connection.getHeaderField(SET_COOKIE_HEADER);
                        if (setCookie != null) {
                            // Only the part before the first ';' is kept, e.g. "SID=abc; Path=/"
                            // becomes "SID=abc"; a value without ';' is kept whole.
                            int cookieEnd = setCookie.indexOf(";");
                            sessionCookie = cookieEnd >= 0 ? setCookie.substring(0, cookieEnd) : setCookie;
                            queryRequest.getHeaders().put(
                                    COOKIE_HEADER,
                                    cookieEnd >= 0 ? setCookie.substring(0, cookieEnd) : setCookie);
                        }
                        // The follow-up goes to the same URL, not the redirect location, now
                        // carrying the new cookie.
                        executeRedirect(queryRequest, result);
                        break;
                    default:
                        Log.e(TAG, "Error responseCode: " + statusCode);
                        String errorText = null;
                        // A non-empty error body is stored with status 1, so the parser receives
                        // it the same way as a 200 body.
                        if (connection.getErrorStream() != null) {
                            errorText = ClickUtils.readStream(connection.getErrorStream());
                            if (TextUtils.isEmpty(errorText)) {
                                // This throw is caught below and only logged, so the result is
                                // left unchanged.
                                throw new FrameworkExcetpion(
                                        " The request is faild! responseCode is:"
                                                + statusCode);
                            } else {
                                result.setData(errorText);
                                result.setStatus(1);
                            }
                        } else {
                            throw new FrameworkExcetpion(
                                    " The request is faild! responseCode is:"
                                            + statusCode);
                        }
                        break;
                }
            } catch (Exception e) {
                Log.d(TAG, "request has error! exception: " + e.getMessage());
            } finally {
                if (connection != null) {
                    // Logs the error stream's contents before disconnecting, on success as well as
                    // failure.
                    Log.d("HttpQueryHandler", "Error stream: " + ClickUtils.readStream(connection.getErrorStream()));
                    connection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log.d(TAG, "reader.close() has error! exception: " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Repeats the request after a 302 while redirectsLeft allows, e.g. with the initial budget of
     * 3 the first three calls proceed and a fourth returns at once with the result untouched. It
     * mirrors executeRequest but does not add the session cookie or paging again, since the URL
     * and header map already carry them, and it does not update the cookie on a further 302.
     */
    private void executeRedirect(QueryRequest queryRequest, QueryResult result) {
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        if (!queryRequest.isCached()) {
            // Post-decrement: the check uses the old value, so the counter keeps dropping below
            // zero once the budget is spent.
            if (redirectsLeft-- > 0) {
                Log.i(TAG, "redirectiTime 302: " + this.redirectsLeft);
                int statusCode = -2;
                try {
                    connection = openConnection2(queryRequest);
                    connection.setDoInput(true); //Allow input stream
                    connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                    connection.setReadTimeout(CONNECT_TIMEOUT_MS);
                    connection.setInstanceFollowRedirects(false);
                    Map<String, String> headers = queryRequest.getHeaders();
                    StringBuilder sb = new StringBuilder();
                    if (headers != null && !headers.isEmpty()) {
                        for (Map.Entry<String, String> entry : headers
                                .entrySet()) {
                            connection.setRequestProperty(entry.getKey(),
                                    entry.getValue());
                            sb.append(entry.getKey());
                            sb.append(HEADER_SEPARATOR);
                            // Session cookies are kept out of the log
                            sb.append(COOKIE_HEADER.equals(entry.getKey()) ? "***" : entry.getValue());
                            sb.append(";");
                        }
                    }
                    Log.d(TAG, "request http headers 302: " + sb.toString());
                    // The POST body, and any file, is sent again on each follow-up.
                    writeRequest(queryRequest, connection);
                    long startTime = System.currentTimeMillis();
                    statusCode = connection.getResponseCode();
                    Log.d(TAG, "request http response 302: " + statusCode + " time: " + (System.currentTimeMillis() - startTime));
                    String wostorestate = connection.getHeaderField(STATE_HEADER);
                    if(null != wostorestate && wostorestate.length() > 0){
                        try {
                            Log.d(TAG, "wostorestate302: " + Integer.parseInt(wostorestate));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    switch (statusCode) {
                        case HTTP_OK:
                            reader = new BufferedReader(new InputStreamReader(
                                    connection.getInputStream(),"UTF-8"));

                            String line;
                            StringBuilder builder = new StringBuilder();
                            while ((line = reader.readLine()) != null) {
                                builder.append(line);
                            }
                            Log.d(TAG, "request http response content 302: " + builder.toString());
                            result.setData(builder.toString());
                            result.setStatus(1);
                            break;
                        case HTTP_REDIRECT: // Follow the next redirect
                            // Recurses on the same handler, so the instance budget bounds the
                            // depth.
                            executeRedirect(queryRequest, result);
                            reader = null;
                            break;
                        default:
                            // Unlike executeRequest, any other status, error body included, is
                            // only logged through the catch below and never stored.
                            throw new FrameworkExcetpion(
                                    " The request is faild! responseCode is 302:"
                                            + statusCode);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "request has error! exception 302:" + e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Log.d(TAG, "reader.close() has error! exception 302:" + e.getMessage());
                        }
                    }
                }

            }
        }
    }

    @Override
    public void handle(QueryRequest queryRequest, QueryResult result) {

        // With no network the request is never sent and the result stays as it was, so
        // QueryProcess skips parsing if data is still null.
        if(ClickUtils.isNetworkAvailable(AppApplication.getInstance())){
            executeRequest(queryRequest, result);
        }

    }
}
