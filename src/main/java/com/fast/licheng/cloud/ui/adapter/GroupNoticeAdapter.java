/*
 * Lists GroupInviteBean invitations, each row showing the inviter and the invitation's reason
 * text. For each row shown, getView opens the default Realm and queries FriendBean by friendId. It
 * then closes the Realm before setting the texts. initData replaces the rows and notifies the
 * view.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupInviteBean;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Lists group invitations: who invited and the message.
 */
public class GroupNoticeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned list, refilled by copying in initData.
     */
    private List<GroupInviteBean> beans = new ArrayList<>();

    public GroupNoticeAdapter(Context context) {
        this.context = context;
    }

    public void initData(List<GroupInviteBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_group_notice_item, viewGroup, false);
        }
        // the inviter by the name of the friend, else by the id
        Realm realm = Realm.getDefaultInstance();
        // This query runs on every getView call, on the thread that draws the list.
        FriendBean inviter = realm.where(FriendBean.class).equalTo("friendId", beans.get(i).getInviter()).findFirst();
        String inviterName = inviter == null ? beans.get(i).getInviter() : inviter.getName();
        // The name is read before close, since a Realm object can't be used once its Realm is
        // closed.
        realm.close();
        ((TextView) view.findViewById(R.id.notice_inviter_tv)).setText(inviterName);
        ((TextView) view.findViewById(R.id.notice_reason_tv)).setText(beans.get(i).getReason());
        return view;
    }
}
