/*
 * Lists one of three tag lists from the fragment arguments, and taps on a row return the chosen
 * tag to the caller. searchAreaType selects the area, business circle or building list. The row
 * whose code equals positionTag's code is shown checked. Tapping a row returns that tag as the
 * activity result and finishes the activity. The root view is inflated once in onCreate, and the
 * adapter is attached in onViewCreated. The VdsAgent calls forward lifecycle and check events to
 * the GrowingIO analytics SDK.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.Tag;

import java.util.List;

@Instrumented
public class SelectLocationFragment extends ListFragment {

  // 选择的地区类型 区域/位置/商圈
  private int searchAreaType = 0;
  /**
   * Inflated once in onCreate without a parent and returned from onCreateView.
   */
  private View rootView;
  private List<Tag> areaList;
  private List<Tag> buildingList;
  private List<Tag> businessCircleList;

  /**
   * Also overwritten when the user checks a row, just before the result is returned.
   */
  private Tag positionTag;// 智能搜索返回的位置tag

  private void loadArguments() {
    if (getArguments() != null) {
      // A missing type defaults to 0, the area list.
      searchAreaType = getArguments().getInt("extra_search_area_type", 0);
      areaList = (List<Tag>) getArguments().getSerializable("extra_area_list");
      buildingList = (List<Tag>) getArguments().getSerializable("extra_building_list");
      businessCircleList = (List<Tag>) getArguments().getSerializable("extra_business_circle");

      // 智能搜索返回的位置tag
      positionTag = (Tag) getArguments().getSerializable("extra_position_tag");
    }
  }

  private void setupAdapter() {
    setListAdapter(new LocationAdapter());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is inflated before the arguments are read, and the arguments do not affect it.
    rootView = View.inflate(getActivity(), R.layout.fragment_area, null);
    loadArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return rootView;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    VdsAgent.onFragmentHiddenChanged(this, hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    VdsAgent.onFragmentPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    VdsAgent.onFragmentResume(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupAdapter();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
  }

  private class LocationAdapter extends BaseAdapter {

    /**
     * Returns null for a type outside 0–2. A null list is never indexed here, because getCount
     * reports 0 rows for it and getView is not called.
     */
    public Tag getTagAt(int i) {
      Tag tag = null;
      switch (searchAreaType) {
        case 0:// 区域
          tag = areaList.get(i);
          break;
        case 1:// 商圈
          tag = businessCircleList.get(i);
          break;
        case 2:// 位置
          tag = buildingList.get(i);
          break;
      }
      return tag;
    }

    @Override
    public int getCount() {
      //加判断防止空指针
      int count = 0;
      // An unknown type or a null list gives 0 rows, so the list shows empty instead of crashing.
      switch (searchAreaType) {
        case 0:// 区域
          if (areaList != null)
            count = areaList.size();
          break;
        case 1:// 商圈
          if (businessCircleList != null)
            count = businessCircleList.size();
          break;
        case 2:// 位置
          if (buildingList != null)
            count = buildingList.size();
          break;
      }
      return count;
    }

    @Override
    public Object getItem(int position) {
      return getTagAt(position);
    }

    @Override
    public long getItemId(int position) {
      // The position doubles as the id, so ids are stable only while the chosen list is unchanged.
      return position;
    }

    @Override
    public View getView(int i, View workingView, ViewGroup parent) {
      ViewHolder holder;
      // A recycled row reuses the RadioButton cached in its holder, which avoids a findViewById on
      // every bind.
      if (null == workingView) {
        holder = new ViewHolder();
        workingView = View.inflate(parent.getContext(),
            R.layout.area_list_item, null);
        holder.nameButton = (RadioButton) workingView
            .findViewById(R.id.btn_area_name);
        workingView.setTag(holder);
      } else {
        holder = (ViewHolder) workingView.getTag();
      }

      final Tag tag = getTagAt(i);
      holder.nameButton.setText(tag.getCname());
      // The old listener is detached before setChecked, so restoring a recycled row's state cannot
      // fire a stale listener, which would finish the activity.
      holder.nameButton.setOnCheckedChangeListener(null);

      // A row is checked only when both codes are non-null and equal. For example, a positionTag
      // code of "A1" checks only the row whose code is "A1".
      if (positionTag != null && positionTag.getCode() != null && tag.getCode() != null) {
        holder.nameButton.setChecked(tag.getCode().equals(positionTag.getCode()));
      } else {// 防止显示之前选中的
        holder.nameButton.setChecked(false);
      }
      holder.nameButton
          .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
              VdsAgent.onCheckedChanged(this, buttonView, isChecked);
              // Because setChecked runs only while the listener is detached, this handler runs
              // only for user taps.
              positionTag = tag;
              notifyDataSetChanged();
              Intent intent = new Intent();
              intent.putExtra("extra_position_tag", tag);
              // The result uses the same extra key that the argument was read from, so the caller
              // can pass it back in next time.
              getActivity().setResult(Activity.RESULT_OK, intent);
              getActivity().finish();
            }
          });
      return workingView;
    }

    private class ViewHolder {
      RadioButton nameButton;
    }
  }

}
