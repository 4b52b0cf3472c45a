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
 * Hourly workers of the video grid: name and work types.
 */
public class HourlyVideoListAdapter extends RecyclerView.Adapter<HourlyVideoListAdapter.Holder> {
    Context context;
    List<HwWorkerBean> datas = new ArrayList<>();

    public HourlyVideoListAdapter(Context context) {
        this.context = context;
    }

    public void initData(List<HwWorkerBean> list, String keyword) {
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HwWorkerBean bean = datas.get(position);
        holder.textView.setText(bean.getName() + "\n" + bean.getWorkerType());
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
