/*
 * Checks for an app update and registers a push client id for a VersionView, both through one
 * VersionCallback. checkVersion sends the installed version name and code read through ClickUtils.
 * Version info goes to showVersion and warnings go to showError.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.VersionInfo;
import com.taldevex.xbed.callback.VersionCallback;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.view.VersionView;

//检查升级
public class VersionPresenter implements VersionCallback.Listener {
    private VersionView view;
    private VersionCallback request;

    public VersionPresenter(VersionView view) {
        this.view = view;
        request = new VersionCallback(this, view.getContext());
    }

    public void checkVersion() {
        ApiRequests.findVersion(114, ClickUtils.getVersionName(), ClickUtils.getVersionCode(), request);
    }

    @Override
    public void showVersion(VersionInfo info) {
        view.showVersion(info);
    }

    public void updateClientId(String clientId) {
       // Shares the callback with checkVersion and sends the client id unchanged.
       ApiRequests.updateClientId(129,clientId, request);
    }

    @Override
    public void showWarning(String msg) {
        view.showError(msg);
    }
}
