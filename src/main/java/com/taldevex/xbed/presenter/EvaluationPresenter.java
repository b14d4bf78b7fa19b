/*
 * Loads and submits room evaluations for an EvaluationView. The class has the same simple name as
 * its loader type, so the loader is written with its full package name. Requests go through
 * ApiRequests with fixed leading codes. The loader, built with this object as its callback target,
 * leads to the overrides below. showRoomEvaluation chooses which view state to show from the
 * fields of the response.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.EvaluatedInfo;
import com.taldevex.xbed.bean.RoomEvaluationInfo;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.EvaluationView;

import java.util.List;

public class EvaluationPresenter implements com.taldevex.xbed.callback.EvaluationPresenter.EvaluationView {
    private EvaluationView view;
    private com.taldevex.xbed.callback.EvaluationPresenter loader;

    public EvaluationPresenter(EvaluationView view) {
        this.view = view;
        loader = new com.taldevex.xbed.callback.EvaluationPresenter(this, view.getContext());
    }

    public void requestEvaluationPage(int type, int flag) {
        // Passes type and flag through with the fixed code 131.
        ApiRequests.getRoomComment(131, type, flag, loader);
    }

    public void requestEvaluationList(int order, int staff, int service, int clean, String location, String cash, String network, List<Integer> checkin, List<Integer> cancel, List<Integer> sink, List<String> escInfo, boolean wechat) {
        // Uses the same ApiRequests submit method as BookingPresenter, with code 132 instead of
        // 262.
        ApiRequests.submitRoomComment(132, order, staff, service, clean, location, cash, network, checkin, cancel, sink, escInfo, wechat, loader);
    }

    @Override
    public void showRoomEvaluation(RoomEvaluationInfo roomEvaluationInfo) {
        // Checks the three sections in a fixed order, and the first non-null one wins. For
        // example, a response with both a wait-evaluate part and an evaluated part shows only the
        // wait-evaluate view. If all three are null, the response goes through the submit-failed
        // callback, so the view gets its evaluation error.
        if (roomEvaluationInfo.getWaitEvaluate() != null)
            view.showWaitEvaluation(roomEvaluationInfo.getWaitEvaluate());
        else if (roomEvaluationInfo.getEvaluated() != null)
            view.showEvaluated(roomEvaluationInfo.getEvaluated());
        else if (roomEvaluationInfo.getOverdue() != null)
            view.showOverdue(roomEvaluationInfo.getOverdue());
        else
            onRoomEvaluationSubmitFailed("Wrong Room Evaluation Status!!");
    }

    @Override
    public void showEvaluated(EvaluatedInfo evaluatedInfo) {
        view.showEvaluatedDetail(evaluatedInfo);
    }

    @Override
    public void onRoomEvaluationSubmitFailed(String error) {
        view.showEvaluationError(error);
    }

    @Override
    public void onRoomCommentSubmitFailed(String error) {
        view.showError(error);
    }
}
