/*
 * Shows a list of activities in a RecyclerView and keeps track of the selected activity id.
 * onActivityCreated reads the id and list from the fragment arguments and then builds the adapter,
 * so it relies on the views bound in onCreateView. Selecting a row stores the new id and clears
 * the card code on the host SelectCouponActivity. The host can read the id, or set it and redraw
 * the list.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.SelectActivityAdapter;
import com.taldevex.xbed.bean.ActivityItem;
import com.taldevex.xbed.component.FailedAndNoDataView;

import java.util.List;

public class ActivityFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.view_loading)
    FailedAndNoDataView mViewLoading;
    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView, which clears the bound
     * view fields.
     */
    Unbinder unbinder;

    private int activityId;
    private LinearLayoutManager layoutManager;
    private SelectActivityAdapter adapter;
    private Context context;
    private List<ActivityItem> activities;

    private void readArguments() {
        if (getArguments() != null) {
            activityId = getArguments().getInt("extra_activity_id", 0);
            // The list is cast unchecked from the arguments; a missing entry leaves it null, which
            // setupViews shows as the empty message.
            activities = (List<ActivityItem>) getArguments().getSerializable("extra_activity_list");
        }
    }

    private void setupViews() {
        // A null or empty list keeps the status view visible with a no-activities message;
        // otherwise it is hidden. Either way the list is still given to the adapter.
        if (activities == null || activities.isEmpty()) {
            mViewLoading.setContentText("没有可使用的活动");
        } else
            mViewLoading.setVisibility(View.GONE);
        adapter = new SelectActivityAdapter(context);
        adapter.setSelectedActivityId(activityId);
            adapter.setOnItemClickListener(new SelectActivityAdapter.OnActivitySelectedListener() {
                @Override
                public void onItemSelected(View view, int activityId, String activityCode) {
                    /** 通过获取父Activity来传值
                     */
                    SelectCouponActivity selectCouponActivity= (SelectCouponActivity) getActivity();
                    // Only the fragment's field is updated here, so getActivityId reports the new
                    // choice.
                    ActivityFragment.this.activityId=activityId;
                    Log.v("活动3",activityId+"/");
                    selectCouponActivity.setCardCode("");
                }
            });

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(layoutManager);
        adapter.setItems(activities);
        mList.setAdapter(adapter);
    }
    public int getActivityId(){
        return activityId;
    }

    /**
     * Needs setupViews to have run first, since the adapter is created there.
     */
    public void setActivityId(int id){
        activityId=id;
        adapter.setSelectedActivityId(activityId);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        setupViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that setupViews can build the adapter and the layout manager.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
