package com.taldevex.xbed.contract;

import com.taldevex.xbed.bean.RoomEvaluation;
import com.taldevex.xbed.bean.RoomEvaluationItem;
import com.taldevex.xbed.presenter2.BasePresenter;
import com.taldevex.xbed.view.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface RoomEvaluationContract {

    /**
     * Latest and all evaluations take the same room id, page number and page size, so callers must
     * pick the method, not the arguments, to switch lists.
     */
    interface RoomEvaluationRepository {

        /**
         * 获取最新评论
         *
         * @param roomId   房间Id
         * @param pageNum  页码
         * @param pageSize 页数
         * @return 评论列表
         */
        Observable<RoomEvaluation> loadLatestEvaluations(int roomId, int pageNum, int pageSize);

        /**
         * 获取全部评论
         *
         * @param roomId   房间Id
         * @param pageNum  页码
         * @param pageSize 页数
         * @return 评论列表
         */
        Observable<RoomEvaluation> loadAllEvaluations(int roomId, int pageNum, int pageSize);

    }

    /**
     * showEvaluations receives the current page and total page count with the items, which lets
     * the view decide whether more pages exist.
     */
    interface RoomEvaluationView extends BaseView {

        /**
         * 显示评论
         *
         * @param evaluationItems 评论列表
         * @param page            页码
         * @param totalPage       总页码
         */
        void showEvaluations(List<RoomEvaluationItem> evaluationItems, int page, int totalPage);


        /**
         * 显示错误
         *
         * @param message 错误
         */
        void showError(String message);
    }

    /**
     * Both fetch methods are protected, so only subclasses or code in this package can call them.
     * They take the same three arguments as the repository loads.
     */
    abstract class RoomEvaluationPresenter extends BasePresenter<RoomEvaluationView> {

        /**
         * 加载评论
         *
         * @param roomId   房间Id
         * @param pageNum  页码
         * @param pageSize 页数
         */
        protected abstract void fetchEvaluations(int roomId, int pageNum, int pageSize);

        /**
         * 加载评论
         *
         * @param roomId   房间Id
         * @param pageNum  页码
         * @param pageSize 页数
         */
        protected abstract void fetchEvaluationSummary(int roomId, int pageNum, int pageSize);
    }
}
