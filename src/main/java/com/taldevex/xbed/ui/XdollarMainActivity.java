/*
 * Shows the user's balance, a list of rule texts and a link to a detailed rules page. A button
 * opens the content list. onCreate first shows the application's cached value, then asks
 * XdollarPresenter to load. The result comes back in showContentPage, which stores the rules,
 * contents and page total that the adapter and the button use later. The content-list button stays
 * hidden until a non-empty content list arrives, and showError hides it again.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.Content;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.XdollarPresenter;
import com.taldevex.xbed.view.ContentListView;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.PriceUtils;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class XdollarMainActivity extends SwipeBackActivity implements ContentListView {

    @ViewInject(R.id.tv_right)
    private TextView rightView;

    @ViewInject(R.id.tv_xdollar)
    private TextView xdollarView;

    @ViewInject(R.id.tv_description)
    private TextView descriptionView;

    @ViewInject(R.id.lv_rules)
    private ListView rulesListView;

    @ViewInject(R.id.tv_integral_rule)
    private TextView integralRuleView;

    private RulesAdapter rulesAdapter;

    private List<String> rules;

    private List<Content> contents;

    private XdollarPresenter presenter;

    /**
     * Page total from the last load, handed to XdollarListActivity together with contents.
     */
    private int totalPages = 0;

    @Event({R.id.tv_right, R.id.btn_view_detail_rules})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Passes whatever the last successful load stored; the button is visible only when
                // that list was non-empty.
                startActivity(XdollarListActivity.newIntent(this, contents, totalPages));
                break;
            case R.id.btn_view_detail_rules:
                ClickUtils.openUrl(this, AppConstants.XDOLLAR_RULES_URL);
                break;
        }
    }

    private void initViews() {
        // Hidden until showContentPage reports non-empty contents.
        rightView.setVisibility(View.GONE);
        // Shows the application's stored value at once, before the presenter's result replaces it.
        xdollarView.setText(PriceUtils.formatPrice(AppApplication.getInstance().getXdollarValue()));
        rulesAdapter = new RulesAdapter();
        rulesListView.setAdapter(rulesAdapter);
    }

    @Override
    public void showContentPage(int xdollar, List<String> rules, List<Content> contents, int totalPages) {
        /** 隐藏积分详情 */
        if (rules != null && !rules.isEmpty()) {
            integralRuleView.setVisibility(View.VISIBLE);
        } else {
            integralRuleView.setVisibility(View.GONE);
        }


        if (contents != null && !contents.isEmpty()) {
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
        }
        xdollarView.setText(PriceUtils.formatPrice(xdollar));
        // rules is stored before notifying, so the adapter reads the new list when it redraws.
        this.rules = rules;
        rulesAdapter.notifyDataSetChanged();
        this.contents = contents;
        this.totalPages = totalPages;
    }

    /**
     * Reads the activity's rules field directly, so it always reflects the last list given to
     * showContentPage.
     */
    private class RulesAdapter extends BaseAdapter {

        public String getRule(int position) {
            return rules.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero rows, which covers the time before the first load.
            return rules == null ? 0 : rules.size();
        }

        @Override
        public Object getItem(int pos) {
            return getRule(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated and get a holder in their tag; recycled rows reuse that holder
            // instead of looking the view up again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.rules_list_item, null);
                holder.ruleView = (TextView) convertView.findViewById(R.id.tv_rule);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.ruleView.setText(getRule(position));
            return convertView;
        }

        private class ViewHolder {
            TextView ruleView;
        }
    }

    @Override
    public void showError(String error) {
        showErrorText(error);
        // Hides the list button after an error so it cannot open the list with contents from an
        // earlier load.
        rightView.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xdollar);
        initViews();
        presenter = new XdollarPresenter(this);
        presenter.loadXdollar();
    }
}
