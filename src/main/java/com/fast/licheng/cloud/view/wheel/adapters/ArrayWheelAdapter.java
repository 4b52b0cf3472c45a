package com.fast.licheng.cloud.view.wheel.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of a WheelView from an array.
 */
public class ArrayWheelAdapter<T> extends ArrayAdapter<T> {
    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }
}
