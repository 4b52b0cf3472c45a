/*
 * Feeds an ExpandableListView with contact groups as parents and each group's user list as their
 * children. Both levels inflate the same yx_friend_row layout. A group row shows its name and
 * child count, and a child row shows the friend's name plus a province label and house number.
 * loadData swaps in a new list and redraws, and every count and lookup reads that list directly.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact groups ("name (count)") with their friends as children.
 */
public class AddbookGroupAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<GroupBean> groups = new ArrayList<>();

    public AddbookGroupAdapter(Context context) {
        this.context = context;
    }

    public void loadData(List<GroupBean> groups) {
        // The list is kept by reference, not copied, and must not be null, since getGroupCount
        // calls size on it.
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FriendBean> users = groups.get(groupPosition).getUserList();
        // A group with a null user list counts as empty, so it shows 0 and expands to nothing;
        // getChild is only reached for counted children.
        return users == null ? 0 : users.size();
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
        // Ids are just positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.yx_friend_row, parent, false);
        }
        GroupBean group = groups.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.friend_name)).setText(group.getGroupName());
        ((TextView) convertView.findViewById(R.id.friend_housenum)).setText(String.valueOf(getChildrenCount(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.yx_friend_row, parent, false);
            // The 48-pixel indent is set only when a child row is inflated; recycled child views
            // keep it.
            convertView.setPadding(48, 0, 0, 0);
        }
        // getProType indexes the area_pro array, so it must lie between 0 and the array length
        // minus one. Example: proType 2 and house 1203 show the third entry, a space, then 1203.
        FriendBean friend = (FriendBean) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.friend_name)).setText(friend.getName());
        ((TextView) convertView.findViewById(R.id.friend_housenum)).setText(context.getResources().getStringArray(R.array.area_pro)[friend.getProType()] + " " + friend.getHouseNumber());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
