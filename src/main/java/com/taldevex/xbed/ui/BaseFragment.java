/*
 * Base fragment that sends loading-dialog and toast calls through DialogHelper and ClickUtils, and
 * forwards hidden, pause, resume and visibility changes to VdsAgent after the Fragment superclass
 * has handled each one.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;

@Instrumented
public class BaseFragment extends Fragment {
    /**
     * Overload for callers that supply the context themselves instead of using the host activity.
     */
    protected final void showLoadingDialog(Context context) {
        DialogHelper.showLoadingDialogForContext(context);
    }

    protected final void hideLoadingDialog() {
        DialogHelper.dismissLoadingDialog(getActivity());
    }

    protected final void showLoadingDialog() {
        DialogHelper.showLoadingDialogForContext(getActivity());
    }

    /**
     * Uses the application context, so the toast does not depend on this fragment's activity.
     */
    public void showToast(String msg) {
        ClickUtils.showToast(AppApplication.getInstance().getApplicationContext(), msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
