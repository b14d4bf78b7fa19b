/*
 * Fills a room-introduction screen from four serializable arguments: room tips, room detail,
 * building services and nearby rooms. onAttach stores the context, onCreateView inflates and binds
 * the views with ButterKnife, and onActivityCreated reads the arguments and calls setupViews.
 * setupViews then depends on both the bound views and the stored context. Each tip list either
 * gets an ArrayAdapter or has its header and divider hidden, the two service grids use four
 * columns, and the nearby rooms form a horizontal list. onDestroyView unbinds the views again.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.BaseRecyclerAdapter;
import com.taldevex.xbed.adapter.FacilitiesAdapter;
import com.taldevex.xbed.adapter.NearRoomAdapter;
import com.taldevex.xbed.adapter.ServiceAdapter;
import com.taldevex.xbed.bean.NearRoomItem;
import com.taldevex.xbed.bean.RoomBuildingService;
import com.taldevex.xbed.bean.RoomDetailItem;
import com.taldevex.xbed.bean.RoomTips;
import com.taldevex.xbed.bean.ServiceItem;
import com.taldevex.xbed.component.CustomListView;
import com.taldevex.xbed.component.InnerScrollView;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailIntroduceFragment extends BaseFragment {

    @BindView(R.id.tv_store_notice_content)
    CustomListView mTvStoreNoticeContent;
    @BindView(R.id.tv_store_introduce)
    TextView mTvStoreIntroduce;
    @BindView(R.id.introduce_content)
    CustomListView mIntroduceContent;
    @BindView(R.id.tv_check_in)
    TextView mTvCheckIn;
    @BindView(R.id.check_in_content)
    CustomListView mCheckInContent;
    @BindView(R.id.scrollview_inner)
    InnerScrollView mScrollviewInner;
    @BindView(R.id.ry_room_service)
    RecyclerView mRyRoomService;
    @BindView(R.id.ry_room_facilities)
    RecyclerView mRyRoomFacilities;
    @BindView(R.id.tv_check_in_notice)
    TextView mTvCheckInNotice;
    @BindView(R.id.tv_near_room)
    TextView mTvNearRoom;
    @BindView(R.id.ry_near_room)
    RecyclerView mRyNearRoom;
    @BindView(R.id.room_style)
    TextView mRoomStyle;
    @BindView(R.id.room_type_content)
    TextView mRoomTypeContent;
    @BindView(R.id.room_area)
    TextView mRoomArea;
    @BindView(R.id.view_line3)
    View mViewLine3;
    @BindView(R.id.view_line4)
    View mViewLine4;
    @BindView(R.id.view_line5)
    View mViewLine5;
    @BindView(R.id.view_line6)
    View mViewLine6;
    Unbinder unbinder;
    private final String className = RoomDetailIntroduceFragment.class.getName();
    private GridLayoutManager serviceLayoutManager;
    private List<ServiceItem> serviceItems = new ArrayList<>();
    private GridLayoutManager facilitiesLayoutManager;
    private ServiceAdapter serviceAdapter;
    private FacilitiesAdapter facilitiesAdapter;
    private LinearLayoutManager nearRoomLayoutManager;
    private ArrayAdapter<String> guideAdapter;
    private ArrayAdapter<String> featureAdapter;
    private ArrayAdapter<String> remindAdapter;
    private RoomBuildingService buildingService;
    private NearRoomAdapter nearRoomAdapter;
    private ArrayList<NearRoomItem> nearRooms;
    private String roomTitle;
    private RoomDetailItem roomDetail;
    private String roomSubtitle;
    private Context context;
    private RoomTips roomTips;

    private void setupViews() {
        // The area is shown with a square-metre suffix, e.g. an area of 25 displays as "25m²".
        mRoomArea.setText(roomDetail.getArea() + "m\u00B2");
        mRoomStyle.setText(roomDetail.getRoomStyle());
        mRoomTypeContent.setText(roomDetail.getHouseType());
        // A null or empty list hides the header and its divider; the content list itself is left
        // without an adapter.
        if (roomTips.getRemind() != null && roomTips.getRemind().size() > 0) {
            remindAdapter = new ArrayAdapter<String>(context, R.layout.text_list_item_view,
                    R.id.tv, roomTips.getRemind());
            mTvStoreNoticeContent.setAdapter(remindAdapter);
        } else {
            mTvCheckInNotice.setVisibility(View.GONE);
            mViewLine4.setVisibility(View.GONE);
        }
        if (roomTips.getGuide() != null && roomTips.getGuide().size() > 0) {
            guideAdapter = new ArrayAdapter<String>(context, R.layout.text_list_item_view,
                    R.id.tv, roomTips.getGuide());
            mCheckInContent.setAdapter(guideAdapter);
        } else {
            mTvCheckIn.setVisibility(View.GONE);
            mViewLine5.setVisibility(View.GONE);
        }
        if (roomTips.getFeature() != null && roomTips.getFeature().size() > 0) {
            featureAdapter = new ArrayAdapter<String>(context, R.layout.text_list_item_view,
                    R.id.tv, roomTips.getFeature());
            mIntroduceContent.setAdapter(featureAdapter);
        } else {
            mTvStoreIntroduce.setVisibility(View.GONE);
            mViewLine6.setVisibility(View.GONE);
        }
        // Four columns match the padding below, so one to three entries still fill a full row.
        facilitiesLayoutManager = new GridLayoutManager(context, 4);
        serviceLayoutManager = new GridLayoutManager(context, 4);
        mRyRoomService.setLayoutManager(serviceLayoutManager);
        mRyRoomFacilities.setLayoutManager(facilitiesLayoutManager);
        facilitiesAdapter = new FacilitiesAdapter(context);
        serviceAdapter = new ServiceAdapter(context);
        // facilitiesAdapter receives a copy of the server items. With a null list it gets no
        // items here. Padding appends blanks to the copy when there are fewer than four, e.g.
        // 1 entry gets 3 blanks for a total of 4.
        if (buildingService.getDetailPageServers() != null) {
            int  size = buildingService.getDetailPageServers().size();
            List<ServiceItem> items = new ArrayList<>(buildingService.getDetailPageServers());
            // Pad with empty items up to a full row of four
            for (int i = 0; i < 4 - size; i++) {
                items.add(new ServiceItem());
            }
            facilitiesAdapter.setItems(items);
        }
        // Facility items are passed on as returned, possibly null and without padding. Note the
        // crossing: server items feed mRyRoomFacilities and facility items feed mRyRoomService.
        serviceAdapter.setItems(buildingService.getDetailPageFacilities());
        mRyRoomFacilities.setAdapter(facilitiesAdapter);
        mRyRoomService.setAdapter(serviceAdapter);
        // Any cell, including a blank padding cell, opens the full list with the whole room detail
        // and service data.
        facilitiesAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(AllFacilitiesActivity.createIntent(context, roomDetail, buildingService));
            }
        });
        if (nearRooms != null && nearRooms.size() > 0) {
            nearRoomAdapter = new NearRoomAdapter(context);
            nearRoomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // With a null nightly price the monthly price is shown with the per-month
                    // suffix; otherwise the nightly price with the per-night suffix. intValue
                    // drops any fraction.
                    NearRoomItem item = (NearRoomItem) nearRoomAdapter.getItem(position);
                    startActivity(DetailOfRoomActivity.createIntentWithPrice(context, item.getRoomId(),
                            (item.getPrice() == null ? item.getMonthPrice() :
                                    item.getPrice()).intValue(), item.getPrice() == null ? "起/月" : "起/晚", item.getRentType()));
                }
            });
            nearRoomAdapter.setItems(nearRooms);
            nearRoomLayoutManager = new LinearLayoutManager(context);
            nearRoomLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRyNearRoom.setLayoutManager(nearRoomLayoutManager);
            mRyNearRoom.setAdapter(nearRoomAdapter);
            // The start position is a multiple of the list size near 2^30. For example, with 4
            // rooms, 1073741823 / 4 = 268435455 and 268435455 * 4 = 1073741820, which is 0 modulo
            // 4. The division must come before the multiplication for this rounding.
            int startPosition =
                    1073741823 / nearRooms.size() * nearRooms.size();
            nearRoomLayoutManager.scrollToPositionWithOffset(startPosition, 0);
        } else {
            mTvNearRoom.setVisibility(View.GONE);
        }
    }

    /**
     * A null bundle leaves every field null, yet setupViews dereferences roomDetail, roomTips and
     * buildingService without checks, so all three arguments must be supplied.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            roomTips = (RoomTips) bundle.getSerializable("extra_room_tips");
            roomDetail = (RoomDetailItem) bundle.getSerializable("EXTRA_ROOM_Detail");
            buildingService = (RoomBuildingService) bundle.getSerializable("extra_room_provide_server");
            // The cast is unchecked; the list's element type is trusted to be NearRoomItem.
            nearRooms = (ArrayList<NearRoomItem>) bundle.getSerializable("extra_room_nears");
        }
    }

    /**
     * Only valid while the views are bound, between onCreateView and onDestroyView; after unbind
     * mScrollviewInner is null.
     */
    public void setParentScrollView(ScrollView scrollView) {
        mScrollviewInner.setParentScrollView(scrollView);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments(getArguments());
        setupViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_room_detail_introduce, container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field, so nothing may touch them after this point.
        unbinder.unbind();
    }
}
