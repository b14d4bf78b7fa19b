/*
 * Lists the shared invoice receivers in InvoiceTagCache, filtered to one invoice kind (1 or 2),
 * with one radio-checked row whose address id matches selectedAddressId, and returns that row's
 * title, title type, recipient and kind to the caller. onCreate reads the intent extras, filters
 * the cache into invoiceDetails, then builds the adapter. Adding and editing go through
 * InvoiceDetailActivity with request codes 0 and 1, and their results update both the shared cache
 * and the local list. finish overrides any earlier result with 1001 when the selected entry was
 * deleted, or with 1000 and fresh data when the selected entry was edited.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.InvoiceDetailInfo;
import com.taldevex.xbed.bean.InvoiceInfo;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.InvoiceListPresenter;
import com.taldevex.xbed.utils.InvoiceTagCache;
import com.taldevex.xbed.view.InvoiceView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class InvoiceInfoActivity extends SwipeBackActivity implements InvoiceView {

    @ViewInject(R.id.lv_invoice)
    private ListView invoiceList;
    @ViewInject(R.id.confirm)
    private Button confirmButton;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.view_loading)
    private FailedAndNoDataView loadingView;

    /**
     * Reads invoiceDetails directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private InvoiceAdapter adapter;
    // 修改的项position
    private int editingPosition = -1;
    private final int typeNone = 0;
    private final int typeOther = 1;

    // 页面返回时的数据
    private int selectedAddressId = -1;
    /**
     * Holds 1 or 2. The request extra defaults to 2, and binding or checking the selected row
     * resets it from that row's email.
     */
    private int invoiceType = 0;
    private String recipient;
    private String invoiceTitle;
    /**
     * selectedTitle and recipient feed only the 1000 result in finish, while invoiceTitle and
     * invoiceRecipient feed the confirm result.
     */
    private String selectedTitle;
    private String invoiceRecipient;
    private int invoiceTitleType;
    /**
     * Set only when the selected entry is edited. Checking a row clears it, and deleting the
     * selected entry clears it.
     */
    private boolean titleChanged;
    /**
     * Takes precedence over titleChanged in finish. Binding or checking a selected row clears it
     * again.
     */
    private boolean addressDeleted;

    /**
     * Holds the same objects as the shared cache, filtered by getType, so both lists are updated
     * together.
     */
    private List<InvoiceDetailInfo> invoiceDetails = new ArrayList<>();
    private InvoiceListPresenter loader;


    /**
     * invoiceType is expected to be 1 or 2. Any value other than 2 makes loadInvoices keep only
     * type 1 entries.
     */
    public static Intent createIntent(Context context, int selectedAddressId, int invoiceType){
        Intent intent = new Intent(context, InvoiceInfoActivity.class);
        intent.putExtra("extra_address_id", selectedAddressId);
        intent.putExtra("extra_type_invoice_info", invoiceType);
        return intent;
    }

    /**
     * xUtils wires these view ids to this method through the annotation.
     */
    @Event({R.id.confirm, R.id.invoice_add_invoice, R.id.view_loading_failed, R.id.btn_action})
    private void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.confirm:
                // Only 1 (personal) and 2 (enterprise) pass. invoiceTitleType starts at 0 and is
                // only filled by binding or checking a selected row, so confirming with no
                // selection shows the message.
                if (invoiceTitleType == 1 || invoiceTitleType == 2) {
                    Intent data = new Intent();
                    data.putExtra("extra_address_id", selectedAddressId);
                    data.putExtra("extra_invoice_title", invoiceTitle);
                    data.putExtra("extra_invoice_title_type", invoiceTitleType);
                    data.putExtra("extra_invoice_recipient", invoiceRecipient);
                    data.putExtra("extra_invoice_type", invoiceType);
                    // -1 equals RESULT_OK. finish may still replace this result with 1001 or 1000.
                    setResult(-1, data);
                    finish();
                } else {
                    showMessage("请先补全抬头类型");
                }
                break;
            case R.id.invoice_add_invoice:
            case R.id.btn_action:
                // Request code 0 lands in the add branch of onActivityResult.
                intent = InvoiceDetailActivity.newIntentForType(this, false, invoiceType);
                startActivityForResult(intent, 0);
                break;
            case R.id.view_loading_failed:
                // Retry after a failed load. The presenter answers through showInvoice or
                // showError.
                showLoadingDialog();
                loader.loadInvoiceList();
                break;
        }
    }

    /**
     * With null data the current selectedAddressId and invoiceType are kept, which showInvoice
     * relies on. If the cache is null or empty, the local list is left as it was rather than
     * cleared. Example: cache types [1, 2, 2] with invoiceType 2 leaves two entries.
     */
    private void loadInvoices(Intent data) {
        if (data != null) {
            selectedAddressId = data.getIntExtra("extra_address_id", -1);
            invoiceType = data.getIntExtra("extra_type_invoice_info", 2);
        }
        if (InvoiceTagCache.invoiceDetails != null && !InvoiceTagCache.invoiceDetails.isEmpty()) {
            int size = InvoiceTagCache.invoiceDetails.size();
            if (invoiceType == 2) {
                invoiceDetails.clear();
                for (int i = 0; i < size; i++) {
                    InvoiceDetailInfo info = InvoiceTagCache.invoiceDetails.get(i);
                    if (info.getType() == 2) {
                        invoiceDetails.add(info);
                    }
                }
            } else {
                invoiceDetails.clear();
                for (int i = 0; i < size; i++) {
                    InvoiceDetailInfo info = InvoiceTagCache.invoiceDetails.get(i);
                    if (info.getType() == 1) {
                        invoiceDetails.add(info);
                    }
                }
            }
        }
    }

    /**
     * Builds a probe holding only the address id and removes it from both lists. This only works
     * if InvoiceDetailInfo equality matches the probe to stored entries. List.remove drops just
     * the first equal entry in each list.
     */
    private void removeInvoiceByAddress(int addressId) {
        if (InvoiceTagCache.invoiceDetails != null && !InvoiceTagCache.invoiceDetails.isEmpty()) {
            InvoiceDetailInfo info = new InvoiceDetailInfo();
            info.setAddressId(addressId);
            InvoiceTagCache.invoiceDetails.remove(info);
            invoiceDetails.remove(info);
        }
    }

    /**
     * The screen title is chosen once here from invoiceType and is not refreshed when a later edit
     * changes invoiceType.
     */
    private void initViews() {
        String title;
        if (invoiceType == 2) {
            title = getString(R.string.email_invoice_info);
        } else {
            title = getString(R.string.paper_invoice_info);
        }
        titleText.setText(title);
        adapter = new InvoiceAdapter();
        invoiceList.setAdapter(adapter);
    }

    @Override
    public void finish() {
        // 1001 and 1000 differ from RESULT_OK and RESULT_CANCELED, so the caller can tell a
        // deletion or an edit of the selected entry apart from a plain confirm.
        if (addressDeleted) {
            setResult(1001);
        } else if (titleChanged) {
            Intent data = new Intent();
            data.putExtra("extra_invoice_title", selectedTitle);
            data.putExtra("extra_invoice_title_type", invoiceTitleType);
            data.putExtra("extra_invoice_recipient", recipient);
            // Any kind other than 1 is reported as 2.
            if (invoiceType == 1) {
                data.putExtra("extra_invoice_type", 1);
            } else {
                data.putExtra("extra_invoice_type", 2);
            }
            setResult(1000, data);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // 新增返回
                if (resultCode == RESULT_OK && data != null) {
                    InvoiceDetailInfo info = (InvoiceDetailInfo) data.getSerializableExtra("extra_invoice_detail_info");
                    // Appends to the shared cache as well as the filtered list, so other users of
                    // the cache see the new entry.
                    InvoiceTagCache.invoiceDetails.add(info);
                    invoiceDetails.add(info);
                    adapter.notifyDataSetChanged();
                    // The empty or failed view is hidden once a row exists.
                    loadingView.hideView();
                }
                break;
            case 1:
                // 编辑返回
                if (resultCode == 1000) {
                    InvoiceDetailInfo info = (InvoiceDetailInfo) data.getSerializableExtra("extra_invoice_detail_info");
                    // The cached entry is found by equality with the edited one and replaced in
                    // place. editingPosition, stored when the row's indicator was tapped, locates
                    // it in the filtered list.
                    int index = InvoiceTagCache.invoiceDetails.indexOf(info);
                    InvoiceTagCache.invoiceDetails.set(index, info);
                    invoiceDetails.set(editingPosition, info);
                    adapter.notifyDataSetChanged();
                    // 修改信息包含的地址id为选中地址Id，需要重新带回头部展示数据
                    if (selectedAddressId == info.getAddressId()) {
                        titleChanged = true;
                        selectedTitle = info.getTitle();
                        invoiceTitleType = info.getTitleType();
                        // The kind is inferred from whether an email is present, not from getType.
                        // An empty email means paper (1) with the real name as recipient.
                        if (TextUtils.isEmpty(info.getEmail())) {
                            recipient = info.getRealname();
                            invoiceType = 1;
                        } else {
                            recipient = info.getEmail();
                            invoiceType = 2;
                        }
                    }
                } else if (resultCode == 1001) {
                    // 编辑界面点击删除
                    int addressId = data.getIntExtra("extra_address_id", 0);
                    removeInvoiceByAddress(addressId);
                    adapter.notifyDataSetChanged();

                    // Tests the shared cache, not the filtered list, so the empty text appears
                    // only when no entries of either kind remain.
                    if (InvoiceTagCache.invoiceDetails.isEmpty()){
                        loadingView.setContentText("没有发票信息，编辑添加");
                    }

                    // 被删除的地址为选中地址，需要重置头部展示信息
                    if (addressId == selectedAddressId) {
                        // Clearing titleChanged and setting addressDeleted makes finish report
                        // 1001 instead of 1000.
                        titleChanged = false;
                        addressDeleted = true;
                    }
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadInvoices must run before initViews, because the screen title depends on the
        // invoiceType it reads. In this file the presenter is used only by the retry click.
        setContentView(R.layout.activity_invoice);
        loadInvoices(getIntent());
        initViews();
        loader = new InvoiceListPresenter(this);
    }

    /**
     * The reloaded receivers replace the shared cache, as InvoiceMainActivity's load does.
     */
    @Override
    public void showInvoice(InvoiceInfo result) {
        hideLoadingDialog();
        // After the cache is replaced, the filter reruns with the current invoiceType. If the
        // filtered result is empty, the empty view stays visible.
        InvoiceTagCache.invoiceDetails = result.getReceivers();
        loadInvoices(null);
        adapter.notifyDataSetChanged();
        if (!invoiceDetails.isEmpty()) {
            loadingView.hideView();
        }
    }

    @Override
    public void showError(String text) {
        // Dismisses the loading dialog first, so the retry spinner does not stay up behind the
        // message.
        hideLoadingDialog();
        showMessage(text);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Only the list is loaded here; the save answers (85) never reach this screen.
     */
    @Override
    public void showSuccess() {
    }

    @Override
    public void showSaveError(String text) {
    }

    @Override
    public Context getContext() {
        // Lets the presenter use this activity as its Context.
        return this;
    }

    public class InvoiceAdapter extends BaseAdapter {

        public InvoiceDetailInfo getInvoice(int position) {
            return invoiceDetails.get(position);
        }

        @Override
        public int getCount() {
            return invoiceDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return getInvoice(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids shift when an earlier row is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses the holder stored in the tag. Otherwise the row is inflated and xUtils
            // injects its views into a new holder.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.invoice_list_item, null);
                x.view().inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final InvoiceDetailInfo invoice = getInvoice(position);

            // Title type 1 shows personal and 2 shows enterprise. Any other value hides the label.
            if (invoice.getTitleType() == 1) {
                holder.titleTypeText.setText(R.string.personal);
                holder.titleTypeText.setVisibility(View.VISIBLE);
            } else if (invoice.getTitleType() == 2) {
                holder.titleTypeText.setText(R.string.enterprise);
                holder.titleTypeText.setVisibility(View.VISIBLE);
            } else {
                holder.titleTypeText.setVisibility(View.GONE);
            }

            // Paper entries, or entries without an email, show the real name under the recipient
            // label. Otherwise the email is shown.
            if (invoice.getType() == 1 || TextUtils.isEmpty(invoice.getEmail())) {
                holder.recipientLabel.setText(getResources().getString(R.string.recipientss));
                holder.recipientNameText.setText(invoice.getRealname());
            } else {
                holder.recipientLabel.setText(getResources().getString(R.string.email));
                holder.recipientNameText.setText(invoice.getEmail());
            }
            holder.titleContentText.setText(invoice.getTitle());
            // The old listener is cleared before setChecked, so checking or unchecking a recycled
            // row does not fire a listener bound to a different invoice.
            holder.checkBox.setOnCheckedChangeListener(null);
            // A row is checked only when its address id equals selectedAddressId, and -1 matches
            // no row.
            holder.checkBox.setChecked(selectedAddressId == invoice.getAddressId());

            // Binding the selected row is what fills the confirm data and resets addressDeleted.
            // This happens on every redraw of that row, not only when the user picks it, so an
            // edit of that row keeps titleChanged.
            if (selectedAddressId == invoice.getAddressId()) {
                confirmButton.setEnabled(true);
                addressDeleted = false;
                invoiceTitleType = invoice.getTitleType();
                invoiceTitle = invoice.getTitle();
                if (TextUtils.isEmpty(invoice.getEmail())) {
                    invoiceType = 1;
                    invoiceRecipient = invoice.getRealname();
                } else {
                    invoiceType = 2;
                    invoiceRecipient = invoice.getEmail();
                }
            }

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    // Example: checking the row with address id 7 sets selectedAddressId to 7. The
                    // redraw then unchecks every other row without callbacks, because their
                    // listeners are cleared first.
                    selectedAddressId = isChecked ? invoice.getAddressId() : -1;
                    notifyDataSetChanged();
                    // Unlike binding, an explicit check also clears titleChanged, so finish no
                    // longer reports 1000 for an earlier edit.
                    if (isChecked){
                        titleChanged = false;
                        addressDeleted = false;
                        invoiceTitleType = invoice.getTitleType();
                        invoiceTitle = invoice.getTitle();
                        if (TextUtils.isEmpty(invoice.getEmail())) {
                            invoiceType = 1;
                            invoiceRecipient = invoice.getRealname();
                        } else {
                            invoiceType = 2;
                            invoiceRecipient = invoice.getEmail();
                        }
                        confirmButton.setEnabled(true);
                    }
                }
            });

            holder.indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // 修改
                    editingPosition = position;
                    Intent intent = InvoiceDetailActivity.newIntentForUpdate(
                            getBaseContext(), invoice, true);
                    startActivityForResult(intent, 1);
                }
            });


            return convertView;
        }

        /**
         * xUtils fills these fields from each inflated row in getView, and the holder is kept in
         * the row's tag for reuse.
         */
        private class ViewHolder {
            @ViewInject(R.id.invoice_title_type_content)
            TextView titleTypeText;
            @ViewInject(R.id.invoice_recipients_name)
            TextView recipientNameText;
            @ViewInject(R.id.invoice_recipients)
            TextView recipientLabel;
            @ViewInject(R.id.invoice_title_content)
            TextView titleContentText;
            @ViewInject(R.id.btn_check)
            RadioButton checkBox;
            @ViewInject(R.id.iv_indicator)
            RelativeLayout indicator;
        }
    }
}
