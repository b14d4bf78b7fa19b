/*
 * Checks the X-dollar screens against the ledger the server itself returns for the logged-in user.
 * The ledger is fetched first over HTTP with the login token, and its balance, rules and first
 * history entry become the expected values. The main screen is built and polled until its detail
 * link shows; its balance, rules list and rules link are then checked, and the history list is
 * built from the intent the link records.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.PriceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The X-dollar balance with its rules and rules page, then the history list. */
@RunWith(RobolectricTestRunner.class)
public class XdollarTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void showsTheBalanceRulesAndRulesPageThenTheHistory() throws Exception {
        // TestBackend.login returns the token that the ledger request sends.
        JsonObject ledger = ledger(TestBackend.login("13800000000"));
        XdollarMainActivity main = Robolectric.buildActivity(XdollarMainActivity.class).setup().get();
        TextView detail = main.findViewById(R.id.tv_right);
        // Waits up to 200 × 50 ms = 10 s for the detail link, which becomes visible only after the
        // screen's data has arrived.
        for (int i = 0; i < 200 && detail.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the seed's 20.00 + 14.90, unless another test has earned or spent some
        assertEquals(PriceUtils.formatPrice(ledger.get("xdollarValue").getAsInt()),
                ((TextView) main.findViewById(R.id.tv_xdollar)).getText().toString());
        ListView rules = main.findViewById(R.id.lv_rules);
        assertEquals(ledger.getAsJsonArray("rules").size(), rules.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_integral_rule).getVisibility());

        Thread.sleep(310); // xUtils drops a click within 300 ms (real time) of the last one
        main.findViewById(R.id.btn_view_detail_rules).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The rules page is opened as a view intent on its web address rather than as an app
        // screen.
        assertEquals(AppConstants.XDOLLAR_RULES_URL, page.getDataString());

        Thread.sleep(310);
        detail.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        XdollarListActivity list = Robolectric.buildActivity(XdollarListActivity.class, next).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_xdollar_detail)).getRefreshableView();
        ListAdapter adapter = rows.getAdapter();
        JsonArray content = ledger.getAsJsonArray("content");
        // Header rows added by the pull-to-refresh list are excluded from the entry count.
        assertEquals(content.size(), adapter.getCount() - rows.getHeaderViewsCount());
        JsonObject entry = content.get(0).getAsJsonObject();
        // Builds the first entry's row straight from the adapter, at the first position past the
        // headers.
        View first = adapter.getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals(entry.get("title").getAsString(), ((TextView) first.findViewById(R.id.tv_description)).getText().toString());
        int accrual = entry.get("accrual").getAsInt();
        // Only positive amounts get a plus sign; negatives already carry "-" from formatPrice, and
        // 0 shows no sign.
        assertEquals((accrual > 0 ? "+" : "") + PriceUtils.formatPrice(accrual),
                ((TextView) first.findViewById(R.id.tv_xdollar)).getText().toString());
    }

    /** The first page of the user's X-dollar ledger on the server. */
    private static JsonObject ledger(String token) throws IOException {
        // The server's answer is read without the app, under the same account, for page 1 with 20
        // rows.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().baseUrl()
                + "/api/auth/account/getAcctValueDetail?page=1&size=20").openConnection();
        // The token is sent in the Right header.
        c.setRequestProperty("Right", token);
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data");
        }
    }
}
