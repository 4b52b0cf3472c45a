package com.fast.licheng.cloud.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Membership terms to buy: row i is the term sent as number 3 - i. Type 1 is the regular
 * membership, 0 the advanced one; getMoney() is the price of the selected row.
 */
public class VipShopAdapter extends BaseAdapter {
    private static final String[] TERMS = {"12个月", "6个月", "3个月", "1个月"};
    private static final double[][] PRICES = {{360, 180, 90, 30}, {120, 60, 30, 10}};
    private int type;
    private int selected;

    public VipShopAdapter(int type) {
        this.type = type;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public double getMoney() {
        return PRICES[type][selected];
    }

    @Override
    public int getCount() {
        return TERMS.length;
    }

    @Override
    public Object getItem(int i) {
        return TERMS[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView tv = view == null ? new TextView(viewGroup.getContext()) : (TextView) view;
        tv.setPadding(30, 30, 30, 30);
        tv.setText(TERMS[i] + "  " + PRICES[type][i] + "元");
        tv.setTextColor(i == selected ? Color.parseColor("#f7a880") : Color.BLACK);
        return tv;
    }
}
