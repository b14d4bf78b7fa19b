/*
 * Binds the views of RoomDetailIntroduceFragment. The constructor looks up each id in the inflated
 * layout and assigns it to the fragment's package-private field, casting where a specific type is
 * needed. unbind reverses this by nulling every field and dropping the fragment reference. The
 * fragment stores this object as its Unbinder and calls unbind once in onDestroyView. A second
 * call fails with an IllegalStateException.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.CustomListView;
import com.taldevex.xbed.component.InnerScrollView;

public class RoomDetailIntroduceFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; its being null marks the bindings as already cleared.
     */
    private RoomDetailIntroduceFragment target;

    @UiThread
    public RoomDetailIntroduceFragment_ViewBinding(RoomDetailIntroduceFragment target, View source) {
        this.target = target;

        target.mRoomStyle = Utils.findRequiredViewAsType(source, R.id.room_style, "field 'mRoomStyle'", TextView.class);
        target.mRoomTypeContent = Utils.findRequiredViewAsType(source, R.id.room_type_content, "field 'mRoomTypeContent'", TextView.class);
        target.mRoomArea = Utils.findRequiredViewAsType(source, R.id.room_area, "field 'mRoomArea'", TextView.class);
        target.mRyRoomService = Utils.findRequiredViewAsType(source, R.id.ry_room_service, "field 'mRyRoomService'", RecyclerView.class);
        target.mRyRoomFacilities = Utils.findRequiredViewAsType(source, R.id.ry_room_facilities, "field 'mRyRoomFacilities'", RecyclerView.class);
        // The divider views need no cast, so the plain required lookup is used.
        target.mViewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'mViewLine3'");
        target.mTvCheckInNotice = Utils.findRequiredViewAsType(source, R.id.tv_check_in_notice, "field 'mTvCheckInNotice'", TextView.class);
        target.mTvStoreNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_store_notice_content, "field 'mTvStoreNoticeContent'", CustomListView.class);
        target.mViewLine4 = Utils.findRequiredView(source, R.id.view_line4, "field 'mViewLine4'");
        target.mTvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'mTvCheckIn'", TextView.class);
        target.mCheckInContent = Utils.findRequiredViewAsType(source, R.id.check_in_content, "field 'mCheckInContent'", CustomListView.class);
        target.mViewLine5 = Utils.findRequiredView(source, R.id.view_line5, "field 'mViewLine5'");
        target.mTvStoreIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce, "field 'mTvStoreIntroduce'", TextView.class);
        target.mIntroduceContent = Utils.findRequiredViewAsType(source, R.id.introduce_content, "field 'mIntroduceContent'", CustomListView.class);
        target.mViewLine6 = Utils.findRequiredView(source, R.id.view_line6, "field 'mViewLine6'");
        target.mTvNearRoom = Utils.findRequiredViewAsType(source, R.id.tv_near_room, "field 'mTvNearRoom'", TextView.class);
        target.mRyNearRoom = Utils.findRequiredViewAsType(source, R.id.ry_near_room, "field 'mRyNearRoom'", RecyclerView.class);
        target.mScrollviewInner = Utils.findRequiredViewAsType(source, R.id.scrollview_inner, "field 'mScrollviewInner'", InnerScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared first while the old target is still used to
        // null its views.
        RoomDetailIntroduceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field assigned in the constructor is cleared here; a view added to one list must be
        // added to the other.
        target.mRoomStyle = null;
        target.mRoomTypeContent = null;
        target.mRoomArea = null;
        target.mRyRoomService = null;
        target.mRyRoomFacilities = null;
        target.mViewLine3 = null;
        target.mTvCheckInNotice = null;
        target.mTvStoreNoticeContent = null;
        target.mViewLine4 = null;
        target.mTvCheckIn = null;
        target.mCheckInContent = null;
        target.mViewLine5 = null;
        target.mTvStoreIntroduce = null;
        target.mIntroduceContent = null;
        target.mViewLine6 = null;
        target.mTvNearRoom = null;
        target.mRyNearRoom = null;
        target.mScrollviewInner = null;
    }
}
