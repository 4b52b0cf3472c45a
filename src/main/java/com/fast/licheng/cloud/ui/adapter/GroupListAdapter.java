/*
 * Feeds an ExpandableListView with GroupBean groups, whose children are each group's FriendBean
 * user list. loadData replaces the held groups and notifies the view. Every child count, child
 * lookup and child view then goes through the users helper. That helper turns a missing user list
 * into an empty one, so such a group shows zero children instead of failing. Group rows show the
 * name and member count; child rows show a name and a circle-cropped avatar.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend groups, each expanding to its friends (GroupBean.getUserList()).
 */
public class GroupListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Owned list: loadData copies entries into it, so later changes to the caller's list don't
     * appear here.
     */
    private List<GroupBean> groups = new ArrayList<>();

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list fails at addAll only after the old groups are already cleared.
     */
    public void loadData(List<GroupBean> list) {
        groups.clear();
        groups.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the group's own list when present, else a fresh empty list, so anything added to
     * that result is not kept.
     */
    private List<FriendBean> users(int groupPosition) {
        List<FriendBean> users = groups.get(groupPosition).getUserList();
        return users == null ? new ArrayList<>() : users;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return users(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return users(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within one group, so the same id repeats across groups;
        // hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reused group rows are relabelled. The count text comes from getChildrenCount, so a group
        // with a null user list shows 0.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grouplist_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.grouplist_group_name)).setText(groups.get(groupPosition).getGroupName());
        ((TextView) convertView.findViewById(R.id.grouplist_group_count)).setText(String.valueOf(getChildrenCount(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grouplist_child, parent, false);
        }
        // Uses the same null-safe lookup as getChild; childPosition must be below the group's user
        // count.
        FriendBean friend = users(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.grouplist_child_name)).setText(friend.getName());
        // The avatar URL is the file host plus the head path, drawn circle-cropped.
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + friend.getHead())
                .apply(new RequestOptions().circleCrop()).into((ImageView) convertView.findViewById(R.id.grouplist_child_head));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list's child-click listener fire for every child row.
        return true;
    }
}
