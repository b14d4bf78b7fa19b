/*
 * Hosts the app's four main tabs in a ViewPager switched by a custom radio group, and coordinates
 * the version check with the pending-evaluation prompt. A broadcast receiver registered in
 * onCreate handles connectivity and push actions: it retries the version check, forwards the push
 * client id, toggles red dots, and requests or shows evaluation prompts. The version check runs
 * through VersionPresenter until one answer succeeds. Its showVersion and showError callbacks run
 * handleHomeTab, which onResume otherwise calls directly. Activity results are forwarded
 * recursively to every fragment, and the back key needs two presses within two seconds to finish.
 */
package com.taldevex.xbed.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.FragmentListAdapter2;
import com.taldevex.xbed.bean.AppInfo;
import com.taldevex.xbed.bean.VersionInfo;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.component.CustomRadioGroup;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.presenter.VersionPresenter;
import com.taldevex.xbed.service.GeTuiPushService;
import com.taldevex.xbed.service.XbedGTIntentService;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.StringUtil;
import com.taldevex.xbed.view.VersionView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ViewInject;

/**
 * 小住的第一页面
 */
public class MainActivity extends BaseActivity implements CustomRadioGroup.OnCheckedChangeListener, VersionView {
    protected static final String TAG = MainActivity.class.getName();
    @ViewInject(R.id.tab_menu)  //4个图标
    private CustomRadioGroup tabRadioGroup;
    @ViewInject(R.id.xbed_viewpager)
    private ViewPager viewPager;

    /**
     * True for two seconds after the first back press; a second press while it is set finishes the
     * activity.
     */
    private boolean exitPending = false;

    private ArrayList<Fragment> fragments;
    private NewHomeFragment homeFragment;
    private OrderFragment orderFragment;
    private NewsFragment newsFragment;
    private PersonalCenterFragment personalCenterFragment;

