package com.taldevex.xbed.component.dialogfragment;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

/**
 * 应用内所有 DialogFragment 的根类.
 *
 * 基于平台的 android.app.DialogFragment（DialogHelper 使用 Activity.getFragmentManager()），
 * 提供按 tag 显示、关闭和取得 Dialog 的方法，以及子类设置样式的钩子.
 */
public abstract class DialogFragment extends android.app.DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 样式须在 onCreateDialog 之前设置
        initStyle();
        applyStyle();
    }

    /**
     * 设置基本样式，子类覆盖.
     */
    protected void initStyle() {
    }

    /**
     * 在 initStyle 之后调用，子类可在此覆盖基本样式.
     */
    protected void applyStyle() {
    }

    /**
     * 以 tag 添加到 FragmentManager 并显示. 状态保存之后也允许提交，提交后立即执行，
     * 以便随后按 tag 查找或关闭.
     */
    public void showDialog(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        try {
            manager.executePendingTransactions();
        } catch (IllegalStateException e) {
            // 正在执行其他事务时，留待稍后执行
        }
    }

    /**
     * 返回显示中的 Dialog，尚未创建时为 null.
     */
    public Dialog getDialogInstance() {
        return getDialog();
    }

    /**
     * 关闭对话框并移除 Fragment，未添加时不做任何事.
     */
    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 关闭对话框.
     */
    public void closeDialog() {
        dismissDialog();
    }
}
