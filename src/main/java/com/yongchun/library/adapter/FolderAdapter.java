/*
 * Lists media folders in a RecyclerView, each row showing the folder's first image, its name and
 * its image count, with an indicator on one selected row. setFolders supplies the data and
 * refreshes the list. Tapping a row moves the selection and reports that folder's name and images
 * to the registered listener.
 */
package com.yongchun.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.model.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnFolderSelectListener listener;
    private List<LocalMediaFolder> folders = new ArrayList<>();
    /**
     * Index of the highlighted row; it starts at 0, so the first folder shows as selected before
     * any tap.
     */
    private int selectedPosition = 0;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createFolderViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FolderViewHolder instances.
        bindFolder((FolderViewHolder) holder, position);
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

    public void bindFolder(FolderViewHolder holder, final int position) {
        final LocalMediaFolder folder = folders.get(position);

        // A missing or unreadable first image falls back to the same placeholder through error().
        Glide.with(context)
                .load(new File(folder.getFirstImagePath()))
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .centerCrop()
                .into(holder.firstImage);
        holder.folderName.setText(folder.getName());
        holder.imageCount.setText(context.getString(R.string.num_postfix, folder.getImageNum()));

        // Only the row whose index equals selectedPosition shows the indicator; if the index is
        // out of range, no row does.
        holder.selectedIndicator.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Update checked item
                if (listener != null) {
                    selectedPosition = position;
                    // Rebinding every row hides the indicator on the previously selected row as
                    // well as showing it on the new one.
                    notifyDataSetChanged();

                    listener.onFolderSelected(folder.getName(), folder.getImages());
                }
            }
        });
    }

    public void setFolders(List<LocalMediaFolder> folders) {
        // The caller's list is kept by reference, so later changes the caller makes to it appear
        // at the next rebind.
        this.folders = folders;
        notifyDataSetChanged();
    }

    public interface OnFolderSelectListener {
        void onFolderSelected(String title, List<LocalMedia> pictures);
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup parent, int type) {
        View v =  LayoutInflater
                .from(context)
                .inflate(R.layout.item_folder, parent, false);
        return new FolderViewHolder(v);
    }

    class FolderViewHolder extends RecyclerView.ViewHolder{
        View rootView;

        ImageView firstImage;
        TextView folderName;
        TextView imageCount;
        ImageView selectedIndicator;

        public FolderViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            firstImage = (ImageView) itemView.findViewById(R.id.first_image);
            folderName = (TextView) itemView.findViewById(R.id.folder_name);
            imageCount = (TextView) itemView.findViewById(R.id.image_num);
            selectedIndicator = (ImageView) itemView.findViewById(R.id.is_selected);
        }
    }
}
