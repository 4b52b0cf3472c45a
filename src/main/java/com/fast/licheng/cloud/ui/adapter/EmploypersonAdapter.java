/*
 * Binds a list of ResumeListResponse entries into the platform's two-line list rows, with
 * getPositionName on the first line and getRefreshTime on the second. The list is kept by
 * reference, and this class never calls notifyDataSetChanged. Changes made to the list elsewhere
 * appear only after the owner of the list triggers a refresh.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.http.bean.ResumeListResponse;

import java.util.List;

/**
 * Applications to a post: position and time of each.
 */
public class EmploypersonAdapter extends BaseAdapter {
    private Context context;
    private List<ResumeListResponse> list;

    public EmploypersonAdapter(Context context, List<ResumeListResponse> list) {
        this.context = context;
        this.list = list;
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
        // Ids are positions, not values taken from the entries.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows keep their two text views, and both texts are overwritten below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(list.get(i).getPositionName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(list.get(i).getRefreshTime());
        return view;
    }
}
