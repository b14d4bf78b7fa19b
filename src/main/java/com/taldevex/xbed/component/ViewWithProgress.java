/*
 * Wraps caller content in a layout that also holds a progress overlay, which can show a spinning
 * loader, an error message, an empty-state image or nothing. The state methods each set the
 * visibility of the overlay's image, spinner and text, start or stop the spinner's rotation, and
 * update the two flags that callers read back through isRequestFailed and isEmptyState. Content
 * goes into the base layout through addContent.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevex.xbed.R;

public class ViewWithProgress extends RelativeLayout {

    private LinearLayout baseLayout;

    // 加载image
    private ImageView progressImage;
    //加载动画
    private ImageView progressSpinner;
    private RelativeLayout progressLayout;
    private TextView progressText;
    /**
     * Set by showError and both empty-state methods, and cleared by the loading methods and
     * hideProgress.
     */
    private boolean requestFailed = false;
    /**
     * Starts true, so a view that has not yet shown anything reports an empty state.
     */
    private boolean isEmptyState = true;

    public ViewWithProgress(Context context) {
        super(context);
        initViews(context);
    }

    public ViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ViewWithProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context ctx) {
        // Inflating with this as the root attaches the layout's children here, which is what lets
        // the findViewById calls below find them.
        inflate(ctx, R.layout.list_view_base_layout, this);
        baseLayout = findViewById(R.id.base_layout);
        progressImage = findViewById(R.id.app_progress_image);
        progressSpinner = findViewById(R.id.app_progress);
        progressLayout = findViewById(R.id.progress_view);
        progressText = findViewById(R.id.app_progress_text);
    }

    public void startLoadingAnimation(Context context) {
        // A new animation is loaded on each call; the linear interpolator keeps the rotation at
        // constant speed instead of easing at each turn.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        progressSpinner.startAnimation(operatingAnim);
    }

    /**
     * Children go into the base layout, not into this view, so they sit alongside the progress
     * overlay.
     */
    public void addContent(View v) {
        baseLayout.addView(v);
    }

    public void showError(String info) {
        // isEmptyState is cleared here, so that flag is what tells an error from an
        // empty state.
        requestFailed = true;
        isEmptyState = false;
        progressLayout.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        progressSpinner.setVisibility(View.GONE);
        progressText.setText(info);
        progressText.setVisibility(View.VISIBLE);
        stopAnimation();
    }

    public boolean isRequestFailed() {
        return requestFailed;
    }

    public void stopAnimation() {
        progressSpinner.clearAnimation();
    }

    public void showEmptyState() {
        // An empty state also makes isRequestFailed() return true, the same as an error.
        requestFailed = true;
        isEmptyState = true;
        progressLayout.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        progressSpinner.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        stopAnimation();
    }

    /**
     * Ends in the same state as showEmptyState; the text is hidden but its content is left
     * unchanged.
     */
    public void showEmptyStateHidingText() {
        requestFailed = true;
        isEmptyState = true;
        progressLayout.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        progressSpinner.setVisibility(View.GONE);
        stopAnimation();
        progressText.setVisibility(View.GONE);
    }

    public void showLoading() {
        requestFailed = false;
        isEmptyState = false;
        progressImage.setVisibility(View.GONE);
        progressSpinner.setVisibility(View.VISIBLE);

        progressLayout.setVisibility(View.VISIBLE);
        progressText.setVisibility(VISIBLE);
        progressText.setText("努力加载中...");
        // ARGB value with alpha FF, so the grey is fully opaque.
        progressText.setTextColor(0xFF737373);
        startLoadingAnimation(getContext());
    }

    public void hideProgress() {
        // Only acts while the overlay is showing, so calling it when the overlay is already hidden
        // leaves both flags as they were.
        if (progressLayout.getVisibility() == View.VISIBLE) {
            requestFailed = false;
            isEmptyState = false;
            progressLayout.setVisibility(View.GONE);
            progressImage.setVisibility(View.GONE);
            // Puts the spinner and text back to visible with the image gone, so if the overlay is
            // later made visible by direct use of getProgressLayout it already looks like the
            // loading layout.
            progressSpinner.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            stopAnimation();
        }
    }

    /**
     * Shows the loading text and spinner but stops the rotation instead of starting it, and marks
     * the state as empty.
     */
    public void showLoadingText() {
        requestFailed = false;
        isEmptyState = true;
        progressImage.setVisibility(View.GONE);
        progressSpinner.setVisibility(View.VISIBLE);

        progressLayout.setVisibility(View.VISIBLE);
        progressText.setVisibility(VISIBLE);
        progressText.setText("努力加载中...");
        progressText.setTextColor(0xFF737373);
        stopAnimation();
    }

    public LinearLayout getBaseLayout() {
        return baseLayout;
    }

    public RelativeLayout getProgressLayout() {
        return progressLayout;
    }

    public TextView getProgressText() {
        return progressText;
    }

    public boolean isEmptyState() {
        return isEmptyState;
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * These setters only replace the stored references; later state methods and addContent then
     * act on the new views.
     */
    public void setBaseLayout(LinearLayout baseLayout) {
        this.baseLayout = baseLayout;
    }

    public void setProgressLayout(RelativeLayout progressLayout) {
        this.progressLayout = progressLayout;
    }

    public void setProgressText(TextView progressText) {
        this.progressText = progressText;
    }

    public void setRequestFailed(boolean requestFailed) {
        this.requestFailed = requestFailed;
    }

}
