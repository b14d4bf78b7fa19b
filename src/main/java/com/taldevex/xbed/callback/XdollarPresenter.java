/*
 * Forwards loaded Xdollar info, or the failure message when loading it fails, from two overridden
 * ResponseHandler hooks to the matching View2 methods unchanged.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.XdollarInfo;

public class XdollarPresenter extends ResponseHandler {
    private View2 view;
    public XdollarPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }
    @Override
    protected void showXdollar(XdollarInfo info) {
        view.showXdollar(info);
    }

    @Override
    protected void onXdollarInfoFailed(String s) {
        view.onXdollarInfoError(s);
    }

    public interface View2{
        void showXdollar(XdollarInfo info);
        void onXdollarInfoError(String s);
    }
}
