/*
 * Feeds a list of advert entries into an AdapterView, one row per entry showing its name and a
 * picture. The list arrives through setItems and is held by reference; until then getCount reports
 * zero rows. getView reuses recycled rows through a ViewHolder kept in the view's tag, and hands
 * picture loading to the shared ImageLoader with the application's picture options.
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

public class AdvertAdapter extends BaseAdapter {

    private List<AdvertItem> items;

    public AdvertAdapter() {
    }

    /**
     * Throws if setItems has not been called or pos is outside the list; getItem and getView both
     * read entries through here.
     */
    public AdvertItem getAdvertItem(int pos) {
        return items.get(pos);
    }

    /**
     * Does not notify observers, so the caller must call notifyDataSetChanged after replacing the
     * list.
     */
    public void setItems(List<AdvertItem> item) {
        this.items = item;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getAdvertItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.home_advert_list_item, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.advertImage = (ImageView) convertView.findViewById(R.id.iv_advert);

            // Keeping the holder in the tag lets a recycled convertView skip inflation and the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdvertItem advertItem = getAdvertItem(position);
        holder.nameText.setText(advertItem.getName());
        ImageLoader.getInstance().displayImage(advertItem.getPicPath(),
                holder.advertImage, AppApplication.getInstance().getPictureImageOptions());
        return convertView;
    }

    private static class ViewHolder {
        TextView nameText;
        ImageView advertImage;
    }
}
