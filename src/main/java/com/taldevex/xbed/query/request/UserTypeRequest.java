/*
 * HTTP request preset with its own new HttpRequestHandler and a default header map that includes
 * the app token.
 */
package com.taldevex.xbed.query.request;

import com.taldevex.xbed.utils.AppApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP request that carries the default app headers.
 */
public class UserTypeRequest extends QueryRequest {

    public static final String USER_TYPE = "usertype";

    public UserTypeRequest() {
        setHandler(new HttpRequestHandler());
        initHeaders();
    }

    /**
     * Writes into the header map that initHeaders created in the constructor.
     */
    public void setUserType(String userType) {
        getHeaders().put(USER_TYPE, userType);
    }

    /**
     * A second call changes nothing, because setHeaders ignores a new map once headers exist; the
     * token is read only here.
     */
    public void initHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Goods","Roomnest");
        headers.put("Edition", "V2.1");
        headers.put("Terrace","android");
        headers.put("Right", AppApplication.getInstance().getToken());
        setHeaders(headers);
    }
}
