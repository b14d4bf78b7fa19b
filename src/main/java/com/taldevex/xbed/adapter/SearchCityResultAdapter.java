/*
 * Lists city search results followed by one footer row and reports taps on result rows through the
 * inherited listener. Each result row shows the city and province. A city whose hasRoom is not 1
 * gets an extra notice and a disabled row. An empty or null result list gives no rows at all, not
 * even the footer.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.CityName;

/** 搜索城市adapter
 */
public class SearchCityResultAdapter extends BaseRecyclerAdapter<CityName> implements View.OnClickListener {
    /**
     * Only this adapter reads these two types; they differ from SearchCityListAapter's constants.
     */
    private final int VIEW_TYPE_CITY = 0;
    private final int VIEW_TYPE_FOOTER = 1;

    public SearchCityResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // For example, 4 results give 5 rows, with the footer at position 4.
        return items != null && items.size() > 0 ? items.size()+1 : 0 ;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this only for positions below getItemCount, which is 0 when items is
        // null, so items is non-null here.
        return position < items.size() ? VIEW_TYPE_CITY : VIEW_TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if(viewType == VIEW_TYPE_CITY) {
            View view = inflater.inflate(R.layout.city_list_item, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.text_list_item, parent, false);
            // The footer gets no click listener and no tag, so onClick never sees it.
            viewHolder = new ViewHolderFooter(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if(getItemViewType(position) == VIEW_TYPE_CITY) {
            ViewHolder holder = (ViewHolder) viewHolder;

            CityName city = getItem(position);
            // onClick reports this position to the listener.
            holder.itemView.setTag(position);
            holder.mTvCity.setText(city.getHasRoom() == 1 ? city.getName()+"，"+city.getProvince()
                    : city.getName()+"，"+city.getProvince()+"（城市开拓中，敬请期待）");

            // A disabled row does not deliver taps, so cities whose hasRoom is not 1 cannot be
            // picked.
            holder.itemView.setEnabled(city.getHasRoom()== 1);
        } else {
            ViewHolderFooter holder = (ViewHolderFooter) viewHolder;
            // Fixed text, set again on every bind.
            holder.mTvContent.setText("沒有更多了");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city)
        TextView mTvCity;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    static class ViewHolderFooter extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView mTvContent;
        ViewHolderFooter(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            // The tag is always an int position, because only result rows carry this adapter as
            // click listener.
            listener.onItemClick(v, (int) v.getTag());
        }
    }
}
