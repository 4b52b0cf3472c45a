/*
 * Feeds a grid or list from two parallel arrays, where entry i shows names[i] with icons[i] drawn
 * above it.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

/**
 * The quick actions of a room: icon above name, in the order given.
 */
public class RoomQuckAdapter extends BaseAdapter {
    Context context;
    int[] icons;
    String[] names;

    public RoomQuckAdapter(Context context, int[] icons, String[] names) {
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The count follows names, so icons needs at least as many entries.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and the cast needs the root of item_textview_simple to
        // be a TextView.
        TextView tv = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false));
        tv.setText(names[position]);
        // Only the top slot gets the drawable resource, and the zeros leave the other three sides
        // empty.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
        return tv;
    }
}
