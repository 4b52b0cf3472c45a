/*
 * Lists delivery progress in a RecyclerView, one text row per tracking step, from the list given
 * to the constructor. The phone callback is stored alongside that list.
 */
package com.fast.licheng.cloud.ui.activity.homestep.shopfloor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.GiftExpressInfo;

import java.util.List;

/**
 * The steps of a delivery: time and station. The callback dials a number.
 */
public class Sf_ViewLogisticsAdapter extends RecyclerView.Adapter<Sf_ViewLogisticsAdapter.Holder> {
    Context context;
    List<GiftExpressInfo> list;
    LogisticsCallback callback;

    /**
     * The owning screen supplies it through the constructor and gets the number as a plain string.
     */
    public interface LogisticsCallback {
        void telecallback(String phonenumber);
    }

    public Sf_ViewLogisticsAdapter(Context context, List<GiftExpressInfo> list, LogisticsCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The time takes the first line and the station the second, in the list's order.
        holder.textView.setText(list.get(position).getAcceptTime() + "\n" + list.get(position).getAcceptStation());
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is the row count, and an empty list gives 0.
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        Holder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
