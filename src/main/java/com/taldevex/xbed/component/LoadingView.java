/*
 * A RelativeLayout holding three overlaid state panels (loading, no data and failed) inflated from
 * one layout. A state type read from XML picks the empty-state image, hint text and action button
 * at construction. The public methods switch panel visibility, and refreshState also re-applies
 * the login-dependent texts for types 0, 4 and 6. Every public method tolerates the one-argument
 * constructor, which inflates nothing and leaves all views null.
 */
package com.taldevex.xbed.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.R2;
import com.taldevex.xbed.utils.AppApplication;

public class LoadingView extends RelativeLayout {

    private View loadingView;
    private View noDataView;
    private View failedView;

    private ImageView hintImage;
    private TextView hintText;
    private Button actionButton;

    /**
     * Stays -1 only with the one-argument constructor; otherwise it holds the attribute value, or
     * 0 when the attribute is unset.
     */
    private int stateType = -1;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Only the state type is needed from the attributes, so the array is recycled before the
        // layout is inflated.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R2.styleable.LoadingView);

        stateType = a.getInt(0, 0);
        a.recycle();
        // With attachToRoot true, the returned view is this layout, and the lookups find the
        // panels inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_loading, this, true);
        loadingView = view.findViewById(R.id.view_loading);
        noDataView = view.findViewById(R.id.view_none_data);
        failedView = view.findViewById(R.id.view_loading_failed);

        hintImage = (ImageView) view.findViewById(R.id.iv_hint);
        hintText = (TextView) view.findViewById(R.id.tv_hint);
        actionButton = (Button) view.findViewById(R.id.btn_action);

        // Types 0 to 7 configure the empty state, and any other value keeps the layout's defaults.
        // Types 1, 2 and 5 hide the button, and type 3 keeps the layout's image. Types 4 and 6
        // choose their texts from the login state at construction time, while type 0 always starts
        // with the logged-in texts until refreshState runs.
        switch (stateType) {
            case 0:
                hintImage.setImageResource(R.drawable.pic_default_no_order);
                hintText.setText(R.string.none_order);
                actionButton.setText(R.string.back_to_home);
                break;
            case 1:
                hintImage.setImageResource(R.drawable.pic_default_no_coupon);
                hintText.setText(R.string.no_activity_hint);
                actionButton.setVisibility(GONE);
                break;
            case 2:
                hintImage.setImageResource(R.drawable.pic_default_no_coupon);
                hintText.setText(R.string.no_coupon_hint);
                actionButton.setVisibility(GONE);
                break;
            case 3:
                hintText.setText(R.string.no_invoice_saved);
                actionButton.setText(R.string.add_invoice_info);
                break;
            case 4:
                hintImage.setImageResource(R.drawable.pic_default_nocollect);
                hintText.setText(R.string.no_collect_record);
                if (AppApplication.getInstance().isLoggedIn()) {
                    actionButton.setText(R.string.back_to_home);
                } else {
                    actionButton.setText(R.string.login_now);
                }
                break;
            case 5:
                hintImage.setImageResource(R.drawable.no_invoice_order);
                hintText.setText(R.string.none_invoice_order);
                actionButton.setVisibility(GONE);
                break;
            case 6:
                hintImage.setImageResource(R.drawable.pic_default_no_message);
                hintText.setText(R.string.none_news);

                if (AppApplication.getInstance().isLoggedIn()) {
                    actionButton.setText(R.string.back_to_home);
                } else {
                    hintText.setText(R.string.none_news_unLoad);
                    actionButton.setText(R.string.login_now);
                }

                break;
            case 7:
                hintImage.setImageResource(R.drawable.pic_default_no_message);
                hintText.setText(R.string.rent_no);
                actionButton.setText(R.string.search);
                break;
            default:
                break;
        }
    }

    /**
     * Logged-out users get a prompt to log in to see orders instead of the empty-order text.
     */
    private void showOrderEmptyState() {
        if (AppApplication.getInstance().isLoggedIn()) {
            hintText.setText(R.string.none_order);
            actionButton.setText(R.string.back_to_home);
        } else {
            hintText.setText(R.string.login_to_see_order);
            actionButton.setText(R.string.login_now);
        }
    }


    /**
     * Only the button changes here; the hint set at construction stays.
     */
    private void showCollectEmptyState() {
        if (AppApplication.getInstance().isLoggedIn()) {
            actionButton.setText(R.string.back_to_home);

        } else {
            actionButton.setText(R.string.login_now);

        }

    }

    /**
     * Repeats the login-dependent choice made for type 6 at construction, so it can be re-applied
     * later.
     */
    private void showNewsEmptyState() {
        if (AppApplication.getInstance().isLoggedIn()) {
            hintText.setText(R.string.none_news);
            actionButton.setText(R.string.back_to_home);
        } else {
            hintText.setText(R.string.none_news_unLoad);
            actionButton.setText(R.string.login_now);
        }
    }

    /**
     * Returns without effect unless all three panels were inflated. It shows the loading and
     * no-data panels, hides the failed panel, and then re-applies the texts so that types 0, 4 and
     * 6 follow the current login state rather than the state at construction.
     */
    public void refreshState() {
        if (loadingView == null || noDataView == null || failedView == null) {
            return;
        }
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }

        if (noDataView.getVisibility() != View.VISIBLE) {
            noDataView.setVisibility(VISIBLE);
        }

        if (failedView.getVisibility() != GONE) {
            failedView.setVisibility(GONE);
        }

        if (stateType == 0) {
            showOrderEmptyState();
        } else if (stateType == 4) {
            showCollectEmptyState();
        } else if (stateType == 6) {
            Log.v("无数据时显示", "");
            showNewsEmptyState();
        }
    }

    /**
     * 显示请求失败时的页面
     */
    public final void showFailedState() {
        // Keeps the loading panel visible and swaps the no-data panel for the failed panel. Each
        // panel is null-checked on its own.
        if (loadingView != null)
            if (loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
            }

        if (noDataView != null)
            if (noDataView.getVisibility() != GONE) {
                noDataView.setVisibility(GONE);
            }

        if (failedView != null)
            if (failedView.getVisibility() != VISIBLE) {
                failedView.setVisibility(VISIBLE);
            }
    }

    /**
     * 隐藏默认页面。
     */
    public final void hideAllStates() {
        // Hides all three panels.
        if (loadingView != null)
            if (loadingView.getVisibility() != GONE) {
                loadingView.setVisibility(GONE);
            }

        if (noDataView != null)
            if (noDataView.getVisibility() != GONE) {
                noDataView.setVisibility(GONE);
            }

        if (failedView != null)
            if (failedView.getVisibility() != GONE) {
                failedView.setVisibility(GONE);
            }
    }

    /**
     * 显示加载中的页面
     */
    public final void showLoadingState() {
        // Shows the loading panel and hides the no-data and failed panels, the reverse of
        // hideAllStates except for the loading panel.
        if (loadingView != null)
            if (loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
            }


        if (noDataView != null)
            if (noDataView.getVisibility() != GONE) {
                noDataView.setVisibility(GONE);
            }

        if (failedView != null)
            if (failedView.getVisibility() != GONE) {
                failedView.setVisibility(GONE);
            }
    }

    /**
     * The listener is attached to the failed panel, so it receives taps only while that panel is
     * showing; it does nothing when the panels were never inflated.
     */
    public void setFailedViewClickListener(OnClickListener listener) {
        if (failedView != null)
            failedView.setOnClickListener(listener);
    }

}
