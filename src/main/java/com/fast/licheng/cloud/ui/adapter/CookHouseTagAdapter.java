/*
 * Shows a fixed array of strings as single-TextView rows and passes taps to an optional ItemClick
 * listener. The array is held by reference, not copied, so its length sets getItemCount and its
 * entries are read again at each bind and each tap. setItemClick can be called before or after
 * rows are bound, because the click handler reads the field only when a tap happens.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;

/**
 * A row of tags; a tap reports the tag's index and text.
 */
public class CookHouseTagAdapter extends RecyclerView.Adapter<CookHouseTagAdapter.Holder> {
    /**
     * Its length is the item count; a null array fails in getItemCount.
     */
    String[] tags;
    Context context;
    ItemClick itemClick;

    /**
     * Receives the tapped row's bound position and the string at that position.
     */
    public interface ItemClick {
        void onItemClick(int index, String str);
    }

    public CookHouseTagAdapter(String[] tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_textview_simple to have a TextView as its root view.
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.textView.setText(tags[position]);
        // Each bind sets a new listener, replacing the one a recycled row kept from its previous
        // position.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; tags[position] is read only when
                // the tap happens.
                if (itemClick != null) itemClick.onItemClick(position, tags[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        Holder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
