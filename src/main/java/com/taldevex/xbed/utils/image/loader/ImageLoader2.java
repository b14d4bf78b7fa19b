/*
 * Every public overload ends in one of four displayImage bodies, and each body first asks isGone
 * whether the target still exists before it starts a Glide request. Rounded overloads pass through
 * rounded, which either center-crops alone or chains CenterCrop with RoundedCornersTransformation,
 * the nested BitmapTransformation that repaints the cropped bitmap. The byte overload also drops a
 * null array before loading. The class keeps no state of its own; Glide owns caching, pooling and
 * the request lifecycle.
 */
package com.taldevex.xbed.utils.image.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载(Glide)
 * Every method loads asynchronously into imageView. The int before imageView, where there is
 * one, is the corner radius in dp: the picture is center-cropped to the view and its corners
 * rounded. placeholderResId is shown while loading and when the address is empty or fails.
 * Calls for a finishing or destroyed activity are ignored.
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    /**
     * 加载图标，无占位图、无圆角
     */
    public static void displayImage(Context context, ImageView imageView, String url) {
        if (isGone(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * An alias of displayImage(context, imageView, url), as are the other short forwarding methods
     * here; they add no behavior, so changes belong in the displayImage bodies.
     */
    public static void loadIcon(Context context, ImageView imageView, String url) {
        displayImage(context, imageView, url);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        displayImage(context, imageView, url);
    }

    /**
     * 加载图片，带占位图、无圆角
     */
    public static void displayImage(Context context, int placeholderResId, String url, ImageView imageView) {
        if (isGone(context, imageView)) {
            return;
        }
        // The same resource serves as placeholder and as error image, so a failed load looks the
        // same as one still running.
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    public static void load(Context context, int placeholderResId, String url, ImageView imageView) {
        displayImage(context, placeholderResId, url, imageView);
    }

    public static void loadImage(Context context, int placeholderResId, String url, ImageView imageView) {
        displayImage(context, placeholderResId, url, imageView);
    }

    /**
     * 加载圆角图片，带占位图
     */
    public static void displayImage(Context context, int placeholderResId, String url, int radiusDp, ImageView imageView) {
        if (isGone(context, imageView)) {
            return;
        }
        // Glide applies transformations only to the loaded picture, so the placeholder is shown
        // neither cropped nor rounded.
        rounded(Glide.with(context).load(url), context, radiusDp)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(imageView);
    }

    public static void display(Context context, int placeholderResId, String url, int radiusDp, ImageView imageView) {
        displayImage(context, placeholderResId, url, radiusDp, imageView);
    }

    public static void load(Context context, int placeholderResId, String url, int radiusDp, ImageView imageView) {
        displayImage(context, placeholderResId, url, radiusDp, imageView);
    }

    public static void loadImage(Context context, int placeholderResId, String url, int radiusDp, ImageView imageView) {
        displayImage(context, placeholderResId, url, radiusDp, imageView);
    }

    public static void loadWithPlaceholder(Context context, int placeholderResId, String url, int radiusDp, ImageView imageView) {
        displayImage(context, placeholderResId, url, radiusDp, imageView);
    }

    /**
     * 加载圆角图片数据(已选的待上传图片)
     * The bytes are an encoded picture (PNG or JPEG); they are not cached.
     */
    public static void displayImage(Context context, byte[] bytes, int radiusDp, ImageView imageView) {
        // A null array is dropped before Glide sees it, and the view keeps whatever it showed.
        if (isGone(context, imageView) || bytes == null) {
            return;
        }
        rounded(Glide.with(context).load(bytes), context, radiusDp).into(imageView);
    }

    public static void loadImageBytes(Context context, byte[] bytes, int radiusDp, ImageView imageView) {
        displayImage(context, bytes, radiusDp, imageView);
    }

    private static <T> DrawableRequestBuilder<T> rounded(DrawableRequestBuilder<T> request, Context context, int radiusDp) {
        // A zero or negative radius means square corners, so only center cropping is applied.
        if (radiusDp <= 0) {
            return request.centerCrop();
        }
        // Converts dp to pixels with the screen density, e.g. 8dp at density 2.0 gives 16px.
        float radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
        // CenterCrop runs first so the bitmap already has the view's size; the corners are then
        // rounded where they will be seen, not on parts cropping would cut away.
        return request.transform(new CenterCrop(context), new RoundedCornersTransformation(context, radiusPx));
    }

    private static boolean isGone(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return true;
        }
        // Only an Activity context has a lifecycle to check; an application context always passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists from API 17 on, so older devices rely on isFinishing alone;
            // Glide.with rejects a destroyed activity, which this check avoids.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds the corners of the (already cropped) picture; the corners become transparent.
     */
    private static class RoundedCornersTransformation extends BitmapTransformation {
        /**
         * Corner radius in pixels, already converted from dp.
         */
        private final float radius;

        RoundedCornersTransformation(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The source's own size is used rather than outWidth and outHeight; after CenterCrop
            // the two agree.
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // A reusable bitmap from Glide's pool saves an allocation; get gives null when none of
            // that size and config is free.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The source is painted through a shader, and only the rounded rectangle is drawn, so
            // pixels outside it never reach result.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so putting the radius in it keeps pictures
            // rounded at 12px and at 16px from being served for each other.
            return "com.taldevex.xbed.RoundedCorners(" + radius + ")";
        }
    }
}
