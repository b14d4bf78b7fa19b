/*
 * Binds the eight views of an ExcellentRoomAdapter.ViewHolder to its fields and later clears them.
 * The constructor looks up each view under the given source view by id, checks its type and stores
 * it on the holder. unbind then drops both the holder reference and every field, and it may be
 * called only once per instance.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ornolfr.ratingview.RatingView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.component.CustomCheckBox;
import com.taldevex.xbed.component.DynamicHeightImageView;

public class ExcellentRoomAdapter$ViewHolder_ViewBinding
    implements Unbinder {
    /**
     * Holder whose fields are filled in. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private ExcellentRoomAdapter.ViewHolder target;

    @UiThread
    public ExcellentRoomAdapter$ViewHolder_ViewBinding(
        ExcellentRoomAdapter.ViewHolder target,
        View source) {
        this.target = target;

        // Each lookup must find a view of the stated type under source. Otherwise ButterKnife
        // throws, naming the field from the description string.
        target.mIvRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'mIvRoom'", DynamicHeightImageView.class);
        target.mCbFavorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'mCbFavorite'", CustomCheckBox.class);
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
        target.mTvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'mTvRoomPrice'", TextView.class);
        target.mTvRoomPriceType = Utils.findRequiredViewAsType(source, R.id.tv_room_price_type, "field 'mTvRoomPriceType'", TextView.class);
        target.mRoomTitle = Utils.findRequiredViewAsType(source, R.id.room_title, "field 'mRoomTitle'", TextView.class);
        target.mRatingView = Utils.findRequiredViewAsType(source, R.id.rating_view, "field 'mRatingView'", RatingView.class);
        target.mRoomScore = Utils.findRequiredViewAsType(source, R.id.room_score, "field 'mRoomScore'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExcellentRoomAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind call fails at the null check above.
        this.target = null;

        target.mIvRoom = null;
        target.mCbFavorite = null;
        target.mImageIcon = null;
        target.mTvRoomPrice = null;
        target.mTvRoomPriceType = null;
        target.mRoomTitle = null;
        target.mRatingView = null;
        target.mRoomScore = null;
    }
}
