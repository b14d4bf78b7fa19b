/*
 * Carries one query's outcome from the handler through the parser to the callback:
 * HttpRequestHandler stores the response text in data and sets status, QueryProcess then passes
 * the whole object to parser, and QueryTask hands it to callback on the thread that created the
 * task. pageInfo, when set, makes the HTTP handler append paging parameters to the URL.
 */
package com.taldevex.xbed.query.request;

import com.taldevex.xbed.bean.PageInfo;
import com.taldevex.xbed.parser.ResponseParser;
import com.taldevex.xbed.query.QueryCallback;

/**
 * The query returns the result of a data class.
 *
 */
public abstract class QueryResult {

    public static final String TYPE_JSON_ARRAY = "jsonArray";
    public static final String TYPE_JSON_OBJECT = "jsonObject";
    public static final String TYPE_XML = "xml";
    public static final String TYPE_JSON = "json";
    public static final String TYPE_BYTE_ARRAY = "byteArray";
    public static final String TYPE_PIC_URL = "picurl";

    private int resultType;
    /**
     * After a successful parsing of the data,
     * */
    private Object data;

    /**
     * Return text
     * */
    private String text;


    /**
     * Return data processing parser
     * */
    private ResponseParser parser;

    /**
     * Return data type definition
     * */
    private Class<?> dataClass;

    /**
     * Returns the list of data types of the entry
     * */
    private Class<?> itemClass;

    /**
     * 0 until a handler records a response; HttpRequestHandler sets 1 when it stores a response
     * body.
     */
    private int status = 0;

    private String message = "";

    /**
     * Invoked by QueryTask after the query finishes, on the thread that created the task; null
     * means nobody is notified.
     */
    private QueryCallback callback;

    /**
     * Read by QueryProcess and HttpRequestHandler; its current index and page size become pageNum
     * and count in the URL.
     */
    private PageInfo pageInfo;
    

    public ResponseParser getParser() {
		return parser;
	}

	public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public void setParser(ResponseParser parser) {
        this.parser = parser;
    }

    public void setCallback(QueryCallback callback) {
        this.callback = callback;
    }

    public void setDataClass(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResultType() {
        return resultType;
    }

    public void setItemClass(Class<?> itemClass) {
        this.itemClass = itemClass;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public QueryCallback getCallback() {
        return this.callback;
    }

    public PageInfo getPageInfo() {
		return pageInfo;
	}

	public int getStatus() {
		return this.status;
    }

    public String getMessage() {
		return message;
	}

	public Object getData() {
        return this.data;
    }

    public Class<?> getDataClass() {
        return this.dataClass;
    }

    public Class<?> getItemClass() {
        return this.itemClass;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Returns the same field as getText.
     */
    public String getRawText() {
        return text;
    }
}
