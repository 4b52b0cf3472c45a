/*
 * Lists the chat groups the EMClient group manager already holds locally, keeping only those whose
 * max user count is 498, 998 or 1998 and whose extension equals ChatglobalDef.communityid as text.
 * If none match, a placeholder view replaces the list and shows a toast when tapped. Tapping a row
 * opens ChatInGroupActivity with that group's id. The right title text opens
 * ComAnnounceListActivity with looktype 1 and noticeType 2, and is hidden when communityidtags is
 * null or empty. The filtered groups field feeds both the adapter and the row click handler.
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.ui.activity.chat.ChatInGroupActivity;
import com.fast.licheng.cloud.ui.adapter.GroupListAdpter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

public class MC_InteractionFragment extends BaseFragment implements View.OnClickListener {
    private GroupListAdpter groupListAdpter;
    ListView listView;
    /**
     * The row click handler reads from this list by row position, so it must stay in the same
     * order as the data handed to the adapter.
     */
    private ArrayList<EMGroup> groups = new ArrayList<>();
    View tempView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_mc_interaction_layout, container, false);
        // Must run before initGroupList, which uses the adapter, list and placeholder views
        // created here. The reverse order would throw on null fields.
        initView(view);
        initGroupList();
        return view;
    }

    private void initView(View view) {
        tempView = view.findViewById(R.id.temp_view);
        TextView tvTitle = view.findViewById(R.id.hometitle_name);
        tvTitle.setText("互动");
        listView = view.findViewById(R.id.family_listview);
        groupListAdpter = new GroupListAdpter(getContext());
        listView.setAdapter(groupListAdpter);
        // The fragment handles both title taps itself, and onClick tells them apart by view id.
        view.findViewById(R.id.hometitle_fanhui).setOnClickListener(MC_InteractionFragment.this);
        TextView tvToiping = view.findViewById(R.id.hometitle_right);
        tvToiping.setText("内部通知");
        tvToiping.setOnClickListener(MC_InteractionFragment.this);

        // 非小区account 隐藏 内部通知按钮
        if (ChatglobalDef.communityidtags == null ||
                ChatglobalDef.communityidtags.length() == 0){
            tvToiping.setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no filtered groups, groups.get(position) would throw an index error, so the
                // click is ignored.
                if (groups.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ChatInGroupActivity.class);
                intent.putExtra("GROUPID", groups.get(position).getGroupId());
                startActivity(intent);
            }
        });
        tempView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast("请联系管理员，邀请您进群!");
            }
        });
    }

    private void initGroupList() {
        // The field outlives the view, and onCreateView runs again whenever the view is rebuilt,
        // which calls this method again.
        groups.clear(); // 防止重复加入
        List<EMGroup> groupList = EMClient.getInstance().groupManager().getAllGroups();
        if (groupList != null && groupList.size() != 0) {
            // 按群人数上限和小区扩展字段筛选群
            for (int i = groupList.size() - 1; i >= 0; i--) {
                EMGroup entity = groupList.get(i);
                int maxUserCount = entity.getMaxUserCount();
                if ((maxUserCount == 498 || maxUserCount == 998 || maxUserCount == 1998)
                        && entity.getExtension().equals(ChatglobalDef.communityid + "")) {
                    groups.add(entity);
                }
            }
        }

        // Exactly one of the list and the placeholder is visible, chosen by whether any group
        // passed the filter.
        if (groups.size() != 0) {
            groupListAdpter.loadData(groups, true);
            listView.setVisibility(View.VISIBLE);
            tempView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            tempView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.hometitle_fanhui:
                getActivity().finish();
                break;
            case R.id.hometitle_right:
                Intent intent = new Intent(getActivity(), ComAnnounceListActivity.class);
                intent.putExtra("looktype", 1);
                intent.putExtra("noticeType", 2);
                startActivity(intent);
                break;
        }
    }
}
