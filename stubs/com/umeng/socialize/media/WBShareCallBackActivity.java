// Stand-in for UMeng share's Weibo callback screen (com.umeng.socialize), which no registry serves: it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Weibo returns here after a share; no share is ever sent here, so it only closes. */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
