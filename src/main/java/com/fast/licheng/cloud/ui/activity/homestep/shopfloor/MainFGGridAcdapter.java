/*
 * Fills a RecyclerView grid with floor goods, one text cell per item showing its title and price.
 * initData swaps in a new list and redraws every cell. The constructor's type and position are
 * kept along with the context.
 */
package com.fast.licheng.cloud.ui.activity.homestep.shopfloor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.FSGoodsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Floor goods in a grid: title and price.
 */
public class MainFGGridAcdapter extends RecyclerView.Adapter<MainFGGridAcdapter.Holder> {
    int type;
    Context context;
    LatLng latLng;
    /**
     * Starts empty, so the grid shows nothing before the first initData.
     */
    List<FSGoodsListBean.FSGoodsList> list = new ArrayList<>();

    public MainFGGridAcdapter(int type, Context context, LatLng latLng) {
        this.type = type;
        this.context = context;
        this.latLng = latLng;
    }

    public void initData(List<FSGoodsListBean.FSGoodsList> list) {
        // The list passed in must not be null, because getItemCount reads its size.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The title takes the first line and the price the second, after a yuan sign: "Tea" at 9.9
        // shows as "Tea\n¥9.9".
        holder.textView.setText(list.get(position).getGoodsTitle() + "\n¥" + list.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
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
