/*
 * Lists friends with check marks for choosing whom to invite into a group chat. The choose flag on
 * each FriendBean holds the selection, so it survives row recycling and scrolling. A tap flips
 * that flag, redraws the check mark and reports the friend through onchecked or unchecked.
 * loadData replaces the friends and notifies the view; the flags come with the beans as passed in.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.fast.licheng.cloud.http.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends to invite into a group chat; a tap checks or unchecks the row and tells the callback.
 */
public class InviteIntoGroupChatAdapter extends BaseAdapter {
    private Context context;
    private List<FriendBean> friends = new ArrayList<>();
    /**
     * Called on every tap, so it must be set before the list can be tapped.
     */
    private OncheckedInterface checkInterface;

    public interface OncheckedInterface {
        void onchecked(FriendBean friendBean);

        void unchecked(FriendBean friendBean);
    }

    public InviteIntoGroupChatAdapter(Context context) {
        this.context = context;
    }

    public void setCheckInterface(OncheckedInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void loadData(List<FriendBean> list) {
        friends.clear();
        friends.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // simple_list_item_multiple_choice has a CheckedTextView as its root, which the cast
            // below needs.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, viewGroup, false);
        }
        final FriendBean bean = friends.get(i);
        final CheckedTextView nameTv = (CheckedTextView) view;
        nameTv.setText(bean.getName());
        // Restored from the bean on each bind, because a recycled row keeps the previous friend's
        // mark.
        nameTv.setChecked(bean.isChoose());
        // Clicks are handled on the row view; the selection lives in the bean, not in the
        // ListView's checked-item state.
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the branch below reports the new state: a friend
                // who was not chosen becomes chosen and goes to onchecked.
                bean.setChoose(!bean.isChoose());
                nameTv.setChecked(bean.isChoose());
                if (bean.isChoose()) {
                    checkInterface.onchecked(bean);
                } else {
                    checkInterface.unchecked(bean);
                }
            }
        });
        return view;
    }
}
