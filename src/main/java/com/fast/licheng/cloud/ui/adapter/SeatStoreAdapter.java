/*
 * Lists stores in a RecyclerView as two-line text rows. initData swaps in a new list, and setType
 * picks what a tap does.
 */
package com.fast.licheng.cloud.ui.adapter;

import com.fast.licheng.cloud.ui.activity.homestep.tourism.TStoreInfoActivity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.SeatStoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores as rows of name and address. Type 1 (tourism) opens the store's detail.
 */
public class SeatStoreAdapter extends RecyclerView.Adapter<SeatStoreAdapter.Holder> {
    Context context;
    /**
     * Stays 0 until setType is called, and any value other than 1 makes taps do nothing.
     */
    int type;
    List<SeatStoreBean> datas = new ArrayList<>();

    public SeatStoreAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void initData(List<SeatStoreBean> list, String keyword) {
        // The caller's list is kept by reference, and every row is redrawn.
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SeatStoreBean bean = datas.get(position);
        // A newline splits name and address, so both appear as two lines in one TextView.
        holder.textView.setText(bean.getName() + "\n" + bean.getAddress());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // type is read when the tap happens, so setType takes effect without a rebind.
                    // The bean travels in the SeatStoreBean extra, which requires it to be
                    // Serializable or Parcelable.
                    context.startActivity(new Intent(context, TStoreInfoActivity.class).putExtra("SeatStoreBean", bean));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        /**
         * The root of item_textview_simple is the whole row, so the holder keeps it as its only
         * view.
         */
        Holder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
