/*
 * A placeholder panel inflated from one layout, showing a description text and an image for
 * failure or no-data states. Construction fills the description from an optional attribute and
 * shows the image only if that attribute is present. showFailed shows a fixed failure message and
 * enables the view, while each setContentText variant shows a caller-supplied message and disables
 * it. The enabled flag is therefore true only after showFailed, until the next setContentText
 * call.
 */
package com.taldevex.xbed.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.R2;

public class FailedAndNoDataView extends RelativeLayout {
    private TextView describeText;
	private ImageView failedImage;
	private TextView goText;
	
	public FailedAndNoDataView(Context context) {
		super(context);
		initView(context, null);
	}

	public FailedAndNoDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public FailedAndNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FailedAndNoDataView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context, attrs);
	}
	
	private void initView(Context context, AttributeSet attrs) {
		TypedArray typedA = context.obtainStyledAttributes(attrs, R2.styleable.FailedAndNoDataView);
		typedA.getInt(0, 0);

		// Because attachToRoot is true, the returned view is this layout itself, and the lookups
		// search the children just inflated into it.
		View rootView = LayoutInflater.from(context).inflate(R.layout.view_failed_no_data, this, true);
		describeText = (TextView) rootView.findViewById(R.id.failed_describe);
		failedImage = (ImageView) rootView.findViewById(R.id.image_failed);
		goText = (TextView) rootView.findViewById(R.id.to_go);
	    // The image starts hidden and is shown only when the description attribute supplies text.
	    failedImage.setVisibility(View.INVISIBLE);
        if (typedA.hasValue(1)) {
        	String text = typedA.getString(1);
        	describeText.setText(text);
        	failedImage.setVisibility(View.VISIBLE);
        }
        typedA.recycle();
        // The view starts disabled, matching the no-data state.
        setEnabled(false);
	}
	
	public void showFailed() {
		this.setVisibility(View.VISIBLE);
		failedImage.setVisibility(View.VISIBLE);
		// Replaces any caller text with a fixed failure message and enables the view.
		describeText.setText("加载失败，请点击重新加载");
		this.setEnabled(true);
	}
	
	public void hideView() {
		this.setVisibility(View.GONE);
	}
	
	/**
	 * contentId must be a string resource id; it goes to TextView.setText(int), which resolves the
	 * resource.
	 */
	public void setContentText(int contentId) {
		describeText.setText(contentId);
		this.setVisibility(View.VISIBLE);
		failedImage.setVisibility(View.VISIBLE);
		this.setEnabled(false);	
	}
	
	public void setContentText(SpannableString span){
		describeText.setText(span);
		this.setVisibility(View.VISIBLE);
		failedImage.setVisibility(View.VISIBLE);
		this.setEnabled(false);	
	}
	
	public void setContentText(String text) {
		describeText.setText(text);
		this.setVisibility(View.VISIBLE);
		failedImage.setVisibility(View.VISIBLE);
		this.setEnabled(false);	
	}
}
