/*
 * Base screen for paying an order: it shows a bottom popup with WeChat, UnionPay and Alipay
 * options and sends the chosen request through PaymentPresenter. Results come back as PayView
 * callbacks: WeChat through a request stored in PayRequestHolder, UnionPay through a plugin result
 * in onActivityResult, and Alipay from a worker thread through uiHandler. After a result, the next
 * screen depends on the subclass's getPayState(): showEmptyOrders opens the order detail and
 * showLoading opens MainActivity. Before showPayPopup is called, subclasses supply anchorView,
 * orderNo, actualPrice, checkinId and orderType.
 */
package com.taldevex.xbed.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.taldevex.xbed.R;
import com.taldevex.xbed.alipay.AlipayResult;
import com.taldevex.xbed.bean.AliPayInfo;
import com.taldevex.xbed.bean.LongRentCleanOrderInfo;
import com.taldevex.xbed.bean.WechatPayInfo;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.PaymentPresenter;
import com.taldevex.xbed.utils.AppInstallUtil;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.PayRequestHolder;
import com.taldevex.xbed.utils.PriceUtils;
import com.taldevex.xbed.view.PayView;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class PayActivity extends SwipeBackActivity implements PopupWindow.OnDismissListener, PayView {

    private static final String LOG_TAG = PayActivity.class.getName();

    /**
     * selectedPayType keeps -1 until an option is chosen. onDismiss uses -1 to tell a dismissal
     * without a choice.
     */
    private static final int PAY_TYPE_UNION = 1;
    private static final int PAY_TYPE_WECHAT = 0;
    private static final int PAY_TYPE_ALI = 2;
    /**
     * This is the msg.what value that the Alipay worker thread posts to uiHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * -1 until a subclass sets it; it is sent with every payment request and used for the order
     * detail intents.
     */
    protected int checkinId = -1;
    protected String roomName;
    protected String orderNo;
    private int selectedPayType = -1;
    //显示订单价格总额的TextView
    @ViewInject(R.id.tv_clean_order)
    private TextView cleanOrderPriceView;
    protected View anchorView;

    private String unionPayTn;
    //支付View
    @ViewInject(R.id.view_ali_pay)
    private LinearLayout aliPayLayout;
    /**
     * popupWindow
     */
    private PopupWindow payPopupWindow;
    /**
     * 支付presenter
     */
    private PaymentPresenter payPresenter;
    /**
     * 支付金额
     */
    protected int actualPrice;
    /**
     * 支付正文
     */
    protected String payBody = "Stayhub";
    protected int orderType;
    /**
     * These are set once at construction through the overridable methods. An override runs before
     * the subclass's own field initializers, so it sees only default subclass field values. The
     * code below calls isPrepayMode() directly rather than reading prepayMode.
     */
    protected boolean directPayEnabled = isDirectPay();
    protected boolean prepayMode = isPrepayMode();

    protected boolean isDirectPay() {
        return false;
    }

    protected boolean isPrepayMode() {
        return false;
    }

    /**
     * The subclass's state code. Values 1 to 6 choose the branches below; state 3 usually shows a
     * message instead of navigating.
     */
    protected abstract int getPayState();

    /**
     * Called on a successful payment when getPayState() is 6; empty unless overridden.
     */
    protected void onPaySuccess() {

    }

    /**
     * Receives WeChat error messages when not in prepay mode; empty unless overridden.
     */
    protected void onPayMessage(String msg) {

    }

    /**
     * 支付选择View的点击事件
     * 选择支付宝，微信，银联支付，或者关闭popupWindow
     */
    @Event({R.id.view_weixin_pay, R.id.view_union_pay, R.id.view_ali_pay, R.id.btn_close})
    private void onPayOptionClick(View view) {
        switch (view.getId()) {
            case R.id.view_weixin_pay:
                // isFastClick drops rapid repeat taps. selectedPayType is set before dismiss(),
                // because dismiss fires onDismiss, which would leave the screen if the type were
                // still -1.
                if (!ClickUtils.isFastClick()) {
                    selectedPayType = PAY_TYPE_WECHAT;
                    // The popup is closed before the WeChat install check, so without WeChat the
                    // user sees a toast and stays on this screen.
                    PriceUtils.setPrice(getPayState());
                    payPopupWindow.dismiss();
                    if (!AppInstallUtil.isWeChatInstalled()) {
                        showResToast(R.string.weixin_uninstalled);
                        return;
                    }
                    Log.v("微信支付参数1", "mOrderNo=" + orderNo + "mActualPrice=" + actualPrice + "mStrRoomName=" + roomName + "mCheckinId=" + checkinId);
                    payPresenter.requestPaymentByReference(orderNo, actualPrice, checkinId, payBody, orderType);
                }
                break;

            case R.id.view_union_pay:
                if (!ClickUtils.isFastClick()) {
                    selectedPayType = PAY_TYPE_UNION;
                    payPopupWindow.dismiss();
                    payPresenter.requestPayment(actualPrice, orderNo, checkinId, payBody, orderType);
                }
                break;

            case R.id.view_ali_pay://选择支付宝支付
                if (!ClickUtils.isFastClick()) {
                    selectedPayType = PAY_TYPE_ALI;
                    payPopupWindow.dismiss();
                    // The Alipay option calls payPresenter.requestRefund; the Alipay payment
                    // itself starts when showAliPayInfo receives the parameters.
                    payPresenter.requestRefund(actualPrice, orderNo, checkinId, payBody, orderType);
                }
                break;
            case R.id.btn_close:
                // Closing without a choice leaves selectedPayType at -1, so onDismiss may leave
                // the screen.
                payPopupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("requestCode", requestCode + "=" + (data == null));
        switch (requestCode) {
            // Request code 10 carries the UnionPay plugin result. Code 100 only navigates by
            // state, and state 3 stays on this screen.
            case 10:
                handlePayResult(data);
                break;
            case 100:
                if (getPayState() != 3) {
                    if (getPayState() == 1 || getPayState() == 4 || getPayState() == 5) {
                        showEmptyOrders();
                    } else if (getPayState() == 2) {
                        showLoading();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void handlePayResult(Intent data) {
        // Results without extras or without pay_result are logged and ignored.
        if (data == null || data.getExtras() == null || !data.hasExtra("pay_result")) {
            Log.v("银联支付", "无");
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // The pay_result values are compared case-insensitively. Any value other than success,
        // fail and cancel does nothing.
        if (str == null) {
            if (getPayState() != 3) {
                if (getPayState() == 1 || getPayState() == 4 || getPayState() == 6) {
                    showEmptyOrders();
                } else if (getPayState() == 2 || getPayState() == 5) {
                    showLoading();
                }
            }
        } else if (str.equalsIgnoreCase("success")) {
            // On success with result_data, the data is sent to requestOrderPay behind a loading
            // dialog. Without it, state 3 calls requestCancelPay and the other states navigate.
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                Log.i("unionValidZSign", "result = " + result);
                showLoadingDialog();
                payPresenter.requestOrderPay(result);
            } else {
                if (getPayState() == 3) {
                    payPresenter.requestCancelPay(orderNo);
                } else if (getPayState() == 1 || getPayState() == 4) {
                    showEmptyOrders();
                } else if (getPayState() == 2 || getPayState() == 5) {
                    showLoading();
                }
            }
        } else if (str.equalsIgnoreCase("fail")) {
            if (getPayState() == 3) {
                showMessage("支付失败，请重新申请清洁");
            } else if (getPayState() == 1 || getPayState() == 4 || getPayState() == 5 || getPayState() == 6) {
                showShortResToast(R.string.pay_failed_msg);
                showEmptyOrders();
            } else if (getPayState() == 2) {
                showShortResToast(R.string.pay_failed_msg);
                showLoading();
            }
        } else if (str.equalsIgnoreCase("cancel")) {
            if (getPayState() == 3) {
                showMessage("支付失败，请重新申请清洁");
            } else if (getPayState() == 1 || getPayState() == 4 || getPayState() == 5 || getPayState() == 6) {
                showShortResToast(R.string.pay_failed_msg);
                showEmptyOrders();
            } else if (getPayState() == 2) {
                showShortResToast(R.string.pay_failed_msg);
                showLoading();
            }
        }
    }

    private void showEmptyOrders() {
        // Only state 1 finishes this activity; in other states it stays behind the detail screen.
        startActivity(OrderDetailActivity.createIntentFromBooking(this, checkinId, true));
        if (getPayState() == 1) {
            finish();
        }
    }

    private void showLoading() {
        // Opens MainActivity without finishing this activity.
        startActivity(MainActivity.createIntent(this, false, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports back to this activity through the PayView methods.
        payPresenter = new PaymentPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed so its window does not outlive the activity, and the field is
        // cleared.
        if (payPopupWindow != null) {
            payPopupWindow.dismiss();
            payPopupWindow = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDismiss() {
        //如果用户在选择支付方式时，选择点击其他区域
        if (getPayState() == 1 && selectedPayType == -1) {
            startActivity(OrderDetailActivity.createIntent(this, checkinId));
            finish();
        } else if (getPayState() == 2 && selectedPayType == -1) {
            showLoading();
        }
    }

    private String aliPayOrderNo;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // In state 6, 9000 calls onPaySuccess and 6004 or 8000 navigate after 2
                    // seconds; other codes do nothing. In every other state the screen navigates
                    // after 2 seconds whatever the status.
                    if (getPayState() == 6) {
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            onPaySuccess();
                        } else if (TextUtils.equals(resultStatus, "6004") || TextUtils.equals(resultStatus, "8000")) {
                            anchorView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showEmptyOrders();
                                }
                            }, 2000);
                        }
                    } else {
                        anchorView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getPayState() == 1 || getPayState() == 4) {
                                    showEmptyOrders();
                                } else if (getPayState() == 2 || getPayState() == 5) {
                                    showLoading();
                                }
                            }
                        }, 2000);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void showWechatPayError(String message) {
        if (!isPrepayMode()) {
            onPayMessage(message);
        }
    }

    @Override
    public void showAliPayError(String message) {
        showMessage(message);
    }

    @Override
    public void showCouponError(String message) {
        showMessage(message);
    }

    /**
     * @param payInfo 阿里支付后的信息
     */
    @Override
    public void showAliPayInfo(final AliPayInfo payInfo) {
        // Empty pay parameters start nothing.
        if (payInfo.getPayParams() != null && !TextUtils.isEmpty(payInfo.getPayParams())) {
            aliPayOrderNo = payInfo.getPayNo();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayActivity.this);
                    Log.i("msp", payInfo.getPayParams());
                    // payV2 waits for the payment to finish, so it runs on a new thread, and the
                    // result map is posted to uiHandler.
                    Map<String, String> result = alipay.payV2(payInfo.getPayParams(), true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    uiHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }


    /**
     * 长租清洁提交后返回的数据
     */
    @Override
    public void showLongRentOrder(LongRentCleanOrderInfo orderInfo) {
        // Status 0 shows a failure message, and 1 shows success and finishes; other values do
        // nothing.
        if (orderInfo.getOrderStatus() == 0) {
            showMessage("支付失败,请重新申请清洁");
        } else if (orderInfo.getOrderStatus() == 1) {
            showMessage("申请在住清洁成功");
            finish();
        }
    }

    /**
     * 微信支付后返回的信息
     */
    @Override
    public void showWechatPayInfo(WechatPayInfo payInfo) {
        hideLoadingDialog();
        if (payInfo != null) {
            Log.v("发送广播1", "发送");
            // The request is built from the server's fields and kept in the static
            // PayRequestHolder, so it can be reached outside this activity. The timestamp is
            // turned into a String because that is the type the PayReq field takes.
            PayRequestHolder.payReq = new PayReq();
            PayRequestHolder.payReq.appId = payInfo.getAppid();
            PayRequestHolder.payReq.partnerId = payInfo.getPartnerid();
            PayRequestHolder.payReq.prepayId = payInfo.getPrepayid();
            PayRequestHolder.payReq.packageValue = payInfo.getPackageName();
            PayRequestHolder.payReq.nonceStr = payInfo.getNoncestr();
            PayRequestHolder.payReq.timeStamp = String.valueOf(payInfo.getTimestamp());
            PayRequestHolder.payReq.sign = payInfo.getSign();

            PayRequestHolder.payReq.extData = "app data"; // optional
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            // The app id is registered before sendReq. A null payInfo goes to the state routing
            // below instead.
            msgApi.registerApp(payInfo.getAppid());
            msgApi.sendReq(PayRequestHolder.payReq);
            hideLoadingDialog();
        } else {
            if (getPayState() == 3) {
                showErrorText(getResources().getString(R.string.clean_order_null_show));
            } else if (getPayState() == 1 || getPayState() == 4 || getPayState() == 5) {
                showEmptyOrders();
            } else if (getPayState() == 2) {
                showLoading();
            }
        }
    }

    /**
     * 支付显示的文字提示
     */
    @Override
    public void setPayStatus(int status) {
        // Statuses 3 and 4 both show success and finish; values outside 1 to 4 are ignored.
        if (status == 1) {
            showMessage("正在交易中");
        } else if (status == 2) {
            showMessage("支付失败,请重新申请清洁");
        } else if (status == 3) {
            showMessage("申请在住清洁成功");
            finish();
        } else if (status == 4) {
            showMessage("申请在住清洁成功");
            finish();
        }
    }

    @Override
    public void showUpdateError(String message) {
        Log.e(LOG_TAG, "checkinId =" + checkinId);
        hideLoadingDialog();
        showErrorText(message);
    }

    /**
     * 弹出支付popupwindow
     */
    void showPayPopup() {
        // The popup is built once and reused. Injection binds cleanOrderPriceView and aliPayLayout
        // from the popup layout, so both are null before the first call.
        if (payPopupWindow == null) {
            View popupWindowView = View.inflate(this, R.layout.pop_window_pay_type, null);
            x.view().inject(this, popupWindowView);
            if (isPrepayMode()) {   // 支付pop显示
                cleanOrderPriceView.setVisibility(View.VISIBLE);
                aliPayLayout.setVisibility(View.GONE);
                // actualPrice is shown divided by 100; for example, 12345 shows as 123.45 followed
                // by the 元 suffix. Prepay mode also hides the Alipay option.
                cleanOrderPriceView.setText(getResources().getString(R.string.pay_detail_notice) + actualPrice / 100.0 + "元");
            } else {
                cleanOrderPriceView.setVisibility(View.GONE);
                aliPayLayout.setVisibility(View.VISIBLE);
            }
            // A tap on the popup background closes it, which leads to onDismiss.
            popupWindowView.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    payPopupWindow.dismiss();
                }
            });
            payPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            payPopupWindow.setOutsideTouchable(true);
            payPopupWindow.setOnDismissListener(this);
            payPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        PopupWindow popupWindow = payPopupWindow;
        View parent = anchorView;
        if (popupWindow instanceof PopupWindow) {
            // The popup is shown at the bottom centre of anchorView, which the subclass must set
            // first.
            VdsAgent.showAtLocation(popupWindow, parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void showVerifyError(String message) {
        hideLoadingDialog();
        showErrorText(message);
    }

    @Override
    public void showPaySuccess() {
        // State 6 reports success at once. Other states wait 2 seconds, then hide the loading
        // dialog and navigate, or for state 3 show a message and finish.
        if (getPayState() == 6) {
            onPaySuccess();
        } else {
            anchorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (getPayState() == 3) {
                        showMessage("申请在住清洁成功");
                        finish();
                    } else if (getPayState() == 1 || getPayState() == 4) {
                        showEmptyOrders();
                    } else if (getPayState() == 2 || getPayState() == 5) {
                        showLoading();
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void showPayFailure(String tn) {
        hideLoadingDialog();
        // A null tn opens the order detail. Otherwise tn starts the UnionPay plugin, and that
        // result later arrives in onActivityResult.
        if (tn == null) {
            showEmptyOrders();
        } else {
            unionPayTn = tn;
            int ret = UPPayAssistEx.startPay(this, null, null, tn, "00"); //调用银联插件代码
            // 00 代表接入生产环境; 01代表接入开发测试环境
            if (ret == 2 || ret == -1) {
                Log.w("UnionPay", " plugin not found or need upgrade!!!");
                // 未安装控件或控件需要升级，弹出对话框
                DialogHelper.showFullFieldsDialog(PayActivity.this, R.string.hint, R.string.install_union_pay_plugin_hint, R.string.confirm, R.string.cancel, "dialog_confirm", new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment dialogFragment, View view, View view1) {
                        dialogFragment.dismissDialog();
                        if (R.id.confirm_tv == view.getId()) {
                            UPPayAssistEx.installUPPayPlugin(getBaseContext());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showCancelError(String message) {
        hideLoadingDialog();
        showMessage(message);
        // After the message, states 1, 4 and 6 open the order detail and states 2 and 5 open
        // MainActivity.
        if (getPayState() == 1 || getPayState() == 4 || getPayState() == 6) {
            showEmptyOrders();
        } else if (getPayState() == 2 || getPayState() == 5) {
            showLoading();
        }
    }

    @Override
    public void showRefundError(String message) {
        hideLoadingDialog();
        showErrorText(message);
    }
}
