/*
 * Supplies room cover pictures to a FancyCoverFlow as an endless carousel. getCount reports
 * Integer.MAX_VALUE whenever rooms exist, and getRoomAt folds any position back into the list with
 * a modulo. Each item view is recycled through a holder stored as its tag, gets its image from the
 * room's cover URL, and is sized from the screen width.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.NearRoomInfo;
import com.taldevex.xbed.component.fancycoverflow.FancyCoverFlow;
import com.taldevex.xbed.component.fancycoverflow.FancyCoverFlowAdapter;
import com.taldevex.xbed.utils.AppApplication;

import java.util.List;

public class CoverFlowAdapter extends FancyCoverFlowAdapter {

	private int[] coverImageIds = {R.drawable.pic_index_ad_01, 
			R.drawable.pic_index_ad_02,
			R.drawable.pic_index_ad_03, 
			R.drawable.pic_index_ad_04,
			R.drawable.pic_id_example};
	
	private List<NearRoomInfo> rooms;
	
	@Override
	public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
		CoverViewHolder holder = null;
		if(convertView != null) {
			holder = (CoverViewHolder)convertView.getTag();
		} else {
			holder = new CoverViewHolder();
			convertView = View.inflate(parent.getContext(), R.layout.view_conver_flow, null);
			holder.coverImage = (ImageView)convertView.findViewById(R.id.iv_cover);
			convertView.setTag(holder);
		}
		
		NearRoomInfo room = getRoomAt(position);
		ImageLoader.getInstance().displayImage(room.getCoverPic(), holder.coverImage,
				AppApplication.getInstance().getPictureImageOptions());
		
		// 图片宽高的调整
		int width = (int)(AppApplication.getInstance().getScreenWidth() * 0.744f);
		// Width is 74.4% of the screen width and height is two thirds of that, giving a 3:2 frame.
		// A 1080-pixel screen gives a width of 803 (803.52 truncated) and a height of 535 (1606 /
		// 3, rounded down by integer division).
		int height = width * 2 / 3;
		
		FancyCoverFlow.LayoutParams params = new FancyCoverFlow.LayoutParams(width, height);
		convertView.setLayoutParams(params);
		return convertView;
	}

	public NearRoomInfo getRoomAt(int position) {
		// The modulo maps the huge virtual position onto the list: with 5 rooms, position 12 gives
		// index 2. An empty list would throw ArithmeticException here, which is why getCount
		// reports 0 for an empty or null list.
		int index = position % rooms.size();
		return rooms.get(index);
	}
	
	public void setRooms(List<NearRoomInfo> rooms) {
		this.rooms = rooms;
	}
	
	@Override
	public int getCount() {
		return rooms == null || rooms.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return getRoomAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class CoverViewHolder {
		ImageView coverImage;
	}

}
