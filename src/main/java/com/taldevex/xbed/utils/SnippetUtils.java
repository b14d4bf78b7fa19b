package com.taldevex.xbed.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图标记附加信息
 */
public class SnippetUtils {

    /**
     * 楼盘信息JSON，存入Marker的snippet
     * The keys are FloorMapInfoItem's field names, so a marker click reads the snippet back as a
     * FloorMapInfoItem: {"buildingId":12,"buildingName":"A座","roomCount":3}.
     */
    public static JSONObject buildBuildingSnippet(String buildingName, int buildingId, int roomCount) {
        JSONObject object = new JSONObject();
        try {
            object.put("buildingId", buildingId);
            if (buildingName != null) {
                object.put("buildingName", buildingName);
            }
            object.put("roomCount", roomCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
