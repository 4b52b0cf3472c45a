/*
 * Shows six fixed rows, "关" for 0 and then 1 to 5, and passes the tapped row's position straight
 * to the ItemClick given at construction.
 */
package com.fast.licheng.cloud.ui.activity.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;

/**
 * Face beauty levels 0 to 5; a tap reports the level.
 */
public class VideoEditAdapter02 extends RecyclerView.Adapter<VideoEditAdapter02.Holder> {
    Context context;
    /**
     * Called without a null check, so the constructor needs a non-null listener.
     */
    ItemClick itemClick;

    public interface ItemClick {
        void OnClickListener(int position);
    }

    public VideoEditAdapter02(Context context, ItemClick itemClick) {
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The position is the level itself: row 0 is off, and row 3 reports 3.
        holder.textView.setText(position == 0 ? "关" : String.valueOf(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.OnClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at six rows, matching levels 0 to 5.
        return 6;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        Holder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
