/*
 * Lists cleaning-rule strings in a ListView, one text row each. x.view().inject fills the holder's
 * fields marked with ViewInject from the inflated row. The holder is then cached as the view's
 * tag, so recycled rows skip the lookup.
 */
package com.taldevex.xbed.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;

import java.util.ArrayList;

import org.xutils.x;

public class CleanRuleAdapter extends BaseAdapter {
    private ArrayList<String> rules;

    public CleanRuleAdapter() {
    }

    public String getRule(int position) {
        return rules.get(position);
    }

    public void setRules(ArrayList<String> rules) {
        this.rules = rules;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return rules != null ? rules.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getRule(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RuleViewHolder holder;

        if (convertView == null) {
            holder = new RuleViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.clean_rule_list_item, null);
            // Injection has to run before the holder is used, because ruleText stays null until it
            // does.
            x.view().inject(holder, convertView);
            holder.helper = new RoomPhotoAdapter();
            convertView.setTag(holder);
        } else {
            holder = (RuleViewHolder) convertView.getTag();
        }
        String rule = getRule(position);
        // Each bound rule is written to the verbose log under a fixed tag.
        Log.v("规则内容", rule);
        holder.ruleText.setText(rule);

        return convertView;
    }

    private static class RuleViewHolder {
        @org.xutils.view.annotation.ViewInject(R.id.tv_clean_rule)
        TextView ruleText;
        RoomPhotoAdapter helper;
    }

}
