/*
 * A composite form section holding name, mobile number and ID card inputs plus a checkbox. Every
 * constructor chains to the three-argument one, which inflates the layout, looks up the child
 * views and sets the mobile field to numeric input. The getters read each field's text through
 * VdsAgent.trackEditTextSilent and return it as a String.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.taldevex.xbed.R;

public class LodgerInfoLayout extends LinearLayout {

    private MyEditText nameInput = null;
    private MyEditText mobileInput = null;
    private MyEditText idCardInput = null;
    private CheckBox sendPinCheckBox = null;

    public LodgerInfoLayout(Context context) {
        // Chains with null attributes and a zero default style, so even code-created instances
        // inflate the full layout.
        this(context, null, 0);
    }

    public LodgerInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LodgerInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.new_lodger_info_layout, this);
        nameInput = (MyEditText) findViewById(R.id.new_lodger_name);
        mobileInput = (MyEditText) findViewById(R.id.new_lodger_mobile);
        idCardInput = (MyEditText) findViewById(R.id.new_lodger_id_card_no);
        sendPinCheckBox = (CheckBox) findViewById(R.id.send_pin_icon);
        // Restricts the mobile field to numeric input.
        mobileInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Empties only the three text fields; the checkbox keeps its state.
     */
    public void clearInputs() {
        nameInput.getEditText().setText("");
        mobileInput.getEditText().setText("");
        idCardInput.getEditText().setText("");
    }

    public String getIdCard() {
        return VdsAgent.trackEditTextSilent(idCardInput.getEditText()).toString();
    }

    public String getLodgerName() {
        return VdsAgent.trackEditTextSilent(nameInput.getEditText()).toString();
    }

    public String getMobile() {
        return VdsAgent.trackEditTextSilent(mobileInput.getEditText()).toString();
    }

    /**
     * Returns the checkbox itself, so callers read or change its checked state directly.
     */
    public CheckBox getSendPinBox() {
        return sendPinCheckBox;
    }
}
