/*
 * Static builders that assemble org.json request fragments for search filters, identity data,
 * services and city names. Each builder catches JSONException, prints it and returns whatever was
 * filled so far. Most builders omit zero counts and empty strings or lists. buildServiceInfo and
 * buildCityName return null instead of an empty object when nothing would be written.
 */
package com.taldevex.xbed.utils;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成JSON字符串数据。
 */
public final class JsonParams {

    /**
     * 构造最低最高价格JSON字符串
     */
    public static JSONObject buildPriceRange(int minPrice, int maxPrice) {
        // Both keys are always written, with the prices as given; buildSearchParams, by contrast,
        // multiplies prices by 100.
        JSONObject object = new JSONObject();
        try {
            object.put("maxPrice", maxPrice);
            object.put("minPrice", minPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 构造卧室筛选标签JSON字符串
     */
    public static JSONObject buildBedroomTags(int bedCount, int bedroomNum, List<String> indiviTags) {
        // Zero counts and a null or empty tag list are left out, so all-default arguments give an
        // empty object {}.
        JSONObject object = new JSONObject();
        try {
            if (0 != bedCount) {
                object.put("bedCount", bedCount);
            }
            if (0 != bedroomNum) {
                object.put("bedroomNum", bedroomNum);
            }
            if (null != indiviTags && !indiviTags.isEmpty()) {
                object.put("indiviTag", new JSONArray(indiviTags));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 构造身份证信息JSON字符串
     */
    public static JSONObject buildIdCardInfo(int doesSendPin, String idCardPic, String idCardPicType, String idcardNo, String mobile, String name) {
        JSONObject parent = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            // Every field is written; org.json drops a key whose value is null rather than storing
            // it.
            object.put("doesSendPin", doesSendPin);
            object.put("idCardPic", idCardPic);
            object.put("idCardPicType", idCardPicType);
            object.put("idcardNo", idcardNo);
            object.put("mobile", mobile);
            object.put("name", name);
            // The fields end up wrapped as {"main": {...}}.
            parent.put("main",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * 构造床位数和服务ID信息字段
     */
    public static JSONObject buildServiceInfo(int bedAccount, List<Integer> servId) {
        JSONObject object = null;
        // Returns null, not an empty object, when bedAccount is 0 and servId is null or empty.
        if (0 != bedAccount || (null != servId && 0 != servId.size())) {
            object = new JSONObject();
            JSONArray array = new JSONArray(servId);
            try {
                if (0 != bedAccount) {
                    object.put("bedCount", bedAccount);
                }
                if (null != servId && 0 != servId.size()){
                    object.put("servId", array);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * 构造楼盘信息JSON字符串
     */
    public static JSONObject buildBuildingFilter(String buildingName, int buildingId, int RoomCount) {
        JSONObject object = new JSONObject();
        try {
            if (0 != buildingId) {
                object.put("buildingId", buildingId);
            }
            if (null != buildingName && !buildingName.isEmpty()) {
                object.put("buildingName", buildingName);
            }
            if (0 != RoomCount) {
                // The key is written as "RoomCount" with a capital R, unlike the other keys.
                object.put("RoomCount", RoomCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static JSONObject buildSearchParams(String searchKey, int bedCount, int bedroomNum, List<String> indiviTags, int maxPrice, int minPrice, String timeEnd, String timeStart) {
        JSONObject object = new JSONObject();
        try {
            // Only null is skipped here, so an empty searchKey is still sent as position "".
            if (null != searchKey) {
                object.put("position", searchKey);
            }

            JSONObject tagsObj = new JSONObject();
            if (0 != bedCount) {
                tagsObj.put("bedCount", bedCount);
            }
            if (0 != bedroomNum) {
                tagsObj.put("bedroomNum", bedroomNum);
            }
            if (null != indiviTags && !indiviTags.isEmpty()) {
                tagsObj.put("indiviTag", new JSONArray(indiviTags));
            }

            JSONObject priceObj = new JSONObject();
            // Prices are multiplied by 100 before sending, and a maxPrice of 2000 or more writes
            // no upper bound. E.g. minPrice 200, maxPrice 800 gives price {maxPrice: 80000,
            // minPrice: 20000}.
            if (maxPrice < 2000) {
                priceObj.put("maxPrice", maxPrice * 100);
            }
            if (0 != minPrice) {
                priceObj.put("minPrice", minPrice * 100);
            }
            // The price block is kept only when maxPrice exceeds minPrice: min 300, max 300 drops
            // it, while min 500, max 2500 keeps it with only minPrice 50000.
            if (0 != priceObj.length() && maxPrice > minPrice) {
                tagsObj.put("price", priceObj);
            }
            // screening is added only when a tag or the price block was set.
            if (0 != tagsObj.length()) {
                object.put("screening", tagsObj);
            }

            JSONObject timeObj = new JSONObject();
            if (!StringUtil.isEmpty(timeEnd)) {
                timeObj.put("end", timeEnd);
            }
            if (!StringUtil.isEmpty(timeStart)) {
                timeObj.put("start", timeStart);
            }
            // time appears only when at least one of start or end is non-empty according to
            // StringUtil.isEmpty.
            if (0 != timeObj.length()) {
                object.put("time", timeObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static JSONObject buildTimeRange(String timeStart, String timeEnd) {
        JSONObject object = new JSONObject();
        try {
            // Unlike buildSearchParams, both keys are written unconditionally.
            object.put("start", timeStart);
            object.put("end", timeEnd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static JSONObject buildCityName(String cname, String cnameWay){
        JSONObject object = null;
        // Returns null when both names are null or empty, checked with TextUtils.isEmpty.
        if (!TextUtils.isEmpty(cname) || !TextUtils.isEmpty(cnameWay)) {
            object = new JSONObject();
            try {
                if (!TextUtils.isEmpty(cname)){
                    object.put("cname", cname);
                }
                if (!TextUtils.isEmpty(cnameWay)) {
                    object.put("cnameWay", cnameWay);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }
}
