/*
 * Both public entry points send the same WeChat friend share through one private builder, so they
 * behave the same way. The builder returns at once on a null activity; otherwise it assembles the
 * UMeng action in one chain and starts it.
 */
package com.taldevex.xbed.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享工具类
 * Shares a link card (title, text, picture, link) through UMeng; the listener hears how it ended.
 */
public final class ShareUtil {

    private ShareUtil() {
    }

    /**
     * 分享给微信好友
     * @param title    标题
     * @param text     描述
     * @param imageUrl 图片地址，为空时不带图片
     * @param url      点击打开的链接
     */
    public static void shareToWeChat(Activity activity, String title, String text, String imageUrl,
                                     String url, UMShareListener listener) {
        share(activity, SHARE_MEDIA.WEIXIN, title, text, imageUrl, url, listener);
    }

    /**
     * 分享给微信好友，同shareToWeChat
     */
    public static void shareToWeixin(Activity activity, String title, String text, String imageUrl,
                                     String url, UMShareListener listener) {
        share(activity, SHARE_MEDIA.WEIXIN, title, text, imageUrl, url, listener);
    }

    private static void share(Activity activity, SHARE_MEDIA platform, String title, String text,
                              String imageUrl, String url, UMShareListener listener) {
        // A null activity means no share and no listener callback, because the listener is only
        // attached to the action built below.
        if (activity == null) {
            return;
        }
        ShareAction action = new ShareAction(activity).setPlatform(platform)
                .setCallback(listener)
                .withTitle(title)
                .withText(text)
                .withTargetUrl(url);
        // TextUtils.isEmpty treats null and "" alike, so either one sends a card with no picture.
        if (!TextUtils.isEmpty(imageUrl)) {
            action.withMedia(new UMImage(activity, imageUrl));
        }
        // share() runs last, so the picture, when there is one, is already attached.
        action.share();
    }
}
