/*
 * Base for the app's activities. It removes the window title and reports resume and pause to Umeng
 * analytics. It also runs xUtils view injection after every setContentView overload, so
 * subclasses' @ViewInject fields are filled as soon as their content is set. Message helpers
 * forward to ClickUtils toasts or DialogHelper dialogs; there is also a loading dialog, and three
 * optional state views that findStateViews looks up once the layout is in place.
 */
package com.taldevex.xbed.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;
import com.taldevex.xbed.R;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;

import org.xutils.x;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so shared by every activity in the process; nothing here assigns them.
     */
    public static Typeface typefaceRegular, typefaceMedium;

    /**
     * Protected so subclasses can use the empty-state view; null until findStateViews runs, or
     * when the layout lacks it.
     */
    protected View noDataView;

    private View loadingView,loadingFailedView;

    public void showMessageWithDuration(int idMessage, int duration) {
        // Opens a DialogHelper confirm dialog from two resource ids, passing duration through as
        // the second one.
        DialogHelper.showConfirmDialogByTwoResIds(this, idMessage, duration);
    }

    public void showMessage(CharSequence message) {
        ClickUtils.showToast(this, message);
    }

    public void showShortResToast(int id) {
        ClickUtils.showShortToast(this, id);
    }

    public void showResToast(int idMessage) {
        // Despite its name, this opens a DialogHelper confirm dialog rather than a toast.
        DialogHelper.showConfirmDialogByResId(this, idMessage);
    }

    public void showToastText(String message) {
        ClickUtils.showContextToast(this, message);
    }

    public void showLongResToast(int idMessage) {
        // Opens DialogHelper's quit dialog with the given string resource.
        DialogHelper.showQuitDialog(this, idMessage);
    }

    public void showErrorText(String message) {
        DialogHelper.showConfirmMessageDialog(this, message);
    }

    public void showDialogMessage(String errorStr) {
        DialogHelper.showQuitHintDialog(this, errorStr);
    }

    protected final void hideLoadingDialog() {
        // Pairs with showLoadingDialog; both go through DialogHelper with this activity as the
        // context.
        DialogHelper.dismissLoadingDialog(this);
    }

    protected final void showLoadingDialog() {
        DialogHelper.showLoadingDialogForContext(this);
    }

    protected final void findStateViews() {
        // Must be called after the content view is set; an id missing from the layout leaves its
        // field null, which the state methods then skip.
        loadingView = findViewById(R.id.view_loading);
        noDataView = findViewById(R.id.view_none_data);
        loadingFailedView = findViewById(R.id.view_loading_failed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any subclass calls setContentView, since a window feature must be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking pairs onPause with onResume for each activity, and these
        // overrides give that to every subclass.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected final void showLoadingState() {
        // Each view is changed only when it exists and its visibility differs from the target.
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }

        if (noDataView != null && noDataView.getVisibility() != View.GONE) {
            noDataView.setVisibility(View.GONE);
        }

        if (loadingFailedView != null && loadingFailedView.getVisibility() != View.VISIBLE) {
            loadingFailedView.setVisibility(View.VISIBLE);
        }
    }

    protected final void hideStateViews() {
        // Hides all three state views, with the same null and visibility checks.
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }

        if (noDataView != null && noDataView.getVisibility() != View.GONE) {
            noDataView.setVisibility(View.GONE);
        }

        if (loadingFailedView != null && loadingFailedView.getVisibility() != View.GONE) {
            loadingFailedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Injection runs after the layout is attached, so the annotated fields find their views;
        // the two View overloads below do the same.
        x.view().inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        x.view().inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        x.view().inject(this);
    }
}
