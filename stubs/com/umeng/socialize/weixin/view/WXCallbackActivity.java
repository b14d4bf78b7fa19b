// Stand-in for UMeng share's WeChat callback screen (com.umeng.socialize), which no registry serves: it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** WeChat returns here after a share or sign-in; none is ever sent here, so it only closes. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
