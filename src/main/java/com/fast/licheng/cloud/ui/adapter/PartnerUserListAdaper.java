/*
 * Shows the members of a partner buy from two parallel lists, names and avatar paths, matched by
 * index. names drives the count and getItem, so heads must have an entry at every name's index.
 * Each row gets its name text and a circle-cropped avatar loaded with Glide from the file host
 * plus the path. Both lists are held as given, not copied.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;

import java.util.List;

/**
 * Members of a partner buy: avatar and name per row.
 */
public class PartnerUserListAdaper extends BaseAdapter {
    private Context context;
    private List<String> names;
    private List<String> heads;

    public PartnerUserListAdaper(Context context, List<String> names, List<String> heads) {
        this.context = context;
        this.names = names;
        this.heads = heads;
    }

    @Override
    public int getCount() {
        // The count comes from names alone; with 3 names, the third row reads heads.get(2).
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for new rows; recycled rows are refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_partner_user, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.user_name)).setText(names.get(position));
        // Loads the avatar path at the same index as the name.
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + heads.get(position)).apply(new RequestOptions().circleCrop())
                .into((ImageView) convertView.findViewById(R.id.user_head));
        return convertView;
    }
}
