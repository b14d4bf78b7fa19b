/*
 * Binds room items to rows of a room list. Each row shows a cover photo, an optional medal icon, a
 * price with its unit, a title, a description line with an optional average score, and a favorite
 * checkbox. Rows are recycled through a holder in the view tag, and each holder owns one
 * RoomPresenter tied to its checkbox, which sends collect requests for whatever item the row
 * currently shows. Items are set or appended through setRooms and addRooms and held by reference,
 * and getRooms returns that same list.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.StringUtil;

import java.util.List;
import java.util.Locale;

/**
 * 优选房间列表
 */
public class RoomListAdapter2 extends BaseAdapter {

    private Context context;
    private List<RoomItem> rooms;

    public RoomListAdapter2(Context context) {
        this.context = context;
    }

    public RoomItem getRoom(int position) {
        return rooms.get(position);
    }

    public List<RoomItem> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomItem> rooms) {
        this.rooms = rooms;
    }

    /**
     * Appends to the current list when one exists; otherwise the given list itself becomes the
     * adapter's list.
     */
    public void addRooms(List<RoomItem> items) {
        if (rooms != null) {
            rooms.addAll(items);
        } else {
            rooms = items;
        }
    }

    @Override
    public int getCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return getRoom(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        RoomListHolder holder = null;
        if (convertView == null) {
            holder = new RoomListHolder();
            convertView = View.inflate(parent.getContext(), R.layout.wellchosen_room_list_item, null);
            holder.favoriteBox = (CustomCheckBox) convertView.findViewById(R.id.cb_favorite);
            holder.roomImage = (ImageView) convertView.findViewById(R.id.iv_room);
            holder.medalImage = (ImageView) convertView.findViewById(R.id.img_medal);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tag_ll);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
            holder.roomTitle = (TextView) convertView.findViewById(R.id.tv_room_title);
            holder.roomDesc = (TextView) convertView.findViewById(R.id.tv_room_desc);
            // The presenter is created once per inflated row and bound to that row's checkbox, so
            // it stays with the row through recycling.
            holder.collectHandler = new RoomPresenter(holder.favoriteBox);

            convertView.setTag(holder);
        } else {
            holder = (RoomListHolder) convertView.getTag();
        }

        final RoomItem item = getRoom(position);

        // The monthly price is used when it is non-null and non-zero, then the nightly price.
        // Prices are divided by 100 before formatting, so a monthPrice of 12800 yields 128.0 and
        // the unit "起/月". With neither price, the text shows "暂无价格" and the unit is cleared.
        if (item.getMonthPrice() != null && item.getMonthPrice() != 0) {
            holder.priceText.setText(AppConstants.twoDecimalFormat.format(item.getMonthPrice() / 100.0));
            holder.typeText.setText("起/月");
        }
        else if (item.getPrice() != null && item.getPrice() != 0) {
            holder.priceText.setText(AppConstants.twoDecimalFormat.format(item.getPrice() / 100.0));
            holder.typeText.setText("起/晚");
        }
        else {
            holder.priceText.setText("暂无价格");
            holder.typeText.setText("");
        }
        holder.roomTitle.setText(item.getRoomName());
        // The checkbox state comes from the item's collected flag on each bind, so a recycled row
        // does not keep the previous item's check.
        holder.favoriteBox.setChecked(item.isCollected());

        // Only the first icon URL is shown as the medal; a null or empty array hides it.
        if (item.getIconArray() != null && item.getIconArray().size() > 0) {
            holder.medalImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(item.getIconArray().get(0), holder.medalImage, AppApplication.getInstance().getDefaultImageOptions());
        }
        else {
            holder.medalImage.setVisibility(View.GONE);
        }

        // When all three grades are present, the description is built from two colored parts: the
        // room info in the summary color, and the average grade in orange, formatted to one digit
        // with "分" appended. Otherwise it is plain text without a score.
        if (item.getCleanGrade() != null && item.getRoomGrade() != null && item.getSecurityGrade() != null) {
            // The branches choose which names to show. Both names appear when both are non-null.
            // Only the house type appears when the room type name is null or empty, only the room
            // type name appears when the house type is null or empty, and neither appears
            // otherwise. For example, room type "A", house type "B" and liveCount 2 give "A B |
            // 可住2人 | ".
            if (item.getHouseType() != null && item.getRoomTypeName() != null) {
                holder.roomDesc.setText(StringUtil.buildColoredHtml(parent.getContext(),
                        new int[]{R.color.textColor_summary, R.color.orange},
                        new String[]{String.format(Locale.US, "%s | 可住%d人 | ",
                                item.getRoomTypeName() + " " + item.getHouseType(), item.getLiveCount()),
                                ClickUtils.formatGrade((item.getCleanGrade().doubleValue() + item.getRoomGrade().doubleValue() + item.getSecurityGrade().doubleValue()) / 3.0, 1) + "分"}));
            }
            else if (item.getHouseType() != null && TextUtils.isEmpty(item.getRoomTypeName())) {
                holder.roomDesc.setText(StringUtil.buildColoredHtml(parent.getContext(),
                        new int[]{R.color.textColor_summary, R.color.orange},
                        new String[]{String.format(Locale.US, "%s | 可住%d人 | ", item.getHouseType(), item.getLiveCount()),
                                ClickUtils.formatGrade((item.getCleanGrade().doubleValue() + item.getRoomGrade().doubleValue() + item.getSecurityGrade().doubleValue()) / 3.0, 1) + "分"}));
            }
            else if (item.getRoomTypeName() != null && TextUtils.isEmpty(item.getHouseType())) {
                holder.roomDesc.setText(StringUtil.buildColoredHtml(parent.getContext(),
                        new int[]{R.color.textColor_summary, R.color.orange},
                        new String[]{String.format(Locale.US, "%s | 可住%d人 | ", item.getRoomTypeName(), item.getLiveCount()),
                                ClickUtils.formatGrade((item.getCleanGrade().doubleValue() + item.getRoomGrade().doubleValue() + item.getSecurityGrade().doubleValue()) / 3.0, 1) + "分"}));
            }
            else {
                holder.roomDesc.setText(StringUtil.buildColoredHtml(parent.getContext(),
                        new int[]{R.color.textColor_summary, R.color.orange},
                        new String[]{String.format(Locale.US, "可住%d人 | ", item.getLiveCount()),
                                ClickUtils.formatGrade((item.getCleanGrade().doubleValue() + item.getRoomGrade().doubleValue() + item.getSecurityGrade().doubleValue()) / 3.0, 1) + "分"}));
            }
        }
        else {
            // These are the same four name cases as above, without the score and without the
            // trailing separator.
            if (item.getHouseType() != null && item.getRoomTypeName() != null) {
                holder.roomDesc.setText(String.format(Locale.US, "%s | 可住%d人",
                        item.getRoomTypeName() + " " + item.getHouseType(), item.getLiveCount()));
            }
            else if (item.getHouseType() != null && TextUtils.isEmpty(item.getRoomTypeName())) {
                holder.roomDesc.setText(String.format(Locale.US, "%s | 可住%d人", item.getHouseType(), item.getLiveCount()));
            }
            else if (item.getRoomTypeName() != null && TextUtils.isEmpty(item.getHouseType())) {
                holder.roomDesc.setText(String.format(Locale.US, "%s | 可住%d人", item.getRoomTypeName(), item.getLiveCount()));
            }
            else {
                holder.roomDesc.setText(String.format(Locale.US, "可住%d人", item.getLiveCount()));
            }
        }

        // A final copy of the holder lets the click listener reach this row's presenter and
        // checkbox.
        final RoomListHolder clickHolder = holder;
        holder.favoriteBox.setTag(item);
        holder.favoriteBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // For a logged-in user, this calls collectRoom with the room id, action code 2 if
                // the item is already collected or 1 if not, and the rent type. Otherwise the box
                // is unchecked and the login screen is opened.
                if (AppApplication.getInstance().isLogin()) {
                    clickHolder.collectHandler.collectRoom(item.getRoomId(), item.isCollected() ? 2 : 1, item.getRentType());
                } else {
                    clickHolder.favoriteBox.setChecked(false);
                    parent.getContext().startActivity(new Intent(parent.getContext(), LoginActivity.class));
                }
            }
        });

        // Glide shows pic_xbed both while the cover loads and when it fails to load.
        Glide.with(this.context).load(item.getCoverPic()).placeholder(R.drawable.pic_xbed).error(R.drawable.pic_xbed).into(holder.roomImage);

        return convertView;
    }

    private static class RoomListHolder {
        ImageView roomImage;
        ImageView medalImage;
        LinearLayout tagLayout;
        TextView priceText;
        TextView typeText;
        CustomCheckBox favoriteBox;
        TextView roomTitle;
        TextView roomDesc;

        RoomPresenter collectHandler;
    }

}
