/*
 * Shows a room's check-in persons and lets the user invite one through a WeChat share or delete
 * one. newIntent packs the room name, file path, share URL and list as extras. onCreate reads
 * them, creates the PageLoadPresenter and fills the ListView through LodgerAdapter, which reads
 * the activity's checkinerList directly. A delete asks for confirmation, remembers the info id and
 * calls the presenter. The presenter's dismissDialog callback then removes that entry and marks
 * the result changed, and only then does finish return the edited list with RESULT_OK. Share
 * outcomes are reported as toasts through the UMShareListener callbacks.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.CheckinerInfo;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.PageLoadPresenter;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.ShareUtil;
import com.taldevex.xbed.view.CodeView;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AddCheckInPersonActivity extends SwipeBackActivity implements UMShareListener ,CodeView{

    @ViewInject(R.id.tv_checkiner)
    private TextView checkinerView;

    @ViewInject(R.id.lv_lodger_info)
    private ListView lodgerListView;

    @Event(R.id.view_add_lodger)
    private void onAddLodgerClick(View view) {
        switch (view.getId()) {
            case R.id.view_add_lodger:
                // The dialog is dismissed on any click; only btn_weixin goes on to share, so other
                // buttons just close it.
                DialogHelper.showAddCheckInPersonDialog(this, new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment dialog, View clickedView, View contentView) {
                        dialog.dismiss();
                        switch (clickedView.getId()) {
                            case R.id.btn_weixin:
                                // roomName, roomFilePath and shareUrl come from the launching
                                // intent; this activity receives the share result through
                                // onResult, onError and onCancel.
                                ShareUtil.shareToWeChat(AddCheckInPersonActivity.this, getResources().getString(R.string.check_in_notice),
                                        roomName, roomFilePath, shareUrl, AddCheckInPersonActivity.this);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Holds no data of its own: it reads the outer checkinerList, so after that list is edited,
     * notifyDataSetChanged is enough to show the change.
     */
    private class LodgerAdapter extends BaseAdapter {

        public CheckinerInfo getCheckinerAt(int position) {
            return checkinerList.get(position);
        }

        @Override
        public int getCount() {
            // A null list, from an intent without that extra, counts as zero rows.
            return checkinerList == null ? 0 : checkinerList.size();
        }

        @Override
        public Object getItem(int position) {
            return getCheckinerAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.lodger_list_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.idNoView = (TextView) convertView.findViewById(R.id.tv_id_no);
                holder.deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CheckinerInfo info = getCheckinerAt(position);
            holder.nameView.setText(info.getName());
            holder.idNoView.setText(info.getIdNo());
            // The listener is replaced on every bind, capturing the final info for this position,
            // so a recycled row deletes the person it now shows.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    DialogHelper.showFullFieldsDialog(parent.getContext(), R.string.hint, R.string.delete_checkiner_msg,
                            R.string.confirm_deleting, R.string.cancel, "dialog_delete_checkiner",
                            new DialogCallbacks.OnDialogClickListener() {
                                @Override
                                public void onDialogClick(DialogFragment dialog, View clickedView, View contentView) {
                                    dialog.dismiss();
                                    if (R.id.confirm_tv == clickedView.getId()) {
                                        showLoadingDialog();
                                        // Saved before the request because dismissDialog takes no
                                        // argument and needs this id to find the row to remove.
                                        checkinerInfoId = info.getInfoId();
                                        presenter.deleteCheckinPerson(info.getId(), info.getInfoId());
                                    }
                                }
                            });
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView nameView;
            TextView idNoView;
            Button deleteButton;
        }
    }

    /**
     * The List is cast so that the Serializable overload of putExtra is used; a list type that is
     * not Serializable throws ClassCastException here.
     */
    public static Intent newIntent(Context context, String roomName, String roomFilePath, String shareUrl, List<CheckinerInfo> checkinerList) {
        Intent intent = new Intent(context, AddCheckInPersonActivity.class);
        intent.putExtra("extra_room_name", roomName);
        intent.putExtra("extra_room_file_path", roomFilePath);
        intent.putExtra("extra_share_url", shareUrl);
        intent.putExtra("extra_checkiner_list", (Serializable) checkinerList);
        return intent;
    }

    private String roomName;
    private String roomFilePath;
    private String shareUrl;
    private List<CheckinerInfo> checkinerList;
    private LodgerAdapter adapter;
    private PageLoadPresenter presenter;
    private boolean resultChanged;
    private int checkinerInfoId;

    private void readIntent(Intent intent) {
        if (intent != null) {
            roomName = intent.getStringExtra("extra_room_name");
            roomFilePath = intent.getStringExtra("extra_room_file_path");
            shareUrl = intent.getStringExtra("extra_share_url");
            checkinerList = (List<CheckinerInfo>) intent.getSerializableExtra("extra_checkiner_list");
        }
        // The presenter is created even when the intent is null, in which case all the room fields
        // stay null.
        presenter = new PageLoadPresenter(this);
    }

    private void setupList() {
        adapter = new LodgerAdapter();
        lodgerListView.setAdapter(adapter);
        // The header text is hidden when there are no rows and shown otherwise; dismissDialog
        // repeats this check after a removal.
        checkinerView.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showError(String s) {
        hideLoadingDialog();
        showErrorText(s);
    }

    @Override
    public void finish() {
        // The result is set only after at least one delete succeeded; otherwise the caller gets
        // the default result with no data.
        if (resultChanged) {
            Intent intent = new Intent();
            intent.putExtra("extra_checkiner_list", (Serializable)checkinerList);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Handled as the success path of a delete, because the loading dialog shown before the
     * presenter call is closed here and a delete-success toast is shown.
     */
    @Override
    public void dismissDialog() {
        hideLoadingDialog();
        showShortResToast(R.string.delete_checkiner_success);
        resultChanged = true;
        if (checkinerList != null && !checkinerList.isEmpty()) {
            CheckinerInfo info = new CheckinerInfo();
            info.setInfoId(checkinerInfoId);
            // Removes whichever element equals a new CheckinerInfo that carries only the
            // remembered info id, so matching rests on CheckinerInfo.equals; if nothing matches,
            // the list is unchanged but resultChanged is still true.
            checkinerList.remove(info);
            adapter.notifyDataSetChanged();
            checkinerView.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_order);
        readIntent(getIntent());
        // Runs after readIntent, so the adapter's first count reflects the list from the intent.
        setupList();
    }

    /**
     * Each share outcome, whether success, error or cancel, only shows its own toast; the list and
     * the result are not affected.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showShortResToast(R.string.share_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        showShortResToast(R.string.share_failed);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showShortResToast(R.string.share_cancelled);
    }
}
