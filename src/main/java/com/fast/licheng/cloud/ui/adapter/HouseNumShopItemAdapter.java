/*
 * Shows house numbers for sale in a RecyclerView, filled page by page through loadDate. A tap
 * opens HouseNumberPayActivity. Each row's label joins an area name from the area_pro array with
 * the number, and the price is followed by a currency suffix. The tapped GoodNumber goes into the
 * Intent as the HOUSE_BEAN extra.
 */
package com.fast.licheng.cloud.ui.adapter;

import com.fast.licheng.cloud.ui.activity.more.numbershop.HouseNumberPayActivity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.GoodNumber;
import com.fast.licheng.cloud.http.bean.GoodNumberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * House numbers for sale with their price; a tap opens the purchase screen (by name, as declared in
 * the manifest).
 */
public class HouseNumShopItemAdapter extends RecyclerView.Adapter<HouseNumShopItemAdapter.NumberHolder> {
    private Context context;
    /**
     * Collects pages across loadDate calls.
     */
    private List<GoodNumber> numbers = new ArrayList<>();

    public HouseNumShopItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * A page is appended to what is shown unless clear is true.
     */
    public void loadDate(GoodNumberBean bean, boolean clear) {
        // With 10 shown, a page of 10 loaded with clear false gives 20 rows; loadDate(null, true)
        // gives 0.
        if (clear) {
            numbers.clear();
        }
        // A null bean or a bean with no list adds nothing, but the view is still notified.
        if (bean != null && bean.getList() != null) {
            numbers.addAll(bean.getList());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NumberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NumberHolder(LayoutInflater.from(context).inflate(R.layout.adapter_house_num_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NumberHolder holder, int position) {
        final GoodNumber number = numbers.get(position);
        // Looked up on each bind. getProId must be a valid index: proId 0 picks the first area
        // name, printed directly before the number with no space.
        String[] pro = context.getResources().getStringArray(R.array.area_pro);
        holder.numberTv.setText(pro[number.getProId()] + number.getHouse_number());
        // The price is the value's string form followed by the currency sign.
        holder.priceTv.setText(number.getGoodNumberPrice() + "元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HouseNumberPayActivity.class);
                // The object captured at bind time is sent, so the pay screen receives the row
                // that was tapped.
                intent.putExtra("HOUSE_BEAN", number);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    class NumberHolder extends RecyclerView.ViewHolder {
        TextView numberTv;
        TextView priceTv;

        NumberHolder(View itemView) {
            super(itemView);
            numberTv = itemView.findViewById(R.id.house_num_tv);
            priceTv = itemView.findViewById(R.id.house_num_price_tv);
        }
    }
}
