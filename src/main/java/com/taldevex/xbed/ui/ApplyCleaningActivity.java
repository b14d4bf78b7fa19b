/*
 * Lets a guest choose today or tomorrow, one cleaning time slot and optional cleaning items, then
 * requests a cleaning order and pays for it through the inherited PayActivity flow. createIntent
 * packs the slot lists, ids and date labels into extras. onCreate unpacks them in handlePayResult,
 * builds the grid and date buttons in showLoading, and registers a receiver for the payment result
 * broadcasts. A slot tap stores its id in selectedTimeId, which the submit handler sends with the
 * item list to CleanOrderPresenter. The presenter answers through the CleanOrderView callbacks,
 * and showCleanOrder copies the order into the payment fields and opens the payment popup.
 */
package com.taldevex.xbed.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.CleanOrder;
import com.taldevex.xbed.bean.CleanTimeItem;
import com.taldevex.xbed.component.CustomTitleBar;
import com.taldevex.xbed.presenter.CleanOrderPresenter;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.view.CleanOrderView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.List;

public class ApplyCleaningActivity extends PayActivity implements RadioGroup.OnCheckedChangeListener,CleanOrderView {

    @ViewInject(R.id.radio_group)
    private RadioGroup radioGroup;

    @ViewInject(R.id.btn_today)
    private RadioButton todayButton;

    @ViewInject(R.id.btn_tomorrow)
    private RadioButton tomorrowButton;

    @ViewInject(R.id.gv_times)
    private GridView timeGrid;

    private TimeSlotAdapter timeAdapter;

    /**
     * Slot lists for each day. The adapter reads whichever one matches the checked date button,
     * and either may be null when its extra was absent.
     */
    private List<CleanTimeItem> todayTimes;
    private List<CleanTimeItem> tomorrowTimes;

    @ViewInject(R.id.btn_submit)
    private Button submitButton;

    /**
     * Id of the one chosen slot, shared by the grid and the submit handler; null means no slot is
     * chosen, and each slot tap enables or disables the submit button from it.
     */
    private String selectedTimeId;
    /**
     * Check-in id received from the caller and sent to the presenter; it is separate from the
     * inherited checkinId that showCleanOrder fills from the created order.
     */
    private int checkInId;

    private CleanOrderPresenter presenter;

    @ViewInject(R.id.tv_apply_long)
    private TextView longTipView;

    @ViewInject(R.id.custom_title_bar)
    private CustomTitleBar titleBar;

    @ViewInject(R.id.tv_right)
    private TextView rightTextView;


    /**
     * Becomes true once any of today's slots has state true, and is never reset; showLoading uses
     * it to decide whether the tomorrow button starts checked.
     */
    private boolean hasTodayAvailable;

    private int roomId;

    private String orderNo2;

    /**
     * Holds the orderType passed to createIntent; 2 makes longTipView visible, and a missing extra
     * gives 1.
     */
    private int rentType;

    @ViewInject(R.id.check_loop)
    private CheckBox loopCheckBox;

    @ViewInject(R.id.check_bed)
    private CheckBox bedCheckBox;

    @ViewInject(R.id.check_consume)
    private CheckBox consumeCheckBox;


    /**
     * Item codes for the order: 1 for the bed box, 2 for the loop box and 3 for the consume box,
     * always joined in that fixed order.
     */
    private String selectedTypes;

    /**
     * Labels shown in parentheses after the today and tomorrow button texts.
     */
    private String todayTimeText, tomorrowTimeText;

    /**
     * Payment result receiver. The fail action shows an error dialog and keeps the screen open.
     * The success action shows a message and finishes the activity 2000 ms later through a Handler
     * on the main thread, where the broadcast is delivered.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if ("com.taldevex.action.CLEAN_APLAY_FAIL".equals(intent.getAction())) {
                showErrorText("支付失败，请重新申请清洁");
            } else if ("com.taldevex.action.CLEAN_APLAY_SUCCESS".equals(intent.getAction())) {

                showMessage("在住清洁申请成功");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        }
    };

    /**
     * Builds the launch intent for this screen. The lists are cast to Serializable, so callers
     * must pass a serializable List such as ArrayList, or the cast throws ClassCastException.
     * orderType is stored under the rent-type key that handlePayResult reads back into rentType.
     */
    public static Intent createIntent(Context context, List<CleanTimeItem> todayTimes,
                                      List<CleanTimeItem> tomorrowTimes, int checkInId, String orderNo2
            , int roomId, int orderType,String todayTimeText, String tomorrowTimeText) {
        Intent intent = new Intent(context, ApplyCleaningActivity.class);
        intent.putExtra("extra_today_cleaning_time_list", (Serializable) todayTimes);
        intent.putExtra("extra_tomorrow_cleaning_time_list", (Serializable) tomorrowTimes);
        intent.putExtra("extra_check_in_id", checkInId);
        intent.putExtra("extra_order_no", orderNo2);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_rent_types", orderType);
        intent.putExtra("extra_today_time", todayTimeText);
        intent.putExtra("extra_tomorrow_time", tomorrowTimeText);
        return intent;
    }

