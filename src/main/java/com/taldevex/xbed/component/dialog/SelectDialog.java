package com.taldevex.xbed.component.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevex.xbed.R;

import java.util.List;

/**
 * Dialog listing items to pick one from, with the current item marked. Each row and its text carry
 * the item as their tag. A tap only reports to the listener; the listener closes the dialog.
 */
public class SelectDialog extends CustomDialog {

    private final List<String> items;
    private final String selectedItem;
    private final OnItemSelectedListener listener;

    public SelectDialog(Activity activity, List<String> items, String selectedItem, OnItemSelectedListener listener) {
        super(activity);
        this.items = items;
        this.selectedItem = selectedItem;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_list);
        setCanceledOnTouchOutside(true);
        // 80% of the screen width, as tall as the list needs.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }

        LinearLayout container = (LinearLayout) findViewById(R.id.ll_select_items);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (items == null) {
            return;
        }
        for (String item : items) {
            final View row = inflater.inflate(R.layout.dialog_select_list_item, container, false);
            final TextView nameText = (TextView) row.findViewById(R.id.tv_select_item);
            nameText.setText(item);
            nameText.setSelected(item != null && item.equals(selectedItem));
            row.setTag(item);
            nameText.setTag(item);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(SelectDialog.this, v, nameText);
                    }
                }
            });
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemSelectedListener {
        /**
         * v is the tapped row and itemView its text; both have the item as tag.
         */
        void onItemSelected(CustomDialog dialog, View v, View itemView);
    }
}
