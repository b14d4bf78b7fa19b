/*
 * Drives a paged RecyclerView of rooms whose last row is a load-more footer. getItemCount adds one
 * to the room count, and both getItemViewType and onBindViewHolder treat the final position as the
 * footer. The footer's label and spinner follow the state set by setLoadState. Room rows carry
 * their RoomItem as the item view's tag and share this adapter as their click listener, so onClick
 * reads the tag and hands the room to the OnRoomClickListener. setRooms, addRooms, clearRooms and
 * setLoadState do not refresh the view, so callers notify afterwards.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.component.CustomCheckBox;
import com.taldevex.xbed.presenter.RoomPresenter;
import com.taldevex.xbed.ui.LoginActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;

import java.util.List;

public class RoomListAdapter4 extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * These are the footer states onBindViewHolder handles. Any other value leaves the footer as
     * it was last bound.
     */
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_LOADING = 2;

    /**
     * getItemViewType only ever returns the room and footer types.
     */
    private static final int TYPE_ROOM = 3;
    private static final int TYPE_FOOTER = 4;
    private static final int TYPE_EXTRA = 5;

    private OnRoomClickListener listener = null;
    private List<RoomItem> rooms;
    private final LayoutInflater inflater;
    /**
     * Passed with every favorite request. It stays 1, because nothing in this class changes it.
     */
    private int sourceType = 1;
    /**
     * Created lazily by addHeaderView. getHeaderCount reports whether it exists.
     */
    private LinearLayout footerLayout;

    /**
     * Starts as no-more, so a list shown before any load displays the no-more-data footer.
     */
    private int loadState = STATE_NO_MORE;
    private Context context;

    public RoomListAdapter4(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows and no footer. An empty list still gives one row, the footer
        // alone. With 10 rooms the count is 11.
        return rooms != null ? rooms.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 rooms, position 10 is the footer and positions 0 to 9 are rooms.
        if (position + 1 == getItemCount()) return TYPE_FOOTER;
        else return TYPE_ROOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ROOM) {
            View view = inflater.inflate(R.layout.base_rent_item, parent, false);
            holder = new RoomViewHolder(view);
            // One adapter instance listens for every room row, and onClick finds which room was
            // tapped from the tag set at bind time.
            view.setOnClickListener(this);
        } else {
            View view = inflater.inflate(R.layout.list_view_foot, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This is the same test getItemViewType uses, so the cast matches the holder created for
        // that type.
        if (position + 1 == getItemCount()) {
            FooterViewHolder footViewHolder = (FooterViewHolder) viewHolder;
            switch (loadState) {
                case STATE_LOADING:
                    footViewHolder.loadMoreText.setText(R.string.pull_to_refresh_refreshing_label);
                    footViewHolder.progressBar.setVisibility(View.VISIBLE);
                    break;
                case STATE_NO_MORE:
                    footViewHolder.loadMoreText.setText(R.string.no_more_data);
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    break;
            }

        } else {
            final RoomItem room = rooms.get(position);
            final RoomViewHolder holder = (RoomViewHolder) viewHolder;
            // The tag has to be reset on every bind, because a recycled row would otherwise report
            // the room it showed before.
            holder.itemView.setTag(rooms.get(position));
            holder.favoriteBox.setChecked(room.isCollected());
            holder.favoriteBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // collectRoom receives 2 when the room is already collected and 1 otherwise,
                    // together with sourceType. When the user is logged out, the tap has already
                    // toggled the box, so it is unchecked again before LoginActivity opens.
                    if (AppApplication.getInstance().isLoggedIn()) {
                        holder.favoriteHelper.collectRoom(room.getRoomId(), room.isCollected() ? 2 : 1, sourceType);
                    } else {
                        holder.favoriteBox.setChecked(false);
                        Intent login1 = new Intent(context, LoginActivity.class);
                        context.startActivity(login1);
                    }
                }
            });
            // The price is stored in hundredths: 12800 becomes 128.0 before noDecimalFormat
            // formats it. A null price shows a fixed placeholder text instead.
            holder.priceText.setText(room.getPrice() != null ? AppConstants.noDecimalFormat.format(room.getPrice().intValue() / 100d) : "暂无价格");
            holder.titleText.setText(room.getRoomName());
            holder.typeText.setText(room.getHouseType());
            holder.liveCountText.setText("可住" + room.getLiveCount() + "人");
            // The grade goes through shortDecimalFormat and gets a fixed suffix appended.
            holder.scoreText.setText(AppConstants.shortDecimalFormat.format(room.getGrade()) + "分");
            ImageLoader.getInstance().displayImage(room.getCoverPic(), holder.coverImage, AppApplication.getInstance().getPictureImageOptions());
        }
    }

    /**
     * Builds a vertical, full-width container on the first call and then adds the view to it. If
     * the add throws, the container is cleared and the add is retried, which leaves the header as
     * its only child. A null header only creates the container, with no refresh.
     */
    public void addHeaderView(View header) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(context);
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header != null) {
            try {
                footerLayout.addView(header);
            } catch (RuntimeException ex) {
                footerLayout.removeAllViews();
                footerLayout.addView(header);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnRoomClickListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    public interface OnRoomClickListener {
        public void onRoomClick(View view, RoomItem room);
    }

    public void setRooms(List<RoomItem> rooms) {
        this.rooms = rooms;
    }

    /**
     * Appends in place to the held list. If no list is held yet, the new rooms are dropped, so
     * setRooms has to come first.
     */
    public void addRooms(List<RoomItem> rooms) {
        if (this.rooms != null) {
            this.rooms.addAll(rooms);
        }
    }

    public List<RoomItem> getRooms() {
        return this.rooms;
    }

    /**
     * Empties the held list object itself, which also empties the list the caller passed to
     * setRooms.
     */
    public void clearRooms() {
        if (this.rooms != null) {
            this.rooms.clear();
        }
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {
        CustomCheckBox favoriteBox;
        ImageView coverImage;
        TextView priceText;
        TextView titleText;
        TextView typeText;
        TextView liveCountText;
        TextView scoreText;

        /**
         * Receives this row's favorite box at construction. There is one presenter per holder, and
         * it is reused for every room the holder shows.
         */
        RoomPresenter favoriteHelper;

        public RoomViewHolder(View itemView) {
            super(itemView);
            favoriteBox = (CustomCheckBox) itemView.findViewById(R.id.cb_favorite);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_excellent_room);
            priceText = (TextView) itemView.findViewById(R.id.tv_room_price);
            titleText = (TextView) itemView.findViewById(R.id.tv_room_title);
            typeText = (TextView) itemView.findViewById(R.id.tv_room_type);
            liveCountText = (TextView) itemView.findViewById(R.id.tv_live_count);
            scoreText = (TextView) itemView.findViewById(R.id.tv_room_score);
            favoriteHelper = new RoomPresenter(favoriteBox);
        }
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    /**
     * 加载更多的ViewHolder
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreText;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_load_more);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_load_more);
        }
    }

    /**
     * Holds the spinner and label of list_view_foot. onBindViewHolder sets both from loadState.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView loadMoreText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_load_more);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_load_more);
        }
    }

    /**
     * Returns 1 once addHeaderView has been called, even with a null view, and 0 otherwise.
     */
    public int getHeaderCount() {
        return footerLayout == null ? 0 : 1;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps on rows before a listener is set are ignored.
        if (listener != null) {
            listener.onRoomClick(v, (RoomItem) v.getTag());
        }
    }
}
