/*
 * RecyclerView adapter that shows each news item as a padded black TextView with its title. It
 * reads the list it was given on every bind and count, so the owner changes that list and then
 * notifies the adapter.
 */
package com.fast.licheng.cloud.ui.activity.setting.information;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.http.bean.DayNewsBean;

import java.util.List;

/**
 * Rows of the news list: one title each, over the fragment's own list.
 */
public class NewsManageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DayNewsBean.DayNews> list;
    private Activity activity;

    public NewsManageListAdapter(List<DayNewsBean.DayNews> list, Activity activity) {
        // The list is kept by reference, not copied, so additions by the caller appear after a
        // notify call.
        this.list = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is built in code with no layout file. The empty anonymous subclass is needed
        // because ViewHolder is abstract.
        TextView tv = new TextView(activity);
        tv.setPadding(30, 30, 30, 30);
        tv.setTextColor(Color.BLACK);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
