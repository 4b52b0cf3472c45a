/*
 * Lists EMGroup chat groups by name in the platform's one-line row. loadData either replaces or
 * extends the held list, then notifies the view. For example, loading 20 groups with clear true
 * and then 20 with clear false leaves 40 rows.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat groups by name; loadData with clear true replaces the rows, otherwise appends them.
 */
public class GroupListAdpter extends BaseAdapter {
    private Context context;
    /**
     * Owned list: entries from loadData are copied in, and the caller's list itself is never held.
     */
    private List<EMGroup> list = new ArrayList<>();

    public GroupListAdpter(Context context) {
        this.context = context;
    }

    public void loadData(List<EMGroup> groups, boolean clear) {
        if (clear) {
            list.clear();
        }
        // Appending does not check for duplicates, so a group loaded twice shows twice.
        list.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) view).setText(list.get(i).getGroupName());
        return view;
    }
}
