package com.taldevex.xbed.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose radio buttons may sit inside child layouts (for example a RelativeLayout that
 * also holds a badge), not only directly in the group. Checking one button unchecks the others
 * and reports the new id to the listener.
 */
public class CustomRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    /**
     * Set while this group unchecks the previous button, so that change is not handled again.
     */
    private boolean protectFromCheckedChange = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (protectFromCheckedChange) {
                return;
            }
            int id = buttonView.getId();
            if (!isChecked) {
                // The checked button was unchecked from code, so none is checked now.
                if (id == checkedId) {
                    setCheckedId(View.NO_ID);
                }
                return;
            }
            if (checkedId != View.NO_ID && checkedId != id) {
                protectFromCheckedChange = true;
                setCheckedStateForView(checkedId, false);
                protectFromCheckedChange = false;
            }
            setCheckedId(id);
        }
    };

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout inflation adds a child with its own children already in place, so every radio button
     * below the child is registered here.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        registerRadioButtons(child);
        super.addView(child, index, params);
    }

    private void registerRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // A button checked in XML becomes the checked one; an earlier checked one is cleared.
            if (button.isChecked()) {
                if (checkedId != View.NO_ID && checkedId != button.getId()) {
                    protectFromCheckedChange = true;
                    setCheckedStateForView(checkedId, false);
                    protectFromCheckedChange = false;
                }
                checkedId = button.getId();
            }
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                registerRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    /**
     * Id of the checked radio button, or View.NO_ID (-1) when none is checked.
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomRadioGroup group, int checkedId);
    }
}
