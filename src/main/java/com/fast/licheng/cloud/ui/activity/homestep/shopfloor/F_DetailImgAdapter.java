/*
 * Backs a ListView-style view with one full-width image per stored path, and Glide loads each
 * image from the image host.
 */
package com.fast.licheng.cloud.ui.activity.homestep.shopfloor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.http.RetrofitHelper;

import java.util.List;

/**
 * The detail images of a goods item, one per row, full width.
 */
public class F_DetailImgAdapter extends BaseAdapter {
    List<String> list;
    Context context;

    public F_DetailImgAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; this adapter only ever creates ImageViews,
        // so the cast holds for its own rows.
        ImageView img = convertView != null ? (ImageView) convertView : new ImageView(context);
        img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width fills the row, and with adjusted bounds the height follows the picture's
        // aspect ratio.
        img.setAdjustViewBounds(true);
        // One slash joins the host and the path: "goods/1.jpg" becomes imghostUrl +
        // "/goods/1.jpg". Loading into a reused view replaces the request that view had before.
        Glide.with(context).load(RetrofitHelper.imghostUrl + "/" + list.get(position)).into(img);
        return img;
    }
}
