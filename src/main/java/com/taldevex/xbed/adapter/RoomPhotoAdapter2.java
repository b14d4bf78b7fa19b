/*
 * Shows a list of photo URLs as RecyclerView cells. Each cell loads its image through ImageLoader
 * with rounded display options, after getPhotoUrl has added a thumbnail query. A tap reports the
 * bound position to the listener set by setListener, which RoomCommentAdapter2 uses to open its
 * picture dialog.
 */
package com.taldevex.xbed.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.utils.AppApplication;

import java.util.List;

public class RoomPhotoAdapter2 extends RecyclerView.Adapter {

    private List<String> photoUrls;
    private OnPhotoClickListener photoClickListener;

    @Override
    public int getItemCount() {
        return photoUrls == null ? 0 : photoUrls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the cell takes the RecyclerView's default layout params
        // rather than those on the layout's root.
        View view = View.inflate(parent.getContext(), R.layout.room_evaluation_image_grid_item, null);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        ImageLoader.getInstance().displayImage(getPhotoUrl(position), holder.photoView,
                AppApplication.getInstance().getRoundedImageOptions10());
        // Rebuilt on each bind so that a click reports the position this holder was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                photoClickListener.onPhotoClick(v, position);
            }
        });
    }

    public void setListener(OnPhotoClickListener listener) {
        this.photoClickListener = listener;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getPhotoUrl(int position) {
        // 请求缩略图
        return (photoUrls.get(position) + "?imageView2/2/w/240").trim();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        public PhotoViewHolder(View view) {
            super(view);
            photoView = (ImageView) view.findViewById(R.id.iv_room_photo);
        }

    }

    public static interface OnPhotoClickListener {
        public void onPhotoClick(View v, int position);
    }

}
