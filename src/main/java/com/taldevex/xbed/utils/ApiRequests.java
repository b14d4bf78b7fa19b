/*
 * Static helpers that each send one HTTP call to the app's backend and hand the reply to a
 * caller's QueryCallback. Each method that has a body follows one path: build a UserTypeRequest
 * with a path and HTTP verb, put the arguments into either a Map handed to encodeParams or a JSON
 * object sent as a json_data= body, then configure a JsonResult and start a QueryTask with
 * execute(0). The JsonResult carries the callback, the caller's resultType, the text tag
 * jsonObject and, in most methods, the response class to parse into. The JSON-body requests mostly
 * add api_key, from and an api_sign from ClickUtils computed over the fields put so far, and some
 * encrypt ids or phone numbers with DesCodec before signing. The methods return void and share no
 * request state; the only state outside a call is the log tag and an application flag that
 * waitEvaluate sets.
 */
package com.taldevex.xbed.utils;

import android.text.TextUtils;
import android.util.Log;

import com.taldevex.xbed.bean.AddInvoiceResponse;
import com.taldevex.xbed.bean.AdvertResponse;
import com.taldevex.xbed.bean.AliPayResponse;
import com.taldevex.xbed.bean.AliPayResultResponse;
import com.taldevex.xbed.bean.BaseResponse;
import com.taldevex.xbed.bean.BaseStatusResponse;
import com.taldevex.xbed.bean.CancelOrderResponse;
import com.taldevex.xbed.bean.CancelOverStayOrderResponse;
import com.taldevex.xbed.bean.CheckIdCardResponse;
import com.taldevex.xbed.bean.CheckInAndPayResponse;
import com.taldevex.xbed.bean.CheckinerResponse;
import com.taldevex.xbed.bean.CleanOrderResponse;
import com.taldevex.xbed.bean.CleaningStateResponse;
import com.taldevex.xbed.bean.CollectRoomResponse;
import com.taldevex.xbed.bean.CollectStoreResponse;
import com.taldevex.xbed.bean.CollectionListResponse;
import com.taldevex.xbed.bean.ConfigImagesResponse;
import com.taldevex.xbed.bean.CouponResponse;
import com.taldevex.xbed.bean.ExchangeCouponResponse;
import com.taldevex.xbed.bean.ExtendOrderResponse;
import com.taldevex.xbed.bean.FloorMapResponse;
import com.taldevex.xbed.bean.GenOrderResponse;
import com.taldevex.xbed.bean.GenStoreOrderResponse;
import com.taldevex.xbed.bean.HandleCheckinResponse;
import com.taldevex.xbed.bean.HaveUnEvaluateResponse;
import com.taldevex.xbed.bean.HomePageResponse;
import com.taldevex.xbed.bean.HotCityResponse;
import com.taldevex.xbed.bean.IDStateResponse;
import com.taldevex.xbed.bean.InvoiceRecordResponse;
import com.taldevex.xbed.bean.InvoiceResponse;
import com.taldevex.xbed.bean.LockOnlineResponse;
import com.taldevex.xbed.bean.LoginResponse;
import com.taldevex.xbed.bean.LoginUserResponse;
import com.taldevex.xbed.bean.LongRentCleanOrderResponse;
import com.taldevex.xbed.bean.MapRoomListResponse;
import com.taldevex.xbed.bean.NearBuildingResponse;
import com.taldevex.xbed.bean.NearRoomResponse;
import com.taldevex.xbed.bean.NewsListResponse;
import com.taldevex.xbed.bean.OrderCheckInResponse;
import com.taldevex.xbed.bean.OrderCheckinerResponse;
import com.taldevex.xbed.bean.OrderDetailResponse;
import com.taldevex.xbed.bean.OrderResponse;
import com.taldevex.xbed.bean.OverStayResponse;
import com.taldevex.xbed.bean.QiniuTokenResponse;
import com.taldevex.xbed.bean.QueryPriceResponse;
import com.taldevex.xbed.bean.QueryStorePriceResponse;
import com.taldevex.xbed.bean.RecommendResponse;
import com.taldevex.xbed.bean.RegisterResponse;
import com.taldevex.xbed.bean.RemoteOpenVerifyResponse;
import com.taldevex.xbed.bean.RentListResponse;
import com.taldevex.xbed.bean.ResetPasswordIndentifyingCodeResponse;
import com.taldevex.xbed.bean.ResetPasswordResponse;
import com.taldevex.xbed.bean.RoomCommentListResponse;
import com.taldevex.xbed.bean.RoomCountResponse;
import com.taldevex.xbed.bean.RoomDetailResponse;
import com.taldevex.xbed.bean.RoomEvaluationResponse;
import com.taldevex.xbed.bean.RoomListResponse;
import com.taldevex.xbed.bean.RoomServiceResponse;
import com.taldevex.xbed.bean.RoomStatusResponse;
import com.taldevex.xbed.bean.SearchResultResponse;
import com.taldevex.xbed.bean.SearchRoomResponse;
import com.taldevex.xbed.bean.StateResponse;
import com.taldevex.xbed.bean.StoreCollectionListResponse;
import com.taldevex.xbed.bean.StoreDetailResponse;
import com.taldevex.xbed.bean.StoreRoomCommentListResponse;
import com.taldevex.xbed.bean.StoreRoomDetailResponse;
import com.taldevex.xbed.bean.StoreRoomListResponse;
import com.taldevex.xbed.bean.SubmitRoomCommentResponse;
import com.taldevex.xbed.bean.UnionPayResponse;
import com.taldevex.xbed.bean.UploadPhotoResponse;
import com.taldevex.xbed.bean.UserResponse;
import com.taldevex.xbed.bean.ValidCodeResponse;
import com.taldevex.xbed.bean.ValidateValidValResponse;
import com.taldevex.xbed.bean.VersionResponse;
import com.taldevex.xbed.bean.WechatPayResponse;
import com.taldevex.xbed.bean.XdollarResponse;
import com.taldevex.xbed.bean.waitEvaluateResponse;
import com.taldevex.xbed.query.QueryCallback;
import com.taldevex.xbed.query.QueryTask;
import com.taldevex.xbed.query.request.JsonResult;
import com.taldevex.xbed.query.request.QueryRequest;
import com.taldevex.xbed.query.request.QueryResult;
import com.taldevex.xbed.query.request.UserTypeRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use the class name directly; every call creates its own
 * request, result and task objects, so two calls made one after another build two separate
 * QueryTasks that share nothing.
 */
public class ApiRequests {
    /**
     * Tag passed to Log.e when building a JSON body fails; it is the class's simple name, so it
     * stays "ApiRequests" as long as the class keeps its name.
     */
    private static final String logTag = ApiRequests.class.getSimpleName();

