/*
 * Fills a room's detail panel from the fragment arguments: the room type, guest and bed counts,
 * the bed description, a notice list, a feature list and a link to the facilities screen. The
 * layout is inflated and injected in onCreate. onActivityCreated then reads the arguments before
 * bindData uses them, so roomDetail and roomTips must both be present. setParentScrollView only
 * forwards the outer ScrollView to the injected InnerScrollView, so it works only after onCreate
 * has run.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RoomBuildingService;
import com.taldevex.xbed.bean.RoomDetailItem;
import com.taldevex.xbed.bean.RoomTips;
import com.taldevex.xbed.component.CustomListView;
import com.taldevex.xbed.component.InnerScrollView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StoreRoomDetailIntroduceFragment extends BaseFragment {

    public interface IntroduceCallback {
        void onAction();
    }

    public StoreRoomDetailIntroduceFragment() {
    }

    @ViewInject(R.id.room_type_content)
    private TextView roomTypeView;
    @ViewInject(R.id.scrollview_inner)
    private InnerScrollView innerScrollView;
    @ViewInject(R.id.live_count_content)
    private TextView liveCountView;
    @ViewInject(R.id.bed_count_content)
    private TextView bedCountView;
    @ViewInject(R.id.bed_type_content)
    private TextView bedTypeView;
    @ViewInject(R.id.tv_no_more)
    private TextView noMoreView;
    @ViewInject(R.id.tv_store_notice_content)
    private CustomListView noticeList;
    @ViewInject(R.id.tv_store_introduce_content)
    private CustomListView introduceList;

    private IntroduceCallback callback;

    private RoomTips roomTips;
    private ArrayAdapter<String> noticeAdapter;
    private ArrayAdapter<String> introduceAdapter;
    private Context context;
    private View rootView;
    private RoomDetailItem roomDetail;
    private RoomBuildingService buildingService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set in onAttach, which runs before onCreate, so it is available for inflating
        // here.
        rootView = View.inflate(context, R.layout.fragment_store_room_detail_introduce, null);

        x.view().inject(this, rootView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // readArguments must come first because bindData dereferences roomDetail and roomTips.
        readArguments();
        bindData();
    }

    private void bindData() {
        /* 房型 */
        roomTypeView.setText(roomDetail.getHouseType());

        /* 入住人数 */
        liveCountView.setText(String.valueOf(roomDetail.getLiveCount()));

        /* 床的数量 */
        bedCountView.setText(String.valueOf(roomDetail.getBedCount()));

        /* 床型描述 */
        bedTypeView.setText(roomDetail.getBedDescribe());

        /* 入住须知 */
        if (roomTips.getRemind() != null && roomTips.getRemind().size() > 0) {
            // The notice adapter is created only when the remind list is non-empty, so an empty or
            // missing list leaves the notice list without an adapter.
            noticeAdapter = new ArrayAdapter<>(context, R.layout.text_list_item_view, R.id.tv, roomTips.getRemind());
            noticeList.setAdapter(noticeAdapter);
        }

        /* 房间介绍,这里只有feature */
        introduceAdapter = new ArrayAdapter<>(context, R.layout.text_list_item_view, R.id.tv, roomTips.getFeature());
        // The feature adapter is set unconditionally, with each string shown through the tv view
        // of text_list_item_view.
        introduceList.setAdapter(introduceAdapter);
    }

    @Event(R.id.fl_rooms_facilities)
    private void onFacilitiesClick(View v) {
        // Bound by the injection in onCreate; passes the room detail and the building service from
        // the arguments to the facilities screen.
        startActivity(AllFacilitiesActivity.createIntent(context, roomDetail, buildingService));
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The keys must match those used when the arguments were built; a missing key leaves
            // its field null.
            roomTips = (RoomTips) bundle.getSerializable("extra_room_tips");
            roomDetail = (RoomDetailItem) bundle.getSerializable("EXTRA_ROOM_Detail");
            buildingService = (RoomBuildingService) bundle.getSerializable("extra_room_provide_server");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        // innerScrollView is injected in onCreate, so calling this any earlier would find it null.
        innerScrollView.setParentScrollView(parentScrollView);
    }
}