    /**
     * Fixed settings returned to PayActivity for this screen; their effect is decided by the
     * inherited payment code.
     */
    @Override
    protected boolean isDirectPay() {
        return false;
    }

    @Override
    protected int getPayState() {
        return 3;
    }

    @Override
    protected boolean isPrepayMode() {
        return true;
    }

    /**
     * Called by the presenter once the order exists. It closes the loading dialog, copies the
     * order number, total fee and check-in id into the inherited payment fields, fixes orderType
     * to 2 and sets the pay body. It then logs the values and opens the payment popup last.
     */
    @Override
    public void showCleanOrder(CleanOrder order) {
        hideLoadingDialog();
        orderNo = order.getOrderNo();
        actualPrice = order.getTotalFee();
        orderType = 2;
        checkinId = order.getXbedCheckinId();
        payBody = "XbClean";
        Log.v("微信支付参数2","mOrderNo="+orderNo+"mActualPrice="+actualPrice+"mStrRoomName="+roomName+"mCheckinId="+checkinId);
        showPayPopup();
    }

    /**
     * Bound by xUtils to the submit button and the rule link.
     */
    @Event({R.id.btn_submit, R.id.tv_right})
    private void onPayOptionClick(View view) {

        switch (view.getId()) {
            case R.id.btn_submit:
                // Collect the selected cleaning items as a comma-separated list
                selectedTypes = null;
                if (bedCheckBox.isChecked()) {
                    selectedTypes = "1";
                }
                if (loopCheckBox.isChecked()) {
                    if (TextUtils.isEmpty(selectedTypes)) {
                        selectedTypes = "2";
                    } else {
                        selectedTypes = selectedTypes+",2";
                    }
                }
                if (consumeCheckBox.isChecked()) {
                    if (TextUtils.isEmpty(selectedTypes)) {
                        selectedTypes = "3";
                    } else {
                        selectedTypes = selectedTypes+",3";
                    }
                }
                showLoadingDialog();
                // The result arrives later through showCleanOrder, showCleanSuccess,
                // showEmptyOrders or showError, and each of these hides the loading dialog shown
                // just before.
                presenter.createCleanOrder(checkInId, orderNo2, roomId, selectedTimeId, selectedTypes);
                break;
            case R.id.tv_right:
                // Opens the rule list screen; nothing here changes this screen's state.
                startActivity(ApplyCleaningRuleActivity.createIntent(this));
                break;


            default:
                break;
        }
    }

    /**
     * Reads the launch extras into fields. Missing ints fall back to 0, and rentType falls back to
     * 1; a null intent leaves every field untouched. The presenter is created here in all cases,
     * so this must run before any submit.
     */
    private void handlePayResult(Intent intent) {
        if (intent != null) {
            todayTimes = (List<CleanTimeItem>) intent.getSerializableExtra("extra_today_cleaning_time_list");
            tomorrowTimes = (List<CleanTimeItem>) intent.getSerializableExtra("extra_tomorrow_cleaning_time_list");
            checkInId = intent.getIntExtra("extra_check_in_id", 0);
            orderNo2 = intent.getStringExtra("extra_order_no");
            roomId = intent.getIntExtra("extra_room_id", 0);
            rentType = intent.getIntExtra("extra_rent_types", 1);
            todayTimeText = intent.getStringExtra("extra_today_time");
            tomorrowTimeText = intent.getStringExtra("extra_tomorrow_time");
        }

        presenter = new CleanOrderPresenter(this);
    }

