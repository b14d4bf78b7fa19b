/*
 * Connects AllFacilitiesActivity's annotated view fields to views found under a source view and
 * installs the close-image click handler. The constructor looks up every view by ID and assigns it
 * straight into the activity's fields. unbind reverses this by clearing each field and detaching
 * the listener. A binding can be cleared only once, and a second unbind throws.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class AllFacilitiesActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity. It is set to null once unbinding is done, which marks
     * the binding as cleared.
     */
    private AllFacilitiesActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View closeView;

    @UiThread
    public AllFacilitiesActivity_ViewBinding(AllFacilitiesActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllFacilitiesActivity_ViewBinding(final AllFacilitiesActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup finds the view by ID and casts it to the given class. The quoted text names
        // the field in the error raised when the view is missing or has a different type.
        target.mTvFloorTitle = Utils.findRequiredViewAsType(source, R.id.tv_floor_title, "field 'mTvFloorTitle'", TextView.class);
        target.mTvFloorContent = Utils.findRequiredViewAsType(source, R.id.tv_floor_content, "field 'mTvFloorContent'", TextView.class);
        target.mRoomNumber = Utils.findRequiredViewAsType(source, R.id.room_number, "field 'mRoomNumber'", TextView.class);
        target.mRoomNumberContent = Utils.findRequiredViewAsType(source, R.id.room_number_content, "field 'mRoomNumberContent'", TextView.class);
        target.mRoomType = Utils.findRequiredViewAsType(source, R.id.room_type, "field 'mRoomType'", TextView.class);
        target.mRoomTypeContent = Utils.findRequiredViewAsType(source, R.id.room_type_content, "field 'mRoomTypeContent'", TextView.class);
        target.mRoomSize = Utils.findRequiredViewAsType(source, R.id.room_size, "field 'mRoomSize'", TextView.class);
        target.mRoomSizeContent = Utils.findRequiredViewAsType(source, R.id.room_size_content, "field 'mRoomSizeContent'", TextView.class);
        target.mLiveCount = Utils.findRequiredViewAsType(source, R.id.live_count, "field 'mLiveCount'", TextView.class);
        target.mLiveCountContent = Utils.findRequiredViewAsType(source, R.id.live_count_content, "field 'mLiveCountContent'", TextView.class);
        target.mBedType = Utils.findRequiredViewAsType(source, R.id.bed_type, "field 'mBedType'", TextView.class);
        target.mBedTypeContent = Utils.findRequiredViewAsType(source, R.id.bed_type_content, "field 'mBedTypeContent'", TextView.class);
        target.mParking = Utils.findRequiredViewAsType(source, R.id.parking, "field 'mParking'", TextView.class);
        target.mParkingRy = Utils.findRequiredViewAsType(source, R.id.parking_ry, "field 'mParkingRy'", ListView.class);
        target.mRoomService = Utils.findRequiredViewAsType(source, R.id.room_service, "field 'mRoomService'", TextView.class);
        target.mRoomServiceRy = Utils.findRequiredViewAsType(source, R.id.room_service_ry, "field 'mRoomServiceRy'", RecyclerView.class);
        target.mFloorService = Utils.findRequiredViewAsType(source, R.id.floor_service, "field 'mFloorService'", TextView.class);
        target.mFloorServiceRy = Utils.findRequiredViewAsType(source, R.id.floor_service_ry, "field 'mFloorServiceRy'", RecyclerView.class);
        // The close image has no field of its own and is looked up only to receive the click
        // handler.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener drops rapid repeat taps and forwards a single tap to
        // onViewClicked on the captured target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllFacilitiesActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call hits the guard above.
        this.target = null;

        target.mTvFloorTitle = null;
        target.mTvFloorContent = null;
        target.mRoomNumber = null;
        target.mRoomNumberContent = null;
        target.mRoomType = null;
        target.mRoomTypeContent = null;
        target.mRoomSize = null;
        target.mRoomSizeContent = null;
        target.mLiveCount = null;
        target.mLiveCountContent = null;
        target.mBedType = null;
        target.mBedTypeContent = null;
        target.mParking = null;
        target.mParkingRy = null;
        target.mRoomService = null;
        target.mRoomServiceRy = null;
        target.mFloorService = null;
        target.mFloorServiceRy = null;

        // Detaching the listener lets the close view stop referring to the activity through the
        // anonymous listener.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
