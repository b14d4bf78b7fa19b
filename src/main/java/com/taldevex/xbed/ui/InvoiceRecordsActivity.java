/*
 * Shows the user's invoice records as a paged list, loading one page at a time through
 * InvoiceRecordPresenter, which reports back through the InvoiceListView callbacks
 * showInvoiceRecords and showError. currentPage counts how many pages have arrived so far, and
 * each request asks for currentPage + 1. The first page replaces the list, and later pages pulled
 * from the list end are appended until totalPages is reached. Tapping the failed-state view
 * reloads from page 1, and tapping a row opens InvoiceRecordDetailActivity for that record.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.InvoiceRecordItem;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshBase;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.InvoiceRecordPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.view.InvoiceListView;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 发票记录页面
 */
public class InvoiceRecordsActivity extends SwipeBackActivity implements InvoiceListView {
    @ViewInject(R.id.lv_invoice_records)
    private PullToRefreshListView listView;
    @ViewInject(R.id.view_loading)
    private FailedAndNoDataView loadingView;
    @ViewInject(R.id.tv_no_result)
    private TextView noResultView;

    /**
     * Set on the first successful result so the pull mode is chosen once, from the first reported
     * page count.
     */
    private boolean modeInitialized;
    private InvoiceRecordPresenter presenter;

