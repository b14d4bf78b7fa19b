/*
 * Feeds a grid of review photos from a list of URL strings. Each URL is loaded into a
 * room_evaluation_image_grid_item cell with the Universal Image Loader and the application's
 * default display options. The URL list is handed in by setPhotoUrls and kept by reference, and
 * the count is zero while none is set.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.utils.AppApplication;

import java.util.List;

/**
 * 房间评价图片列表
 */
public class RoomPhotoAdapter extends BaseAdapter {

    private List<String> photoUrls;

    public RoomPhotoAdapter() {

    }

    /**
     * The fixed "?imageView2/2/w/150" suffix is appended to the stored URL before trimming, so the
     * trim can only remove leading whitespace. getItem returns this suffixed form as well.
     */
    public String getPhotoUrl(int position) {
        return (photoUrls.get(position) + "?imageView2/2/w/150").trim();
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    @Override
    public int getCount() {
        return photoUrls == null ? 0 : photoUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhotoUrl(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder in the view tag lets a recycled cell skip the ImageView lookup.
        RoomPhotoHolder holder = null;
        if (convertView == null) {
            holder = new RoomPhotoHolder();
            convertView = View.inflate(parent.getContext(), R.layout.room_evaluation_image_grid_item, null);
            holder.photoImage = (ImageView) convertView.findViewById(R.id.iv_room_photo);

            convertView.setTag(holder);
        } else {
            holder = (RoomPhotoHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(getPhotoUrl(position), holder.photoImage, AppApplication.getInstance().getDefaultImageOptions());

        return convertView;
    }

    private static class RoomPhotoHolder {
        ImageView photoImage;
    }

}
