/*
 * Abstract base screen that shows a description text and a list of instruction items, both taken
 * from resource ids that each subclass supplies. onCreate sets the layout and then fills both
 * views.
 */
package com.taldevex.xbed.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.InstructionAdapter;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class InstructionActivity extends SwipeBackActivity {

    /**
     * Must run after setContentView, since both views are looked up in the inflated
     * activity_instruction layout.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tv_description)).setText(getDescriptionResId());
        ((ListView) findViewById(R.id.lv_instruction)).setAdapter(new InstructionAdapter(this, getListItemsResId()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        initViews();
    }

    /**
     * 获取Activity描述文字的资源id
     */
    protected abstract int getDescriptionResId();

    /**
     * 获取描述item条目的资源id数组
     */
    protected abstract int getListItemsResId();
}
