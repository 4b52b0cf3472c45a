/*
 * A list adapter that always reports zero items, so the list never asks for a row and getView just
 * hands back the view it is given.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Collected goods; the screen loads none, so the list stays empty.
 */
public class CollectAdapter extends BaseAdapter {
    private Context context;

    public CollectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return view;
    }
}
