/*
 * Starts ImageSelectorActivity for a result, passing the selection limit, mode and the camera,
 * preview and crop switches as intent extras. The two overloads differ only in who launches it,
 * which decides whether the Activity's or the Fragment's onActivityResult receives requestCode.
 */
package com.taldevex.xbed.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yongchun.library.view.ImageSelectorActivity;

/**
 * 打开图片选择器
 */

public class ImageSelectorLauncher {

    /**
     * The extra names are string literals repeated in the Fragment overload, so renaming a key
     * means changing both methods.
     */
    public static void openImageSelector(Activity activity,
                                         int maxSelectNum,
                                         int selectMode,
                                         boolean showCamera,
                                         boolean enablePreview,
                                         boolean enableCrop, int requestCode) {
        // A null or finishing activity makes the call a silent no-op, so no result ever arrives
        // for requestCode.
        if (activity == null || activity.isFinishing())
            return;
        //启动图片选择器
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        // 是否显示拍照
        intent.putExtra("ShowCamera", showCamera);
        // 最大图片选择数
        intent.putExtra("MaxSelectNum", maxSelectNum);
        // 选择模式
        intent.putExtra("SelectMode", selectMode);
        // 是否允许预览
        intent.putExtra("EnablePreview", enablePreview);
        //是否允许裁剪
        intent.putExtra("EnableCrop", enableCrop);
        //启动图片选择器
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openImageSelector(Fragment fragment,
                                         int maxSelectNum,
                                         int selectMode,
                                         boolean showCamera,
                                         boolean enablePreview,
                                         boolean enableCrop, int requestCode) {
        // Both the fragment and its host are checked because a fragment that is not attached
        // returns null from getActivity().
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        //启动图片选择器
        Intent intent = new Intent(fragment.getActivity(), ImageSelectorActivity.class);
        // 是否显示拍照
        intent.putExtra("ShowCamera", showCamera);
        // 最大图片选择数
        intent.putExtra("MaxSelectNum", maxSelectNum);
        // 选择模式
        intent.putExtra("SelectMode", selectMode);
        // 是否允许预览
        intent.putExtra("EnablePreview", enablePreview);
        //是否允许裁剪
        intent.putExtra("EnableCrop", enableCrop);
        //启动图片选择器
        fragment.startActivityForResult(intent, requestCode);
    }
}
