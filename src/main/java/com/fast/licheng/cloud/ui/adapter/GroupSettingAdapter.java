/*
 * Drives the horizontal member strip on a group's settings screen: member cells first, then one or
 * two action cells. On every call, getItemCount asks the Hyphenate group manager whether the
 * current user owns groupId. It adds two trailing cells for the owner and one for anyone else.
 * onBindViewHolder tells action cells from members by comparing the position with the member
 * count. Both action cells start an activity carrying the group id and a TYPE_TAG of 4.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;

import com.fast.licheng.cloud.ui.activity.group.GroupMenbersActivity;
import com.fast.licheng.cloud.ui.activity.group.InviteIntoGroupActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of group members on the group settings screen; a tap opens the member's home. After the
 * members come "+" (invite friends into the group) and, for the owner, "-" (remove members).
 */
public class GroupSettingAdapter extends RecyclerView.Adapter<GroupSettingAdapter.MemberHolder> {
    private Context context;
    private List<FriendBean> friendBeans = new ArrayList<>();
    /**
     * Key for the group lookup in isOwner and the GROUPID extra of both action intents.
     */
    private String groupId;

    public GroupSettingAdapter(Context context, String groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    /**
     * Returns false when the group is not known locally, so such a group gets only the "+" cell.
     */
    private boolean isOwner() {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        // getOwner is compared with the logged-in user as reported by EMClient.
        return group != null && group.getOwner().equals(EMClient.getInstance().getCurrentUser());
    }

    public void loadData(List<FriendBean> list) {
        friendBeans.clear();
        friendBeans.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the member row layout from the member list screen.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_group_member_item, parent, false);
        // side by side in the strip
        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // the strip only shows members; picking is GroupMenbersAdapter's
        view.findViewById(R.id.member_check).setVisibility(View.GONE);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        if (position >= friendBeans.size()) {
            // With 3 members, position 3 is "+" (invite) and position 4 is "-" (member list);
            // position 4 exists only for the owner.
            final boolean invite = position == friendBeans.size();
            holder.nameTv.setText(invite ? "+" : "-");
            // Clears any avatar a recycled member cell left behind.
            holder.headIv.setImageDrawable(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, invite ? InviteIntoGroupActivity.class : GroupMenbersActivity.class);
                    intent.putExtra("GROUPID", groupId);
                    // Both intents carry the same TYPE_TAG value.
                    intent.putExtra("TYPE_TAG", 4);
                    context.startActivity(intent);
                }
            });
            return;
        }
        // Binding a member cell replaces any click listener that a recycled action cell carried.
        final FriendBean bean = friendBeans.get(position);
        holder.nameTv.setText(bean.getName());
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + bean.getHead())
                .apply(new RequestOptions().circleCrop()).into(holder.headIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoOtherHouseHelper.gotoOther(context, bean.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Ownership is checked on each call, so the count follows the group's current owner
        // without a reload.
        return friendBeans.size() + (isOwner() ? 2 : 1);
    }

    class MemberHolder extends RecyclerView.ViewHolder {
        ImageView headIv;
        TextView nameTv;

        MemberHolder(View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.member_head_iv);
            nameTv = itemView.findViewById(R.id.member_name_tv);
        }
    }
}
