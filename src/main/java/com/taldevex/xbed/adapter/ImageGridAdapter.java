/*
 * Shows a grid of remote images and loads a thumbnail for each URL handed to the constructor. Each
 * URL gets a fixed query suffix before it is passed to ImageLoader2 along with a drawable
 * resource. The cell's ImageView is cached as the view tag for recycling.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private List<String> urls;

    public ImageGridAdapter(List<String> urls) {
        this.urls = urls;
    }

    public String getThumbnailUrl(int position) {
        // The suffix is appended to the stored URL as it stands, so getItem also returns the
        // suffixed form rather than the original URL.
        return urls.get(position) + "?imageView2/2/w/150";
    }

    @Override
    public int getCount() {
        return null == urls ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return getThumbnailUrl(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;

        if (null == convertView) {
            holder = new ImageViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.room_evaluated_grid_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_upload_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // The same suffixed URL that getItem returns is loaded into the cached ImageView.
        ImageLoader2.loadImage(parent.getContext(), R.drawable.pic_xbed, getThumbnailUrl(position), 4, holder.imageView);

        return convertView;
    }

    private class ImageViewHolder {
        ImageView imageView;
    }

}
