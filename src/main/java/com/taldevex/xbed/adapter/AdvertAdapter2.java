/*
 * Supplies a ListView or GridView with one row per AdvertItem and shows each advert's small
 * picture. setAdverts stores the list, and getCount, getItem and getView read it directly, so a
 * caller that changes the list must notify the view itself. Each row is inflated only once, and
 * its looked-up views are cached in a holder stored as the view's tag.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.AdvertItem;
import com.taldevex.xbed.utils.AppApplication;

import java.util.List;

public class AdvertAdapter2 extends BaseAdapter {
    private List<AdvertItem> adverts;

    public AdvertAdapter2() {
    }

    public AdvertItem getAdvert(int position) {
        return adverts.get(position);
    }

    public void setAdverts(List<AdvertItem> adverts) {
        this.adverts = adverts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be attached before setAdverts is called.
        return adverts == null ? 0 : adverts.size();
    }

    @Override
    public Object getItem(int position) {
        return getAdvert(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdvertViewHolder holder;

        if (convertView == null) {
            holder = new AdvertViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.home_bottom_advert_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_advert);
            convertView.setTag(holder);
        } else {
            holder = (AdvertViewHolder) convertView.getTag();
        }

        AdvertItem item = getAdvert(position);

        // The picture is fetched by the shared Universal Image Loader instance, using the
        // application-wide picture options.
        ImageLoader.getInstance().displayImage(item.getSmallPicPath(), holder.image, AppApplication.getInstance().getPictureImageOptions());

        return convertView;
    }

    private static class AdvertViewHolder {
        TextView name;
        ImageView image;
    }

}
