// Stand-in for the UnionPay SDK's payment screen (com.unionpay), which no registry serves: it returns at once with pay_result = "cancel".
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Started by UPPayAssistEx.startPay; the user backs out, so the payment is cancelled. */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
