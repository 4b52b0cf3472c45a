/*
 * Shows a list of strings in a RecyclerView, one protype_item text per entry, and hands the tapped
 * entry's position to the OnitemClick given at construction. The list is kept by reference, so the
 * caller owns it and must notify the adapter after changing it.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;

import java.util.List;

/**
 * Grid of house-number area names; a tap reports the position.
 */
public class ProTypeRecycleAdapter extends RecyclerView.Adapter<ProTypeRecycleAdapter.ProTypeHolder> {
    List<String> list;
    Context context;
    OnitemClick onitemClick;

    /**
     * Receives the position bound to the tapped row; the caller maps it back into its own list.
     */
    public interface OnitemClick {
        void itemClicked(int position);
    }

    public ProTypeRecycleAdapter(List<String> list, Context context, OnitemClick onitemClick) {
        this.list = list;
        this.context = context;
        this.onitemClick = onitemClick;
    }

    @Override
    public ProTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProTypeHolder(LayoutInflater.from(context).inflate(R.layout.protype_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProTypeHolder holder, final int position) {
        holder.textView.setText(list.get(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final parameter captures the position from bind time, and it changes only
                // when the row is bound again.
                onitemClick.itemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ProTypeHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ProTypeHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.protype_item_tv);
        }
    }
}
