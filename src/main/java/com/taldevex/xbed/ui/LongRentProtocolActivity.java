/*
 * Displays the long-rent protocol text from a string resource in a swipe-back screen; callers
 * obtain its launch Intent from createIntent.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LongRentProtocolActivity extends SwipeBackActivity {

    @ViewInject(R.id.tv_long_rent_protocol)
    private TextView protocolText;

    public static Intent createIntent(Context context) {
        // Carries no extras, since the text comes entirely from resources.
        return new Intent(context, LongRentProtocolActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(this, R.layout.activity_long_rent_protocol, null);
        setContentView(rootView);
        // Injection runs against the inflated root view, after setContentView, so protocolText is
        // filled before setupText reads it.
        x.view().inject(this, rootView);
        setupViews();
        setupText();
    }

    private void setupViews() {
    }

    private void setupText() {
        protocolText.setText(getString(com.taldevex.xbed.R.string.long_rent_protocol));
    }
}
