/*
 * Feeds a list of AdvertItem records to a list view, one inflated row per item, and loads each
 * item's picture URL into the row's image through the shared ImageLoader. The caller supplies the
 * list with setAdverts. Rows are recycled through a holder stored as the view tag, so view lookups
 * happen only when a row is first inflated.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.AdvertItem;
import com.taldevex.xbed.utils.AppApplication;

import java.util.List;

/**
 * 首页城市列表的适配器
 */
public class CityAdapter extends BaseAdapter {

	/**
	 * Held by reference from setAdverts; getCount treats null as an empty list.
	 */
	private List<AdvertItem> adverts;
	
	public AdvertItem getAdvert(int position) {
		return adverts.get(position);
	}
	
	public void setAdverts(List<AdvertItem> adverts) {
		this.adverts = adverts;
	}
	
	@Override
	public int getCount() {
		return adverts == null ? 0 : adverts.size();
	}

	@Override
	public Object getItem(int position) {
		return getAdvert(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its holder attached as the tag, while a recycled row reuses
		// that holder, so every row's tag must be a CityViewHolder.
		CityViewHolder holder = null;
		if(convertView == null) {
			holder = new CityViewHolder();
			convertView = View.inflate(parent.getContext(), 
					R.layout.home_city_list_item, null);
			holder.cityImage = (ImageView)convertView.findViewById(R.id.iv_city);
			holder.cityName = (TextView)convertView.findViewById(R.id.tv_city_name);
			holder.cityPinyin = (TextView)convertView.findViewById(R.id.tv_city_pinyin);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder)convertView.getTag();
		}
		
		// 设置首页广告
		AdvertItem advert = getAdvert(position);
		ImageLoader.getInstance().displayImage(advert.getPicPath(), 
			holder.cityImage, AppApplication.getInstance().getPictureImageOptions());
		
		return convertView;
	}

	private static class CityViewHolder {
		ImageView cityImage;
		TextView cityName;
		TextView cityPinyin;
	}

}
