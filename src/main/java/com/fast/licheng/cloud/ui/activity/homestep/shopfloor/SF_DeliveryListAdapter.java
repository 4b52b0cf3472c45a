/*
 * Backs a ListView of express companies with one text row per entry and reuses recycled rows.
 */
package com.fast.licheng.cloud.ui.activity.homestep.shopfloor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

import java.util.List;

/**
 * Express companies, each entry "name,code"; a row shows the name.
 */
public class SF_DeliveryListAdapter extends BaseAdapter {
    Context context;
    List<String> list;

    public SF_DeliveryListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
        // Reuses the recycled row when there is one; the root of the row layout must be a TextView
        // for this cast.
        TextView tv = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false));
        // Takes the text before the first comma: "Express A,EA" shows "Express A", and an entry
        // with no comma shows whole.
        tv.setText(list.get(position).split(",")[0]);
        return tv;
    }
}
