package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of group members on the group settings screen; a tap opens the member's home.
 */
public class GroupSettingAdapter extends RecyclerView.Adapter<GroupSettingAdapter.MemberHolder> {
    private Context context;
    private List<FriendBean> friendBeans = new ArrayList<>();

    public GroupSettingAdapter(Context context, String groupId) {
        this.context = context;
    }

    public void loadData(List<FriendBean> list) {
        friendBeans.clear();
        friendBeans.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.adapter_group_member_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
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
        return friendBeans.size();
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