    /**
     * Sets up the date buttons and the slot grid from the extras, so it must follow
     * handlePayResult and view injection.
     */
    private void showLoading() {
        timeAdapter = new TimeSlotAdapter();
        timeGrid.setAdapter(timeAdapter);

        /*
         * Listen to changes of date selection
         */
        radioGroup.setOnCheckedChangeListener(this);

        // Only an empty today list hides the grid here; later date changes recompute visibility in
        // onCheckedChanged.
        if (todayTimes == null || todayTimes.isEmpty()) {
            todayButton.setEnabled(false);
            timeGrid.setVisibility(View.GONE);
        }

        if (tomorrowTimes == null || tomorrowTimes.isEmpty()) {
            tomorrowButton.setEnabled(false);
        }

        if (rentType == 2) {
            longTipView.setVisibility(View.VISIBLE);
        } else {
            longTipView.setVisibility(View.GONE);
        }

        // Scans all of today's slots; the null check in the loop condition makes the loop skip a
        // missing list.
        for (int i = 0; todayTimes != null && i < todayTimes.size(); i++) {
            if (todayTimes.get(i).isState()) {
                hasTodayAvailable = true;
            }
        }

        todayButton.setText("今天("+todayTimeText+")");
        tomorrowButton.setText("明天("+tomorrowTimeText+")");

        // Runs after the listener is attached, so checking tomorrow here fires onCheckedChanged,
        // which refreshes the grid and its visibility. Example: today has slots but every state is
        // false, so tomorrow starts checked.
        tomorrowButton.setChecked(!hasTodayAvailable);
    }

    /**
     * setContentView runs BaseActivity's xUtils injection, so the annotated views exist before
     * showLoading touches them. The inflated view is also kept in the inherited anchorView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorView = View.inflate(this, R.layout.activity_apply_cleaning, null);
        setContentView(anchorView);
        handlePayResult(getIntent());
        showLoading();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.taldevex.action.CLEAN_APLAY_SUCCESS");
        intentFilter.addAction("com.taldevex.action.CLEAN_APLAY_FAIL");
        // Registered for the activity's lifetime and unregistered in onDestroy.
        registerReceiver(resultReceiver, intentFilter);

    }

    /**
     * Serves slots from today's list when the today button is checked, and from tomorrow's list
     * otherwise, including when no button is checked. A data refresh after a date change is
     * therefore enough to switch days.
     */
    private class TimeSlotAdapter extends BaseAdapter {
        public CleanTimeItem getTimeItem(int position) {
            if (radioGroup.getCheckedRadioButtonId() == R.id.btn_today) {
                return todayTimes.get(position);
            }else {
                return tomorrowTimes.get(position);
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero, which also keeps getView from reaching getTimeItem with
            // that list.
            int count = 0;
            if (radioGroup.getCheckedRadioButtonId() == R.id.btn_today) {
                count = todayTimes == null ? 0 : todayTimes.size();
            } else {
                count = tomorrowTimes == null ? 0 : tomorrowTimes.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return getTimeItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses rows through the holder stored in the view tag.
            TimeSlotHolder holder;
            if (convertView == null) {
                holder = new TimeSlotHolder();
                convertView = View.inflate(parent.getContext(), R.layout.time_select_grid_item, null);
                holder.timeCheckBox = (CheckBox) convertView.findViewById(R.id.btn_times);
                convertView.setTag(holder);
            } else {
                holder = (TimeSlotHolder) convertView.getTag();
            }
            final CleanTimeItem item = getTimeItem(position);
            holder.timeCheckBox.setText(item.getTime());
            holder.timeCheckBox.setEnabled(item.isState());

            // Detaching the old listener first stops a recycled box from firing the previous row's
            // listener, and so overwriting selectedTimeId, while its checked state is set.
            holder.timeCheckBox.setOnCheckedChangeListener(null);
            // Checked state comes only from selectedTimeId, so after each refresh only boxes whose
            // id matches it are checked.
            holder.timeCheckBox.setChecked(selectedTimeId != null && selectedTimeId.equals(item.getId()));
            holder.timeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reports the change to the GrowingIO agent before handling it.
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    // Keeps a single selection: checking slot B after slot A stores B's id, and
                    // the refresh then redraws A unchecked without triggering this listener.
                    // Unchecking the chosen box clears the id and disables submit.
                    selectedTimeId = isChecked ? item.getId() : null;
                    buttonView.getPaint().setFakeBoldText(isChecked);
                    submitButton.setEnabled(selectedTimeId != null);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private class TimeSlotHolder {
            CheckBox timeCheckBox;
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Both date buttons only refresh the adapter, which picks its list from the checked
        // button; the grid is then hidden when that day's list is empty.
        VdsAgent.onCheckedChanged(this, radioGroup, checkedId);
        switch (checkedId) {
            case R.id.btn_today:
                timeAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_tomorrow:
                timeAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        timeGrid.setVisibility(timeGrid.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCleanSuccess() {
        hideLoadingDialog();
        ClickUtils.showAppToast(R.string.apply_success);
        finish();
    }

    @Override
    public void showEmptyOrders() {
        hideLoadingDialog();
        // Shows the relationship error in a dialog rather than a toast.
        showErrorText(getString(R.string.no_clean_relationship));
    }

    @Override
    public void showError(String msg) {
        hideLoadingDialog();
        showMessage(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered.
        super.onDestroy();
        unregisterReceiver(resultReceiver);
    }
}
