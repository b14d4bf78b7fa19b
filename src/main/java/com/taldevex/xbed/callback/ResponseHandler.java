/*
 * Turns each finished query, delivered as a QueryResult, into calls on protected hook methods,
 * nearly all empty, that subclasses override. onResult splits on status: status 1 is checked for
 * the invalid-token code and for 50000000, then passed to handleResponse, while any other status
 * goes to handleRequestError with a connectivity-dependent message. handleResponse casts the
 * payload to the response class tied to the result type and picks a success, special-code or
 * failure hook from its retCode. handleRequestError calls that type's failure hook instead.
 * Besides the hooks, the handler acts through the Context it was built with and flags on the
 * AppApplication singleton.
 */
package com.taldevex.xbed.callback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.AddInvoiceResponse;
import com.taldevex.xbed.bean.AliPayInfo;
import com.taldevex.xbed.bean.AliPayResponse;
import com.taldevex.xbed.bean.AliPayResultResponse;
import com.taldevex.xbed.bean.BaseResponse;
import com.taldevex.xbed.bean.BaseStatusResponse;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.CancelOrderResponse;
import com.taldevex.xbed.bean.CancelOverStayOrderResponse;
import com.taldevex.xbed.bean.CheckIdCardInfo;
import com.taldevex.xbed.bean.CheckIdCardResponse;
import com.taldevex.xbed.bean.CheckInAndPayResponse;
import com.taldevex.xbed.bean.CheckInvoiceInfo;
import com.taldevex.xbed.bean.CheckinerInfo;
import com.taldevex.xbed.bean.CheckinerResponse;
import com.taldevex.xbed.bean.CleanOrder;
import com.taldevex.xbed.bean.CleanOrderResponse;
import com.taldevex.xbed.bean.CleaningStateInfo;
import com.taldevex.xbed.bean.CleaningStateResponse;
import com.taldevex.xbed.bean.CollectRoomResponse;
import com.taldevex.xbed.bean.CollectStoreResponse;
import com.taldevex.xbed.bean.CollectionListInfo;
import com.taldevex.xbed.bean.CollectionListResponse;
import com.taldevex.xbed.bean.ConfigImagesInfo;
import com.taldevex.xbed.bean.ConfigImagesResponse;
import com.taldevex.xbed.bean.Content;
import com.taldevex.xbed.bean.CouponData;
import com.taldevex.xbed.bean.CouponResponse;
import com.taldevex.xbed.bean.EvaluatedInfo;
import com.taldevex.xbed.bean.ExchangeCouponResponse;
import com.taldevex.xbed.bean.ExtendOrderResponse;
import com.taldevex.xbed.bean.FloorMapInfo;
import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.FloorMapResponse;
import com.taldevex.xbed.bean.GenOrderInfo;
import com.taldevex.xbed.bean.GenOrderResponse;
import com.taldevex.xbed.bean.GenStoreOrderResponse;
import com.taldevex.xbed.bean.HandleCheckinInfo;
import com.taldevex.xbed.bean.HandleCheckinResponse;
import com.taldevex.xbed.bean.HaveUnEvaluateResponse;
import com.taldevex.xbed.bean.HomePageInfo;
import com.taldevex.xbed.bean.HomePageResponse;
import com.taldevex.xbed.bean.HotCityListInfo;
import com.taldevex.xbed.bean.HotCityResponse;
import com.taldevex.xbed.bean.IDStateInfo;
import com.taldevex.xbed.bean.IDStateResponse;
import com.taldevex.xbed.bean.ImageVerifyCodeInfo;
import com.taldevex.xbed.bean.InvoiceDetailInfo;
import com.taldevex.xbed.bean.InvoiceInfo;
import com.taldevex.xbed.bean.InvoiceRecordInfo;
import com.taldevex.xbed.bean.InvoiceRecordResponse;
import com.taldevex.xbed.bean.InvoiceResponse;
import com.taldevex.xbed.bean.LockOnlineResponse;
import com.taldevex.xbed.bean.LodgerInfo;
import com.taldevex.xbed.bean.LoginResponse;
import com.taldevex.xbed.bean.LoginUserResponse;
import com.taldevex.xbed.bean.LongRentCleanOrderInfo;
import com.taldevex.xbed.bean.LongRentCleanOrderResponse;
import com.taldevex.xbed.bean.MapRoomListResponse;
import com.taldevex.xbed.bean.MaterialBase;
import com.taldevex.xbed.bean.NearBuildingResponse;
import com.taldevex.xbed.bean.NearRoomData;
import com.taldevex.xbed.bean.NearRoomResponse;
import com.taldevex.xbed.bean.NewsInfo;
import com.taldevex.xbed.bean.NewsListResponse;
import com.taldevex.xbed.bean.OrderCheckInResponse;
import com.taldevex.xbed.bean.OrderCheckListInfo;
import com.taldevex.xbed.bean.OrderCheckinerInfo;
import com.taldevex.xbed.bean.OrderDetailInfo;
import com.taldevex.xbed.bean.OrderDetailResponse;
import com.taldevex.xbed.bean.OrderListInfo;
import com.taldevex.xbed.bean.OrderResponse;
import com.taldevex.xbed.bean.OverStayResponse;
import com.taldevex.xbed.bean.QiniuTokenResponse;
import com.taldevex.xbed.bean.QueryPriceInfo;
import com.taldevex.xbed.bean.QueryPriceResponse;
import com.taldevex.xbed.bean.QueryStorePriceInfo;
import com.taldevex.xbed.bean.QueryStorePriceResponse;
import com.taldevex.xbed.bean.RecommendInfo;
import com.taldevex.xbed.bean.RecommendResponse;
import com.taldevex.xbed.bean.RegisterResponse;
import com.taldevex.xbed.bean.RentListInfo;
import com.taldevex.xbed.bean.RentListResponse;
import com.taldevex.xbed.bean.ResetPasswordIndentifyingCodeResponse;
import com.taldevex.xbed.bean.ResetPasswordResponse;
import com.taldevex.xbed.bean.RoomCommentListInfo;
import com.taldevex.xbed.bean.RoomCommentListResponse;
import com.taldevex.xbed.bean.RoomCountInfo;
import com.taldevex.xbed.bean.RoomCountResponse;
import com.taldevex.xbed.bean.RoomDetailInfo;
import com.taldevex.xbed.bean.RoomDetailResponse;
import com.taldevex.xbed.bean.RoomEvaluationInfo;
import com.taldevex.xbed.bean.RoomEvaluationResponse;
import com.taldevex.xbed.bean.RoomFacility;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.bean.RoomListInfo;
import com.taldevex.xbed.bean.RoomListResponse;
import com.taldevex.xbed.bean.RoomServiceResponse;
import com.taldevex.xbed.bean.RoomStatusResponse;
import com.taldevex.xbed.bean.SearchResultInfo;
import com.taldevex.xbed.bean.SearchResultResponse;
import com.taldevex.xbed.bean.SearchRoomResponse;
import com.taldevex.xbed.bean.SearchRoomResultInfo;
import com.taldevex.xbed.bean.StateResponse;
import com.taldevex.xbed.bean.StoreCollectionListInfo;
import com.taldevex.xbed.bean.StoreCollectionListResponse;
import com.taldevex.xbed.bean.StoreDetailInfo;
import com.taldevex.xbed.bean.StoreDetailResponse;
import com.taldevex.xbed.bean.StoreRoomCommentList;
import com.taldevex.xbed.bean.StoreRoomCommentListResponse;
import com.taldevex.xbed.bean.StoreRoomDetailInfo;
import com.taldevex.xbed.bean.StoreRoomDetailResponse;
import com.taldevex.xbed.bean.StoreRoomListInfo;
import com.taldevex.xbed.bean.StoreRoomListResponse;
import com.taldevex.xbed.bean.SubmitRoomCommentResponse;
import com.taldevex.xbed.bean.UnionPayInfo;
import com.taldevex.xbed.bean.UnionPayResponse;
import com.taldevex.xbed.bean.UploadPhotoResponse;
import com.taldevex.xbed.bean.UserInfo;
import com.taldevex.xbed.bean.UserResponse;
import com.taldevex.xbed.bean.ValidCodeResponse;
import com.taldevex.xbed.bean.VersionInfo;
import com.taldevex.xbed.bean.VersionResponse;
import com.taldevex.xbed.bean.WechatPayInfo;
import com.taldevex.xbed.bean.WechatPayResponse;
import com.taldevex.xbed.bean.XdollarInfo;
import com.taldevex.xbed.bean.XdollarResponse;
import com.taldevex.xbed.bean.waitEvaluateResponse;
import com.taldevex.xbed.query.QueryCallback;
import com.taldevex.xbed.query.request.QueryResult;
import com.taldevex.xbed.ui.InvalidTokenActivity;
import com.taldevex.xbed.ui.SystemUpdateActivity;
import com.taldevex.xbed.ui.UnEvaluateDialogActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.SessionUtils;
import com.taldevex.xbed.utils.StringUtil;

