/*
 * Lets the user request an invoice for a set of orders: it receives order numbers and a total in
 * cents, loads invoice settings and saved receivers through InvoiceListPresenter, and shows the
 * default receiver that matches the chosen delivery type (2 for email, 1 for paper). The presenter
 * reports back through the InvoiceView callbacks, such as showInvoice, showSuccess, showError,
 * hideLoading and showSaveError. The receiver list is shared through the static
 * InvoiceTagCache.invoiceDetails. showInvoice fills it, a newly created receiver is appended to
 * it, refreshReceiver reads it when the type changes, and onDestroy clears it. addressId stays -1
 * until a receiver is chosen, and every place that enables the commit button requires a real id.
 * On commit the typed amount is validated, converted to cents and submitted under the current
 * invoiceType.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.InvoiceDetailInfo;
import com.taldevex.xbed.bean.InvoiceInfo;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.InvoiceListPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.InvoiceTagCache;
import com.taldevex.xbed.utils.PriceUtils;
import com.taldevex.xbed.utils.StringUtil;
import com.taldevex.xbed.view.InvoiceView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class InvoiceMainActivity extends SwipeBackActivity implements TextWatcher, InvoiceView {
    private static final String EXTRA_ORDER_NO_LIST = "extra_order_no_list";
    private static final String EXTRA_TOTAL_PRICE = "extra_total_price";
    /**
     * Receiver chooser, opened when cached receivers exist; the next code opens the creation
     * screen when none exist.
     */
    private static final int REQUEST_INVOICE_INFO = 100;
    private static final int REQUEST_INVOICE_DETAIL = 101;
    @ViewInject(R.id.tv_amount)
    private TextView amountText;
    @ViewInject(R.id.btn_commit)
    private Button commitButton;
    @ViewInject(R.id.btn_email_invoice)
    private Button emailButton;
    @ViewInject(R.id.btn_paper_invoice)
    private Button paperButton;
    @ViewInject(R.id.tv_invoice_title)
    private TextView invoiceTitleText;
    @ViewInject(R.id.tv_recipients)
    private TextView recipientsText;
    @ViewInject(R.id.tv_invoice_type)
    private TextView invoiceTypeText;
    @ViewInject(R.id.tv_invoice_content)
    private TextView invoiceContentText;

    @ViewInject(R.id.view_loading)
    private FailedAndNoDataView loadingView;
    @ViewInject(R.id.tv_add)
    private TextView addText;
    @ViewInject(R.id.tv_invoice_notice)
    private TextView noticeText;
    @ViewInject(R.id.edit_invoice)
    private EditText amountEdit;
    @ViewInject(R.id.invoice_detal)
    private LinearLayout invoiceDetailLayout;

    private List<String> orderNoList;
    private int totalPrice;
    private final int requestCodeExtra = 102;
    private InvoiceListPresenter presenter;
    /**
     * -1 means no receiver is selected; every commit-enable check tests against it.
     */
    private int addressId = -1;
    /**
     * Delivery type: 2 is set by the email button and 1 by the paper button; the default of 2
     * matches the email button starting disabled in initAmountViews.
     */
    private int invoiceType = 2;
    /**
     * Compared directly with enteredCents, so it is in cents; a paper invoice below it needs an
     * extra confirmation before submitting.
     */
    private int freePostageMoney;//免邮金额
    /**
     * Server flag from showInvoice; while false the email button only shows an error.
     */
    private boolean openFeature;
    /**
     * Kept as a field so the confirmation dialog's callback submits the same value that was
     * validated.
     */
    private int enteredCents;
    private int titleType;
    private String titleLabel;

    /**
     * totalPrice is in cents; it is divided by 100 for display, so 12345 shows as 123.45.
     */
    public static Intent createIntent(Context context, ArrayList<String> orderNoList, int totalPrice) {
        Intent intent = new Intent(context, InvoiceMainActivity.class);
        intent.putStringArrayListExtra(EXTRA_ORDER_NO_LIST, orderNoList);
        intent.putExtra(EXTRA_TOTAL_PRICE, totalPrice);
        return intent;
    }

    /**
     * Single xUtils click handler for all listed view ids, dispatched by id.
     */
    @Event({R.id.btn_commit, R.id.tv_right, R.id.btn_email_invoice, R.id.btn_paper_invoice, R.id.view_invoice_info, R.id.view_loading_failed})
    private void onViewClicked(View v) {
        switch (v.getId()) {
            // Retry after a failed load: shows the loading dialog again and re-requests the list.
            case R.id.view_loading_failed:
                showLoadingDialog();
                presenter.loadInvoiceList();
                break;
            case R.id.view_invoice_info:
                // With saved receivers, the user picks one; otherwise they go straight to creating
                // one for the current type.
                if (InvoiceTagCache.invoiceDetails != null && !InvoiceTagCache.invoiceDetails.isEmpty()) {
                    Intent intent = InvoiceInfoActivity.createIntent(this, addressId, invoiceType);
                    startActivityForResult(intent, REQUEST_INVOICE_INFO);
                } else {
                    Intent intent = InvoiceDetailActivity.newIntentForType(this, false, invoiceType);
                    startActivityForResult(intent, REQUEST_INVOICE_DETAIL);
                }
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, InvoiceRecordsActivity.class));
                break;
            case R.id.btn_email_invoice:
                // Disabling the selected button marks it as chosen and stops repeat presses;
                // refreshReceiver then re-selects the default receiver for the new type or clears
                // the selection.
                if (openFeature) {
                    invoiceType = 2;
                    noticeText.setText(getString(R.string.invoice_message_emails));
                    emailButton.setEnabled(false);
                    paperButton.setEnabled(true);
                    refreshReceiver(invoiceType);
                    emailButton.setTextColor(getResources().getColor(R.color.clean_rule_color));
                    paperButton.setTextColor(getResources().getColor(R.color.tip_prays));
                } else {
                    showErrorText(getString(R.string.email_invoice_not_up));
                }
                break;
            case R.id.btn_paper_invoice:
                // Paper needs no feature flag, so this branch always switches type.
                noticeText.setText(getString(R.string.paper_to_invoice_notice));
                emailButton.setEnabled(true);
                paperButton.setEnabled(false);
                invoiceType = 1;
                refreshReceiver(invoiceType);
                paperButton.setTextColor(getResources().getColor(R.color.clean_rule_color));
                emailButton.setTextColor(getResources().getColor(R.color.tip_prays));
                break;
            case R.id.btn_commit:
                // Rejects more than two decimal places: for "12.345" the dot is at index 2 and the
                // length is 6, so end is 4 and the amount is refused; "12.34" gives 3 and passes.
                if (VdsAgent.trackEditTextSilent(amountEdit).toString().contains(".")) {
                    int bitNum = VdsAgent.trackEditTextSilent(amountEdit).toString()
                            .indexOf(".");
                    int end = VdsAgent.trackEditTextSilent(amountEdit).toString().length()
                            - bitNum;
                    if (end > 3) {
                        showMessage("发票金额只能精确到分");
                        return;
                    }
                }
                if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(amountEdit).toString())) {
                    showMessage("请填写发票金额");
                    return;
                } else if (!isParsableAmount(VdsAgent.trackEditTextSilent(amountEdit).toString())) {
                    showMessage("请填入正确金额");
                    return;
                } else if (new BigDecimal(String.valueOf(VdsAgent.trackEditTextSilent(amountEdit).toString()))
                        .compareTo(new BigDecimal(0)) == 0) {
                    showMessage("开票金额不能0");
                    return;
                }
                // round to whole cents so amounts like 0.29 are not truncated
                enteredCents = (int) Math.round(Double.valueOf(VdsAgent.trackEditTextSilent(amountEdit).toString()) * 100);
                // Below the free-postage amount a paper invoice is submitted only if the user
                // presses the confirm view in the dialog; any click dismisses the dialog first.
                if (enteredCents < freePostageMoney) {
                    if (invoiceType == 1) {
                        DialogHelper.showTitledMessageDialog(InvoiceMainActivity.this, R.string.hint, String.format(getResources().getString(R.string.paper_invoice_notice), PriceUtils.formatPrice(freePostageMoney)),
                                R.string.go_on_invoice, R.string.cancel, "dialog_confirm", new DialogCallbacks.OnDialogClickListener() {
                                    @Override
                                    public void onDialogClick(DialogFragment dialogFragment, View v, View clickView) {
                                        dialogFragment.dismiss();
                                        if (v.getId() == R.id.confirm_tv) {
                                            showLoadingDialog();
                                            presenter.submitInvoiceList(addressId, orderNoList, enteredCents);
                                        }
                                    }
                                });
                    } else if (invoiceType == 2) {
                        // Email invoices are submitted directly, with the phone number taken from
                        // the application instance.
                        presenter.submitInvoiceListWithTitle(addressId, orderNoList, AppApplication.getInstance().getPhone(), enteredCents);
                    }
                    else if (invoiceType == 2)
                        presenter.submitInvoiceListWithTitle(addressId, orderNoList, AppApplication.getInstance().getPhone(), enteredCents);
                } else {
                    // At or above the threshold, the loading dialog is shown and the request goes
                    // out for whichever type is selected.
                    showLoadingDialog();
                    if (invoiceType == 1) {
                        presenter.submitInvoiceList(addressId, orderNoList, enteredCents);
                    } else if (invoiceType == 2)
                        presenter.submitInvoiceListWithTitle(addressId, orderNoList, AppApplication.getInstance().getPhone(), enteredCents);
                }
                break;

        }
    }


    /**
     * Any string that the BigDecimal constructor accepts counts as parsable; only a
     * NumberFormatException gives false.
     */
    private static boolean isParsableAmount(String text) {
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Selects the default receiver for the given type. The probe object has only its default flag
     * set, so whether indexOf finds a match depends on InvoiceDetailInfo.equals. If the cache is
     * null or empty, the displayed selection is left as it is, and only the commit state is
     * recomputed.
     */
    private void refreshReceiver(int type) {
        if (InvoiceTagCache.invoiceDetails != null && !InvoiceTagCache.invoiceDetails.isEmpty()) {
            InvoiceDetailInfo invoiceDetailInfo = new InvoiceDetailInfo();
            invoiceDetailInfo.setDefault(true);
            int index = InvoiceTagCache.invoiceDetails.indexOf(invoiceDetailInfo);
            if (index != -1) {
                InvoiceDetailInfo info = InvoiceTagCache.invoiceDetails.get(index);
                titleType = info.getTitleType();
                if (titleType == 1) {
                    titleLabel = "[个人]";
                } else if (titleType == 2) {
                    titleLabel = "[企业]";
                }
                // A default receiver of the other delivery type is not used, so the selection is
                // cleared and the add prompt is shown instead.
                if (info.getType() == type) {
                    invoiceDetailLayout.setVisibility(View.VISIBLE);
                    addText.setVisibility(View.GONE);
                    invoiceTitleText.setText(Html.fromHtml("<font  color=\"#3483EE\">" + titleLabel + "&nbsp;&nbsp;</font>" + "<font  color=\"#1E1E1E \">" + info.getTitle() + "</font>"));
                    // Email receivers show their address; others fall back to the real name.
                    if (TextUtils.isEmpty(info.getEmail())) {
                        recipientsText.setText(info.getRealname());
                    } else {
                        recipientsText.setText(info.getEmail());
                    }
                    addressId = info.getAddressId();
                    invoiceType = info.getType();
                } else {
                    addressId = -1;
                    invoiceDetailLayout.setVisibility(View.GONE);
                    addText.setVisibility(View.VISIBLE);
                }
            } else {
                addressId = -1;
                invoiceDetailLayout.setVisibility(View.GONE);
                addText.setVisibility(View.VISIBLE);
            }
        }
        // Commit needs both a chosen receiver and a nonzero type.
        commitButton.setEnabled(addressId != -1 && invoiceType != 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_INVOICE_INFO:
                switch (resultCode) {
                    // The extras are crossed: the local named type holds extra_invoice_title_type
                    // and picks the label, while the local named titleType holds
                    // extra_invoice_type and becomes invoiceType.
                    case RESULT_OK:
                        if (data != null) {
                            addressId = data.getIntExtra("extra_address_id", -1);
                            String title = data.getStringExtra("extra_invoice_title");
                            String recipient = data.getStringExtra("extra_invoice_recipient");
                            int type = data.getIntExtra("extra_invoice_title_type", 0);
                            int titleType = data.getIntExtra("extra_invoice_type", 0);
                            if (type == 1) {
                                titleLabel = "[个人]";
                            } else if (type == 2) {
                                titleLabel = "[企业]";
                            }
                            invoiceTitleText.setText(Html.fromHtml("<font  color=\"#0BA49C\">" + titleLabel + "&nbsp;&nbsp;</font>" + "<font  color=\"#1E1E1E \">" + title + "</font>"));
                            recipientsText.setText(recipient);
                            this.titleType = type;
                            invoiceType = titleType;
                            invoiceDetailLayout.setVisibility(View.VISIBLE);
                            addText.setVisibility(View.GONE);
                            // Commit is enabled only if a recipient was returned and the address
                            // id is not -1.
                            commitButton.setEnabled(!TextUtils.isEmpty(recipientsText.getText()) && addressId != -1);
                        }
                        break;
                    // Result code 1000 updates only the displayed title, recipient and types;
                    // addressId and the commit button keep their previous state.
                    case 1000:
                        if (data != null) {
                            String title = data.getStringExtra("extra_invoice_title");
                            int type = data.getIntExtra("extra_invoice_title_type", 0);
                            String recipient = data.getStringExtra("extra_invoice_recipient");
                            int titleType = data.getIntExtra("extra_invoice_type", 0);
                            if (type == 1) {
                                titleLabel = "[个人]";
                            } else if (type == 2) {
                                titleLabel = "[企业]";
                            }
                            invoiceTitleText.setText(Html.fromHtml("<font  color=\"#0BA49C\">" + titleLabel + "&nbsp;&nbsp;</font>" + "<font  color=\"#1E1E1E \">" + title + "</font>"));
                            recipientsText.setText(recipient);
                            invoiceType = titleType;
                            this.titleType = type;
                        }
                        break;
                    // Result code 1001 drops the current selection and restores the placeholder
                    // texts, so commit must stay disabled until a new choice is made.
                    case 1001:
                        addressId = -1;
                        invoiceTitleText.setText(R.string.invoice_title);
                        recipientsText.setText(R.string.recipients);
                        commitButton.setEnabled(false);
                        break;
                    default:
                        break;
                }
                break;
            // A newly created receiver is appended to the shared cache, creating the list if it is
            // null, so the next tap on the info row opens the chooser instead of the creation
            // screen.
            case REQUEST_INVOICE_DETAIL:
                if (resultCode == RESULT_OK && data != null) {
                    InvoiceDetailInfo detailInfo = (InvoiceDetailInfo) data.getSerializableExtra("extra_invoice_detail_info");
                    if (detailInfo != null) {
                        if (InvoiceTagCache.invoiceDetails == null) {
                            InvoiceTagCache.invoiceDetails = new ArrayList<>();
                        }
                        InvoiceTagCache.invoiceDetails.add(detailInfo);
                        addressId = detailInfo.getAddressId();
                        invoiceTitleText.setText(detailInfo.getTitle());
                        if (TextUtils.isEmpty(detailInfo.getEmail())) {
                            recipientsText.setText(detailInfo.getRealname());
                        } else recipientsText.setText(detailInfo.getEmail());
                        invoiceDetailLayout.setVisibility(View.VISIBLE);
                        addText.setVisibility(View.GONE);
                    }
                    commitButton.setEnabled(!TextUtils.isEmpty(recipientsText.getText()) && addressId != -1);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_main);
        // Extras must be read before initAmountViews, which formats totalPrice; the presenter must
        // exist before loadInvoiceList is called.
        readIntentExtras();
        initAmountViews();
        showLoadingDialog();
        presenter = new InvoiceListPresenter(this);
        presenter.loadInvoiceList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is static, so it is emptied here to keep the next invoice screen from seeing
        // this screen's receivers.
        if (InvoiceTagCache.invoiceDetails != null) {
            InvoiceTagCache.invoiceDetails.clear();
            InvoiceTagCache.invoiceDetails = null;
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            orderNoList = intent.getStringArrayListExtra(EXTRA_ORDER_NO_LIST);
            // A missing total defaults to 0, which fills the field with a zero amount.
            totalPrice = intent.getIntExtra(EXTRA_TOTAL_PRICE, 0);
        }
    }

    private void initAmountViews() {
        // Both the label and the editable field start at the full invoiceable amount, formatted
        // with two decimals.
        amountText.setText("￥" + AppConstants.twoDecimalFormat.format((double) totalPrice / 100));
        amountEdit.setText(String.valueOf(AppConstants.twoDecimalFormat.format((double) totalPrice / 100)));
        // Allows one character more than the cent digits, for the decimal point: 12345 allows 6
        // characters, enough for "123.45". Amounts below 100 count as three digits, for "0.99".
        amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(Math.max(totalPrice, 100)).length() + 1)});
        // Registered after the initial setText, so the prefilled value is not checked by
        // afterTextChanged.
        amountEdit.addTextChangedListener(this);
        // Email starts as the selected type to match invoiceType's initial value of 2.
        emailButton.setEnabled(false);
        emailButton.setTextColor(getResources().getColor(R.color.clean_rule_color));
    }

    @Override
    public void showInvoice(InvoiceInfo invoiceInfo) {//获取数据成功
        hideLoadingDialog();
        loadingView.hideView();
        // The settings arrive first; the type is chosen from openFeature before looking for a
        // default receiver.
        freePostageMoney = invoiceInfo.getFreePostageMoney();
        invoiceTypeText.setText(invoiceInfo.getIssueInvoiceType());
        invoiceContentText.setText(invoiceInfo.getInvoiceWareName());
        openFeature = invoiceInfo.isOpenFeature();
        // The cache holds the same list that the response returned.
        InvoiceTagCache.invoiceDetails = invoiceInfo.getReceivers();
        if (openFeature) {//当邮箱功能开通时
            noticeText.setText(getString(R.string.invoice_message_emails));
            emailButton.setEnabled(false);
            paperButton.setEnabled(true);
            invoiceType = 2;
            emailButton.setTextColor(getResources().getColor(R.color.clean_rule_color));
            paperButton.setTextColor(getResources().getColor(R.color.tip_prays));
        } else {
            noticeText.setText(getString(R.string.paper_to_invoice_notice));
            emailButton.setEnabled(true);
            paperButton.setEnabled(false);
            invoiceType = 1;
            paperButton.setTextColor(getResources().getColor(R.color.clean_rule_color));
            emailButton.setTextColor(getResources().getColor(R.color.tip_prays));
        }

        // The default receiver is shown only if its type matches the type just chosen; otherwise
        // the add prompt appears and addressId stays as it was.
        if (invoiceInfo.getReceivers() != null && !invoiceInfo.getReceivers().isEmpty()) {
            InvoiceDetailInfo invoiceDetailInfo = new InvoiceDetailInfo();
            invoiceDetailInfo.setDefault(true);
            int index = invoiceInfo.getReceivers().indexOf(invoiceDetailInfo);
            if (index != -1) {
                InvoiceDetailInfo info = invoiceInfo.getReceivers().get(index);
                titleType = info.getTitleType();
                if (titleType == 1) {
                    titleLabel = "[个人]";
                } else if (titleType == 2) {
                    titleLabel = "[企业]";
                }
                if (openFeature) {
                    if (info.getType() == 2) {//邮箱
                        invoiceDetailLayout.setVisibility(View.VISIBLE);
                        addText.setVisibility(View.GONE);
                        invoiceTitleText.setText(Html.fromHtml("<font  color=\"#3483EE\">" + titleLabel + "&nbsp;&nbsp;</font>" + "<font  color=\"#1E1E1E \">" + info.getTitle() + "</font>"));
                        // Unlike refreshReceiver, this branch sets the recipient text only when
                        // the email is non-empty, and the paper branch does the same with the real
                        // name.
                        if (!TextUtils.isEmpty(info.getEmail())) {
                            recipientsText.setText(info.getEmail());
                        }
                        addressId = info.getAddressId();
                        invoiceType = info.getType();

                    } else {
                        invoiceDetailLayout.setVisibility(View.GONE);
                        addText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (info.getType() == 1) {//纸质
                        invoiceDetailLayout.setVisibility(View.VISIBLE);
                        addText.setVisibility(View.GONE);
                        invoiceTitleText.setText(Html.fromHtml("<font  color=\"#3483EE\">" + titleLabel + "&nbsp;&nbsp;</font>" + "<font  color=\"#1E1E1E \">" + info.getTitle() + "</font>"));
                        if (!TextUtils.isEmpty(info.getRealname())) {
                            recipientsText.setText(info.getRealname());
                        }
                        addressId = info.getAddressId();
                        invoiceType = info.getType();
                    } else {
                        invoiceDetailLayout.setVisibility(View.GONE);
                        addText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Same enabling rule as refreshReceiver.
        commitButton.setEnabled(addressId != -1 && invoiceType != 0);
    }


    @Override
    public void showSuccess() {
        hideLoadingDialog();
        showShortResToast(R.string.commit_invoice_success);
        // RESULT_OK lets the caller know an invoice was submitted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String error) {
        hideLoadingDialog();
        showErrorText(error);
        // The placeholder view switches to its failed state after a load or submit error.
        loadingView.showFailed();
    }

    @Override
    public void hideLoading() {
        // Shows a DialogHelper dialog; any click dismisses it, returns result code 11 to the
        // caller and closes the screen.
        DialogHelper.showInvoiceOrderNoneDialog(this, new DialogCallbacks.OnDialogClickListener() {
            @Override
            public void onDialogClick(DialogFragment dialogFragment, View v, View clickView) {

                dialogFragment.dismiss();
                setResult(11);
                finish();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!StringUtil.isNumeric(String.valueOf(s))) {
            Toast toast = Toast.makeText(this, "请填入正确金额", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        } else {
            // The text is compared with totalPrice as a scale-2 BigDecimal: with 12345 cents,
            // typing 200 exceeds 123.45 and resets the field. The reset value is equal to the
            // limit, not greater, so the listener that fires again does not loop.
            if (new BigDecimal(String.valueOf(s)).compareTo(BigDecimal.valueOf(totalPrice, 2)) == 1) {
                showMessage("开票金额不能大于可开票金额");
                amountEdit.setText(String.valueOf(AppConstants.twoDecimalFormat.format((double) totalPrice / 100)));
            }
        }
    }

    @Override
    public void showSaveError(String error) {
        hideLoadingDialog();
        showErrorText(error);
    }


}
