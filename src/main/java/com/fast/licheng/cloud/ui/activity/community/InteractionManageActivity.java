/*
 * Lists the chat groups held by the Hyphenate client that match the type passed in GROUP_TYPE and
 * the current community, and opens a group chat when a row is tapped. The list is rebuilt whenever
 * the group-refresh broadcast arrives, and that receiver is unregistered in onDestroy. Users whose
 * community identity is 2 also get a button that starts group creation for the same type.
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.ui.activity.chat.ChatInGroupActivity;
import com.fast.licheng.cloud.ui.activity.group.InviteIntoGroupActivity;
import com.fast.licheng.cloud.ui.adapter.GroupListAdpter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

public class InteractionManageActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    private GroupListAdpter groupListAdpter;
    private ArrayList<EMGroup> groups = new ArrayList<EMGroup>();

    /**
     * Group type, read from the GROUP_TYPE extra and 2 when absent; it is encoded as an offset
     * below the group's maximum member count.
     */
    int groupType = 2;
    SupportActivity.BaseBroadCase baseBroadCase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_manage);
        // initView must run first because it creates the adapter that initGroupList fills.
        initView();
        initGroupList();
    }

    private void initView() {
        groupType = getIntent().getIntExtra("GROUP_TYPE", 2);
        baseBroadCase = registerBroadcas(new String[]{"licheng.broadcast.action.refrence_group"});
        TextView titleName = (TextView) findViewById(R.id.hometitle_name);
        titleName.setText("互动管理");
        listView = (ListView) findViewById(R.id.family_listview);
        groupListAdpter = new GroupListAdpter(this);
        listView.setAdapter(groupListAdpter);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.hometitle_right);
        tvRight.setText("创建群组");
        tvRight.setOnClickListener(this);
        // Only community identity 2 sees the create-group button.
        if(ChatglobalDef.communityidentity != 2){
            tvRight.setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while no group matched, so groups.get is never called on an empty
                // list.
                if (groups.size() == 0) {
                    return;
                }
                Intent startIntent = new Intent(InteractionManageActivity.this, ChatInGroupActivity.class);
                startIntent.putExtra("GROUPID", groups.get(position).getGroupId());
                startActivity(startIntent);
            }

        });

    }

    private void initGroupList() {
        // Clearing first keeps a refresh from adding the same groups twice.
        groups.clear();
        List<EMGroup> grplist = EMClient.getInstance().groupManager()
                .getAllGroups();

        //按最大人数和社区ID筛选属于当前类型的群组
        for (int i = grplist.size() - 1; i >= 0; --i) {
            // The list is walked from the end, so groups appear in reverse of the client's order.
            EMGroup group = grplist.get(i);
            // A group matches when its max count is 500, 1000 or 2000 minus groupType; with type 2
            // that means 498, 998 or 1998, and its extension must equal the community id as text.
            if ((group.getMaxUserCount() == 500 - groupType
                    || group.getMaxUserCount() == 1000 - groupType
                    || group.getMaxUserCount() == 2000 - groupType)
                    && group.getExtension().equals(ChatglobalDef.communityid + "")) {
                groups.add(group);
            }
        }
        groupListAdpter.loadData(groups, true);
        listView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_right:
                Intent intent = new Intent(this, InviteIntoGroupActivity.class);
                // The new group gets this screen's type, so it can match this list when it
                // refreshes.
                intent.putExtra("GROUP_TYPE", groupType);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        if (intent.getAction().equals("licheng.broadcast.action.refrence_group")) {
            initGroupList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        unregisterReceiver(baseBroadCase);
    }
}
