/*
 * Lists share red packets in a RecyclerView with plain TextViews built in code, one line per
 * packet.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.http.bean.ShareReadPacketBean;

import java.util.List;

/**
 * Rows of the received share red packets: time and amount of each.
 */
public class ShareRedPaHistoryRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, so the caller must notify the adapter after changing it.
     */
    private List<ShareReadPacketBean> list;

    public ShareRedPaHistoryRvAdapter(Context context, List<ShareReadPacketBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setId(android.R.id.text1);
        // Padding values are in pixels, so the spacing varies with screen density.
        tv.setPadding(30, 20, 30, 20);
        tv.setTextColor(Color.BLACK);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A row reads the time, two spaces, then the amount followed by 元, so money 5 ends the
        // line with "5元".
        ShareReadPacketBean bean = list.get(position);
        ((TextView) holder.itemView).setText(bean.getTime() + "  " + bean.getMoney() + "元");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
