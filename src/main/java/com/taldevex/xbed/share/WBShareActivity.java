/*
 * Declares an activity that takes all its behaviour, unchanged, from Umeng's
 * WBShareCallBackActivity.
 */
package com.taldevex.xbed.share;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
