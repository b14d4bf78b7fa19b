/*
 * Runs one query synchronously: dispatch hands the request to the QueryHandler it carries, which
 * fills the result, and then the result's parser, if any, converts the filled data. A parse
 * exception is logged with the raw data and swallowed, so callers still get the unparsed result.
 */
package com.taldevex.xbed.query;

import android.util.Log;

import com.taldevex.xbed.bean.FrameworkExcetpion;
import com.taldevex.xbed.parser.ResponseParser;
import com.taldevex.xbed.query.request.QueryRequest;
import com.taldevex.xbed.query.request.QueryResult;

/**
 * Query data processing class.
 * */
public class QueryProcess {
	private static final String TAG = "QueryProcess";

	public final void execute(QueryRequest request, QueryResult result) {

        int fromIndex = 0;

        if(result.getPageInfo()!=null){
        	fromIndex = result.getPageInfo().getCurrentIndex();
        }

        dispatch(request, result);
        // Parsing is skipped when the handler left data null, e.g. when HttpRequestHandler found
        // no network.
        if (result.getData() != null) {
            ResponseParser parser = result.getParser();
            if (parser != null) {
                try {
                    parser.handle(result);
                } catch (Exception e) {
                    Log.i(TAG, "parse data is error! json:"+result.getData().toString());
                    e.printStackTrace();
                }
            }
        }
	}

	/**
     * Passes the request to its handler.
     *
     * */
    public void dispatch(QueryRequest request, QueryResult result) {

		QueryHandler queryHandler = request.getHandler();
        if(queryHandler != null){
        	queryHandler.handle(request, result);
        }else{
        	// A request without a handler fails here with an unchecked exception, before anything
        	// is parsed.
        	throw new FrameworkExcetpion("queryHandler 请求处理类不能为空！");
        }
        
	}

}
