/*
 * Shows a fixed menu of options, each an icon and a label taken from two parallel arrays. showtype
 * picks one slot whose label, and in mode 2 also its icon, depends on defaultResume. getItem
 * returns null and getItemId returns 0 for every row.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class ChooceAdapter extends BaseAdapter {
    private Context context;

    /**
     * Parallel to choocearr and read at the same index. It must hold at least as many entries as
     * choocearr, which sets the row count.
     */
    private Integer[] imgarr;
    private String[] choocearr;
    private List<String> lightlist = new ArrayList<>();
    private int posTag;
    private int defaultResume;
    private int showtype;

    public ChooceAdapter(Context context, Integer[] imgarr, String[] choocearr, int defaultResume, int showtype) {
        this.context = context;
        this.imgarr = imgarr;
        this.choocearr = choocearr;
        this.defaultResume = defaultResume;
        this.showtype = showtype;
    }

    @Override
    public int getCount() {
        return choocearr.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Stores the position and triggers a redraw.
     */
    public void selectpositions(int position) {
        posTag = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cv_chooce_item, null);
            viewHolder = new ViewHolder();
            viewHolder.chooce_img = (ImageView) view.findViewById(R.id.chooce_img);
            viewHolder.chooce_text = (TextView) view.findViewById(R.id.chooce_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The array label and icon are applied first; the special slots below may overwrite them.
        viewHolder.chooce_text.setText(choocearr[i]);
        viewHolder.chooce_img.setImageResource(imgarr[i]);


        // Mode 1, sixth item: "set as default" when defaultResume is 0, "default resume" when it
        // is 1. Other values keep the array label.
        if (showtype == 1 && i == 5) {
            if (defaultResume == 0) {
                viewHolder.chooce_text.setText("设为默认");
            } else if (defaultResume == 1) {
                viewHolder.chooce_text.setText("默认简历");
            }

        } else if (showtype == 2 && i == 4) {
            if (defaultResume == 0) {
                viewHolder.chooce_text.setText("下架");
                viewHolder.chooce_img.setImageResource(R.mipmap.jl_btn_1219);
            } else if (defaultResume == 1) {
                viewHolder.chooce_text.setText("上架");
                viewHolder.chooce_img.setImageResource(R.mipmap.jl_btn_1220);
            }
        }

        return view;
    }

    public class ViewHolder {
        ImageView chooce_img;
        TextView chooce_text;

    }
}
