// Stand-in for ShapeLoading's ShapeLoadingDialog (com.mingle.widget, zzz40500), which no registry serves: a plain dialog with a message.
package com.mingle.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ShapeLoadingDialog extends Dialog {

    private final TextView messageView;

    public ShapeLoadingDialog(Context context) {
        super(context);
        messageView = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        setContentView(messageView);
        setCanceledOnTouchOutside(false);
    }

    public void setLoadingText(CharSequence text) {
        messageView.setText(text);
    }
}
