/*
 * Binds each tag in a list to a text chip whose background depends on the tag's isclick flag, and
 * reports taps to a ClickListener. The selection is never changed here; a tap only reports its
 * position.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.BlogTagListBean;

import java.util.List;

/**
 * The strip of the user's interest tags; the host marks a tapped tag as chosen.
 */
public class ShowSortRecyclerAdapter extends RecyclerView.Adapter<ShowSortRecyclerAdapter.SortHolder> {
    private Context context;
    /**
     * Held by reference, so changes to the list need a notify call before they appear.
     */
    private List<BlogTagListBean.BlogTagBean> list;
    private ClickListener listener;

    public interface ClickListener {
        void onItemClick(View v, int pos);
    }

    public ShowSortRecyclerAdapter(Context context, List<BlogTagListBean.BlogTagBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemListener(ClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SortHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortHolder(LayoutInflater.from(context).inflate(R.layout.item_show_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SortHolder holder, int position) {
        BlogTagListBean.BlogTagBean tag = list.get(position);
        holder.itemtag_text.setText(tag.getTagName());
        // When isclick is true the chip uses homeshow_tab_selector; when false it uses
        // homeshow_tab_selector_click.
        holder.itemtag_text.setBackgroundResource(tag.isIsclick() ? R.drawable.homeshow_tab_selector : R.drawable.homeshow_tab_selector_click);
        // getAdapterPosition is read at tap time, so the reported index matches the list even
        // after changes; setItemListener must be called before any tap.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class SortHolder extends RecyclerView.ViewHolder {
        TextView itemtag_text;

        SortHolder(View itemView) {
            super(itemView);
            itemtag_text = itemView.findViewById(R.id.itemtag_text);
        }
    }
}
