/*
 * Shows a string array in a ListView using the platform's one-line list row, reusing rows the list
 * hands back. getCount, getItem and getView all index the same array, so the array given at
 * construction fixes what is shown.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Courier names, one a row.
 */
public class DeliveryListAdapter extends BaseAdapter {
    private Context context;
    private String[] names;

    public DeliveryListAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return names[i];
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, so an id names a slot rather than a particular name.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled row is offered; otherwise the old row is
        // relabelled.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) view).setText(names[i]);
        return view;
    }
}
