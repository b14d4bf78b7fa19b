/*
 * Shows a grid of local images, optionally preceded by a camera tile at position 0, and tracks
 * which images the user has selected. When the camera tile is shown, adapter positions map to the
 * pictures list with an offset of one. Depending on mode and enablePreview, taps either toggle
 * selection or go to the PictureClickListener for preview. Toggling is capped at maxCount and
 * matches images by file path. Every toggle, and every call to setSelectedPictures, reports the
 * whole selection list to the listener.
 */
package com.yongchun.library.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.yongchun.library.model.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_CAMERA = 1;

    public static final int TYPE_PICTURE = 2;

    private Context context;
    private PictureClickListener listener;

    private boolean showCamera = true;
    private boolean enablePreview = true;
    // 1 = multiple selection, 2 = single selection
    private int mode = 1;
    /**
     * Upper bound checked only when a toggle adds an image; setSelectedPictures does not enforce
     * it.
     */
    private int maxCount;

    private List<LocalMedia> pictures = new ArrayList<>();
    /**
     * Images are matched by file path, not object identity, so a different LocalMedia with the
     * same path counts as selected.
     */
    private List<LocalMedia> selectedPictures = new ArrayList<>();

    public PictureAdapter(Context context, int maxCount, int mode,
                          boolean showCamera, boolean enablePreview) {
        this.context = context;
        this.mode = mode;
        this.maxCount = maxCount;
        this.showCamera = showCamera;
        this.enablePreview = enablePreview;
    }

    @Override
    public int getItemCount() {
        // The camera tile adds one row; for example, 10 pictures with showCamera give 11 items.
        return showCamera ? pictures.size() + 1 : pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera tile, and only when showCamera is set.
        return showCamera && position == 0 ?
                TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == TYPE_CAMERA) {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_camera, parent, false);

            return new CameraViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_picture, parent, false);

            return new PictureViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            ((CameraViewHolder) holder).rootView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (listener != null) {
                                listener.onCameraClick();
                            }
                        }
                    }
            );
        } else {
            final PictureViewHolder pictureHolder = (PictureViewHolder) holder;

            @SuppressWarnings("ConstantConditions")
            final LocalMedia media = pictures.get(showCamera ? position - 1 : position);
            Glide.with(context)
                    .load(new File(media.getPath()))
                    .centerCrop()
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .dontAnimate()
                    .into(pictureHolder.pictureView);

            // In mode 2 the check view is hidden, so row taps are the only input.
            if (mode == 2) {
                pictureHolder.checkView.setVisibility(View.GONE);
            }

            // Selection state is reapplied on every bind because a recycled holder may still show
            // another image's state.
            setItemSelected(pictureHolder, isSelected(media));

            final int currentPosition = position;
            // With preview on, the check view toggles and the row tap previews; with preview off,
            // no check-view listener is set.
            if (enablePreview) {
                pictureHolder.checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        togglePictureSelection(pictureHolder, media);
                    }
                });
            }
            pictureHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Mode 2 or preview sends the tap to the listener with the pictures index,
                    // camera offset removed; with no listener it falls back to toggling.
                    if ((mode == 2 || enablePreview) && listener != null) {
                        listener.onPictureClick(media, showCamera ? currentPosition - 1 :
                                currentPosition);
                    } else {
                        togglePictureSelection(pictureHolder, media);
                    }
                }
            });
        }
    }

    public void setPictureClickListener(PictureClickListener listener) {
        this.listener = listener;
    }

    public interface PictureClickListener {
        void onCameraClick();

        void onPictureClick(LocalMedia picture, int position);

        void onSelectionChanged(List<LocalMedia> selectedImages);
    }

    @SuppressWarnings("PointlessBitwiseExpression")
    public void setItemSelected(PictureViewHolder holder,
                                boolean isSelected) {
        // The checked state is kept on the check view's selected flag, which
        // togglePictureSelection reads back.
        holder.checkView.setSelected(isSelected);
        if (isSelected) {
            holder.pictureView.setColorFilter(
                    context.getResources().getColor(R.color.image_overlay2),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.pictureView.setColorFilter(
                    context.getResources().getColor(R.color.image_overlay),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * 更新选择照片
     *
     * @param holder
     * @param image
     */
    private void togglePictureSelection(
            PictureViewHolder holder, LocalMedia image) {

        // The view's selected flag, not the list, decides whether this tap adds or removes.
        boolean isChecked = holder.checkView.isSelected();

        // Adding is refused once the selection holds maxCount items, while removal is always
        // allowed; with maxCount 9 and 9 selected, tapping an unselected image only shows the
        // toast.
        if (selectedPictures.size() >= maxCount && !isChecked) {
            Toast toast = Toast.makeText(context,
                    context.getString(R.string.message_max_num, maxCount),
                    Toast.LENGTH_LONG);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast((Toast) toast);
            }
        } else {
            if (isChecked) {
                // Removes the first entry with the same path; breaking right after the remove
                // stops the for-each loop from iterating a modified list, which would throw.
                for (LocalMedia media : selectedPictures) {
                    if (media.getPath().equals(image.getPath())) {
                        selectedPictures.remove(media);
                        break;
                    }
                }
            } else {
                selectedPictures.add(image);
            }
            // Flips the visual state only after the list has changed, so view and list stay in
            // step.
            setItemSelected(holder, !isChecked);

            if (listener != null) {
                listener.onSelectionChanged(selectedPictures);
            }
        }
    }

    public void setPictures(List<LocalMedia> folders) {
        // Kept by reference; the caller's list becomes the adapter's data.
        this.pictures = folders;
        notifyDataSetChanged();
    }

    public boolean isSelected(LocalMedia image) {
        // Linear scan by path, so each bind costs time proportional to the selection size.
        for (LocalMedia media : selectedPictures) {
            if (media.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    public void setSelectedPictures(List<LocalMedia> medias) {
        // Adopts the given list itself, so later toggles modify the caller's list; rebinding
        // redraws every check state, and the listener is told at once.
        this.selectedPictures = medias;
        notifyDataSetChanged();

        if (listener != null) {
            listener.onSelectionChanged(selectedPictures);
        }
    }

    public List<LocalMedia> getSelectedPictures() {
        // Returns the live list, so changing it alters what isSelected reports.
        return selectedPictures;
    }

    public List<LocalMedia> getPictures() {
        return pictures;
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        public CameraViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        ImageView pictureView;
        ImageView checkView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            pictureView = (ImageView) itemView.findViewById(R.id.picture);
            checkView = (ImageView) itemView.findViewById(R.id.check);
        }
    }
}
