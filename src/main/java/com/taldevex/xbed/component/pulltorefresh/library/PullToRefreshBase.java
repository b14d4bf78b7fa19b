/*
 * Places a content view, made by the subclass, between a header and a footer LoadingLayout in a
 * vertical layout whose negative padding hides both. Pulling scrolls the whole layout to reveal
 * one of them. onInterceptTouchEvent takes over a vertical move past the touch slop when the mode
 * allows that direction and the subclass says its content is at that edge. onTouchEvent then
 * scrolls by half the finger's travel, and a lift past the loading height calls startRefreshing,
 * which holds the row open and calls the listener. onRefreshComplete ends it; until then all
 * touches are refused.
 */
package com.taldevex.xbed.component.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新/上拉加载的基类: 头部和底部的加载布局放在内容视图的上下两侧,
 * 拉动时整体滚动露出它们, 松手超过阈值即进入刷新状态并回调监听器.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 允许的拉动方向
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * BOTH allows either direction and DISABLED allows neither; the touch methods also stop
         * early when DISABLED.
         */
        boolean canPullDown() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullUp() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * 刷新回调: 下拉刷新和上拉加载
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 拉动距离与手指移动距离之比 */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    /**
     * One value serves as the height of each loading row, the pull needed to trigger a refresh,
     * and the scroll held while refreshing.
     */
    private final int loadingHeight;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener;

    private boolean refreshing;
    /** 正在拖动: 1 为下拉, -1 为上拉, 0 为未拖动 */
    private int dragDirection;
    private float lastMotionY;
    private float initialMotionY;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Rounds to the nearest pixel: 60 dp at density 2 is 120.5, which becomes 120.
        loadingHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);

        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // Called while this constructor runs, before the subclass's own field initialisers, so an
        // implementation must not depend on them.
        refreshableView = createRefreshableView(context);

        // 头部和底部各占 loadingHeight, 负的上下内边距把它们推到可见区域之外
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // Height 0 with weight 1 gives the content all the height left after the two loading rows.
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // With loadingHeight 120, the header sits above the top edge and the footer below the
        // bottom one, so at scroll 0 only the content shows; scroll -120 shows the whole header
        // and +120 the whole footer.
        setPadding(0, -loadingHeight, 0, -loadingHeight);
    }

    /**
     * 创建被包裹的内容视图
     */
    protected abstract T createRefreshableView(Context context);

    /**
     * 内容已滚到顶部, 可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 内容已滚到底部, 可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * 布局文件里写在本控件内的子视图交给内容视图
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The three own views go to this layout; any other child, such as one written inside this
        // view in a layout file, goes into the content view, and that fails if the content is not
        // a ViewGroup.
        if (child == headerLayout || child == footerLayout || child == refreshableView) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        // null is stored as DISABLED.
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.refreshListener = listener;
    }

    /**
     * 头部和底部显示的加载图片, AnimationDrawable 在刷新时播放
     */
    public void setLoadingDrawable(Drawable drawable) {
        headerLayout.setLoadingDrawable(drawable);
        footerLayout.setLoadingDrawable(drawable);
    }

    /**
     * 取头部(includeStart)和/或底部(includeEnd)加载布局, 用于修改其文字
     */
    public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Each call returns a new proxy holding the live layouts, so its setters change them
        // directly; with both flags false it holds none.
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.layouts.add(headerLayout);
        }
        if (includeEnd) {
            proxy.layouts.add(footerLayout);
        }
        return proxy;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 结束刷新, 收起头部或底部
     */
    public void onRefreshComplete() {
        // Clearing refreshing first lets touches through again; both rows are reset, as either one
        // may have been in use.
        refreshing = false;
        dragDirection = 0;
        smoothScrollTo(0);
        headerLayout.reset();
        footerLayout.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled it never takes over, so children get every event.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = lastMotionY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not the previous move: with a touch slop of 16, a
                // slow 20 px pull down with the content at its top sets direction 1.
                float dy = event.getY() - initialMotionY;
                if (dy > touchSlop && mode.canPullDown() && isReadyForPullStart()) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && mode.canPullUp() && isReadyForPullEnd()) {
                    dragDirection = -1;
                }
                if (dragDirection != 0) {
                    // Returning true sends the rest of the gesture to onTouchEvent, which measures
                    // from the same initialMotionY.
                    lastMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子视图接手时, 只要还能拉动就接收后续事件
                initialMotionY = lastMotionY = event.getY();
                dragDirection = 0;
                // Reached when no child took the down event; it asks for the rest of the gesture
                // only if some pull is possible now.
                return (mode.canPullDown() && isReadyForPullStart()) || (mode.canPullUp() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    float dy = event.getY() - initialMotionY;
                    if (dy > touchSlop && mode.canPullDown() && isReadyForPullStart()) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && mode.canPullUp() && isReadyForPullEnd()) {
                        dragDirection = -1;
                    } else {
                        // Still within the slop or not at an allowed edge: the event is consumed
                        // and nothing moves.
                        return true;
                    }
                }
                lastMotionY = event.getY();
                // Half the finger's travel from the down point: a 300 px drag scrolls 150 px, so
                // with loadingHeight 120 the finger must travel 240 px to reach the release label.
                int distance = Math.round((lastMotionY - initialMotionY) / FRICTION);
                if (dragDirection > 0) {
                    // Clamped at 0 so moving back past the start point never scrolls the other
                    // way; a pull down uses a negative scroll to show the header.
                    distance = Math.max(0, distance);
                    scrollTo(0, -distance);
                    headerLayout.onPull(distance >= loadingHeight);
                } else {
                    // For a pull up the travel is negated, and the positive scroll shows the
                    // footer.
                    distance = Math.max(0, -distance);
                    scrollTo(0, distance);
                    footerLayout.onPull(distance >= loadingHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection == 0) {
                    return false;
                }
                // Judged by the actual scroll; only ACTION_UP at or past loadingHeight starts a
                // refresh, and a cancel always springs back.
                int pulled = Math.abs(getScrollY());
                int direction = dragDirection;
                dragDirection = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= loadingHeight) {
                    startRefreshing(direction > 0);
                } else {
                    smoothScrollTo(0);
                    headerLayout.reset();
                    footerLayout.reset();
                }
                return true;
        }
        return false;
    }

    /**
     * 进入刷新状态: 停在加载布局的高度, 再回调监听器
     */
    private void startRefreshing(boolean fromStart) {
        // Set before the listener runs, so the listener sees isRefreshing true and may end it at
        // once with onRefreshComplete, which also cancels this scroll.
        refreshing = true;
        if (fromStart) {
            headerLayout.refreshing();
            // Stops at exactly the row's height, leaving the whole header in view while
            // refreshing.
            smoothScrollTo(-loadingHeight);
        } else {
            footerLayout.refreshing();
            smoothScrollTo(loadingHeight);
        }
        if (refreshListener != null) {
            if (fromStart) {
                refreshListener.onPullDownToRefresh(this);
            } else {
                refreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        // A running animation is cancelled first so two never fight over the scroll; when already
        // at y, nothing new starts.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        // Animates from the current scroll to y in 200 ms, calling scrollTo at each frame.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    /**
     * 同时修改若干加载布局的文字
     */
    public static class LoadingLayoutProxy {
        /**
         * Filled by getLoadingLayoutProxy; each setter applies its label to every layout in the
         * list.
         */
        private final List<LoadingLayout> layouts = new ArrayList<>();

        public void setLastUpdatedLabel(CharSequence label) {
            for (LoadingLayout layout : layouts) {
                layout.setLastUpdatedLabel(label);
            }
        }

        public void setRefreshingLabel(CharSequence label) {
            for (LoadingLayout layout : layouts) {
                layout.setRefreshingLabel(label);
            }
        }
    }
}
