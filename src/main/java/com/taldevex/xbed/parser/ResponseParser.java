/*
 * Single-method contract for processing a QueryResult; handle may throw any Exception.
 */
package com.taldevex.xbed.parser;

import com.taldevex.xbed.query.request.QueryResult;

public interface ResponseParser {
    void handle(QueryResult response) throws Exception;
}
