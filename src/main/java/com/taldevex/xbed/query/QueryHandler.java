package com.taldevex.xbed.query;

import com.taldevex.xbed.query.request.QueryRequest;
import com.taldevex.xbed.query.request.QueryResult;

/**
 * Query the data request handler
 * */
public interface QueryHandler {

	/**
	 * Data request processing interface
	 * 
	 * @param queryRequest the request parameters
	 * @param queryResult the result of the binding
	 */
	public void handle(QueryRequest queryRequest, QueryResult queryResult);
}
