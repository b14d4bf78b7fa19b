/*
 * The header or footer row of the pull-to-refresh view: an optional loading image beside a main
 * label and a last-updated line. The owning view drives it by calling onPull while dragging,
 * refreshing when a refresh begins and reset when it ends. isRefreshing records which of these
 * applies, so a new refreshing label shows at once only during a refresh. The start flag chooses
 * the pull label for the top or the bottom.
 */
package com.taldevex.xbed.component.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevex.xbed.R;

/**
 * 下拉刷新的头部/上拉加载的底部: 加载图片, 状态文字和上次更新时间
 */
class LoadingLayout extends LinearLayout {

    private final ImageView imageView;
    private final TextView labelView;
    private final TextView subLabelView;

    private final CharSequence pullLabel;
    private final CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    private boolean isRefreshing;

    LoadingLayout(Context context, boolean start) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        imageView = new ImageView(context);
        // Hidden until setLoadingDrawable gives it a non-null drawable.
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Truncated rather than rounded: 8 dp at density 1.5 gives 12 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textLayout.setPadding(padding, 0, padding, 0);
        labelView = new TextView(context);
        labelView.setTextColor(getResources().getColor(R.color.pull_to_refresh_text));
        labelView.setTextSize(14);
        subLabelView = new TextView(context);
        subLabelView.setTextColor(getResources().getColor(R.color.pull_to_refresh_text));
        subLabelView.setTextSize(12);
        // Hidden until setLastUpdatedLabel gives non-empty text.
        subLabelView.setVisibility(GONE);
        textLayout.addView(labelView);
        textLayout.addView(subLabelView);
        addView(textLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Only the pull label differs between header and footer; the release and refreshing labels
        // are shared.
        pullLabel = context.getString(start ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_from_bottom_pull_label);
        releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        labelView.setText(pullLabel);
    }

    void setLoadingDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    void setLastUpdatedLabel(CharSequence label) {
        subLabelView.setText(label);
        subLabelView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
        // Outside a refresh the label is only stored, and refreshing() shows it next time.
        if (isRefreshing) {
            labelView.setText(label);
        }
    }

    /**
     * 拉动中: 是否已超过松手刷新的距离
     */
    void onPull(boolean overThreshold) {
        labelView.setText(overThreshold ? releaseLabel : pullLabel);
    }

    void refreshing() {
        isRefreshing = true;
        labelView.setText(refreshingLabel);
        Drawable drawable = imageView.getDrawable();
        // Only an AnimationDrawable plays; any other drawable just stays still.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    void reset() {
        isRefreshing = false;
        // Returns to the pull label, not the release label, whatever the last onPull call showed.
        labelView.setText(pullLabel);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
