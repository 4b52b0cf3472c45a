/*
 * Shows consultation packages in a RecyclerView, one text row each, and reports taps to an
 * optional OnItemClick listener with the package and its position. intiData swaps in the list and
 * redraws everything.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.ConsultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of consultation packages (minutes and price); a tap reports the package and its position.
 */
public class ConsultationShopAdapter extends RecyclerView.Adapter<ConsultationShopAdapter.ShopHolder> {
    private Context context;
    private List<ConsultBean> list = new ArrayList<>();
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onClick(ConsultBean bean, int i);
    }

    public ConsultationShopAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void intiData(List<ConsultBean> data) {
        // Stored by reference; it must not be null, since getItemCount reads its size.
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopHolder(LayoutInflater.from(context).inflate(R.layout.protype_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopHolder holder, final int position) {
        final ConsultBean bean = list.get(position);
        // Example: duration 30 and cost 99 show "30分钟 ¥99".
        holder.textView.setText(bean.getDuration() + "分钟 ¥" + bean.getCost());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onItemClick != null) onItemClick.onClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ShopHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ShopHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.protype_item_tv);
        }
    }
}