    /**
     * GET for rooms near a point, parsed into NearRoomResponse. Both coordinates are always sent,
     * with no check on them, so 0.0 and 0.0 still go out as a real position rather than being
     * treated as "no location".
     */
    public static void requestNearRoomsByLocation(int resultType, double latitude, double longitude, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/room/getNearRooms4List");
        request.setMethod("GET");


        Map<String, Object> data = new HashMap<String, Object>();
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        request.encodeParams(data);

        // The result gets the callback, the response class, the jsonObject text tag and the
        // caller's resultType before the task is built from it; later requests repeat these steps
        // in the same order.
        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(NearRoomResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        // The task is given the finished request and result together, and execute(0) starts it;
        // the method returns at once without waiting for the reply.
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a room review for one check-in. The three star ids and flag go out unconditionally;
     * each free-text section is sent only when StringUtil reports it non-empty, and each id or
     * picture list only when it is non-null with at least one entry. For example, roomContent
     * "ok", a null cleanContent and cleanTermIds [3, 5] with all other lists empty sends
     * roomContent and cleanTermIdList but no cleanContent, roomTermIdList, securityTermIdList or
     * picPathList key.
     */
    public static void submitRoomComment(int resultType, int checkinId, int cleanStarId, int roomStarId, int securityStarId, String roomContent,
                                         String cleanContent, String securityContent, List<Integer> cleanTermIds, List<Integer> roomTermIdList,
                                         List<Integer> securityTermIdList, List<String> picPathList, boolean flag, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/v4/comment/addRoomComment");
        request.setMethod("POST");


        Map<String, Object> data = new HashMap<String, Object>();
        data.put("checkinId", checkinId);
        data.put("cleanStarId", cleanStarId);
        data.put("roomStarId", roomStarId);
        data.put("securityStarId", securityStarId);

        if (StringUtil.isEmpty(roomContent) == false) {
            data.put("roomContent", roomContent);
        }
        if (StringUtil.isEmpty(cleanContent) == false) {
            data.put("cleanContent", cleanContent);
        }
        if (StringUtil.isEmpty(securityContent) == false) {
            data.put("securityContent", securityContent);
        }
        // Lists are wrapped in JSONArray so they are sent as one array value rather than the List
        // object; note that the cleanTermIds argument is sent under the key cleanTermIdList,
        // matching the other two list keys.
        if (cleanTermIds != null && cleanTermIds.isEmpty() == false) {
            data.put("cleanTermIdList", new JSONArray(cleanTermIds));
        }
        if (roomTermIdList != null && roomTermIdList.isEmpty() == false) {
            data.put("roomTermIdList", new JSONArray(roomTermIdList));
        }
        if (securityTermIdList != null && securityTermIdList.isEmpty() == false) {
            data.put("securityTermIdList", new JSONArray(securityTermIdList));
        }
        if (picPathList != null && picPathList.isEmpty() == false) {
            data.put("picPathList", new JSONArray(picPathList));
        }
        // flag is a primitive boolean, so false is transmitted as a value, not left out; the
        // server always receives this key.
        data.put("flag", flag);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(SubmitRoomCommentResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a signed JSON body rather than encoded parameters: distance, limit and roomId, then
     * api_key and from, then api_sign over those five fields. The JSON text is appended after
     * json_data= without URL encoding, unlike requestCheckin, which encodes it as UTF-8 first.
     */
    public static void requestNearRoom(int resultType, int distance, int limit, int roomId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("room/nearRoom");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("distance", distance);
            jsonObject.put("limit", limit);
            jsonObject.put("roomId", roomId);
            jsonObject.put("api_key", "YOUR_API_KEY");
            // from is the same constant 3 that every signed JSON body in this class carries.
            jsonObject.put("from", 3);
            // The signature is computed last, over whatever the object holds at this moment, so a
            // field put after this line would travel outside the signed content; api_sign itself
            // is not in the object when ClickUtils.sign reads it.
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));
        } catch (JSONException e) {
            Log.e(logTag, "requestNearRoom error; " + e);
        }
        request.setBody("json_data=" + jsonObject.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    public static void noOpThree(int orderId, int userId, int hotelId, QueryCallback callback) {
    }

    /**
     * GET for buildings around a point. distance and limit use 0 to mean "not given", screening is
     * sent only when non-null and each date only when non-empty; latitude, longitude, mapType and
     * both prices always go out. Parsed into NearBuildingResponse.
     */
    public static void requestNearBuilding(int resultType, int distance, int limit, String latitude, String longitude,
                                           String mapType, JSONObject screening, int maxPrice, int minPrice, String endDate,
                                           String beginDate, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();

        request.setUrl("/api/room/getNearBuilding");
        request.setMethod("GET");
        Map<String, Object> data = new HashMap<String, Object>();
        // Example: distance 0 and limit 20 sends limit=20 with no distance key, so a caller cannot
        // ask for a distance of exactly 0.
        if (distance != 0) {
            data.put("distance", distance);
        }
        if (limit != 0) {
            data.put("limit", limit);
        }
        // The coordinates arrive here as Strings and are put without any check, so a null latitude
        // is still put into the map as a null value.
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        if (screening != null) {
            data.put("screening", screening);
        }
        data.put("mapType", mapType);
        // Both price bounds are sent even when 0, which differs from getChannelHotelList, where a
        // 0 minimum is dropped and the maximum is dropped from 2000 up.
        data.put("maxPrice", maxPrice);
        data.put("minPrice", minPrice);
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either leaves
        // the date key out of the request.
        if (!TextUtils.isEmpty(beginDate)) {
            data.put("beginDate", beginDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            data.put("endDate", endDate);
        }

        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(NearBuildingResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a check-in for one checkinId with the guest details in checkiner, as a signed,
     * URL-encoded JSON body; the reply is parsed into OrderDetailResponse, the same class
     * getCheckinOrderInfo uses.
     */
    public static void requestCheckin(int resultType, int checkinId, int userId, JSONObject checkiner, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("order/checkin");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("checkinId", checkinId);
            // userId is turned into its decimal text before encryption, e.g. 1024 becomes "1024",
            // and only the DesCodec output is sent; checkinId beside it goes in plain.
            jsonObject.put("userId", DesCodec.encryptWithDefaultKey(userId + ""));
            // checkiner is nested as a JSON object, so its fields are inside the object when
            // api_sign is computed two lines later.
            jsonObject.put("checkiner", checkiner);
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("from", 3);
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));
            // URLEncoder.encode with UTF-8 escapes characters such as &, = and spaces in the JSON
            // text, so values containing them cannot split the json_data= form field.
            request.setBody("json_data=" + URLEncoder.encode(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "requestCheckin error; " + e);
        }
        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(OrderDetailResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts the check-in id to fetch its registered guests, parsed into OrderCheckinerResponse.
     * The key is checkInId with a capital I, unlike the checkinId key the other requests here use;
     * the server receives exactly this spelling.
     */
    public static void requestQueryCheckiner(int resultType, int checkInId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("order/qrycheckiner");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("checkInId", checkInId);
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("from", 3);
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));
            // Same signed, URL-encoded body shape as requestCheckin; if encoding or a put throws,
            // the catch only logs and no body is set.
            request.setBody("json_data=" + URLEncoder.encode(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            Log.e(logTag, "requestQueryCheckiner error; " + e);
        }

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(OrderCheckinerResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts to the check-in password reset path and parses a ResetPasswordResponse; all three
     * values go out unconditionally, with no empty or zero checks.
     */
    public static void resetCheckinPassword(int resultType, int checkinId, String idCard, int code, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/checkin/resetPwd");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("checkinId", checkinId);
        data.put("validVal", idCard);
        data.put("roomId", code);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(ResetPasswordResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts an overstay extension for an existing check-in, parsed into ExtendOrderResponse.
     * activityId, checkinId, rentType and endDate are always sent; cardCode only when non-empty
     * and xdollar only when positive, so 0 or a negative count sends no xdollar key at all.
     */
    public static void extendOverStayOrder(int resultType, int activityId, String cardCode, int checkinId, String endDate, int rentType, int xdollar, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/order/overStay/v2");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("activityId", activityId);
        if (!TextUtils.isEmpty(cardCode)) {
            data.put("cardCode", cardCode);
        }
        data.put("checkinId", checkinId);
        if (xdollar > 0) {
            data.put("xdollar", xdollar);
        }
        data.put("rentType", rentType);
        // endDate is put as given with no empty check, so a null end date is still placed in the
        // map.
        data.put("endDate", endDate);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(ExtendOrderResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts for payment parameters for an order, parsed into UnionPayResponse. checkinId is
     * dropped when it is 0; getAliPayParam uses the same 0 rule, while getWecPayParam drops it
     * only at -1, so callers meaning "no check-in" must pass the sentinel each method expects.
     */
    public static void requestUnionPayParam(int resultType, int price, String orderNo, int checkinId, String systemName, int payFor, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/getUnionPayParam");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("price", price);
        data.put("orderNo", orderNo);
        if (checkinId != 0) {
            data.put("checkinId", checkinId);
        }
        data.put("systemName", systemName);
        data.put("payFor", payFor);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(UnionPayResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a cleaning request for a check-in, parsed into CleanOrderResponse. checkinId, orderNo,
     * roomId and time always go out; itemDetail is added only when non-null and non-empty.
     */
    public static void cleanOrder(int resultType, int checkinId, String orderNo, int roomId, String time, String itemDetail, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();

        request.setUrl("api/auth/order/clean");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("checkinId", checkinId);
        data.put("orderNo", orderNo);
        data.put("roomId", roomId);
        data.put("time", time);

        if (!TextUtils.isEmpty(itemDetail)) {
            data.put("itemDetail", itemDetail);
        }

        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CleanOrderResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * PUT that cancels an order, parsed into CancelOrderResponse. orderNo is always sent, but
     * checkinId is dropped for both -1 and 0, so either value marks an order with no check-in to
     * name; any other id, including negatives below -1, is sent.
     */
    public static void cancelCheckinOrder(int resultType, int checkinId, String orderNo, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();

        request.setUrl("api/auth/order/cancelCheckinOrder");
        request.setMethod("PUT");

        Map<String, Object> data = new HashMap<String, Object>();

        if (checkinId != -1 && checkinId != 0) {
            data.put("checkinId", checkinId);
        }
        data.put("orderNo", orderNo);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CancelOrderResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);

        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a rating of a cleaning, parsed into BaseResponse. The ids and starId are always sent;
     * content only when StringUtil reports it non-empty, and each list only when non-null with at
     * least one entry, wrapped in a JSONArray as in submitRoomComment.
     */
    public static void submitCleanEvaluate(int resultType, int checkinId, String content, String orderNo, int roomId,
                                           int starId, List<Integer> termIdList, List<String> picPathList, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/comment/cleanEvaluate");
        request.setMethod("POST");


        Map<String, Object> data = new HashMap<String, Object>();
        data.put("checkinId", checkinId);
        data.put("orderNo", orderNo);
        data.put("roomId", roomId);
        data.put("starId", starId);

        if (StringUtil.isEmpty(content) == false) {
            data.put("content", content);
        }
        if (termIdList != null && termIdList.isEmpty() == false) {
            data.put("termIdList", new JSONArray(termIdList));
        }
        if (picPathList != null && picPathList.isEmpty() == false) {
            data.put("picPathList", new JSONArray(picPathList));
        }

        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a cleaning application as a JSON body of checkinId, mobile and password. This body
     * carries no api_key, from or api_sign, and it is appended without URL encoding; a
     * JSONException is only logged and the partial body is still sent. Parsed into
     * CleaningStateResponse, as checkinClean is.
     */
    public static void applyClean(int resultType, int checkinId, String mobile, String password, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("app/sv/clean");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("checkinId", checkinId);
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            Log.e(logTag, "requestApplyClean error; " + e);
        }
        request.setBody("json_data=" + jsonObject.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CleaningStateResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts the inputs of a booking to get its price, parsed into QueryPriceResponse. Several
     * arguments use sentinels: activityId is sent only when positive, checkinId is left out only
     * at -1, and an empty cardCode is replaced by flag=1. roomId, dates, isOverStay, rentType and
     * usedXdollar always go out.
     */
    public static void calculatePrice(int resultType, int activityId, String beginDate, String cardCode, String endDate, int roomId,
                                      int isOverStay, int checkinId, int rentType, int usedXdollar, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/v4/order/calculatePrice");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        if (activityId > 0) {
            data.put("activityId", activityId);
        }
        data.put("beginDate", beginDate);

        // cardCode and flag never appear together: a non-empty code is sent alone, while a null or
        // empty one sends flag=1 instead. Example: null cardCode, activityId 0 and checkinId -1
        // send beginDate, flag, endDate, roomId, isOverStay, rentType and usedXdollar only.
        if (!TextUtils.isEmpty(cardCode)) {
            data.put("cardCode", cardCode);
        } else {
            data.put("flag", 1);
        }

        data.put("endDate", endDate);
        data.put("roomId", roomId);
        data.put("isOverStay", isOverStay);
        // Only -1 means "no check-in" here; 0 passes the check and is sent as checkinId=0, which
        // differs from cancelCheckinOrder, where 0 is also dropped.
        if (checkinId != -1) {
            data.put("checkinId", checkinId);
        }
        data.put("rentType", rentType);
        // usedXdollar is sent even when 0, whereas createOrder and extendOverStayOrder drop an
        // xdollar value of 0 or less.
        data.put("usedXdollar", usedXdollar);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(QueryPriceResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a new order, parsed into GenOrderResponse. It takes the same activityId, dates,
     * cardCode, roomId, rentType and coin count that calculatePrice prices, but applies its own
     * rules: activityId is always sent, even 0, and each optional text field, including the
     * command trio, name and arrivalTime, is sent only when non-empty.
     */
    public static void createOrder(int resultType, int activityId, String beginDate, String cardCode, String command,
                                   String commandName, String commandPhone, String endDate, int roomId, int xdollar,
                                   int rentType, String name, String arrivalTime, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/order/createOrder/v2");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();

        data.put("activityId", activityId);
        data.put("beginDate", beginDate);
        if (!TextUtils.isEmpty(cardCode)) {
            data.put("cardCode", cardCode);
        }
        if (!TextUtils.isEmpty(command)) {
            data.put("command", command);
        }
        if (!TextUtils.isEmpty(commandName)) {
            data.put("commandName", commandName);
        }
        if (!TextUtils.isEmpty(commandPhone)) {
            data.put("commandPhone", commandPhone);
        }
        // A coin count of 0 or less is left out entirely rather than sent as 0.
        if (xdollar > 0) {
            data.put("xdollar", xdollar);
        }
        data.put("endDate", endDate);
        data.put("roomId", roomId);
        data.put("rentType", rentType);
        if (!TextUtils.isEmpty(name)) {
            data.put("name", name);
        }

        if (!TextUtils.isEmpty(arrivalTime)) {
            data.put("arrivalTime", arrivalTime);
        }

        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(GenOrderResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a paper invoice request for a set of orders, parsed into BaseResponse. orderNos is
     * wrapped in a JSONArray so the order numbers travel as one array; addressId and price are
     * always sent.
     */
    public static void saveInvoice(int resultType, int addressId, List<String> orderNos, int price, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/invoice/saveInvoice");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("addressId", addressId);
        map.put("orderNos", new JSONArray(orderNos));
        map.put("price", price);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);

        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Same as saveInvoice on a different path, adding phone; all four values are always sent and
     * the reply is parsed into BaseResponse.
     */
    public static void saveElecInvoice(int resultType, int addressId, List<String> orderNos, String phone, int price, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/invoice/saveElecInvoice");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();

        data.put("addressId", addressId);
        data.put("orderNos", new JSONArray(orderNos));
        data.put("phone", phone);
        data.put("price", price);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);

        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for the rooms of one building, parsed into MapRoomListResponse. buildingId and both
     * prices are always sent, screening only when non-null and each date only when non-empty,
     * matching the filter rules of requestNearBuilding and getMapBuilding.
     */
    public static void getRoomsByBuilding(int resultType, int buildingId, JSONObject screening, int maxPrice, int minPrice,
                                          String endDate, String beginDate, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();

        request.setUrl("/api/room/v3/getRoomsByBuilding");
        request.setMethod("GET");

        Map<String, Object> data = new HashMap<String, Object>();

        data.put("buildingId", buildingId);
        if (screening != null) {
            data.put("screening", screening);
        }
        data.put("maxPrice", maxPrice);
        data.put("minPrice", minPrice);
        if (!TextUtils.isEmpty(beginDate)) {
            data.put("beginDate", beginDate);
        }

        if (!TextUtils.isEmpty(endDate)) {
            data.put("endDate", endDate);
        }

        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(MapRoomListResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a signed JSON body holding only api_key, from and api_sign, parsed into
     * AdvertResponse. requestStoryList builds the identical body and parses into the same class;
     * only the path differs.
     */
    public static void requestAdvert(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("advert/ad");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("from", 3);
            // With no other fields, the signature covers just api_key and from.
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));

        } catch (JSONException e) {
            Log.e(logTag, "requestAdvert error; " + e);
        }
        request.setBody("json_data=" + jsonObject.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(AdvertResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 添加用户反馈
     *
     * @param resultType the result type
     * @param checkinId  订单编号  选填
     * @param content    反馈内容  必填
     * @param callback   the callback
     */
    public static void addFeedback(int resultType, Integer checkinId, String content, QueryCallback callback) {

        // checkinId is a boxed Integer so null can mean "no order": null leaves the key out, while
        // any number, 0 included, is sent. content is put without any check, so a null content
        // still goes into the map.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/addFeedback");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();

        if (checkinId != null) {
            data.put("checkinId", checkinId);
        }
        data.put("content", content);

        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);

        QueryTask task = new QueryTask(request, result);
        task.execute(0);

    }

    /**
     * 修改收件人信息
     *
     * @param address   具体地址   必填
     * @param addressId addressId   必填
     * @param city      城市code    必填
     * @param county    县code      选填
     * @param phone     手机号码    必填
     * @param province  省code      必填
     * @param realname  收件人姓名 必填
     * @param title     发票抬头   必填
     * @param titleType 抬头类型   必填 0个人   1企业
     * @param taxpayerId       纳税人识别号/统一社会信用代码    选填
     * @param callback     callback
     */
    public static void updateReceiver(int resultType, String address, int addressId, int city, int county,
                                      String phone, int province, String realname, String title, int titleType, String taxpayerId,
                                      QueryCallback callback) {
        // PUT carrying the same fields addReceiver posts plus addressId to name the record to
        // change, parsed into BaseResponse. Every field except taxpayerId is sent as given, so an
        // int such as county left at 0 is still transmitted; an empty taxpayerId leaves that key
        // out.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/invoice/updateReceiver");
        request.setMethod("PUT");


        Map<String, Object> data = new HashMap<String, Object>();
        data.put("address", address);
        data.put("addressId", addressId);
        data.put("city", city);
        data.put("county", county);
        data.put("phone", phone);
        data.put("province", province);
        data.put("realname", realname);
        data.put("title", title);
        data.put("titleType", titleType);

        if (!TextUtils.isEmpty(taxpayerId)) {
            data.put("taxpayerId", taxpayerId);
        }
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);

    }

    /**
     * Posts a door-open request for a room, parsed into BaseResponse; idCard, roomId and the int
     * validVal are always sent with no checks.
     */
    public static void openDoor(int resultType, String idCard, int roomId, int validVal, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/lock/openDoor");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("idCard", idCard);
        data.put("roomId", roomId);
        data.put("validVal", validVal);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 获取酒店列表
     *
     * @param resultType       the result type
     * @param city             城市
     * @param orderBy          排序
     * @param page             当前页号，从1算起
     * @param position         经纬度中间逗号分割，经度在前，纬度在后
     * @param bedCount         床位数量
     * @param bedroomNum       卧室数量
     * @param indiviTag        标签number
     * @param maxPriceYuan     最大价格，精确到元，区间为前开后闭
     * @param minPriceYuan     最小价格，精确到元，区间为前闭后开
     * @param endDate          离店日期，格式为yyyy-MM-dd，通过startDate和endDate的值，可计算住宿天数，结果必须大于0
     * @param startDate        入住日期，yyyy-MM-dd，必须大于或等于当前日期
     * @param flag             0 = 天 ；flag=1 月
     * @param isAvailableOnly  0 显示满房状态的房间,1 只返回可预定的房间
     * @param pageSize         每页条目数
     * @param callback         the callback
     */
    public static void getChannelHotelList(int resultType, String city, int orderBy, int page, String position, int bedCount,
                                           int bedroomNum, String indiviTag, int maxPriceYuan, int minPriceYuan, String endDate,
                                           String startDate, int flag, int isAvailableOnly,int pageSize, QueryCallback callback) {
        // Posts a paged hotel search, parsed into StoreRoomListResponse. city, flag,
        // isAvailableOnly, pageSize and page always go out; orderBy, bedCount and bedroomNum use 0
        // for "any" and are then left out, and each text filter is dropped when null or empty.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/xbedChannelHotel/getChannelHotelList");
        request.setMethod("POST");
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("city", city);
        data.put("flag", flag);
        data.put("isAvailableOnly", isAvailableOnly);
        if (orderBy != 0) {
            data.put("orderBy", orderBy);
        }
        if (bedCount != 0) {
            data.put("bedCount", bedCount);
        }

        if (bedroomNum != 0) {
            data.put("bedroomNum", bedroomNum);
        }

        if (!TextUtils.isEmpty(endDate)) {
            data.put("endDate", endDate);
        }

        if (!TextUtils.isEmpty(startDate)) {
            data.put("startDate", startDate);
        }

        if (!TextUtils.isEmpty(indiviTag)) {
            data.put("indiviTag", indiviTag);
        }

        // Prices arrive in yuan and are multiplied by 100 before sending. A maximum of 2000 or
        // more is treated as "no upper limit" and left out: 1500 sends maxPrice=150000, while 2000
        // or 5000 sends none. A minimum of 0 is left out; 300 sends minPrice=30000.
        if (maxPriceYuan < 2000) {
            data.put("maxPrice", maxPriceYuan * 100);
        }

        if (minPriceYuan != 0) {
            data.put("minPrice", minPriceYuan * 100);
        }

        if (!TextUtils.isEmpty(position)) {
            data.put("position", position);
        }

        // Paging values are sent unchecked, so a page of 0 or a pageSize of 0 goes to the server
        // as given.
        data.put("pageSize", pageSize);
        data.put("page", page);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(StoreRoomListResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts for payment parameters, parsed into WechatPayResponse. Unlike requestUnionPayParam and
     * getAliPayParam, checkinId is dropped only at -1, so 0 is sent here as checkinId=0.
     */
    public static void getWecPayParam(int resultType, String orderNo, int price, int checkinId, String systemName,
                                      int payFor, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/getWecPayParam");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("orderNo", orderNo);
        data.put("price", price);
        if (checkinId != -1) {
            data.put("checkinId", checkinId);
        }
        data.put("systemName", systemName);
        data.put("payFor", payFor);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(WechatPayResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 添加收件人信息
     *
     * @param resultType 成功回调码
     * @param address    具体地址   必填
     * @param city       城市code    必填
     * @param county     县code      选填
     * @param phone      手机号码    必填
     * @param province   省code      必填
     * @param realname   收件人姓名 必填
     * @param title      发票抬头   必填
     * @param titleType  抬头类型   必填
     * @param taxpayerId 纳税人识别号/统一社会信用代码    选填
     * @param callback   页面传递过来的回调
     */
    public static void addReceiver(int resultType, String address, int city, int county, String phone,
                                   int province, String realname, String title, int titleType, String taxpayerId, QueryCallback callback) {

        // Posts a new invoice recipient; all fields except taxpayerId are always sent, and
        // taxpayerId only when non-empty. Parsed into AddInvoiceResponse, whereas updateReceiver,
        // which edits an existing record, parses into BaseResponse.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/invoice/addReceiver");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("address", address);
        data.put("city", city);
        data.put("county", county);
        data.put("phone", phone);
        data.put("province", province);
        data.put("realname", realname);
        data.put("title", title);
        data.put("titleType", titleType);

        if (!TextUtils.isEmpty(taxpayerId)) {
            data.put("taxpayerId", taxpayerId);
        }
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(AddInvoiceResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 获取房间详情
     *
     * @param resultType   成功回调码
     * @param clientId     用户登录的id     非必填
     * @param roomId       房间id
     * @param callback     页面传递过来的回调
     */
    public static void getRoomDetail(int resultType, String clientId, int roomId, QueryCallback callback) {

        // GET for one room, parsed into RoomDetailResponse. clientId is added only when it is
        // non-null and non-empty; roomId is always sent.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/room/v3/getRoomDetail");
        request.setMethod("GET");

        Map<String, Object> data = new HashMap<String, Object>();

        if (clientId != null && !TextUtils.isEmpty(clientId)) {
            data.put("clientId", clientId);
        }

        data.put("roomId", roomId);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RoomDetailResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);

        QueryTask task = new QueryTask(request, result);
        task.execute(0);

    }

    /**
     * 修改电子发票信息, 如果用户需要更改邮箱，请调用此接口
     *
     * @param resultType 成功回调码
     * @param email      邮箱        必填
     * @param addressId  收件人id     必填
     * @param title      抬头        必填
     * @param titleType  抬头类型 0个人 1企业  必填
     * @param taxpayerId 纳税人识别号/统一社会信用代码   选填
     * @param callback   页面传递过来的回调
     */

    public static void editElecInvoiceInfo(int resultType, String email, int addressId, String title, int titleType, String taxpayerId, QueryCallback callback) {
        // PUT editing electronic invoice details of the record named by addressId, parsed into
        // BaseResponse. email, addressId, title and titleType always go out; taxpayerId only when
        // non-empty. saveElecInvoiceInfo creates such a record and delElecInvoiceInfo removes it.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/invoice/editElecInvoiceInfo");
        request.setMethod("PUT");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("email", email);
        data.put("addressId", addressId);
        data.put("title", title);
        data.put("titleType", titleType);
        if (!TextUtils.isEmpty(taxpayerId)) {
            data.put("taxpayerId", taxpayerId);
        }
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);

        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 获取重置密码验证码
     *
     * @param resultType 成功回调码
     * @param idCard     身份证    必填
     * @param roomId     入住id     必填
     * @param isText     是否短信获取  必填
     * @param callback   页面传递过来的回调
     */

    public static void getResetPwdVerifyCode(int resultType, String idCard, int roomId, boolean isText, QueryCallback callback) {
        // GET asking for a reset code, parsed into ResetPasswordIndentifyingCodeResponse. All
        // three values are always sent; isText goes as a boolean, as in getVerificationCode.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/lock/resetPwd/getVerifyCode");
        request.setMethod("GET");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("idCard", idCard);
        data.put("checkinId", roomId);
        data.put("isText", isText);
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(ResetPasswordIndentifyingCodeResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);

        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a JSON body with only mobile; the path has no leading slash or api/ prefix, and the
     * body is neither signed nor URL-encoded. Parsed into RemoteOpenVerifyResponse.
     */
    public static void requestGetRemoteVerify(int resultType, String phone, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();

        request.setUrl("GetVerify");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
        } catch (JSONException e) {
            Log.e(logTag, "requestGetRemoteVerify error; " + e);
        }
        request.setBody("json_data=" + jsonObject.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RemoteOpenVerifyResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts an ID card photo as a signed, URL-encoded JSON body. The base64 image is included only
     * when non-empty, while lodgerId and cardNo are always encrypted and sent together with type.
     */
    public static void uploadIdCardPhoto(int resultType, String base64code, String cardNo, int lodgerId, int type, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("user/upload");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(base64code)) {
                jsonObject.put("base64code", base64code);
            }
            // lodgerId is encrypted straight from the int through encryptInt, whereas other ids in
            // this class are turned into text and passed to encryptWithDefaultKey.
            jsonObject.put("lodgerId", DesCodec.encryptInt(lodgerId));
            jsonObject.put("cardNo", DesCodec.encryptWithDefaultKey(cardNo));
            jsonObject.put("type", type);
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("from", 3);
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));
            // As in requestCheckin, a failure in any put, the signing or the encoding skips
            // setBody, and the catch only logs.
            request.setBody("json_data=" + URLEncoder.encode(jsonObject.toString(), "UTF-8"));

        } catch (Exception e) {
            Log.e(logTag, "requestNearRoom error; " + e);
        }

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);

    }

    /**
     * 渠道酒店预定
     *
     * @param resultType the result type
     * @param beginDate  入住日期
     * @param callback
     */
    public static void createChannelOrder(int resultType, String beginDate, String endDate, int roomTypeId, int roomNum,
                                          String custName, String arrivalTime, QueryCallback callback) {
        // Posts a booking for a channel hotel room type, parsed into GenStoreOrderResponse. Dates,
        // roomTypeId and roomNum are always sent; custName and arrivalTime only when non-empty.
        // getTotalPrice takes the same dates, room type and count, but sends them as startDate and
        // roomCount.
        QueryRequest request = new UserTypeRequest();

        request.setUrl("/api/ota/xbedChannelOrder/createOrder");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();

        data.put("beginDate", beginDate);
        data.put("endDate", endDate);
        data.put("roomTypeId", roomTypeId);
        data.put("roomNum", roomNum);

        if (!TextUtils.isEmpty(custName)) {
            data.put("custName", custName);
        }

        if (!TextUtils.isEmpty(arrivalTime)) {
            data.put("arrivalTime", arrivalTime);
        }

        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(GenStoreOrderResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 下单购买 获取优惠券卡
     *
     * @param resultType     成功码
     * @param beginDateTime  入住时间（yyyy-MM-dd HH:mm:ss）    必填
     * @param endDateTime    离店时间（yyyy-MM-dd HH:mm:ss）    必填
     * @param roomId         房间id     必填
     * @param callback      页面传递过来的回调
     */
    public static void getCouponCards(int resultType, String beginDateTime, String endDateTime, int roomId, QueryCallback callback) {
        // Posts the stay window and room to list usable coupon cards, parsed into CouponResponse;
        // all three values are always sent. getCouponCardList returns the same class with no
        // inputs.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/cardList");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("beginDateTime", beginDateTime);
        data.put("endDateTime", endDateTime);
        data.put("roomId", roomId);
        request.encodeParams(data);


        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CouponResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 增加电子发票信息
     *
     * @param email      邮箱         必填
     * @param title      抬头        必填
     * @param titleType  抬头类型 0个人 1企业  必填
     * @param taxpayerId 纳税人识别号/统一社会信用代码   选填
     * @param callback   callback
     */
    public static void saveElecInvoiceInfo(int resultType, String email, String title, int titleType, String taxpayerId, QueryCallback callback) {
        // Posts new electronic invoice details, parsed into AddInvoiceResponse; email, title and
        // titleType always go out, taxpayerId only when non-empty. editElecInvoiceInfo changes the
        // record later by addressId.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/invoice/saveElecInvoiceInfo");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("email", email);
        data.put("title", title);
        data.put("titleType", titleType);
        if (!TextUtils.isEmpty(taxpayerId)) {
            data.put("taxpayerId", taxpayerId);
        }
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(AddInvoiceResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a code check as a JSON body of validId and validVal, with no signing and no URL
     * encoding; a JSONException is only logged and the partial body is still sent. Parsed into
     * ValidateValidValResponse.
     */
    public static void validateValidCode(int resultType, String id, String validateCode, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();

        request.setUrl("app/valid/validrandom");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("validId", id);
            jsonObject.put("validVal", validateCode);
        } catch (JSONException e) {
            Log.e(logTag, "requestValidateValidCode error; " + e);
        }
        request.setBody("json_data=" + jsonObject.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(ValidateValidValResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts changes to a registered guest as a signed, URL-encoded JSON body, parsed into
     * CheckinerResponse. It differs from addCheckiner only in adding infoId, which names the guest
     * record, and taking the owner id from originCheckerId.
     */
    public static void updateCheckiner(int resultType, String idPhoto, String idPhotoBack, String lodgerId, int checkerId,
                                       String realName, String phone, int type, int originCheckerId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("user/upCheckiner");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            // Front and back photos go under base64code1 and base64code2, each only when
            // non-empty; the ID number, when present, is sent as plain text under idNo.
            if (!TextUtils.isEmpty(idPhoto)) {
                jsonObject.put("base64code1", idPhoto);
            }
            if (!TextUtils.isEmpty(idPhotoBack)) {
                jsonObject.put("base64code2", idPhotoBack);
            }
            if (!TextUtils.isEmpty(lodgerId)) {
                jsonObject.put("idNo", lodgerId);
            }
            jsonObject.put("infoId", checkerId);
            jsonObject.put("name", realName);
            // phone is encrypted before sending, while name is sent as given.
            jsonObject.put("phone", DesCodec.encryptWithDefaultKey(phone));
            jsonObject.put("type", type);
            // originCheckerId is turned into text first, e.g. 77 becomes "77", then encrypted and
            // sent as userId.
            jsonObject.put("userId", DesCodec.encryptWithDefaultKey(originCheckerId + ""));
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("from", 3);
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));
            request.setBody("json_data=" + URLEncoder.encode(jsonObject.toString(), "UTF-8"));

        } catch (Exception e) {
            Log.e(logTag, "requestUpdateCheckiner error; " + e);
        }

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CheckinerResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);

    }

    /**
     * Posts a local file to the Qiniu upload host, parsed into UploadPhotoResponse. It is the only
     * request here that calls setAbsoluteUrl(true) and setFilePath and gives a full address
     * instead of a relative path. The token comes from the caller; getQiNiuToken is the request in
     * this class that fetches a QiniuTokenResponse.
     */
    public static void uploadToQiniu(int resultType, String filePath, String qiniuFileName, String qiniuToken, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setAbsoluteUrl(true);
        request.setFilePath(filePath);
        request.setUrl("http://upload.qiniu.com");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        // key is the file name to store under and token is the upload token; both are put without
        // checks.
        data.put("key", qiniuFileName);
        data.put("token", qiniuToken);
        // The three x: entries are fixed values sent with every upload; callers cannot change
        // them.
        data.put("x:fileDirId", -1);
        data.put("x:isPrivate", 1);
        data.put("x:remark", "图片上传");
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(UploadPhotoResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a new guest as a signed, URL-encoded JSON body, parsed into CheckinerResponse. Photos
     * and idNo are optional and left out when empty, the phone and the decimal text of userId are
     * encrypted, and name and type go in as given.
     */
    public static void addCheckiner(int resultType, String idPhoto, String idPhotoBack, String idNo, String realName,
                                    String phone, int type, int userId, QueryCallback callback) {

        QueryRequest request = new UserTypeRequest();
        request.setUrl("user/addCheckiner");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(idPhoto)) {
                jsonObject.put("base64code1", idPhoto);
            }
            if (!TextUtils.isEmpty(idPhotoBack)) {
                jsonObject.put("base64code2", idPhotoBack);
            }
            if (!TextUtils.isEmpty(idNo)) {
                jsonObject.put("idNo", idNo);
            }
            jsonObject.put("name", realName);
            jsonObject.put("phone", DesCodec.encryptWithDefaultKey(phone));
            jsonObject.put("type", type);
            jsonObject.put("userId", DesCodec.encryptWithDefaultKey(userId + ""));
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("from", 3);
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));
            request.setBody("json_data=" + URLEncoder.encode(jsonObject.toString(), "UTF-8"));

        } catch (Exception e) {
            Log.e(logTag, "requestAddCheckiner error; " + e);
        }

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CheckinerResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a tag search as a signed JSON body without URL encoding, parsed into HotCityResponse,
     * the same class getHotCities uses. city is sent under the key cname, and the raw List is
     * copied into a JSONArray holding whatever elements it has.
     */
    public static void searchTag(int resultType, String city, List cnameWayArray, String type, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("tag/searchTag");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cname", city);
            jsonObject.put("cnameWayArray", new JSONArray(cnameWayArray));
            jsonObject.put("type", type);
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("from", 3);
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));
        } catch (JSONException e) {
            Log.e(logTag, "requestSearchList error; " + e);
        }
        request.setBody("json_data=" + jsonObject.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(HotCityResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }


    /**
     * GET for buildings shown on the city map, parsed into FloorMapResponse. city, mapType and
     * both prices are always sent; screening only when non-null and each date only when non-empty.
     */
    public static void getMapBuilding(int resultType, String city, JSONObject screening, String mapType, int maxPrice,
                                      int minPrice, String endDate, String beginDate, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/room/getMapBuilding");
        request.setMethod("GET");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("city", city);
        if (screening != null) {
            data.put("screening", screening);
        }
        data.put("mapType", mapType);
        data.put("maxPrice", maxPrice);
        data.put("minPrice", minPrice);
        if (!TextUtils.isEmpty(beginDate)) {
            data.put("beginDate", beginDate);
        }

        if (!TextUtils.isEmpty(endDate)) {
            data.put("endDate", endDate);
        }

        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(FloorMapResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }


    /**
     * 搜索标签下的房间列表
     *
     * @param resultType 成功回调码
     */
    public static void searchTagRoomList(int resultType, String city, boolean flag, boolean isImmediateCheckin, int orderBy, JSONObject query, int size, int start, String coordinate, int rentType, QueryCallback callback) {
        // GET for a page of rooms under a tag, parsed into RoomListResponse. city, both booleans,
        // size, start and rentType are always sent; orderBy 0 is left out and query only goes out
        // when non-null.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/room/v3/searchTagRoomList");
        request.setMethod("GET");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("city", city);
        data.put("flag", flag);
        data.put("isImmediateCheckin", isImmediateCheckin);
        if (orderBy != 0) {
            data.put("orderBy", orderBy);
        }
        if (query != null) {
            data.put("query", query);
        }
        data.put("size", size);
        data.put("start", start);
        // Only null drops the coordinate; an empty string passes this check and is still sent.
        if (coordinate != null) {
            data.put("coordinate", coordinate);
        }
        data.put("rentType", rentType);
        request.encodeParams(data);


        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RoomListResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }


    /**
     * 验证活体照片
     */
    public static void inVivoVerification(int resultType, JSONArray data, String idNo, String name, QueryCallback callback) {
        // Posts the captured data array with the ID number and name, parsed into
        // BaseStatusResponse; the JSONArray is put into the map as is and all three values are
        // always sent.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/inVivoVerification");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("data", data);
        map.put("idNo", idNo);
        map.put("name", name);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseStatusResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a room search as a signed JSON body without URL encoding, parsed into
     * SearchRoomResponse. Each filter object is added only when non-null, while size and start
     * always go in, all before api_sign is computed.
     */
    public static void searchRooms(int resultType, JSONObject price, JSONObject roomInfo, int size, int start, JSONObject tag, JSONObject time, String userId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("room/search");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            if (price != null) {
                jsonObject.put("price", price);
            }
            if (roomInfo != null) {
                jsonObject.put("roomInfo", roomInfo);
            }
            if (tag != null) {
                jsonObject.put("tag", tag);
            }
            if (time != null) {
                jsonObject.put("time", time);
            }
            // userId is checked only for null, so an empty string is still sent and signed.
            if (userId != null) {
                jsonObject.put("userId", userId);
            }
            jsonObject.put("size", size);
            jsonObject.put("start", start);
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("from", 3);
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));
        } catch (JSONException e) {
            Log.e(logTag, "requestMoreChooseSearchRoom error; " + e);
        }
        request.setBody("json_data=" + jsonObject.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(SearchRoomResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Shortcut for callers without an image code: it passes null for imgCode and verifyCode, and
     * getVerificationCode then leaves both keys out, so only isText and phone are sent.
     */
    public static void getVerificationCodeSimple(int resultType, boolean isText, String phone, QueryCallback callback) {
        getVerificationCode(resultType, isText, phone, null, null, callback);
    }

    /**
     * Posts for a verification code, parsed into ValidCodeResponse. isText and phone are always
     * sent; imgCode and verifyCode only when non-null, so an empty string, unlike null, is still
     * sent.
     */
    public static void getVerificationCode(int resultType, boolean isText, String phone, String imgCode, String verifyCode, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();

        request.setUrl("api/user/getVerificationCode");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("isText", isText);
        data.put("phone", phone);
        if (imgCode != null) {
            data.put("imgCode", imgCode);
        }
        if (verifyCode != null) {
            data.put("verifyCode", verifyCode);
        }
        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(ValidCodeResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    public static void noOpFour(int orderId, int userId, int hotelId, int extra, QueryCallback callback) {

    }

    /**
     * GET for a page of invoice records, parsed into InvoiceRecordResponse; page and size are sent
     * as given.
     */
    public static void findInvoiceList(int resultType, int page, int size, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/invoice/findInvoiceList");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("size", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(InvoiceRecordResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    public static void noOpTwo(int orderId, int hotelId, QueryCallback callback) {

    }

    /**
     * Posts for payment parameters, parsed into AliPayResponse. checkinId 0 is left out, matching
     * requestUnionPayParam; queryAliPayResult later looks up the outcome by payNo.
     */
    public static void getAliPayParam(int resultType, int price, String orderNo, int checkinId,
                                      String systemName, int payFor, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/order/getAliPayParam");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("price", price);
        map.put("orderNo", orderNo);
        if (checkinId != 0) {
            map.put("checkinId", checkinId);
        }
        map.put("systemName", systemName);
        map.put("payFor", payFor);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(AliPayResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a cleaning order tied to a check-in, parsed into CleaningStateResponse; both values
     * are always sent. cancelCheckinClean takes the same two values and parses into BaseResponse.
     */
    public static void checkinClean(int resultType, int checkinId, String orderNo, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/checkinClean");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("checkinId", checkinId);
        map.put("orderNo", orderNo);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CleaningStateResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts for one channel hotel's details, parsed into StoreDetailResponse; the hotel id is
     * always sent and each date only when non-empty.
     */
    public static void getChannelHotelInfo(int resultType, int channelHotelId, String endDate, String startDate, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/xbedChannelHotel/getChannelHotelInfo");
        request.setMethod("POST");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("channelHotelId", channelHotelId);

        if (!TextUtils.isEmpty(endDate)) {
            data.put("endDate", endDate);
        }

        if (!TextUtils.isEmpty(startDate)) {
            data.put("startDate", startDate);
        }

        request.encodeParams(data);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(StoreDetailResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Same signed body as requestAdvert on a different path, parsed into the same AdvertResponse
     * class.
     */
    public static void requestStoryList(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("advert/story");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("from", 3);
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));
        } catch (JSONException e) {
            Log.e(logTag, "requestStoryList error; " + e);
        }
        request.setBody("json_data=" + jsonObject.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(AdvertResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET parsed into UserResponse; both arguments are always sent.
     */
    public static void findCheckinPerson(int resultType, String idCard, int checkInfoId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/userInfo/findCheckinPerson");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", idCard);
        map.put("isPrivate", checkInfoId);
        request.encodeParams(map);


        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(UserResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with the phone number alone, parsed into RegisterResponse; phone is put without an empty
     * check.
     */
    public static void isRegister(int resultType, String phone, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/user/isRegister");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RegisterResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts for a channel room price, parsed into QueryStorePriceResponse. beginDate is sent as
     * startDate and roomNum as roomCount, all four values unconditionally.
     */
    public static void getTotalPrice(int resultType, String beginDate, String endDate, int roomTypeId, int roomNum,
                                     QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/xbedChannelHotel/getTotalPrice");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startDate", beginDate);
        map.put("endDate", endDate);
        map.put("roomTypeId", roomTypeId);
        map.put("roomCount", roomNum);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(QueryStorePriceResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts both ID card images with type, parsed into CheckIdCardResponse; none is checked, so a
     * missing side is still put into the map as null.
     */
    public static void ocrIdCard(int resultType, String backImg, String frontImg, int type, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/ocrIDCard");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("backImg", backImg);
        map.put("frontImg", frontImg);
        map.put("type", type);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CheckIdCardResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * PUT submitting identity details, parsed into BaseResponse. The image URL goes under
     * holdImage only when non-null; idNo, infoId and name are always sent.
     */
    public static void submitCheck(int resultType, String idNo, String imageUrl, int infoId, String name, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/userInfo/submitCheck");
        request.setMethod("PUT");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("idNo", idNo);
        if (imageUrl != null) {
            map.put("holdImage", imageUrl);
        }
        map.put("infoId", infoId);
        map.put("name", name);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts phone and password with source 3, parsed into LoginResponse; logout sends the same
     * source constant.
     */
    public static void login(int resultType, String phone, String password, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();

        request.setUrl("api/user/v2/login");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("password", password);
        map.put("phone", phone);
        map.put("source", 3);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(LoginResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET listing check-ins for a command, parsed into OrderCheckInResponse as checkinList is; all
     * three values are always sent, unlike createOrder, which drops empty command fields.
     */
    public static void checkinListByCommand(int resultType, String command, String commandName, String commandPhone, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/command/checkinList");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("command", command);
        map.put("commandName", commandName);
        map.put("commandPhone", commandPhone);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(OrderCheckInResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 重点推荐
     *
     * @param resultType  成功
     * @param rentType    整租：1，合租：2     3日租：12，月租：13     必填
     * @param currentPage 当前页码       选填
     * @param size        每页显示数量       选填
     * @param callback    页面传递过来的回调
     */
    public static void recommendRoomList(int resultType, int rentType, int currentPage, int size, QueryCallback callback) {
        // GET for a page of featured rooms, parsed into RentListResponse; currentPage is sent
        // under the key page and all three values always go out.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/app/getHomePage/v3/recommendRoom");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("rentType", rentType);
        map.put("size", size);
        map.put("page", currentPage);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RentListResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for a page of account value entries, parsed into XdollarResponse, the same class
     * getAcctDetail uses on a different path.
     */
    public static void getAcctValueDetail(int resultType, int page, int size, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/account/getAcctValueDetail");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("size", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(XdollarResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 删除收件人
     */
    public static void delReceiver(int resultType, int addressId, QueryCallback callback) {
        // DELETE removing one recipient record by addressId, parsed into BaseResponse.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/invoice/delReceiver");
        request.setMethod("DELETE");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("addressId", addressId);
        request.encodeParams(map);
        request.setBody("json_data=" + map.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 取消保洁
     */
    public static void cancelCheckinClean(int resultType, int checkinId, String orderNo, QueryCallback callback) {
        // Posts the same checkinId and orderNo that checkinClean takes, on its own path, parsed
        // into BaseResponse.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/cancleCheckinClean");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("checkinId", checkinId);
        map.put("orderNo", orderNo);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a room type id with both dates, parsed into StoreRoomDetailResponse; the dates are
     * sent even when null or empty.
     */
    public static void getRoomTypeInfo(int resultType, int roomTypeId, String startDate, String endDate, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/xbedChannelHotel/getRoomTypeInfo");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("roomTypeId", roomTypeId);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(StoreRoomDetailResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts the signed body with only api_key and from, parsed into RoomServiceResponse; it has
     * the same shape as requestAdvert.
     */
    public static void requestRoomFacility(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("room/serviceList");
        request.setMethod("POST");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("from", 3);
            jsonObject.put("api_sign", ClickUtils.sign(jsonObject));
        } catch (JSONException e) {
            Log.e(logTag, "requestRoomFacility error; " + e);
        }
        request.setBody("json_data=" + jsonObject.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RoomServiceResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts the sign string under the key valid, parsed into BaseResponse.
     */
    public static void unionValidZSign(int resultType, String sign, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/unionValidZSign");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("valid", sign);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts for channel room availability by room type and dates, parsed into RoomCountResponse;
     * all three values go out unconditionally.
     */
    public static void getRoomCount(int resultType, String beginDate, String endDate, int roomTypeId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/xbedChannelHotel/getRoomCount");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("endDate", beginDate);
        map.put("startDate", endDate);
        map.put("roomTypeId", roomTypeId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RoomCountResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET searching tags by keyword, parsed into SearchResultResponse; tagTypeName is always the
     * fixed text room.
     */
    public static void searchMoreSubAllTag(int resultType, String city, String keyword, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/tagApi/searchMoreSubAllTag");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("city", city);
        map.put("keyword", keyword);
        map.put("tagTypeName", "room");
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(SearchResultResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 获取订单列表
     * @param resultType      成功码
     * @param type            0: 所有  1:待支付  2:已预定 3:待入住 4:已入住 5:已完成 6:已取消  7：取消待审核
     * @param currentPage     当前页码
     * @param size            每页显示数量
     * @param callback        页面传递过来的回调
     */
    public static void checkinList(int resultType, int type, int currentPage, int size, QueryCallback callback) {
        // GET for a page of the user's check-ins filtered by type, parsed into
        // OrderCheckInResponse; currentPage is sent under the key page.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/order/checkinList");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("page", currentPage);
        map.put("size", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(OrderCheckInResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Same shape as getAcctValueDetail on a different path; both parse into XdollarResponse.
     */
    public static void getAcctDetail(int resultType, int page, int size, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/account/getAcctDetail");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("size", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(XdollarResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * DELETE removing the electronic invoice record named by addressId, parsed into BaseResponse.
     */
    public static void delElecInvoiceInfo(int resultType, int addressId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/invoice/delElecInvoiceInfo");
        request.setMethod("DELETE");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("addressId", addressId);
        request.encodeParams(map);
        request.setBody("json_data=" + map.toString());

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with no parameters, parsed into HomePageResponse; the map stays empty but still goes
     * through encodeParams like the other map-based requests.
     */
    public static void getHomePage(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/app/getHomePage");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(HomePageResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts the payment number returned by a payment flow to read its outcome, parsed into
     * AliPayResultResponse.
     */
    public static void queryAliPayResult(int resultType, String payNo, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/order/queryAliPayResult");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("payNo", payNo);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(AliPayResultResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for update information, parsed into VersionResponse. channel, systemName and type are
     * fixed here; only macAddress and versionNo come from the caller.
     */
    public static void findVersion(int resultType, String macAddress, String versionNo, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/app/findVersion");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("channel", 1);
        map.put("macAddress", macAddress);
        map.put("systemName", "AndroidXbedApp");
        map.put("type", 1);
        map.put("versionNo", versionNo);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(VersionResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * @param resultType 成功码
     * @param id         房间id
     * @param type       0：取消收藏    1：收藏
     * @param callback
     */
    public static void collectRoom(int resultType, int id, int type, int rentType, QueryCallback callback) {
        // Posts a favourite toggle for a room, parsed into CollectRoomResponse; id is sent under
        // roomId, and type with rentType are always included.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/user/collectRoom");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("roomId", id);
        map.put("type", type);
        map.put("rentType", rentType);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CollectRoomResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for a page of check-ins waiting for a review, parsed into waitEvaluateResponse.
     */
    public static void waitEvaluate(int resultType, int currentPage, int size, QueryCallback callback) {
        // Sets the application-wide unevaluated-check flag before the request is even built; it is
        // set on every call and nothing in this class clears it.
        AppApplication.getInstance().setCheckingUnEvaluate(true);
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/order/waitEvaluate");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", currentPage);
        map.put("size", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(waitEvaluateResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for one check-in's details, parsed into OrderDetailResponse, the same class
     * requestCheckin and getPackageCheckinOrderInfo use.
     */
    public static void getCheckinOrderInfo(int resultType, int checkinId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/order/v4/checkinOrderInfo");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("checkinId", checkinId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(OrderDetailResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with no parameters, parsed into InvoiceResponse.
     */
    public static void getInvoiceInfo(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/v2/invoice/info");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(InvoiceResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET sending orderNo, parsed into LongRentCleanOrderResponse.
     */
    public static void getLongRentCleanOrder(int resultType, String orderNo, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/unionValidZSign");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderNo", orderNo);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(LongRentCleanOrderResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for a page of room comments, parsed into RoomCommentListResponse; all three values are
     * always sent.
     */
    public static void getRoomComments(int resultType, int currentPage, int hotelId, int size, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/room/comment");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", currentPage);
        map.put("roomId", hotelId);
        map.put("size", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RoomCommentListResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 获取可开发票订单列表
     *
     * @param resultType  成功码
     * @param currentPage 当前页码
     * @param size        每页显示数量
     * @param callback    页面传递过来的回调
     */
    public static void canInvoiceOrderList(int resultType, int currentPage, int size, QueryCallback callback) {
        // GET for a page of orders that can still be invoiced, parsed into OrderResponse;
        // currentPage is sent under the key page.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/canInvoiceOrderList");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", currentPage);
        map.put("size", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(OrderResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 处理checkin订单 / 修改状态
     *
     * @param resultType 成功码
     * @param orderId    订单id
     * @param callback   页面传递过来的回调
     */
    public static void handleCheckin(int resultType, int orderId, QueryCallback callback) {
        // PUT sending the argument under the key checkinId, parsed into HandleCheckinResponse;
        // checkinV2 sends the same key on its own path and parses into CheckInAndPayResponse.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/checkin");
        request.setMethod("PUT");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("checkinId", orderId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(HandleCheckinResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with no parameters, parsed into RecommendResponse.
     */
    public static void getRecommendList(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/app/getHomePage/v3/recommend");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RecommendResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for a package order's details by orderNo, parsed into the same OrderDetailResponse as
     * getCheckinOrderInfo.
     */
    public static void getPackageCheckinOrderInfo(int resultType, String orderNo, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/order/package/checkinOrderInfo");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderNo", orderNo);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(OrderDetailResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a page request for channel room ratings, parsed into StoreRoomCommentListResponse;
     * roomId goes out as roomTypeId and size as pageSize.
     */
    public static void getRatingList(int resultType, int page, int roomId, int size, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/xbedChannelHotel/getRatingList");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("roomTypeId", roomId);
        map.put("pageSize", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(StoreRoomCommentListResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 收藏酒店
     *
     * @param resultType  成功码
     * @param hotelId     酒店id
     * @param type        0: 取消收藏  1：收藏
     * @param callback    页面传递过来的回调
     */
    public static void collectChain(int resultType, int hotelId, int type, QueryCallback callback) {
        // Posts a favourite toggle for a hotel, parsed into CollectStoreResponse; hotelId is sent
        // under chainId.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/user/collectChain");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("chainId", hotelId);
        map.put("type", type);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CollectStoreResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * PUT with checkinId alone, parsed into CheckInAndPayResponse.
     */
    public static void checkinV2(int resultType, int checkinId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/order/checkinV2");
        request.setMethod("PUT");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("checkinId", checkinId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CheckInAndPayResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 待评价标识
     *
     * @param resultType 成功码
     * @param callback   页面传递过来的回调
     */
    public static void waitEvaluateFlag(int resultType, QueryCallback callback) {
        // GET with no parameters, parsed into HaveUnEvaluateResponse; unlike waitEvaluate it
        // leaves the application flag untouched.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/order/waitEvaluateFlag");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(HaveUnEvaluateResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * PUT redeeming a code, parsed into ExchangeCouponResponse; the code is sent without an empty
     * check.
     */
    public static void exchangePreferentialCode(int resultType, String code, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/activity/getPreferentialCode");
        request.setMethod("PUT");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(ExchangeCouponResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * PUT ending a stay for a check-in and room, parsed into RoomEvaluationResponse, the same
     * class getRoomComment uses.
     */
    public static void checkout(int resultType, int checkinId, int roomId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/checkout");
        request.setMethod("PUT");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("checkinId", checkinId);
        map.put("roomId", roomId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RoomEvaluationResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with roomId alone, parsed into RoomStatusResponse, which getRoomPriceCalendar also uses.
     */
    public static void getThreeMonthRoomsStatus(int resultType, int roomId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/room/get3MonthRoomsStatus");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("roomId", roomId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RoomStatusResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with no parameters, parsed into HotCityResponse, the class searchTag also uses.
     */
    public static void getHotCities(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/tagApi/getHotCities");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(HotCityResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 更新用户信息
     *
     * @param resultType 成功码
     */
    public static void updateUserInfo(int resultType, String headImage, QueryCallback callback) {
        // PUT with only headImage, parsed into BaseResponse; the value is sent without a null
        // check.
        QueryRequest request = new UserTypeRequest();

        request.setUrl("api/auth/user/updateUserInfo");
        request.setMethod("PUT");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("headImage", headImage);
        request.encodeParams(map);
        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for a page of favourite rooms, parsed into CollectionListResponse.
     */
    public static void getCollectRooms(int resultType, int currentPage, int size, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/user/v4/getCollectRooms");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", currentPage);
        map.put("size", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CollectionListResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts a room type id, parsed into RoomStatusResponse, the same class
     * getThreeMonthRoomsStatus uses.
     */
    public static void getRoomPriceCalendar(int resultType, int roomTypeId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/xbedChannelHotel/getRoomPriceCalendar");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("roomTypeId", roomTypeId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RoomStatusResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * POST with an empty parameter map, parsed into BaseResponse; getAllMsgRecords reads the
     * records this call acts on.
     */
    public static void clearMsgRecords(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/msgNotify/clearRecords");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET ending the session, parsed into BaseResponse. source 3 is always sent, matching login.
     */
    public static void logout(int resultType, String clientId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/user/v2/logout");
        request.setMethod("GET");
        Map<String, Object> map = new HashMap<String, Object>();

        // The push client id and its fixed type text android are added together or not at all: a
        // non-empty clientId sends both keys, while a null or empty one sends neither.
        if (StringUtil.isEmpty(clientId) == false) {
            map.put("getuiClientId", clientId);
            map.put("getuiClientType", "android");
        }
        map.put("source", 3);

        request.encodeParams(map);
        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for a page of favourite hotels, parsed into StoreCollectionListResponse.
     */
    public static void getUserCollectChain(int resultType, int currentPage, int size, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/user/getUserCollectChain");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", currentPage);
        map.put("size", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(StoreCollectionListResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with checkinId alone, parsed into OverStayResponse.
     */
    public static void verifyOverstay(int resultType, int checkinId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/verifyOverstay");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("checkinId", checkinId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(OverStayResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 获取可用优惠券卡
     */
    public static void getCouponCardList(int resultType, QueryCallback callback) {
        // GET with no parameters, parsed into the same CouponResponse class as getCouponCards.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/couponCard/getCouponCardList");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CouponResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * PUT storing the push client id, parsed into BaseResponse; unlike logout, the id is always
     * sent, even when null or empty.
     */
    public static void updateClientId(int resultType, String clientId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/user/clientId");
        request.setMethod("PUT");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("clientId", clientId);
        request.encodeParams(map);
        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for a page of notification records, parsed into NewsListResponse.
     */
    public static void getAllMsgRecords(int resultType, int currentPage, int size, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/msgNotify/allRecords");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", currentPage);
        map.put("size", size);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(NewsListResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * PUT with checkinInfoId alone, parsed into CancelOverStayOrderResponse.
     */
    public static void cancelCheckinInfoOrder(int resultType, int checkinInfoId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/cancelCheckinInfoOrder");
        request.setMethod("PUT");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("checkinInfoId", checkinInfoId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(CancelOverStayOrderResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with no parameters, parsed into IDStateResponse.
     */
    public static void getAuthentication(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/order/authentication");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(IDStateResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * 删除入住人
     * @param resultType  成功码
     * @param checkinPersonId    入住列表id
     * @param infoId      入住人信息id
     * @param callback    页面传递过来的回调
     */
    public static void delCheckinPerson(int resultType, int checkinPersonId, int infoId, QueryCallback callback) {
        // DELETE sending checkinPersonId under the key id together with infoId, parsed into
        // BaseResponse.
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/userInfo/delCheckinPerson");
        request.setMethod("DELETE");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", checkinPersonId);
        map.put("infoId", infoId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(BaseResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for an upload token, parsed into QiniuTokenResponse; the isPrivate value is passed
     * through unchecked.
     */
    public static void getQiNiuToken(int resultType, int isPrivate, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/material/getQiNiuToken");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("isPrivate", isPrivate);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(QiniuTokenResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with no parameters, parsed into LoginUserResponse.
     */
    public static void getHomePageInfo(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/personal/getHomePageInfo");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(LoginUserResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET for the review of one check-in and room, parsed into RoomEvaluationResponse.
     */
    public static void getRoomComment(int resultType, int checkinId, int roomId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/comment/v4/roomComment");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("checkinId", checkinId);
        map.put("roomId", roomId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(RoomEvaluationResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * Posts roomId alone, parsed into LockOnlineResponse.
     */
    public static void canResetPwd(int resultType, int roomId, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("/api/auth/lock/canResetPwd");
        request.setMethod("POST");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("roomId", roomId);
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(LockOnlineResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with no parameters, parsed into StateResponse.
     */
    public static void canVerify(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/auth/canVerify");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(StateResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with no parameters, parsed into ValidCodeResponse, the class getVerificationCode also
     * uses.
     */
    public static void getImageVerifyCode(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/order/imageVerifyCode");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(ValidCodeResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }

    /**
     * GET with no parameters, parsed into ConfigImagesResponse.
     */
    public static void getAppUISetting(int resultType, QueryCallback callback) {
        QueryRequest request = new UserTypeRequest();
        request.setUrl("api/app/getAppUISetting");
        request.setMethod("GET");

        Map<String, Object> map = new HashMap<String, Object>();
        request.encodeParams(map);

        QueryResult result = new JsonResult();
        result.setCallback(callback);
        result.setDataClass(ConfigImagesResponse.class);
        result.setText("jsonObject");
        result.setResultType(resultType);
        QueryTask task = new QueryTask(request, result);
        task.execute(0);
    }
}
