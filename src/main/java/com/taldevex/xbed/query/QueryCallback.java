/*
 * Receives the finished QueryResult of a query for the caller.
 */
package com.taldevex.xbed.query;

import com.taldevex.xbed.query.request.QueryResult;

public interface QueryCallback {
	/**
	 * Result callback
	 * */
	public void onResult(QueryResult queryResult);
}
