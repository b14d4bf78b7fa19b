// Stand-in for UMeng share's UMShareAPI (com.umeng.socialize), which no registry serves: its calls do nothing.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Passes a platform's result back to a share in progress; none is ever in progress here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
