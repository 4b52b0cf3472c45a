/*
 * Feeds a ListView with one row per string in the given array, reusing rows through a ViewHolder
 * kept in each view's tag. One position can be marked by setSelePosition. getView then draws that
 * row with a highlight text and background colour, and every other row in black on white.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

public class WorkExperienceAdapter extends BaseAdapter {
    String[] experience;
    LayoutInflater inflater;
    Context context;
    int last_item;

    /**
     * -1 matches no position, so no row is highlighted until setSelePosition is called.
     */
    private int selectedPosition = -1;
    public WorkExperienceAdapter(Context context, String[] experience) {
        this.context= context;
        this.experience = experience;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return experience.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the string, so callers get an Integer back.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.area_choose_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.city_text);
            holder.layout = (LinearLayout) view.findViewById(R.id.linear);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.textView.setText(experience[i]);

        holder.textView.setTextColor(Color.BLACK);

        // Both branches set the text colour and the background, so a recycled row that was
        // highlighted before is reset when it shows another position.
        if (selectedPosition == i) {
            holder.textView.setTextColor(Color.parseColor("#ff5e00"));
            holder.layout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        } else{
            holder.textView.setTextColor(Color.BLACK);
            holder.layout.setBackgroundColor(Color.WHITE);
        }

        return view;
    }

    /**
     * Only stores the index; rows pick it up the next time getView runs for them.
     */
    public void setSelePosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public static class ViewHolder {
        public TextView textView;
        public LinearLayout layout;
    }
}
