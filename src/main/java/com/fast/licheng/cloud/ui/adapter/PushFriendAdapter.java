/*
 * Lists pushed friend requests in a ListView using yx_friend_row, and opens
 * AddFriendInPushActivity for the tapped requester. loadData swaps in the caller's list and
 * redraws; until it runs, the list is empty.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.ui.activity.group.AddFriendInPushActivity;
import com.fast.licheng.cloud.http.bean.PushFriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushed friend requests: requester name, "area house number" and the check text.
 */
public class PushFriendAdapter extends BaseAdapter {
    private Context context;
    private List<PushFriendBean> list = new ArrayList<>();

    public PushFriendAdapter(Context context) {
        this.context = context;
    }

    public void loadData(List<PushFriendBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.yx_friend_row, viewGroup, false);
        }
        // The second line joins the area name, a space, the house number, two spaces and the check
        // text. getUserProType must be a numeric string that indexes R.array.area_pro, so "2"
        // picks the array's third entry.
        PushFriendBean bean = list.get(i);
        ((TextView) view.findViewById(R.id.friend_name)).setText(bean.getUserName());
        ((TextView) view.findViewById(R.id.friend_housenum)).setText(context.getResources().getStringArray(R.array.area_pro)[Integer.parseInt(bean.getUserProType())]
                + " " + bean.getUserHouseNum() + "  " + bean.getCheckText());
        // The listener is set again on each bind, so a reused row always opens the requester it
        // now shows; the user id goes in the PUSH_FRIEND extra.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, AddFriendInPushActivity.class);
            intent.putExtra("PUSH_FRIEND", bean.getUserId());
            context.startActivity(intent);
        });
        return view;
    }
}
