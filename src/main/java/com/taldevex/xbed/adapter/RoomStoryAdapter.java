/*
 * Shows a fixed set of three bundled pictures, one room_story_list_item row each, with no outside
 * data. The count is the array length, and each row sets its image from the array at its position.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldevex.xbed.R;

/**
 * 房间故事列表
 */
public class RoomStoryAdapter extends BaseAdapter {

    private static final int[] imageIds = {
            R.drawable.pic_details_01,
            R.drawable.pic_details_02,
            R.drawable.pic_details_03
    };
    private Context context = null;

    public RoomStoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, since the only data is the drawable array indexed by
        // it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomStoryHolder holder = null;
        if (convertView == null) {
            holder = new RoomStoryHolder();
            // Rows are inflated with the context given to the constructor rather than with the
            // parent's context.
            convertView = View.inflate(this.context, R.layout.room_story_list_item, null);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_cover);

            convertView.setTag(holder);
        } else {
            holder = (RoomStoryHolder) convertView.getTag();
        }

        holder.coverImage.setImageResource(imageIds[position]);

        return convertView;
    }

    private static class RoomStoryHolder {
        private ImageView coverImage;
    }
}