    private InvoiceRecordAdapter adapter;
    /**
     * Shared with the inner adapter, which reads it directly; it stays null until the first page
     * arrives, so getCount returns 0 until then.
     */
    private List<InvoiceRecordItem> invoiceRecords;
    /**
     * Number of pages received, not the page being shown; 0 means the next result replaces
     * invoiceRecords instead of being appended.
     */
    private int currentPage = 0;
    private int totalPages = 0;
    @Event(2131689669)
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_loading:
                // Resetting currentPage to 0 makes showInvoiceRecords replace the old list with
                // the reloaded first page instead of appending to it.
                showLoadingDialog();
                currentPage = 0;
                presenter.loadInvoiceRecords(currentPage + 1);
                break;
            default:
                break;
        }
    }

    private void initListView() {
        // Pull-down is left empty because only PULL_FROM_END or DISABLED is ever set as the mode,
        // so only pull-up fires.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with 2 pages loaded of 3, page 3 is requested; with 3 of 3, the
                // else branch runs instead.
                if (currentPage < totalPages) {
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
                    presenter.loadInvoiceRecords(currentPage + 1);
                } else {
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.no_more_data));
                    // The pending finish is removed before posting so repeated pulls leave one
                    // delayed onRefreshComplete, 500 ms later, after the no-more-data label has
                    // been shown.
                    refreshView.removeCallbacks(finishRefreshRunnable);
                    refreshView.postDelayed(finishRefreshRunnable, 500);
                }
            }
        });
        adapter = new InvoiceRecordAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id is used instead of position because getItemId returns the adapter position,
                // so it indexes invoiceRecords directly even where the list view's position counts
                // extra header rows.
                InvoiceRecordItem item = adapter.getRecord((int) id);
                Intent intent = InvoiceRecordDetailActivity.createIntent(getBaseContext(), item);
                startActivity(intent);
            }
        });
    }

    /**
     * Initialised with the instance, before onCreate runs initListView, so it is never null when
     * the pull-up handler posts it.
     */
    private Runnable finishRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            listView.onRefreshComplete();
        }
    };

    @Override
    public void showError(String message) {
        hideLoadingDialog();
        // Ends any running pull-up as well as the dialog; currentPage is left unchanged, so a
        // later pull-up asks for the same page again.
        listView.onRefreshComplete();
        showErrorText(message);
        loadingView.showFailed();
    }

    @Override
    public void showInvoiceRecords(List<InvoiceRecordItem> records, int totalPage) {
        hideLoadingDialog();
        totalPages = totalPage;
        listView.onRefreshComplete();
        loadingView.hideView();
        if (!modeInitialized) {
            modeInitialized = true;
            // With one page or none, pulling is turned off for the life of the screen, since this
            // block runs only once.
            if (totalPages > 1) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        // Trace: first result has currentPage 0 and replaces the list, then currentPage becomes 1;
        // page 2 is appended and currentPage becomes 2. A null later page skips the append but
        // still advances the counter.
        if (currentPage == 0) {
            this.invoiceRecords = records;
        } else if (invoiceRecords != null && records != null) {
            invoiceRecords.addAll(records);
        }
        currentPage++;
        adapter.notifyDataSetChanged();
        // An empty or missing list puts the no-records text into the loading view; otherwise the
        // separate no-result view is hidden.
        if (invoiceRecords == null || invoiceRecords.isEmpty()) {
            loadingView.setContentText(getString(R.string.no_invoice_records));
        } else {
            noResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_records);
        // The adapter must exist before the first request, because showInvoiceRecords calls
        // notifyDataSetChanged on it.
        initListView();
        showLoadingDialog();
        presenter = new InvoiceRecordPresenter(this);
        // currentPage is 0 here, so this requests page 1.
        presenter.loadInvoiceRecords(currentPage + 1);
    }

    /**
     * Holds no list of its own: every method reads the outer invoiceRecords, so
     * notifyDataSetChanged picks up both replacement and appending.
     */
    private final class InvoiceRecordAdapter extends BaseAdapter {
        public InvoiceRecordItem getRecord(int position) {
            return invoiceRecords.get(position);
        }

        @Override
        public int getCount() {
            return invoiceRecords == null ? 0 : invoiceRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return getRecord(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and looks up the six text views only for new rows; recycled rows reuse the
            // ViewHolder stored as the view tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.invoice_record_list_item, null);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.titleTypeView = (TextView) convertView.findViewById(R.id.invoice_title_type_content);
                holder.recipientsView = (TextView) convertView.findViewById(R.id.invoice_recipients);
                holder.recipientsNameView = (TextView) convertView.findViewById(R.id.invoice_recipients_name);
                holder.statusView = (TextView) convertView.findViewById(R.id.tv_post_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final InvoiceRecordItem item = getRecord(position);
            holder.priceView.setText(ClickUtils.formatPrice(item.getPrice()));
            holder.titleView.setText(item.getTitle());
            Log.v("类型", item.getInvoiceType() + "");
            // Title type 1 shows the personal label, 2 the enterprise label, and any other value
            // hides the label.
            if (item.getTitleType() == 1) {
                holder.titleTypeView.setVisibility(View.VISIBLE);
                holder.titleTypeView.setText(com.taldevex.xbed.R.string.personal);
            } else if (item.getTitleType() == 2) {
                holder.titleTypeView.setVisibility(View.VISIBLE);
                holder.titleTypeView.setText(com.taldevex.xbed.R.string.enterprise);
            } else {
                holder.titleTypeView.setVisibility(View.GONE);
            }
            // Type 1 shows the recipient name and express-state text in red; type 2 shows the
            // email and send-state text, in red for states 3 and 6 and in the primary colour
            // otherwise.
            if (item.getInvoiceType() == 1) {
                holder.recipientsView.setText(getResources().getString(com.taldevex.xbed.R.string.recipientss));
                holder.recipientsNameView.setText(item.getRealname());
                holder.statusView.setText(AppApplication.getInstance().getInvoiceStatusText(item.getExpressState()));
                holder.statusView.setTextColor(getResources().getColor(com.taldevex.xbed.R.color.red));
            } else if (item.getInvoiceType() == 2) {
                holder.recipientsView.setText(getResources().getString(com.taldevex.xbed.R.string.email));
                holder.recipientsNameView.setText(item.getEmail());
                holder.statusView.setText(AppApplication.getInstance().getInvoiceSendStatusText(item.getState()));
                if (item.getState() == 3||item.getState() == 6) {
                holder.statusView.setTextColor(getResources().getColor(com.taldevex.xbed.R.color.red));

                } else {
                    holder.statusView.setTextColor(getResources().getColor(com.taldevex.xbed.R.color.color_primary));

                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView priceView;
            TextView recipientsNameView;
            TextView recipientsView;
            TextView titleView;
            TextView titleTypeView;
            TextView statusView;
        }
    }
}
