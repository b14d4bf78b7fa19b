// Stand-in for the UnionPay SDK's UPPayAssistEx (com.unionpay), which no registry serves: the payment screen it starts answers pay_result = "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** The request code the result comes back with in onActivityResult. */
    private static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    /**
     * Starts the payment for the order number tn. From an activity the result comes back to its
     * onActivityResult with request code 10 and the extra pay_result.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return PLUGIN_VALID;
    }

    /** Would install the payment plugin; nothing is installed here. */
    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
