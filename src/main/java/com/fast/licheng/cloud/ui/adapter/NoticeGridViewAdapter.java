/*
 * Builds grid cells in code as centered TextViews, each with its image drawn above the text. names
 * and images are parallel arrays read by the same index. names sets the count, so images needs at
 * least as many entries.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Notice types of the publish grid: each cell an image over its name.
 */
public class NoticeGridViewAdapter extends BaseAdapter {
    private String[] names;
    private int[] images;
    private Context context;

    public NoticeGridViewAdapter(String[] names, int[] images, Context context) {
        this.names = names;
        this.images = images;
        this.context = context;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Any recycled view is cast to TextView; the cast holds because this adapter only creates
        // TextViews.
        TextView cell = view == null ? new TextView(context) : (TextView) view;
        cell.setGravity(Gravity.CENTER);
        // Padding values are in pixels, not dp.
        cell.setPadding(0, 16, 0, 16);
        cell.setText(names[i]);
        // The drawable resource id goes on top only; 0 means no drawable on the left, right and
        // bottom.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, images[i], 0, 0);
        return cell;
    }
}
