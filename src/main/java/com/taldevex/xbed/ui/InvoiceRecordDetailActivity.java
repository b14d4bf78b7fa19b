/*
 * Shows the details of one past invoice request, passed in as a serializable InvoiceRecordItem;
 * onCreate reads the extra and then fills the views from it. Title type 1 (personal) hides the
 * taxpayer row, 2 (enterprise) shows the taxpayer id, and any other value hides the title-type
 * label. Invoice type 1 shows the paper section with courier status, tracking number and postal
 * address; type 2 shows the email section with its send status. Status text comes from
 * AppApplication, and some status codes are drawn in red instead of blue.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.InvoiceRecordItem;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;

import org.xutils.view.annotation.ViewInject;

public class InvoiceRecordDetailActivity extends SwipeBackActivity {
    private static final String EXTRA_INVOICE_RECORD_DETAIL = "extra_invoice_record_detail";

    @ViewInject(R.id.tv_post_status)
    private TextView postStatusText;
    @ViewInject(R.id.tv_invoice_amount)
    private TextView invoiceAmountText;
    @ViewInject(R.id.tv_invoice_title)
    private TextView invoiceTitleText;
    @ViewInject(R.id.tv_invoice_type)
    private TextView invoiceTypeText;
    @ViewInject(R.id.tv_express_company)
    private TextView expressCompanyText;
    @ViewInject(R.id.tv_express_no)
    private TextView expressNoText;
    @ViewInject(R.id.tv_recipients)
    private TextView recipientsText;
    @ViewInject(R.id.tv_phone)
    private TextView phoneText;
    @ViewInject(R.id.tv_address)
    private TextView addressText;
    @ViewInject(R.id.tv_express_email)
    private TextView expressEmailText;
    @ViewInject(R.id.tv_type)
    private TextView typeText;
    @ViewInject(R.id.ll_type_email)
    private LinearLayout emailLayout;
    @ViewInject(R.id.ll_type_paper)
    private LinearLayout paperLayout;
    @ViewInject(R.id.ll_taxpayerId)
    private LinearLayout taxpayerLayout;
    @ViewInject(R.id.tv_taxpayerId)
    private TextView taxpayerIdText;
    @ViewInject(R.id.tv_invoice_title_type)
    private TextView invoiceTitleTypeText;

    private InvoiceRecordItem recordItem;

    /**
     * The record must be Serializable, since it is read back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, InvoiceRecordItem invoiceRecordItem) {
        Intent intent = new Intent(context, InvoiceRecordDetailActivity.class);
        intent.putExtra(EXTRA_INVOICE_RECORD_DETAIL, invoiceRecordItem);
        return intent;
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // recordItem stays null if the extra is absent, and showRecord then leaves the
            // layout's defaults untouched.
            recordItem = (InvoiceRecordItem) getIntent().getSerializableExtra(EXTRA_INVOICE_RECORD_DETAIL);
        }
    }

    private void showRecord() {
        if (recordItem != null) {
            if (recordItem.getTitleType() == 1) {
                taxpayerLayout.setVisibility(View.GONE);
                invoiceTitleTypeText.setText(R.string.personal);
            } else if (recordItem.getTitleType() == 2) {
                taxpayerLayout.setVisibility(View.VISIBLE);
                taxpayerIdText.setText(recordItem.getTaxpayerId());
                invoiceTitleTypeText.setText(R.string.enterprise);
            } else {
                taxpayerLayout.setVisibility(View.GONE);
                // Unknown title types hide the label itself, not just the taxpayer row.
                invoiceTitleTypeText.setVisibility(View.GONE);
            }

            if (recordItem.getInvoiceType() == 1) {//纸质
                typeText.setText(getResources().getString(R.string.paper_invoice));
                paperLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
                // Paper records take their status from expressState, not from state.
                postStatusText.setText(AppApplication.getInstance().getInvoiceStatusText(recordItem.getExpressState()));
                // Express state 5 is shown in red; every other paper state is shown in blue.
                if (recordItem.getExpressState() == 5) {
                    postStatusText.setTextColor(getResources().getColor(R.color.red));
                } else {
                    postStatusText.setTextColor(getResources().getColor(R.color.blue));
                }
                invoiceAmountText.setText(ClickUtils.formatAmount(recordItem.getPrice()));
                invoiceTitleText.setText(recordItem.getTitle());
                invoiceTypeText.setText(recordItem.getType());
                expressCompanyText.setText(recordItem.getExpress());
                expressNoText.setText(recordItem.getExpressNo());
                recipientsText.setText(recordItem.getRealname());
                phoneText.setText(recordItem.getPhone());
                // Province, city, county and street parts are joined with no separator.
                addressText.setText(recordItem.getProvinceName() + recordItem.getCityName() + recordItem.getCountyName() + recordItem.getAddress());
            } else if (recordItem.getInvoiceType() == 2) {
                typeText.setText(getResources().getString(R.string.email_invoice));
                paperLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                expressEmailText.setText(recordItem.getEmail());
                // Email records use state for their status text and color.
                postStatusText.setText(AppApplication.getInstance().getInvoiceSendStatusText(recordItem.getState()));
                // States 3 and 6 are shown in red; the others are shown in blue.
                if (recordItem.getState() == 3 || recordItem.getState() == 6) {
                    postStatusText.setTextColor(getResources().getColor(R.color.red));
                } else {
                    postStatusText.setTextColor(getResources().getColor(R.color.blue));
                }
                invoiceAmountText.setText(ClickUtils.formatAmount(recordItem.getPrice()));
                invoiceTitleText.setText(recordItem.getTitle());
                invoiceTypeText.setText(recordItem.getType());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showRecord touches the injected views.
        setContentView(R.layout.activity_invoice_record_detail);
        readIntentExtras();
        showRecord();

    }
}
