/*
 * Lets the user add, edit or delete an invoice record that is either a paper invoice with
 * recipient, phone and region address (type 1) or an email invoice (type 2), with a personal (1)
 * or enterprise (2) title type. onCreate reads the launch extras, fills the form from the passed
 * InvoiceDetailInfo or from the requested type, and then creates the presenter. The save button
 * validates the fields and picks one of four presenter submit calls based on updateMode and the
 * type. The presenter reports back through the InvoiceDetailView callbacks, which hide the loading
 * dialog and either toast an error or set an activity result. State shared between the handlers is
 * titleType, kept in step with the radio group, and the region ids stored as tags on districtText.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.CityInfo;
import com.taldevex.xbed.bean.DistrictInfo;
import com.taldevex.xbed.bean.InvoiceDetailInfo;
import com.taldevex.xbed.bean.ProvinceInfo;
import com.taldevex.xbed.component.MyEditText;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.InvoiceDetailPresenter;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.view.InvoiceDetailView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * description: 发票详情页
 */
public class InvoiceDetailActivity extends SwipeBackActivity implements RadioGroup.OnCheckedChangeListener,
        InvoiceDetailView {

    /**
     * Extra keys for the launch intent; the detail-info and address-id keys are also reused in the
     * result intents built by the callbacks below.
     */
    private static final String EXTRA_INVOICE_DETAIL_INFO = "extra_invoice_detail_info";
    private static final String EXTRA_UPDATE_INVOICE_INFO = "extra_update_invoice_info";
    private static final String EXTRA_TYPE_INVOICE_INFO = "extra_type_invoice_info";
    private static final String EXTRA_INVOICE_TYPE_INFO = "extra_invoice_type_info";
    private static final String EXTRA_ADDRESS_ID = "extra_address_id";
    /**
     * Right-hand title bar text, used as the delete button and shown only in update mode.
     */
    @ViewInject(R.id.tv_right)
    private TextView rightText;

    @ViewInject(R.id.tv_title)
    private TextView titleText;

    @ViewInject(R.id.title_type_radio_group)
    private RadioGroup titleTypeGroup;

    @ViewInject(R.id.title_type_radio_personal)
    private RadioButton personalRadio;

    @ViewInject(R.id.title_type_radio_enterprise)
    private RadioButton enterpriseRadio;

    /**
     * Looked up by findViewById in initViews, so these stay null until initViews has run.
     */
    private LinearLayout paperLayout;
    private TextView noticeText;
    private TextView districtText;
    private MyEditText headerEdit;
    private MyEditText taxpayerIdEdit;
    private MyEditText recipientsEdit;
    private MyEditText detailAddressEdit;

    private MyEditText phoneEdit;

    /**
     * Record being edited; null when launched through newIntentForType, in which case bindViewData
     * and the save checks fall back to invoiceType.
     */
    private InvoiceDetailInfo invoiceDetail;
    private InvoiceDetailPresenter invoicePresenter;

    /**
     * True switches the page title, shows the delete button and sends save through the update
     * calls, which read fields of invoiceDetail.
     */
    private boolean updateMode;
    /**
     * 1 for personal, 2 for enterprise; stays 0 until a bound record or the radio group sets it,
     * and save refuses any other value.
     */
    private int titleType;

    /**
     * Only consulted when invoiceDetail is null; 1 gives the paper form, and a missing extra
     * defaults to 2, the email form.
     */
    private int invoiceType;

    /**
     * Launches with an existing record; no type extra is written, so invoiceType takes its
     * default, which matters only if the record is null.
     */
    public static Intent newIntentForUpdate(Context context, InvoiceDetailInfo detailInfo,
                                            boolean update) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra(EXTRA_INVOICE_DETAIL_INFO, detailInfo);
        intent.putExtra(EXTRA_UPDATE_INVOICE_INFO, update);
        return intent;
    }

    /**
     * Launches a blank form with no record; type chooses the paper (1) or email (other) layout.
     */
    public static Intent newIntentForType(Context context, boolean update, int type) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra(EXTRA_UPDATE_INVOICE_INFO, update);
        intent.putExtra(EXTRA_TYPE_INVOICE_INFO, type);
        return intent;
    }

    @Event({2131689840, 2131689914, 2131689857, 2131689926, 2131689927})
    private void onViewClicked(View view) {
        // Handles three views: the delete text, the save button and the region picker row.
        switch (view.getId()) {
            case R.id.tv_right:
                DialogHelper.showFullFieldsDialog(InvoiceDetailActivity.this, R.string.hint,
                        R.string.confirm_delete_invoice, R.string.confirm, R.string.cancel, "dialog_confirm",

                        new DialogCallbacks.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(DialogFragment dialogFragment, View v, View d) {
                                // The dialog is dismissed for any button, but only the confirm
                                // button starts a deletion.
                                dialogFragment.dismissDialog();
                                switch (v.getId()) {
                                    case R.id.confirm_tv:
                                        showLoadingDialog();
                                        // Paper records (type 1) go to deleteReceiver and the rest
                                        // to deleteInvoice, both keyed by the record's addressId.
                                        if (InvoiceDetailActivity.this.invoiceDetail.getType() == 1) {
                                            invoicePresenter.deleteReceiver(invoiceDetail.getAddressId());
                                        } else {
                                            Log.v("发票id=", invoiceDetail.getAddressId()+"");
                                            invoicePresenter.deleteInvoice(invoiceDetail.getAddressId());
                                        }
                                        break;
                                }
                            }
                        });
                break;
            case R.id.btn_save:
                // Checks run in a fixed order and the first failure shows a hint and returns, so
                // nothing is submitted: title, then taxpayer id for enterprise titles, then title
                // type, then type-specific fields.
                if (TextUtils.isEmpty(headerEdit.getString())) {
                    showHint(R.string.fill_invoice_title);
                    return;
                }

                // An enterprise title needs a taxpayer id that is non-empty and passes
                // ClickUtils.isValidTaxpayerId; both failures show the same hint.
                if (titleType == 2) {
                    if (TextUtils.isEmpty(taxpayerIdEdit.getString())) {
                        showHint(R.string.fill_taxpayer_id);
                        return;
                    } else {
                        if (!ClickUtils.isValidTaxpayerId(taxpayerIdEdit.getString())) {
                            showHint(R.string.fill_taxpayer_id);
                            return;
                        }
                    }
                }
                {
                    // Catches a titleType still at 0, which happens when neither radio button has
                    // been chosen on a blank form.
                    if (titleType != 2 && titleType != 1) {
                        showToast("请先补全抬头类型");
                        return;
                    }

                    if (invoiceDetail != null) {
                        // An existing paper record needs a recipient, a phone accepted by
                        // isValidPhone, a detail address and a non-empty region line; an existing
                        // email record only needs the recipient field, which holds the email, to
                        // be non-empty.
                        if (invoiceDetail.getType() == 1) {
                            if (TextUtils.isEmpty(recipientsEdit.getString())) {
                                showHint(R.string.fill_in_recipient);
                                return;
                            }
                            if (!ClickUtils.isValidPhone(phoneEdit.getString())) {
                                showHint(R.string.fill_in_contact_number);
                                return;
                            }
                            if (TextUtils.isEmpty(detailAddressEdit.getString()) ||
                                    TextUtils.isEmpty(districtText.getText().toString())) {
                                showHint(R.string.fill_in_address);
                                return;
                            }
                        } else {
                            if (TextUtils.isEmpty(recipientsEdit.getString())) {
                                showHint(R.string.fill_in_recipients);
                                return;
                            }
                        }
                    } else {

                        if (invoiceDetail == null) {
                            // New records are checked by invoiceType: paper needs the same fields
                            // as a paper edit, while email needs a non-empty value that also
                            // passes isValidEmail.
                            if (invoiceType == 1) {

                                if (TextUtils.isEmpty(recipientsEdit.getString())) {
                                    showHint(R.string.fill_in_recipient);
                                    return;
                                }
                                if (!ClickUtils.isValidPhone(phoneEdit.getString())) {
                                    showHint(R.string.fill_in_contact_number);
                                    return;
                                }
                                if (TextUtils.isEmpty(detailAddressEdit.getString()) ||
                                        TextUtils.isEmpty(districtText.getText().toString())) {
                                    showHint(R.string.fill_in_address);
                                    return;
                                }
                            } else {
                                if (TextUtils.isEmpty(recipientsEdit.getString())) {
                                    showHint(R.string.fill_in_recipients);
                                    return;
                                }
                                if (!ClickUtils.isValidEmail(recipientsEdit.getString())) {
                                    showHint(R.string.fill_in_recipients);
                                    return;
                                }

                            }

                        }
                    }
                }


                // The update path sends region ids taken from invoiceDetail, not from the
                // districtText tags; the region picker writes both, so a newly picked region
                // reaches the server through the record.
                if (updateMode) {
                    Log.v("编辑发票", "");
                    showLoadingDialog();
                    if (invoiceDetail.getType() == 1) {
                        invoicePresenter.submitInvoice(detailAddressEdit.getString(),
                                invoiceDetail.getAddressId(),
                                invoiceDetail.getCity(),
                                invoiceDetail.getCounty(),
                                phoneEdit.getString(),
                                invoiceDetail.getProvince(),
                                recipientsEdit.getString(),
                                headerEdit.getString(),
                                titleType,
                                taxpayerIdEdit.getString());
                    } else if (invoiceDetail.getType() == 2) {
                        invoicePresenter.submitInvoiceTitle(recipientsEdit.getString(),
                                invoiceDetail.getAddressId(),
                                headerEdit.getString(),
                                titleType,
                                taxpayerIdEdit.getString());
                    }
                } else {
                    showLoadingDialog();
                    Log.v("编辑发票2", "");
                    // The new paper path unboxes the Integer region tags that onAreaSelected wrote
                    // onto districtText.
                    if (invoiceType == 1) {
                        int provinceId = (int) districtText.getTag(R.id.province);
                        int cityId = (int) districtText.getTag(R.id.city);
                        int countyId = (int) districtText.getTag(R.id.district);
                        invoicePresenter.submitInvoiceApply(detailAddressEdit.getString(),
                                cityId,
                                countyId,
                                phoneEdit.getString(),
                                provinceId,
                                recipientsEdit.getString(),
                                headerEdit.getString(),
                                titleType,
                                taxpayerIdEdit.getString());

                    } else {
                        // The new email path sends only the email, title, title type and taxpayer
                        // id, with no address fields.
                        invoicePresenter.submitInvoiceInfo(recipientsEdit.getString(),
                                headerEdit.getString(),
                                titleType,
                                taxpayerIdEdit.getString());
                    }
                }
                break;
            case R.id.invoice_address:
                // Tags that are missing, such as before any region is picked on a new form, become
                // 0 and are passed to the dialog as its initial selection.
                int provinceId = districtText.getTag(R.id.province) == null
                        ? 0 : (int) districtText.getTag(R.id.province);
                int cityId = districtText.getTag(R.id.city) == null
                        ? 0 : (int) districtText.getTag(R.id.city);
                int countyId = districtText.getTag(R.id.district) == null
                        ? 0 : (int) districtText.getTag(R.id.district);

                DialogHelper.showDistrictDialog(InvoiceDetailActivity.this,
                        R.layout.dialog_choose_address,
                        new DialogCallbacks.OnAreaSelectedListener() {
                            @Override
                            public void onAreaSelected(ProvinceInfo provinceInfo,
                                                       CityInfo cityInfo,
                                                       DistrictInfo districtInfo) {
                                // Ids are kept as view tags so that save and a later reopening of
                                // the picker can read them back; the label joins the three names
                                // with three spaces each.
                                districtText.setTag(R.id.province, provinceInfo.getId());
                                districtText.setTag(R.id.city, cityInfo.getId());
                                districtText.setTag(R.id.district, districtInfo.getId());

                                districtText.setText(String.format("%s   %s   %s",
                                        provinceInfo.getName(),
                                        cityInfo.getName(),
                                        districtInfo.getName()));

                                // When editing, the new region is also copied into the record, so
                                // submitInvoice sends the new ids and the result carries the new
                                // names.
                                if (invoiceDetail != null) {
                                    invoiceDetail.setProvince(provinceInfo.getId());
                                    invoiceDetail.setProvinceName(provinceInfo.getName());
                                    invoiceDetail.setCity(cityInfo.getId());
                                    invoiceDetail.setCityName(cityInfo.getName());
                                    invoiceDetail.setCounty(districtInfo.getId());
                                    invoiceDetail.setCountyName(districtInfo.getName());
                                }
                            }
                        }, provinceId, cityId, countyId);
                break;
            default:
                break;
        }
    }

    private void readIntentExtras() {
        // With no record extra this is null; with no type extra invoiceType becomes 2.
        invoiceDetail = (InvoiceDetailInfo) getIntent().getSerializableExtra(EXTRA_INVOICE_DETAIL_INFO);
        updateMode = getIntent().getBooleanExtra(EXTRA_UPDATE_INVOICE_INFO, false);
        invoiceType = getIntent().getIntExtra(EXTRA_TYPE_INVOICE_INFO, 2);
    }

    private void initViews() {
        headerEdit = (MyEditText) findViewById(R.id.invoice_header);
        taxpayerIdEdit = (MyEditText) findViewById(R.id.invoice_taxpayerId);
        recipientsEdit = (MyEditText) findViewById(R.id.invoice_recipients_email);
        phoneEdit = (MyEditText) findViewById(R.id.invoice_phone);
        detailAddressEdit = (MyEditText) findViewById(R.id.invoice_detail_address);
        paperLayout = (LinearLayout) findViewById(R.id.ll_paper_invoice);
        districtText = (TextView) findViewById(R.id.tv_district);
        noticeText = (TextView) findViewById(R.id.tv_notice_ep);

        // Delete is only offered when editing an existing record.
        rightText.setVisibility(updateMode ? View.VISIBLE : View.GONE);

        recipientsEdit.setVisibility(View.VISIBLE);
        bindViewData();

        // The listener is attached after bindViewData, so the check calls made there do not fire
        // onCheckedChanged; that is why bindViewData sets titleType and the taxpayer field by
        // hand.
        titleTypeGroup.setOnCheckedChangeListener(this);
    }

    private void bindViewData() {
        titleText.setText(updateMode ? R.string.edit_invoice_info : R.string.add_recipients);

        if (invoiceDetail != null) {
            // Mirrors the record's title type into the radio group, titleType and the taxpayer
            // field; a title type other than 1 or 2 leaves titleType at 0, so save will ask for
            // it.
            if (invoiceDetail.getTitleType() == 1) {
                titleTypeGroup.check(personalRadio.getId());
                this.titleType = invoiceDetail.getTitleType();
                this.taxpayerIdEdit.setVisibility(View.GONE);
            } else if (invoiceDetail.getTitleType() == 2) {
                titleTypeGroup.check(enterpriseRadio.getId());
                this.titleType = invoiceDetail.getTitleType();
                this.taxpayerIdEdit.setText(invoiceDetail.getTaxpayerId());
                this.taxpayerIdEdit.setVisibility(View.VISIBLE);
            }

            noticeText.setVisibility(View.GONE);

            Log.v("类型", invoiceDetail.getType() + "");

            // A paper record fills the recipient, phone, region names and address, and its region
            // ids become tags so the picker opens on them; for example province 3, city 30, county
            // 301 are passed as the dialog's starting selection.
            if (invoiceDetail.getType() == 1) {
                paperLayout.setVisibility(View.VISIBLE);
                recipientsEdit.setLeftText(getResources().getString(R.string.recipientss));
                recipientsEdit.setText(invoiceDetail.getRealname());
                headerEdit.setText(invoiceDetail.getTitle());
                phoneEdit.setText(invoiceDetail.getPhone());
                districtText.setText(String.format("%s %s %s", invoiceDetail.getProvinceName(),
                        invoiceDetail.getCityName(), invoiceDetail.getCountyName()));

                detailAddressEdit.setText(invoiceDetail.getAddress());
                headerEdit.setText(invoiceDetail.getTitle());

                districtText.setTag(R.id.province, invoiceDetail.getProvince());
                districtText.setTag(R.id.city, invoiceDetail.getCity());
                districtText.setTag(R.id.district, invoiceDetail.getCounty());
            } else {
                // An email record hides the paper fields and relabels the recipient field as the
                // email field.
                paperLayout.setVisibility(View.GONE);
                headerEdit.setText(invoiceDetail.getTitle());
                recipientsEdit.setLeftText(getResources().getString(R.string.email));
                recipientsEdit.setVisibility(View.VISIBLE);
                recipientsEdit.setText(invoiceDetail.getEmail());
                noticeText.setText(getResources().getString(R.string.invoice_message_email));
            }
        } else {
            // A blank form is laid out by invoiceType, and the default of 2 gives the email layout
            // with its email notice.
            noticeText.setVisibility(View.VISIBLE);
            if (invoiceType == 2) {
                paperLayout.setVisibility(View.GONE);
                this.recipientsEdit.setVisibility(View.VISIBLE);
                recipientsEdit.setLeftText(getResources().getString(R.string.email));
                recipientsEdit.setHint(getString(R.string.email_invoice_hint));
                noticeText.setText(getResources().getString(R.string.invoice_message_email));
            } else {
                paperLayout.setVisibility(View.VISIBLE);
                recipientsEdit.setLeftText(getResources().getString(R.string.recipientss));
                recipientsEdit.setVisibility(View.VISIBLE);
                noticeText.setVisibility(View.GONE);
                noticeText.setText(getResources().getString(R.string.invoice_message_paper));
            }
        }
    }

    @Override
    public void showInvoiceDetail(InvoiceDetailInfo detailInfo) {
        hideLoading();
        Intent intent = new Intent();
        detailInfo.setType(1);
        intent.putExtra(EXTRA_INVOICE_DETAIL_INFO, detailInfo);
        intent.putExtra(EXTRA_INVOICE_TYPE_INFO, 1);
        setResult(RESULT_OK, intent);
        showToast(R.string.add_invoice_success);
    }

    @Override
    public void showError(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void showInvoiceEdit(InvoiceDetailInfo detailInfo) {
        hideLoading();
        Intent intent = new Intent();
        // Same as showInvoiceDetail but marks the record as email (type 2).
        detailInfo.setType(2);
        intent.putExtra(EXTRA_INVOICE_DETAIL_INFO, detailInfo);
        intent.putExtra(EXTRA_INVOICE_TYPE_INFO, 2);
        setResult(RESULT_OK, intent);
        showToast(R.string.add_invoice_success);
    }

    @Override
    public void showSaveError(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void showDeleteError(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void showSubmitError(String err) {
        hideLoading();
        showToast(err);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSubmitSuccess() {
        // Copies the edited form values into invoiceDetail and returns it with result code 1000,
        // so it needs invoiceDetail to be set, as in update mode; region ids are already on the
        // record from the picker.
        hideLoading();
        Intent intent = new Intent();

        invoiceDetail.setTitle(headerEdit.getString());
        invoiceDetail.setRealname(recipientsEdit.getString());
        invoiceDetail.setPhone(phoneEdit.getString());
        invoiceDetail.setAddress(detailAddressEdit.getString());
        invoiceDetail.setType(1);
        invoiceDetail.setTitleType(titleType);
        invoiceDetail.setTaxpayerId(taxpayerIdEdit.getString());
        intent.putExtra(EXTRA_INVOICE_DETAIL_INFO, invoiceDetail);
        setResult(1000, intent);
        showToast(R.string.save_success);
    }

    @Override
    public void showTitleError(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void showEditable() {
        hideLoading();
        // Copies the edited title, email and title type into invoiceDetail, marks it as email
        // (type 2) and returns result code 1000.
        Intent intent = new Intent();
        invoiceDetail.setTitle(headerEdit.getString());
        invoiceDetail.setEmail(recipientsEdit.getString());
        invoiceDetail.setType(2);
        invoiceDetail.setTitleType(titleType);
        intent.putExtra(EXTRA_INVOICE_DETAIL_INFO, invoiceDetail);
        setResult(1000, intent);
        showToast(R.string.save_success);
    }

    @Override
    public void clearForm() {
        hideLoading();
        // After a deletion, returns result code 1001 with the deleted record's addressId and
        // closes the page.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS_ID, invoiceDetail.getAddressId());
        setResult(1001, intent);
        finish();
        showMessage(R.string.delete_invoice_success);
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, @IdRes final int id) {
        // The change is reported to the instrumentation agent before it is handled.
        VdsAgent.onCheckedChanged(this, group, id);
        // Keeps titleType in step with the radio selection; the taxpayer field shows only for
        // enterprise titles, matching the save check that requires it only when titleType is 2.
        switch (id) {
            case R.id.title_type_radio_personal:
                titleType = 1;
                this.taxpayerIdEdit.setVisibility(View.GONE);
                break;
            case R.id.title_type_radio_enterprise:
                titleType = 2;
                this.taxpayerIdEdit.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initViews, because bindViewData reads invoiceDetail,
        // updateMode and invoiceType; the presenter is created last, after the views are ready.
        setContentView(R.layout.activity_invoice_detail);
        readIntentExtras();
        initViews();
        invoicePresenter = new InvoiceDetailPresenter(this);
    }
}
