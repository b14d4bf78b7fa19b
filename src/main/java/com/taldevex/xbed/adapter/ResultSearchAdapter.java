/*
 * Shows search results as a sectioned list. Each SearchListInfo is a group whose title becomes a
 * header row, followed by one child row per SearchListContent in its data list. SectionedAdapter
 * maps positions to headers and children through getChildCount, getGroupItem and getChildItem,
 * which are defined here. The holder and layout are chosen by TYPE_HEADER or TYPE_ITEM. Child rows
 * show a name picked by data type, with the keyword highlighted, and only child rows are
 * clickable. setKeyword must be called before rows are bound.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.SearchListContent;
import com.taldevex.xbed.bean.SearchListInfo;

public class ResultSearchAdapter extends SectionedAdapter<SearchListInfo> implements View.OnClickListener {
    private String keyword;

    /**
     * Fills the inherited context and inflater fields, which onCreateViewHolder and the highlight
     * colour depend on.
     */
    public ResultSearchAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected int getChildCount(SearchListInfo list) {
        return list.getDatalist().size();
    }

    /**
     * Declared in this class. It stays null until setListener is called, and onClick checks for
     * that.
     */
    protected OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        final View view;
        if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.text_line_list__title_item, parent, false);
            holder = new ViewHolderGroup(view);
        } else if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.text_line_list_item, parent, false);
            holder = new ViewHolderChild(view);
            // Only child rows get the click listener; header rows never report taps.
            view.setOnClickListener(this);
        } else {
            return null;
        }
        return holder;
    }

    @Override
    protected SearchListContent getChildItem(SearchListInfo searchListInfo, int i) {
        return searchListInfo.getDatalist().get(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            ViewHolderGroup viewHolderGroup = (ViewHolderGroup) holder;
            // For a header position, getItemAt yields the group title from getGroupItem, which is
            // why it is cast to CharSequence.
            viewHolderGroup.mTvTitle.setText((CharSequence) getItemAt(position));
        } else if (getItemViewType(position) == TYPE_ITEM) {
            ViewHolderChild viewHolderChild = (ViewHolderChild) holder;
            int dataType = ((SearchListContent) getItemAt(position)).getDataType();
            String highContent = "";
            // Types 11 and 12 show the cname and type 14 the chain name; any other type leaves the
            // text empty.
            if (dataType == 11 || dataType == 12) {
                highContent = ((SearchListContent) getItemAt(position)).getCname();
            } else if (dataType == 14) {
                highContent = ((SearchListContent) getItemAt(position)).getChainName();
            }

            // 高亮显示匹配的关键字
            if (highContent.contains(keyword)) {
                // Only the first occurrence is coloured. For "Beijing West" and keyword "West",
                // indexOf gives 8, so characters 8 up to 12 take the primary colour.
                int start = highContent.indexOf(keyword);
                String newStr = highContent;
                final SpannableString highLightStr = new SpannableString(newStr);
                highLightStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_primary)), start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolderChild.mTvContent.setText(highLightStr);
            } else {
                viewHolderChild.mTvContent.setText(highContent);
            }
            // Only child rows are tagged, matching the fact that only they carry the click
            // listener.
            viewHolderChild.itemView.setTag(position);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected Object getGroupItem(int position) {
        // Group items are the section titles that header rows display.
        return getTitle2(position);
    }

    protected String getTitle2(int position) {
        return items.get(position).getTitle();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    static class ViewHolderGroup extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        ViewHolderGroup(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderChild extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView mTvContent;

        ViewHolderChild(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