import java.util.List;

/**
 * Dispatch depends only on result.getResultType(), so one subclass can serve several request types
 * by overriding the matching hooks. Because almost every default body is empty, a type whose hooks
 * are not overridden produces no visible effect at all, neither on success nor on failure.
 */
public class ResponseHandler implements QueryCallback {
    private static final String TAG = ResponseHandler.class.getSimpleName();
    /**
     * Used on every result that needs UI or system work: dismissing and showing dialogs, reading
     * the network error strings, sending broadcasts and starting activities. It must therefore
     * still be usable whenever a result can arrive.
     */
    private Context context;

    public ResponseHandler(Context context) {
        this.context = context;
    }

    /**
     * Only dismisses the loading dialog. Session data is cleared separately by
     * SessionUtils.logout() in the invalid-token branch of onResult. onLogoutWithAlert also calls
     * this before showing its alert.
     */
    private void clearLoginState() {
        DialogHelper.dismissLoadingDialog(context);
    }

    /**
     * Maps a result type to its failure hook. A null or empty msg is replaced by a fixed fallback
     * text, so hooks never get an empty message from here. Several types share a hook: 54 and 72
     * go to onCouponFailed, 57 and 291 to onGenOrderFailed, 149 to onFailure70, 150 to
     * onFailure85, 82 and 272 to onValidCodeFailed(true, ...), 121 and 273 to
     * onValidCodeFailed(false, ...). Types with no case here, such as 263, get no failure hook
     * from this path.
     */
    private void handleRequestError(QueryResult result, String resMsg) {
        if (StringUtil.isEmpty(resMsg)) {
            resMsg = "未知错误，后台返回的msg为空";
        }
        switch (result.getResultType()) {
            case 2:
                onFailure2(resMsg);
                break;
            case 3:
                onFailure3(resMsg);
                break;
            // Type 4 failures reach onLoginFailed on both paths. On the handleResponse path, type
            // 256 failures also arrive there, while this path sends them to onRegisterFailed.
            case 4:
                onLoginFailed(resMsg);
                break;
            case 5:
                onFailure5(resMsg);
                break;
            case 6:
                onFailure6(resMsg);
                break;
            case 8:
                onCheckinFailed(resMsg);
                break;
            case 9:
                onFailure9(resMsg);
                break;
            case 16:
                onEvaluationInfoFailed(resMsg);
                break;
            case 17:
                onCleaningStateFailed(resMsg);
                break;
            case 18:
                onFailure18(resMsg);
                break;
            case 19:
                onFailure19(resMsg);
                break;
            case 21:
                onBaseFailed21(resMsg);
                break;
            case 25:
                onRoomDetailFailed(resMsg);
                break;
            case 32:
            case 81:
                onNearRoomFailed(resMsg);
                break;
            case 33:
                onRoomStatusFailed(resMsg);
                break;
            case 34:
                onFailure34(resMsg);
                break;
            case 35:
                onCheckinerFailed(resMsg);
                break;
            case 36:
                onCheckinerListFailed(resMsg);
                break;
            case 37:
                onRoomServiceFailed(resMsg);
                break;
            case 38:
                onSearchRoomFailed(resMsg);
                break;
            case 39:
                onHotCityFailed(resMsg);
                break;
            case 40:
                onFailure40(resMsg);
                break;
            case 41:
                onOrderCheckInFailed(resMsg);
                break;
            case 48:
                onOrderDetailFailed(resMsg);
                break;
            case 49:
                onFailure49(resMsg);
                break;
            case 50:
                onFailure50(resMsg);
                break;
            case 51:
                onInvoiceAddFailed(resMsg);
                break;
            case 52:
                onQueryPriceFailed(resMsg);
                break;
            case 53:
                onFailure53(resMsg);
                break;
            case 54:
                onCouponFailed(resMsg);
                break;
            case 56:
                onWechatPayFailed(resMsg);
                break;
            case 57:
                onGenOrderFailed(resMsg);
                break;
            case 64:
                onUnionPayFailed(resMsg);
                break;
            case 65:
                onFailure65(resMsg);
                break;
            case 66:
                onFailure66(resMsg);
                break;
            case 67:
                onFailure67(resMsg);
                break;
            case 68:
                onOverStayFailed(resMsg);
                break;
            case 69:
                onExtendOrderFailed(resMsg);
                break;
            case 70:
                onFailure70(resMsg);
                break;
            case 71:
                onFailure71(resMsg);
                break;
            case 72:
                onCouponFailed(resMsg);
                break;
            case 73:
                onXdollarFailed(resMsg);
                break;
            case 80:
                onFailure80(resMsg);
                break;
            case 82:
                onValidCodeFailed(true, resMsg);
                break;
            case 83:
                onHomePageFailed(resMsg);
                break;
            case 84:
                onInvoiceFailed(resMsg);
                break;
            case 85:
                onFailure85(resMsg);
                break;
            case 86:
                onInvoiceRecordFailed(resMsg);
                break;
            case 87:
                onXdollarInfoFailed(resMsg);
                break;
            case 88:
                onRoomListFailed(resMsg);
                break;
            case 89:
                onSearchResultFailed(resMsg);
                break;
            case 96:
                onCollectRoomFailed(resMsg);
                break;
            case 97:
                onCancelOrderFailed(resMsg);
                break;
            case 98:
                onFailure98(resMsg);
                break;
            case 99:
                onCollectionListFailed(resMsg);
                break;
            case 100:
                onExchangeCouponFailed(resMsg);
                break;
            case 101:
                onFailure101(resMsg);
                break;
            case 102:
                onFailure102(resMsg);
                break;
            case 103:
                onFailure103(resMsg);
                break;
            case 104:
                onUploadPhotoFailed(resMsg);
                break;
            case 105:
                onFailure105(resMsg);
                break;
            case 112:
                onFailure112(resMsg);
                break;
            case 113:
                onFailure113(resMsg);
                break;
            case 114:
                onFailure114(resMsg);
                break;
            case 115:
                onFailure115(resMsg);
                break;
            case 116:
                onFailure116(resMsg);
                break;
            case 117:
                // This path has no status payload, so the lock argument is null here. On the
                // handleResponse path it carries the response's Boolean data, so overrides must
                // accept both.
                onBaseStatusFailed(null, resMsg);
                break;
            case 118:
                // Type 118 ends in onLogoutWithAlert on every unsuccessful outcome, including
                // network failures reaching this path. With the default hook, that means the
                // loading dialog is dismissed and a confirm dialog shows the message.
                onLogoutWithAlert(resMsg);
                break;
            case 119:
                onFailure119(resMsg);
                break;
            case 120:
                onFailure120(resMsg);
                break;
            case 121:
                onValidCodeFailed(false, resMsg);
                break;
            case 128:
                onFailure128(resMsg);
                break;
            case 129:
                onClientIdUploadFailed(resMsg);
                break;
            case 130:
                onOrderFailed(resMsg);
                break;
            case 131:
                onRoomEvaluationFailed(resMsg);
                break;
            case 132:
                onRoomCommentSubmitFailed(resMsg);
                break;
            case 133:
                onRoomCommentListFailed(resMsg);
                break;
            case 134:
                onConfigImagesFailed(resMsg);
                break;
            case 135:
                onOrderCallbackFailed(resMsg);
                break;
            case 136:
                onCheckIdCardFailed(resMsg);
                break;
            case 144:
                Log.v("消息失败", resMsg);
                onNewsListFailed(resMsg);
                break;
            case 145:
                Log.v("消息失败", resMsg);
                onFailure145(resMsg);
                break;
            case 146:
                onLongRentCleanFailed(resMsg);
                break;
            case 147:
                onFailure147(resMsg);
                break;
            case 148:
                onInvoiceBindFailed(resMsg);
                break;
            case 149:
                onFailure70(resMsg);
                break;
            case 150:
                onFailure85(resMsg);
                break;
            case 151:
                onCancelOverStayFailed(resMsg);
                break;
            case 152:
                onRentListFailed(resMsg);
                break;
            case 153:
                onRecommendFailed(resMsg);
                break;
            // Register failures use onRegisterFailed only on this path. handleResponse sends a
            // false register status to onLoginFailed instead.
            case 256:
                onRegisterFailed(resMsg);
                break;
            case 257:
                onFloorMapFailed(resMsg);
                break;
            case 258:
                onMapRoomListFailed(resMsg);
                break;
            case 259:
                onNearBuildingFailed(resMsg);
                break;
            case 260:
                onAliPayFailed(resMsg);
                break;
            case 261:
                // No hook runs for type 261. Only the application's checking flag is cleared, the
                // same step handleResponse takes when there is nothing to show. So the flag ends
                // false on every outcome except the one that opens the dialog.
                AppApplication.getInstance().setCheckingUnEvaluate(false);
                break;
            case 262:
                onSubmitCommentFailed(resMsg);
                break;
            case 264:
                onAliPayResultFailed(resMsg);
                break;
            case 265:
                onLockOnlineFailed(resMsg);
                break;
            // On the handleResponse path, failures of types 272 and 273 go to onResetCodeFailed
            // rather than onValidCodeFailed. A subclass handling both paths must override both
            // hooks.
            case 272:
                onValidCodeFailed(true, resMsg);
                break;
            case 273:
                onValidCodeFailed(false, resMsg);
                break;
            case 274:
                onResetPasswordFailed(resMsg);
                break;
            case 275:
                onCheckInAndPayFailed(resMsg);
                break;
            case 276:
                onStoreDetailFailed(resMsg);
                break;
            case 277:
                onStoreRoomDetailFailed(resMsg);
                break;
            case 278:
                onRoomCountFailed(resMsg);
                break;
            case 279:
                onStoreRoomStatusFailed(resMsg);
                break;
            case 281:
                onStoreRoomCommentsFailed(resMsg);
                break;
            case 280:
                onStoreRoomListFailed(resMsg);
                break;
            case 288:
                onQueryStorePriceFailed(resMsg);
                break;
            case 289:
                onStoreCollectionFailed(resMsg);
                break;
            case 290:
                onCollectStoreFailed(resMsg);
                break;
            case 291:
                onGenOrderFailed(resMsg);
                break;
            default:
                break;
        }
    }

