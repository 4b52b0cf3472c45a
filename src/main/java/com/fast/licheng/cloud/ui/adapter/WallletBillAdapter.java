/*
 * Lists bill entries in a ListView, each as a single TextView built in code.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.http.bean.BillBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the wallet bill: time, name and amount of each trade.
 */
public class WallletBillAdapter extends BaseAdapter {
    private Context context;
    private List<BillBean> list = new ArrayList<>();

    public WallletBillAdapter(Context context) {
        this.context = context;
    }

    public void loadata(List<BillBean> list) {
        // The list is copied, so the caller's later changes show only after loadata runs again.
        this.list = new ArrayList<>(list);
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is, and its padding and colour are set again on each bind;
        // the padding values are in pixels.
        TextView tv = view == null ? new TextView(context) : (TextView) view;
        BillBean bean = list.get(i);
        tv.setPadding(30, 20, 30, 20);
        tv.setTextColor(Color.BLACK);
        // A null name becomes empty, so the row keeps both separators: the time, four spaces, then
        // the amount followed by 元.
        tv.setText(bean.getTime() + "  " + (bean.getName() == null ? "" : bean.getName()) + "  " + bean.getTradeMoney() + "元");
        return tv;
    }
}