    @ViewInject(R.id.view_point)//消息上的红点
    private View newsPointView;
    @ViewInject(R.id.view_point_order)//我的订单上的红点
    private View orderPointView;
    /**
     * Sends the push client id to the server and runs the version check; its answers arrive in
     * showVersion or showError.
     */
    private VersionPresenter pushRegistrar;
    /**
     * versionChecked is set only by a successful answer, so after an error the check can run
     * again; versionChecking blocks a second request while one is in flight.
     */
    private boolean versionChecked;
    private boolean versionChecking;     //更新
    private boolean backToOrder;//点击我的订单屏幕不跳动
    /**
     * Registered in initPush and unregistered in onDestroy; it is registered without a handler, so
     * it runs on the main thread and may touch views directly.
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            // A connectivity change retries the version check, which startUpdateCheck skips when
            // it has succeeded, is running or the device is offline.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                startUpdateCheck();
            } else if (intent.getAction().equals("com.taldevex.push.action.BIND_SUCCESS")) {
                // The id is stored whenever present but sent to the server only for a logged-in
                // user.
                String clientId = PushManager.getInstance().getClientid(context);
                if (!StringUtil.isEmpty(clientId)) {
                    AppApplication.getInstance().setClientId(clientId);
                }
                Log.i(TAG, "clientId = " + clientId);
                if (!StringUtil.isEmpty(clientId) && AppApplication.getInstance().isLoggedIn()) {
                    pushRegistrar.updateClientId(clientId);
                }
            } else if (intent.getAction().equals("com.taldevex.push.action.HAVE_NEWS")) {
                // Cleared when the news tab is selected in onCheckedChanged.
                newsPointView.setVisibility(View.VISIBLE);
            } else if (intent.getAction().equals("com.taldevex.push.action.HAVE_EVALUATE")) {
                // The order tab dot and the fragment's own dot follow isNeedComment, so both are
                // shown or both are hidden.
                if (AppApplication.getInstance().isNeedComment()) {
                    orderPointView.setVisibility(View.VISIBLE);
                    orderFragment.setUnEvaluatePointVisible(true);
                } else {
                    orderPointView.setVisibility(View.GONE);
                    orderFragment.setUnEvaluatePointVisible(false);
                }
            } else if (intent.getAction().equals("com.taldevex.push.action.HAVE_EVALUATE_SHOW")) {
                // Refreshes the evaluate flag, then opens the evaluation dialog only while the
                // pending count is below the number of waiting items; for example, count 0 with 2
                // items opens it, while count 2 does not.
                checkEvaluate();
                //显示待评价
                if (AppApplication.getInstance().getWaitEvaluate() != null
                        && AppApplication.getInstance().getPendingEvaluateCount()
                        < AppApplication.getInstance().getWaitEvaluate().getContents().size()) {
                    startActivity(UnEvaluateDialogActivity.newIntent(MainActivity.this
                            , "dialog_un_evaluate_order"));
                    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                }
            } else if (intent.getAction().equals("com.taldevex.push.action.HAVE_EVALUATE_SHOW_NEW")) {
                // Requests the waiting-evaluation list only for a logged-in user whose evaluate
                // state is 1.
                if (AppApplication.getInstance().isLoggedIn() && AppApplication.getInstance().getEvaluateState() == 1) {
                    ApiRequests.waitEvaluate(261, 1, 20, new ResponseHandler(getContext()));
                }
            }
        }
    };

    /**
     * These extras are read in onNewIntent, so they take effect when this activity is already
     * running and receives the intent.
     */
    public static Intent createIntent(Context context, boolean backToMain) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_back_to_main", backToMain);
        return intent;
    }

    public static Intent createIntent(Context context, boolean backToMain, boolean backToOrder) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_back_to_main", backToMain);
        intent.putExtra("extra_back_to_order", backToOrder);
        return intent;
    }

    /**
     * Delivers the result to the fragment first and then depth-first to all its children, so
     * nested fragments such as LongRentsFragment get results started from the activity; each
     * fragment must check the request code itself.
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "MyBaseFragmentActivity");
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    dispatchActivityResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
        if (childFragments == null) {
            Log.e(TAG, "MyBaseFragmentActivity1111");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Null slots in the fragment list are logged and skipped.
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment == null) {
                Log.w(TAG, "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
            } else {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Asks the server for the evaluation flag; does nothing when logged out.
     */
    private void checkEvaluate() {
        if (AppApplication.getInstance().isLoggedIn()) {
            ApiRequests.waitEvaluateFlag(263, new ResponseHandler(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPush creates pushRegistrar before registering the receiver whose handlers call it,
        // and before onResume first uses it.
        setContentView(R.layout.activity_main);
        initFragments();
        initPush();
    }

    private void initPush() {
        tabRadioGroup.setOnCheckedChangeListener(this);
        pushRegistrar = new VersionPresenter(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.taldevex.push.action.BIND_SUCCESS");
        filter.addAction("com.taldevex.push.action.HAVE_NEWS");
        filter.addAction("com.taldevex.push.action.HAVE_EVALUATE");
        filter.addAction("com.taldevex.push.action.HAVE_EVALUATE_SHOW");
        filter.addAction("com.taldevex.push.action.HAVE_EVALUATE_SHOW_NEW");
        registerReceiver(pushReceiver, filter);

        // Starts the push SDK with the app's push service and intent service; the alive flag set
        // below is cleared in onDestroy.
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);

        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), XbedGTIntentService.class);
        AppApplication.getInstance().setMainActivityAlive(true);
    }

    private void initFragments() {
        homeFragment = new NewHomeFragment();
        orderFragment = new OrderFragment();
        newsFragment = new NewsFragment();
        personalCenterFragment = new PersonalCenterFragment();

        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(orderFragment);
        fragments.add(newsFragment);
        fragments.add(personalCenterFragment);
        // With a limit of 4, none of the four pages is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(4);

        viewPager.setAdapter(new FragmentListAdapter2(getSupportFragmentManager(), fragments));

        // The home tab shows first. onCheckedChanged sets the flag on only for the home tab.
        AppApplication.getInstance().setHomeTabShown(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This block runs only when no evaluation prompt is due: there is no waiting list, or the
        // pending count is at or above its size.
        if (AppApplication.getInstance().getWaitEvaluate() == null
                || AppApplication.getInstance().getPendingEvaluateCount() >= AppApplication.getInstance().getWaitEvaluate().getContents().size()) {
            // This condition is the exact opposite of startUpdateCheck's guard, so either
            // handleHomeTab runs now or the check starts and showVersion or showError calls
            // handleHomeTab later; once backToOrder is set, only those callbacks call it.
            if ((versionChecked || versionChecking || !ClickUtils.isNetworkAvailable(this) || pushRegistrar == null)
                    && !backToOrder) {
                handleHomeTab();
            }
            startUpdateCheck();
        }
        // The evaluate flag is refreshed on every resume, whatever the branch above did.
        checkEvaluate();
    }

    /**
     * A one-shot skip flag, when set, is cleared and suppresses this single request. Otherwise the
     * waiting-evaluation list is requested for a logged-in user with evaluate state 1; off the
     * first page it also requires that no upgrade is pending and that the evaluate dialog has not
     * been shown.
     */
    private void handleHomeTab() {
        if (viewPager.getCurrentItem() == 0) {
            if (!AppApplication.getInstance().isSkipEvaluateCheckOnce()) {
                if (AppApplication.getInstance().isLoggedIn() && AppApplication.getInstance().getEvaluateState() == 1) {
                    ApiRequests.waitEvaluate(261, 1, 20, new ResponseHandler(getContext()));
                }
            } else {
                AppApplication.getInstance().setSkipEvaluateCheckOnce(false);
            }
        } else {
            if (!AppApplication.getInstance().isSkipEvaluateCheckOnce()) {
                if (AppApplication.getInstance().isLoggedIn() && AppApplication.getInstance().getEvaluateState() == 1
                        && !AppApplication.getInstance().isUpgradePending() && !AppApplication.getInstance().isEvaluateDialogShown()) {
                    ApiRequests.waitEvaluate(261, 1, 20, new ResponseHandler(getContext()));
                }
            } else {
                AppApplication.getInstance().setSkipEvaluateCheckOnce(false);
            }
        }
    }

    /**
     * Starts the version request only if none has succeeded or is running, the network is
     * available and the presenter exists; versionChecking is set first so a broadcast arriving
     * meanwhile cannot start a second request.
     */
    private void startUpdateCheck() {
        if (!versionChecked && !versionChecking && ClickUtils.isNetworkAvailable(this) && pushRegistrar != null) {
            versionChecking = true;
            pushRegistrar.checkVersion();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initPush.
        unregisterReceiver(pushReceiver);
        ImageLoader.getInstance().clearMemoryCache();
        AppApplication.getInstance().setMainActivityAlive(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super.onKeyDown is not called for back, so handleBackPress alone decides whether the
            // activity finishes.
            handleBackPress();  //返回键的响应
            handled = false;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void handleBackPress() {
        // Back is ignored while the unevaluated-order check is running.
        if (AppApplication.getInstance().isCheckingUnEvaluate()) {
            return;
        }
        if (!exitPending) {
            exitPending = true;
            ClickUtils.showToast(this, R.string.exit_message);
            // The timer clears exitPending after 2000 ms and cancels itself, so a second press
            // within two seconds finishes the activity and a later one shows the toast again.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    timer.cancel();
                }
            }, 2000L);
        } else {
            finish();
        }
    }

    @Override
    public void showVersion(VersionInfo versionInfo) {
        Log.i(TAG, "Find Version Success, appVersionId = "
                + ClickUtils.getMetaData(this, "appVersionId"));
        // A successful answer ends checking for good; the upgrade-pending flag is reset here and
        // set again only when a version is returned.
        versionChecked = true;
        versionChecking = false;
        AppApplication.getInstance().setUpgradePending(false);
        // No version means no upgrade, so the evaluation prompt logic runs now.
        if (versionInfo == null) {
            Log.i(TAG, "onResume，无需升级");
            Log.v("首页选中", "选中3");
            handleHomeTab();
        } else {
            AppApplication.getInstance().setUpgradePending(true);
            File apk = new File(AppConstants.appApkPath);
            // A downloaded APK whose version id matches the offered one is installed directly;
            // when getUpgrade() is 1 the activity also finishes, and in either case no dialog is
            // shown.
            if (apk.exists()) {
                AppInfo apkVersionInfo = ClickUtils.getApkInfo(AppConstants.appApkPath, this);
                if (apkVersionInfo != null && versionInfo.getId() == apkVersionInfo.getAppVersionId()) {
                    ClickUtils.installApk(this, AppConstants.appApkPath);
                    if (versionInfo.getUpgrade() == 1) {
                        finish();
                    }
                    return;
                } else {
                    // A mismatched or unreadable APK is deleted and the stored download progress
                    // reset, so the download starts over.
                    apk.delete();
                    AppPrefs.setDownloadedSize(0L);
                    AppPrefs.setTotalSize(0L);
                }
            }

            File tmpApk = new File(AppConstants.appTmpPath);
            // Without a temp file, the stored download progress is reset to zero.
            if (!tmpApk.exists()) {
                AppPrefs.setDownloadedSize(0L);
                AppPrefs.setTotalSize(0L);
            }

            // The upgrade dialog receives the upgrade flag and the download path of the offered
            // version.
            startActivity(GlobalDialogActivity.createUpgradeIntent(this, "dialog_version_upgrade",
                    versionInfo.getUpgrade(), versionInfo.getAppPath()));
        }
    }

    /**
     * Checks the first child of the tab group, which is a RadioButton; onNewIntent calls this for
     * extra_back_to_main.
     */
    @Override
    public void showUpdateDialog() {
        ((RadioButton) tabRadioGroup.getChildAt(0)).setChecked(true);
    }

    /**
     * The second child of the tab group is a RelativeLayout wrapping the radio button, so its
     * first child is checked; the order fragment is then reset to its first page.
     */
    @Override
    public void hideUpdateDialog() {
        ((RadioButton) ((RelativeLayout) tabRadioGroup.getChildAt(1)).getChildAt(0)).setChecked(true);
        orderFragment.resetToFirstPage();
    }

    @Override
    public void showError(String msg) {
        Log.i(TAG, "Find Version Error, msg = " + msg + ", appVersionId = "
                + ClickUtils.getMetaData(this, "appVersionId"));
        // Only versionChecking is cleared, so a later resume or connectivity change retries the
        // check; the evaluation prompt logic still runs now.
        versionChecking = false;
        AppApplication.getInstance().setUpgradePending(false);
        Log.v("首页选中", "选中2");
        handleHomeTab();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // Passes the intent to the GrowingIO agent before normal handling.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent.
        setIntent(intent);
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra("extra_back_to_main", false)) {
            showUpdateDialog();
        }

        // backToOrder stays set afterwards, which keeps onResume from calling handleHomeTab
        // directly.
        if (intent.getBooleanExtra("extra_back_to_order", false)) {
            backToOrder = true;
            hideUpdateDialog();
        }

        // extra_close_main finishes the activity after the other extras have been applied.
        if (intent.hasExtra("extra_close_main")
                && intent.getBooleanExtra("extra_close_main", false)) {
            finish();
        }


    }

    /**
     * Maps each tab button to pages 0 to 3 and keeps the home-tab flag true only for the home tab;
     * selecting home also runs the evaluation prompt logic, and selecting the news tab hides its
     * red dot.
     */
    @Override
    public void onCheckedChanged(CustomRadioGroup group, int checkedId) {  //TAB切换
        switch (checkedId) {
            case R.id.rdoBtn_home_page:
                //首页
                AppApplication.getInstance().setHomeTabShown(true);
                viewPager.setCurrentItem(0);
                handleHomeTab();
                break;

            case R.id.rdoBtn_my_order:
                AppApplication.getInstance().setHomeTabShown(false);
                viewPager.setCurrentItem(1);
                break;

            case R.id.rdoBtn_my_favorite:
                AppApplication.getInstance().setHomeTabShown(false);
                viewPager.setCurrentItem(2);
                newsPointView.setVisibility(View.GONE);
                break;

            case R.id.rdoBtn_person_center:
                AppApplication.getInstance().setHomeTabShown(false);
                viewPager.setCurrentItem(3);
                break;

            default:
                break;
        }
    }
}
