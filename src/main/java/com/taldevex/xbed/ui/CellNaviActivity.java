/*
 * Shows a navigation screen for one housing estate: its name, address, a list of location text
 * lines and a vertical stack of navigation images. A caller builds the Intent with createIntent.
 * onCreate sets the layout, loadIntentData reads the extras back into fields, and populateViews
 * then hides the sections that have no data and fills the rest. The inner adapter reads
 * houseFinding's location list directly. It is only created when that list is non-empty and the
 * screen is not a store room.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.HousingEstateFinding;
import com.taldevex.xbed.component.MyListView;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.utils.AppApplication;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class CellNaviActivity extends SwipeBackActivity {

    @ViewInject(R.id.total_view)
    private LinearLayout totalLayout;

    @ViewInject(R.id.tv_room_name)
    private TextView roomNameText;

    @ViewInject(R.id.tv_room_address)
    private TextView roomAddressText;

    @ViewInject(R.id.find_room)
    private MyListView findRoomList;

    @ViewInject(R.id.pic_rl_finding)
    private LinearLayout picLayout;

    @ViewInject(R.id.ll_finding_room)
    private LinearLayout findRoomLayout;

    @ViewInject(R.id.rl_room_address)
    private View roomAddressLayout;

    private List<String> naviFilePaths;

    private HousingEstateFinding houseFinding;

    private boolean isStoreRoom;

    /**
     * The path list is cast to Serializable, so the caller must pass a serializable List
     * implementation or the cast throws ClassCastException. The three extra keys must match the
     * ones read in loadIntentData.
     */
    public static Intent createIntent(Context context,List<String> naviPaths, HousingEstateFinding houseFinding, boolean isStoreRoom) {
        Intent intent = new Intent(context, CellNaviActivity.class);
        intent.putExtra("extra_navi_file_path", (Serializable) naviPaths);
        intent.putExtra("extra_house_finding", houseFinding);
        intent.putExtra("extra_is_store_room", isStoreRoom);
        return intent;
    }

    /**
     * When extras are missing, naviFilePaths and houseFinding stay null and isStoreRoom stays
     * false. populateViews handles both nulls by hiding the matching sections.
     */
    private void loadIntentData() {

        if (getIntent() != null) {
            naviFilePaths = (List<String>) getIntent().getSerializableExtra("extra_navi_file_path");
            houseFinding = (HousingEstateFinding) getIntent().getSerializableExtra("extra_house_finding");
            isStoreRoom = getIntent().getBooleanExtra("extra_is_store_room",false);
        }
    }

    private void populateViews() {

        if (houseFinding != null) {
            roomNameText.setText(houseFinding.getName());
            roomAddressText.setText(houseFinding.getAddress());
            // The location list is hidden for store rooms and when there are no location lines;
            // otherwise the adapter shows one row per line.
            if (isStoreRoom || houseFinding.getLocation() == null || houseFinding.getLocation().isEmpty()) {
                findRoomLayout.setVisibility(View.GONE);
            } else {
                findRoomList.setAdapter(new LocationAdapter());
            }
        } else {
            // Without house data, neither the address row nor the location list has anything to
            // show.
            roomAddressLayout.setVisibility(View.GONE);
            findRoomLayout.setVisibility(View.GONE);
        }


        // One ImageView per path is appended to totalLayout in list order; with no paths, the
        // picture section is hidden instead.
        if(naviFilePaths != null && !naviFilePaths.isEmpty()){
            for(int i = 0;i< naviFilePaths.size();i++){

                ImageView imageView = new ImageView(this);
                // The view is added before its layout params are read because addView gives it
                // default LinearLayout.LayoutParams; before that, getLayoutParams would return
                // null and the cast and field writes would fail.
                totalLayout.addView(imageView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imageView.getLayoutParams();
                layoutParams.weight = -1;
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; combined with setAdjustViewBounds,
                // the height follows the loaded image's aspect ratio.
                layoutParams.height = -2;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setContentDescription(null);
                // The image is loaded asynchronously through the shared ImageLoader, using the
                // app-wide picture display options.
                ImageLoader.getInstance().displayImage(naviFilePaths.get(i), imageView, AppApplication.getInstance().getPictureImageOptions());
            }
        }else{
            picLayout.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cell_navi);
        // populateViews reads the fields set by loadIntentData, so the extras must be loaded
        // first.
        loadIntentData();
        populateViews();
    }


    /**
     * Adapter over houseFinding's location strings. getCount returns 0 if the list is null, but
     * getLocationItem expects a non-null list and a valid position.
     */
    private class LocationAdapter extends BaseAdapter {

        public String getLocationItem(int position) {
            return houseFinding.getLocation().get(position);
        }

        @Override
        public int getCount() {
            return houseFinding.getLocation() == null ? 0 : houseFinding.getLocation().size();
        }

        @Override
        public Object getItem(int position) {
            return getLocationItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated, with its TextView cached in a ViewHolder
            // tag, only when no convertView is supplied.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.cell_image_list_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_cell_navi);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameText.setText(getLocationItem(position));
            return convertView;
        }

        private class ViewHolder {
            TextView nameText;
        }
    }
}
