/*
 * Shows PoiInfo results from a Baidu map search as rows of name and address, with one row marked
 * as chosen. index holds the chosen position: loadData resets it to the first row, setIndex moves
 * it, and both then redraw. Rows that are not chosen make the check view invisible rather than
 * gone, so every row keeps the same layout.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.fast.licheng.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Places near a point: name and address, the chosen row marked.
 */
public class LocationGetAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> list = new ArrayList<>();
    /**
     * Position of the marked row. It starts at 0, so the first result is marked by default.
     */
    private int index;

    public LocationGetAdapter(Context context) {
        this.context = context;
    }

    public void loadData(List<PoiInfo> data) {
        // Holds the caller's list itself rather than a copy; a null list fails in getCount.
        list = data;
        index = 0;
        notifyDataSetChanged();
    }

    /**
     * The index is not checked against the size, so a value outside the list marks no row.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location_get, parent, false);
        }
        PoiInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.location_item_name)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.location_item_address)).setText(info.address);
        convertView.findViewById(R.id.location_item_check).setVisibility(position == index ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
