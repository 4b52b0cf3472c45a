/*
 * Binds a list of pour-out records to list rows, one row per record, showing the name, the money
 * with a ¥ prefix, and the time. The adapter keeps the list it was given and reads it on every
 * call. Count and rows therefore follow whatever that list holds when the ListView asks, and a
 * row's position also serves as its item id.
 */
package com.fast.licheng.cloud.ui.activity.newotherhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.PourRecordList;

import java.util.List;

/**
 * Rows of the pour-out records: who, how much, when.
 */
public class PourOutRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read by getCount, getItem and getView, so it must not be null once the adapter is attached.
     */
    private List<PourRecordList> list;

    public PourOutRecordAdapter(Context context, List<PourRecordList> list) {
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
        // A recycled row is reused, and a new one is inflated only when none is offered. Passing
        // false for attaching lets the ListView add the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pour_record, parent, false);
        }
        // All three texts are set on every call, because a recycled row still shows the record it
        // last displayed.
        PourRecordList record = list.get(position);
        ((TextView) convertView.findViewById(R.id.pour_name)).setText(record.getName());
        ((TextView) convertView.findViewById(R.id.pour_money)).setText("¥" + record.getMoney());
        ((TextView) convertView.findViewById(R.id.pour_time)).setText(record.getTime());
        return convertView;
    }
}
