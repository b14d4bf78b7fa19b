/*
 * Shows a merchant's house services, room services and parking information in a bottom-anchored
 * dialog. The three string lists come from the arguments in loadArguments. initView builds an
 * adapter for each list and hides the parking and house-service sections when their lists are null
 * or empty. The room-service grid is populated in every case. The cancel view dismisses the
 * dialog.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.ServiceTagAdapter;
import com.taldevex.xbed.component.CustomGridView;
import com.taldevex.xbed.component.CustomListView;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 显示商户房间的服务设施的弹出框
 */
public class ShowStoreRoomServiceFragment extends CustomDialogFragment {

    @ViewInject(R.id.gd_house_service)
    private CustomGridView houseServiceGrid;

    @ViewInject(R.id.gd_room_service)
    private CustomGridView roomServiceGrid;

    @ViewInject(R.id.tv_stop_car_title)
    private TextView carTitle;

    @ViewInject(R.id.tv_house_service_title)
    private TextView houseTitle;

    @ViewInject(R.id.tv_stop_car_content)
    private CustomListView carContent;

    private List<String> storeServiceList;//商户"房屋服务"标题下的服务列表
    private List<String> roomServiceList;//商户"房间服务"标题下的服务列表
    private List<String> carParkingList;//商户"停车信息"标题下的停车信息内容

    private ServiceTagAdapter roomServiceAdapter;//商户房间服务列表的适配器
    private ServiceTagAdapter houseServiceAdapter;//商户"房屋服务"列表的适配器
    private ArrayAdapter<String> carParkingAdapter;//商户"停车信息"列表的适配器

    @Event({R.id.tv_cancel
    })
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        roomServiceList = arguments.getStringArrayList("extra_room_service_list");
        storeServiceList = arguments.getStringArrayList("extra_store_service_list");
        carParkingList = arguments.getStringArrayList("extra_car_parking_info");
    }

    @Override
    protected void initView(View view) {

        // The parking title and its list are shown or hidden together, so no heading appears above
        // a missing list.
        if (carParkingList != null && !carParkingList.isEmpty()) {
            carTitle.setVisibility(View.VISIBLE);
            carContent.setVisibility(View.VISIBLE);
            carParkingAdapter = new ArrayAdapter<>(context, R.layout.list_item_text_view, carParkingList);
            carContent.setAdapter(carParkingAdapter);
            carParkingAdapter.notifyDataSetChanged();
        } else {
            carTitle.setVisibility(View.GONE);
            carContent.setVisibility(View.GONE);
        }

        // The room-service grid gets its adapter whether or not roomServiceList is null or empty,
        // and it has no title to hide.
        roomServiceAdapter = new ServiceTagAdapter();
        roomServiceAdapter.setTags(roomServiceList);
        houseServiceAdapter = new ServiceTagAdapter();
        roomServiceGrid.setAdapter(roomServiceAdapter);

        // On an empty or null list, only the house-service title is hidden; the grid's visibility
        // is not changed, and no adapter is set on it.
        if (storeServiceList != null && !storeServiceList.isEmpty()) {

            houseServiceAdapter.setTags(storeServiceList);
            houseServiceGrid.setAdapter(houseServiceAdapter);
            houseTitle.setVisibility(View.VISIBLE);
        } else {

            houseTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isBottomGravity() {
        return true;
    }

    @Override
    protected void onButtonClick(View view) {
        super.onButtonClick(view);

    }

}
