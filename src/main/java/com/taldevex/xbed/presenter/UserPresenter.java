/*
 * Handles user and check-in person actions for a UserView. These are loading a person by the
 * stored id card number, uploading an avatar, OCR checking an id card and submitting check-in
 * forms. All requests share one callback object, which is handed this presenter as its listener.
 * Each listener method forwards to exactly one view method.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.CheckIdCardInfo;
import com.taldevex.xbed.bean.UserInfo;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.view.UserView;

/**
 * The fully qualified name is required because this class has the same simple name as the callback
 * class it implements.
 */
public class UserPresenter implements com.taldevex.xbed.callback.UserPresenter.View2 {
    private UserView view;
    private com.taldevex.xbed.callback.UserPresenter request;

    public UserPresenter(UserView view) {
        this.view = view;
        request = new com.taldevex.xbed.callback.UserPresenter(this,view.getContext());
    }

    public void loadUserInfo(){
        // The id card number is read from AppApplication when the call is made, and it is sent
        // together with the fixed value 1.
        ApiRequests.findCheckinPerson(103,AppApplication.getInstance().getIdCardNo(),1, request);
    }
    @Override
    public void showCheckIdCard(CheckIdCardInfo data) {
        view.showIdCardResult(data);
    }

    @Override
    public void showUser(UserInfo user) {
        view.showUserInfo(user);
    }

    @Override
    public void onUserError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onCheckIdCardError(String errorMsg) {
        view.showLogoutError(errorMsg);
    }

    @Override
    public void onUserSuccess() {
        view.showLogoutSuccess();
    }

    @Override
    public void onStatusError(String message) {
        view.showSaveError(message);
    }
    public  void uploadAvatar(String tokens, String imageFile) {
        // The upload key joins the current time in milliseconds with a random part from 0 to 999.
        // For example, time 12345 and random 0.4567 give "Android_ID12345_456.jpeg", so uniqueness
        // rests only on these two values.
        String key = "Android_ID" + System.currentTimeMillis() + "_"+(int) (Math.random() * 1000) + ".jpeg";
      ApiRequests.uploadToQiniu(104,tokens,key,imageFile, request);
    }
    public void submitFormWithCity(String name, String idNo, int roomId) {
        // Sends the city stored in AppApplication in the same slot where submitForm sends
        // buildingId, under the same request number 49.
        ApiRequests.submitCheck(49, name, idNo, roomId, AppApplication.getInstance().getCity(), request);
    }
    public void checkIdCard(String idCardNo, String idCardText, int id) {
        ApiRequests.ocrIdCard(136, idCardNo, idCardText, id, request);
    }
    public void submitForm(String name, String idNo, int roomId, String buildingId) {
        ApiRequests.submitCheck(49, name, idNo, roomId, buildingId, request);
    }
}
