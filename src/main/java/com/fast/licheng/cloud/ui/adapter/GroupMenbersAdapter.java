/*
 * Shows a group's members and has two modes, set by setDelete. In normal mode a row tap reports
 * the position through onContentClick.callBack. In delete mode a row tap becomes a click on the
 * row's check box. The box writes its state into the member's choose flag and reports the member
 * through delete, so the caller reads the selection from the FriendBean objects themselves.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Group members with avatar and name; the owner is marked. In delete mode each row has a check
 * box that toggles the member's choose flag.
 */
public class GroupMenbersAdapter extends BaseAdapter {
    private Context context;
    private List<FriendBean> friendBeans = new ArrayList<>();
    private boolean isDelete;
    private String owner;
    private onContentClick contentClick;

    public GroupMenbersAdapter(Context context) {
        this.context = context;
    }

    public void laodData(List<FriendBean> list) {
        friendBeans.clear();
        friendBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view, so the caller must refresh the list for the check boxes to appear
     * or hide.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * Compared as text with each member's user id, so it must be the id in decimal form; e.g.
     * "1024" matches userId 1024.
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setContentClick(onContentClick contentClick) {
        this.contentClick = contentClick;
    }

    @Override
    public int getCount() {
        return friendBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return friendBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_group_member_item, viewGroup, false);
        }
        final FriendBean bean = friendBeans.get(i);
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + bean.getHead())
                .apply(new RequestOptions().circleCrop()).into((ImageView) view.findViewById(R.id.member_head_iv));
        String name = bean.getName();
        // getUserId() + "" gives the id's string form. A null owner leaves every name unmarked.
        if (owner != null && owner.equals(bean.getUserId() + "")) {
            name = name + "(群主)";
        }
        ((TextView) view.findViewById(R.id.member_name_tv)).setText(name);
        final CheckBox checkBox = view.findViewById(R.id.member_check);
        checkBox.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        // The check state is restored from the bean on every bind, because a recycled row still
        // shows the previous member's state.
        checkBox.setChecked(bean.isChoose());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // is the new state. delete is called on both check and uncheck.
                bean.setChoose(checkBox.isChecked());
                if (contentClick != null) {
                    contentClick.delete(bean);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete) {
                    // performClick toggles the box and runs its listener, so a row tap and a box
                    // tap have the same effect.
                    checkBox.performClick();
                } else if (contentClick != null) {
                    // i is the position captured when this row was bound.
                    contentClick.callBack(i);
                }
            }
        });
        return view;
    }

    public interface onContentClick {
        void callBack(int position);

        void delete(FriendBean bean);
    }
}
