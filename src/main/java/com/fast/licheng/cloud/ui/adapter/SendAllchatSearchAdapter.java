/*
 * Shows found friends in a ListView with their area and house number, plus a check box. Each tick
 * is stored on its FriendBean and forwarded to the OncheckedInterface. When no interface is set,
 * the check boxes are hidden.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Found friends with a check box; checking and unchecking are reported to the check interface.
 */
public class SendAllchatSearchAdapter extends BaseAdapter {
    private Context context;
    private List<FriendBean> list = new ArrayList<>();
    private SendAllchatAdapter.OncheckedInterface checkInterface;

    public SendAllchatSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so the ticks stored in its beans stay visible to the
     * caller.
     */
    public void loadDate(List<FriendBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCheckInterface(SendAllchatAdapter.OncheckedInterface checkInterface) {
        this.checkInterface = checkInterface;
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
        // getProType is used directly as an index into R.array.area_pro, so it must lie within
        // that array's range.
        FriendBean friend = list.get(i);
        ((TextView) view.findViewById(R.id.friend_name)).setText(friend.getName());
        ((TextView) view.findViewById(R.id.friend_housenum)).setText(context.getResources().getStringArray(R.array.area_pro)[friend.getProType()] + " " + friend.getHouseNumber());
        CheckBox check = view.findViewById(R.id.friend_check);
        check.setVisibility(checkInterface == null ? View.GONE : View.VISIBLE);
        // Clearing the listener first stops setChecked on a reused row from firing the previous
        // friend's listener and reporting a false tick or untick.
        check.setOnCheckedChangeListener(null);
        check.setChecked(friend.isChoose());
        check.setOnCheckedChangeListener((button, checked) -> {
            // The choice is stored on the bean, so a row scrolled away and back shows the same
            // state.
            friend.setChoose(checked);
            if (checkInterface != null) {
                if (checked) {
                    checkInterface.onchecked(friend);
                } else {
                    checkInterface.unchecked(friend);
                }
            }
        });
        return view;
    }
}
