/*
 * Relays evaluation results from ResponseHandler to an EvaluationView: the evaluated info, the
 * room evaluation info and two submit failures. Every override calls its superclass version before
 * it calls the view.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.EvaluatedInfo;
import com.taldevex.xbed.bean.RoomEvaluationInfo;

public class EvaluationPresenter extends ResponseHandler {
    private EvaluationView view;

    public EvaluationPresenter(EvaluationView view, Context context) {
        super(context);

        this.view = view;
    }

    @Override
    protected void showEvaluated(EvaluatedInfo evaluatedInfo) {
        super.showEvaluated(evaluatedInfo);
        view.showEvaluated(evaluatedInfo);
    }

    @Override
    protected void showRoomEvaluation(RoomEvaluationInfo roomEvaluationInfo) {
        super.showRoomEvaluation(roomEvaluationInfo);
        view.showRoomEvaluation(roomEvaluationInfo);
    }

    @Override
    protected void onRoomCommentSubmitFailed(String msg) {
        super.onRoomCommentSubmitFailed(msg);
        view.onRoomCommentSubmitFailed(msg);
    }

    /**
     * The handler's onRoomEvaluationFailed reaches the view as onRoomEvaluationSubmitFailed, so
     * the names differ across this boundary.
     */
    @Override
    protected void onRoomEvaluationFailed(String msg) {
        super.onRoomEvaluationFailed(msg);
        view.onRoomEvaluationSubmitFailed(msg);
    }

    /**
     * A screen implements all four methods, and the comment-submit and evaluation-submit failures
     * arrive on separate methods.
     */
    public interface EvaluationView {
        void showEvaluated(EvaluatedInfo evaluatedInfo);

        void showRoomEvaluation(RoomEvaluationInfo roomEvaluationInfo);

        void onRoomEvaluationSubmitFailed(String msg);

        void onRoomCommentSubmitFailed(String msg);
    }
}
