/*
 * Shows the cleaning rules as a fixed list. The rule text kept by AppApplication is split into
 * entries and handed to CleanRuleAdapter inside a pull-to-refresh list with refreshing turned off.
 * onCreate injects the views, loads the rules, then builds the adapter, so the list already holds
 * every rule when it is attached.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.CleanRuleAdapter;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshBase;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.utils.AppApplication;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ApplyCleaningRuleActivity extends SwipeBackActivity {

    @ViewInject(R.id.lv_clean_rule)
    private PullToRefreshListView listView;
    private ArrayList<String> rules = new ArrayList<>();
    private CleanRuleAdapter ruleAdapter;

    /**
     * No extras are needed; the rules come from the application object.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ApplyCleaningRuleActivity.class);
    }

    private void initAdapter() {
        ruleAdapter = new CleanRuleAdapter();
        // The adapter receives the same list instance that loadRules filled.
        ruleAdapter.setRules(rules);
        listView.setAdapter(ruleAdapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void loadRules() {

        String text = AppApplication.getInstance().getPlan1RuleText();
        // Rules are separated by '$' characters
        StringTokenizer st = new StringTokenizer(text, "$$");
        // Counting first lets the loop call nextToken exactly once per token.
        int i = st.countTokens();
        Log.v("内容i=", "" + i);
        for (int a = 0; a < i; a++) {
            rules.add(st.nextToken());
        }
    }


    @Override
    protected void onCreate(Bundle savedStateInfo) {
        super.onCreate(savedStateInfo);
        View v = View.inflate(this, R.layout.activity_apply_clean_rule, null);
        setContentView(v);

        // Injects from the inflated view v so listView is filled before loadRules and initAdapter
        // run.
        x.view().inject(this, v);

        loadRules();
        initAdapter();
    }
}
