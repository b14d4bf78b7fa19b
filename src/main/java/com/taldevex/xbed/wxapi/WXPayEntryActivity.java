/*
 * Receives the WeChat SDK's callback after a payment and turns the result into app broadcasts,
 * navigation or an error dialog. onCreate builds the IWXAPI only when PayRequestHolder holds a
 * pending request. It registers that request's app id and passes the launching intent to the SDK,
 * and onNewIntent passes later intents to the same instance. The SDK then calls onResp, which
 * branches on the error code and on the value of PriceUtils.getPrice(). Every payment-response
 * branch except error code -1 finishes the activity.
 */
package com.taldevex.xbed.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.taldevex.xbed.ui.BaseActivity;
import com.taldevex.xbed.ui.MainActivity;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.PayRequestHolder;
import com.taldevex.xbed.utils.PriceUtils;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    
	private static final String TAG = WXPayEntryActivity.class.getSimpleName();
    
    /**
     * Stays null if no request was pending at creation, and then every incoming intent is ignored.
     */
    private IWXAPI wxApi;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWxApi();
    }
    
    private void initWxApi() {
    	// The wxApi null check keeps a second call from creating another instance; with no pending
    	// request nothing is registered and the launching intent goes unhandled.
    	if(PayRequestHolder.payReq != null && wxApi == null) {
    		wxApi = WXAPIFactory.createWXAPI(this, null);
            wxApi.registerApp(PayRequestHolder.payReq.appId);
            wxApi.handleIntent(getIntent(), this);
    	}
    }

	@Override
	@Instrumented
	protected void onNewIntent(Intent intent) {
		VdsAgent.onNewIntent(this, intent);
		super.onNewIntent(intent);
		// setIntent makes getIntent() return the newest intent instead of the one that started the
		// activity.
		setIntent(intent);
        if(wxApi != null) {
        	wxApi.handleIntent(intent, this);
        }
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// 5 is the response type of a WeChat payment
		if (resp.getType() == 5) {
			switch (resp.errCode) {
			case 0:
				hideLoadingDialog();
				// Price value 6 broadcasts and finishes at once, skipping the delay used for every
				// other value.
				if (PriceUtils.getPrice() == 6) {
					Intent rentIntent = new Intent();
					rentIntent.setAction("com.taldevex.action.WXPAY_RENT_SUCCESS");
					sendBroadcast(rentIntent);
					WXPayEntryActivity.this.finish();
					break;
				}
				Handler handler = new Handler();
		        // getPrice() is read when the runnable runs, 2000 ms later, not when the response
		        // arrived; a value outside 1 to 5 at that point only finishes the activity.
		        handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (PriceUtils.getPrice() == 3) {
							Intent intent = new Intent();
							intent.setAction("com.taldevex.action.CLEAN_APLAY_SUCCESS");
							sendBroadcast(intent);
						} else if(PriceUtils.getPrice() == 1 ||
								PriceUtils.getPrice() == 4){
							Intent intent1 = new Intent();
							intent1.setAction("com.taldevex.action.CLOSE_ACTIVITY");
							sendBroadcast(intent1);
							Intent intent2 = new Intent();
							intent2.setAction("com.taldevex.action.WXPAY_SUCCESS");
							sendBroadcast(intent2);
						} else if(PriceUtils.getPrice() == 2 || PriceUtils.getPrice() == 5) {
							WXPayEntryActivity.this.startActivity(MainActivity.createIntent(getBaseContext(), false, true));
						}
						WXPayEntryActivity.this.finish();
					}
				}, 2000);
				break;
			// Unlike the other codes, this shows a dialog and leaves the activity open.
			case -1:
				DialogHelper
						.showQuitHintDialog(
								(Activity) this,
								(CharSequence) "errCode = -1, 签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等");
				break;
			// Value 6, or any value outside 1 to 5, sends nothing and only finishes the activity.
			case -2:
				if (PriceUtils.getPrice() == 3) {
					Intent intent = new Intent();
					intent.setAction("com.taldevex.action.CLEAN_APLAY_FAIL");
					sendBroadcast(intent);
				} else if (PriceUtils.getPrice() == 1 ||
						PriceUtils.getPrice() == 4 ||
						PriceUtils.getPrice() == 5) {
					Log.v("发送广播1", "支付未发送");
					Intent intent1 = new Intent();
					intent1.setAction("com.taldevex.action.CLOSE_ACTIVITY");
					sendBroadcast(intent1);
					Intent intent2 = new Intent();
					intent2.setAction("com.taldevex.action.CLOSE_ACTIVITY");
					sendBroadcast(intent2);
				} else if (PriceUtils.getPrice() == 2) {
					WXPayEntryActivity.this.startActivity(MainActivity.createIntent(getBaseContext(), false, true));
				}
				WXPayEntryActivity.this.finish();
				break;
			// Codes other than 0, -1 and -2 show the raw code; unlike -2, price value 3 sends no
			// broadcast here.
			default:
				showMessage("微信支付errCode = " + resp.errCode);
				if (PriceUtils.getPrice() == 1 ||
						PriceUtils.getPrice() == 4) {
					Intent intent1 = new Intent();
					intent1.setAction("com.taldevex.action.CLOSE_ACTIVITY");
					sendBroadcast(intent1);
					Intent intent2 = new Intent();
					intent2.setAction("com.taldevex.action.CLOSE_ACTIVITY");
					sendBroadcast(intent2);
				} else if (PriceUtils.getPrice() == 2 || PriceUtils.getPrice() == 5) {
					WXPayEntryActivity.this.startActivity(MainActivity.createIntent(getBaseContext(), false, true));
				}
				WXPayEntryActivity.this.finish();
				break;
			}
		}
	}
}
