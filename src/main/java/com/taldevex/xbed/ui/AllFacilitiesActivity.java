/*
 * Shows one room's details and the services around it, from two objects passed in through the
 * launching Intent. createIntent stores a RoomDetailItem and a RoomBuildingService under fixed
 * keys, and readIntentExtras reads them back. onCreate inflates the layout, binds the view fields,
 * reads the extras and then calls bindRoomData, in that order. bindRoomData fills each title and
 * value pair and hides both views when the value is zero or empty. Service lists go into
 * four-column grids and traffic lines into a plain list. Tapping the close image finishes the
 * activity.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.ServiceAdapter;
import com.taldevex.xbed.bean.RoomBuildingService;
import com.taldevex.xbed.bean.RoomDetailItem;

public class AllFacilitiesActivity extends BaseActivity {
    @BindView(R.id.tv_floor_title)
    TextView mTvFloorTitle;
    @BindView(R.id.tv_floor_content)
    TextView mTvFloorContent;
    @BindView(R.id.room_number)
    TextView mRoomNumber;
    @BindView(R.id.room_number_content)
    TextView mRoomNumberContent;
    @BindView(R.id.room_type)
    TextView mRoomType;
    @BindView(R.id.room_type_content)
    TextView mRoomTypeContent;
    @BindView(R.id.room_size)
    TextView mRoomSize;
    @BindView(R.id.room_size_content)
    TextView mRoomSizeContent;
    @BindView(R.id.live_count)
    TextView mLiveCount;
    @BindView(R.id.live_count_content)
    TextView mLiveCountContent;
    @BindView(R.id.bed_type)
    TextView mBedType;
    @BindView(R.id.bed_type_content)
    TextView mBedTypeContent;
    @BindView(R.id.parking)
    TextView mParking;
    @BindView(R.id.parking_ry)
    ListView mParkingRy;
    @BindView(R.id.room_service)
    TextView mRoomService;
    @BindView(R.id.room_service_ry)
    RecyclerView mRoomServiceRy;
    @BindView(R.id.floor_service)
    TextView mFloorService;
    @BindView(R.id.floor_service_ry)
    RecyclerView mFloorServiceRy;

    /**
     * Both are set only by readIntentExtras, and bindRoomData reads them without null checks.
     */
    private RoomDetailItem roomDetailItem;
    private RoomBuildingService roomBuildingService;

    /**
     * These managers and adapters are created only when their list has items, so they stay null
     * for an empty or missing list.
     */
    private GridLayoutManager roomServiceLayoutManager;
    private ServiceAdapter roomServiceAdapter;

    private GridLayoutManager floorServiceLayoutManager;
    private ServiceAdapter floorServiceAdapter;
    private ArrayAdapter<String> parkingAdapter;

    /**
     * readIntentExtras reads these values with getSerializableExtra under the same two keys, so
     * renaming a key means changing it in both places.
     */
    public static Intent createIntent(Context context, RoomDetailItem roomDetailItem, RoomBuildingService roomBuildingService) {
        Intent intent = new Intent(context, AllFacilitiesActivity.class);
        intent.putExtra("EXTRA_ROOM_Detail", roomDetailItem);
        intent.putExtra("extra_room_provide_server", roomBuildingService);
        return intent;
    }

    /**
     * Every row is a title view plus a content view that are shown or hidden together. A zero
     * number or an empty string hides the row with GONE, so it takes no space. For example, a
     * floor of 0 hides both floor views.
     */
    private void bindRoomData() {
        mTvFloorContent.setText(String.valueOf(roomDetailItem.getRoomFloor()));
        mTvFloorContent.setVisibility(roomDetailItem.getRoomFloor() == 0 ? View.GONE : View.VISIBLE);
        mTvFloorTitle.setVisibility(roomDetailItem.getRoomFloor() == 0 ? View.GONE : View.VISIBLE);
        mRoomNumberContent.setText(String.valueOf(roomDetailItem.getCustRoomNo()));
        mRoomNumberContent.setVisibility(TextUtils.isEmpty(roomDetailItem.getCustRoomNo()) ? View.GONE : View.VISIBLE);
        mRoomNumber.setVisibility(TextUtils.isEmpty(roomDetailItem.getCustRoomNo()) ? View.GONE : View.VISIBLE);
        mRoomTypeContent.setText(roomDetailItem.getHouseType());
        mRoomTypeContent.setVisibility(TextUtils.isEmpty(roomDetailItem.getHouseType()) ? View.GONE : View.VISIBLE);
        mRoomType.setVisibility(TextUtils.isEmpty(roomDetailItem.getHouseType()) ? View.GONE : View.VISIBLE);
        // An area of 25.5 is shown as "25.5m²". An area of 0.0 hides the row unless the next block
        // reuses it.
        mRoomSizeContent.setText(roomDetailItem.getArea() + "m²");
        mRoomSizeContent.setVisibility(roomDetailItem.getArea() == 0.0 ? View.GONE : View.VISIBLE);
        mRoomSize.setVisibility(roomDetailItem.getArea() == 0.0 ? View.GONE : View.VISIBLE);
        // The size row is reused for the bed count when there is no area. For area 0.0 and
        // bedCount 2, the content becomes "2", both views are made visible again, and the title
        // switches to the bed_count1 string.
        if (roomDetailItem.getArea() == 0.0 && roomDetailItem.getBedCount() != 0) {
            mRoomSizeContent.setText("" + roomDetailItem.getBedCount());
            mRoomSizeContent.setVisibility(View.VISIBLE);
            mRoomSize.setVisibility(View.VISIBLE);
            mRoomSize.setText(R.string.bed_count1);
        }
        mLiveCountContent.setText(String.valueOf(roomDetailItem.getLiveCount()));
        mLiveCountContent.setVisibility(roomDetailItem.getLiveCount() == 0 ? View.GONE : View.VISIBLE);
        mLiveCount.setVisibility(roomDetailItem.getLiveCount() == 0 ? View.GONE : View.VISIBLE);
        mBedTypeContent.setText(roomDetailItem.getBedDescribe());
        mBedTypeContent.setVisibility(TextUtils.isEmpty(roomDetailItem.getBedDescribe()) ? View.GONE : View.VISIBLE);
        mBedType.setVisibility(TextUtils.isEmpty(roomDetailItem.getBedDescribe()) ? View.GONE : View.VISIBLE);
        // A null list and an empty list are treated the same way: the heading is hidden and no
        // layout manager or adapter is attached to the grid.
        if (roomBuildingService.getRoomServer() != null && roomBuildingService.getRoomServer().size() > 0) {
            roomServiceLayoutManager = new GridLayoutManager(this, 4);
            mRoomServiceRy.setLayoutManager(roomServiceLayoutManager);
            roomServiceAdapter = new ServiceAdapter(this);
            roomServiceAdapter.setItems(roomBuildingService.getRoomServer());
            mRoomServiceRy.setAdapter(roomServiceAdapter);
        } else {
            mRoomService.setVisibility(View.GONE);
        }

        if (roomBuildingService.getBuildingServer() != null && roomBuildingService.getBuildingServer().size() > 0) {
            floorServiceLayoutManager = new GridLayoutManager(this, 4);
            mFloorServiceRy.setLayoutManager(floorServiceLayoutManager);
            floorServiceAdapter = new ServiceAdapter(this);
            floorServiceAdapter.setItems(roomBuildingService.getBuildingServer());
            mFloorServiceRy.setAdapter(floorServiceAdapter);
        } else {
            mFloorService.setVisibility(View.GONE);
        }

        // Each traffic string becomes one row inflated from list_item_text_view.
        if (roomBuildingService.getTraffic() != null && roomBuildingService.getTraffic().size() > 0) {
            parkingAdapter = new ArrayAdapter<String>(this, R.layout.list_item_text_view, roomBuildingService.getTraffic());
            mParkingRy.setAdapter(parkingAdapter);
        } else {
            mParking.setVisibility(View.GONE);
        }
    }

    /**
     * A missing extra gives null here, which bindRoomData would dereference, so the activity must
     * be started with an Intent built by createIntent.
     */
    private void readIntentExtras() {
        roomDetailItem = (RoomDetailItem) getIntent().getSerializableExtra("EXTRA_ROOM_Detail");
        roomBuildingService = (RoomBuildingService) getIntent().getSerializableExtra("extra_room_provide_server");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_facilities);
        // Binding must happen before bindRoomData runs, because until then every @BindView field
        // is null.
        ButterKnife.bind(this);
        readIntentExtras();
        bindRoomData();
    }

    /**
     * Bound to the close image through the click listener that the binding class installs.
     */
    @OnClick(R.id.image_close)
    public void onViewClicked() {
        finish();
    }
}
