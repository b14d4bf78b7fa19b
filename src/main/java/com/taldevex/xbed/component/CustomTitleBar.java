/*
 * Builds a vertical title bar by inflating a base layout and then assembling a horizontal bar from
 * optional pieces chosen by styled XML attributes: a right image, a centered title, right-side
 * text and a left back image. Each piece is inflated on its own and passed to xUtils injection, so
 * an annotated field is bound only after its piece's layout has been inflated. Fields for pieces
 * that were never inflated stay null, which is why the later color and size steps check for null.
 * A tap on the back area finishes the hosting Activity, and an optional thin underline is appended
 * below the bar.
 */
package com.taldevex.xbed.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.R2;
import com.taldevex.xbed.utils.ClickUtils;

import org.xutils.x;

public class CustomTitleBar extends LinearLayout {

    @org.xutils.view.annotation.ViewInject(R.id.iv_back)
    private ImageView backImage;
    @org.xutils.view.annotation.ViewInject(R.id.tv_right)
    private TextView rightText;
    @org.xutils.view.annotation.ViewInject(R.id.tv_title)
    private TextView titleView;
    @org.xutils.view.annotation.ViewInject(R.id.iv_right)
    private ImageView rightImage;
    private boolean titleBarReady = true;
    /**
     * Bound from the base layout; every optional piece is added as a child of this RelativeLayout.
     */
    @org.xutils.view.annotation.ViewInject(R.id.view_horizontal_bar)
    private RelativeLayout horizontalBar;//水平的title bar

    /**
     * This constructor does not call initAttributes, so nothing is inflated and every injected
     * field stays null; setRightTextVisibility then returns early.
     */
    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(21)
    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * The order matters: the base layout must be inflated and injected first so that horizontalBar
     * is bound before any piece is added to it.
     */
    private void initAttributes(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_title_bar, this);
        // This binds only the views present in the base layout; fields whose ids live in the piece
        // layouts stay null until each piece is injected on its own.
        x.view().inject(this, view);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R2.styleable.CustomTitleBar);

        //横向的view
        View bar;
        RelativeLayout.LayoutParams barParams;
        // getIndexCount covers only the attributes actually set, so pieces are inflated and added
        // in the order the TypedArray reports them, and unset pieces are never created.
        final int count = a.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                // Index 7 supplies a drawable for the right image; injection must run before
                // rightImage is used, because that field is bound from this newly inflated piece.
                case 7:
                    bar = View.inflate(getContext(), R.layout.view_right_image, null);
                    x.view().inject(this, bar);
                    Drawable rightImageDrawable = a.getDrawable(attr);
                    rightImage.setImageDrawable(rightImageDrawable);
                    barParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    barParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    horizontalBar.addView(bar, barParams);
                    break;
                // Index 4 supplies the title text. The 70dp margin on each side keeps the centered
                // title clear of the side pieces, and injection binds titleView from this piece
                // before its text is set.
                case 4:
                    String titleTest = a.getString(attr);
                    bar = View.inflate(getContext(), R.layout.view_title_text, null);
                    barParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    barParams.leftMargin = ClickUtils.dip2px(getContext(), 70);
                    barParams.rightMargin = ClickUtils.dip2px(getContext(), 70);
                    horizontalBar.addView(bar, barParams);
                    x.view().inject(this, bar);
                    titleView.setText(titleTest);
                    break;
                // Index 9 supplies the right-side text, whose piece fills the bar's height and is
                // pinned to the right edge and centered vertically.
                case 9:
                    String rightString = a.getString(attr);
                    bar = View.inflate(getContext(), R.layout.view_title_text_right, null);
                    barParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    barParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    barParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    horizontalBar.addView(bar, barParams);
                    x.view().inject(this, bar);
                    rightText.setText(rightString);
                    break;
                default:
                    break;
            }
        }

        // The color and size attributes take effect only when the matching piece was created in
        // the loop above. For example, a title size set without a title attribute leaves titleView
        // null, so the size is ignored.
        if (a.hasValue(10) && rightText != null) {
            int color = a.getColor(10, 0x3483ee);
            rightText.setTextColor(color);
        }
        if (a.hasValue(6) && titleView != null) {
            int color = a.getColor(6, 0x484848);
            titleView.setTextColor(color);
        }
        if (a.hasValue(11) && rightText != null) {
            // The integer goes to TextView.setTextSize(float), which treats it as scaled pixels
            // (sp), so 14 gives 14sp.
            int size = a.getInteger(11, 14);
            rightText.setTextSize(size);
        }
        if (a.hasValue(5) && titleView != null) {
            int size = a.getInteger(5, 18);
            titleView.setTextSize(size);
        }

        // A custom drawable at index 3 takes precedence. Only without it does the boolean at index
        // 2 (default true) decide whether the default arrow is shown. The piece is added without
        // layout params, so it takes RelativeLayout's default top-left position.
        if (a.hasValue(3)) {
            bar = View.inflate(getContext(), R.layout.view_left_image, null);
            x.view().inject(this, bar);
            Drawable leftImage = a.getDrawable(3);
            backImage.setImageDrawable(leftImage);

            horizontalBar.addView(bar);
        } else {
            boolean leftBackVisible = a.getBoolean(2, true);
            if (leftBackVisible) {
                bar = View.inflate(getContext(), R.layout.view_left_image, null);
                x.view().inject(this, bar);
                backImage.setImageResource(R.drawable.ic_allows_left_black);
                horizontalBar.addView(bar);
            }
        }

        // If the background attribute is set but resolves to no drawable, the bar falls back to
        // white, the same as when the attribute is absent.
        if (a.hasValue(1)) {
            Drawable background = a.getDrawable(1);
            if (background != null) {
                //noinspection deprecation
                horizontalBar.setBackgroundDrawable(background);
            } else {
                horizontalBar.setBackgroundColor(Color.WHITE);
            }
        } else {
            horizontalBar.setBackgroundColor(Color.WHITE);
        }
        // The 0.5dp line is added to this outer vertical LinearLayout after the inflated base
        // layout, so it sits below the bar.
        boolean showUnderLine = a.getBoolean(0, false);
        if (showUnderLine) {
            LayoutParams lineLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    ClickUtils.dip2px(getContext(), 0.5f));
            View lineView = new View(getContext());
            lineView.setBackgroundColor(getResources().getColor(R.color.divider));
            addView(lineView, lineLayoutParams);
        }
        // Recycled only after the last read; reading the TypedArray after recycle is not allowed.
        a.recycle();
    }


    /**
     * The context is cast to Activity, so a bar created with any other kind of context throws
     * ClassCastException when tapped.
     */
    @org.xutils.view.annotation.Event(R.id.view_back)
    private void onBackClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                ((Activity) (this.getContext())).finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置自定义标题栏右上角显示文本字样
     *
     * @param visibility 0或8or4
     */

    public void setRightTextVisibility(int visibility) {
        // Returns when the right text piece was never inflated. Only VISIBLE, INVISIBLE and GONE
        // are applied; any other value leaves the current visibility unchanged.
        if (rightText == null) {
            return;
        }
        if (View.VISIBLE == visibility) {
            rightText.setVisibility(View.VISIBLE);
        }
        if (View.INVISIBLE == visibility) {
            rightText.setVisibility(View.INVISIBLE);
        }
        if (View.GONE == visibility) {
            rightText.setVisibility(View.GONE);
        }
    }

}
