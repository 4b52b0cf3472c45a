/*
 * Lists the given recorder filters by name in a RecyclerView and reports the tapped filter's name
 * through an optional callback.
 */
package com.fast.licheng.cloud.ui.activity.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/**
 * The recorder's filters by name; a tap picks one.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.Holder> {
    Context context;
    /**
     * One row per entry. The array is used as given, so changing it needs notifyDataSetChanged.
     */
    PLBuiltinFilter[] filters;
    /**
     * Optional: taps are ignored while it is unset or null.
     */
    CheckCallBack checkCallBack;

    public interface CheckCallBack {
        void onItemClick(String info);
    }

    public TabAdapter(Context context, PLBuiltinFilter[] filters) {
        this.context = context;
        this.filters = filters;
    }

    public void setCheckCallBack(CheckCallBack checkCallBack) {
        this.checkCallBack = checkCallBack;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is the single TextView of item_textview_simple, which the Holder keeps as is.
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.textView.setText(filters[position].getName());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the name, not the index, so the receiver must look up the filter by its
                // name.
                if (checkCallBack != null) checkCallBack.onItemClick(filters[position].getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        Holder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
