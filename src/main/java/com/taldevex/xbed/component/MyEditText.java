package com.taldevex.xbed.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevex.xbed.R;

/**
 * Form row: a label on the left and an input box filling the rest. The label, hint and input type
 * come from XML (leftText, android:hint, android:inputType) and can be changed later.
 */
public class MyEditText extends LinearLayout {

    private TextView leftText;
    private EditText editText;
    private TextWatcher textWatcher;

    public MyEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_my_edit_text, this, true);
        leftText = (TextView) findViewById(R.id.tv_my_edit_left);
        editText = (EditText) findViewById(R.id.et_my_edit_input);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        String label = a.getString(R.styleable.MyEditText_leftText);
        // Without a label the input takes the whole row.
        if (label != null) {
            leftText.setText(label);
        } else {
            leftText.setVisibility(GONE);
        }
        if (a.hasValue(R.styleable.MyEditText_android_hint)) {
            editText.setHint(a.getText(R.styleable.MyEditText_android_hint));
        }
        if (a.hasValue(R.styleable.MyEditText_android_inputType)) {
            editText.setInputType(a.getInt(R.styleable.MyEditText_android_inputType, editText.getInputType()));
        }
        a.recycle();
    }

    /**
     * The inner input box, for callers that set it up themselves.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * The current input as a string, never null.
     */
    public String getString() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
    }

    /**
     * Replaces the listener set before, so each call leaves exactly one listener on the input.
     */
    public void setTextWatcher(final TextChangedListener listener) {
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
        if (listener == null) {
            return;
        }
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    public interface TextChangedListener {
        void afterTextChanged(Editable s);
    }
}
