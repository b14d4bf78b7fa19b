/*
 * Extends ToastView rather than BaseView directly, so implementers also inherit showError and
 * showNoData. It adds callbacks for evaluated, overdue, waiting and evaluated-detail data, and a
 * showEvaluationError that takes a type string.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.EvaluatedInfo;
import com.taldevex.xbed.bean.OverdueInfo;
import com.taldevex.xbed.bean.WaitEvaluation;

public interface EvaluationView extends ToastView {

    void showEvaluated(EvaluatedInfo data);

    void showOverdue(OverdueInfo data);

    void showWaitEvaluation(WaitEvaluation data);

    void showEvaluatedDetail(EvaluatedInfo data);

    void showEvaluationError(String type);
}
