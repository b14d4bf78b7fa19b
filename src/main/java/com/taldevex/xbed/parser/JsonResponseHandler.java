/*
 * Converts a QueryResult's raw JSON string in place into an object of its data class using
 * fastjson, falling back to BaseResponse when that conversion fails.
 */
package com.taldevex.xbed.parser;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taldevex.xbed.bean.BaseResponse;
import com.taldevex.xbed.query.request.QueryResult;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.LogUtil;

public class JsonResponseHandler implements ResponseParser {

    private static final String TAG = JsonResponseHandler.class.getName();

    @Override
    public void handle(QueryResult response) throws Exception {
        // The data must be a non-null String; both the cast and the log call depend on it.
        String result = (String) response.getData();
        LogUtil.info(TAG, response.getData().toString());

        // An empty text aborts with an exception before any parsing happens.
        if (ClickUtils.isEmpty(response.getText())) {
            throw new Exception("The responseDataType null!");
        }
        try {
            response.setData((Object) JSON.parseObject(result, response.getDataClass()));
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // If this second parse also throws, the exception leaves handle to the caller.
            response.setData((Object) JSON.parseObject(result, BaseResponse.class));
        }
    }

}

//end of class
