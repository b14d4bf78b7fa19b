/*
 * Result whose responses are parsed by a JsonResponseHandler installed at construction.
 */
package com.taldevex.xbed.query.request;

import com.taldevex.xbed.parser.JsonResponseHandler;

/**
 * JSON type result class
 * */
public class JsonResult extends QueryResult {

    public JsonResult(){
        setParser(new JsonResponseHandler());
    }

}
