package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of the received share red packets; its screen hands it no list, so it shows none.
 */
public class ShareRedPaHistoryRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public ShareRedPaHistoryRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
