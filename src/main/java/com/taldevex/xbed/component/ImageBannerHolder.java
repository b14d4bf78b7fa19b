/*
 * Builds the page views of a banner and loads each page's string into them. createView keeps the
 * view it makes in a field and loadImage fills that same view, so each loadImage must follow the
 * createView it belongs to.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.convenientbanner.holder.Holder;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

public class ImageBannerHolder implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context, boolean flag) {
        // A true flag gives a zoomable TouchImageView showing the whole picture; false gives a
        // plain view that fills and crops.
        if (flag) {
            imageView = new TouchImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return imageView;
    }

    @Override
    public void loadImage(Context context, int position, String data) {
        ImageLoader2.load(context, R.drawable.pic_xbed, data, imageView);
    }
}
