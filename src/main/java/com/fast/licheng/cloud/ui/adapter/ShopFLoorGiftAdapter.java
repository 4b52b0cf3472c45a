/*
 * Backs an ExpandableListView of friend groups, with a text header for each group and a check box
 * for each friend. Ticks are kept in checkedIds by friend id rather than in the views, so they
 * survive collapsing, scrolling and loadData. Each tick and untick is also sent to the callback
 * when one is set.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Friend groups with their friends; ticking a friend reports it to the callback.
 */
public class ShopFLoorGiftAdapter extends BaseExpandableListAdapter {
    Context context;
    List<GroupBean> groups = new ArrayList<>();
    /**
     * Keyed by friend id, so a friend listed in two groups shares one tick: ticking one row shows
     * the other row ticked once it redraws.
     */
    Set<String> checkedIds = new HashSet<>();
    OncheckedInterface callback;

    public interface OncheckedInterface {
        void onchecked(FriendBean friendBean);

        void unchecked(FriendBean friendBean);
    }

    public ShopFLoorGiftAdapter(Context context, List<GroupBean> groups) {
        this.context = context;
        // A null list leaves the empty list in place, so the count methods work before loadData.
        if (groups != null) this.groups = groups;
    }

    public void setCallback(OncheckedInterface callback) {
        this.callback = callback;
    }

    public void loadData(List<GroupBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null user list counts as having no children.
        return groups.get(groupPosition).getUserList() == null ? 0 : groups.get(groupPosition).getUserList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getUserList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new header is inflated on every call, and convertView is ignored.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_simple, parent, false);
        tv.setText(groups.get(groupPosition).getGroupName());
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final FriendBean friend = groups.get(groupPosition).getUserList().get(childPosition);
        CheckBox box = (CheckBox) LayoutInflater.from(context).inflate(R.layout.item_specslist, parent, false);
        box.setText(friend.getName());
        // The state is set before the listener is attached to the freshly inflated box, so
        // restoring a tick does not call back.
        box.setChecked(checkedIds.contains(friend.getFriendId()));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Adding an id that is already present leaves the set unchanged, but the
                    // callback still runs for each tick.
                    checkedIds.add(friend.getFriendId());
                    if (callback != null) callback.onchecked(friend);
                } else {
                    checkedIds.remove(friend.getFriendId());
                    if (callback != null) callback.unchecked(friend);
                }
            }
        });
        return box;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
