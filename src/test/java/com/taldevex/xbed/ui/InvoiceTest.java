/*
 * Walks the invoice flow: picking paid orders, filling the invoice form, adding, editing and
 * deleting receivers and titles, and reading the invoice records. Screens started for a result are
 * built by hand from the recorded intent, and each one's result is handed back with receiveResult,
 * so the child screen must set its result before the parent receives it. click sleeps past the
 * double-tap window and drains the looper, and await polls and then asserts. receivers reads the
 * server directly with the user's token to check what was saved.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.xrecyclerview.XRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.component.MyEditText;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Invoices for paid orders, the receivers and titles they go to, and the invoice history. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void ordersPickedForAnEmailInvoiceOfPartOfTheirAmountShowUpInTheRecords() throws InterruptedException {
        TestBackend.login("13800000000");
        SelectOrderActivity select = Robolectric.buildActivity(SelectOrderActivity.class).setup().get();
        XRecyclerView orders = select.findViewById(R.id.lv_order);
        // The order list loads from the server, so its rows are awaited before the count is read.
        await(() -> orders.getAdapter().getItemCount() > 0);
        // the two checked-out paid orders of the seed (or more, after other tests), each a group row and a room row
        assertTrue(orders.getAdapter().getItemCount() >= 4);
        // The loop stops before 4, so it visits 0 and 2 only, the group rows of the first two
        // orders, and checks each one's box.
        for (int group = 0; group < 4; group += 2) {
            ((CheckBox) orders.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.btn_invoice)).setChecked(true);
        }

        click(select.findViewById(R.id.btn_next_step));
        Intent next = shadowOf(select).getNextStartedActivity();
        // Two checked groups give two order numbers passed on to the invoice screen.
        assertEquals(2, next.getStringArrayListExtra("extra_order_no_list").size());
        InvoiceMainActivity main = Robolectric.buildActivity(InvoiceMainActivity.class, next).setup().get();
        TextView kind = main.findViewById(R.id.tv_invoice_type);
        // The invoice type label fills in once the screen's data has loaded, and the form is used
        // only after that.
        await(() -> kind.getText().length() > 0);
        // the user asks for 88.50 yuan of them, below the free-postage sum
        ((EditText) main.findViewById(R.id.edit_invoice)).setText("88.50");

        // no title yet: the user adds an e-mail title
        click(main.findViewById(R.id.view_invoice_info));
        // The title screen is started for a result, so it is taken from the for-result queue and
        // built from its intent.
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, add.intent).setup().get();
        ((RadioButton) detail.findViewById(R.id.title_type_radio_personal)).setChecked(true);
        ((MyEditText) detail.findViewById(R.id.invoice_header)).setText("张三");
        ((MyEditText) detail.findViewById(R.id.invoice_recipients_email)).setText("zhangsan@example.com");
        click(detail.findViewById(R.id.btn_save));
        // Saving goes to the server, so the result code is polled until it turns RESULT_OK.
        await(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("zhangsan@example.com", ((TextView) main.findViewById(R.id.tv_recipients)).getText().toString());

        click(main.findViewById(R.id.btn_commit));
        // Committing finishes the invoice screen once the server accepts it.
        await(main::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());

        click(select.findViewById(R.id.tv_right));
        InvoiceRecordsActivity records = Robolectric.buildActivity(InvoiceRecordsActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        ListView rows = ((PullToRefreshListView) records.findViewById(R.id.lv_invoice_records)).getRefreshableView();
        // The pull-to-refresh header takes the first adapter positions, so the first record sits
        // at the header count.
        int first = rows.getHeaderViewsCount();
        await(() -> rows.getAdapter().getCount() > first); // past the pull-to-refresh header
        // The row view is built straight from the adapter and passed to performItemClick, so no
        // layout pass is needed.
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, rows.getAdapter().getItemId(first));
        InvoiceRecordDetailActivity record = Robolectric.buildActivity(InvoiceRecordDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("zhangsan@example.com", ((TextView) record.findViewById(R.id.tv_express_email)).getText().toString());
        assertEquals("张三", ((TextView) record.findViewById(R.id.tv_invoice_title)).getText().toString());
        // The amount typed as 88.50 comes back formatted with the currency sign.
        assertEquals("￥88.50", ((TextView) record.findViewById(R.id.tv_invoice_amount)).getText().toString());
    }

    @Test
    public void aPaperReceiverIsAddedWithTheDistrictPickerThenEditedAndDeleted() throws Exception {
        String token = TestBackend.login("13700000002"); // a guest with stays checked out and paid
        ArrayList<String> orderNos = new ArrayList<>();
        // Takes the order number of the first order in the first invoiceable group on the server.
        orderNos.add(BookingTest.api(token, "api/auth/order/canInvoiceOrderList", "page=1&size=10").getAsJsonArray("contents")
                .get(0).getAsJsonObject().getAsJsonArray("checkinOrderList").get(0).getAsJsonObject().get("orderNo").getAsString());
        InvoiceMainActivity main = Robolectric.buildActivity(InvoiceMainActivity.class,
                InvoiceMainActivity.createIntent(RuntimeEnvironment.getApplication(), orderNos, 60000)).setup().get();
        TextView kind = main.findViewById(R.id.tv_invoice_type);
        await(() -> kind.getText().length() > 0);
        // Switching to a paper invoice makes the title form ask for a postal district and address.
        click(main.findViewById(R.id.btn_paper_invoice));
        click(main.findViewById(R.id.view_invoice_info));
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        InvoiceDetailActivity form = Robolectric.buildActivity(InvoiceDetailActivity.class, add.intent).setup().get();
        ((MyEditText) form.findViewById(R.id.invoice_header)).setText("李四");
        ((MyEditText) form.findViewById(R.id.invoice_recipients_email)).setText("李四");
        ((MyEditText) form.findViewById(R.id.invoice_phone)).setText("13900000001");
        ((MyEditText) form.findViewById(R.id.invoice_detail_address)).setText("华夏路10号");
        // saved first as a company title with no district picked, it is refused with a hint
        ((RadioButton) form.findViewById(R.id.title_type_radio_enterprise)).setChecked(true);
        ((MyEditText) form.findViewById(R.id.invoice_taxpayerId)).setText("91440101MA59ABCD1X");
        click(form.findViewById(R.id.btn_save));
        // With the enterprise title and no district picked, the save is refused with the
        // fill_in_address hint and nothing is returned.
        assertEquals(form.getString(R.string.fill_in_address), ShadowToast.getTextOfLatestToast());
        ((RadioButton) form.findViewById(R.id.title_type_radio_personal)).setChecked(true);
        click(form.findViewById(R.id.invoice_address));
        DialogFragment picker = (DialogFragment) form.getFragmentManager().findFragmentByTag("dialog_choose_address");
        // Confirming without moving the wheels takes the picker's default district.
        picker.getView().findViewById(R.id.bt_choose_address_confirm).performClick();
        assertEquals("广东省   广州市   越秀区", ((TextView) form.findViewById(R.id.tv_district)).getText().toString());
        click(form.findViewById(R.id.btn_save));
        await(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals("李四", ((TextView) main.findViewById(R.id.tv_recipients)).getText().toString());
        assertTrue(main.findViewById(R.id.btn_commit).isEnabled());

        // the picker lists it; the user makes it a company title
        InvoiceInfoActivity picked = openReceivers(main);
        ListView list = picked.findViewById(R.id.lv_invoice);
        assertEquals(1, list.getAdapter().getCount());
        ShadowActivity.IntentForResult edit = openEditor(picked, list);
        InvoiceDetailActivity editor = Robolectric.buildActivity(InvoiceDetailActivity.class, edit.intent).setup().get();
        // The editor shows the district with single spaces, while the new-title form shows three.
        assertEquals("广东省 广州市 越秀区", ((TextView) editor.findViewById(R.id.tv_district)).getText().toString());
        ((RadioButton) editor.findViewById(R.id.title_type_radio_enterprise)).setChecked(true);
        ((MyEditText) editor.findViewById(R.id.invoice_header)).setText("星栖科技有限公司");
        ((MyEditText) editor.findViewById(R.id.invoice_taxpayerId)).setText("91440101MA59ABCD1X");
        click(editor.findViewById(R.id.btn_save));
        // A saved edit returns result code 1000, not RESULT_OK.
        await(() -> shadowOf(editor).getResultCode() == 1000);
        shadowOf(picked).receiveResult(edit.intent, 1000, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle(); // the list redraws the edited row
        // Finishing the receiver list without confirming still reports code 1000 with the edited
        // title.
        picked.finish(); // back, without confirming, still hands the edited title on
        assertEquals(1000, shadowOf(picked).getResultCode());
        // Takes the receiver list's intent that openReceivers only peeked at, and hands the list's
        // result back to the invoice screen.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        assertTrue(((TextView) main.findViewById(R.id.tv_invoice_title)).getText().toString().endsWith("星栖科技有限公司"));
        JsonObject saved = receivers(token).get(0).getAsJsonObject();
        assertEquals("星栖科技有限公司", saved.get("title").getAsString());
        // The enterprise title is stored as titleType 2.
        assertEquals(2, saved.get("titleType").getAsInt());
        assertEquals("越秀区", saved.get("countyName").getAsString());

        // a lone "." as the amount is refused with a hint
        ((EditText) main.findViewById(R.id.edit_invoice)).setText(".");
        ShadowToast.reset(); // typing it already warns
        click(main.findViewById(R.id.btn_commit));
        // Committing with a lone "." gives this hint, and no confirm dialog is shown.
        assertEquals("请填入正确金额", ShadowToast.getTextOfLatestToast());
        // a paper invoice below the free-postage sum is confirmed, then asked for with the amount typed
        ((EditText) main.findViewById(R.id.edit_invoice)).setText("88.50");
        click(main.findViewById(R.id.btn_commit));
        ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog_confirm")).getDialog().findViewById(R.id.confirm_tv).performClick();
        await(main::isFinishing);
        JsonObject invoice = BookingTest.api(token, "api/auth/invoice/findInvoiceList", "page=1&size=20").getAsJsonArray("content")
                .get(0).getAsJsonObject();
        assertEquals(1, invoice.get("invoiceType").getAsInt());
        // 88.50 yuan is stored in hundredths of a yuan, 8850, as a paper invoice of type 1.
        assertEquals(8850, invoice.get("price").getAsInt());

        // confirms it, and deletes it
        picked = openReceivers(main);
        click(picked.findViewById(R.id.confirm));
        // Confirming in the receiver list returns RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(picked).getResultCode());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        picked = openReceivers(main);
        list = picked.findViewById(R.id.lv_invoice);
        ShadowActivity.IntentForResult delete = openEditor(picked, list);
        InvoiceDetailActivity deleter = Robolectric.buildActivity(InvoiceDetailActivity.class, delete.intent).setup().get();
        // tv_right on the editor starts the delete, and it goes ahead only after the confirm
        // dialog.
        click(deleter.findViewById(R.id.tv_right));
        DialogFragment sure = (DialogFragment) deleter.getFragmentManager().findFragmentByTag("dialog_confirm");
        sure.getView().findViewById(R.id.confirm_tv).performClick();
        await(deleter::isFinishing);
        shadowOf(picked).receiveResult(delete.intent, shadowOf(deleter).getResultCode(), shadowOf(deleter).getResultIntent());
        // Handing the delete result back to the list empties it.
        assertEquals(0, list.getAdapter().getCount());
        // a tap on the empty list reloads it
        InvoiceInfoActivity emptied = picked;
        click(emptied.findViewById(R.id.view_loading_failed));
        // The reload shows a loading dialog, and its removal marks the end of the reload.
        await(() -> emptied.getFragmentManager().findFragmentByTag("dialog_loading") == null);
        assertEquals(0, list.getAdapter().getCount());
        picked.finish();
        // Finishing with an empty list reports code 1001.
        assertEquals(1001, shadowOf(picked).getResultCode());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1001, null);
        // Once the invoice screen receives code 1001 it has no title, and commit is disabled.
        assertFalse(main.findViewById(R.id.btn_commit).isEnabled());
        assertEquals(0, receivers(token).size());
    }

    private static InvoiceInfoActivity openReceivers(InvoiceMainActivity main) throws InterruptedException {
        click(main.findViewById(R.id.view_invoice_info));
        // peek leaves the intent queued, so the caller can later take it with
        // getNextStartedActivityForResult to hand the list's result back.
        Intent next = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(InvoiceInfoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InvoiceInfoActivity.class, next).setup().get();
    }

    private static ShadowActivity.IntentForResult openEditor(InvoiceInfoActivity picked, ListView list) {
        // Builds the first row from the adapter and clicks its indicator, which opens the editor
        // for a result.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_indicator).performClick();
        return shadowOf(picked).getNextStartedActivityForResult();
    }

    /** The user's saved receivers and titles on the server. */
    private static JsonArray receivers(String token) throws IOException {
        // TestBackend.start() also supplies the server address here, and the Right header carries
        // the user's token.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().baseUrl() + "/api/auth/v2/invoice/info")
                .openConnection();
        c.setRequestProperty("Right", token);
        try (InputStream in = c.getInputStream()) {
            // The receivers are under data.receivers in the JSON body, which is read as UTF-8.
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("receivers");
        }
    }

    private static void click(View view) throws InterruptedException {
        // Sleeps in real time, unlike the looper's clock, since the double-tap check uses
        // wall-clock time.
        Thread.sleep(310); // xUtils drops a click within 300 ms (real time) of the last one
        view.performClick();
        // Drains the looper so the work posted by the click runs before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks before each sleep, so a condition already true returns at once. Otherwise it
        // polls up to 200 times at 50 ms, then asserts the condition one last time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