    private void showToast(CharSequence msg) {
        ClickUtils.showToast(context, msg);
    }

    // 21020000 is the success code returned by the server
    private void handleResponse(QueryResult result) {
        // Empty data is routed to the failure path with a fixed message, so the type's failure
        // hook still fires instead of a cast on null.
        if (result.getData() == null || result.getData() == "") {
            handleRequestError(result, "retObj == null");
            return;
        }

        switch (result.getResultType()) {
            case 4: {
                LoginResponse response = (LoginResponse) result.getData();
                // Login success is judged by getStatus() rather than a retCode. It also requires
                // non-null data, because the token, user and registered flag are all read from
                // that payload.
                if (response.getStatus() && response.getData() != null) {
                    onLoginSuccess(response.getData().getToken(), response.getData().getUser(),
                            response.getData().isRegistered());
                } else {
                    onLoginFailed(response.getMsg());
                }
                break;
            }
            case 8: {
                HandleCheckinResponse response = (HandleCheckinResponse) result.getData();
                // This is the common shape. For example, retCode 21020000 with a payload calls
                // showHandleCheckin. The same code with null data, or any other code, calls
                // onCheckinFailed with response.getMsg().
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showHandleCheckin(response.getData());
                } else {
                    onCheckinFailed(response.getMsg());
                }
                break;
            }
            case 16: {
                RoomEvaluationResponse response = (RoomEvaluationResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showEvaluationInfo(response.getData());
                } else {
                    onEvaluationInfoFailed(response.getMsg());
                }
                break;
            }
            case 17: {
                CleaningStateResponse response = (CleaningStateResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showCleaningState(response.getData());
                } else {
                    onCleaningStateFailed(response.getMsg());
                }
                break;
            }
            case 21: {
                BaseResponse response = (BaseResponse) result.getData();
                // Types carried by a plain BaseResponse, such as 21, 49, 53, 65, 70, 71, 98, 101,
                // 112 and 145, test only the retCode, since there is no payload to pass on.
                if (response.getRetCode() == 21020000) {
                    onSuccess21();
                } else {
                    onBaseFailed21(response.getMsg());
                }
                break;
            }
            case 25: {
                RoomDetailResponse response = (RoomDetailResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showRoomDetail(response.getData());
                } else {
                    onRoomDetailFailed(response.getMsg());
                }
                break;
            }
            case 32:
            // Types 32 and 81 share one branch. They read the same NearRoomResponse class and
            // report through the same two hooks, matching their shared case in handleRequestError.
            case 81: {
                NearRoomResponse response = (NearRoomResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showNearRooms(response.getData());
                } else {
                    onNearRoomFailed(response.getMsg());
                }
                break;
            }
            case 33: {
                RoomStatusResponse response = (RoomStatusResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showCalendar(response.getData());
                } else if (response.getRetCode() == 50001103) {
                    onRoomNotAvailable(response.getMsg());
                } else {
                    onRoomStatusFailed(response.getMsg());
                }
                break;
            }
            case 35: {
                CheckinerResponse response = (CheckinerResponse) result.getData();
                // This response class uses getRetcode, getRetval and getRetmsg in place of
                // getRetCode, getData and getMsg. Type 36 reads the same class but hands the
                // payload to showCheckinerDetail instead.
                if (response.getRetcode() == 21020000 && response.getRetval() != null) {
                    showCheckiner(response.getRetval());
                } else {
                    onCheckinerFailed(response.getRetmsg());
                }
                break;
            }
            case 36: {
                CheckinerResponse response = (CheckinerResponse) result.getData();
                if (response.getRetcode() == 21020000 && response.getRetval() != null) {
                    showCheckinerDetail(response.getRetval());
                } else {
                    onCheckinerListFailed(response.getRetmsg());
                }
                break;
            }
            case 37: {
                RoomServiceResponse response = (RoomServiceResponse) result.getData();
                // Only the code is checked, so showRoomFacilities is reached even when getRetval()
                // is null. The same applies to types 38, 39, 51, 56, 83, 89, 100, 113, 136, 146,
                // 148, 276, 277 and 278, so their hooks must accept null.
                if (response.getRetcode() == 21020000) {
                    showRoomFacilities(response.getRetval());
                } else {
                    onRoomServiceFailed(response.getRetmsg());
                }
                break;
            }
            case 38: {
                SearchRoomResponse response = (SearchRoomResponse) result.getData();
                if (response.getRetcode() == 21020000) {
                    showSearchRoomResult(response.getRetval());
                } else {
                    onSearchRoomFailed(response.getRetmsg());
                }
                break;
            }
            case 39: {
                HotCityResponse response = (HotCityResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showHotCityNames(response.getData());
                } else {
                    onHotCityFailed(response.getMsg());
                }
                break;
            }
            case 41: {
                OrderCheckInResponse response = (OrderCheckInResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showOrderCheckIn(response.getData());
                } else {
                    onOrderCheckInFailed(response.getMsg());
                }
                break;
            }
            case 48: {
                OrderDetailResponse response = (OrderDetailResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showOrderDetail(response.getData());
                } else if (response.getRetCode() == 50001104) {
                    onRetCode50001104(response.getMsg());
                } else {
                    onOrderDetailFailed(response.getMsg());
                }
                break;
            }
            case 49: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess49();
                } else {
                    onFailure49(response.getMsg());
                }
                break;
            }
            case 51: {
                AddInvoiceResponse response = (AddInvoiceResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showInvoiceDetail(response.getData());
                } else {
                    onInvoiceAddFailed(response.getMsg());
                }
                break;
            }
            case 52: {
                QueryPriceResponse response = (QueryPriceResponse) result.getData();
                // Success needs only the code here. Codes 50001103 and 42020001 are tested in that
                // order, each with its own hook, and onRetCode42020001 receives no message.
                if (response.getRetCode() == 21020000) {
                    showQueryPrice(response.getData());
                } else if (response.getRetCode() == 50001103) {
                    onRoomNotAvailable(response.getMsg());
                } else if (response.getRetCode() == 42020001) {
                    onRetCode42020001();
                } else {
                    onQueryPriceFailed(response.getMsg());
                }
                break;
            }
            case 53: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess53();
                } else {
                    onFailure53(response.getMsg());
                }
                break;
            }
            case 54:
            case 72: {
                CouponResponse response = (CouponResponse) result.getData();
                // A successful coupon response for types 54 and 72 calls no hook at all. Only a
                // failed code or a null payload produces a callback, onCouponFailed.
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    break;
                }
                onCouponFailed(response.getMsg());
                break;
            }
            case 56: {
                WechatPayResponse response = (WechatPayResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showWechatPay(response.getData());
                } else if (response.getRetCode() == 50001103) {
                    onRetCode50001103(response.getMsg());
                } else {
                    onWechatPayFailed(response.getMsg());
                }
                break;
            }
            case 57: {
                GenOrderResponse response = (GenOrderResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showGenOrder(response.getData());
                } else {
                    onGenOrderFailed(response.getMsg());
                }
                break;
            }
            case 64: {
                UnionPayResponse response = (UnionPayResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showUnionPay(response.getData());
                } else if (response.getRetCode() == 50001103) {
                    onRetCode50001103(response.getMsg());
                } else {
                    onUnionPayFailed(response.getMsg());
                }
                break;
            }
            case 65: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess65();
                } else {
                    onFailure65(response.getMsg());
                }
                break;
            }
            case 68: {
                OverStayResponse response = (OverStayResponse) result.getData();
                // Success passes the whole OverStayResponse rather than its data. Types 97, 151
                // and 274 likewise hand their full response objects to their success hooks.
                if (response.getRetCode() == 21020000) {
                    onOverStaySucceeded(response);
                } else if (response.getRetCode() == 50001103) {
                    onOverStayRetCode(response.getMsg());
                } else {
                    onOverStayFailed(response.getMsg());
                }
                break;
            }
            case 69: {
                ExtendOrderResponse response = (ExtendOrderResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    onEndDateLoaded(response.getData());
                } else if (response.getRetCode() == 50001103) {
                    onRoomNotAvailable(response.getMsg());
                } else {
                    onExtendOrderFailed(response.getMsg());
                }
                break;
            }
            case 70: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess70();
                } else {
                    onFailure70(response.getMsg());
                }
                break;
            }
            case 71: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess71();
                } else {
                    onFailure71(response.getMsg());
                }
                break;
            }
            case 73: {
                XdollarResponse response = (XdollarResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    // Only the content list of the payload reaches showContents. Type 87 reads the
                    // same XdollarResponse class but passes the whole payload to showXdollar.
                    showContents(response.getData().getContent());
                } else {
                    onXdollarFailed(response.getMsg());
                }
                break;
            }
            case 82: {
                ValidCodeResponse response = (ValidCodeResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    // The boolean matches the one given to onValidCodeFailed: true for type 82 and
                    // false for type 121. A single override can therefore tell the two requests
                    // apart.
                    onValidCodeLoaded(true, response.getData());
                } else {
                    onValidCodeFailed(true, response.getMsg());
                }
                break;
            }
            case 83: {
                HomePageResponse response = (HomePageResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showHomePage(response.getData());
                } else {
                    onHomePageFailed(response.getMsg());
                }
                break;
            }
            case 84: {
                InvoiceResponse response = (InvoiceResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showInvoice(response.getData());
                } else {
                    onInvoiceFailed(response.getMsg());
                }
                break;
            }
            case 85: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess85();
                } else if (response.getRetCode() == 43011049) {
                    onRetCode43011049();
                } else {
                    onFailure85(response.getMsg());
                }
                break;
            }
            case 86: {
                InvoiceRecordResponse response = (InvoiceRecordResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showInvoiceRecord(response.getData());
                } else {
                    onInvoiceRecordFailed(response.getMsg());
                }
                break;
            }
            case 87: {
                XdollarResponse response = (XdollarResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showXdollar(response.getData());
                } else {
                    onXdollarInfoFailed(response.getMsg());
                }
                break;
            }
            case 88: {
                RoomListResponse response = (RoomListResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showRoomList(response.getData());
                } else {
                    onRoomListFailed(response.getMsg());
                }
                break;
            }
            case 89: {
                SearchResultResponse response = (SearchResultResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showSearchResults(response.getData());
                } else {
                    onSearchResultFailed(response.getMsg());
                }
                break;
            }
            case 96: {
                CollectRoomResponse response = (CollectRoomResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onFavoriteToggled(response.getData());
                } else {
                    onCollectRoomFailed(response.getMsg());
                }
                break;
            }
            case 97: {
                CancelOrderResponse response = (CancelOrderResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onCancelOrderSucceeded(response);
                } else {
                    onCancelOrderFailed(response.getMsg());
                }
                break;
            }
            case 98: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess98();
                } else {
                    onFailure98(response.getMsg());
                }
                break;
            }
            case 99: {
                CollectionListResponse response = (CollectionListResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showCollectionList(response.getData());
                } else {
                    onCollectionListFailed(response.getMsg());
                }
                break;
            }
            case 100: {
                ExchangeCouponResponse response = (ExchangeCouponResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showCoupon(response.getData());
                } else {
                    onExchangeCouponFailed(response.getMsg());
                }
                break;
            }
            case 101: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess101();
                } else {
                    onFailure101(response.getMsg());
                }
                break;
            }
            case 102: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess102();
                } else if (response.getRetCode() == 72020010) {
                    // For code 72020010 the same data object is cast again, as a
                    // CleanOrderResponse. If it is not of that class, the ClassCastException is
                    // caught in onResult, which then reaches onFailure102 through
                    // handleRequestError with the response's msg.
                    CleanOrderResponse cleanOrderResponse = (CleanOrderResponse) result.getData();
                    showCleanOrder(cleanOrderResponse.getData());
                } else if (response.getRetCode() == 72020021) {
                    // Code 72020021 gets a hook without a message, separate from onFailure102.
                    onRetCode72020021();
                } else {
                    onFailure102(response.getMsg());
                }
                break;
            }
            case 103: {
                UserResponse response = (UserResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showUser(response.getData());
                } else {
                    onFailure103(response.getMsg());
                }
                break;
            }
            case 104: {
                UploadPhotoResponse uploadPhotoResponse = (UploadPhotoResponse) result.getData();
                // Upload success comes from a response string equal to "success" plus a non-null
                // material object, not from a retCode. With the literal on the left, a null
                // response string simply counts as failure.
                if ("success".equals(uploadPhotoResponse.getResponse())
                        && uploadPhotoResponse.getMaterialBase() != null) {
                    showMaterial(uploadPhotoResponse.getMaterialBase());
                } else {
                    // The failure text embeds the QueryResult's string form, since this response
                    // supplies no server message.
                    onUploadPhotoFailed("上传手持身份证正面照片失败, response = " + result);
                }
                break;
            }
            case 105: {
                QiniuTokenResponse response = (QiniuTokenResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    // On success, the payload string is passed to onCancelledWithMessage.
                    onCancelledWithMessage(response.getData());
                } else {
                    onFailure105(response.getMsg());
                }
                break;
            }
            case 112: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess112();
                } else {
                    onFailure112(response.getMsg());
                }
                break;
            }
            case 113: {
                IDStateResponse response = (IDStateResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showIdState(response.getData());
                } else {
                    onFailure113(response.getMsg());
                }
                break;
            }
            case 114: {
                VersionResponse response = (VersionResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showVersion(response.getData());
                } else if (response.getRetCode() != 5000000) {
                    onFailure114(response.getMsg());
                }
                break;
            }
            case 115: {
                LoginUserResponse response = (LoginUserResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    // showLodger runs first. Then onPageChanged gets the payload's xdollar value
                    // and coupon activity count, in that order, so overrides of the second call
                    // can rely on the first having run.
                    showLodger(response.getData());
                    onPageChanged(response.getData().getXdollarValue(), response.getData().getCouponActivityCount());
                } else {
                    onFailure115(response.getMsg());
                }
                break;
            }
            case 116: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess116();
                } else {
                    onFailure116(response.getMsg());
                }
                break;
            }
            case 117: {
                BaseStatusResponse response = (BaseStatusResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess117();
                } else {
                    // The failure hook also receives the Boolean payload here. The error path
                    // passes null in its place.
                    onBaseStatusFailed(response.getData(), response.getMsg());
                }
                break;
            }
            case 118: {
                StateResponse response = (StateResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    // Success needs both the code and a true payload. A false payload and a failed
                    // code both end in onLogoutWithAlert with the server msg.
                    if (response.isData()) {
                        onSuccess118();
                    } else {
                        onLogoutWithAlert(response.getMsg());
                    }
                } else {
                    onLogoutWithAlert(response.getMsg());
                }
                break;
            }
            case 119: {
                ValidCodeResponse response = (ValidCodeResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    // Types 82, 119, 120 and 121 all read a ValidCodeResponse. Only 119 passes the
                    // payload to showImageVerifyCode; 120 calls a success hook without a payload.
                    showImageVerifyCode(response.getData());
                } else {
                    onFailure119(response.getMsg());
                }
                break;
            }
            case 120: {
                ValidCodeResponse response = (ValidCodeResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess120();
                } else {
                    onFailure120(response.getMsg());
                }
                break;
            }
            case 121: {
                ValidCodeResponse response = (ValidCodeResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onValidCodeLoaded(false, response.getData());
                } else {
                    onValidCodeFailed(false, response.getMsg());
                }
                break;
            }
            case 128: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess128();
                } else {
                    onFailure128(response.getMsg());
                }
                break;
            }
            case 129: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onClientIdUploaded();
                } else {
                    onClientIdUploadFailed(response.getMsg());
                }
                break;
            }
            case 130: {
                OrderResponse response = (OrderResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showOrderList(response.getData());
                } else {
                    onOrderFailed(response.getMsg());
                }
                break;
            }
            case 131: {
                RoomEvaluationResponse response = (RoomEvaluationResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showRoomEvaluation(response.getData());
                } else {
                    onRoomEvaluationFailed(response.getMsg());
                }
                break;
            }
            case 132: {
                SubmitRoomCommentResponse response = (SubmitRoomCommentResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    // A success without a payload still reaches showEvaluated, with null.
                    // Otherwise the hook gets the payload's evaluated field.
                    if (response.getData() == null) {
                        showEvaluated(null);
                    } else {
                        showEvaluated(response.getData().getEvaluated());
                    }
                } else {
                    onRoomCommentSubmitFailed(response.getMsg());
                }
                break;
            }
            case 133: {
                RoomCommentListResponse response = (RoomCommentListResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showRoomCommentList(response.getData());
                } else {
                    onRoomCommentListFailed(response.getMsg());
                }
                break;
            }
            case 134: {
                ConfigImagesResponse response = (ConfigImagesResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    // Both branches call showConfigImages, so on success a null payload is passed
                    // through as null rather than treated as a failure.
                    if (response.getData() == null) {
                        showConfigImages(null);
                    } else {
                        showConfigImages(response.getData());
                    }
                } else {
                    onConfigImagesFailed(response.getMsg());
                }
                break;
            }
            case 135: {
                // Type 41 reads the same OrderCheckInResponse class but calls showOrderCheckIn.
                // Here the payload goes to showOrderCheckList, after the response is logged.
                OrderCheckInResponse response = (OrderCheckInResponse) result.getData();
                Log.v("口令订单回调", response.toString());
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showOrderCheckList(response.getData());
                } else {
                    onOrderCallbackFailed(response.getMsg());
                }
                break;
            }
            case 136: {
                CheckIdCardResponse response = (CheckIdCardResponse) result.getData();
                Log.v("审核完成1", response.toString());
                if (response.getRetCode() == 21020000) {
                    showCheckIdCard(response.getData());
                } else {
                    onCheckIdCardFailed(response.getMsg());
                }
                break;
            }
            case 144: {
                NewsListResponse response = (NewsListResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showNews(response.getData());
                } else {
                    onNewsListFailed(response.getMsg());
                }
                break;
            }
            case 145: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess145();
                } else {
                    onFailure145(response.getMsg());
                }
                break;
            }
            case 146: {
                LongRentCleanOrderResponse response = (LongRentCleanOrderResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showLongRentCleanOrder(response.getData());
                } else {
                    onLongRentCleanFailed(response.getMsg());
                }
                break;
            }
            case 147: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess147();
                } else {
                    onFailure147(response.getMsg());
                }
                break;
            }
            case 148: {
                AddInvoiceResponse response = (AddInvoiceResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showBoundInvoiceDetail(response.getData());
                } else {
                    onInvoiceBindFailed(response.getMsg());
                }
                break;
            }
            case 149: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    // Type 149 reuses the success and failure hooks of type 70, on this path and
                    // on the error path alike.
                    onSuccess70();
                } else {
                    onFailure70(response.getMsg());
                }
                break;
            }
            case 150: {
                BaseResponse response = (BaseResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess85();
                } else if (response.getRetCode() == 43011049) {
                    onRetCode43011049();
                } else {
                    onFailure85(response.getMsg());
                }
                break;
            }
            case 151: {
                CancelOverStayOrderResponse response = (CancelOverStayOrderResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onCancelOverStaySucceeded(response);
                } else {
                    onCancelOverStayFailed(response.getMsg());
                }
                break;
            }
            case 152: {
                RentListResponse response = (RentListResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showRentList(response.getData());
                } else {
                    onRentListFailed(response.getMsg());
                }
                break;
            }
            case 153: {
                RecommendResponse response = (RecommendResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    Log.v("推荐", response.getData().toString());
                    showRecommend(response.getData());
                } else {
                    Log.v("推荐", response.getMsg() + "=" + response.getRetCode());
                    onRecommendFailed(response.getMsg());
                }
                break;
            }
            case 256: {
                RegisterResponse response = (RegisterResponse) result.getData();
                // Registration uses getStatus() and passes isData() to onStatusLoaded. A false
                // status is reported through onLoginFailed, not onRegisterFailed.
                if (response.getStatus()) {
                    onStatusLoaded(response.isData());
                } else {
                    onLoginFailed(response.getMsg());
                }
                break;
            }
            case 257: {
                FloorMapResponse response = (FloorMapResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showFloorMap(response.getData());
                } else {
                    onFloorMapFailed(response.getMsg());
                }
                break;
            }
            case 258: {
                MapRoomListResponse response = (MapRoomListResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showRoomItems(response.getData());
                } else {
                    onMapRoomListFailed(response.getMsg());
                }
                break;
            }
            case 259: {
                NearBuildingResponse response = (NearBuildingResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showFloorMapItems(response.getData());
                } else {
                    Log.v("定位失败", "b");
                    onNearBuildingFailed(response.getMsg());
                }
                break;
            }
            case 260: {
                AliPayResponse response = (AliPayResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showAliPay(response.getData());
                } else if (response.getRetCode() == 50001103) {
                    onRetCode50001103(response.getMsg());
                } else {
                    onAliPayFailed(response.getMsg());
                }
                break;
            }
            case 261: {
                waitEvaluateResponse response = (waitEvaluateResponse) result.getData();
                // The dialog opens only when the success payload holds a non-empty contents list.
                // Any other outcome, including success with an empty list, only clears the
                // checking flag.
                if (response.getRetCode() == 21020000
                        && response.getData() != null
                        && response.getData().getContents() != null
                        && !response.getData().getContents().isEmpty()) {
                    // The showing flag, the has-unevaluated flag, the info and a starting index of
                    // 0 are stored on the application singleton before the activity starts. The
                    // activity is therefore launched with them already set.
                    AppApplication.getInstance().setShowingUnEvaluateDialog(true);
                    AppApplication.getInstance().setHasUnEvaluateOrder(true);
                    AppApplication.getInstance().setUnEvaluateInfo(response.getData());
                    AppApplication.getInstance().setUnEvaluateIndex(0);
                    context.startActivity(UnEvaluateDialogActivity.newIntent(context, "dialog_un_evaluate_order"));
                } else {
                    AppApplication.getInstance().setCheckingUnEvaluate(false);
                }
                break;
            }
            case 262: {
                SubmitRoomCommentResponse response = (SubmitRoomCommentResponse) result.getData();
                Log.v("提交", "提交成功");
                if (response.getRetCode() == 21020000) {
                    onSuccess262();
                } else {
                    onSubmitCommentFailed(response.getMsg());
                }
                break;
            }
            case 263: {
                HaveUnEvaluateResponse response = (HaveUnEvaluateResponse) result.getData();
                // Type 263 has no failure hook here either: a failed code is ignored. On success
                // the needComment flag is stored before the HAVE_EVALUATE broadcast is sent, so
                // receivers see the updated value.
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    AppApplication.getInstance().setNeedComment(response.getData().isNeedComment());
                    Intent intent = new Intent();
                    intent.setAction("com.taldevex.push.action.HAVE_EVALUATE");
                    context.sendBroadcast(intent);
                }
                break;
            }
            case 264: {
                AliPayResultResponse response = (AliPayResultResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    // Type 264 reuses onResetCodeVerified, with the payload as its argument. Types
                    // 272 and 273 call the same hook with a fixed true or false.
                    onResetCodeVerified(response.getData());
                } else {
                    onAliPayResultFailed(response.getMsg());
                }
                break;
            }
            case 265: {
                LockOnlineResponse response = (LockOnlineResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onSuccess265();
                } else {
                    onLockOnlineFailed(response.getMsg());
                }
                break;
            }
            case 272: {
                ResetPasswordIndentifyingCodeResponse response = (ResetPasswordIndentifyingCodeResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    Log.v("验证码", "成功B");
                    // Type 272 passes true and type 273 false to both hooks. Failures go to
                    // onResetCodeFailed here, but to onValidCodeFailed on the error path.
                    onResetCodeVerified(true);
                } else {
                    onResetCodeFailed(true, response.getMsg());
                }
                break;
            }
            case 273: {
                ResetPasswordIndentifyingCodeResponse response = (ResetPasswordIndentifyingCodeResponse) result.getData();
                Log.v("验证码", "语音1");
                if (response.getRetCode() == 21020000) {
                    onResetCodeVerified(false);
                } else {
                    onResetCodeFailed(false, response.getMsg());
                }
                break;
            }
            case 274: {
                ResetPasswordResponse response = (ResetPasswordResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    onResetPasswordSucceeded(response);
                } else {
                    onResetPasswordFailed(response.getMsg());
                }
                break;
            }
            case 275: {
                CheckInAndPayResponse response = (CheckInAndPayResponse) result.getData();
                // The test is written inverted: any code other than 21020000, or a null payload,
                // fails. For example, code 21020000 with null data reaches onCheckInAndPayFailed.
                if (response.getRetCode() != 21020000 || response.getData() == null) {
                    onCheckInAndPayFailed(response.getMsg());
                } else {
                    onCheckInAndPaySucceeded(response.getData());
                }
                break;
            }
            case 276: {
                StoreDetailResponse response = (StoreDetailResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showStoreDetail(response.getData());
                } else {
                    onStoreDetailFailed(response.getMsg());
                }
                break;
            }
            case 277: {
                StoreRoomDetailResponse response = (StoreRoomDetailResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showStoreRoomDetail(response.getData());
                } else {
                    onStoreRoomDetailFailed(response.getMsg());
                }
                break;
            }
            case 278: {
                RoomCountResponse response = (RoomCountResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    showRoomCount(response.getData());
                } else {
                    onRoomCountFailed(response.getMsg());
                }
                break;
            }
            case 279: {
                RoomStatusResponse response = (RoomStatusResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showStoreCalendar(response.getData());
                } else {
                    onStoreRoomStatusFailed(response.getMsg());
                }
                break;
            }
            case 280: {
                StoreRoomListResponse response = (StoreRoomListResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showStoreRoomList(response.getData());
                } else {
                    onStoreRoomListFailed(response.getMsg());
                }
                break;
            }
            case 281: {
                StoreRoomCommentListResponse response = (StoreRoomCommentListResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showStoreRoomComments(response.getData());
                } else {
                    onStoreRoomCommentsFailed(response.getMsg());
                }
                break;
            }
            case 288: {
                QueryStorePriceResponse response = (QueryStorePriceResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    // Codes 82020002 and 82020001 have dedicated hooks that receive the server
                    // msg. Type 291 calls the same two hooks with a different argument.
                    showQueryStorePrice(response.getData());
                } else if (response.getRetCode() == 82020002) {
                    onStoreRoomUnavailable(response.getMsg());
                } else if (response.getRetCode() == 82020001) {
                    onStoreRoomBusy(response.getMsg());
                } else {
                    onQueryStorePriceFailed(response.getMsg());
                }
                break;
            }
            case 289: {
                StoreCollectionListResponse response = (StoreCollectionListResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    showStoreCollectionList(response.getData());
                } else {
                    onStoreCollectionFailed(response.getMsg());
                }
                break;
            }
            case 290: {
                CollectStoreResponse response = (CollectStoreResponse) result.getData();
                if (response.getRetCode() == 21020000) {
                    // The collect state goes to onCountChanged as 1 (collected) or 0.
                    onCountChanged(response.getData() ? 1 : 0);
                } else {
                    onCollectStoreFailed(response.getMsg());
                }
                break;
            }
            case 291: {
                GenStoreOrderResponse response = (GenStoreOrderResponse) result.getData();
                if (response.getRetCode() == 21020000 && response.getData() != null) {
                    onStoreOrderSucceeded(response.getData());
                } else if (response.getRetCode() == 82020002) {
                    // Unlike type 288, these two hooks receive the response's getData() here, not
                    // getMsg().
                    onStoreRoomUnavailable(response.getData());
                } else if (response.getRetCode() == 82020001) {
                    onStoreRoomBusy(response.getData());
                } else {
                    onGenOrderFailed(response.getMsg());
                }
                break;
            }
            // Result types without a case here are dropped without any hook being called.
            default:
                break;
        }
    }

    /**
     * Shows msg in a confirm dialog on the handler's context. onLogoutWithAlert is its caller in
     * this class.
     */
    private void showAlert(String msg) {
        DialogHelper.showConfirmMessageDialog(context, msg);
    }

    private void showToastResId(int id) {
        ClickUtils.showToastResId(context, id);
    }

    protected void onSuccess98() {}

    protected void onFailure113(String msg) {}

    protected void onSuccess145() {}

    protected void onFailure112(String msg) {}

    /**
     * Called for types 85 and 150 when the code is 43011049; no message is passed.
     */
    protected void onRetCode43011049() {}

    protected void onFailure105(String msg) {}

    /**
     * Called only in the invalid-token branch of onResult. It runs after the session is logged out
     * and INVALID_TOKEN is broadcast, and just before InvalidTokenActivity starts.
     */
    protected void onRestored() {}

    /**
     * Receives the success payload string of type 105.
     */
    protected void onCancelledWithMessage(String msg) {}

    protected void onFailure101(String msg) {}

    protected void onUploadPhotoFailed(String msg) {}

    protected void onFailure103(String msg) {}

    protected void onCleaningStateFailed(String msg) {}

    protected void onRoomCommentListFailed(String msg) {}

    protected void onStoreRoomCommentsFailed(String msg) {}

    protected void onInvoiceRecordFailed(String msg) {}

    protected void onRetCode50001104(String msg) {}

    /**
     * Type 288 passes the server msg here, while type 291 passes its payload string.
     */
    protected void onStoreRoomUnavailable(String msg) {}

    protected void onStoreRoomBusy(String msg) {}

    /**
     * Called for type 291 when the code is 21020000 and the payload string is non-null.
     */
    protected void onStoreOrderSucceeded(String msg) {}

    /**
     * Reached from types 56, 64 and 260 when their code is 50001103.
     */
    protected void onRetCode50001103(String msg) {}

    /**
     * Called only for type 68 with code 50001103.
     */
    protected void onOverStayRetCode(String msg) {}

    protected void onRoomDetailFailed(String msg) {}

    protected void onNearRoomFailed(String msg) {}

    /**
     * Receives type 4 failures from both paths, and type 256 failures from handleResponse.
     */
    protected void onLoginFailed(String msg) {}

    /**
     * Called only from handleRequestError, for type 256.
     */
    protected void onRegisterFailed(String msg) {}

    protected void onFailure9(String msg) {}

    protected void onFailure6(String msg) {}

    protected void onStoreRoomStatusFailed(String msg) {}

    protected void onFailure34(String msg) {}

    protected void onCheckinerFailed(String msg) {}

    protected void onSuccess116() {}

    /**
     * Called only for type 290.
     */
    protected void onCountChanged(int count) {}

    /**
     * Called only for type 115, right after showLodger. It receives the payload's xdollar value
     * and coupon activity count, in that order.
     */
    protected void onPageChanged(int pageIndex, int pageCount) {}

    protected void showAliPay(AliPayInfo data) {}

    /**
     * Receives the full response of a successful type 97.
     */
    protected void onCancelOrderSucceeded(CancelOrderResponse response) {}

    protected void onCancelOverStaySucceeded(CancelOverStayOrderResponse data) {}

    protected void showCheckIdCard(CheckIdCardInfo info) {}

    protected void showCheckInvoice(CheckInvoiceInfo checkInvoiceInfo) {}

    protected void showCheckiner(CheckinerInfo data) {}

    /**
     * Reached from type 102 when the code is 72020010, not when it is 21020000.
     */
    protected void showCleanOrder(CleanOrder data) {}

    protected void showCleaningState(CleaningStateInfo info) {}

    protected void showCollectionList(CollectionListInfo data) {}

    /**
     * Can receive null, because type 134 passes a missing success payload through unchanged.
     */
    protected void showConfigImages(ConfigImagesInfo info) {}

    protected void showCoupon(CouponData data) {}

    /**
     * Receives null when type 132 succeeds without a payload.
     */
    protected void showEvaluated(EvaluatedInfo info) {}

    protected void showFloorMap(FloorMapInfo data) {}

    protected void showGenOrder(GenOrderInfo data) {}

    protected void showHandleCheckin(HandleCheckinInfo info) {}

    protected void showHomePage(HomePageInfo homePageInfo) {}

    protected void showIdState(IDStateInfo info) {}

    protected void showImageVerifyCode(ImageVerifyCodeInfo data) {}

    protected void showInvoiceDetail(InvoiceDetailInfo data) {}

    protected void showInvoice(InvoiceInfo data) {}

    protected void showInvoiceRecord(InvoiceRecordInfo data) {}

    /**
     * Called for type 115 with a non-null payload, always before onPageChanged.
     */
    protected void showLodger(LodgerInfo info) {}

    protected void showLongRentCleanOrder(LongRentCleanOrderInfo data) {}

    /**
     * Called for type 104 when the response string is "success" and the material object is
     * non-null.
     */
    protected void showMaterial(MaterialBase data) {}

    protected void showNews(NewsInfo info) {}

    /**
     * Called for type 135 when the code succeeds and the payload is non-null.
     */
    protected void showOrderCheckList(OrderCheckListInfo info) {}

    protected void showOrderDetail(OrderDetailInfo oderDetailInfo) {}

    protected void showOrderList(OrderListInfo info) {}

    protected void onOverStaySucceeded(OverStayResponse response) {}

    protected void showQueryPrice(QueryPriceInfo data) {}

    protected void showQueryStorePrice(QueryStorePriceInfo data) {}

    protected void showRecommend(RecommendInfo info) {}

    protected void showRentList(RentListInfo data) {}

    protected void onResetPasswordSucceeded(ResetPasswordResponse response) {}

    protected void showRoomCommentList(RoomCommentListInfo data) {}

    protected void showRoomCount(RoomCountInfo data) {}

    protected void showRoomDetail(RoomDetailInfo data) {}

    protected void showRoomEvaluation(RoomEvaluationInfo data) {}

    protected void showRoomList(RoomListInfo data) {}

    protected void showSearchRoomResult(SearchRoomResultInfo data) {}

    protected void showStoreCollectionList(StoreCollectionListInfo data) {}

    protected void showStoreDetail(StoreDetailInfo info) {}

    protected void showStoreRoomComments(StoreRoomCommentList data) {}

    protected void showStoreRoomDetail(StoreRoomDetailInfo info) {}

    protected void showStoreRoomList(StoreRoomListInfo data) {}

    protected void showUnionPay(UnionPayInfo data) {}

    protected void showUser(UserInfo data) {}

    protected void showVersion(VersionInfo info) {}

    protected void showWechatPay(WechatPayInfo data) {}

    protected void showXdollar(XdollarInfo data) {}

    /**
     * Entry point for every query result. A null result is only logged. For status 1, global codes
     * are handled before any per-type hook. Other statuses become failures through
     * handleRequestError, so each request ends in at most one type hook or one global action.
     */
    @Override
    public void onResult(QueryResult result) {
        if (result != null) {
            switch (result.getStatus()) {
                // Status 1 is the only status whose payload is examined. Every other status falls
                // to the default branch and is reported as a network failure.
                case 1:
                    try {
                        // An empty payload is only logged here. Unlike the same check inside
                        // handleResponse, this returns before any hook of any kind runs.
                        if (result.getData() == null || result.getData() == "") {
                            Log.e(TAG, "response == null!!");
                            return;
                        }
                        if (result.getData() instanceof BaseResponse) {
                            BaseResponse baseResponse = (BaseResponse) result.getData();
                            Log.v("请求结束", result.getResultType() + "/");
                            // 41020003: the login token is no longer valid
                            if (baseResponse.getRetCode() == 41020003) {
                                // The order is: dismiss the loading dialog, clear the session,
                                // broadcast INVALID_TOKEN, call onRestored, then open
                                // InvalidTokenActivity. No per-type hook runs for this code,
                                // whatever the result type.
                                clearLoginState();
                                SessionUtils.logout();
                                context.sendBroadcast(new Intent("com.taldevex.action.INVALID_TOKEN"));
                                onRestored();
                                context.startActivity(new Intent(context, InvalidTokenActivity.class));
                            } else if (baseResponse.getRetCode() == 50000000 && result.getResultType() != 134) {
                                if (result.getResultType() != 4)
                                    context.startActivity(new Intent(context, SystemUpdateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } else {
                                handleResponse(result);
                            }
                        } else {
                            // Payloads that are not a BaseResponse skip the token and 50000000
                            // checks and go straight to type dispatch.
                            handleResponse(result);
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        if (result.getData() instanceof BaseResponse) {
                            handleRequestError(result, ((BaseResponse) result.getData()).getMsg());
                        } else {
                            handleRequestError(result, e.getMessage());
                        }
                    }
                    break;
                default:
                    // The message reflects connectivity when the result arrives: the
                    // un_connect_net string when there is no network, otherwise the connect_failed
                    // string.
                    if (!ClickUtils.isNetworkConnected(AppApplication.getInstance()))
                        handleRequestError(result, context.getString(R.string.un_connect_net));
                    else
                        handleRequestError(result, context.getString(R.string.connect_failed));
                    break;
            }
        } else {
            Log.e(TAG, "response == null!!");
        }
    }

    /**
     * lock is null when called from handleRequestError, and is the response's Boolean payload for
     * type 117 failures from handleResponse.
     */
    protected void onBaseStatusFailed(Boolean lock, String msg) {}

    protected void onCollectStoreFailed(String msg) {}

    /**
     * Called only for type 4, with the token, user and registered flag taken from a non-null
     * payload.
     */
    protected void onLoginSuccess(String token, LodgerInfo userInfo, boolean registered) {}

    /**
     * Called for type 33 on success with non-null data. Type 279 delivers the same list type to
     * showStoreCalendar instead.
     */
    protected void showCalendar(List<CalendarItemInfo> data) {}

    protected void showCoupons(List<CouponData> filteredCoupons, List<CouponData> orders) {}

    /**
     * Called for type 256.
     */
    protected void onStatusLoaded(boolean success) {}

    /**
     * The flag is true for type 82 and false for type 121. The payload is not checked for null
     * first.
     */
    protected void onValidCodeLoaded(boolean success, ImageVerifyCodeInfo data) {}

    /**
     * The flag is true for types 82 and 272 and false for types 121 and 273. Types 272 and 273
     * arrive here only from the error path.
     */
    protected void onValidCodeFailed(boolean success, String msg) {}

    protected void onFailure18(String msg) {}

    protected void onResetPasswordFailed(String msg) {}

    protected void onBaseFailed21(String msg) {}

    protected void onEvaluationInfoFailed(String msg) {}

    protected void onOverStayFailed(String msg) {}

    /**
     * Shared by types 70 and 149 on both paths.
     */
    protected void onFailure70(String msg) {}

    protected void onFailure71(String msg) {}

    protected void onDisplayFailure(String msg) {}

    protected void onFailure80(String msg) {}

    protected void onXdollarFailed(String msg) {}

    protected void onXdollarInfoFailed(String msg) {}

    protected void onFailure19(String msg) {}

    protected void onFailure5(String msg) {}

    protected void onFailure2(String msg) {}

    protected void onFailure3(String msg) {}

    protected void onHomePageFailed(String msg) {}

    protected void onInvoiceFailed(String msg) {}

    /**
     * Shared by types 85 and 150 on both paths.
     */
    protected void onFailure85(String msg) {}

    protected void onRoomListFailed(String msg) {}

    protected void onStoreRoomListFailed(String msg) {}

    protected void onFloorMapFailed(String msg) {}

    protected void onNearBuildingFailed(String msg) {}

    protected void onMapRoomListFailed(String msg) {}

    protected void onSearchResultFailed(String msg) {}

    protected void onCollectRoomFailed(String msg) {}

    protected void onCancelOrderFailed(String msg) {}

    protected void onCheckinerListFailed(String msg) {}

    protected void onRoomServiceFailed(String msg) {}

    protected void onSearchRoomFailed(String msg) {}

    protected void onHotCityFailed(String msg) {}

    protected void onFailure40(String msg) {}

    protected void onOrderCheckInFailed(String msg) {}

    protected void onOrderFailed(String msg) {}

    protected void onOrderDetailFailed(String msg) {}

    protected void onFailure49(String msg) {}

    protected void onCheckIdCardFailed(String msg) {}

    protected void onFailure50(String msg) {}

    protected void onInvoiceAddFailed(String msg) {}

    protected void onInvoiceBindFailed(String msg) {}

    protected void onFailure53(String msg) {}

    protected void onFailure147(String msg) {}

    protected void onQueryStorePriceFailed(String msg) {}

    protected void onCouponFailed(String msg) {}

    protected void onWechatPayFailed(String msg) {}

    protected void onUnionPayFailed(String msg) {}

    protected void onAliPayFailed(String msg) {}

    protected void onFailure65(String msg) {}

    protected void onLongRentCleanFailed(String msg) {}

    protected void onAliPayResultFailed(String msg) {}

    protected void onFailure66(String msg) {}

    protected void onCheckinFailed(String msg) {}

    protected void onFailure67(String msg) {}

    protected void onRetCode72020021() {}

    protected void onPageIndexChanged(int pageIndex) {}

    protected void showCheckinerDetail(CheckinerInfo data) {}

    protected void showBoundInvoiceDetail(InvoiceDetailInfo data) {}

    protected void showOrderCheckIn(OrderCheckListInfo info) {}

    protected void showEvaluationInfo(RoomEvaluationInfo data) {}

    protected void onRentListFailed(String msg) {}

    /**
     * Receives the payload for both type 32 and type 81.
     */
    protected void showNearRooms(List<NearRoomData> data) {}

    /**
     * Types 272 and 273 pass fixed true and false. Type 264 passes its own payload.
     */
    protected void onResetCodeVerified(boolean success) {}

    /**
     * Called only from handleResponse: true for type 272 and false for type 273.
     */
    protected void onResetCodeFailed(boolean send, String msg) {}

    protected void onCancelOverStayFailed(String msg) {}

    protected void onFailure98(String msg) {}

    protected void onCollectionListFailed(String msg) {}

    protected void onStoreCollectionFailed(String msg) {}

    protected void onNewsListFailed(String msg) {}

    protected void onFailure145(String msg) {}

    protected void onExchangeCouponFailed(String msg) {}

    protected void onStoreDetailFailed(String msg) {}

    protected void onStoreRoomDetailFailed(String msg) {}

    protected void onRoomCountFailed(String msg) {}

    protected void onSuccess102() {}

    protected void onChange(int newPosition) {}

    protected void onRecommendFailed(String msg) {}

    protected void showStoreCalendar(List<CalendarItemInfo> data) {}

    /**
     * Receives the type 96 payload on code 21020000, without a null check.
     */
    protected void onFavoriteToggled(boolean collected) {}

    protected void onRetCode42020001() {}

    protected void onFailure116(String msg) {}

    protected void showRoomFacilities(List<RoomFacility> data) {}

    protected void onSuccess265() {}

    protected void onFailure102(String msg) {}

    /**
     * Called for type 39 on code 21020000; the list is not checked for null.
     */
    protected void showHotCityNames(List<String> data) {}

    protected void onSuccess262() {}

    protected void onRoomStatusFailed(String msg) {}

    protected void showHotCities(List<HotCityListInfo> hotCites) {}

    /**
     * The default only logs. It is called when type 129 returns code 21020000.
     */
    protected void onClientIdUploaded() {
        Log.i(TAG, "Upload ClientId Success!!");
    }

    protected void onQueryPriceFailed(String msg) {}

    protected void showOrderCheckiners(List<OrderCheckinerInfo> data) {}

    protected void onSuccess128() {}

    /**
     * Type 291 also lands here for any code other than 21020000, 82020002 and 82020001, and for
     * success with a null payload.
     */
    protected void onGenOrderFailed(String msg) {}

    protected void showCouponList(List<CouponData> data) {}

    protected void onSuccess120() {}

    protected void onExtendOrderFailed(String msg) {}

    protected void showContents(List<Content> data) {}

    protected void onSuccess118() {}

    /**
     * Receives the type 69 payload string, which has been checked to be non-null.
     */
    protected void onEndDateLoaded(String endDate) {}

    protected void showFloorMapItems(List<FloorMapInfoItem> data) {}

    protected void onSuccess117() {}

    /**
     * Reached from types 33, 52 and 69 on code 50001103, always with the server msg.
     */
    protected void onRoomNotAvailable(String msg) {}

    protected void showRoomItems(List<RoomItem> data) {}

    protected void onSuccess112() {}

    protected void onCheckInAndPayFailed(String msg) {}

    protected void showSearchResults(List<SearchResultInfo> infos) {}

    protected void onSuccess101() {}

    /**
     * Receives the non-null payload of a successful type 275.
     */
    protected void onCheckInAndPaySucceeded(String msg) {}

    protected void onSuccess49() {}

    protected void onOrderCallbackFailed(String msg) {}

    protected void onSuccess53() {}

    protected void onLockOnlineFailed(String msg) {}

    protected void onSuccess147() {}

    protected void onConfigImagesFailed(String msg) {}

    protected void onSuccess65() {}

    protected void onRoomCommentSubmitFailed(String msg) {}

    protected void onRetry() {}

    protected void onSubmitCommentFailed(String msg) {}

    protected void onReset() {}

    protected void onRoomEvaluationFailed(String msg) {}

    protected void onSuccess21() {}

    /**
     * The default only logs the message. Both paths call it for type 129.
     */
    protected void onClientIdUploadFailed(String msg) {
        Log.e(TAG, "Upload ClientId Failed, error =" + msg);
    }

    /**
     * Shared by types 70 and 149.
     */
    protected void onSuccess70() {}

    protected void onFailure128(String msg) {}

    protected void onSuccess71() {}

    protected void onFailure120(String msg) {}

    protected void onEmpty() {}

    protected void onFailure119(String msg) {}

    protected void onCompleted() {}

    /**
     * The default dismisses the loading dialog and then shows msg in a confirm dialog. An override
     * that does not call super loses both steps.
     */
    protected void onLogoutWithAlert(String msg) {
        clearLoginState();
        showAlert(msg);
    }

    protected void onPageLoaded() {}

    protected void onFailure115(String msg) {}

    /**
     * Shared by types 85 and 150.
     */
    protected void onSuccess85() {}

    protected void onFailure114(String msg) {}
}
