/*
 * Lists hourly workers in a RecyclerView, one plain text row each. initData replaces the whole
 * list and redraws all rows, and onBindViewHolder fills each row with the text that rowText builds
 * from one worker.
 */
package com.fast.licheng.cloud.ui.activity.homestep.hourlyworker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.HwWorkerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hourly workers as text rows: name, work types, address.
 */
public class WorkerRvAdapter extends RecyclerView.Adapter<WorkerRvAdapter.Holder> {
    Context context;
    /**
     * Starts empty, so getItemCount returns 0 until initData is first called.
     */
    List<HwWorkerBean> datas = new ArrayList<>();

    public WorkerRvAdapter(Context context) {
        this.context = context;
    }

    public void initData(List<HwWorkerBean> list, String keyword) {
        // The list passed in must not be null, because getItemCount reads its size.
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.textView.setText(rowText(datas.get(position)));
    }

    String rowText(HwWorkerBean bean) {
        // The name and work type share the first line, two spaces apart, and the address sits on
        // the second; name A, type B and address C give "A  B\nC".
        return bean.getName() + "  " + bean.getWorkerType() + "\n" + bean.getAddress();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        Holder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
