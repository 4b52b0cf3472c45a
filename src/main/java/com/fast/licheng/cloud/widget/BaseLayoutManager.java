/*
 * A LinearLayoutManager with only the context constructor, which gives a vertical list.
 */
package com.fast.licheng.cloud.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class BaseLayoutManager extends LinearLayoutManager {
    public BaseLayoutManager(Context context) {
        super(context);
    }
}
